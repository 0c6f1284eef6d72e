package com.syvovik.model.structure;

/**
 * Listener of the changes of a report element and of the elements below it. The change is identified by a numeric id
 * (see {@link ReportElement#CHILDREN}, {@link ReportElement#PAGE_SIZE}...).
 */
public interface ReportElementListener {

	/**
	 * @param element the element that changed
	 * @param propertyId the id of the change
	 * @param value the new value
	 */
	void propertyChanged(ReportElement element, Integer propertyId, Object value);
}
