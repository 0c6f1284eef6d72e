/*
 * Builds and synchronizes the property editors of one report node for the current selection. The
 * constructor asks the node for its filter items, flattens them into filter entries, collects the
 * selected elements those filters match, and indexes each entry's editor by its ElementKey value
 * and by its enum options. createSection adds the collapsible header, and buildEditors lays out
 * one composite per editor and one SWT Group per visible filter group. attachListeners and
 * detachListeners hook the elements and their property elements so model changes flow back into
 * applyCommonValue. applyCommonValue reduces all elements' values to one shown value, or
 * deactivates the editor when they differ.
 */
package com.syvovik.core.gui.eclipse.view.properties;

import com.syvovik.FilterItem;
import com.syvovik.FilterGroup;
import com.syvovik.ElementKey;
import com.syvovik.FilterEntry;
import com.syvovik.FilterUtils;
import com.syvovik.ReportNode;
import com.syvovik.SelectionProviderSource;
import com.syvovik.core.RefreshImageKey;
import com.syvovik.core.gui.ControlSection;
import com.syvovik.core.gui.DecoratedLabelPanel;
import com.syvovik.core.gui.SectionContainer;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.extensions.PropertyEditor;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportElementListener;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

/**
 * Section of the properties view which builds the property editors of one report node and keeps
 * them in sync with the selected report elements.
 */
public final class ComboContentProvider {
	/**
	 * Report node whose filterNodes result decides which filters, and so which editors, this
	 * section shows.
	 */
	final ReportNode node;

	/**
	 * Stack that ElementPropertyContext executes editor commands through.
	 */
	final CommandStack commandStack;

	/**
	 * One context instance is set on every editor in buildEditors, so all editors of the section
	 * share its property map and selection.
	 */
	private final PropertyContext context;

	/**
	 * Receives errors and warnings produced while validating editor values.
	 */
	final StatusMessages messages;

	private final ControlSection sectionListener;

	/**
	 * True until buildEditors has run and again after deactivateEditors; deactivateEditors returns
	 * at once while it is set.
	 */
	private boolean inactive;

	@Deprecated
	private final ReportElementListener elementListener = new SectionElementListener(this);

	/**
	 * Created lazily by attachListeners, and only when some editor declares enum options; it stays
	 * null otherwise, so no property listeners are added.
	 */
	private PropertyListener listener;

	/**
	 * Nodes whose sections are expanded; a node found here makes its section open expanded.
	 */
	Set<Object> openNodes;

	/**
	 * Change IDs gathered from each built editor's options; SectionElementListener schedules a
	 * refresh only for IDs in this set.
	 */
	@Deprecated
	final Set<Integer> watchedIds;

	/**
	 * Union of all editors' enum options; when empty, attachListeners creates no property
	 * listener.
	 */
	private final Set<Enum<?>> enumKeys;

	/**
	 * Maps an enum option to the editors that declared it, so refreshEditorsFor touches only the
	 * affected editors.
	 */
	private final Map<Enum<?>, Collection<PropertyEditor<?, ?>>> editorsByEnum;

	/**
	 * Maps a non-blank ElementKey annotation value to the editors annotated with it;
	 * EditorSelectionListener refreshes a whole list when one editor's selection changes.
	 */
	final Map<String, Collection<PropertyEditor<?, ?>>> editorsByKey;

	/**
	 * Read-only flattened view of the filter entries in items; every loop over editors in this
	 * class walks it.
	 */
	final Collection<FilterEntry> filters;

	final Collection<ReportElement> elements;

	private DecoratedLabelPanel labelPanel;

	/**
	 * Read-only tree of filter entries and groups that buildEditors walks to lay out controls.
	 */
	private final Collection<FilterItem> items;

	/**
	 * Set by attachListeners and cleared by detachListeners, so listeners are removed only once.
	 */
	private boolean listening;

