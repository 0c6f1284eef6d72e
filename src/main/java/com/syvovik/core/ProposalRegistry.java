/*
 * Builds code-completion proposals for report expressions. Categories come from the "proposals"
 * extension point and are cached after the first load. For a category, fields, parameters or
 * variables of the active template's main dataset and then each sub dataset become $F{..}, $P{..}
 * or $V{..} nodes, rebuilt on every call. getMembers lists a class's public declared fields and
 * methods by reflection and caches the set per class and flag. classLoadError reports whether a
 * class name resolves through the report class loader. The public enabled flag widens the field,
 * parameter and variable lists, and several labels come from the strings table.
 */
package com.syvovik.core;

import com.syvovik.core.gui.ColorUtil;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.utils.SharedUtils;
import com.syvovik.model.data.IDataSet;
import com.syvovik.model.data.IReportField;
import com.syvovik.model.structure.IReportParameter;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.TypedIdentifier;
import com.syvovik.model.structure.Variable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;

public final class ProposalRegistry {

	/**
	 * Shared instance returned by getProposals for every kind it does not collect, so all those
	 * callers receive the same list object.
	 */
	private static final List<ProposalSource> emptyList = new ArrayList<ProposalSource>();

	/**
	 * Null until the first loadProposals call fills it; nothing else assigns it, so extensions
	 * contributed later are not picked up.
	 */
	private static Map<String, ProposalCategory> proposalCache = null;

	/**
	 * Keys are two-element lists of class and flag; list equality compares elements, so a repeated
	 * (class, all) pair finds its earlier set.
	 */
	private static Map<List<Object>, Set<ProposalItem>> memberCache =
							new HashMap<List<Object>, Set<ProposalItem>>();

	private static IExtensionPoint getExtensionPoint(String pointId) {
		// The extension point is looked up under the core plugin's id as namespace.
		return Platform.getExtensionRegistry().getExtensionPoint(EXTENSION_NAMESPACE, pointId);
	}

	public static Map<String, ProposalCategory> loadProposals() {
		if (proposalCache == null) {
        proposalCache = new TreeMap<String, ProposalCategory>();
        IExtension [] extensions =
                        getExtensionPoint(PROPOSALS).getExtensions();
        for (IExtension ep : extensions) {
            for (IConfigurationElement category : ep.getConfigurationElements()) {
                // The kind attribute serves both as the node's kind and as the cache key.
                String kind = category.getAttribute(CATEGORY_KIND);
                // Boolean.parseBoolean is true only for "true" in any letter case, so a missing
                // enabled attribute leaves the category disabled.
                ReportTreeNode proposalCategory = new ReportTreeNode(
                        category.getAttribute(TITLE),
                        kind,
                        Boolean.parseBoolean(category.getAttribute(ENABLED))
                );
                // Each category creates new Image objects for both icons, resolved in the bundle
                // of the extension that declares it.
                proposalCategory.setIcon(loadImage(category.getAttribute(ENABLED_ICON),
                        category).createImage());
                proposalCategory.setDisabledIcon(loadImage(category.getAttribute(DISABLED_ICON),
                        category).createImage());
                // Every child element becomes a class node built from its title and class
                // attributes, with the title reused as description.
                for (IConfigurationElement node : category.getChildren()) {
                    ClassTreeNode classNode = new ClassTreeNode(proposalCategory,
                            node.getAttribute(TITLE),
                            node.getAttribute(CLASS));
                    classNode.setDescription(node.getAttribute(TITLE));
                    proposalCategory.addProposal(classNode);
                }
                // The map is a TreeMap keyed by kind, so iteration follows kind order and a second
                // category with the same kind replaces the first.
                proposalCache.put(kind, proposalCategory);
            }
        }
		}
		return proposalCache;
	}

	public static List<ProposalSource> getProposals(ProposalCategory proposalCategory) {
		List<ProposalSource> proposal = new ArrayList<ProposalSource>();
		switch (proposalCategory.getKind()) {
			case FIELD:
				proposal = collectFields(proposalCategory);
				break;
			case PARAMETER:
				proposal = collectParameters(proposalCategory);
				break;
			case VARIABLE:
				proposal = collectVariables(proposalCategory);
				break;
			// NodeKind values other than FIELD, PARAMETER and VARIABLE get the shared empty list.
			default:
				proposal = emptyList;
		}
		return proposal;
	}

	private static ImageDescriptor loadImage(String imageName, IConfigurationElement node) {
		return ImageDescriptor.createFromURL(Platform.getBundle(
				node.getDeclaringExtension().getNamespace()).getEntry(imageName));
	}

	private static List<ProposalSource> collectFields(ProposalCategory category) {
		ReportTemplate template = ColorUtil.getActiveTemplate();
		List<ProposalSource> result = new ArrayList<ProposalSource>();

		// Main dataset fields are added first, then each sub dataset's in order; unlike parameters
		// and variables, sub dataset fields get no dataset marker.
		Collection<IReportField> fields = template.getMainDataset().getFields().getItems();
		addFieldProposals(category, result, fields);
		if (template.getSubDatasets().size() > 0) {
			for (IDataSet dataSet : template.getSubDatasets()) {
				fields = dataSet.getFields().getItems();
				addFieldProposals(category, result, fields);
			}
		}
		return result;
	}

