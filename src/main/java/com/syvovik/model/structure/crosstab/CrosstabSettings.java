package com.syvovik.model.structure.crosstab;

/**
 * The choices the crosstab wizard collects for a new crosstab. The wizard asks for nothing yet: a new crosstab gets one
 * row and one column group with hidden totals.
 */
public class CrosstabSettings {
}
