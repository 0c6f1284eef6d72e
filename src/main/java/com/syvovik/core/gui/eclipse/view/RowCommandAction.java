package com.syvovik.core.gui.eclipse.view;

import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Moves the selected field, parameter or variable one place down in its collection, through the command stack.
 */
public class RowCommandAction extends ExpandCommandAction {

	public RowCommandAction(final TreeViewer viewer, final ReportTemplate template, final CommandStack commandStack) {
		super(viewer, commandStack, "Move Down", 1);
	}
}
