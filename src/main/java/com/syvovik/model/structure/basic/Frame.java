package com.syvovik.model.structure.basic;

import com.syvovik.model.structure.ResizableReportElement;
import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.IBoxContainer;

/**
 * A frame (JRXML {@code <frame>}): a boxed element that contains other elements, positioned relative to it. Adding,
 * removing and reordering its children (inherited from {@link com.syvovik.model.structure.ReportElement}) tell its
 * container listeners and the element listeners of the frame and its ancestors.
 */
public class Frame extends ResizableReportElement implements IBoxContainer {

	private final IBox box = BasicReportElementFactory.newBox();

	@Override
	public IBox getBox() {
		return box;
	}

	@Override
	public String getDisplayName() {
		return "Frame";
	}
}
