package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.model.structure.ChildReportElement;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPart;

/**
 * An action on the selected elements of a container (z-order): enabled when it applies to every selected element,
 * it runs one command per element.
 */
public abstract class ChildElementSelectionAction extends SelectionAction {

	protected ChildElementSelectionAction(final IWorkbenchPart part, final String id, final String text,
			final ImageDescriptor image, final String toolTip) {
		super(part);
		setId(id);
		setText(text);
		setImageDescriptor(image);
		setToolTipText(toolTip);
		setDescription(toolTip);
	}

	/** @return whether the action applies to the element */
	protected abstract boolean isApplicable(ChildReportElement element);

	/** @return the command that applies the action to the element */
	protected abstract Command createCommand(ChildReportElement element);

	@Override
	protected boolean calculateEnabled() {
		final List<?> selected = getSelectedObjects();
		if (selected.isEmpty()) {
			return false;
		}
		for (final Object object : selected) {
			final ChildReportElement element = toElement(object);
			if (element == null || element.getParentContainer() == null || !isApplicable(element)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void run() {
		final CompoundCommand compound = new CompoundCommand(getText());
		for (final Object object : getSelectedObjects()) {
			final ChildReportElement element = toElement(object);
			if (element != null) {
				compound.add(createCommand(element));
			}
		}
		execute(compound.unwrap());
	}

	private static ChildReportElement toElement(final Object object) {
		final Object model = object instanceof EditPart ? ((EditPart) object).getModel() : object;
		return model instanceof ChildReportElement ? (ChildReportElement) model : null;
	}
}
