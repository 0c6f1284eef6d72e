package com.syvovik.core;

/**
 * The placeholder value bound to each field, parameter and variable reference while an expression is checked by
 * the script engine: the check only needs the names to be bound.
 */
public class ToggleEditor {

	@Override
	public String toString() {
		return "";
	}
}
