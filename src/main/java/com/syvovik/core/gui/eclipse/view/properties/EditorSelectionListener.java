package com.syvovik.core.gui.eclipse.view.properties;

import com.syvovik.FilterEntry;
import com.syvovik.core.shared.extensions.PropertyEditor;

import java.util.Collection;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class EditorSelectionListener implements ISelectionChangedListener {
			final ComboContentProvider provider;

			private final FilterEntry filter;

			/**
			 * Create a new selection listener for the specified filter.
			 */
			EditorSelectionListener(ComboContentProvider provider, FilterEntry filter) {
				this.provider = provider;
				this.filter = filter;
			}

			/**
			 * Refresh the editors using the same key as the filter.
			 */
			public void selectionChanged(SelectionChangedEvent event) {
				Collection<PropertyEditor<?, ?>> propEditors = provider.editorsByKey.get(filter.getName());
				for (PropertyEditor<?, ?> editor : propEditors) {
					provider.applyCommonValue(editor);
				}
			}
		}
