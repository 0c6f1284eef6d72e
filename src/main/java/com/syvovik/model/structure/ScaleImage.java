package com.syvovik.model.structure;

/** How an image fits its box (JRXML {@code scaleImage}). */
public enum ScaleImage {

	Clip, FillFrame, RetainShape, RealHeight, RealSize;

	public static ScaleImage getDefaultValue() {
		return RetainShape;
	}
}
