package com.syvovik.model.structure.impl;

import com.syvovik.model.structure.rulers.Guide;

/** A guide of the horizontal ruler: a vertical line that elements' left, centre or right edges attach to. */
public class VerticalGuideImpl extends Guide {
}
