package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportDocument;

import org.eclipse.gef.GraphicalViewer;

public abstract class AbstractReportEditor implements EditPartProvider {

	private final ReportDocument document;

	public AbstractReportEditor(final ReportDocument document,
			final GraphicalViewer viewer) {
		this.document = document;
		this.viewer = viewer;
	}

	public GraphicalViewer getEditPart() {
		return this.viewer;
	}

	public abstract boolean canHandle(int zoomType);

	public final ReportDocument getDocument() {
		return this.document;
	}

	public abstract int getLevel();

	public abstract void setLevel(int level);

	public static boolean updating = false;
	private final GraphicalViewer viewer;
}
