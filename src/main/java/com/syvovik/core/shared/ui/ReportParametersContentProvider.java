/*
 * Supplies a JFace viewer with report parameters and labels them. A Collection, whether given as
 * input or as an element, is turned into an array of its items, and anything else yields no
 * children. Each item is drawn as an IReportParameter: its icon depends on whether it has a
 * parent, and its label joins its name and value class name.
 */
package com.syvovik.core.shared.ui;

import com.syvovik.core.ImageKey;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.IReportParameter;

import java.util.Collection;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

/**
 * Fournisseur de contenu pour les paramètres de rapport
 * 
 */
public class ReportParametersContentProvider extends LabelProvider implements ITreeContentProvider {

	@Override
	public Object[] getChildren(Object inputElement) {
		if (inputElement == null) {
			return EMPTY_ARRAY;
		}

		if (inputElement instanceof Collection) {
			return ((Collection<?>) inputElement).toArray();
		}

		return EMPTY_ARRAY;
	}

	@Override
	public Object getParent(Object element) {
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
		// This is true only for a non-empty Collection, because getChildren returns an empty array
		// for null and for every other type.
		if (getChildren(element).length > 0) {
			return true;
		}

		return false;
	}

	@Override
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		return;
	}

	@Override
	public Image getImage(Object element) {
		// Elements must be IReportParameter instances. Any other type throws ClassCastException
		// here and in getText.
		if (((IReportParameter) element).getParent() == null) {
			return ReportingCorePlugin.getImage(ImageKey.PARAMETERS.name());
		}
		return ReportingCorePlugin.getImage(ImageKey.PARAMETER.name());
	}

	@Override
	public String getText(Object element) {
		IReportParameter param = (IReportParameter) element;
		return param.getName() + SEPARATOR + param.getValueClassName();
	}

	private static final String SEPARATOR = ""; //$NON-NLS-1$

	private static final Object[] EMPTY_ARRAY = new Object[0];

}
