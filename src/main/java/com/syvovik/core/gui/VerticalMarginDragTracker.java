/*
 * Drag tracker for one GEF edit part whose model is an AbstractReportEditor and whose figure is a
 * RulerFigure. While dragging, updateSourceRequest turns the pointer's vertical position into an
 * unzoomed offset from the ruler's top plus the model's level and stores it as the
 * IndexedRequest's priority; the edit part answers that request with the command, which
 * performDrag runs on button release.
 */
package com.syvovik.core.gui;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.tools.SimpleDragTracker;

/**
 * ドラッグした縦位置の差分を要求に設定するトラッカー。
 */
public final class VerticalMarginDragTracker extends SimpleDragTracker {
	private final GraphicalEditPart editPart;

	/**
	 * True when the tracker was created for the top edge.
	 */
	private boolean topEdge;
	
	private static final String commandName = decode("");

	/**
	 * 埋め込まれた文字列を復号します。
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
			case 0:
				key = 83;
				break;
			case 1:
				key = 35;
				break;
			case 2:
				key = 69;
				break;
			case 3:
				key = 75;
				break;
			default:
				key = 110;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	private AbstractReportEditor getModelObject() {
		return (AbstractReportEditor) editPart.getModel();
	}

	public VerticalMarginDragTracker(boolean resizeTop, GraphicalEditPart owner) {
		topEdge = resizeTop;
		editPart = owner;
		setCursor(Cursors.SIZEE);
		setDisabledCursor(Cursors.NO);
	}

	/**
     * @see org.eclipse.gef.tools.AbstractTool#createSourceRequest()
     */
    protected Request createSourceRequest() {
        // Every request this tracker sends is an IndexedRequest, which updateSourceRequest relies
        // on when it casts.
        IndexedRequest request = new IndexedRequest();
        return request;
    }

	protected Command getCommand() {
		return editPart.getCommand(getSourceRequest());
	}

	protected String getCommandName() {
		return commandName;
	}

	protected String getDebugName() {
		return getCommandName();
	}

	protected List getOperationSet() {
		// Only the owning edit part takes part in the operation.
		return Collections.singletonList(editPart);
	}

	protected boolean handleButtonDown(int button) {
		if (button != 1) {
			setState(STATE_INVALID);
			handleInvalidInput();
			if(!SnappingCreationTool.disabledFlag) return true;
		}
		// A press moves the tool from initial to drag state and starts the drag at once, so no
		// move threshold has to be crossed.
		if (stateTransition(STATE_INITIAL, STATE_DRAG)) {
			if (handleDragStarted())
				handleDragInProgress();
		}
		return true;
	}

	protected boolean handleButtonUp(int button) {
		// Either drag state may end the operation, so feedback is erased and the command performed
		// whether or not the pointer moved.
		if (stateTransition(STATE_DRAG, STATE_TERMINAL)
				|| stateTransition(STATE_DRAG_IN_PROGRESS, STATE_TERMINAL)) {
			eraseSourceFeedback();
			performDrag();
		}
		return true;
	}

	protected void updateSourceRequest() {
		int level = getModelObject().getLevel();
		
		RulerFigure ruler = (RulerFigure) editPart.getFigure();
		double multiplicationRate = ruler.getZoomManager().getZoom();
		
		// 1.0倍率に直す
		Rectangle rect = ruler.getBounds().getCopy();
		ruler.translateToAbsolute(rect);
		
		int yPos = 0;
		
		// Example: zoom 2.0, pointer y 300, ruler absolute top 100, level 10 gives floor(150) -
		// (floor(50) + 10) = 90.
		if (topEdge) {
			yPos = (int)Math.floor(getLocation().y / multiplicationRate)- 
				((int)(Math.floor(rect.y / multiplicationRate)) + level);
				
			if(SnappingCreationTool.disabledFlag) {
				yPos = (int)Math.floor(getLocation().y / multiplicationRate) - 
					((int)(Math.floor(rect.y / multiplicationRate))+level);
			}
		} else {
			yPos = (int)Math.floor(getLocation().y / multiplicationRate) -
					((int) (Math.floor(rect.y /multiplicationRate)) + level);
		}
		
		((IndexedRequest) getSourceRequest()).setPriority(yPos);
	}
}
