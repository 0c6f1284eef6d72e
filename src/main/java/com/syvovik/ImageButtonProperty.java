package com.syvovik;

import com.syvovik.core.gui.ColorUtil;
import com.syvovik.core.gui.eclipse.view.properties.WidgetFactory;
import com.syvovik.model.structure.ReportElement;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Abstract base class for button property editors that display an icon.
 * 
 * @param <EL>
 *            type of the properties report element
 */
public abstract class ImageButtonProperty<EL extends ReportElement> extends AbstractReportEditor<EL, Integer> {

    private Button button;

    /** masked label text, decoded on class initialization */
    private static final String LABEL_TEXT = decode("");

    /**
     * constructor
     * 
     * @param descriptionKey
     *            see higher class.
     * @param options
     *            see higher class
     */
    public ImageButtonProperty(String descriptionKey, Enum<?> options) {
        super(descriptionKey, options);
    }

    @Override
    public final Control createControl(Composite parent) {
        button = WidgetFactory.createRadioButton(parent);
        button.addSelectionListener(new ColorSelectionAdapter(this, parent));
        return button;
    }

    @Override
    protected final void showValue(Integer icon) {
        Image image = ColorUtil.getImage(button.getDisplay(), icon);
        button.setImage(image);
    }

    @Override
    protected String getDescription() {
        return LABEL_TEXT;
    }

    /** reverses the character masking of a stored text */
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
            case 0:
                mask = 73;
                break;
            case 1:
                mask = 19;
                break;
            case 2:
                mask = 82;
                break;
            case 3:
                mask = 101;
                break;
            default:
                mask = 115;
                break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
