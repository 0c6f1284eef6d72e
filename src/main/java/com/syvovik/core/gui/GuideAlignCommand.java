/*
 * An undoable command that attaches a movable element to a horizontal guide at a given edge.
 * execute records the element's current guide and edge and then calls redo, so execute must run
 * before undo. Both redo and undo go through applyGuide, which detaches one guide and attaches
 * another.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.MovableReportElement;
import com.syvovik.model.structure.RectangleEdge;
import com.syvovik.model.structure.impl.HorizontalGuideImpl;
import com.syvovik.model.structure.rulers.Guide;

import org.eclipse.gef.commands.Command;

public class GuideAlignCommand extends Command {

    private final MovableReportElement element;
    private RectangleEdge edge;
    private Guide guide;
    // used by undo
    private Guide previousGuide;
    private RectangleEdge previousEdge;

    /**
     * With only the element given, guide and edge stay null, so running the command detaches the
     * element from its current guide and attaches none.
     */
    public GuideAlignCommand(MovableReportElement element) {
        this.element = element;
    }

    public GuideAlignCommand(MovableReportElement element, Guide guide, RectangleEdge edge) {
        this(element);
        // Checked only when assertions are enabled: the edge must not be vertical and the guide
        // must be a HorizontalGuideImpl. The message names the guide's class, or uses a fixed text
        // when the guide is null.
        assert !edge.isVertical() : edge;
        assert guide instanceof HorizontalGuideImpl :
            (guide != null ? guide.getClass().getName() : missingGuideText);
        this.guide = guide;
        this.edge = edge;
    }

    @Override
    public void execute() {
        // store previous guide
        previousGuide = element.getGuide();
        if (previousGuide != null) {
            // The edge is recorded along with the guide so that undo can reattach the element at
            // the same edge it had before.
            previousEdge = previousGuide.getEdge(element);
        }

        redo();
    }

    @Override
    public void redo() {
        // Detaches previousGuide, the guide recorded in execute, rather than whatever guide the
        // element holds at redo time.
        applyGuide(element, this.guide, this.edge, previousGuide);
    }

    private static void applyGuide(MovableReportElement element, Guide newGuide, RectangleEdge edge, Guide oldGuide) {
        if (oldGuide != null) {
            oldGuide.detach(element);
        }
        if (newGuide != null) {
        	newGuide.attach(element, edge);
        }
    }

    @Override
    public void undo() {
    	// The roles are swapped: the guide this command attached is detached and the previous
    	// guide is reattached at its previous edge; with no previous guide the element is left
    	// without one.
    	applyGuide(element, previousGuide, previousEdge, guide);
    }

    private static final String missingGuideText;

    static {
        char[] payload = "".toCharArray();
        for (int i = 0; i < payload.length; i++) {
            int mask;
            switch (i % 5) {
                case 0: mask = 56; break;
                case 1: mask = 12; break;
                case 2: mask = 63; break;
                case 3: mask = 112; break;
                default: mask = 101; break;
            }
            payload[i] ^= mask;
        }
        missingGuideText = new String(payload).intern();
    }

}
