package com.syvovik.core.gui.eclipse.view.properties;

import com.syvovik.core.shared.extensions.PropertyEditor;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportTemplate;

import java.util.Collection;

import org.eclipse.gef.commands.CommandStack;

/**
 * Context object used by PropertyEditor-s.
 * 
 */
public interface PropertyContext {

  <E extends ReportElement, V> void registerEditor(PropertyEditor<E, V> propertyEditor);

  <RE extends ReportElement, VAL> void setEditorValue(PropertyEditor<RE, VAL> propertyEditor, VAL value);

  /**
   * The currently used command stack.
   * 
   */
  CommandStack getCommandStack();

  /**
   * Gets the value of the property with the specific name, if set.
   * 
   * @param name the name of the property
   * @return the property value or null, if not present
   */
  Object getProperty(String name);

  /**
   * Gets the currently selected elements from the template.
   * 
   * @return the elements
   */
  Collection<ReportElement> getSelectedElements();

  /**
   * Gets the backing report template object for these properties.
   * 
   * @return the report template
   */
  ReportTemplate getTemplate();

  /**
   * Sets a property on the context. See {@link #getProperty getProperty}.
   * 
   * @param name the name of the property
   * @param value the value of the property
   */
  void setProperty(String name, Object value);

  /**
   * Removes the property with the specific name, if present.
   * 
   * @param name the name of the property to remove
   */
  void removeProperty(String name);

  /**
   * Gets the property editor with the specific identifier.
   * 
   * @param editorId the identifier of the editor
   * @return the property editor
   */
  PropertyEditor<?, ?> getEditor(String editorId);

  /**
   * Shows again in the editor the value of the selected elements, dropping what the user typed (as when the editor
   * is registered).
   *
   * @param propertyEditor the editor
   */
  default <E extends ReportElement, V> void revert(PropertyEditor<E, V> propertyEditor) {
    registerEditor(propertyEditor);
  }
}
