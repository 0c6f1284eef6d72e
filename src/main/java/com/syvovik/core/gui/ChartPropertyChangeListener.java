package com.syvovik.core.gui;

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
        boolean checkEnabled = AbstractElementPolicy.checkEnabled;
        String propertyName = event.getPropertyName();
        if (strings[2].equals(propertyName)) {
            RulerViewerComposite.updateRulerContents(this.owner, (AbstractElementPolicy)this.owner.mainViewer.getProperty(strings[2]), 1);
            if (!checkEnabled) {
                return;
            }
        }
        if (strings[0].equals(propertyName)) {
            RulerViewerComposite.updateRulerContents(this.owner, (AbstractElementPolicy)this.owner.mainViewer.getProperty(strings[0]), 8);
            if (!checkEnabled) {
                return;
            }
        }
        if (strings[1].equals(propertyName)) {
            RulerViewerComposite.setRulersEnabled(this.owner, (Boolean)this.owner.mainViewer.getProperty(strings[1]));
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
