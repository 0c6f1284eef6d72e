/*
 * Command that shifts a ruler guide, and each element in its b() collection, by a fixed offset.
 * Undo walks the same objects in the same order, calling c(offset) wherever execute calls
 * a(offset).
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.MovableReportElement;
import com.syvovik.model.structure.rulers.Guide;

import java.util.Iterator;

import org.eclipse.gef.commands.Command;

public final class BandRulerGuideMoveCommand extends Command {

	private static final String label = "";

	private final Guide guide;

	/**
	 * The offset is captured at construction, so execute, undo and any redo all use the same
	 * value.
	 */
	private final int offset;

	public BandRulerGuideMoveCommand(Guide _guide, int _offset) {
		super(label);
		guide = _guide;
		offset = _offset;
	}

	@Override
	public void execute() {
		guide.a(guide.a().a(offset));
		for (Iterator i = guide.b().iterator(); i.hasNext();) {
			MovableReportElement element = (MovableReportElement) i.next();
			element.a(element.m().a(offset));
		}
	}

	@Override
	public void undo() {
		guide.a(guide.a().c(offset));
		for (Iterator i = guide.b().iterator(); i.hasNext();) {
			MovableReportElement element = (MovableReportElement) i.next();
			element.a(element.m().c(offset));
		}
	}
}
