package com.syvovik.model.structure;

import java.util.List;

/** A group of elements (JRXML {@code <elementGroup>}) that the user moves and selects as one. */
public interface IElementGroup {

	void addElement(ChildReportElement element);

	void removeElement(ChildReportElement element);

	/** The grouped elements, in order. */
	List<?> getElements();

	/** The grouped elements, in order. */
	List<? extends ReportElement> getGroupElements();

	/** The container the group is in. */
	IReportElementContainer getParentContainer();
}
