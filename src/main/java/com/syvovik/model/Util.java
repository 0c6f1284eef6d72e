package com.syvovik.model;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElement;

/** Small helpers of the model and its views. */
public final class Util {

	private Util() {
	}

	/** Adds the bands printed above the body (title, page header, column header) that the document has, in order. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void addElementsBeforeBody(final ReportDocument document, final List result) {
		addBands(result, document.getTitleBand(), document.getPageHeaderBand(), document.getColumnHeaderBand());
	}

	/**
	 * Adds the bands printed below the body (column footer, page footer, last page footer, summary) that the document
	 * has, in order.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void addElementsAfterBody(final ReportDocument document, final List result) {
		addBands(result, document.getColumnFooterBand(), document.getPageFooterBand(),
				document.getLastPageFooterBand(), document.getSummaryBand());
	}

	private static void addBands(final List<Object> result, final Band... bands) {
		for (Band band : bands) {
			if (band != null) {
				result.add(band);
			}
		}
	}

	/** Whether both values are null or equal. */
	public static boolean areEqual(final Object a, final Object b) {
		return Objects.equals(a, b);
	}

	/** Whether both strings are null or equal. */
	public static boolean isEqual(final String a, final String b) {
		return Objects.equals(a, b);
	}

	/** Whether both sets hold the same elements; two nulls are equal, null and a set are not. */
	public static boolean equalSets(final Set<ReportElement> a, final Set<ReportElement> b) {
		if (a == b) {
			return true;
		}
		if (a == null || b == null) {
			return false;
		}
		return a.size() == b.size() && a.containsAll(b);
	}

	/** Whether the text is a decimal number: an optional sign, digits with at most one point, blanks around. */
	public static boolean isNumeric(final String text) {
		if (text == null) {
			return false;
		}
		String s = text.trim();
		int i = s.startsWith("+") || s.startsWith("-") ? 1 : 0;
		boolean digits = false;
		boolean point = false;
		for (; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c >= '0' && c <= '9') {
				digits = true;
			} else if (c == '.' && !point) {
				point = true;
			} else {
				return false;
			}
		}
		return digits;
	}

	/** -1, 0 or 1 after the sign of the value. */
	public static int sign(final int value) {
		return Integer.signum(value);
	}

	/** Same as {@link #sign(int)}. */
	public static int signum(final int value) {
		return Integer.signum(value);
	}
}
