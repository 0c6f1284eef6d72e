/*
 * Undoable command that moves a list of elements into a new element group and moves them back
 * again. The constructor takes the container from the first element's parent, creates the group
 * for that container and its report, and records each element's current index in that container.
 * Execute moves each element from the container into the group and then adds the group. Undo
 * empties the group, removes it, and reinserts the elements at their recorded positions in
 * ascending index order.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IElementGroup;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.impl.ElementGroup;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.commands.Command;

public final class GroupElementsCommand extends Command {
    private final List<ChildReportElement> elements;
    private final IElementGroup group;
    private final IReportElementContainer container;
    /**
     * Holds each element's index as it stood when the command was built. Undo restores positions
     * from these values, not from anything captured during execute.
     */
    private final Map<ReportElement, Integer> originalIndexes = new Hashtable();
    private static final String label;

    static {
        // Decode the obfuscated string constant
        char[] cArr = "".toCharArray();
        for (int i = 0; i < cArr.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 125;
                    break;
                case 1:
                    key = 4;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 83;
                    break;
                default:
                    key = 27;
                    break;
            }
            cArr[i] = (char) (cArr[i] ^ key);
        }
        label = new String(cArr).intern();
    }

    public GroupElementsCommand(List<ChildReportElement> elements) {
        super(label);
        this.elements = elements;
        // The list must be non-empty: get(0) throws on an empty list. Every element's index is
        // looked up in this first element's parent.
        this.container = elements.get(0).getParent();
        this.group = new ElementGroup(this.container, this.container.getReport());
        for (ChildReportElement element : this.elements) {
            this.originalIndexes.put(element, Integer.valueOf(this.container.indexOf(element)));
        }
    }

    public void execute() {
        for (ChildReportElement element : this.elements) {
            this.container.removeElement(element);
            this.group.addElement(element);
        }
        // The group is added through addElement, not inserted at any of the elements' former
        // positions.
        this.container.addElement(this.group);
    }

    public void undo() {
        for (ChildReportElement element : this.elements) {
            this.group.removeElement(element);
        }
        this.container.removeElement(this.group);
        List<ChildReportElement> byIndex = new ArrayList<ChildReportElement>(this.elements);
        // Ascending order makes each insert land at its recorded slot. For example, elements
        // recorded at 1 and 3 are inserted at 1 first, so the insert at 3 already counts the
        // restored element. Inserting the higher index first could place it wrongly or past the
        // end.
        byIndex.sort(Comparator.comparing(this.originalIndexes::get));
        for (ChildReportElement element2 : byIndex) {
            this.container.insertElement(element2, this.originalIndexes.get(element2).intValue());
        }
    }
}
