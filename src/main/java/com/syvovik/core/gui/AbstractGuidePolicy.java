/*
 * Edit policy for one request type, strings[1]: while that request is shown it draws a dotted
 * light-gray vertical guide line on the editor's feedback layer, removes the line when feedback is
 * erased, and asks the subclass for the command. The host's model must be an AbstractReportEditor,
 * whose viewer contents locate the layer and whose document subclasses can read. Subclasses supply
 * createCommand and getPosition. Other request types fall through to the GraphicalEditPolicy
 * defaults, and the host is the target only for the handled type.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportDocument;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.swt.SWT;

public abstract class AbstractGuidePolicy extends GraphicalEditPolicy {

	/**
	 * One line figure is reused on every show: showLine adds it to the layer and removeLine takes
	 * it off again.
	 */
	protected final Polyline guideLine = new Polyline();

	/**
	 * Index 0 is the layer key looked up in getLayer2, and index 1 is the request type matched in
	 * isFeedbackRequest.
	 */
	private static final String[] strings = { "Feedback Layer", "syvovik.guide.position" }; //$NON-NLS-1$ //$NON-NLS-2$

	// Decodes the obfuscated string constants
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 100;
				break;
			case 1:
				key = 77;
				break;
			case 2:
				key = 85;
				break;
			case 3:
				key = 13;
				break;
			default:
				key = 8;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public final void eraseSourceFeedback(Request request) {
		if (isFeedbackRequest(request)) {
			removeLine();
			return;
		}
		super.eraseSourceFeedback(request);
	}
	
	@Override
	public final Command getCommand(Request request) {
		if (isFeedbackRequest(request))
			return createCommand((ReportRequest)request);
		return super.getCommand(request);
	}
	
	@Override
	public final EditPart getTargetEditPart(Request request) {
		// Returning null for any other request lets GEF look for a different target.
		if (understandsRequest(request))
			return getHost();
		return null;
	}
	
	@Override
	public void showSourceFeedback(Request request) {
		if (isFeedbackRequest(request)) {
			showLine((ReportRequest)request);
			return;
		}
		super.showSourceFeedback(request);
	}

	public boolean understandsRequest(Request request) {
		return isFeedbackRequest(request);
	}

	private void removeLine() {
		getLayer2().remove(guideLine);
	}

	private static boolean isFeedbackRequest(Request request) {
		return request.getType().equals(strings[1]);
	}

	protected abstract Command createCommand(ReportRequest request);

	protected IFigure getLayer2() {
		return LayerManager.Helper.find(getEditorModel().getViewer().getContents()).getLayer(strings[0]);
	}

	private AbstractReportEditor getEditorModel() {
		return (AbstractReportEditor)getHost().getModel();
	}

	protected final ReportDocument getReportDocument() {
		return getEditorModel().getDocument();
	}

	protected abstract int getPosition(ReportRequest request);

	protected void showLine(ReportRequest request) {
		
		guideLine.setLineStyle(SWT.LINE_DOT);
		guideLine.setForegroundColor(ColorConstants.lightGray);
		IFigure layer = getLayer2();
		layer.add(guideLine);

		int pos = getPosition(request);

		Point start = new Point(pos, 0);

		// Turns the absolute x from getPosition into the line's coordinate system; y is then
		// overwritten so the line spans the layer's full client height.
		guideLine.translateToRelative(start);

		start.y = layer.getClientArea().y;

		guideLine.setStart(start);
		// bottom() - 1 keeps the end point on the last pixel row inside the client area.
		guideLine.setEnd(new Point(start.x, layer.getClientArea().bottom() - 1));
		
	}

}
