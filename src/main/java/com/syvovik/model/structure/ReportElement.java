package com.syvovik.model.structure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.syvovik.model.basic.AbstractPropertyElement;

/**
 * Base of the report's elements. An element has a parent (null for the document) and ordered children, holds its
 * properties and fires their changes: to the {@link com.syvovik.model.basic.PropertyListener}s registered for the
 * property (with old and new value), to its {@link ReportElementListener}s and to those of its ancestors (with the
 * numeric id of the change), and to the container listeners of its parent.
 */
public abstract class ReportElement extends AbstractPropertyElement implements IReportElementContainer {

	/** Id of a change of an element property without a particular id. */
	public static final int PROPERTY = 0;

	/** Id of a change of the children (added, removed, reordered) or of the report's structure (bands, groups). */
	public static final int CHILDREN = 17;

	/** Id of a change of the page size or orientation. */
	public static final int PAGE_SIZE = 26;

	/** Id of a change of the print margins. */
	public static final int PRINT_MARGINS = 30;

	/** Id of a change of the report's styles or fonts. */
	public static final int STYLES = 42;

	/** Id of a change of a band (height, visibility). */
	public static final int BAND = 50;

	private ReportElement parent;

	private final List<ChildReportElement> children = new ArrayList<ChildReportElement>();

	private final List<ReportElementListener> elementListeners = new CopyOnWriteArrayList<ReportElementListener>();

	private final List<IReportElementContainerListener> containerListeners = new CopyOnWriteArrayList<IReportElementContainerListener>();

	public ReportElement getParent() {
		return parent;
	}

	/** Sets the parent; done by the container that adds or removes the element. */
	protected void setParent(final ReportElement parent) {
		this.parent = parent;
	}

	// ---------------------------------------------------------------- listeners

	public void addReportElementListener(final ReportElementListener listener) {
		if (listener != null && !elementListeners.contains(listener)) {
			elementListeners.add(listener);
		}
	}

	public void removeReportElementListener(final ReportElementListener listener) {
		elementListeners.remove(listener);
	}

	public void addElementListener(final ReportElementListener listener) {
		addReportElementListener(listener);
	}

	public void removeElementListener(final ReportElementListener listener) {
		removeReportElementListener(listener);
	}

	public void addListener(final ReportElementListener listener) {
		addReportElementListener(listener);
	}

	public void removeListener(final ReportElementListener listener) {
		removeReportElementListener(listener);
	}

	@Override
	public void addContainerListener(final IReportElementContainerListener listener) {
		if (listener != null && !containerListeners.contains(listener)) {
			containerListeners.add(listener);
		}
	}

	@Override
	public void removeContainerListener(final IReportElementContainerListener listener) {
		containerListeners.remove(listener);
	}

	// ---------------------------------------------------------------- events

	/** The numeric id that the element listeners get for a change of the given property. */
	protected int getChangeId(final Enum<?> property) {
		return PROPERTY;
	}

	@Override
	protected void firePropertyEvent(final Enum<?> property, final Object oldValue, final Object newValue) {
		super.firePropertyEvent(property, oldValue, newValue);
		fireElementChanged(getChangeId(property), newValue);
	}

	/**
	 * Tells the element listeners of this element and of its ancestors, and the container listeners of its parent,
	 * that this element changed.
	 */
	protected void fireElementChanged(final int changeId, final Object value) {
		Integer id = Integer.valueOf(changeId);
		for (ReportElement e = this; e != null; e = e.getParent()) {
			for (ReportElementListener listener : e.elementListeners) {
				listener.propertyChanged(this, id, value);
			}
		}
		if (parent != null) {
			for (IReportElementContainerListener listener : parent.containerListeners) {
				listener.onElementChanged(parent, this, changeId, value);
			}
		}
	}

	// ---------------------------------------------------------------- children

	@Override
	public List<? extends ReportElement> getChildren() {
		return Collections.unmodifiableList(children);
	}

	@Override
	public List<Object> getElements() {
		return Collections.<Object> unmodifiableList(children);
	}

	public int getChildCount() {
		return children.size();
	}

	@Override
	public int indexOf(final Object element) {
		return children.indexOf(element);
	}

	@Override
	public void addElement(final Object element) {
		insertElement(element, children.size());
	}

	@Override
	public void insertElement(final Object element, final int index) {
		if (!(element instanceof ChildReportElement)) {
			throw new IllegalArgumentException("Not a child element: " + element);
		}
		ChildReportElement child = (ChildReportElement) element;
		for (ReportElement e = this; e != null; e = e.getParent()) {
			if (e == child) {
				throw new IllegalArgumentException("An element cannot contain itself");
			}
		}
		if (children.contains(child)) {
			moveElement(child, index);
			return;
		}
		if (child.getParent() != null) {
			child.getParent().removeElement(child);
		}
		children.add(Math.max(0, Math.min(index, children.size())), child);
		child.setParent(this);
		for (IReportElementContainerListener listener : containerListeners) {
			listener.onElementAdded(this, child);
		}
		fireElementChanged(CHILDREN, child);
	}

	@Override
	public void removeElement(final Object element) {
		if (!children.remove(element)) {
			return;
		}
		ChildReportElement child = (ChildReportElement) element;
		child.setParent(null);
		for (IReportElementContainerListener listener : containerListeners) {
			listener.onElementRemoved(this, child);
		}
		fireElementChanged(CHILDREN, null);
	}

	/** Moves a child to another index of the order (clamped to the children's range). */
	@Override
	public void moveElement(final ChildReportElement element, final int index) {
		int from = children.indexOf(element);
		if (from < 0) {
			throw new IllegalArgumentException("Not a child of this element: " + element);
		}
		int to = Math.max(0, Math.min(index, children.size() - 1));
		if (from == to) {
			return;
		}
		children.remove(from);
		children.add(to, element);
		for (IReportElementContainerListener listener : containerListeners) {
			listener.onElementReordered(this, element);
		}
		fireElementChanged(CHILDREN, element);
	}

	@Override
	public void moveChild(final ChildReportElement element, final int index) {
		moveElement(element, index);
	}

	@Override
	public void a(final MovableReportElement element) {
		addElement(element);
	}

	@Override
	public void b(final MovableReportElement element) {
		removeElement(element);
	}

	// ---------------------------------------------------------------- document

	@Override
	public ReportDocument getReport() {
		if (this instanceof ReportDocument) {
			return (ReportDocument) this;
		}
		// asks the parent, so that a section that knows its document (a group's) answers for its bands
		return getParent() != null ? getParent().getReport() : null;
	}

	@Override
	public ReportDocument e() {
		return getReport();
	}

	@Override
	public String getDisplayName() {
		return getClass().getSimpleName();
	}

	/**
	 * A copy of the element outside any container: no parent, no listeners, its own parts and a copy of each child.
	 */
	@Override
	public ReportElement copy() {
		ReportElement copy = (ReportElement) super.copy();
		copy.parent = null;
		copy.elementListeners.clear();
		copy.containerListeners.clear();
		copy.children.clear();
		for (ChildReportElement child : children) {
			ChildReportElement childCopy = (ChildReportElement) child.copy();
			copy.children.add(childCopy);
			childCopy.setParent(copy);
		}
		return copy;
	}
}
