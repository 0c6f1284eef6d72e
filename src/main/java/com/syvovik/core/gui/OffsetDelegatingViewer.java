/*
 * Wraps another element policy and forwards each call to it. Only the index-based calls are
 * shifted by the subclass's offset: indices going in are raised, and keys and handle types coming
 * out are lowered. getOffset is called again on each use, so a subclass may return a changing
 * value.
 */
package com.syvovik.core.gui;

import java.util.List;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;

/**
 * Delegates to another policy, shifting the indices passed to and returned
 * from the delegate by {@link #getOffset()}.
 */
public abstract class OffsetDelegatingViewer extends AbstractElementPolicy {

    private final AbstractElementPolicy delegate;

    public OffsetDelegatingViewer(AbstractElementPolicy elementPolicy) {
        delegate = elementPolicy;
    }


	@Override
	public void addListener(ValueHandler handler) {
		delegate.addListener(handler);
	}


	/**
	 * equals and hashCode both come from the delegate, so the two stay consistent with each other.
	 */
	@Override
	public boolean equals(Object object) {
		return delegate.equals(object);
	}


	@Override
	public void provideDescription(AccessibleEvent event, Object object) {
		delegate.provideDescription(event, object);
	}


	@Override
	public void provideLabel(AccessibleEvent event, Object object) {
		delegate.provideLabel(event, object);
	}
	

	@Override
	public void provideValue(AccessibleControlEvent event, Object object) {
		delegate.provideValue(event, object);
	}

	@Override
	public List getEditPartsFor(Object obj, GraphicalViewer viewer) {
		return delegate.getEditPartsFor(obj, viewer);
	}

	@Override
	public List getModelChildren(Object object) {
		return delegate.getModelChildren(object);
	}

	@Override
	public Command getCommandAt(int index) {
		// Turns a local index into the delegate's; with offset 3, index 0 asks the delegate for
		// index 3.
		return delegate.getCommandAt(index + getOffset());
	}

	@Override
	public Command getCommandFor(Object object) {
		return delegate.getCommandFor(object);
	}


	@Override
	public Object findChildById(int id) {
		// Same shift as getCommandAt; id 2 with offset 3 looks up delegate id 5.
		return delegate.findChildById(id + getOffset());
	}

	@Override
	public int getKeyOf(Object object) {
		// Inverse of findChildById: a delegate key of 5 with offset 3 comes back as 2, which
		// findChildById maps back to 5.
		return delegate.getKeyOf(object) - getOffset();
	}

	@Override
	public int[] getHandleTypes() {
		// The entries are lowered in the array the delegate returned, and that array is handed
		// back without a copy; with offset 2, {2, 5} becomes {0, 3}.
		int[] handles = delegate.getHandleTypes();
		for (int i = 0; i < handles.length; i++) {
			handles[i] -= getOffset();
		}
		return handles;
	}

	@Override
	public List getChildModels() {
		return delegate.getChildModels();
	}


	@Override
	public Command createCommandAt(Object request, int index) {
		// Unlike getCommandAt, this index reaches the delegate unshifted.
		return delegate.createCommandAt(request, index);
	}

	@Override
	public Object getTargetModel() {
		return delegate.getTargetModel();
	}

	@Override
	public NumericRange getDefaultHandle() {
		return delegate.getDefaultHandle();
	}

	@Override
	public int hashCode() {
		return delegate.hashCode();
	}


	@Override
	public void removeListener(ValueHandler handler) {
		delegate.removeListener(handler);
	}


	@Override
	public void handleIndex(int index) {
		// The index is passed through without the offset.
		delegate.handleIndex(index);
	}


	@Override
	public String toString() {
		return delegate.toString();
	}

	/**
	 * Returns the offset applied to the delegate's indices.
	 *
	 * @return the index offset
	 */
	protected abstract int getOffset();
}