	public ComboContentProvider(ReportNode node, Collection<ReportElement> currentSelection,
		CommandStack commandStack, StatusMessages messages) {
		watchedIds = new TreeSet<Integer>();
		enumKeys = new HashSet<Enum<?>>();
		editorsByEnum = new Hashtable<Enum<?>, Collection<PropertyEditor<?, ?>>>();
		editorsByKey = new Hashtable<String, Collection<PropertyEditor<?, ?>>>();
		listening = false;
		context = new ElementPropertyContext(this);
		sectionListener = new ControlSectionListener(this);
		// Starts inactive; buildEditors clears the flag once controls exist.
		inactive = true;
		this.messages = messages;
		this.node = node;
		this.commandStack = commandStack;

		items = Collections.unmodifiableCollection(node.filterNodes(currentSelection));
		filters = Collections.unmodifiableCollection(FilterUtils.flatten(items));
		// A set, so an element matched by several filters is held once.
		elements = new HashSet<ReportElement>(currentSelection.size());

		for (FilterEntry filter : filters) {
			// Collect the elements attached to each filter value and add them to the common set
			Collection<ReportElement> filterElements = filter.selectElements(currentSelection);
			elements.addAll(filterElements);

			// Raw type, because editors differ in element and value types and the maps store them
			// as wildcards.
			PropertyEditor editor = filter.getEditor();
			// Put editors which are watching keys into a map that will receive the same
			// selection provider events if they flag the same key
			if (editor.getClass().isAnnotationPresent(ElementKey.class)) {
				String key = ((ElementKey)editor.getClass()
					.getAnnotation(ElementKey.class)).elementKey();
				// A null or blank key is ignored, so such an editor joins no key group.
				if (key != null && !"".equals(key.trim())) {
					if (!editorsByKey.containsKey(key)) {
						editorsByKey.put(key, new LinkedList<PropertyEditor<?, ?>>());
					}
					// Two editors annotated with the same key end up in one list, in filter order.
					editorsByKey.get(key).add(editor);
				}
			}

			// Build a map for enum keys appearing in each of the filters
			Collection<Enum<?>> perFilterKeys = editor.getEnumOptions();
			for (Enum<?> enumKey : perFilterKeys) {
				Collection<PropertyEditor<?, ?>> filtersPerEnum = editorsByEnum.get(enumKey);
				// The first editor with an enum creates its list; for example options {A, B} on
				// editor 1 and {B} on editor 2 give A to [1] and B to [1, 2].
				if (filtersPerEnum == null) {
					filtersPerEnum = new LinkedList<PropertyEditor<?, ?>>();
					editorsByEnum.put(enumKey, filtersPerEnum);
				}
				filtersPerEnum.add(editor);
			}

			// Accumulate all enum keys of the filters
			enumKeys.addAll(perFilterKeys);
		}
	}

	protected void deactivateEditors() {
		// Nothing to do when editors were never built or this already ran.
		if (inactive) {
			return;
		}
		for (FilterEntry filter : filters) {
			PropertyEditor editor = filter.getEditor();
			editor.activate();
		}
		inactive = true;
	}

	public void createSection(SectionContainer parent, Set<Object> openNodes) {
		this.openNodes = openNodes;

		// The header gets the node's label and separate images for the collapsed and expanded
		// states.
		labelPanel = parent.addSection(node.getLabel(), null);
		labelPanel.setNormalImage(ReportingCorePlugin
			.getImage(RefreshImageKey.COLLAPSED_PROPERTIES.name()));
		labelPanel.setSelectedImage(ReportingCorePlugin
			.getImage(RefreshImageKey.EXPANDED_PROPERTIES.name()));

		labelPanel.addListener(sectionListener);
		if (openNodes.contains(node)) {
			labelPanel.setExpanded(true);
		}
	}

	/**
	 * An enum with no registered editor is ignored.
	 */
	void refreshEditorsFor(Enum<?> enumKey) {
		if (editorsByEnum.containsKey(enumKey)) {
			for (PropertyEditor<?, ?> filter : editorsByEnum.get(enumKey)) {
				applyCommonValue(filter);
			}
		}
	}

	final void attachListeners() {
		// The property listener is built once and reused on later attach calls.
		if (listener == null && !enumKeys.isEmpty()) {
			listener = new PropertyRefreshListener(this, enumKeys);
		}

		// Each element gets the element listener; property listeners go on every editor's property
		// element for that element.
		for (ReportElement element : elements) {
			element.addReportElementListener(elementListener);
			if (listener != null) {
				for (FilterEntry entry : filters) {
					PropertyEditor editor = entry.getEditor();
					addPropertyListener(editor, element, listener);
				}
			}
		}
		listening = true;
	}

	private <RE extends ReportElement, VAL> void addPropertyListener(
		PropertyEditor<RE, VAL> editor, ReportElement element, PropertyListener listener) {
		// Raw cast because the element is not typed as RE; a null property element means the
		// editor has no property on this element and is skipped.
		IPropertyElement property = ((PropertyEditor)editor).getPropertyElement(element);
		if (property != null) {
			property.addPropertyListener(listener);
		}
	}

