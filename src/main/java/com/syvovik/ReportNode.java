/*
 * Represents a named report node with a display label and a required flag, and filters its child
 * items against report elements the same way FilterGroup does. Identity rests on the id alone:
 * equals and hashCode both use getId(), so nodes with the same id act as the same key in sets and
 * maps. Sorting puts required nodes before optional ones and orders each part by label.
 */
package com.syvovik;

import com.syvovik.model.structure.ReportElement;

import java.util.Collection;
import java.util.LinkedList;

public final class ReportNode extends Flags implements Comparable<ReportNode> {
    private final boolean required;
    private final String label;

    public ReportNode(String name, String label, boolean required) {
        super(name);
        this.label = label;
        this.required = required;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean hasMatches(Collection<ReportElement> elements) {
        Collection<FilterItem> filterItems = filterChildren(elements);
        return filterItems.size() > 0 ? true : false;
    }

    /**
     * returns the collection of filterItems matching the elements passed in
     */
    @Override
    public Collection<FilterItem> filterChildren(Collection<ReportElement> elements) {
        Collection<FilterItem> filterItems = new LinkedList<FilterItem>();
        for (FilterItem item : getChildren()) {
            if (item instanceof FilterEntry) {
                FilterEntry child = (FilterEntry) item;
                // Disabled entries count only when exactly one element is passed; for zero or
                // several elements they are skipped.
                if (elements.size() != 1 && !child.isEnabled()) {
                    continue;
                }
                if (FilterUtils.matchesAll(child, elements)) {
                    filterItems.add(item);
                }
            }
            if (item instanceof FilterGroup) {
                FilterGroup elementGroup = (FilterGroup) item;
                Collection<FilterItem> subItems = elementGroup.filterChildren(elements);
                // Matching sub-groups are added as fresh copies that hold only their matching
                // items, so this node's own tree is left unchanged.
                if (!subItems.isEmpty()) {
                    FilterGroup newGroup = new FilterGroup(elementGroup);
                    for (FilterItem subItem : subItems) {
                        newGroup.addChild(subItem);
                    }
                    filterItems.add(newGroup);
                }
            }
        }
        return filterItems;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ReportNode) {
            ReportNode chkNode = (ReportNode) object;
            return getId().equals(chkNode.getId());
        }
        return false;
    }

    @Override
    public int compareTo(ReportNode o) {
        // For example, a required "Total" against an optional "Amount" gives -1 despite label
        // order, while two optional nodes "B" and "A" get a positive result from label comparison.
        // Labels must be non-null here.
        if (o.getId().equals(getId())) {
            return 0;
        }
        if (this.isRequired() && !o.isRequired()) {
            return -1;
        }
        if (!this.isRequired() && o.isRequired()) {
            return 1;
        }
        return getLabel().compareTo(o.getLabel());
    }

}
