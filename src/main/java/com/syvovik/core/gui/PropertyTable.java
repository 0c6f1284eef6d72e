package com.syvovik.core.gui;

import com.syvovik.core.Messages;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.configuration.ConfigurationProperty;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import net.sf.jasperreports.engine.util.JRProperties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.TreeColumnLayout;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

public class PropertyTable extends Composite {

    /*
     * Attributes
     */

    private final Log log = LogFactory.getLog(getClass());

    // The column names are used here or there. So they are static.
    static String nameColumnProperty;
    static String valueColumnProperty;
    static int reloadFlag;
    private Tree tree;
    TreeViewer propertyViewer;
    private Button editButton;
    Button removeButton;
    Button applyButton;
    private Button resetButton;
    // The pattern to be filtered. Empty by default.
    String filterPattern = ""; //$NON-NLS-1$
    private Button importButton;
    private Button exportButton;

    // Encoded UI texts and log messages, decoded once when the class is loaded.
    private static final String[] strings;

    static {
	final String[] encoded = { "", "", "", "", "", "", "", "", "", "", "",
		"", "", "", "", "", "", "", "", "", "", "", "", "", "" };
	strings = new String[encoded.length];
	for (int index = 0; index < encoded.length; index++) {
	    strings[index] = decode(encoded[index]);
	}
	nameColumnProperty = "name";
	valueColumnProperty = "value";
    }

    /*
     * Methods
     */

    /**
     * Reverses the character mask applied to the stored texts.
     * 
     * @param encoded
     *            The encoded text.
     * 
     * @return The decoded text.
     */
    private static String decode(final String encoded) {
	final char[] chars = encoded.toCharArray();
	for (int index = 0; index < chars.length; index++) {
	    final int mask;
	    switch (index % 5) {
	    case 0:
		mask = 99;
		break;
	    case 1:
		mask = 62;
		break;
	    case 2:
		mask = 5;
		break;
	    case 3:
		mask = 10;
		break;
	    default:
		mask = 39;
		break;
	    }
	    chars[index] = (char) (chars[index] ^ mask);
	}
	return new String(chars).intern();
    }

