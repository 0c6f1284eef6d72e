/*
 * Provides in-place editing for the parameter table's three columns, identified by the property
 * ids name, value and type. getValue maps a row's parameter to what each cell editor expects: a
 * name string, the expression text, or a position in Type.getTypes(). modify never changes the
 * parameter in place. It builds a new HyperlinkParameterImpl that takes the edited field from the
 * new value and the rest from the old parameter, puts it into a copy of the input list at the same
 * index, and passes the copy to the editor's updateValue.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.hyperlink;

import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.enums.Type;
import com.syvovik.model.structure.impl.HyperlinkParameterImpl;
import com.syvovik.model.structure.link.HyperlinkParameter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

/**
 * Listener to support in place editing of table cell.
 */
class HyperlinkParametersCellModifier implements ICellModifier {

    /**
     * Every cell in every row is editable.
     */
    public boolean canModify(Object obj, String prop) {
        return true;
    }

    public Object getValue(Object obj, String prop) {
        Object result = null;
        if(prop.equals(PROPERTY_NAME_COLUMN)) {
            result = ((HyperlinkParameter)obj).getName();
        } else
        if(prop.equals(PROPERTY_VALUE_COLUMN)) {
            result = ((HyperlinkParameter)obj).getExpression().getText();
        } else
        if(prop.equals(PROPERTY_TYPE_COLUMN)) {
            String typeName = ((HyperlinkParameter)obj).getExpression().getTypeName();
            // return the value of combo as integer (combo index position)
            int index = Type.getTypes().indexOf(typeName);
            result = index == -1 ? typeName : new Integer(index);
        }
        return result;
    }

    public void modify(Object obj, String prop, Object newValue) {
        int counter = HyperlinkParametersEditor.counter;
        // Here obj is the table item, while getValue receives the parameter itself.
        HyperlinkParameter param = (HyperlinkParameter)((TableItem)obj).getData();
        // Leaves the list untouched when the edit yields the value the cell already shows.
        if(getValue(param, prop).equals(newValue)) {
            return;
        }
        List currentList = (List)editor.tableViewer.getInput();
        // The index locates the row to replace; indexOf uses equals, so the first equal parameter
        // is the one replaced.
        int paramIndex = currentList.indexOf(param);
        List copylist = new ArrayList(currentList);
        HyperlinkParameterImpl modifiedParam = new HyperlinkParameterImpl();
        if(PROPERTY_NAME_COLUMN.equals(prop)) {
            modifiedParam.setName((String)newValue);
            modifiedParam.setExpression(param.getExpression());
            // With counter at zero, name and value edits update the editor and return here;
            // otherwise they fall through to the replacement at the end.
            if(counter == 0) {
                copylist.set(paramIndex, modifiedParam);
                editor.updateValue(copylist);
                return;
            }
        }
        if(PROPERTY_VALUE_COLUMN.equals(prop)) {
            // The value column's dialog editor delivers a JasperExpression, which is stored as is.
            modifiedParam.setExpression((JasperExpression)newValue);
            modifiedParam.setName(param.getName());
            if(counter == 0) {
                copylist.set(paramIndex, modifiedParam);
                editor.updateValue(copylist);
                return;
            }
        }
        if(PROPERTY_TYPE_COLUMN.equals(prop)) {
            // the combo delivers either the typed text or the selected index
            String type = DEFAULT_TYPE;
            // A typed string is used directly, an Integer such as 0 becomes
            // Type.getTypes().get(0), and any other value keeps DEFAULT_TYPE; the expression text
            // is kept.
            if(newValue instanceof String) {
                type = (String)newValue;
            } else if(newValue instanceof Integer) {
                type = (String)Type.getTypes().get((Integer)newValue);
            }
            modifiedParam.setExpression(new JasperExpression(type, param.getExpression().getText()));
            modifiedParam.setName(param.getName());
        }
        // Reached by type edits, and by name and value edits when counter is not zero.
        copylist.set(paramIndex, modifiedParam);
        editor.updateValue(copylist);
    }

    HyperlinkParametersCellModifier(HyperlinkParametersEditor editor) {
        super();
        this.editor = editor;
    }

	final HyperlinkParametersEditor editor;
/**
 * These ids must match the column properties set in the editor's createControl.
 */
private static final String PROPERTY_VALUE_COLUMN = "value";
private static final String PROPERTY_NAME_COLUMN = "name";
private static final String PROPERTY_TYPE_COLUMN = "type";
private static final String DEFAULT_TYPE = "java.lang.String";

    /**
     * Removes the XOR mask from a string constant.
     */
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 110;
                    break;
                case 1:
                    key = 34;
                    break;
                case 2:
                    key = 83;
                    break;
                case 3:
                    key = 80;
                    break;
                default:
                    key = 32;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
