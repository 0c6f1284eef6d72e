package com.syvovik.core.gui;

import java.util.Iterator;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Refreshes the children of the owner when its figure moves.
 */
class GuideFigureMoveListener implements FigureListener
{
	final GuideEditPart owner;
	GuideFigureMoveListener(GuideEditPart owner)
	{
		this.owner=owner;
	}
	

public void figureMoved(IFigure source)
{
	// The iterator is shared. When the flag takes the first child, the loop starts from the
	// second, so no child is refreshed twice.
	Iterator it=owner.getChildren().iterator();
	if (AbstractReportEditor.updating)										//when set, the first child is refreshed without checking
		ReportGuiUtils.refreshTree((GraphicalEditPart)it.next());
	while (it.hasNext())
	{
		GraphicalEditPart child=(GraphicalEditPart)it.next();
		ReportGuiUtils.refreshTree(child);			
	}
	
}

}
