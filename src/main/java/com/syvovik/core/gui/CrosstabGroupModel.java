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
    final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    public static boolean flag = false;

    public CrosstabGroupModel(ICrosstabGroup group) {
        this.group = group;
        this.group.addPropertyListener(new PropertyChangeNotifier(this, ICrosstabGroup.Properties.WIDTH));
        if (flag) DebugFlags.active = !DebugFlags.active;
    }

    @Override
    public EditPart getEditPart() {
        return new CrosstabEditPart();
    }

    public void addPropertyListener(PropertyListener propertyListener) {
        changeSupport.addPropertyChangeListener(propertyListener);
    }

    public void removePropertyListener(PropertyListener propertyListener) {
        changeSupport.removePropertyChangeListener(propertyListener);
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
