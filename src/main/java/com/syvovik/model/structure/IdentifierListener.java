package com.syvovik.model.structure;

/** Listener of the identifiers of an {@link IdentifierCollection}. */
public interface IdentifierListener {

	void identifierAdded(TypedIdentifier identifier);

	void identifierRemoved(TypedIdentifier identifier);

	/** {@code newIdentifier} took the place of {@code oldIdentifier}. */
	void identifierReplaced(TypedIdentifier oldIdentifier, TypedIdentifier newIdentifier);
}
