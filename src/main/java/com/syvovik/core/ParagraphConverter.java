package com.syvovik.core;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.basic.TextElement;
import com.syvovik.model.structure.enums.LineSpacing;
import com.syvovik.model.structure.enums.TabStopAlignment;

import net.sf.jasperreports.engine.JRCommonText;
import net.sf.jasperreports.engine.JRExpression;
import net.sf.jasperreports.engine.type.LineSpacingEnum;
import net.sf.jasperreports.engine.type.TabStopAlignEnum;

/**
 * Converts the text parts of the model (text elements, tab stops, expressions) to JasperReports.
 */
public class ParagraphConverter {

    /** The text element as JasperReports' text measurer reads it. */
    public static JRCommonText convert(final TextElement element) {
        return new TextElementCommonText(element);
    }

    /** The JasperReports expression of a model expression; null or an empty text gives null. */
    public static JRExpression toExpression(final Expression expression) {
        return JasperConverter.toExpression(expression);
    }

    public static LineSpacingEnum toLineSpacing(final LineSpacing spacing) {
        return JasperConverter.toLineSpacingEnum(spacing);
    }

    public static TabStopAlignEnum toTabAlignment(final TabStopAlignment alignment) {
        return JasperConverter.toTabStopAlignEnum(alignment);
    }
}
