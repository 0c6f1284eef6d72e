/*
 * Edit part for a grouped data section whose children are the header band, the data section and
 * the footer band, with a hidden header or footer left out. While active it listens to the report
 * document. refreshVisuals gives the parent a layout constraint equal to the summed height of the
 * visible parts. When the parent's model is this section's own data section, it also hands the
 * parent to the viewer's EditPartHandler.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.DataSection;
import com.syvovik.model.structure.GroupedDataSection;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportElementListener;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.gef.GraphicalEditPart;

/**
 * Edit part for a grouped data section.
 *
 */
public final class GroupedDataSectionEditPart extends AbstractBandContainerEditPart {

    /**
     * Added on activate and removed on deactivate, each on the active side of the super call, so
     * the listener exists only while the part is active.
     */
    private final ReportElementListener listener2 = new GroupedSectionRefreshListener(this);

    @Override
    public void activate() {
        super.activate();
        ReportGuiUtils.getDocument(this).addListener(listener2);
    }

    @Override
    public void deactivate() {
        ReportGuiUtils.getDocument(this).removeListener(listener2);
        super.deactivate();
    }

    /**
     * With a visible header of 30, a data section of 50 and a hidden footer of 20, the result is
     * 80.
     */
    private int getTotalHeight() {
        int height = 0;
        Band header = this.getGroupedDataSection().getHeader();
        if (header.isVisible()) {
            height += header.getHeight().intValue();
        }
        // The data section is always counted, whatever its visibility.
        height += ((DataSection) this.getGroupedDataSection().getDataSection()).getHeight().intValue();
        Band footer = this.getGroupedDataSection().getFooter();
        if (footer.isVisible()) {
            height += footer.getHeight().intValue();
        }
        return height;
    }

    private GroupedDataSection getGroupedDataSection() {
        return (GroupedDataSection) this.getModel();
    }

    @Override
    protected ReportElement getModel3() {
        return this.getGroupedDataSection();
    }

    /**
     * The list order of header, data and footer sets the order of the child edit parts and matches
     * the parts summed in getTotalHeight.
     */
    protected List getModelChildren() {
        List childList = new LinkedList();
        GroupedDataSection section = (GroupedDataSection) this.getModel();
        Band header = section.getHeader();
        if (header.isVisible()) {
            childList.add(header);
        }
        childList.add(section.getDataSection());
        Band footer = section.getFooter();
        if (footer.isVisible()) {
            childList.add(footer);
        }
        return childList;
    }

    @Override
    protected void refreshVisuals() {
        GraphicalEditPart parent = (GraphicalEditPart) getParent();
        // The constraint is an Integer height, so the parent's layout must accept that type.
        parent.setLayoutConstraint(this, getFigure(), new Integer(getTotalHeight()));
        GroupedDataSection section = (GroupedDataSection) getModel();
        // Compares the parent's model with this section's data section using equals.
        if (this.getParent().getModel().equals(section.getDataSection())) {
            EditPartHandler component = (EditPartHandler) this.getViewer().getProperty(EditPartHandler.CLASS_NAME);
            component.handleEditPart(this.getParent());

        }
    }

}
