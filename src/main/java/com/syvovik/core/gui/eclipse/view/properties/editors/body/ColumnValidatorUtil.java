package com.syvovik.core.gui.eclipse.view.properties.editors.body;

import com.syvovik.model.structure.PageSize;
import com.syvovik.model.structure.ReportDocument;

/**
 * Checks the column layout of a report's body against its page.
 */
final class ColumnValidatorUtil {

	private ColumnValidatorUtil() {
	}

	/**
	 * Whether the given number of columns of the given width, with the given spacing between them, fits between the
	 * left and right margins of the report's page (all lengths in points).
	 */
	static boolean fitsWithinMargins(final ReportDocument document, final int columnCount, final int columnSpacing,
			final int columnWidth) {
		final PageSize pageSize = document.getPageSize();
		final int contentWidth = pageSize.getContentWidth(document.getPrintMargins()).getValue();
		final int columns = Math.max(columnCount, 1);
		return columns * columnWidth + (columns - 1) * columnSpacing <= contentWidth;
	}
}
