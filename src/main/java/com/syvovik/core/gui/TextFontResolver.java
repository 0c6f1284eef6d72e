/*
 * Hands AbstractStrikethroughAccessor the font of the wrapped TextElement, read fresh on each
 * getFont call.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.basic.TextElement;

class TextFontResolver extends AbstractStrikethroughAccessor<TextElement>
{
	TextFontResolver(TextElement element)
	{
		super(element);
	}

	@Override
	public ITextFont getFont()
	{
		return getElement().getFont();
	}
}
