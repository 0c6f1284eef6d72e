package com.syvovik.model.structure;

import java.util.List;

import com.syvovik.model.structure.band.MultiBand;

/** The detail of a report, innermost of the body's sections: its detail bands. */
public class DataSection extends ReportElement {

	private final ReportDocument document;

	public DataSection(final ReportDocument document) {
		this.document = document;
	}

	/** The detail bands, top to bottom. */
	public List<MultiBand> getBands() {
		return document.getDetailSection().getBands();
	}

	/** The height of the enabled detail bands together. */
	public Integer getHeight() {
		int height = 0;
		for (MultiBand band : getBands()) {
			if (band.isEnabled()) {
				height += band.getHeight().getValue();
			}
		}
		return Integer.valueOf(height);
	}

	@Override
	public ReportDocument getReport() {
		return document;
	}

	@Override
	public String getDisplayName() {
		return "Detail";
	}
}
