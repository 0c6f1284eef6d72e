/*
 * Refreshes a grouped data section edit part when a report element changes. Event type 17 first
 * refreshes the section itself, and every event then refreshes each of its child parts.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportElementListener;

import java.util.List;

import org.eclipse.gef.EditPart;

class GroupedSectionRefreshListener implements ReportElementListener {
		final GroupedDataSectionEditPart owner;
		
		GroupedSectionRefreshListener(GroupedDataSectionEditPart owner) {
			this.owner = owner;
		}
		
		@Override
		public void propertyChanged(ReportElement element, Integer eventType, Object value) {
			if (eventType.intValue() == 17) {
				owner.refresh();
			}
			List<?> children = owner.getChildren();
			// Iterates over a copy because refreshing a child may change the children list; parts
			// no longer in the list are skipped.
			EditPart[] array = new EditPart[children.size()];
			children.toArray(array);
			// refresh only the parts that are still children after the refresh above
			for (EditPart editPart : array) {
				if (children.contains(editPart)) {
					editPart.refresh();
				}
			}
		}
	}
