/*
 * Applies a typed expression to a conditional style when Enter or keypad Enter is pressed in a
 * text field, then refreshes that style in the owner's viewer.
 */
package com.syvovik.core.gui;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.impl.ConditionalStyle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Text;

class ExpressionKeyListener extends KeyAdapter {
    final PropertiesPanel owner;
    /**
     * May be null; with a null expression, a new expression built from the field text is always
     * set on the style.
     */
    private final Expression expression;

    private final Text textField;
    private final ConditionalStyle style;

    ExpressionKeyListener(PropertiesPanel styleDialog, Expression expression2, Text customExpressionField2, ConditionalStyle style2) {
        owner = styleDialog;
        this.expression = expression2;
        this.textField = customExpressionField2;
        this.style = style2;
    }

    public void keyPressed(KeyEvent event) {
        // if enter pressed
        if ((event.keyCode == SWT.CR) || (event.keyCode == SWT.KEYPAD_CR)) {
            // With an existing expression its text is updated in place, and a new expression is
            // also built and set on the style only when the panel's shared control state is
            // nonzero.
            if (expression != null) {
                expression.setText(textField.getText());
                if (PropertiesPanel.controlState != 0) {
                    Expression expr;
                    // enter pressed, try to set custom expression
                    expr = JasperExpression.create(textField.getText());
                    style.setExpression(expr);
                }
            } else {
                Expression expr;
                // enter pressed, try to set custom expression
                expr = JasperExpression.create(textField.getText());
                style.setExpression(expr);
            }
            owner.styleViewer.refresh(style);
        }
    }
}
