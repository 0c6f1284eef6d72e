package com.syvovik.model.structure.rulers;

import java.util.ArrayList;
import java.util.List;

import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.ReportDocument;

/** The ruler beside the design view: one {@link BandRuler} per visible band of the document. */
public class VerticalRuler extends Ruler {

	private final ReportDocument document;

	public VerticalRuler(final ReportDocument document) {
		this.document = document;
	}

	@Override
	public ReportDocument getOwner() {
		return document;
	}

	public ReportDocument getReportElement() {
		return document;
	}

	/** The rulers of the document's visible bands, top to bottom. */
	public List<BandRuler> getChildRulers() {
		List<BandRuler> rulers = new ArrayList<BandRuler>();
		for (Band band : document.getBands()) {
			if (band.isVisible()) {
				rulers.add(band.getRuler());
			}
		}
		return rulers;
	}
}
