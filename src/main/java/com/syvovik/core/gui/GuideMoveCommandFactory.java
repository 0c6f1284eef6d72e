/*
 * Builds the command that moves a horizontal ruler guide by a delta. It first checks that the
 * elements attached to the guide would stay inside their band after the move. It then checks that
 * the new guide position lies strictly between zero and the printable page height. If either check
 * fails, it returns UnexecutableCommand.INSTANCE; otherwise it returns a
 * HorizontalRulerGuideMoveCommand.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.rulers.Guide;
import com.syvovik.model.structure.rulers.Ruler;

import java.util.Iterator;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;

public final class GuideMoveCommandFactory extends AbstractRulerGuideModel
{
	public GuideMoveCommandFactory(Ruler ruler)
	{
		super(ruler);
	}

	/** {@inheritDoc} */
	@Override
	public Command createCommandAt(Object model, int delta)
	{
		boolean flag = AbstractRulerGuideModel.debugChecks;

		Guide guide = (Guide)model;
		Iterator iterator = guide.getElements().iterator();

		@SuppressWarnings("rawtypes")
		ChildReportElement element;
		Length length;
		Length length1;

		// when the flag is set, the first element is read without a hasNext() check
		boolean checkNext = true;

		if (flag)
		{
			DebugFlags.enabled = !DebugFlags.enabled;
			checkNext = false;
		}

		while (!checkNext || iterator.hasNext())
		{
			checkNext = true;

			element = (ChildReportElement)iterator.next();
			length = element.getY();
			length1 = length.add(element.getHeight()).add(delta);

			// Example: y 10, height 20, delta -15 fails because 10 < 15; with band height 40 and
			// delta 15, the new bottom 45 exceeds 40 and also fails.
			if (length.getValue() < -delta || length1.compareTo(((Band)element.getParent()).getHeight()) > 0)
			{
				return UnexecutableCommand.INSTANCE;
			}
		}

		// Example: position 100 with delta -30 gives 70, which is accepted only when the printable
		// height is above 70.
		int position = guide.getPosition().getValue() + delta;

		if (position > 0 && position < getMaxPosition())
		{
			return new HorizontalRulerGuideMoveCommand(guide, delta);
		}

		return UnexecutableCommand.INSTANCE;
	}

	/** {@inheritDoc} */
	@Override
	protected int getMaxPosition()
	{
		ReportDocument document = (ReportDocument) ruler.getDocument();
		// Printable height is page height minus the top and bottom margins, for example 842 - 20 -
		// 20 = 802.
		return document.getPageHeight().subtract(document.getMargins().getTop()).subtract(document.getMargins().getBottom()).getValue();
	}
}
