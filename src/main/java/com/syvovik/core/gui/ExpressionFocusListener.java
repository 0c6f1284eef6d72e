/*
 * Keeps a conditional style's expression in step with a text field. On focus loss the typed text
 * is pushed into the model and the style viewer is refreshed, and on focus gain the text is
 * selected.
 */
package com.syvovik.core.gui;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.impl.ConditionalStyle;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Text;

class ExpressionFocusListener implements FocusListener {

    final PropertiesPanel panel;

    ExpressionFocusListener(final PropertiesPanel panel, final Expression expression, final Text expressionText,
            final ConditionalStyle currentStyle) {

        this.panel = panel;
        
        this.expression = expression;
        this.textField = expressionText;
        this.style = currentStyle;

    }

    private final Expression expression;

    private final Text textField;

    private final ConditionalStyle style;

    public void focusLost(final FocusEvent event) {

        Expression newExpression;
        // With an existing expression, its text is updated in place, and a fresh expression also
        // replaces the style's condition when PropertiesPanel.controlState is non-zero.
        if (expression != null) {
            expression.setText(textField.getText());

            if (PropertiesPanel.controlState != 0) {
                newExpression = JasperExpression.create(textField.getText());
                style.setConditionExpression(newExpression);
            }
        } else {
            // Without an expression, a new one is always built from the text and set as the
            // condition.
            newExpression = JasperExpression.create(textField.getText());
            style.setConditionExpression(newExpression);
        }
       
        // Runs on every branch, so the viewer shows the style's current condition.
        panel.styleViewer.refresh(style);

    }

    public void focusGained(final FocusEvent event) {

        // Selecting everything lets typing replace the whole expression.
        textField.selectAll();
    }
}
