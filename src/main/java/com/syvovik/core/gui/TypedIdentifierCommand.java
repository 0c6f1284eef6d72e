/*
 * A compound command that pairs its label with a TypedIdentifier, which callers read back through
 * getIdentifier.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.TypedIdentifier;

import org.eclipse.gef.commands.CompoundCommand;

public class TypedIdentifierCommand extends CompoundCommand {
	
	private final TypedIdentifier identifier;

	public TypedIdentifierCommand(final TypedIdentifier identifier, final String label) {
		super(label);
		this.identifier = identifier;
	}
	
	public TypedIdentifier getIdentifier() {
		return identifier;
	}

}
