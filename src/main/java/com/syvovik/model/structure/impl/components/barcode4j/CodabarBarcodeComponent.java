package com.syvovik.model.structure.impl.components.barcode4j;

import com.syvovik.model.structure.components.IBarcode4JComponent;
import com.syvovik.model.structure.enums.Barcode4JBarcodeTypes;

/** The Codabar symbology. */
public class CodabarBarcodeComponent extends IBarcode4JComponent {

	private Double wideFactor;

	@Override
	public Barcode4JBarcodeTypes getBarcodeType() {
		return Barcode4JBarcodeTypes.TYPE_CODABAR;
	}

	/** The ratio of the wide to the narrow bars; null leaves the attribute out. */
	public Double getWideFactor() {
		return wideFactor;
	}

	public void setWideFactor(final Double wideFactor) {
		Double old = this.wideFactor;
		this.wideFactor = wideFactor;
		firePropertyChange(Properties.WIDE_FACTOR, old, wideFactor);
	}
}
