package com.syvovik.model.structure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A page size (width and height, in points); a standard one has a name. Immutable. */
public final class PageSize {

	/** The name of a size that is not a standard one. */
	public static final String CUSTOM_NAME = "Custom";

	private static final List<PageSize> STANDARD_SIZES;

	static {
		List<PageSize> sizes = new ArrayList<PageSize>();
		sizes.add(new PageSize("Letter", 612, 792));
		sizes.add(new PageSize("Legal", 612, 1008));
		sizes.add(new PageSize("Tabloid", 792, 1224));
		sizes.add(new PageSize("Executive", 522, 756));
		sizes.add(new PageSize("A0", 2384, 3370));
		sizes.add(new PageSize("A1", 1684, 2384));
		sizes.add(new PageSize("A2", 1191, 1684));
		sizes.add(new PageSize("A3", 842, 1191));
		sizes.add(new PageSize("A4", 595, 842));
		sizes.add(new PageSize("A5", 420, 595));
		sizes.add(new PageSize("A6", 297, 420));
		sizes.add(new PageSize("B4", 709, 1001));
		sizes.add(new PageSize("B5", 499, 709));
		STANDARD_SIZES = Collections.unmodifiableList(sizes);
	}

	private final String name;

	private final Length width;

	private final Length height;

	private PageSize(final String name, final int width, final int height) {
		this.name = name;
		this.width = new Length(width);
		this.height = new Length(height);
	}

	/** The size of the given width and height; named after the standard size it matches in either orientation. */
	public PageSize(final Length width, final Length height) {
		this.width = width;
		this.height = height;
		String match = CUSTOM_NAME;
		for (PageSize size : STANDARD_SIZES) {
			if (size.matches(width, height) || size.matches(height, width)) {
				match = size.name;
				break;
			}
		}
		this.name = match;
	}

	private boolean matches(final Length w, final Length h) {
		return width.getValue() == w.getValue() && height.getValue() == h.getValue();
	}

	/** The standard sizes, in portrait orientation. */
	public static List<PageSize> getStandardSizes() {
		return STANDARD_SIZES;
	}

	public String getName() {
		return name;
	}

	public Length getWidth() {
		return width;
	}

	public Length getHeight() {
		return height;
	}

	public boolean isCustom() {
		return CUSTOM_NAME.equals(name);
	}

	public boolean isPortrait() {
		return width.compareTo(height) <= 0;
	}

	public PageSize toLandscape() {
		return isPortrait() ? new PageSize(height, width) : this;
	}

	public PageSize toPortrait() {
		return isPortrait() ? this : new PageSize(height, width);
	}

	/** The width inside the left and right margins. */
	public Length getContentWidth(final PrintMargins margins) {
		return width.minus(margins.getLeft()).minus(margins.getRight());
	}

	/** The height inside the top and bottom margins. */
	public Length getContentHeight(final PrintMargins margins) {
		return height.minus(margins.getTop()).minus(margins.getBottom());
	}

	public Length getPrintableWidth(final PrintMargins margins) {
		return getContentWidth(margins);
	}

	/** The area inside the margins. */
	public PageSize getPrintableArea(final PrintMargins margins) {
		return new PageSize(getContentWidth(margins), getContentHeight(margins));
	}

	@Override
	public boolean equals(final Object obj) {
		return obj instanceof PageSize && ((PageSize) obj).width.equals(width) && ((PageSize) obj).height.equals(height);
	}

	@Override
	public int hashCode() {
		return width.hashCode() * 31 + height.hashCode();
	}

	@Override
	public String toString() {
		return name + " " + width + " x " + height;
	}
}
