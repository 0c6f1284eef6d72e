package com.syvovik.core.gui;

import org.eclipse.gef.editparts.ZoomListener;

class ZoomRefreshListener2 implements ZoomListener {

	final RulerEditPart  owner;

	ZoomRefreshListener2(RulerEditPart rulereditpart) {
		owner = rulereditpart;
	}

	public void zoomChanged(double d) {
		owner.refreshVisuals();
	}
}
