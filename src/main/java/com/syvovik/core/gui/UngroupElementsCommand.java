/*
 * Undoable command that moves a list of elements out of their group into the group's parent
 * container and then removes the group. The constructor takes the group from the first element's
 * parent and records the group's index in its container. Execute inserts the elements at
 * consecutive indexes from that slot, in list order, then removes the group. Undo puts the
 * elements back into the group and reinserts the group at the recorded index.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IElementGroup;
import com.syvovik.model.structure.IReportElementContainer;

import java.util.List;

import org.eclipse.gef.commands.Command;

public final class UngroupElementsCommand extends Command {
    private final List<ChildReportElement> elements;
    private final IElementGroup group;
    private final int insertIndex;
    private IReportElementContainer container;
    private static final String label;

    static {
        // Decode the obfuscated string constant
        char[] cArr = "".toCharArray();
        for (int i = 0; i < cArr.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 30;
                    break;
                case 1:
                    key = 120;
                    break;
                case 2:
                    key = 1;
                    break;
                case 3:
                    key = 109;
                    break;
                default:
                    key = 2;
                    break;
            }
            cArr[i] = (char) (cArr[i] ^ key);
        }
        label = new String(cArr).intern();
    }

    public UngroupElementsCommand(List<ChildReportElement> elements) {
        super(label);
        this.elements = elements;
        this.group = (IElementGroup) elements.get(0).getParent();
        this.container = (IReportElementContainer) this.group.getParentContainer();
        // Captured once at construction, so every execute and undo uses the group's original slot.
        this.insertIndex = this.container.indexOf(this.group);
    }

    public void execute() {
        // The container is read from the group again here, while undo uses the field captured at
        // construction.
        IReportElementContainer container = (IReportElementContainer) this.group.getParentContainer();
        int index = this.insertIndex;
        for (ChildReportElement element : this.elements) {
            this.group.removeElement(element);
            // Post-increment keeps list order. With insertIndex 2 and three elements, they land at
            // 2, 3 and 4, pushing the group to 5 before it is removed.
            int i = index;
            index++;
            container.insertElement(element, i);
        }
        container.removeElement(this.group);
    }

    public void undo() {
        for (ChildReportElement element : this.elements) {
            this.container.removeElement(element);
            this.group.addElement(element);
        }
        // The elements are already out of the container, so the recorded index again points at the
        // group's former slot.
        this.container.insertElement(this.group, this.insertIndex);
    }
}
