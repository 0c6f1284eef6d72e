/*
 * Wraps a JFace IAction so that each property read, property write and listener call goes straight
 * to the wrapped action, while running it first hands control to the owning
 * AbstractContributionMenu. Both run and runWithEvent call owner.prepareCommandForExecution with
 * the wrapper itself before the wrapped action runs, so the owner sees each execution before it
 * happens. The wrapper holds no state beyond the two references set in the constructor: text,
 * images, enablement and checked state all live in the wrapped action, and listeners added here
 * are added to it.
 */
package com.syvovik.core.gui.eclipse.editor;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.widgets.Event;

/**
 * Delegates every call to the wrapped action and lets the owner prepare
 * before the wrapped action runs.
 */
final class ActionWrapper implements IAction {

    /**
     * Receives every call, so the wrapped action's state is the wrapper's state.
     */
    private final IAction delegate;
    /**
     * Package-private and final; called through prepareCommandForExecution before each run of the
     * delegate.
     */
    final AbstractContributionMenu owner;

    /**
     * Neither argument is checked for null: a null delegate fails on the first forwarded call, and
     * a null owner on the first run.
     */
    public ActionWrapper(AbstractContributionMenu owner, IAction delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void addPropertyChangeListener(IPropertyChangeListener listener) {
        // Listeners are registered on the wrapped action, so they hear its property changes,
        // including those made through this wrapper's setters.
        delegate.addPropertyChangeListener(listener);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is answered by the wrapped action, with the argument passed through unchanged.
        return delegate.equals(obj);
    }

    @Override
    public int getAccelerator() {
        return delegate.getAccelerator();
    }

    @Override
    public String getActionDefinitionId() {
        return delegate.getActionDefinitionId();
    }

    @Override
    public String getDescription() {
        return delegate.getDescription();
    }

    @Override
    public ImageDescriptor getDisabledImageDescriptor() {
        return delegate.getDisabledImageDescriptor();
    }

    @Override
    public HelpListener getHelpListener() {
        return delegate.getHelpListener();
    }

    @Override
    public ImageDescriptor getHoverImageDescriptor() {
        return delegate.getHoverImageDescriptor();
    }

    @Override
    public String getId() {
        return delegate.getId();
    }

    @Override
    public ImageDescriptor getImageDescriptor() {
        return delegate.getImageDescriptor();
    }

    @Override
    public IMenuCreator getMenuCreator() {
        return delegate.getMenuCreator();
    }

    @Override
    public int getStyle() {
        return delegate.getStyle();
    }

    @Override
    public String getText() {
        return delegate.getText();
    }

    @Override
    public String getToolTipText() {
        return delegate.getToolTipText();
    }

    @Override
    public int hashCode() {
        // The hash code is the wrapped action's, in line with equals, which also defers to it.
        return delegate.hashCode();
    }

    @Override
    public boolean isChecked() {
        return delegate.isChecked();
    }

    @Override
    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    @Override
    public void removePropertyChangeListener(IPropertyChangeListener listener) {
        delegate.removePropertyChangeListener(listener);
    }

    @Override
    public void run() {
        // Preparation comes first and receives this wrapper, not the delegate; if it throws, the
        // delegate does not run.
        owner.prepareCommandForExecution(this);
        delegate.run();
    }

    @Override
    public void runWithEvent(Event event) {
        owner.prepareCommandForExecution(this);
        // Same order as run: the owner prepares first, then the delegate gets the SWT event
        // unchanged.
        delegate.runWithEvent(event);
    }

    @Override
    public void setAccelerator(int keycode) {
        delegate.setAccelerator(keycode);
    }

    @Override
    public void setActionDefinitionId(String id) {
        delegate.setActionDefinitionId(id);
    }

    @Override
    public void setChecked(boolean checked) {
        delegate.setChecked(checked);
    }

    @Override
    public void setDescription(String text) {
        delegate.setDescription(text);
    }

    @Override
    public void setDisabledImageDescriptor(ImageDescriptor newImage) {
        delegate.setDisabledImageDescriptor(newImage);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enablement is stored only in the wrapped action, and isEnabled reads it back from there.
        delegate.setEnabled(enabled);
    }

    @Override
    public void setHelpListener(HelpListener listener) {
        delegate.setHelpListener(listener);
    }

    @Override
    public void setHoverImageDescriptor(ImageDescriptor newImage) {
        delegate.setHoverImageDescriptor(newImage);
    }

    @Override
    public void setId(String id) {
        delegate.setId(id);
    }

    @Override
    public void setImageDescriptor(ImageDescriptor newImage) {
        delegate.setImageDescriptor(newImage);
    }

    @Override
    public void setMenuCreator(IMenuCreator creator) {
        delegate.setMenuCreator(creator);
    }

    @Override
    public void setText(String text) {
        delegate.setText(text);
    }

    @Override
    public void setToolTipText(String text) {
        delegate.setToolTipText(text);
    }

    @Override
    public String toString() {
        // The string form is the wrapped action's.
        return delegate.toString();
    }

    @Override
    public boolean isHandled() {
        // Handled state also comes from the wrapped action.
        return delegate.isHandled();
    }
}
