package com.syvovik.core.gui;

import com.syvovik.model.structure.components.IListComponent;
import com.syvovik.model.structure.impl.Style;

/**
 * The padding of a list component: a list has no box of its own, so the padding comes from
 * its style chain (0 where no style sets it).
 */
class ListPaddingAccessor implements ValueAccessor<Integer, IListComponent> {

	private final IListComponent list;

	ListPaddingAccessor(final IListComponent list) {
		this.list = list;
	}

	@Override
	public Integer getDefaultValue() {
		return Integer.valueOf(0);
	}

	@Override
	public IListComponent getElement() {
		return list;
	}

	@Override
	public Integer getStyleValue(final Style style) {
		return style.getBox().getPadding().isDefault() ? null : (Integer) style.getBox().getPadding().getValue();
	}

	@Override
	public Integer getDefaultStyleValue() {
		return Integer.valueOf(0);
	}

	@Override
	public boolean getStyleSetValue() {
		return true;
	}
}