	private <RE extends ReportElement, VAL> void removePropertyListener(
		PropertyEditor<RE, VAL> editor, ReportElement element, PropertyListener listener) {
		IPropertyElement property = ((PropertyEditor)editor).getPropertyElement(element);
		if (property != null) {
			property.removePropertyListener(listener);
		}
	}

	/**
	 * Show the common value of the selected elements in the editor, or deactivate the editor
	 * if the values of the elements differ.
	 */
	@SuppressWarnings("unchecked")
	<RE extends ReportElement, VAL> void applyCommonValue(
		PropertyEditor<RE, VAL> editor) {
		// Expects at least one element, since the first next() is unchecked.
		Iterator<ReportElement> iterator = elements.iterator();
		// Folds compareValues over all elements; for values 10, 10, 12 the result is 10, then 10,
		// then the marker, so the editor is deactivated.
		Object result = ((PropertyEditor)editor).getValue(iterator.next());
		// Stop at the first comparison which returns the marker for differing values
		while (iterator.hasNext() && !PropertyEditor.marker.equals(result)) {
			result = editor.compareValues((VAL)result,
				(VAL)((PropertyEditor)editor).getValue(iterator.next()));
		}
		if (!PropertyEditor.marker.equals(result)) {
			editor.applyValue((VAL)result);
		} else {
			editor.deactivate();
		}
	}

	/**
	 * Re-syncs every editor after an element change or a rejected value.
	 */
	final void refreshAllEditors() {
		for (FilterEntry filter : filters) {
			applyCommonValue(filter.getEditor());
		}
	}

	/**
	 * Guarded by listening, so a call before attach or a repeated call does nothing.
	 */
	final void detachListeners() {
		if (listening) {
			for (ReportElement element : elements) {
				element.removeReportElementListener(elementListener);
				if (listener != null) {
					for (FilterEntry entry : filters) {
						PropertyEditor editor = entry.getEditor();
						removePropertyListener(editor, element, listener);
					}
				}
			}
			listening = false;
		}
	}

	void buildEditors(Composite parent) {
		buildEditors(parent, items);
	}

	/**
	 * Walks the item tree depth first, keeping the filter order in the layout.
	 */
	protected void buildEditors(Composite parent, Collection<FilterItem> items) {
		for (FilterItem item : items) {
			if (item instanceof FilterEntry) {
				FilterEntry filter = (FilterEntry)item;
				// Each editor gets its own composite with the same layout
				PropertyEditor editor = filter.getEditor();
				// The context is given before refresh and createControl, so both can use it.
				editor.setContext(context);
				editor.refresh();
				Composite composite = new Composite(parent, SWT.NONE);
				composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				// No margins around the editor
				GridLayout layout = new GridLayout(1, true);
				layout.marginWidth = 0;
				layout.marginHeight = 0;
				composite.setLayout(layout);
				// If control creation or listener setup throws while the composite is still alive,
				// the composite is disposed and this editor is skipped.
				try {
					Control control = editor.createControl(composite);
					if (control != null) {
						control.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
					}
					if (editor instanceof SelectionProviderSource) {
						ISelectionProvider provider = ((SelectionProviderSource)editor)
							.getSelectionProvider();
						// A selection listener is added only when the filter's name is a key in
						// editorsByKey.
						if (provider != null && editorsByKey.containsKey(filter.getName())) {
							provider.addSelectionChangedListener(new EditorSelectionListener(
								this, filter));
						}
					}
				} catch (Exception error) {
					if (!composite.isDisposed()) {
						composite.dispose();
						continue;
					}
				}
				// Registers the editor's change IDs for SectionElementListener, then shows the
				// current common value.
				watchedIds.addAll(editor.getOptions());
				applyCommonValue(editor);
			} else if (item instanceof FilterGroup) {
				FilterGroup group = (FilterGroup)item;
				// A hidden group is skipped together with all of its items.
				if (!group.isHidden()) {
					Group groupContainer = new Group(parent, SWT.NONE);
					groupContainer.setText(group.getCategory());
					groupContainer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
					groupContainer.setLayout(new GridLayout(1, true));
					buildEditors(groupContainer, group.getItems());
					// Remove the container again if no editor was added to it
					if (groupContainer.getChildren().length == 0) {
						if (!groupContainer.isDisposed()) {
							groupContainer.dispose();
						}
					}
				}
			}
		}
		// Also set by each nested call for a group.
		inactive = false;
	}
}
