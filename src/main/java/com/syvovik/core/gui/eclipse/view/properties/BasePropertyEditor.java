/*
 * Base for property editors. It keeps a label together with either integer option ids or enum
 * options, and it holds a PropertyContext through which a concrete editor reaches the template and
 * the command stack and reports values. The context arrives through setContext and must be set
 * before refreshContext, updateValue, getCommandStack or getTemplate run, because they use it
 * without a null check. By default validate accepts any value, createCommand builds no command,
 * and refresh, activate and clear do nothing, so subclasses override what they need.
 */
package com.syvovik.core.gui.eclipse.view.properties;

import com.syvovik.core.shared.extensions.PropertyEditor;
import com.syvovik.model.Util;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportTemplate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;

public abstract class BasePropertyEditor<EL extends ReportElement, VAL> implements PropertyEditor<EL, VAL> {
	private final String label;
	private PropertyContext context;
	@Deprecated
	private final Collection<Integer> ids;
	private final Collection<Enum<?>> enumValues;
	public static int guard = 0;

	public BasePropertyEditor(final String label, final int id) {
		this(label, new int[] { id });
	}

	/**
	 * The id form boxes each id into a new list sized to the array, and leaves the enum options as
	 * an immutable empty list.
	 */
	public BasePropertyEditor(final String label, final int[] ids) {
		super();
		final int guard = BasePropertyEditor.guard;
		this.label = label;
		this.ids = new ArrayList<Integer>(ids.length);
		for (int index = 0; (index == 0 && guard != 0) || index < ids.length; ++index) {
			final int value = ids[index];
			this.ids.add(new Integer(value));
		}
		this.enumValues = Collections.emptyList();
	}

	public BasePropertyEditor(final String label, final Enum<?> enumValue) {
		this(label, new Enum[] { enumValue });
	}

	/**
	 * The enum form mirrors the id constructor: it copies the values into a new list in argument
	 * order and leaves the ids empty.
	 */
	public BasePropertyEditor(final String label, final Enum<?>... enumValues) {
		super();
		final int guard = BasePropertyEditor.guard;
		this.label = label;
		this.enumValues = new ArrayList<Enum<?>>(enumValues.length);
		for (int index = 0; (index == 0 && guard != 0) || index < enumValues.length; ++index) {
			final Enum<?> e = enumValues[index];
			this.enumValues.add(e);
		}
		this.ids = Collections.emptyList();
	}

	@Override
	public final String getLabel() {
		return this.label;
	}

	@Override
	@Deprecated
	public Collection<Integer> getOptions() {
		return this.ids;
	}

	@Override
	public Collection<Enum<?>> getEnumOptions() {
		return this.enumValues;
	}

	@Override
	public void setContext(final PropertyContext propertyContext) {
		this.context = propertyContext;
	}

	@Override
	public void refresh() {
	}

	public final void refreshContext() {
		// Hands this editor to the context, which decides how to fill it; a
		// CompositePropertyEditor's adapter, for example, answers by applying the merged value of
		// the selection.
		this.context.registerEditor(this);
	}

	public final void updateValue(final VAL val) {
		this.context.setEditorValue(this, val);
	}

	protected final CommandStack getCommandStack() {
		return this.context.getCommandStack();
	}

	public final PropertyContext getContext() {
		return this.context;
	}

	public final ReportTemplate getTemplate() {
		return this.context.getTemplate();
	}

	@Override
	public PropertyResult<VAL> validate(final EL el, final VAL val, final Map<String, Object> map) {
		// By default the value is accepted unchanged; subclasses override this to reject or adjust
		// it.
		return new PropertyResult<VAL>(val);
	}

	@Override
	public Command createCommand(final EL el, final VAL val, final Map<String, Object> map) {
		return null;
	}

	@Override
	public Object compareValues(final VAL val, final VAL val2) {
		// Returns the shared value when both agree and PropertyEditor.marker when they differ, so
		// 4 and 4 give 4 while 4 and 6 give marker; the marker stops the merging of a
		// multi-selection.
		final boolean areEqual = Util.areEqual(val, val2);
		return areEqual ? val : PropertyEditor.marker;
	}

	@Override
	public void activate() {
	}

	@Override
	public void clear() {
	}

	@Override
	public IPropertyElement getPropertyElement(final EL el) {
		// By default the edited element itself holds the property.
		return el;
	}
}