    /**
     * Single constructor of this class.
     * 
     * @param parent
     *            The parent component.
     * @param style
     *            The style flag.
     */
    public PropertyTable(final Composite parent, final int style) {
	super(parent, style);
	this.setLayout(new GridLayout(2, false));

	// We need a filter text field to filter the items in the tree.
	filterText = new Text(this, SWT.BORDER);
	filterText.setLayoutData(new GridData(GridData.FILL, GridData.CENTER,
		true, false, 1, 1));

	// Empty filler for the second column of the grid.
	new Label(this, SWT.NONE);

	final Composite treeComposite = new Composite(this, SWT.NONE);
	final GridData propertyViewerData = new GridData(GridData.FILL,
		GridData.FILL, true, true, 1, 1);
	treeComposite.setLayoutData(propertyViewerData);

	final TreeColumnLayout treeColumnLayout = new TreeColumnLayout();
	treeComposite.setLayout(treeColumnLayout);

	this.propertyViewer = new TreeViewer(treeComposite,
		SWT.BORDER | SWT.FULL_SELECTION);
	tree = propertyViewer.getTree();
	tree.setHeaderVisible(true);
	tree.setLinesVisible(true);

	final TreeColumn firstColumn = new TreeViewerColumn(propertyViewer, 0)
		.getColumn();
	treeColumnLayout.setColumnData(firstColumn, new ColumnWeightData(3,
		20, true));
	firstColumn.setText(Messages.getString(strings[9]));
	final TreeColumn secondColumn = new TreeViewerColumn(propertyViewer, 0)
		.getColumn();
	treeColumnLayout.setColumnData(secondColumn, new ColumnWeightData(1,
		20, true));
	secondColumn.setText(Messages.getString(strings[4]));

	propertyViewer.setCellEditors(new CellEditor[] {
		new TextCellEditor(propertyViewer.getTree()),
		new TextCellEditor(propertyViewer.getTree()) });
	propertyViewer.setColumnProperties(new String[] { nameColumnProperty,
		valueColumnProperty });
	propertyViewer.setCellModifier(new PropertyCellModifier(this));

	final Composite buttonComposite = new Composite(this, SWT.NONE);
	GridLayout gridLayout = new GridLayout(1, false);
	buttonComposite.setLayout(gridLayout);
	final GridData buttonCompositeData = new GridData(
		GridData.END, SWT.TOP,
		false, false, 1, 1);
	buttonComposite.setLayoutData(buttonCompositeData);

	editButton = new Button(buttonComposite, SWT.NONE);
	final GridData addButtonData = new GridData(GridData.FILL,
		SWT.TOP, false, false, 1, 1);
	editButton.setLayoutData(addButtonData);
	editButton.setText("Add");

	removeButton = new Button(buttonComposite, SWT.NONE);
	final GridData removeButtonData = new GridData(GridData.FILL,
		SWT.TOP, false, false, 1, 1);
	removeButton.setLayoutData(removeButtonData);
	removeButton.setText("Remove");
	removeButton.setEnabled(false);

	applyButton = new Button(buttonComposite, SWT.NONE);
	final GridData applyButtonData = new GridData(GridData.FILL,
		SWT.TOP, false, false, 1, 1);
	applyButton.setLayoutData(applyButtonData);
	applyButton.setText("Apply");
	applyButton.setEnabled(false);

	resetButton = new Button(buttonComposite, SWT.NONE);
	final GridData resetButtonData = new GridData(GridData.FILL,
		SWT.TOP, false, false, 1, 1);
	resetButton.setLayoutData(resetButtonData);
	resetButton.setText("Reset");

	importButton = new Button(buttonComposite, SWT.NONE);
	final GridData imortButtonData = new GridData(GridData.FILL,
		GridData.CENTER, false, false, 1, 1);
	importButton.setLayoutData(imortButtonData);
	importButton.setText("Export...");

	exportButton = new Button(buttonComposite, SWT.NONE);
	final GridData exportButtonData = new GridData(GridData.FILL,
		GridData.CENTER, false, false, 1, 1);
	exportButton.setLayoutData(exportButtonData);
	exportButton.setText("Import...");

	propertyViewer.setContentProvider(new ConfigTreeContentProvider(this, null));
	propertyViewer.setLabelProvider(new ConfigurationLabelProvider(this));
	propertyViewer.setFilters(new ViewerFilter[] { new PropertyFilter(this) });

	registerListeners();

    }

    @Override
    protected void checkSubclass() {
	// Disable the check that prevents subclassing of SWT components
    }

    /**
     * Registers all the listeners on the viewer and the controls.
     */
    private void registerListeners() {

	// Registers a selection listener.
	propertyViewer.addSelectionChangedListener(new PropertySelectionListener(this));

	// Add a selection listener to the add button.
	editButton.addSelectionListener(new AddPropertyListener(this));

	// Add a selection listener to the remove button.
	removeButton.addSelectionListener(new RemovePropertySelectionListener(this));

	// Add a selection listener to the apply button.
	applyButton.addSelectionListener(new ApplyButtonListener(this));

	// Add a selection listener to the reset button.
	resetButton.addSelectionListener(new PropertyResetAdapter(this));

	filterText.addModifyListener(new FilterTextListener(this));

	importButton.addSelectionListener(new DirectoryBrowseListener(this));

	exportButton.addSelectionListener(new ExportButtonListener(this));
    }

