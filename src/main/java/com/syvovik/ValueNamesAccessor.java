/*
 * Exposes the owning ComboProperty's item names. The two-argument constructor delegates to the
 * private one and ignores its second argument.
 */
package com.syvovik;

final class ValueNamesAccessor {
	final ComboProperty owner;

	private ValueNamesAccessor(final ComboProperty combo) {
		super();
		this.owner = combo;
	}

	public String[] getNames() {
		return owner.getItems();
	}

	ValueNamesAccessor(final ComboProperty combo, final ValueNamesAccessor ignored) {
		this(combo);
	}
}
