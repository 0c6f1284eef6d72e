/*
 * Creation tool for subreports. Once its current create command can execute, it asks the user for
 * a file path in a dialog. It then rebuilds the command from a request that carries that path in
 * its extended data under a fixed key. Cancelling the dialog keeps the existing command.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

public class SubreportCreationTool extends SnappingCreationTool {

	private static final String key;

	static {
		final char[] str = "".toCharArray();
		final int length = str.length;
		int i = 0;
		// a string of at most one character is decoded before the bounds check
		boolean unchecked = length == 1;
		while ( unchecked || i < length ) {
			final int mask;
			switch ( i % 5 ) {
			case 0:
				mask = 114;
				break;
			case 1:
				mask = 44;
				break;
			case 2:
				mask = 121;
				break;
			case 3:
				mask = 27;
				break;
			default:
				mask = 60;
				break;
			}
			str[ i ] = (char) ( str[ i ] ^ mask );
			i++;
			unchecked = false;
		}
		key = "syvovik.subreport.expression"; //$NON-NLS-1$
	}

	public SubreportCreationTool( final CreationFactory factory ) {
		super( factory );
	}

	/**
	 * True only when a command exists and reports that it can execute; a null command counts as
	 * not creatable.
	 */
	private boolean canCreate() {
		final Command current = getCurrentCommand();
		if ( current != null && current.canExecute() ) {
			return true;
		}
		return false;
	}

	/**
	 * The dialog opens from the feedback reset, and only while the current command is executable.
	 */
	@Override
	protected void resetFeedback() {
		if ( canCreate() ) {
			// The target part and the request's location and size are read before the modal dialog
			// opens and written back after it closes, so the command is built for the spot the
			// tool had when the dialog appeared.
			final EditPart part = getTargetEditPart();
			final CreateRequest cr = (CreateRequest) getTargetRequest();
			final Point loc = cr.getLocation();
			final Dimension size = cr.getSize();
			final FilePathDialog dialog = new FilePathDialog( Display.getDefault().getActiveShell(), ColorUtil.getActiveTemplate() );
			if ( dialog.open() == Window.OK ) {
				setTargetEditPart( part );
				cr.setLocation( loc );
				cr.setSize( size );
				// The chosen path travels to the target part inside the request's extended data,
				// under the fixed key set in the static initializer.
				cr.getExtendedData().put( key, dialog.getPath() );
				// The command is rebuilt from the updated request, so it replaces the one that was
				// checked in canCreate.
				setCurrentCommand( part.getCommand( cr ) );
			}
		}
	}

}
