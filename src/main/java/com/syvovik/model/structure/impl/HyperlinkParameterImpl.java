package com.syvovik.model.structure.impl;

import com.syvovik.model.structure.link.HyperlinkParameter;

/** A hyperlink parameter the Properties view makes (JRXML {@code <hyperlinkParameter>}): a name and a value expression. */
public class HyperlinkParameterImpl extends HyperlinkParameter {
}
