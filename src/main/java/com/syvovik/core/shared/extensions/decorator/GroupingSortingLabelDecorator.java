/*
 * Lightweight label decorator whose decorate method adds nothing, so labels of the elements it is
 * given stay unchanged. It keeps a report template set from code in the same package, which
 * decorate never reads.
 */
package com.syvovik.core.shared.extensions.decorator;

import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;
import org.eclipse.jface.viewers.LabelProvider;

public final class GroupingSortingLabelDecorator extends LabelProvider implements ILightweightLabelDecorator
{
    public static final String label;
    private ReportTemplate template;
    
    public void decorate(final Object element, final IDecoration decoration) {
    }
    
    protected void setTemplate(final ReportTemplate template) {
        this.template = template;
    }
    
    static {
        label = "com.syvovik.core.shared.extensions.decorator.GroupingSortingLabelDecorator";
    }
}
