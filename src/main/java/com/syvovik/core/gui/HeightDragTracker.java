/*
 * Drag tracker that turns a vertical drag into a HeightRequest for a single edit part and asks
 * that part for the resulting command. The operation set is fixed to the part itself rather than
 * the viewer's selection. The height delta is clamped by the part's Margins adapter when one
 * exists.
 */
package com.syvovik.core.gui;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.Cursors;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.tools.SimpleDragTracker;

public final class HeightDragTracker extends SimpleDragTracker {

	private final GraphicalEditPart part;

	public HeightDragTracker(GraphicalEditPart part) {
		this.part = part;
		setDisabledCursor(Cursors.NO);
	}

	protected Request createSourceRequest() {
		return new HeightRequest();
	}

	private static final String commandName = decode("");

	// Decodes the obfuscated string constant
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 38;
				break;
			case 1:
				key = 115;
				break;
			case 2:
				key = 122;
				break;
			case 3:
				key = 114;
				break;
			default:
				key = 101;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	protected String getCommandName() {
		return commandName;
	}

	protected String getDebugName() {
		return getCommandName();
	}

	protected Command getCommand() {
		return part.getCommand(getSourceRequest());
	}

	@Override
	protected List getOperationSet() {
		return Collections.singletonList(part);
	}

	protected void updateSourceRequest() {
		
		int dh = getDragMoveDelta().height;
		
		Margins margins = (Margins)part.getAdapter(Margins.class);
		
		if (margins != null)
			dh = Math.max(-margins.getBottomMargin(), Math.min(margins.getTopMargin(), dh));

		((HeightRequest)getSourceRequest()).setHeight(dh);
		
	}

}
