package com.syvovik.core.gui;

import com.syvovik.model.structure.enums.TabStopAlignment;
import com.syvovik.model.structure.impl.Paragraph;
import com.syvovik.model.structure.impl.TabStop;

import java.util.ArrayList;
import java.util.List;

/**
 * Utilities to compute the tab stops of a paragraph.
 */
public final class TabStopUtils {
    /**
     * Returns an array of tab stops.
     * @param paragraph paragraph from which the tab stops must be taken
     * @param startLocation starting location of the text
     * @return an array of tab stops
     */
    public static TabStop[] getTabStops(Paragraph paragraph, float startLocation) {
        List<TabStop> tabStops = new ArrayList<>();
        TabStop lastTabStop = new TabStop();

        TabStop[] content = paragraph.getTabStopList().isUnset() ? new TabStop[0] : paragraph.getTabStopList().getValue();

        if(content != null && content.length > 0) {
            for(int temp = 0; temp < content.length; ++temp) {
                TabStop tabStop = content[temp];
                lastTabStop = tabStop;
                if(tabStop.getPosition() <= startLocation) {
                    tabStops.add(tabStop);
                }
            }
        }

        // Adds default tab stops after the last one up to the start location
        while(lastTabStop.getPosition() + paragraph.getDefaultTabInterval().intValue() <= startLocation) {
            lastTabStop = new TabStop((lastTabStop.getPosition() / paragraph.getDefaultTabInterval().intValue() + 1) * paragraph.getDefaultTabInterval().intValue(),
                    TabStopAlignment.LEFT);
            tabStops.add(lastTabStop);
        }
        return tabStops.toArray(new TabStop[tabStops.size()]);
    }

    /**
     * Returns the position from which the next painting must continue
     * @param tabStop tab stop
     * @param width width of the partially rendered element
     * @return an integer
     */
    public static int getAlignedPosition(TabStop tabStop, float width) {
        int result = (int)width;
        if(tabStop != null) {
            switch(tabStop.getAlignment()) {
                case RIGHT:
                    result = tabStop.getPosition();
                    break;
                case CENTER:
                    result = (int)(tabStop.getPosition() + width / 2.0f);
                    break;
                default:
                    result = (int)(tabStop.getPosition() + width);
                    break;
            }
        }
        return result;
    }

    /**
     * Returns the start of the next painting
     * @param tabStop tab stop
     * @param width width of to-be-painted block
     * @return an integer
     */
    public static int getAlignedStart(TabStop tabStop, float width) {
        int result = 0;
        if(tabStop != null) {
            switch(tabStop.getAlignment()) {
                case RIGHT:
                    result = (int)(tabStop.getPosition() - width);
                    break;
                case CENTER:
                    result = (int)(tabStop.getPosition() - width / 2.0f);
                    break;
                default:
                    result = tabStop.getPosition();
                    break;
            }
        }
        return result;
    }

    /**
     * Returns the offset to be applied to the rendering rectangle before
     * painting.
     * @param tabStop current next tab stop
     * @param width current width of the rectangle to be displayed at the
     * next tab stop
     * @return the width for right and center tab stops, else the position
     * of the tab stop
     */
    public static float getAlignedOffset(TabStop tabStop, float width) {
        float result = width;
        if(tabStop != null) {
            switch(tabStop.getAlignment()) {
                case RIGHT:
                    result = width;
                    break;
                case CENTER:
                    result = width;
                    break;
                default:
                    result = tabStop.getPosition();
                    break;
            }
        }
        return result;
    }

    /**
     * Returns the next tab stop satisfying the provided position.
     * @param paragraph paragraph to use
     * @param startLocation start location in the abscissa of text by default
     * @param position desired position
     * @return the first tab stop that is past the provided position.
     * This method always returns a tab stop.
     */
    public static TabStop findNextTabStop(Paragraph paragraph, float startLocation, float position) {
        TabStop result = null;
        TabStop[] tabStops = getTabStops(paragraph, startLocation);
        int temp = 0;
        for(temp = 0; temp < tabStops.length; ++temp) {
            TabStop tabStop = tabStops[temp];
            if(tabStop.getPosition() > position) {
                result = tabStop;
                break;
            }
        }
        if(temp == tabStops.length) {
            result = new TabStop();
            result.setPosition(((int) (position / paragraph.getDefaultTabInterval().intValue()) + 1) * paragraph.getDefaultTabInterval().intValue());
        }
        return result;
    }

    /**
     * Returns the first tab stop in this paragraph
     * @param paragraph processed paragraph
     * @param startLocation start location at the text abscissa
     * @return the first tab stop that can be found.
     */
    public static TabStop getFirstTabStop(Paragraph paragraph, float startLocation) {
        TabStop result = new TabStop();
        TabStop[] tabStops = getTabStops(paragraph, startLocation);
        if (tabStops.length > 0)
            result = tabStops[0];
        return result;
    }

    /**
     * Finds the previous tab stop having a location
     * smaller than the provided position.
     * @param paragraph paragraph to use as a base
     * @param position finds a tab stop before this position
     * @return the closest tab stop smaller than the provided position.
     */
    public static TabStop findPreviousTabStop(Paragraph paragraph, float position) {
        TabStop result = new TabStop();
        TabStop[] tabStops = getTabStops(paragraph, position);
        int temp = tabStops.length - 1;
        for(; temp >= 0; --temp) {
            TabStop tabStop = tabStops[temp];
            if(tabStop.getPosition() < position)  {
                result = tabStop;
                break;
            }
        }
        if(temp < 0) {
            result.setPosition((int)position);
        }
        return result;
    }

    private TabStopUtils() {
        // Utility
    }
}
