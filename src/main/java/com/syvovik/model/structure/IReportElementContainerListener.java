package com.syvovik.model.structure;

/** Listener of the children of a container: added, removed, reordered, changed. */
public interface IReportElementContainerListener {

	void onElementAdded(IReportElementContainer container, ReportElement element);

	void onElementRemoved(IReportElementContainer container, ReportElement element);

	/** A child changed one of its properties ({@code propertyId}, see {@link ReportElementListener}). */
	default void onElementChanged(final IReportElementContainer container, final ReportElement element,
			final int propertyId, final Object value) {
	}

	/** A child changed (without a particular property). */
	default void onElementModified(final IReportElementContainer container, final ReportElement element) {
	}

	/** A child moved to another place in the container's order (z-order). */
	default void onElementReordered(final IReportElementContainer container, final ReportElement element) {
	}
}
