package com.syvovik.core.gui;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A layer that places its content figure with a fixed left inset and a
 * configurable top and height.
 *
 * @see RulerFigure
 */
final class PaddedLayer extends Layer {

	private final IFigure content;
	private int top;
	private int height;

	public PaddedLayer() {
		content = new LayoutFigure();
		super.add(content, null, -1);
	}

	/**
	 * @see org.eclipse.draw2d.Figure#add(org.eclipse.draw2d.IFigure, java.lang.Object,
	 *      int)
	 */
	@Override
	public void add(IFigure child, Object constraint, int index) {
		this.content.add(child, constraint, index);
		this.revalidate();
	}

	/**
	 * @see org.eclipse.draw2d.Figure#getPreferredSize(int, int)
	 */
	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		if (prefSize == null) {
			prefSize = this.content.getPreferredSize().getExpanded(8, 0);
			if (prefSize.width == 8) {
				prefSize = computeDefaultSize();
			}
		}
		return prefSize;
	}

	/**
	 * @see org.eclipse.draw2d.Figure#remove(org.eclipse.draw2d.IFigure)
	 */
	@Override
	public void remove(IFigure child) {
		this.content.remove(child);
		this.revalidate();
	}

	/**
	 * @see org.eclipse.draw2d.Figure#setConstraint(org.eclipse.draw2d.IFigure,
	 *      java.lang.Object)
	 */
	@Override
	public void setConstraint(IFigure child, Object constraint) {
		this.content.setConstraint(child, constraint);
	}

	/**
	 * @param h the height
	 */
	public void setHeight(int h) {
		this.height = h;
		invalidate();
	}

	/**
	 * @param t the top
	 */
	public void setTop(int t) {
		this.top = t;
		invalidate();
	}

	/**
	 * Measures a temporary ruler figure to get a default size.
	 * 
	 * @return the computed dimension
	 */
	private Dimension computeDefaultSize() {
		IFigure largest = new RulerFigure(false);
		this.add(largest);
		Dimension size = largest.getPreferredSize().getExpanded(8, 0);
		this.remove(largest);
		return size;
	}

	/**
	 * @see org.eclipse.draw2d.Figure#layout()
	 */
	protected void layout() {
		int calculatedX = 4;
		int calculatedWidth = this.content.getPreferredSize().width;
		this.content.setBounds(new Rectangle(calculatedX, top, calculatedWidth, height));
	}
}
