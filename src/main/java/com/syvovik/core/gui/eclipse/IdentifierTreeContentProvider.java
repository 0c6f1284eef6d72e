/*
 * Supplies a tree of identifiers. A report template shows its main data set's fields, variables,
 * groups and reporting scope collections, followed by its sub data sets; a data set shows its own
 * four collections; and each collection shows its identifiers. inputChanged moves the identifier
 * listener and the template listener from the old input to the new one, so that identifier changes
 * and structural template changes lead to one merged asynchronous refresh through
 * IdentifierChangeListener. The viewer and refreshPending fields are shared with that listener and
 * with ViewerRefreshTask.
 */
package com.syvovik.core.gui.eclipse;

import com.syvovik.model.data.IDataSet;
import com.syvovik.model.structure.IdentifierCollection;
import com.syvovik.model.structure.IdentifierCollections;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.ReportTemplateListenerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class IdentifierTreeContentProvider implements ITreeContentProvider {
    /**
     * True while a refresh is posted but has not yet run; read and written by
     * IdentifierChangeListener and ViewerRefreshTask.
     */
    boolean refreshPending = false;
    /**
     * Listeners are attached only after this is assigned in inputChanged.
     */
    Viewer viewer;
    private final IdentifierChangeListener listener = new IdentifierChangeListener(this);
    /** A data set added or replaced: listen to its identifiers too and show it. */
    private final ReportTemplateListenerAdapter templateListener = new ReportTemplateListenerAdapter() {
        @Override
        public void templateChanged(ReportTemplate template, boolean structureChange) {
            // Only structural changes walk the data sets again, so that a newly added sub data set
            // gets the identifier listener before a refresh is requested.
            if (structureChange) {
                addListeners(template);
                listener.refreshView();
            }
        }
    };
    public static int requestCount;

    @Override
    public Object[] getChildren(Object element) {
        // Templates and data sets are handled as IdentifierCollections first; anything that is not
        // a collection, such as a single identifier, is a leaf.
        if (element instanceof IdentifierCollections)
            return collectChildren((IdentifierCollections) element);
        else if (element instanceof IdentifierCollection)
            return ((IdentifierCollection) element).getIdentifiers().toArray();
        else return new Object[] {};
    }

    @Override
    public Object[] getElements(Object inputElement) {
        // just delegate to getChildren()
        return getChildren(inputElement);
    }

    @Override
    public Object getParent(Object element) {
        return null;
    }

    @Override
    public boolean hasChildren(Object e) {
        // Builds the full child array only to test its length; templates and data sets always have
        // at least four children, while an empty collection shows no expand arrow.
        return getChildren(e).length > 0;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void inputChanged(Viewer theViewer, Object oldInput, Object newInput) {
        // The viewer is stored before listeners are attached, because a listener reads it on the
        // first event.
        viewer = theViewer;
        if (oldInput != null)
            removeListeners(oldInput);
        if (newInput != null)
            addListeners(newInput);
    }

    private Object[] collectChildren(IdentifierCollections units) {
        Collection<Object> children = new ArrayList<Object>();
        if (units instanceof ReportTemplate) {
            ReportTemplate template = (ReportTemplate) units;
            IDataSet dataset = template.getMainDataSet();
            children.add(dataset.getFields());
            children.add(dataset.getVariables());
            children.add(dataset.getGroups());
            children.add(dataset.getReportingScope());
            // Example: a template with two sub data sets yields six children, the four collections
            // followed by both sets.
            if (((ReportTemplate) units).getSubDataSets().size() > 0)
                children.addAll(((ReportTemplate) units).getSubDataSets());
        } else {
            // Any IdentifierCollections other than a template must be an IDataSet, or this cast
            // fails.
            IDataSet dataset = (IDataSet) units;
            children.add(dataset.getFields());
            children.add(dataset.getVariables());
            children.add(dataset.getGroups());
            children.add(dataset.getReportingScope());
        }
        return children.toArray();
    }

    private void addListeners(Object newInput) {
		if (newInput instanceof ReportTemplate) {
			ReportTemplate template = (ReportTemplate) newInput;
			template.addChangeListener(templateListener);
			addSetListeners(template.getMainDataSet());

			Iterator<IDataSet> i = template.getSubDataSets().iterator();
			while (i.hasNext()) {
				IDataSet ic = i.next();
				addSetListeners(ic);
			}
		} else
			addSetListeners((IDataSet) newInput);
    }

    private void addSetListeners(IDataSet set) {
        set.getFields().addIdentifierListener(listener);
        set.getVariables().addIdentifierListener(listener);
        set.getReportingScope().addIdentifierListener(listener);
        set.getGroups().addIdentifierListener(listener);
    }

    private void removeListeners(Object oldInput) {
		if (oldInput instanceof ReportTemplate) {
			ReportTemplate template = (ReportTemplate) oldInput;
			template.removeChangeListener(templateListener);
			removeSetListeners(template.getMainDataSet());
			Iterator<IDataSet> i = template.getSubDataSets().iterator();
			while (i.hasNext()) {
				IDataSet dataset = i.next();
				removeSetListeners(dataset);
			}
		} else
			removeSetListeners((IDataSet) oldInput);
    }

    private void removeSetListeners(IDataSet set) {
        set.getFields().removeIdentifierListener(listener);
        set.getVariables().removeIdentifierListener(listener);
        set.getReportingScope().removeIdentifierListener(listener);
        set.getGroups().removeIdentifierListener(listener);
    }
}
