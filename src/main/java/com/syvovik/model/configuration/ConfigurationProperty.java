package com.syvovik.model.configuration;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;

/**
 * A JasperReports configuration property (a {@code net.sf.jasperreports.*} key and its value). The predefined ones are
 * those of JasperReports' {@code default.jasperreports.properties}, grouped in categories by the first part of their
 * key after {@code net.sf.jasperreports.}; the user adds custom ones, which are kept in the category
 * {@link #CUSTOM_GROUP} and stored as two lists ({@link #CUSTOM_KEYS}, {@link #CUSTOM_VALUES}) joined by
 * {@link #SEPARATOR}.
 */
public class ConfigurationProperty {

	/** The category of the custom properties. */
	public static final String CUSTOM_GROUP = "custom";

	/** Preference key of the list of the custom property keys. */
	public static final String CUSTOM_KEYS = "configuration.custom.keys";

	/** Preference key of the list of the custom property values. */
	public static final String CUSTOM_VALUES = "configuration.custom.values";

	/** Same as {@link #CUSTOM_KEYS}. */
	public static final String NAMES_KEY = CUSTOM_KEYS;

	/** Same as {@link #CUSTOM_VALUES}. */
	public static final String VALUES_KEY = CUSTOM_VALUES;

	/** Ends each item of a stored list (the ASCII unit separator, which no key or value holds). */
	public static final String SEPARATOR = "\u001f";

	private static final String JASPER_PREFIX = "net.sf.jasperreports.";

	/** The resource of JasperReports that lists its properties with their default values. */
	private static final String DEFAULTS_RESOURCE = "default.jasperreports.properties";

	private static final String GENERATED_KEY_PREFIX = "net.sf.jasperreports.custom.property";

	private static final AtomicInteger GENERATED_KEYS = new AtomicInteger();

	private static Map<String, TreeMap<String, ConfigurationProperty>> groups;

	private String key;

	private String value;

	private String defaultValue;

	private boolean predefined = true;

	public ConfigurationProperty() {
	}

	private ConfigurationProperty(final String key, final String defaultValue) {
		this.key = key;
		this.value = defaultValue;
		this.defaultValue = defaultValue;
	}

	private ConfigurationProperty(final ConfigurationProperty other) {
		this.key = other.key;
		this.value = other.value;
		this.defaultValue = other.defaultValue;
		this.predefined = other.predefined;
	}

	// ---------------------------------------------------------------- catalog

	/** The predefined properties by category, each category sorted by key; loaded once. */
	public static synchronized Map<String, TreeMap<String, ConfigurationProperty>> getGroups() {
		if (groups == null) {
			groups = Collections.unmodifiableMap(loadGroups());
		}
		return groups;
	}

	/** Same as {@link #getGroups()}. */
	public static Map<String, TreeMap<String, ConfigurationProperty>> getCategories() {
		return getGroups();
	}

	/**
	 * A working copy of all properties for an editor: copies of the predefined properties by category and the empty
	 * category {@link #CUSTOM_GROUP}.
	 */
	public static HashMap<String, TreeMap<String, ConfigurationProperty>> getAllProperties() {
		HashMap<String, TreeMap<String, ConfigurationProperty>> all = new HashMap<String, TreeMap<String, ConfigurationProperty>>();
		for (Map.Entry<String, TreeMap<String, ConfigurationProperty>> group : getGroups().entrySet()) {
			TreeMap<String, ConfigurationProperty> copy = new TreeMap<String, ConfigurationProperty>();
			for (ConfigurationProperty property : group.getValue().values()) {
				copy.put(property.getKey(), new ConfigurationProperty(property));
			}
			all.put(group.getKey(), copy);
		}
		if (!all.containsKey(CUSTOM_GROUP)) {
			all.put(CUSTOM_GROUP, new TreeMap<String, ConfigurationProperty>());
		}
		return all;
	}

