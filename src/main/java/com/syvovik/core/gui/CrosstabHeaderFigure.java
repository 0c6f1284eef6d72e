/*
 * Edit part for a crosstab header cell that uses a Dimension, built from the cell model's width
 * and height, as its cell figure. While active it listens to both the crosstab's row groups and
 * its column groups through one shared listener, so changes to either group list refresh it.
 * Activate adds the listener to both lists and deactivate removes it from both, so each activation
 * must be matched by a deactivation.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.basic.ICrosstab;
import com.syvovik.model.structure.impl.crosstab.CrosstabHeaderCell;

import org.eclipse.draw2d.geometry.Dimension;

public final class CrosstabHeaderFigure extends
		CrosstabGroupEditPartBase<CrosstabHeaderCell, Dimension> {

	/**
	 * Built from this part and every IListContainer.Properties value. Removal in deactivate needs
	 * this same instance, so it is created once per part and kept.
	 */
	private final PropertyListener propertyListener = new ReportPropertyRefreshListener(
			this, IListContainer.Properties.values());

	private static final String label;

	static {
		label = decode("");
	}

	// Reverses the XOR obfuscation of the string literal.
	private static String decode(final String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// Each character is XORed with the key for its index mod 5, and the result is
			// interned.
			switch (i % 5) {
			case 0:
				key = 42;
				break;
			case 1:
				key = 47;
				break;
			case 2:
				key = 11;
				break;
			case 3:
				key = 121;
				break;
			default:
				key = 114;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	protected Dimension createCellFigure() {
		// The size is read from the model each time a cell figure is created.
		return new Dimension(getReportModel().getWidth(), getReportModel().getHeight());
	}

	@Override
	protected String getLabelText() {
		return label;
	}

	@Override
	public void activate() {
		super.activate();

		((ICrosstab) getReportModel().getCrosstab()).getRowGroups().addPropertyListener(propertyListener);
		((ICrosstab) getReportModel().getCrosstab()).getColumnGroups().addPropertyListener(propertyListener);
	}

	@Override
	public void deactivate() {
		super.deactivate();

		((ICrosstab) getReportModel().getCrosstab()).getRowGroups().removePropertyListener(propertyListener);
		((ICrosstab) getReportModel().getCrosstab()).getColumnGroups().removePropertyListener(propertyListener);
    }

}
