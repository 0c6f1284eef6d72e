/*
 * Base GEF edit part for report elements that contain other elements; the model must be a
 * ReportElement, an IPropertyElement and an IReportElementContainer at once, or the casts fail.
 * While active it keeps three listeners on the model, and activate and deactivate mirror each
 * other so that each listener is removed exactly as it was added. The child list is rebuilt from
 * the container's elements, with groups expanded into their members. Change and update notices are
 * both routed to the EditPartHandler stored as a viewer property.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IElementGroup;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.IReportElementContainerListener;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportElementListener;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public abstract class AbstractContainerElementEditPart extends AbstractGraphicalEditPart {

	private static final String[] editPolicyRoles;
	
	/**
	 * Built once in the constructor, so that deactivate removes the same instances that activate
	 * registered.
	 */
	private final IReportElementContainerListener containerListener;
	private final PropertyListener propertyListener;
	private final ReportElementListener elementListener;
	
	static {
		String[] S = new String[3];
		S[0] = decode("");
		S[1] = decode("");
		S[2] = decode("");
		editPolicyRoles = S;
	}

	// Reverses the XOR scrambling of the embedded string constants.
	private static String decode(String s) {
		// The key cycles with i % 5, so positions 0, 5 and 10 share one key; the result is
		// interned so that equal constants share one instance.
		char[] CS = s.toCharArray();
		for (int i = 0; i < CS.length; i++) {
			int x;
			switch (i % 5) {
				case 0:
					x = 109;
					break;
				case 1:
					x = 47;
					break;
				case 2:
					x = 92;
					break;
				case 3:
					x = 111;
					break;
				default:
					x = 60;
					break;
			}
			CS[i] = (char) (CS[i] ^ x);
		}
		return new String(CS).intern();
	}
	
	public AbstractContainerElementEditPart() {
		this.elementListener = new ReportElementChangeListener(this);
		// The listener is given the background-mode property key.
		this.propertyListener = new BackgroundModeListener(this, ChildReportElement.Properties.BACKGROUND_MODE);
		this.containerListener = new ContainerChangeListener(this);
	}
	
	/**
	 * The viewer must hold an EditPartHandler under EditPartHandler.CLASS_NAME, otherwise the
	 * lookup yields null or the cast fails.
	 */
	final void notifyViewerOfChange() {
		((EditPartHandler)getViewer().getProperty(EditPartHandler.CLASS_NAME)).handleEditPart(this);
	}
	
	@Override
	public void activate() {
		// The base activation runs first, then the listeners are attached; deactivate detaches
		// them before the base deactivation runs.
		super.activate();
		((ReportElement)getModel()).addReportElementListener(elementListener);
		((IPropertyElement)getModel()).addPropertyListener(propertyListener);
		((IReportElementContainer)getModel()).addContainerListener(containerListener);
	}
	
	@Override
	public void deactivate() {
		((ReportElement)getModel()).removeReportElementListener(elementListener);
		((IPropertyElement)getModel()).removePropertyListener(propertyListener);
		((IReportElementContainer)getModel()).removeContainerListener(containerListener);
		super.deactivate();
	}
	
	@Override
	public final DragTracker getDragTracker(Request r) {
		return new GraphicalSnapDragTracker(this);
	}
	
	final void notifyViewerOfUpdate() {
		((EditPartHandler)getViewer().getProperty(EditPartHandler.CLASS_NAME)).handleEditPart(this);
	}
	
	@Override
	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new ElementDeletePolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new ReportLayoutEditPolicy());
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new ElementFeedbackPolicy());
	}
	
	@Override
	protected final List<?> getModelChildren() {
		// Read once per call, so a single child list is built under one setting.
		boolean flag = AbstractContainerEditPart.suppressRefresh;
		List<?> elements = ((IReportElementContainer) getModel()).getElements();
		// A fresh list is built on each call, so the model's own element list is never modified
		// here.
		List<Object> sortedList = new LinkedList<Object>();
		Iterator<?> iterator = elements.iterator();

		while (iterator.hasNext()) {
			final ReportElement currentElement = (ReportElement) iterator.next();

			// groups are replaced by their members
			if (currentElement instanceof IElementGroup) {
				sortedList.addAll(((IElementGroup) currentElement).getGroupElements());
				// When suppressRefresh is set, the group itself follows its members: [A, G(B,C)]
				// gives [A, B, C, G]. Otherwise it gives [A, B, C].
				if (!flag) {
					continue;
				}
			}
			sortedList.add(currentElement);
		}
		return sortedList;
	}
}
