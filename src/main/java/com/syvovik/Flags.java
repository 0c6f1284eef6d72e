package com.syvovik;

import com.syvovik.model.structure.ReportElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A node of the Properties view's tree of sections: it holds items (editor entries and groups) in their order and
 * picks those that fit the selected elements.
 */
public abstract class Flags implements FilterItem {
	static boolean state;

	private static final Comparator<FilterItem> ORDER = new Comparator<FilterItem>() {
		@Override
		public int compare(final FilterItem first, final FilterItem second) {
			final int diff = first.getOrder() - second.getOrder();
			return diff != 0 ? diff : String.valueOf(first.getName()).compareTo(String.valueOf(second.getName()));
		}
	};

	private final String id;

	private final List<FilterItem> children = new ArrayList<FilterItem>();

	private String text;

	public Flags(final String id) {
		this.id = id;
	}

	public final String getId() {
		return this.id;
	}

	@Override
	public String getName() {
		return this.id;
	}

	/**
	 * Adds an item, keeping the items in their order.
	 */
	public final void addChild(final FilterItem item) {
		this.children.add(item);
		Collections.sort(this.children, ORDER);
	}

	public final List<FilterItem> getChildren() {
		return Collections.unmodifiableList(this.children);
	}

	public final Collection<FilterItem> getItems() {
		return getChildren();
	}

	/**
	 * Whether the node has nothing to show.
	 */
	public final boolean isHidden() {
		return this.children.isEmpty();
	}

	/**
	 * The items that fit all the given elements.
	 */
	public abstract Collection<FilterItem> filterChildren(Collection<ReportElement> elements);

	/**
	 * The items that fit all the given elements, in their order.
	 */
	public final Collection<FilterItem> filterNodes(final Collection<ReportElement> elements) {
		final List<FilterItem> items = new ArrayList<FilterItem>(filterChildren(elements));
		Collections.sort(items, ORDER);
		return items;
	}

	public int getIndex() {
		return 0;
	}

	@Override
	public final int getOrder() {
		return getIndex();
	}

	public String getText() {
		return this.text != null ? this.text : this.id;
	}

	public void setText(final String text) {
		this.text = text;
	}

	@Override
	public String getLabel() {
		return getText();
	}

	@Override
	public void setLabel(final String label) {
		setText(label);
	}
}
