package com.syvovik.model.structure.impl;

import com.syvovik.model.structure.rulers.Guide;

/** A guide of the vertical ruler: a horizontal line that elements' top, middle or bottom edges attach to. */
public class HorizontalGuideImpl extends Guide {
}
