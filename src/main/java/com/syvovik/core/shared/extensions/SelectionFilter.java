package com.syvovik.core.shared.extensions;

import com.syvovik.model.structure.ReportElement;

public interface SelectionFilter {

	/**
	 * The identity selection filter doesn't do anything to the selected element
	 */
	public final static SelectionFilter identity = new SelectionFilter() {
		public ReportElement filter(ReportElement element) {
			return element;
		}
	};

	public ReportElement filter(final ReportElement element);
}
