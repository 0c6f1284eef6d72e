package com.syvovik.model.structure;

/** An element with a box (paddings and borders). */
public interface IBoxContainer {

	IBox getBox();
}
