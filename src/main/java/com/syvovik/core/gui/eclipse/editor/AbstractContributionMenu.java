/*
 * Makes a drop-down tool item from a set of actions. Clicking the button runs the current action,
 * and the arrow opens a pop-up menu of all the actions. setActions wraps each action in
 * ActionWrapper and listens to the wrapper; the first action becomes current. Choosing from the
 * menu makes that action current through prepareCommandForExecution. Every property change and
 * every change of the current action calls update, which redraws the tooltip, image and
 * enablement. fill must run before update has any effect, and dispose releases the listeners,
 * menu, image and item.
 */
package com.syvovik.core.gui.eclipse.editor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * A drop-down tool item that bundles several actions: its button runs the action last chosen from its menu.
 */
public abstract class AbstractContributionMenu extends ContributionItem {

	private final String label;

	/**
	 * These are the wrapped actions in menu order. The menu is built from this list, and
	 * enablement is computed from it.
	 */
	private final List<IAction> actions = new ArrayList<IAction>();

	/**
	 * This is the action the button runs, and its tooltip and image are shown. It is null when
	 * there are no actions.
	 */
	private IAction current;

	/**
	 * The item stays null until fill runs, and update does nothing until then.
	 */
	private ToolItem toolItem;

	/**
	 * Only the last menu shown is kept, so that it can be disposed when the next one opens or when
	 * the item is disposed.
	 */
	private Menu menu;

	/**
	 * This image was created here from the current action's descriptor, so it is disposed here
	 * when it is replaced or the item is disposed.
	 */
	private Image image;

	/**
	 * The listener redraws the item whenever a wrapped action's text, image or enablement changes.
	 */
	private final IPropertyChangeListener actionListener = new IPropertyChangeListener() {
		@Override
		public void propertyChange(final PropertyChangeEvent event) {
			update();
		}
	};

	protected AbstractContributionMenu(final String id, final String label) {
		super(id);
		this.label = label;
	}

	/** Sets the actions of the menu; the first becomes the action of the button. */
	protected void setActions(final IAction[] newActions) {
		// The listener is detached from the old wrappers so they no longer trigger updates after
		// being replaced.
		for (final IAction action : actions) {
			action.removePropertyChangeListener(actionListener);
		}
		actions.clear();
		for (final IAction action : newActions) {
			// Null entries are skipped, so they take no place in the menu.
			if (action != null) {
				final IAction wrapper = new ActionWrapper(this, action);
				wrapper.addPropertyChangeListener(actionListener);
				actions.add(wrapper);
			}
		}
		current = actions.isEmpty() ? null : actions.get(0);
		update();
	}

	/** Called before an action of the menu runs: it becomes the action of the button. */
	void prepareCommandForExecution(final IAction action) {
		current = action;
		update();
	}

	@Override
	public void fill(final ToolBar parent, final int index) {
		toolItem = index >= 0 ? new ToolItem(parent, SWT.DROP_DOWN, index) : new ToolItem(parent, SWT.DROP_DOWN);
		toolItem.addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(final Event event) {
				// The arrow opens the menu; a click on the button itself runs the current action,
				// but only when that action is enabled.
				if (event.detail == SWT.ARROW) {
					showMenu(parent, event);
				} else if (current != null && current.isEnabled()) {
					current.runWithEvent(event);
				}
			}
		});
		update();
	}

	private void showMenu(final ToolBar parent, final Event event) {
		// A new menu is built each time, so it always lists the current actions.
		if (menu != null) {
			menu.dispose();
		}
		menu = new Menu(parent.getShell(), SWT.POP_UP);
		for (final IAction action : actions) {
			new ActionContributionItem(action).fill(menu, -1);
		}
		final Rectangle bounds = toolItem.getBounds();
		// The menu opens just below the item, in display coordinates.
		final Point location = parent.toDisplay(bounds.x, bounds.y + bounds.height);
		menu.setLocation(location);
		menu.setVisible(true);
	}

	@Override
	public void update() {
		if (toolItem == null || toolItem.isDisposed()) {
			return;
		}
		// The current action's tooltip wins; without one, the fixed label is used.
		final String text = current == null || current.getToolTipText() == null ? label : current.getToolTipText();
		toolItem.setToolTipText(text);
		final ImageDescriptor descriptor = current == null ? null : current.getImageDescriptor();
		// The old image is kept until the new one is set on the item, so the item never holds an
		// image that has already been disposed.
		final Image oldImage = image;
		image = descriptor == null ? null : descriptor.createImage(false);
		if (image != null) {
			toolItem.setImage(image);
		} else {
			// Without an image, the item shows the label as text instead.
			toolItem.setText(label == null ? "" : label);
		}
		if (oldImage != null) {
			oldImage.dispose();
		}
		// The button is enabled when at least one action is enabled, even if the current one is
		// not, so the menu can still be opened.
		boolean enabled = false;
		for (final IAction action : actions) {
			enabled |= action.isEnabled();
		}
		toolItem.setEnabled(enabled);
	}

	@Override
	public void dispose() {
		for (final IAction action : actions) {
			action.removePropertyChangeListener(actionListener);
		}
		if (menu != null) {
			menu.dispose();
		}
		if (image != null) {
			image.dispose();
		}
		if (toolItem != null) {
			toolItem.dispose();
		}
		super.dispose();
	}
}