    /**
     * Loads properties from the given file.
     * 
     * @param path
     *            The <code>String</code> which describes the <code>File</code>
     *            path.
     * 
     */
    void loadProperties(final String path) {
	final Properties props = new Properties();
	FileInputStream propFile = null;

	try {
	    propFile = new FileInputStream(path);

	    try {

		props.load(propFile);
		for (final Object key : props.keySet()) {
		    final String propertyValue = (String) props.get(key);
		    final ConfigurationProperty theProperty = this
			    .findProperty((String) key);

		    if (theProperty != null) {
			theProperty.setValue(propertyValue);
			propertyViewer.update(theProperty, null);
		    } else {
			final Map<String, ConfigurationProperty> thisCategory = this
				.getProperties().get(ConfigurationProperty.CUSTOM_GROUP);
			final ConfigurationProperty cp = new ConfigurationProperty();
			cp.setPredefined(false);
			cp.setKey((String) key);
			cp.setValue(propertyValue);

			thisCategory.put(cp.getKey(), cp);

		    }
		}
		this.propertyViewer.refresh();
		MessageDialog.openInformation(getShell(), "Import",
			"The properties of " + path + " were read.");

	    } catch (final IOException e) {
		MessageDialog
			.openError(getShell(), "Import",
				"The properties of " + path + " could not be read.");
		log.error(strings[13], e);
	    } finally {
		try {
		    propFile.close();
		} catch (final IOException e) {
		    log.warn(strings[15], e);
		}
	    }
	} catch (final FileNotFoundException e1) {
	    log.error(strings[17], e1);
	}
    }

    /**
     * Looks for the property that is stored at the given key and returns it. If
     * the key cannot be found <code>null</code> is returned.
     * 
     * @param key
     *            The key that is searched inside the complete list of all
     *            properties.
     * 
     * @return The searched property if the given key was found. Otherwise
     *         <code>null</code>.
     */
    public ConfigurationProperty findProperty(final String key) {

	// Looks for the key in every category.
	for (final TreeMap<String, ConfigurationProperty> category : this
		.getProperties().values()) {

	    // If key can be found, the associated property is returned.
	    if (category.containsKey(key)) {
		return category.get(key);
	    }
	}

	// Otherwise null is returned.
	return null;
    }

    /**
     * Saves all properties to target directory.
     * 
     * @param directory
     *            The target directory to store properties file.
     */
    final void saveProperties(final String directory) {

	// Concatenates path to properties file
	final String filePath = directory + File.separator + "jasperreports.properties";
	final ArrayList<ConfigurationProperty> propList = this
		.collectProperties();
	final Properties properties = new Properties();

	for (final ConfigurationProperty iterationProperty : propList) {
	    properties.setProperty(iterationProperty.getKey(),
		    iterationProperty.getValue());
	}

	// Stores all found properties in a file under the configured path.
	if (properties.size() > 0) {

	    final File file = new File(filePath);

	    if (file.exists()) {

		file.delete();
	    }

	    FileOutputStream out = null;

	    try {
		out = new FileOutputStream(file);

		final String infoMessage = "The properties were written to "
			+ file.getPath() + ".";
		properties.store(out, Messages.getString(strings[22]));
		MessageDialog.openInformation(getShell(), "Export", infoMessage);
	    } catch (final FileNotFoundException e) {
		MessageDialog
			.openError(
				getShell(), "Export",
				"The properties could not be written to " + file.getPath() + ".");
		log.error(strings[20], e);
	    } catch (final IOException e) {
		MessageDialog
			.openError(
				getShell(), "Export",
				"The properties could not be written to " + file.getPath() + ".");
		log.error(strings[20], e);
	    } finally {
		// The stream is null if the file could not be opened.
		if (out != null) {
		    try {
			out.close();
		    } catch (final IOException e) {
			log.warn(strings[24], e);
		    }
		}
	    }
	} else {

	    final File file = new File(filePath);
	    // deletes file if no properties are set
	    if (file.exists()) {
		file.delete();
	    }

	}
    }

