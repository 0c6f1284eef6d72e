package com.syvovik.model.structure.impl;

import java.util.List;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IElementGroup;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElement;

/**
 * A group of elements (JRXML {@code <elementGroup>}): elements kept together in the order of their container; the
 * group has no bounds of its own.
 */
public class ElementGroup extends ChildReportElement implements IElementGroup {

	private final ReportDocument document;

	/** A group for elements of the given container of the given document (it is added to the container later). */
	public ElementGroup(final IReportElementContainer container, final ReportDocument document) {
		this.document = document;
	}

	@Override
	public void addElement(final ChildReportElement element) {
		super.addElement(element);
	}

	@Override
	public void removeElement(final ChildReportElement element) {
		super.removeElement(element);
	}

	@Override
	public List<? extends ReportElement> getGroupElements() {
		return getChildren();
	}

	@Override
	public ReportDocument getReport() {
		ReportDocument report = super.getReport();
		return report != null ? report : document;
	}

	@Override
	public String getDisplayName() {
		return "Element group";
	}
}