	private static Map<String, TreeMap<String, ConfigurationProperty>> loadGroups() {
		Properties defaults = new Properties();
		InputStream in = DefaultJasperReportsContext.class.getClassLoader()
				.getResourceAsStream(DEFAULTS_RESOURCE);
		if (in != null) {
			try {
				try {
					defaults.load(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				throw new IllegalStateException("Cannot read " + DEFAULTS_RESOURCE, e);
			}
		}
		Map<String, TreeMap<String, ConfigurationProperty>> result = new TreeMap<String, TreeMap<String, ConfigurationProperty>>();
		for (String key : defaults.stringPropertyNames()) {
			String category = categoryOf(key);
			TreeMap<String, ConfigurationProperty> group = result.get(category);
			if (group == null) {
				group = new TreeMap<String, ConfigurationProperty>();
				result.put(category, group);
			}
			group.put(key, new ConfigurationProperty(key, defaults.getProperty(key)));
		}
		return result;
	}

	/** The category of a key: its first part after {@code net.sf.jasperreports.} (else its first part). */
	static String categoryOf(final String key) {
		String rest = key.startsWith(JASPER_PREFIX) ? key.substring(JASPER_PREFIX.length()) : key;
		int dot = rest.indexOf('.');
		return dot > 0 ? rest.substring(0, dot) : rest;
	}

	/** A new key for a custom property; the caller checks that it is not taken. */
	public static String generateKey() {
		return GENERATED_KEY_PREFIX + GENERATED_KEYS.incrementAndGet();
	}

	// ---------------------------------------------------------------- stored lists

	/** The items of a stored list, each ended by {@link #SEPARATOR} (a last item may lack it); null gives none. */
	public static ArrayList<String> split(final String list) {
		ArrayList<String> items = new ArrayList<String>();
		if (list == null || list.length() == 0) {
			return items;
		}
		int start = 0;
		int end;
		while ((end = list.indexOf(SEPARATOR, start)) >= 0) {
			items.add(list.substring(start, end));
			start = end + SEPARATOR.length();
		}
		if (start < list.length()) {
			items.add(list.substring(start));
		}
		return items;
	}

	/** Same as {@link #split(String)}. */
	public static ArrayList<String> parseList(final String list) {
		return split(list);
	}

	/** Same as {@link #split(String)}. */
	public static ArrayList<String> toList(final String list) {
		return split(list);
	}

	/** Readies a property to be stored: makes a missing value empty and drops separators. */
	public static void prepareForStore(final ConfigurationProperty property) {
		if (property.key != null) {
			property.key = property.key.replace(SEPARATOR, "");
		}
		property.value = property.value == null ? "" : property.value.replace(SEPARATOR, "");
	}

	// ---------------------------------------------------------------- the property

	public String getKey() {
		return key;
	}

	public void setKey(final String key) {
		this.key = key;
	}

	/** Same as {@link #getKey()}: the property name is its key. */
	public String getName() {
		return key;
	}

	public void setName(final String name) {
		this.key = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(final String value) {
		this.value = value;
	}

	/** The value JasperReports gives the property; null for a custom property. */
	public String getDefaultValue() {
		return defaultValue;
	}

	/** Whether the value is the default one; a custom property has none. */
	public boolean isDefault() {
		return predefined && Objects.equals(value, defaultValue);
	}

	/** Same as {@link #isDefault()}. */
	public boolean isDefaultValue() {
		return isDefault();
	}

	public void restoreDefault() {
		if (predefined) {
			value = defaultValue;
		}
	}

	/** Whether the property is one of JasperReports' (false for a property the user added). */
	public void setPredefined(final boolean predefined) {
		this.predefined = predefined;
	}

	/** Same as {@link #setPredefined(boolean)}. */
	public void setBuiltIn(final boolean builtIn) {
		this.predefined = builtIn;
	}

	/**
	 * Same as {@link #setPredefined(boolean)}: a predefined property is stored under its own key, a custom one in the
	 * custom lists.
	 */
	public void setModified(final boolean modified) {
		this.predefined = modified;
	}

	/** Whether the property is stored under its own key (a predefined property). */
	public boolean isModified() {
		return predefined;
	}

	/** Whether the value can be reset to a default (a predefined property). */
	public boolean isEditable() {
		return predefined;
	}

	/** Whether the key cannot be renamed (a predefined property). */
	public boolean isReadOnly() {
		return predefined;
	}

	@Override
	public String toString() {
		return key + "=" + value;
	}
}
