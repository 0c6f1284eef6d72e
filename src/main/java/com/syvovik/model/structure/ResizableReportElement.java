package com.syvovik.model.structure;

/** A movable element whose width and height the user changes with the resize handles. */
public abstract class ResizableReportElement extends MovableReportElement {
}
