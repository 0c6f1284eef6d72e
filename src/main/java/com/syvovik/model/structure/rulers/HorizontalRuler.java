package com.syvovik.model.structure.rulers;

import com.syvovik.model.structure.ReportDocument;

/** The ruler above the design view; its guides hold the elements' left, centre or right edges. */
public class HorizontalRuler extends Ruler {

	private final ReportDocument document;

	public HorizontalRuler(final ReportDocument document) {
		this.document = document;
	}

	@Override
	public ReportDocument getOwner() {
		return document;
	}

	@Override
	public ReportDocument getDocument() {
		return document;
	}
}
