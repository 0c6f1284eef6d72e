/*
 * Supplies tree content in which only a ReportDocument has children, namely its child list as an
 * array, while null or any other element yields an empty array. The roots are the input's
 * children, hasChildren tests for a non-empty array, and getParent always returns null, so the
 * viewer cannot walk upward.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportDocument;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

class ReportDocumentContentProvider implements ITreeContentProvider {

	final NumericPanel owner;

	ReportDocumentContentProvider(NumericPanel owner) {
		super();
		this.owner = owner;
	}

	public void inputChanged(Viewer viewer, Object oldInput,
			Object newInput) {
	}

	public void dispose() {

	}

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public boolean hasChildren(Object element) {
		if (getChildren(element).length > 0) {
			return true;
		}
		return false;
	}

	public Object getParent(Object element) {
		return null;
	}

	public Object[] getChildren(Object parentElement) {
		Object oa[] = new Object[0];
		if(parentElement==null){
			return oa;
		}
		if (parentElement instanceof ReportDocument) {
			return ((ReportDocument) parentElement).getChildren().toArray();
		}

		return oa;
	}

}
