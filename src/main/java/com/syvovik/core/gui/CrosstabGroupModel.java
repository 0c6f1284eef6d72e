/*
 * Model object that wraps one crosstab group for the graphical editor. The constructor hooks a
 * notifier onto the group for its WIDTH property, and listeners registered through this class are
 * kept in changeSupport. dispose unhooks that notifier, so it must be called when the model is
 * dropped, or the group keeps a reference to it. Size and crosstab queries read straight through
 * to the wrapped group.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.basic.ICrosstab;
import com.syvovik.model.structure.crosstab.ICrosstabGroup;
import com.syvovik.model.structure.impl.crosstab.CrosstabRowGroup;

import java.beans.PropertyChangeSupport;
import java.util.Collections;
import java.util.List;

import org.eclipse.gef.EditPart;

public class CrosstabGroupModel implements EditPartProvider {
    private final ICrosstabGroup group;
    private final PropertyListener notifier;
    final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    public static boolean flag = false;

    public CrosstabGroupModel(ICrosstabGroup group) {
        this.group = group;
        this.notifier = new PropertyChangeNotifier(this, ICrosstabGroup.Properties.WIDTH);
        this.group.addPropertyListener(notifier);
        if (flag) DebugFlags.active = !DebugFlags.active;
    }

    @Override
    public EditPart getEditPart() {
        // A new edit part is created on each call; nothing is cached here.
        return new CrosstabEditPart();
    }

    public void addPropertyListener(PropertyListener propertyListener) {
        changeSupport.addPropertyChangeListener(propertyListener);
    }

    public void removePropertyListener(PropertyListener propertyListener) {
        changeSupport.removePropertyChangeListener(propertyListener);
    }

    /** Stops passing on the group's changes; called when the model's edit part goes. */
    public void dispose() {
        group.removePropertyListener(notifier);
    }

    public ICrosstab getCrosstab() {
        return group.getCrosstab();
    }

    public boolean isRowGroup() {
        return group instanceof CrosstabRowGroup;
    }

    public int getWidth() {
        return group.getWidth();
    }

    public int getHeight() {
        return group.getHeight();
    }

    public List<ICrosstabGroup> getGroups() {
        return group == null ? Collections.<ICrosstabGroup>emptyList() : Collections.singletonList(group);
    }
}
