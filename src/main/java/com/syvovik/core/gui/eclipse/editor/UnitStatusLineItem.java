/*
 * Status line entry that shows the current measurement unit name; clicking it advances the unit in
 * the plug-in's shared UnitSettings. fill builds a separator and a label and sizes them from the
 * parent font. It also registers a settings listener that rewrites the label on each change and
 * removes that listener when the label is disposed. getDisplayLocation gives the label's position
 * on screen once fill has run.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.plugin.UnitSettings;

import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.StatusLineLayoutData;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public final class UnitStatusLineItem extends ContributionItem {

	// Text whose length sets the width of the status line label.
	private static final String SAMPLE;
	private static final String ID;
	static {
		SAMPLE = "Millimeters";
		ID = UnitStatusLineItem.class.getName();
	}

	// Restores a string kept in obfuscated form (XOR with a five-value key).
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int key;
			switch (i % 5) {
			case 0:
				key = 85;
				break;
			case 1:
				key = 120;
				break;
			case 2:
				key = 12;
				break;
			case 3:
				key = 96;
				break;
			default:
				key = 71;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Eleven characters, from SAMPLE, multiplied by the font's average character width to fix the
	 * label width.
	 */
	private final int widthInChars = SAMPLE.length();
	private CLabel label;
	private Composite parent = null;
	/**
	 * -1 marks a size that has not been measured yet. Both sizes are measured from the first
	 * parent passed to fill and reused on later fills.
	 */
	private int pixelWidth = -1;
	private int pixelHeight = -1;

	public UnitStatusLineItem() {
		super(ID);
	}

	@Override
	public void fill(final Composite parent) {
		this.parent = parent;
		Label separator = new Label(parent, SWT.SEPARATOR);
		label = new CLabel(this.parent, SWT.NONE);
		if (pixelWidth == -1) {
			// The GC is disposed right after the metrics are read because it holds a native
			// resource.
			GC gc = new GC(this.parent);
			gc.setFont(this.parent.getFont());
			FontMetrics fm = gc.getFontMetrics();
			// For example, an average width of 7 pixels gives 7 * 11 = 77 pixels.
			pixelWidth = fm.getAverageCharWidth() * widthInChars;
			pixelHeight = fm.getHeight();
			gc.dispose();
		}
		StatusLineLayoutData data = new StatusLineLayoutData();
		data.widthHint = pixelWidth;
		label.setLayoutData(data);
		StatusLineLayoutData data2 = new StatusLineLayoutData();
		data2.heightHint = pixelHeight;
		separator.setLayoutData(data2);
		// Removes the settings listener when the label goes away, so the shared settings stop
		// calling updateLabel for a disposed widget.
		label.addDisposeListener(new ReportDisposeListener());
		getSettings().addListener(listener);
		updateLabel();
		label.addMouseListener(new UnitClickListener());

	}

	/**
	 * One listener instance is kept so the dispose handler removes the same object that fill
	 * added.
	 */
	final com.syvovik.core.plugin.UnitSettingsListener listener = new UnitChangeListener();

	/**
	 * Advances the stored code by one and wraps to 1 past the last unit, which assumes codes run
	 * from 1 to the number of units. With three units, code 3 becomes 4, which equals 3 + 1 and
	 * wraps to 1.
	 */
	protected void cycleUnit() {
		UnitSettings settings = getSettings();
		int brandNewUnit = settings.getUnit() + 1;
		if (brandNewUnit == MeasurementUnit.values().length + 1) {
			brandNewUnit = 1;
		}
		settings.setUnit(brandNewUnit);
	}

	final UnitSettings getSettings() {
		return com.syvovik.core.plugin.ReportingCorePlugin
				.getDefault().getUnitSettings();
	}

	/**
	 * Sets the label to the name of the unit whose code matches the stored one; if no unit
	 * matches, the previous text stays.
	 */
	protected void updateLabel() {
		int code = getSettings().getUnit();
		for (MeasurementUnit u : MeasurementUnit.values())
			if (u.getCode() == code) {
				label.setText(u.getName());
			}
	}

	/**
	 * Returns null until fill has run; after that it converts the label's parent-relative location
	 * to display coordinates.
	 */
	public Point getDisplayLocation() {

		if ((label == null) || (parent == null))
			return null;

		return parent.toDisplay(label.getLocation());
	}

	final class UnitChangeListener implements com.syvovik.core.plugin.UnitSettingsListener {

		public void changed(final int event) {
			updateLabel();
		}

	}

	final class ReportDisposeListener implements DisposeListener {

		public void widgetDisposed(final DisposeEvent event) {
			getSettings().removeListener(listener);
		}

	}

	/**
	 * A press of any mouse button on the label cycles the unit.
	 */
	final class UnitClickListener extends MouseAdapter {

		@Override
		public void mouseDown(final MouseEvent event) {
			cycleUnit();
		}

	}
}
