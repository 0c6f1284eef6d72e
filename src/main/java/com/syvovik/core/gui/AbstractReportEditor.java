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

	public GraphicalViewer getViewer() {
		return this.viewer;
	}

	public abstract boolean canHandle(int zoomType);

	public final ReportDocument getDocument() {
		return this.document;
	}

	/**@return the document whose margin this adapts (its changes move the margin) */
	public final ReportDocument getOwner() {
		return this.document;
	}

	/**@return the position of the margin line: its level */
	public int getPosition() {
		return getLevel();
	}

	/**@return the height of the margin: its level */
	public int getHeight() {
		return getLevel();
	}

	public abstract int getLevel();

	public abstract void setLevel(int level);

	public static boolean updating = false;
	private final GraphicalViewer viewer;
}
