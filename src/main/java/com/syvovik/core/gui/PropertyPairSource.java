package com.syvovik.core.gui;

/**
 * Exposes a primary and a secondary element policy path.
 */
public interface PropertyPairSource
{
	AbstractElementPolicy getPrimaryPath();

	AbstractElementPolicy getSecondaryPath();
}
