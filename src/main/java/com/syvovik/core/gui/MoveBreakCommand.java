/*
 * Places a page break from two drag points and adds it to a container; undo takes it out again.
 * Only the start y and the end x after ordering are used: the break gets x 0, height 1 and a width
 * equal to that end x.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.basic.Break;
import com.syvovik.model.structure.impl.BreakImpl;

import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.gef.commands.Command;

/**
 * Normalizes and applies new start/end coordinates of break.
 */
public class MoveBreakCommand extends Command {

	private final Break pageBreak;
	private final PrecisionPoint startPoint;
	private final PrecisionPoint endPoint;
	/**
	 * This field is not final because undo replaces it with the container the break currently
	 * belongs to.
	 */
	private IReportElementContainer target;

	@SuppressWarnings("deprecation")
	public MoveBreakCommand(IReportElementContainer target, Break pageBreak, PrecisionPoint startPoint,
			PrecisionPoint endPoint) {
		super();
		this.target = target;
		this.pageBreak = pageBreak;
		this.startPoint = startPoint;
		this.endPoint = endPoint;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		applyPoints(startPoint, endPoint);

		target.addElement(pageBreak);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.commands.Command#getLabel()
	 */
	public String getLabel() {
		return LABEL;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {

		// The container is read from the break itself, so undo removes the break from wherever it
		// sits now, even if that differs from the target passed to the constructor.
		target = pageBreak.getContainer();
		target.removeElement(pageBreak);
	}

	private void applyPoints(@SuppressWarnings("hiding") PrecisionPoint startPoint,
			@SuppressWarnings("hiding") PrecisionPoint endPoint) {
		// Swapping puts the larger x in endPoint. For example, start (200,80) and end (50,30)
		// become start (50,30) and end (200,80), giving y 30 and width 200. The break must be a
		// BreakImpl for the setters below to work.
		if (startPoint.x > endPoint.x) {
			// swap points
			applyPoints(endPoint, startPoint);
			return;
		}
		((BreakImpl) pageBreak).setY(new Length(startPoint.y));
		((BreakImpl) pageBreak).setX(new Length(0));
		((BreakImpl) pageBreak).setWidth(new Length(endPoint.x));
		((BreakImpl) pageBreak).setHeight(new Length(1));
	}

	private static final String LABEL = ""; //$NON-NLS-1$
}
