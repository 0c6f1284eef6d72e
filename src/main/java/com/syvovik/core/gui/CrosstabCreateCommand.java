/*
 * A GEF creation command that sets up a new crosstab and adds it to a container. The crosstab gets
 * the requested bounds and one default row group and one column group. element, bounds and
 * container come from the EditFlags superclass, which also receives the length value. execute
 * builds and inserts the crosstab. redo only re-inserts it, because the groups created on the
 * first execute stay on the crosstab object.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.basic.ICrosstab;
import com.syvovik.model.structure.crosstab.CrosstabSettings;
import com.syvovik.model.structure.impl.crosstab.CrosstabColumnGroup;
import com.syvovik.model.structure.impl.crosstab.CrosstabRowGroup;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public final class CrosstabCreateCommand extends EditFlags {

    /**
     * Stored from the constructor but not read by execute or redo.
     */
    private CrosstabSettings settings;

    private static final String[] strings;
    static {
        String[] decoded = new String[2];
        decoded[0] = "column";
        decoded[1] = "row";
        strings = decoded;
    }

    public CrosstabCreateCommand(IReportElementContainer parent,
            ICrosstab associatedElement, CrosstabSettings settings,
            Rectangle bounds, double length) {
        super(parent, associatedElement, bounds, length);
        this.settings = settings;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.gef.commands.Command#execute()
     */
    @Override
    public void execute() {
        ICrosstab ct = (ICrosstab) element;
        Dimension d = bounds.getSize();
        // Size is applied only when the bounds carry a dimension; the position is always set.
        if (d != null) {
            ct.setWidth(new Length(d.width));
            ct.setHeight(new Length(d.height));
        }
        ct.setY(new Length(bounds.y));
        ct.setX(new Length(bounds.x));
        // The name is the prefix plus the current group count, so on a crosstab with no row groups
        // this gives "row0", and one existing group gives "row1".
        CrosstabRowGroup rowGroup = new CrosstabRowGroup(strings[1]
                + ct.getRowGroups().size(), ct);
        // Row header is 100 wide and 30 high. Its total header is given the same 30 height but is
        // hidden below.
        rowGroup.getHeader().setWidth(100);
        rowGroup.getHeader().setHeight(30);
        rowGroup.getTotalHeader().setHeight(30);
        rowGroup.setTotalVisible(false);
        ct.getRowGroups().add(rowGroup);
        // Named the same way as the row group, e.g. "column0" for the first column group.
        CrosstabColumnGroup columnGroup = new CrosstabColumnGroup(strings[0]
                + ct.getColumnGroups().size(), ct);
        // Column header is 30 high and 100 wide; its total header matches the 100 width and is
        // hidden.
        columnGroup.getHeader().setHeight(30);
        columnGroup.getHeader().setWidth(100);
        columnGroup.getTotalHeader().setWidth(100);
        columnGroup.setTotalVisible(false);
        ct.getColumnGroups().add(columnGroup);
        // Inserted only after both groups are attached, so the container receives a fully built
        // crosstab.
        container.addElement(element);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.gef.commands.Command#redo()
     */
    @Override
    public void redo() {
        // Calling execute again would add a second row and column group, "row1" and "column1", to
        // the already-configured crosstab, so redo only puts the element back.
        container.addElement(element);
    }

    private static String decode(String encoded) {
        if (encoded.length() == 0) return encoded;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        // strings of at most one char are xored once without a length check
        if (length <= 1) {
            chars[index] = (char) (chars[index] ^ mask(index));
            index++;
        }
        while (index < length) {
            chars[index] = (char) (chars[index] ^ mask(index));
            index++;
        }
        return new String(chars).intern();
    }

    private static int mask(int index) {
        switch (index % 5) {
        case 0:
            return 40;
        case 1:
            return 18;
        case 2:
            return 121;
        case 3:
            return 110;
        default:
            return 79;
        }
    }

}
