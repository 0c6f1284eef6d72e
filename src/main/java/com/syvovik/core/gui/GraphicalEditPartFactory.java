package com.syvovik.core.gui;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.rulers.RulerProvider;

/**
 * Factory for report element editparts.
 */
public class GraphicalEditPartFactory implements EditPartFactory {
    /**
     * Viewer instance to use.
     */
    protected GraphicalViewer viewer;

    /**
     * Creates new editpart factory.
     * @param viewer viewer to use
     */
    public GraphicalEditPartFactory(final GraphicalViewer viewer) {
        this.viewer = viewer;
    }

    /**
     * {@inheritDoc}
     */
    public EditPart createEditPart(final EditPart context, final Object model) {
        EditPart part = null;
        if (isSpecialObject(model)) {
            part = createSpecialPart(model);
        } else if (model != null) {
            part = createDefaultPart(model);
        }
        return part;
    }

    /**
     * Creates editpart for a special object.
     * @return newly created editpart
     */
    protected ReportEditPart createSpecialPart(final Object context) {
        return new SpecialModelEditPart(context);
    }

    /**
     * Creates default editpart for the element.
     * @return default editpart for the element
     */
    protected EditPart createDefaultPart(final Object model) {
        return new DefaultEditPart(model);
    }

    /**
     * Returns target model of the first viewer property.
     * @return target model, or null if the property is not set
     */
    protected Object getFirstPropertyValue() {
        Object value = null;
        AbstractElementPolicy policy =
            (AbstractElementPolicy) viewer.getProperty(RulerProvider.PROPERTY_VERTICAL_RULER);
        if (policy != null) {
            value = policy.getTargetModel();
        }
        return value;
    }

    /**
     * Returns target model of the second viewer property.
     * @return target model, or null if the property is not set
     */
    protected Object getSecondPropertyValue() {
        Object value = null;
        AbstractElementPolicy policy =
            (AbstractElementPolicy) viewer.getProperty(RulerProvider.PROPERTY_HORIZONTAL_RULER);
        if (policy != null) {
            value = policy.getTargetModel();
        }
        return value;
    }

    /**
     * Returns if model argument is special object. If it is, during
     * editpart creation it will issue
     * {@link #createSpecialPart(Object)} call.
     * @param model model to check
     * @return if model argument is special object
     */
    protected boolean isSpecialObject(final Object model) {
        boolean isSpecial = false;
        if (model != null) {
            isSpecial = model == getFirstPropertyValue()
                ||  model == getSecondPropertyValue();
        }
        return isSpecial;
    }

    private static final String[] strings;

    static {
        // Each entry is XOR-decoded with a repeating five-value key.
        String[] encoded = {"", ""};
        strings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int position = 0; position < chars.length; position++) {
                int key;
                switch (position % 5) {
                    case 0:
                        key = 41;
                        break;
                    case 1:
                        key = 19;
                        break;
                    case 2:
                        key = 76;
                        break;
                    case 3:
                        key = 76;
                        break;
                    default:
                        key = 27;
                        break;
                }
                chars[position] = (char) (chars[position] ^ key);
            }
            strings[index] = new String(chars).intern();
        }
    }

}
