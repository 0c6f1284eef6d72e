package com.syvovik.model.structure;

import java.util.List;

/**
 * An element that holds child elements in order (the order is the z-order: back to front). Adding, removing and
 * reordering tell the {@link IReportElementContainerListener}s.
 */
public interface IReportElementContainer {

	void addContainerListener(IReportElementContainerListener listener);

	void removeContainerListener(IReportElementContainerListener listener);

	/** The children, in order. */
	List<? extends ReportElement> getChildren();

	/** The children, in order. */
	List<Object> getElements();

	int indexOf(Object element);

	/** Adds a child element (a {@link ChildReportElement}) at the end (front). */
	void addElement(Object element);

	/** Inserts a child element (a {@link ChildReportElement}) at the given index. */
	void insertElement(Object element, int index);

	void removeElement(Object element);

	/** Moves a child to another index of the order. */
	void moveElement(ChildReportElement element, int index);

	/** Moves a child to another index of the order. */
	void moveChild(ChildReportElement element, int index);

	/** Adds a child (short form used by the move commands). */
	void a(MovableReportElement element);

	/** Removes a child (short form used by the move commands). */
	void b(MovableReportElement element);

	/** The document the container belongs to. */
	ReportDocument getReport();

	/** The document the container belongs to (short form). */
	ReportDocument e();

	/** A name to show the user. */
	String getDisplayName();
}
