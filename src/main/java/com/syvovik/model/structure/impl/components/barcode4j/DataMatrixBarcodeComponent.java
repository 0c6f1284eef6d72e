package com.syvovik.model.structure.impl.components.barcode4j;

import com.syvovik.model.structure.components.IBarcode4JComponent;
import com.syvovik.model.structure.enums.Barcode4JBarcodeTypes;

/** The DataMatrix symbology. */
public class DataMatrixBarcodeComponent extends IBarcode4JComponent {

	private String shape;

	@Override
	public Barcode4JBarcodeTypes getBarcodeType() {
		return Barcode4JBarcodeTypes.TYPE_DATAMATRIX;
	}

	/** The symbol shape: "force-none", "force-square" or "force-rectangle"; null leaves the attribute out. */
	public String getShape() {
		return shape;
	}

	public void setShape(final String shape) {
		String old = this.shape;
		this.shape = shape;
		firePropertyChange(Properties.SHAPE, old, shape);
	}
}
