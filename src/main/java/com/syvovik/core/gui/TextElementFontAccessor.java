/*
 * Boolean child-element property for a text element; getFont returns that element's own font, read
 * through getElement on each call.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.basic.TextElement;

class TextElementFontAccessor extends ChildElementBooleanProperty<TextElement>{


	TextElementFontAccessor(TextElement elements) {
		super(elements);
	}
	
	@Override
	public ITextFont getFont(){
		
		return getElement().getFont();
	}


}
