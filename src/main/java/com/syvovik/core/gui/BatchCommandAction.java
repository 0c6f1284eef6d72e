/*
 * A JFace action that turns each child model of the report's content model into a command, groups
 * them in one compound command and runs it on the viewer's command stack. run reads the shared
 * CreateGuideAction.guideToggle flag before building the batch. When DebugFlags.enabled is set, it
 * flips that flag afterwards.
 */
package com.syvovik.core.gui;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.action.Action;

public final class BatchCommandAction extends Action {
	private final EditPartViewer viewer;

	public BatchCommandAction(EditPartViewer viewer) {
		super(strings[0]);
		this.viewer = viewer;
		setToolTipText(strings[1]);
	}

	@Override
	public void run() {
		boolean guideToggle = CreateGuideAction.guideToggle;
		RootEditPart root = viewer.getRootEditPart();
		// The first child of the root edit part must be a ReportEditPart, or the cast throws
		// ClassCastException.
		ReportEditPart rep = (ReportEditPart) root.getChildren().get(0);
		AbstractElementPolicy ep = rep.getContentModel();
		List viewerChildren = ep.getChildModels();
				
		// The compound command is named by the third strings entry and gets one command from
		// ep.getCommandFor per child model taken from the iterator.
		CompoundCommand cmd = new CompoundCommand(strings[2]);

		Iterator iterator = viewerChildren.iterator();
		// while guideToggle is set, the first element is taken without checking hasNext
		for (boolean first = guideToggle; first || iterator.hasNext(); first = false) {
			cmd.add(ep.getCommandFor(iterator.next()));
		}

		// Running the batch through the command stack, not cmd.execute(), records it as one
		// undoable entry.
		viewer.getEditDomain().getCommandStack().execute(cmd);
		
		if (DebugFlags.enabled)
			CreateGuideAction.guideToggle = !guideToggle;
	}

	private static final String[] strings = { "Remove All Guides", "Remove all the guides of this ruler",
			"Remove All Guides" };

	// XOR-decodes an obfuscated string literal
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 77;
				break;
			case 1:
				key = 126;
				break;
			case 2:
				key = 41;
				break;
			case 3:
				key = 104;
				break;
			default:
				key = 101;
				break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs).intern();
	}
}
