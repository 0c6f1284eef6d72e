/*
 * An undoable command that attaches a movable report element to a vertical guide on a given edge,
 * detaching it from its current guide. execute records the current guide and edge, and redo and
 * undo then switch between the two attachments through one helper, so execute must run before redo
 * or undo.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.MovableReportElement;
import com.syvovik.model.structure.RectangleEdge;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.impl.VerticalGuideImpl;
import com.syvovik.model.structure.rulers.Guide;

import org.eclipse.gef.commands.Command;

public class MoveElementToGuideCommand extends Command {
	
	private Guide guide;
	private RectangleEdge edge;
	private final MovableReportElement element;
	private Guide previousGuide;
	private RectangleEdge previousEdge;

	/**
	 * With only this constructor, guide and edge stay null, so running the command just detaches
	 * the element from its current guide.
	 */
	public MoveElementToGuideCommand(MovableReportElement element) {
		super(LABEL);
		this.element = element;
	}

	public MoveElementToGuideCommand(MovableReportElement element, Guide guide,
			RectangleEdge edge) {
		this(element);
		
		// Checked only when assertions are enabled.
		assert edge.isVertical() : edge;
		assert (guide instanceof VerticalGuideImpl) : guide;
		
		this.guide = guide;
		this.edge = edge;
	}

	@Override
	public void execute() {
		previousGuide = element.getVerticalGuide();
		if (previousGuide != null)
			previousEdge = previousGuide.getEdge((MovableReportElement) element);
		redo();
	}

	@Override
	public void redo() {
		applyGuides(element, guide, edge, previousGuide);
	}

	private static void applyGuides(MovableReportElement element,
			Guide guide, RectangleEdge edge,
			Guide previousGuide) {
		if (previousGuide != null)
			previousGuide.detach(element);
		
		if (guide != null)
			guide.attach(element, edge);
	}

	@Override
	public void undo() {
		// Passing the new guide as the one to detach reverses redo; if there was no earlier guide,
		// the element ends unattached.
		applyGuides(element, previousGuide, previousEdge, guide);
	}
	
	private static final String LABEL;
	static {
		char ac[] = "".toCharArray();
		for (int i = 0; i < ac.length; i++)
			ac[i] = (char) (ac[i] ^ "\036%\036#`".charAt(i % 5));
		LABEL = new String(ac).intern();
	}
}
