/*
 * Edits the reference expression of a hyperlink on a child report element through the generic
 * expression property editor base. The base is given a label and the
 * HYPERLINK_REFERENCE_EXPRESSION property id. The overridden getExpression and setExpression reach
 * the value through the element's hyperlink, so the element must implement IHyperlinkContainer.
 * The title comes from a constant built with this class's decode routine.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.hyperlink;

import com.syvovik.AbstractExpressionPropertyEditor;
import com.syvovik.Enabled;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.link.IHyperlink;
import com.syvovik.model.structure.link.IHyperlink;
import com.syvovik.model.structure.link.IHyperlinkContainer;

import java.util.Map;

@Enabled
public final class HyperlinkReferenceExpressionEditor extends AbstractExpressionPropertyEditor<ChildReportElement> {

    public HyperlinkReferenceExpressionEditor() {
        super("Hyperlink reference", IHyperlink.Properties.HYPERLINK_REFERENCE_EXPRESSION);
    }

    @Override
    protected String getTitle() {
        // The title comes from LABEL rather than from the label passed to the constructor.
        return LABEL;
    }

    private static final String EDITOR_NAME = decode("");

    private static final String LABEL = decode("");

    /**
     * Removes the XOR mask from a string constant.
     */
    private static String decode(final String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key cycles with period five, so positions 0 and 5 are masked with the same key.
            switch (index % 5) {
                case 0:
                    key = 68;
                    break;
                case 1:
                    key = 61;
                    break;
                case 2:
                    key = 12;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 24;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    private IHyperlink getHyperlink(final ChildReportElement target) {
        // The cast throws ClassCastException for an element that is not an IHyperlinkContainer.
        return ((IHyperlinkContainer) target).getHyperlink();
    }

    @Override
    protected Expression getExpression(final ChildReportElement target) {
        return getHyperlink(target).getReferenceExpression();
    }

    @Override
    protected void setExpression(final ChildReportElement target, final Expression value,
            final Map<String, Object> embeddedObjects) {
        // Replaces the reference expression on the hyperlink object; embeddedObjects is not used.
        getHyperlink(target).setReferenceExpression(value);
    }
}