	private static void addFieldProposals(ProposalCategory category, List<ProposalSource> result,
			Collection<IReportField> fields) {
		for (IReportField field : fields) {
			// Invalid fields are kept only while enabled is set.
			if (isValid(field) || enabled) {
				ClassTreeNode node = new ClassTreeNode(category,
						FIELD_PREFIX + field.getName() + "}", field.getClassName());
				// A field named amount of class java.lang.Double gets label "$F{amount}" and
				// description "amount : java.lang.Double", plus the derived suffix when isDerived
				// is true.
				node.setDescription(field.getName() + TYPE_SEPARATOR +
					field.getClassName() + (field.isDerived() ? DERIVED_FIELD_SUFFIX : ""));
				result.add(node);
			}
		}
	}

	private static List<ProposalSource> collectParameters(ProposalCategory category) {
		ReportTemplate template = ColorUtil.getActiveTemplate();
		List<ProposalSource> result = new ArrayList<ProposalSource>();

		Collection<IReportParameter> parameters = template.getMainDataset().getParameters().getItems();
		// Only sub dataset parameters are passed inner = true, which adds the dataset marker and
		// allows the system-defined filter.
		addParameterProposals(category, result, parameters, false);
		if (template.getSubDatasets().size() > 0) {
			for (IDataSet dataSet : template.getSubDatasets()) {
				parameters = dataSet.getParameters().getItems();
				addParameterProposals(category, result, parameters, true);
			}
		}

		return result;
	}

	private static void addParameterProposals(ProposalCategory category, List<ProposalSource> result,
			Collection<IReportParameter> fields, boolean inner) {
		for (IReportParameter parameter : fields) {
			// With enabled false, a parameter is skipped when it is system-defined in a sub
			// dataset or fails isValid; system-defined ones of the main dataset stay. With enabled
			// true nothing is skipped.
			if ((parameter.isSystemDefined() && inner && !enabled) ||
							(!isValid(parameter) && !enabled))
				continue;

			ClassTreeNode node = new ClassTreeNode(category,
					PARAM_PREFIX + parameter.getName() + "}", parameter.getClassName());
			// A parameter id of class java.lang.Integer from a sub dataset yields "$P{id}" and "id
			// : java.lang.Integer" followed by IN_DATASET.
			node.setDescription(parameter.getName() + TYPE_SEPARATOR +
					parameter.getClassName() + (inner ? IN_DATASET : ""));
			result.add(node);
		}
	}

	private static boolean isValid(TypedIdentifier var) {
		// Valid means a non-null identifier with a non-empty name and a non-null class name.
		if (var == null) return false;

		if (var.getName().length() == 0) return false;

		if (var.getClassName() == null) return false;

		return true;
	}

	private static List<ProposalSource> collectVariables(ProposalCategory category) {
		ReportTemplate template = ColorUtil.getActiveTemplate();
		List<ProposalSource> result = new ArrayList<ProposalSource>();

		Collection<Variable> variables = template.getMainDataset().getVariables().getItems();
		addVariableProposals(category, result, variables, false);
		if (template.getSubDatasets().size() > 0) {
			for (IDataSet dataSet : template.getSubDatasets()) {
				variables = dataSet.getVariables().getItems();
				addVariableProposals(category, result, variables, true);
			}
		}

		return result;
	}

	/**
	 * When set, invalid and system-defined entries are proposed as well.
	 */
	public static boolean enabled = false;

	private static void addVariableProposals(ProposalCategory category, List<ProposalSource> result,
			Collection<Variable> variables, boolean inner) {

		for (Variable var : variables) {
			// Same filter as for parameters: sub dataset system entries and invalid entries pass
			// only while enabled is set.
			if ((var.isSystemDefined() && inner && !enabled) ||
							(!isValid(var) && !enabled))
				continue;
			ClassTreeNode classTreeNode = new ClassTreeNode(category,
					VAR_PREFIX + var.getName() + "}", var.getClassName());
			classTreeNode.setDescription(var.getName() + TYPE_SEPARATOR +
					var.getClassName() + (inner ? IN_DATASET : ""));
			result.add(classTreeNode);
		}
	}

