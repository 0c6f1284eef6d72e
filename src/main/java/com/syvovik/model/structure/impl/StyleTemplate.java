package com.syvovik.model.structure.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.StringPropertyValue;

/**
 * A style template (JRXML {@code <template>}): a {@code .jrtx} file, named by its location expression, that holds
 * styles and may include other templates. A locked template is read only; a modified one must be saved.
 */
public class StyleTemplate extends AbstractPropertyElement {

	/** The ids of a template's properties. */
	public enum Properties {
		EXPRESSION, STYLES, INCLUDED_TEMPLATES, MODIFIED, LOCKED
	}

	private Expression expression;

	private final List<Style> styles = new StyleList();

	private final List<StyleTemplate> includedTemplates = new ArrayList<StyleTemplate>();

	private boolean modified;

	private boolean locked;

	public StyleTemplate() {
	}

	public StyleTemplate(final Expression expression) {
		this.expression = expression;
	}

	/** The expression that locates the template file. */
	public Expression getExpression() {
		return expression;
	}

	/** The location expression (the obfuscated callers' name for {@link #getExpression()}). */
	public Expression a() {
		return expression;
	}

	public void setExpression(final Expression expression) {
		Expression old = this.expression;
		this.expression = expression;
		firePropertyChange(Properties.EXPRESSION, old, expression);
	}

	/** A template is named when its location expression has text. */
	public boolean isNamed() {
		return expression != null && expression.getText() != null && !expression.getText().trim().isEmpty();
	}

	/** The template's name: the text of its location expression. */
	public StringPropertyValue getName() {
		return new StringPropertyValue(isNamed() ? expression.getText() : "", !isNamed());
	}

	/** The styles of the template; adding or removing through it fires the change. */
	public List<Style> getStyles() {
		return styles;
	}

	public void addStyle(final Style style) {
		if (style != null && !styles.contains(style)) {
			styles.add(style);
		}
	}

	public void removeStyle(final Style style) {
		styles.remove(style);
	}

	/** The templates this one includes. */
	public List<StyleTemplate> c() {
		return Collections.unmodifiableList(includedTemplates);
	}

	public List<StyleTemplate> getChildren() {
		return c();
	}

	public void addTemplate(final StyleTemplate template) {
		if (template == this || template != null && template.includes(this)) {
			throw new IllegalArgumentException("Cyclic template inclusion");
		}
		if (template != null && !includedTemplates.contains(template)) {
			includedTemplates.add(template);
			firePropertyEvent(Properties.INCLUDED_TEMPLATES, null, template);
		}
	}

	private boolean includes(final StyleTemplate template) {
		for (StyleTemplate t : includedTemplates) {
			if (t == template || t.includes(template)) {
				return true;
			}
		}
		return false;
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(final boolean modified) {
		boolean old = this.modified;
		this.modified = modified;
		firePropertyChange(Properties.MODIFIED, old, modified);
	}

	public boolean isDirty() {
		return isModified();
	}

	public void setDirty(final boolean dirty) {
		setModified(dirty);
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(final boolean locked) {
		boolean old = this.locked;
		this.locked = locked;
		firePropertyChange(Properties.LOCKED, old, locked);
	}

	/** The style list: keeps each style's template in step and fires the template's STYLES events. */
	private final class StyleList extends java.util.AbstractList<Style> {

		private final List<Style> list = new ArrayList<Style>();

		@Override
		public Style get(final int index) {
			return list.get(index);
		}

		@Override
		public int size() {
			return list.size();
		}

		@Override
		public void add(final int index, final Style style) {
			list.add(index, style);
			if (style.getTemplate() != StyleTemplate.this) {
				style.setTemplate(StyleTemplate.this);
			}
			style.setTemplated(true);
			firePropertyEvent(Properties.STYLES, null, style);
		}

		@Override
		public Style set(final int index, final Style style) {
			Style old = remove(index);
			add(index, style);
			return old;
		}

		@Override
		public Style remove(final int index) {
			Style style = list.remove(index);
			if (style.getTemplate() == StyleTemplate.this) {
				style.setTemplated(false);
				style.setTemplate(null);
			}
			firePropertyEvent(Properties.STYLES, style, null);
			return style;
		}
	}
}
