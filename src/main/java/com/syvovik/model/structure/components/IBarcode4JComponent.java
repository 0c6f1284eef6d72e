/*
 * Stores the settings shared by the Barcode4J symbologies: code and pattern expressions, module
 * width, orientation, text position, both quiet zones, and when the barcode is evaluated. Each
 * setter first keeps the previous value, then stores the new one, and then fires a property change
 * under its Properties id with both values. The display name depends on the symbology that the
 * subclass reports.
 */
package com.syvovik.model.structure.components;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.ResizableReportElement;
import com.syvovik.model.structure.EvaluationTimeSetting;
import com.syvovik.model.structure.IEvaluationTime;
import com.syvovik.model.structure.basic.IComponent;
import com.syvovik.model.structure.enums.Barcode4JBarcodeTypes;
import com.syvovik.model.structure.impl.components.barcode4j.Orientations;

import net.sf.jasperreports.components.barcode4j.TextPositionEnum;

/**
 * Base of the Barcode4J barcode components (JasperReports {@code components.barcode4j}): the settings every symbology
 * has. The subclasses add the settings of their symbology.
 */
public abstract class IBarcode4JComponent extends ResizableReportElement implements IComponent {

	/** The ids of the properties of the Barcode4J components. */
	public enum Properties {
		/**
		 * Only the first seven ids, from CODE_EXPRESSION to VERTICAL_QUIET_ZONE, are fired in this
		 * class.
		 */
		CODE_EXPRESSION, PATTERN_EXPRESSION, MODULE_WIDTH, ORIENTATION, TEXT_POSITION, QUIET_ZONE,
		VERTICAL_QUIET_ZONE, CHECKSUM_MODE, DISPLAY_CHECKSUM, DISPLAY_START_STOP, EXTENDED_CHARSET_ENABLED,
		INTERCHAR_GAP_WIDTH, WIDE_FACTOR, TEMPLATE_EXPRESSION, SHORT_BAR_HEIGHT, BASELINE_POSITION, ASCENDER_HEIGHT,
		TRACK_HEIGHT, MIN_COLUMNS, MAX_COLUMNS, MIN_ROWS, MAX_ROWS, WIDTH_TO_HEIGHT_RATIO, ERROR_CORRECTION_LEVEL,
		SHAPE
	}

	/**
	 * Final, so getEvaluationTime returns the same object for the life of the component, and the
	 * timing is edited in place on it.
	 */
	private final IEvaluationTime evaluationTime = new EvaluationTimeSetting();

	private Expression codeExpression;

	private Expression patternExpression;

	private Double moduleWidth;

	/**
	 * Starts at NONE, and setOrientation turns null back into NONE, so this field is never null.
	 */
	private Orientations orientation = Orientations.NONE;

	private TextPositionEnum textPosition;

	private Double quietZone;

	private Double verticalQuietZone;

	/** The symbology of the component. */
	public abstract Barcode4JBarcodeTypes getBarcodeType();

	public Expression getCodeExpression() {
		return codeExpression;
	}

	public void setCodeExpression(final Expression expression) {
		Expression old = codeExpression;
		codeExpression = expression;
		firePropertyChange(Properties.CODE_EXPRESSION, old, expression);
	}

	/** Sets the code expression (the obfuscated callers' name for {@link #setCodeExpression(Expression)}). */
	public void a(final Expression expression) {
		setCodeExpression(expression);
	}

	public Expression getPatternExpression() {
		return patternExpression;
	}

	public void setPatternExpression(final Expression expression) {
		Expression old = patternExpression;
		patternExpression = expression;
		firePropertyChange(Properties.PATTERN_EXPRESSION, old, expression);
	}

	/** The width of the narrowest bar; null leaves the attribute out. */
	public Double getModuleWidth() {
		return moduleWidth;
	}

	public void setModuleWidth(final Double moduleWidth) {
		Double old = this.moduleWidth;
		this.moduleWidth = moduleWidth;
		firePropertyChange(Properties.MODULE_WIDTH, old, moduleWidth);
	}

	public Orientations getOrientation() {
		return orientation;
	}

	public void setOrientation(final Orientations orientation) {
		Orientations old = this.orientation;
		// The event reports the stored value, not the argument. For example, setOrientation(null)
		// on a component already at NONE fires a change from NONE to NONE, and listeners never
		// receive null.
		this.orientation = orientation == null ? Orientations.NONE : orientation;
		firePropertyChange(Properties.ORIENTATION, old, this.orientation);
	}

	/** Where the human readable text goes; null leaves the attribute out. */
	public TextPositionEnum getTextPosition() {
		return textPosition;
	}

	public void setTextPosition(final TextPositionEnum textPosition) {
		TextPositionEnum old = this.textPosition;
		this.textPosition = textPosition;
		firePropertyChange(Properties.TEXT_POSITION, old, textPosition);
	}

	public Double getQuietZone() {
		return quietZone;
	}

	public void setQuietZone(final Double quietZone) {
		Double old = this.quietZone;
		this.quietZone = quietZone;
		firePropertyChange(Properties.QUIET_ZONE, old, quietZone);
	}

	public Double getVerticalQuietZone() {
		return verticalQuietZone;
	}

	public void setVerticalQuietZone(final Double verticalQuietZone) {
		Double old = this.verticalQuietZone;
		this.verticalQuietZone = verticalQuietZone;
		firePropertyChange(Properties.VERTICAL_QUIET_ZONE, old, verticalQuietZone);
	}

	public IEvaluationTime getEvaluationTime() {
		return evaluationTime;
	}

	@Override
	public String getDisplayName() {
		// A subclass whose getBarcodeType returns null makes this throw a NullPointerException.
		return getBarcodeType().toJasper();
	}
}
