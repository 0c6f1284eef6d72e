package com.syvovik.model.structure.impl;

import com.syvovik.model.structure.basic.Break;

/** The break the designer creates and moves. */
public class BreakImpl extends Break {
}
