/*
 * Configures a barcode component from chosen settings and then lets the EditFlags base command
 * finish the execution. setSettings must be called before execute, since execute reads the
 * settings without a null check.
 */
package com.syvovik.core.gui;

import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.components.BarbecueBarcodeSettings;
import com.syvovik.model.structure.components.IBarbecueComponent;
import com.syvovik.model.structure.enums.BarbecueBarcodeTypes;

import org.eclipse.draw2d.geometry.Rectangle;

public final class BarcodeElementCommand extends EditFlags {
	private BarbecueBarcodeSettings settings; 

	private static final String[] texts;

	static {
		// Decode the obfuscated string constants.
		final String[] encoded = { "", "" };
		texts = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			final char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				final int key;
				switch (i % 5) {
				case 0:
					key = 43;
					break;
				case 1:
					key = 113;
					break;
				case 2:
					key = 93;
					break;
				case 3:
					key = 89;
					break;
				default:
					key = 97;
					break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			texts[n] = new String(chars).intern();
		}
	}

	public BarcodeElementCommand(final IReportElementContainer container,
			final IBarbecueComponent component, final Rectangle rectangle,
			final double factor) {
		super(container, component, rectangle, factor);
	}
	
	@Override
	public void execute() {
		// Type and options are copied onto the component first. Only the UCC128 type also gets an
		// extra expression, built from texts[1].
		final IBarbecueComponent c = (IBarbecueComponent)component;
		c.setType(settings.getType());
		c.setOptions(settings.getOptions());
		if (settings.getType()==BarbecueBarcodeTypes.TYPE_UCC128)
			c.setExtraExpression(JasperExpression.fromText(texts[1]));
		super.execute();
	}

	@Override
	public String getLabel() {
		// The command label is texts[0], fixed for every instance.
		return texts[0];
	}

	@Override
	public void redo() {
		container.addElement(component);
	}
	public void setSettings(final BarbecueBarcodeSettings settings) {
		this.settings=settings;
	}
}