	public static Set<ProposalItem> getMembers(Class target, boolean all) {
		// Arrays.asList boxes the flag, so the key holds the class and a Boolean.
		List<Object> key = Arrays.asList(target, all);
		if (memberCache.get(key) != null)
			return memberCache.get(key);

    // A TreeSet orders items by their compareTo and drops any item that compares equal to one
    // already present.
    Set<ProposalItem> names = new TreeSet<ProposalItem>();

    // getDeclaredFields returns only members declared by target itself, so inherited public fields
    // are not listed.
    for (Field field : target.getDeclaredFields()) {
        if (Modifier.isPublic(field.getModifiers())) {
            // With all true, a field count of Foo is labelled "Foo.count"; with all false,
            // ".count".
            NamedItem item = new NamedItem(
                    (all ? target.getSimpleName() : "") + "." + field.getName()
            );
            item.setDetail(field.getName() + TYPE_SEPARATOR + field.getType().getSimpleName());
            names.add(item);
        }
    }

    // Public declared methods, including each overload, are added after the fields to the same
    // sorted set.
    for (Method method : target.getDeclaredMethods()) {
        if (Modifier.isPublic(method.getModifiers())) {
            NamedItem item = new NamedItem(
                    (all ? target.getSimpleName() : "") + "." +
                            method.getName() +
                            "(" +
                            typeNames(method.getParameterTypes()) + ")"
            );
            // For substring(int, int) returning String, the detail is "substring(int, int) :
            // String" and, with all false, the label ".substring(int, int)".
            item.setDetail(method.getName() + "(" +
                    typeNames(method.getParameterTypes()) + RETURN_SEPARATOR +
                    typeName(method.getReturnType()));
            names.add(item);
        }
    }

    // The cached set itself is returned on later calls, so changes a caller makes to it show up
    // for every later caller.
    memberCache.put(key, names);
    return names;
	}

	private static String typeName(Class type) {
    // For String[] the component's simple name "String" is used and ARRAY_SUFFIX appended, giving
    // "String[]".
    String result = (type.isArray() ?
            type.getComponentType().getSimpleName() : type.getSimpleName());
    result += ((type.isArray()) ? ARRAY_SUFFIX : "");
    return result;
	}

	private static String typeNames(Class[] parameterTypes) {
    String result = "";
    // Names are joined with ", ", so (int, String[]) gives "int, String[]" and no parameters give
    // "".
    for (int i = 0; i < parameterTypes.length; i++) {
        if (i > 0)
            result += PARAM_SEPARATOR;
        result += typeName(parameterTypes[i]);
    }
    return result;
	}

	public static String classLoadError(String className) {
		try {
			// A new report class loader is created on every call.
			ClassLoader reportClassLoader =
				SharedUtils.createReportClassLoader();
			reportClassLoader.loadClass(className);
			// Null signals that the class loaded.
			return null;
		} catch (ClassNotFoundException e) {
			// Only ClassNotFoundException becomes a message; other errors thrown while loading
			// propagate to the caller.
			return Messages.getString(CLASS_NOT_FOUND_ERROR) + className + CLASS_NOT_FOUND_SUFFIX;
		}
	}

	/**
	 * strings decryption table
	 */
	 private static final String[] strings = new String[] { decode("")
       , decode("")
       , decode("")
       , decode("")
       , decode("")
       , decode("")
       , decode("")
       , decode("")
       , decode("")
       , decode("")
       , decode("")
       , decode("")
       , decode("")
       , decode("")
       , decode("")
       , decode("")
       , decode("")
       , decode("")
       , decode("")
       , decode("")
    };

	/**
	 * Decodes an XOR-obfuscated string of the table above.
	 */
	private static String decode(String encoded) {
		// Each char is XORed with one of five keys chosen by its index modulo 5, so the sixth char
		// reuses the first key; applying the same routine twice restores the input.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 80;
					break;
				case 1:
					key = 111;
					break;
				case 2:
					key = 89;
					break;
				case 3:
					key = 92;
					break;
				default:
					key = 124;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning lets equal results share one String instance.
		return new String(chars).intern();
	}

	/**
	 * These constants read the strings table, so they must stay textually after its declaration;
	 * placed earlier, static initialization would index a still-null array and fail.
	 */
	private static final String IN_DATASET = strings[0];
	private static final String TYPE_SEPARATOR = " : ";
	private static final String VAR_PREFIX = "$V{";
	private static final String PARAM_PREFIX = "$P{";
	/**
	 * Used with PROPOSALS to locate the extension point.
	 */
	private static final String EXTENSION_NAMESPACE = ReportingCorePlugin.PLUGIN_ID;
	private static final String DERIVED_FIELD_SUFFIX = strings[5];
	private static final String FIELD_PREFIX = "$F{";
	/**
	 * Attribute names read from the category and child elements of the proposals extension point.
	 */
	private static final String CATEGORY_KIND = "kind";
	private static final String ENABLED_ICON = "enabledIcon";
	private static final String DISABLED_ICON = "disabledIcon";
	private static final String CATEGORY_DESCRIPTION = "description";
	private static final String TITLE = "title";
	private static final String PROPOSALS = "proposals";
	private static final String CLASS = "class";
	private static final String ENABLED = "enabled";
	private static final String PARAM_SEPARATOR = ", ";
	private static final String CLASS_NOT_FOUND_ERROR = strings[16];
	private static final String CLASS_NOT_FOUND_SUFFIX = strings[17];
	private static final String RETURN_SEPARATOR = ") : ";
	private static final String ARRAY_SUFFIX = "[]";

}