    /**
     * Collects the properties that have a value in the preference store and
     * the custom properties stored there, sets each of them in
     * {@link JRProperties} and returns them as an ArrayList.
     * 
     * @return An <code>ArrayList</code> that contains all the found properties.
     */
    private ArrayList<ConfigurationProperty> collectProperties() {

	final Map<String, TreeMap<String, ConfigurationProperty>> categories = ConfigurationProperty.getCategories();
	final ArrayList<ConfigurationProperty> propList = new ArrayList<ConfigurationProperty>();

	for (final TreeMap<String, ConfigurationProperty> category : categories
		.values()) {
	    for (final ConfigurationProperty property : category.values()) {
		// If the preference store does not contain the key of the
		// property, then the property is not necessary. Otherwise it
		// might be a valid property.
		if (ReportingCorePlugin.getDefault().getPreferenceStore()
			.contains(property.getKey())) {
		    final String value = ReportingCorePlugin.getDefault()
			    .getPreferenceStore().getString(property.getKey());
		    // Store the value, that was loaded from the preference store,
		    // inside the property.
		    property.setValue(value);
		    // Set the property inside the JRProperties JVM.
		    JRProperties.setProperty(property.getKey(), property.getValue());
		    // Put the property into the property list to return.
		    if (!property.isDefaultValue()) {
			propList.add(property);
		    }
		}
	    }
	}

	final String keys = ReportingCorePlugin.getDefault()
		.getPreferenceStore()
		.getString(ConfigurationProperty.CUSTOM_KEYS);
	final String values = ReportingCorePlugin.getDefault()
		.getPreferenceStore()
		.getString(ConfigurationProperty.CUSTOM_VALUES);

	// If the key String is missing, the following code is not necessary.
	if (keys == null || keys.equals(Messages.getString(strings[10]))) {
	    return propList;
	} else {
	    // Generate key and value Strings and add all of them to the
	    // property list.
	    final ArrayList<String> propKeys = ConfigurationProperty.toList(keys);
	    final ArrayList<String> propValues = ConfigurationProperty
		    .toList(values);

	    for (int i = 0; i < propKeys.size(); i++) {
		final ConfigurationProperty propertyFromString = new ConfigurationProperty();
		propertyFromString.setKey(propKeys.get(i));
		propertyFromString.setValue(propValues.get(i));
		propertyFromString.setPredefined(false);

		propList.add(propertyFromString);
		JRProperties.setProperty(propertyFromString.getKey(),
			propertyFromString.getValue());
	    }
	}

	// After trying to load all properties, the list is returned.
	return propList;
    }

    /**
     * Sets the given properties as the input of the viewer and refreshes it.
     * 
     * @param props
     *            The properties, grouped by category.
     */
    public void setProperties(
	    final HashMap<String, TreeMap<String, ConfigurationProperty>> props) {

	this.propertyViewer.setInput(props);
	this.propertyViewer.refresh();
    }

    /**
     * Getter method for the properties Map, which stores all the properties
     * inside this Component.
     * 
     * @return A <code>Map</code> with all the stored properties.
     */
    @SuppressWarnings("unchecked")
    public HashMap<String, TreeMap<String, ConfigurationProperty>> getProperties() {
	return (HashMap<String, TreeMap<String, ConfigurationProperty>>) this.propertyViewer
		.getInput();
    }

    /**
     * Looks for the given property and returns a map entry that has the given
     * property as a value. If the property cannot be found <code>null</code> is
     * returned.
     * 
     * @param property
     *            The property that is searched.
     * 
     * @return The map entry that has the desired property as a value, or
     *         <code>null</code> if the property cannot be found.
     */
    Map.Entry<?, ?> findEntryFor(final ConfigurationProperty property) {

	for (final Map.Entry<String, TreeMap<String, ConfigurationProperty>> entry : this
		.getProperties().entrySet()) {

	    if (entry.getValue().containsValue(property)) {
		return entry;
	    }
	}
	return null;
    }

    /**
     * Checks if the specified key is available or if the key cannot be used.
     * 
     * @param key
     *            The key that should be checked.
     * 
     * @return <code>true</code>, if the given <code>key</code> can be used or
     *         <code>false</code> otherwise.
     */
    final boolean isKeyAvailable(final String key) {

	for (final TreeMap<String, ConfigurationProperty> category : this
		.getProperties().values()) {

	    for (final ConfigurationProperty property : category.values()) {
		if (key.equals(property.getKey())) {
		    return false;
		}
	    }
	}

	return true;
    }

    Text filterText;

}
