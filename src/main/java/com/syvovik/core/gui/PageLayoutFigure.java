/*
 * Opaque white figure laid out by ColumnLayout. Its first child is the content panel, and numbered
 * bordered label panels follow it. setChildCount adds or removes panels at the end to reach a
 * requested total. The page width and offset setters invalidate the figure only when the value
 * actually changes.
 */
package com.syvovik.core.gui;

import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Panel;

public final class PageLayoutFigure extends Figure {
	public PageLayoutFigure() {
		add(this.contentPanel);
		setLayoutManager(new ColumnLayout(this));
		setForegroundColor(ColorConstants.lightGray);
		setBackgroundColor(ColorConstants.white);
	}

	@Override
	public boolean isOpaque() {
		return true;
	}

	public void setChildCount(int childCount) {
		int cachedChildCount = getChildCount();
		// The count includes the content panel at index 0. For example, going from 1 to 3 adds
		// panels numbered 2 and 3. Zero or negative requests are ignored, so the content panel is
		// never removed here.
		if ((childCount > 0) && (cachedChildCount != childCount)) {
			if (cachedChildCount > childCount) {
				// remove surplus children from the end
				List children = getChildren();
				for (int i = cachedChildCount; i > childCount; i--) {
					remove((IFigure) children.get(i - 1));
				}
			} else {
				for (int i = cachedChildCount; i < childCount; i++) {
					add(new BorderedLabelPanel(this, i + 1, null));
				}
			}

			invalidate();
		}
	}

	private int getChildCount() {
		return getChildren().size();
	}

	public void setPageWidth(int width) {
		if (this.pageWidth != width) {
			this.pageWidth = width;
			invalidate();
		}
	}

	public void setPageOffset(int offset) {
		if (this.pageOffset != offset) {
			this.pageOffset = offset;
			invalidate();
		}
	}

	public IFigure getContentPanel() {
		return this.contentPanel;
	}

	/**
	 * Package-visible. Changes made through the setters invalidate the figure, but direct writes
	 * do not.
	 */
	int pageWidth = 495;
	int pageOffset = 0;
	private final IFigure contentPanel = new Panel();
}
