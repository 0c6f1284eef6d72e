package com.syvovik.core;

/**
 * Keys of the icons of the report elements in the palette and on the canvas (16 and 24 pixels).
 * A key's name, given to {@link com.syvovik.core.plugin.ReportingCorePlugin#getImage(String)}, names its icon.
 */
public enum IconKind {

	BARCODE16, BARCODE24, BREAK16, CHART16, CHART24, CROSSTAB16, CROSSTAB24, ELLIPSE16, FRAME16, IMAGE16, IMAGE24,
	LINE16, LIST16, RECTANGLE16, SELECT16, SELECT24, STATICTEXT16, SUBREPORT16, SUBREPORT24, TABLE16, TABLE24,
	TEXTFIELD16, XY16, XY24;
}
