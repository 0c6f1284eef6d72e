/*
 * This command sets a barcode component's code expression, choosing the string by the component's
 * concrete class, and then runs the inherited EditFlags execution. Several barcode types share one
 * entry of the string table. An unrecognised component class throws IllegalArgumentException, and
 * the message names that class. The command's label comes from Messages through another entry of
 * the same table. Redo only adds the component back to its container; it does not run execute
 * again.
 */
package com.syvovik.core.gui;

import com.syvovik.core.Messages;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.components.Barcode4JBarcodeSettings;
import com.syvovik.model.structure.components.IBarcode4JComponent;
import com.syvovik.model.structure.impl.components.barcode4j.CodabarBarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.Code128BarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.Code39BarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.DataMatrixBarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.EAN128BarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.EAN13BarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.EAN8BarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.Interleaved2Of5BarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.PDF417BarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.PostnetBarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.RoyalMailCustomerBarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.UPCABarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.UPCEBarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.USPSItelligentMailBarcodeComponent;

import org.eclipse.draw2d.geometry.Rectangle;

public final class BarcodeTypeCommand extends EditFlags {

	/**
	 * This field only holds what setSettings is given.
	 */
	private Barcode4JBarcodeSettings settings;

	public BarcodeTypeCommand(
			final IReportElementContainer container,
			final IBarcode4JComponent component, final Rectangle rectangle, final double zoom) {
		super(container, component, rectangle, zoom);
	}

	@Override
	public void execute() {
		final IBarcode4JComponent compo = (IBarcode4JComponent) component;
		String s;
		// The checks run in order and the first match wins, so a class that extends one of these
		// types takes the first matching branch. Codabar, Code128 and DataMatrix share entry 0,
		// and PDF417, Postnet and RoyalMail share entry 6.
		if (compo instanceof CodabarBarcodeComponent) {
			s = strings[0];
		} else if (compo instanceof Code128BarcodeComponent) {
			s = strings[0];
		} else if (compo instanceof Code39BarcodeComponent) {
			s = strings[3];
		} else if (compo instanceof DataMatrixBarcodeComponent) {
			s = strings[0];
		} else if (compo instanceof EAN128BarcodeComponent) {
			s = strings[2];
		} else if (compo instanceof EAN13BarcodeComponent) {
			s = strings[4];
		} else if (compo instanceof EAN8BarcodeComponent) {
			s = strings[8];
		} else if (compo instanceof Interleaved2Of5BarcodeComponent) {
			s = strings[10];
		} else if (compo instanceof PDF417BarcodeComponent) {
			s = strings[6];
		} else if (compo instanceof PostnetBarcodeComponent) {
			s = strings[6];
		} else if (compo instanceof RoyalMailCustomerBarcodeComponent) {
			s = strings[6];
		} else if (compo instanceof UPCABarcodeComponent) {
			s = strings[7];
		} else if (compo instanceof UPCEBarcodeComponent) {
			s = strings[1];
		} else if (compo instanceof USPSItelligentMailBarcodeComponent) {
			s = strings[5];
		} else {
			// Entry 9 serves only as a message key for this error text, and the fully qualified
			// class name is appended to it.
			throw new IllegalArgumentException(Messages.getString(strings[9])
					+ compo.getClass().getName());
		}
		// The expression's value class is the fully qualified name of String.
		compo.setCodeExpression(new JasperExpression(String.class.getName(), "" + s + ""));
		// The expression is set before the inherited execute runs, so that step already sees the
		// new code expression.
		super.execute();
	}

	public String getLabel() {
		return Messages.getString(strings[11]);
	}

	public void redo() {
		container.addElement(component);
	}

	public void setSettings(Barcode4JBarcodeSettings settings) {
		this.settings = settings;
	}

	// Decodes an XOR-obfuscated string literal.
	private static String decode(final String text) {
		// This guard is required because the do-while body indexes chars[0] before it checks the
		// length.
		if (text.length() == 0) return text;
		final char[] chars = text.toCharArray();
		int i = 0;
		do {
			final int key;
			// The key repeats with a period of five positions, and the result is interned.
			switch (i % 5) {
			case 0:
				key = 52;
				break;
			case 1:
				key = 98;
				break;
			case 2:
				key = 83;
				break;
			case 3:
				key = 103;
				break;
			default:
				key = 93;
				break;
			}
			chars[i] ^= key;
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

	private static final String[] strings = new String[12];
	static {
		// All twelve entries are decoded once, when the class loads. Indices 0 to 11 are each used
		// by execute or getLabel.
		final String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "" };
		for (int i = 0; i < encoded.length; i++) {
			strings[i] = decode(encoded[i]);
		}
	}
}
