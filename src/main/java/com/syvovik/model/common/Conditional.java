package com.syvovik.model.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.syvovik.model.structure.ReportElement;

/**
 * The condition under which something (a property editor, a filter entry) applies to a report element: the element
 * is an instance of one of the given types. Without types every element matches.
 */
public class Conditional {

	private final List<Class<?>> types = new ArrayList<Class<?>>();

	public Conditional() {
	}

	public Conditional(final Class<?>... types) {
		this.types.addAll(Arrays.asList(types));
	}

	public List<Class<?>> getTypes() {
		return Collections.unmodifiableList(types);
	}

	/** Whether the element meets the condition; null never does. */
	public boolean evaluate(final ReportElement element) {
		if (element == null) {
			return false;
		}
		if (types.isEmpty()) {
			return true;
		}
		for (Class<?> type : types) {
			if (type.isInstance(element)) {
				return true;
			}
		}
		return false;
	}
}
