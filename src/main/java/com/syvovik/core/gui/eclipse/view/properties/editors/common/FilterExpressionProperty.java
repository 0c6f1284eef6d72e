/*
 * Expression editor, titled from a string table, for a report document's filter expression. The
 * inherited editor reads and writes the expression through getFilterExpression and
 * setFilterExpression. It is told the expression must produce a java.lang.Boolean, by class name.
 * The editor is constructed with the label "Filter expression" and
 * ReportDocument.Properties.FILTER_EXPRESSION.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.common;

import com.syvovik.AbstractExpressionPropertyEditor;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.ReportDocument;

import java.util.Map;

public final class FilterExpressionProperty extends AbstractExpressionPropertyEditor<ReportDocument> {
    private static final String[] STRINGS;

    static {
        // Decodes the XOR-obfuscated string constants.
        String[] encoded = {"", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // The key cycles every five characters. For example, i = 6 gives 6 % 5 = 1 and key
                // 80.
                switch (i % 5) {
                    case 0:
                        key = 5;
                        break;
                    case 1:
                        key = 80;
                        break;
                    case 2:
                        key = 76;
                        break;
                    case 3:
                        key = 5;
                        break;
                    default:
                        key = 14;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            decoded[n] = new String(chars).intern();
        }
        STRINGS = decoded;
    }

    public FilterExpressionProperty() {
        super("Filter expression", ReportDocument.Properties.FILTER_EXPRESSION);
    }

    @Override
    protected Expression getExpression(ReportDocument document) {

        return document.getFilterExpression();
    }

    @Override
    protected void setExpression(ReportDocument document, Expression expression, Map<String, Object> context) {

        document.setFilterExpression(expression);
    }

    /**
     * Boolean.class.getName() yields "java.lang.Boolean", the fully qualified class name the
     * inherited editor expects as the expression's result type.
     */
    @Override
    protected String getValueClassName() {

        return Boolean.class.getName();
    }

    /**
     * Uses the first table entry as the title.
     */
    @Override
    protected String getTitle() {

        return STRINGS[0];
    }
}
