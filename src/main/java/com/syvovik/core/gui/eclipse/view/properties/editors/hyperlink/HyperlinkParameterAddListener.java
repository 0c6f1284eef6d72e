/*
 * Responds to the add button by appending one new hyperlink parameter whose name no existing row
 * uses yet. It copies the table's current input list and builds candidate names from a fixed
 * prefix plus a per-listener rising index. It asks the editor's hasParameter whether each
 * candidate is taken, and once a free name is found it hands the enlarged list to the editor
 * through updateValue and then applyValue.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.hyperlink;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.impl.HyperlinkParameterImpl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class HyperlinkParameterAddListener extends SelectionAdapter {

	private static final String NEW_PARAMETER_PREFIX = decode("");
	/**
	 * Next suffix to try, kept across clicks on the same listener: after suffixes 1 and 2 have
	 * been handed out, the next click starts at 3.
	 */
	private int nextIndex = 1;

	final HyperlinkParametersEditor editor;

	HyperlinkParameterAddListener(HyperlinkParametersEditor editor) {
		super();
		this.editor = editor;
	}

    public void widgetSelected(SelectionEvent e) {
        int counter = HyperlinkParametersEditor.counter;
        // The viewer's input is copied so that the list the viewer shows is not changed before the
        // editor receives the new one.
        List currentList = new ArrayList((List)editor.tableViewer.getInput());
        HyperlinkParameterImpl parameter = new HyperlinkParameterImpl();
        String newParameterName = NEW_PARAMETER_PREFIX + nextIndex++;
        // When counter is zero the first candidate is tested at once; each taken name makes the
        // loop build the next candidate, so if prefix+1 exists, prefix+2 is tried.
        boolean checkName = counter == 0;
        // Generate names until one is not used yet
        while(true) {
            if(checkName) {
                if(!editor.hasParameter(currentList, newParameterName)) {
                    parameter.setName(newParameterName);
                    // A new parameter starts with a String-typed expression and blank expression
                    // text.
                    parameter.setExpression(new JasperExpression(String.class.getName(), ""));
                    currentList.add(parameter);
                    // updateValue is called first; applyValue then sets the new list as the
                    // viewer's input and refreshes it.
                    editor.updateValue(currentList);
                    editor.applyValue(currentList);
                    if(DebugFlags.enabled) {
                        counter++;
                        HyperlinkParametersEditor.counter = counter;
                    }
                    return;
                }
                checkName = false;
                continue;
            }
            newParameterName = NEW_PARAMETER_PREFIX + nextIndex++;
            checkName = true;
        }
    }

    /**
     * Removes the XOR mask from a string constant.
     */
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key repeats every five characters: index 7 gives 7 % 5 = 2 and uses the third
            // key, and positions 0 and 4 share the same key.
            switch (index % 5) {
                case 0:
                    key = 1;
                    break;
                case 1:
                    key = 55;
                    break;
                case 2:
                    key = 99;
                    break;
                case 3:
                    key = 30;
                    break;
                default:
                    key = 1;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // The result is interned, so equal results share one instance.
        return new String(chars).intern();
    }
}
