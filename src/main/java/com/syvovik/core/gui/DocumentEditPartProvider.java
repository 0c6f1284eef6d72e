package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportDocument;

import org.eclipse.gef.EditPart;

/**
 * Model of one page margin area of a document (its kind is a side, a {@link org.eclipse.draw2d.PositionConstants}
 * value); it provides its own edit part.
 */
public class DocumentEditPartProvider implements EditPartProvider {

	private final ReportDocument document;

	private final int kind;

	public DocumentEditPartProvider(final ReportDocument document, final int kind) {
		this.document = document;
		this.kind = kind;
	}

	public ReportDocument getDocument() {
		return document;
	}

	public int getKind() {
		return kind;
	}

	@Override
	public EditPart getEditPart() {
		// Each call creates a new edit part, and this provider is that part's model.
		return new MarginAreaEditPart(this);
	}
}
