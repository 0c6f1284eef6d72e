package com.syvovik.core.gui.eclipse.view.properties;

import com.syvovik.FilterEntry;
import com.syvovik.core.gui.ColorUtil;
import com.syvovik.core.shared.extensions.PropertyEditor;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportTemplate;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;

/**
 * Property context which provides information about the edited report elements.
 */
class ElementPropertyContext implements PropertyContext {
			private final Map<String, Object> properties;

			private Map<String, PropertyEditor<?, ?>> editorsByName;

			final ComboContentProvider provider;

			/**
			 * Create a new property context instance for the provider.
			 */
			ElementPropertyContext(ComboContentProvider provider) {
				this.provider = provider;
				properties = new HashMap<String, Object>();
			}

			@Override
			public <K extends ReportElement, VAL> void registerEditor(PropertyEditor<K, VAL> editor) {
				provider.applyCommonValue(editor);
			}

			/**
			 * Validate the new value for each of the selected elements (i.e., for multi-edit) and
			 * execute the resulting changes as one compound command.
			 */
			@Override
			@SuppressWarnings("unchecked")
			public <K extends ReportElement, VAL> void setEditorValue(
				PropertyEditor<K, VAL> editor, VAL newValue) {
				provider.messages.clearMessages();
				CompoundCommand command = new CompoundCommand(editor.getLabel());
				for (ReportElement model : provider.elements) {
					PropertyResult<VAL> result = (PropertyResult<VAL>)((PropertyEditor)editor).validate(
						model, newValue, properties);
					switch (result.getSeverity()) {
						case ERROR:
							removeProperty(result.getMessage());
							provider.refreshAllEditors();
							return;
						case WARNING:
							showWarning(result.getMessage());
						case OK:
							VAL currentValue = (VAL)((PropertyEditor)editor).getValue(model);
							Object resultedValue = result.getValue();
							if ((currentValue == null && resultedValue != null) ||
								(currentValue != null && !currentValue
									.equals(resultedValue))) {
								command.add(((PropertyEditor)editor).createCommand(
									model, (VAL)result.getValue(), properties));
								command.add(new FontSizeModifyListener<K, VAL>((K)model,
									editor, (VAL)result.getValue(), properties));
							}
							break;
						default:
							break;
					}
				}
				provider.commandStack.execute(command);
			}

			/**
			 * Return the command stack of the provider.
			 */
			@Override
			public CommandStack getCommandStack() {
				return provider.commandStack;
			}

			/**
			 * Get the value of a property contained in the context.
			 */
			@Override
			public Object getProperty(String key) {
				return properties.get(key);
			}

			/**
			 * Return the elements which are currently active for the editor context.
			 */
			@Override
			public Collection<ReportElement> getSelectedElements() {
				return provider.elements;
			}

			/**
			 * Return the report template object currently active for the context.
			 */
			@Override
			public ReportTemplate getTemplate() {
				return ColorUtil.getActiveTemplate();
			}

			/**
			 * Associate a property with the editor instance.
			 */
			@Override
			public void setProperty(String key, Object value) {
				properties.put(key, value);
			}

			/**
			 * Report an error message for an editor.
			 */
			@Override
			public void removeProperty(String message) {
				provider.messages.showError(message);
			}

			/**
			 * Display a warning message for an editor. Warnings do not halt the commit.
			 */
			public void showWarning(String message) {
				provider.messages.showMessage(message);
			}

			/**
			 * Find the editor of the filter with the given name.
			 */
			@Override
			public PropertyEditor<?, ?> getEditor(String code) {
				if (editorsByName == null) {
					editorsByName = new HashMap<String, PropertyEditor<?, ?>>();
					for (FilterEntry filter : provider.filters) {
						editorsByName.put(filter.getName(), filter.getEditor());
					}
				}
				return editorsByName.get(code);
			}
		}
