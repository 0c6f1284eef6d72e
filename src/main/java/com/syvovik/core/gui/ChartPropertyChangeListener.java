/*
 * Keeps a ruler viewer composite in step with the ruler properties of its main graphical viewer.
 * For each property change it compares the event's property name with the horizontal ruler,
 * vertical ruler and ruler visibility keys. It reads the current value back from the viewer
 * instead of taking it from the event, then passes that value to the owner's ruler-content update
 * or enable method.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.rulers.RulerProvider;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ChartPropertyChangeListener implements PropertyChangeListener {
    final RulerViewerComposite owner;

    /**
     * Creates an instance of ChartPropertyChangeListener.
     */
    ChartPropertyChangeListener(RulerViewerComposite owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // The flag is read once per event. When it is false, handling stops right after a matching
        // horizontal or vertical branch; when it is true, the later names are still compared.
        boolean checkEnabled = AbstractElementPolicy.checkEnabled;
        String propertyName = event.getPropertyName();
        if (RulerProvider.PROPERTY_HORIZONTAL_RULER.equals(propertyName)) {
            // The viewer property is cast to AbstractElementPolicy, so a value of any other type
            // fails with ClassCastException. This branch passes the constant 1, and the vertical
            // branch passes 8.
            this.owner.updateRulerContents((AbstractElementPolicy)this.owner.mainViewer.getProperty(RulerProvider.PROPERTY_HORIZONTAL_RULER), 1);
            if (!checkEnabled) {
                return;
            }
        }
        if (RulerProvider.PROPERTY_VERTICAL_RULER.equals(propertyName)) {
            this.owner.updateRulerContents((AbstractElementPolicy)this.owner.mainViewer.getProperty(RulerProvider.PROPERTY_VERTICAL_RULER), 8);
            if (!checkEnabled) {
                return;
            }
        }
        if (RulerProvider.PROPERTY_RULER_VISIBILITY.equals(propertyName)) {
            // The visibility value comes from the viewer property and is cast to Boolean before it
            // is handed to the owner.
            this.owner.setRulersEnabled((Boolean)this.owner.mainViewer.getProperty(RulerProvider.PROPERTY_RULER_VISIBILITY));
        }
    }

    private static final String[] strings;

    static {
        String[] decodedStrings = new String[3];
        String[] encodedStrings = { "", "", "" };
        for (int index = 0; index < encodedStrings.length; index++) {
            char[] decodedChars = encodedStrings[index].toCharArray();
            int position = 0;
            // XOR each character with a five-value key; the first character is always processed
            while (position < decodedChars.length) {
                int key;
                switch (position % 5) {
                    case 0:
                        key = 116;
                        break;
                    case 1:
                        key = 84;
                        break;
                    case 2:
                        key = 93;
                        break;
                    case 3:
                        key = 40;
                        break;
                    default:
                        key = 3;
                        break;
                }
                decodedChars[position] = (char)(decodedChars[position] ^ key);
                position++;
            }
            final String internedString = new String(decodedChars).intern();
            decodedStrings[index] = internedString;
        }
        strings = decodedStrings;
    }
}
