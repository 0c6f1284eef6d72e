/*
 * Edits a child element's position type through a two-column layout with a label and a combo box.
 * The combo lists three PositionType constants by their display text. On selection, the chosen
 * text is mapped back through PositionType.fromText and passed to updateValue. applyValue shows a
 * model value by setting the combo text to that constant's text. getValue and setValue delegate to
 * the element.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.common;

import com.syvovik.core.gui.eclipse.view.properties.BasePropertyEditor;
import com.syvovik.core.gui.eclipse.view.properties.WidgetFactory;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.PositionType;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class PositionTypeProperty extends BasePropertyEditor<ChildReportElement, PositionType> {
    /**
     * Assigned in createControl. applyValue before that throws NullPointerException.
     */
    Combo positionCombo;
    private static final String[] STRINGS;

    static {
        // Decodes the XOR-obfuscated string constants.
        String[] encoded = {"", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // Five-step key cycle. For example, i = 2 gives key 106, and i = 5 wraps to 5 % 5
                // = 0 and key 109.
                switch (i % 5) {
                    case 0:
                        key = 109;
                        break;
                    case 1:
                        key = 65;
                        break;
                    case 2:
                        key = 106;
                        break;
                    case 3:
                        key = 108;
                        break;
                    default:
                        key = 75;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            decoded[n] = new String(chars).intern();
        }
        STRINGS = decoded;
    }

    public PositionTypeProperty() {
        super("Position type", 67);
    }

    @Override
    public Control createControl(Composite parent) {
        Composite container = new Composite(parent, SWT.NONE);
        // Two equal-width columns place the label and the combo side by side.
        container.setLayout(new GridLayout(2, true));
        WidgetFactory.createLabel(container, "Position type");
        positionCombo = WidgetFactory.createCombo(container);
        // Only FLOAT, FIX_RELATIVE_TO_TOP and FIX_RELATIVE_TO_BOTTOM are offered, in that order.
        // The item texts must match what PositionType.fromText accepts, or the round trip in the
        // listener breaks.
        positionCombo.setItems(new String[]{PositionType.FLOAT.getText(), PositionType.FIX_RELATIVE_TO_TOP.getText(), PositionType.FIX_RELATIVE_TO_BOTTOM.getText()});
        // Registered as a selection listener rather than a modify listener, so setting the combo
        // text in applyValue does not go through this handler.
        positionCombo.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent selectionEvent) {
                PositionTypeProperty.this.updateValue(PositionType.fromText(PositionTypeProperty.this.positionCombo.getText()));
            }
        });
        return container;
    }

    @Override
    public PositionType getValue(ChildReportElement element) {
        return element.getPositionType();
    }

    @Override
    public void setValue(ChildReportElement element, PositionType value, Map<String, Object> map) {
        element.setPositionType(value);
    }

    /**
     * A null value throws NullPointerException on e.getText().
     */
    @Override
    public void applyValue(PositionType e) {
        positionCombo.setText(e.getText());
    }

    /**
     * Left empty. The combo and its listener go away when SWT disposes the parent.
     */
    @Override
    public void deactivate() {
    }
}
