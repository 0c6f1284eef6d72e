/*
 * Models a Barbecue barcode element: its barcode type, the code and application identifier
 * expressions, flags for drawing the text and requiring a checksum, bar width and height, rotation
 * and an evaluation time setting. Each setter stores the value and passes the previous and new
 * value to firePropertyChange under its IBarbecueComponent.Properties key. setExtraExpression and
 * setOptions route through those setters, so they fire the same events. Values start null unless a
 * type is given to the constructor.
 */
package com.syvovik.model.structure.impl.components;

import java.util.Set;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.ResizableReportElement;
import com.syvovik.model.structure.EvaluationTimeSetting;
import com.syvovik.model.structure.IEvaluationTime;
import com.syvovik.model.structure.basic.IComponent;
import com.syvovik.model.structure.components.BarbecueBarcodeSettings;
import com.syvovik.model.structure.components.IBarbecueComponent;
import com.syvovik.model.structure.enums.BarbecueBarcodeTypes;
import com.syvovik.model.structure.enums.TextRotation;

/** The Barbecue barcode component element. */
public class BarbecueComponent extends ResizableReportElement implements IBarbecueComponent, IComponent {

	/**
	 * Final and created with the element: it is changed through the returned IEvaluationTime, as
	 * there is no setter.
	 */
	private final IEvaluationTime evaluationTime = new EvaluationTimeSetting();

	private BarbecueBarcodeTypes type;

	private Expression codeExpression;

	private Expression applicationIdentifierExpression;

	private Boolean drawText;

	private Boolean checksumRequired;

	private Integer barWidth;

	private Integer barHeight;

	private TextRotation rotation;

	public BarbecueComponent() {
	}

	/**
	 * Assigns the field directly, so no property change is fired for the initial type.
	 */
	public BarbecueComponent(final BarbecueBarcodeTypes type) {
		this.type = type;
	}

	@Override
	public BarbecueBarcodeTypes getType() {
		return type;
	}

	@Override
	public void setType(final BarbecueBarcodeTypes type) {
		BarbecueBarcodeTypes old = this.type;
		this.type = type;
		firePropertyChange(IBarbecueComponent.Properties.TYPE, old, type);
	}

	@Override
	public Expression getCodeExpression() {
		return codeExpression;
	}

	@Override
	public void setCodeExpression(final Expression expression) {
		Expression old = codeExpression;
		codeExpression = expression;
		firePropertyChange(IBarbecueComponent.Properties.CODE_EXPRESSION, old, expression);
	}

	@Override
	public Expression getApplicationIdentifierExpression() {
		return applicationIdentifierExpression;
	}

	@Override
	public void setApplicationIdentifierExpression(final Expression expression) {
		Expression old = applicationIdentifierExpression;
		applicationIdentifierExpression = expression;
		firePropertyChange(IBarbecueComponent.Properties.APPLICATION_IDENTIFIER_EXPRESSION, old, expression);
	}

	/**
	 * The extra expression of this component is its application identifier, so this stores it
	 * there and fires that property's change.
	 */
	@Override
	public void setExtraExpression(final Expression expression) {
		setApplicationIdentifierExpression(expression);
	}

	@Override
	public Boolean getDrawText() {
		return drawText;
	}

	@Override
	public void setDrawText(final Boolean drawText) {
		Boolean old = this.drawText;
		this.drawText = drawText;
		firePropertyChange(IBarbecueComponent.Properties.DRAW_TEXT, old, drawText);
	}

	@Override
	public Boolean getChecksumRequired() {
		return checksumRequired;
	}

	@Override
	public void setChecksumRequired(final Boolean checksumRequired) {
		Boolean old = this.checksumRequired;
		this.checksumRequired = checksumRequired;
		firePropertyChange(IBarbecueComponent.Properties.CHECKSUM_REQUIRED, old, checksumRequired);
	}

	/**
	 * Turns the option set into two flags, each TRUE if its option is in the set and FALSE
	 * otherwise, never null; for example a set holding only DRAW_TEXT gives drawText TRUE and
	 * checksumRequired FALSE. drawText is set first, so listeners see two separate events in that
	 * order. A null set throws NullPointerException at the first contains call, before either
	 * field changes.
	 */
	@Override
	public void setOptions(final Set<BarbecueBarcodeSettings.Option> options) {
		setDrawText(Boolean.valueOf(options.contains(BarbecueBarcodeSettings.Option.DRAW_TEXT)));
		setChecksumRequired(Boolean.valueOf(options.contains(BarbecueBarcodeSettings.Option.CHECKSUM_REQUIRED)));
	}

	@Override
	public Integer getBarWidth() {
		return barWidth;
	}

	@Override
	public void setBarWidth(final Integer barWidth) {
		Integer old = this.barWidth;
		this.barWidth = barWidth;
		firePropertyChange(IBarbecueComponent.Properties.BAR_WIDTH, old, barWidth);
	}

	@Override
	public Integer getBarHeight() {
		return barHeight;
	}

	@Override
	public void setBarHeight(final Integer barHeight) {
		Integer old = this.barHeight;
		this.barHeight = barHeight;
		firePropertyChange(IBarbecueComponent.Properties.BAR_HEIGHT, old, barHeight);
	}

	@Override
	public TextRotation getRotation() {
		return rotation;
	}

	@Override
	public void setRotation(final TextRotation rotation) {
		TextRotation old = this.rotation;
		this.rotation = rotation;
		firePropertyChange(IBarbecueComponent.Properties.ROTATION, old, rotation);
	}

	@Override
	public IEvaluationTime getEvaluationTime() {
		return evaluationTime;
	}

	/**
	 * A fixed label that does not depend on the barcode type.
	 */
	@Override
	public String getDisplayName() {
		return "Barcode";
	}
}
