/*
 * Lets a parameter's expression be edited in a dialog instead of being typed inline. When the
 * cell's button is pressed, openDialogBox wraps the current cell text with the type name of the
 * row selected in the editor. It opens the expression dialog, offering only the String type name,
 * and returns either the edited expression or one rebuilt from the current type and text. The cell
 * modifier receives the returned JasperExpression as the new value for the value column.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.hyperlink;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.ui.ExpressionEditorDialog;
import com.syvovik.model.expressions.JasperExpression;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Table cell editor that opens the expression editor dialog.
 */
class HyperlinkParameterExpressionCellEditor extends DialogCellEditor {

    protected Object openDialogBox(Control aControl) {
        // getValue holds the cell text, which the cell modifier reads from the parameter's
        // expression; the type name comes from the editor's getSelectedName, which falls back to
        // String's class name.
        JasperExpression expression = new JasperExpression(editor.getSelectedName(), (String)getValue());
        ExpressionEditorDialog dialog = new ExpressionEditorDialog(PROPERTY_VALUE_COLUMN, ReportingCorePlugin.getActiveShell(), new String[] {
            String.class.getName()
        }, false);
        dialog.setFromExpression(expression);
        // Cancelling returns an expression built from the current type and text rather than null.
        if(dialog.open() == Window.OK) {
            // On OK, both the type and the text come from the dialog.
            return new JasperExpression(dialog.getSelectedType(), dialog.getExpressionText());
        } else {
            return expression;
        }
    }

    public HyperlinkParameterExpressionCellEditor(HyperlinkParametersEditor editor, Composite composite) {
        super(composite);
        this.editor = editor;
    }

	/**
	 * Editor whose table selection supplies the type name for the dialog.
	 */
	final HyperlinkParametersEditor editor;
private static final String PROPERTY_VALUE_COLUMN = decode("");

    /**
     * Removes the XOR mask from a string constant.
     */
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key cycles with period five, so positions 0 and 5 use the same key.
            switch (index % 5) {
                case 0:
                    key = 19;
                    break;
                case 1:
                    key = 92;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 8;
                    break;
                default:
                    key = 5;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
