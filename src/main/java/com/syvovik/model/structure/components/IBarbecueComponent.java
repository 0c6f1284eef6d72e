package com.syvovik.model.structure.components;

import java.util.Set;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.IEvaluationTime;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.enums.BarbecueBarcodeTypes;
import com.syvovik.model.structure.enums.TextRotation;

/** A Barbecue barcode component (JasperReports {@code jr:barbecue}). */
public interface IBarbecueComponent extends IPropertyElement {

	/** The ids of the component's properties. */
	enum Properties {
		TYPE, CODE_EXPRESSION, APPLICATION_IDENTIFIER_EXPRESSION, DRAW_TEXT, CHECKSUM_REQUIRED, BAR_WIDTH, BAR_HEIGHT,
		ROTATION
	}

	BarbecueBarcodeTypes getType();

	void setType(BarbecueBarcodeTypes type);

	Expression getCodeExpression();

	void setCodeExpression(Expression expression);

	/** The application identifier (of the UCC128 symbology). */
	Expression getApplicationIdentifierExpression();

	void setApplicationIdentifierExpression(Expression expression);

	/** Sets the expression a symbology needs besides the code: the UCC128 application identifier. */
	void setExtraExpression(Expression expression);

	/** Whether the code is drawn as text under the bars; null leaves the attribute out. */
	Boolean getDrawText();

	void setDrawText(Boolean drawText);

	/** Whether a checksum is added; null leaves the attribute out. */
	Boolean getChecksumRequired();

	void setChecksumRequired(Boolean checksumRequired);

	/** Turns the options of a new barcode on, the others off. */
	void setOptions(Set<BarbecueBarcodeSettings.Option> options);

	Integer getBarWidth();

	void setBarWidth(Integer barWidth);

	Integer getBarHeight();

	void setBarHeight(Integer barHeight);

	TextRotation getRotation();

	void setRotation(TextRotation rotation);

	IEvaluationTime getEvaluationTime();

	Length getWidth();

	Length getHeight();
}
