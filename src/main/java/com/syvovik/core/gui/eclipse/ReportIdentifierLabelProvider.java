/*
 * Supplies the icon and label a JFace viewer shows for report structure elements: typed
 * identifiers, identifier collections, queries and data sets. Both getImage and getText branch on
 * the element's runtime type. Identifiers and collections are then split by their integer type
 * code, where 4, 2 and 1 select the field, parameter and variable resources. Icons come from
 * ReportingCorePlugin by ImageKey name, and message prefixes come from a static table that is
 * built once when the class loads.
 */
package com.syvovik.core.gui.eclipse;

import com.syvovik.core.ImageKey;
import com.syvovik.core.Messages;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.data.IDataSet;
import com.syvovik.model.data.IQuery;
import com.syvovik.model.structure.IReportParameter;
import com.syvovik.model.structure.IdentifierCollection;
import com.syvovik.model.structure.TypedIdentifier;
import com.syvovik.model.structure.Variable;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public final class ReportIdentifierLabelProvider extends LabelProvider {

	/**
	 * Filled when the class loads; each entry serves as a key for Messages.getString, and the
	 * indexes used below are 0, 3, 5 and 8.
	 */
	private static final String[] messages = { decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), };

	// restores a stored string by xor-ing each character with a rotating key
	private static String decode(String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			final int key;
			// The key choice repeats every five characters, so index 7 uses the same key as index
			// 2.
			switch (index % 5) {
			case 0:
				key = 26;
				break;
			case 1:
				key = 45;
				break;
			case 2:
				key = 15;
				break;
			case 3:
				key = 110;
				break;
			default:
				key = 58;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public Image getImage(Object element) {
		// if element empty, return
		if (element == null) {
			return null;
		}

		// get image for element type
		if (element instanceof TypedIdentifier) {
			return imageForIdentifier((TypedIdentifier) element);

		} else if (element instanceof IdentifierCollection) {
			return imageForCollection((IdentifierCollection) element);

		} else if (element instanceof IQuery) {
			return loadImage(ImageKey.QUERY.name());

		} else if (element instanceof IDataSet) {
			return loadImage(ImageKey.SUBDATASET.name());
		}

		// Unrecognised types fail here, while getText returns a text for the same case instead of
		// throwing.
		throw new IllegalArgumentException(Messages.getString(messages[0]) + element.getClass());

	}

	@Override
	public String getText(Object element) {
		// get text for element type
		if (element instanceof TypedIdentifier) {
			return ((TypedIdentifier) element).getName();

		} else if (element instanceof IdentifierCollection) {
			return textForCollection((IdentifierCollection) element);

		} else if (element instanceof IQuery) {
			return "Query";

		} else if (element instanceof IDataSet) {
			return "Data Set " + ((IDataSet) element).getName();
		}

		return Messages.getString(messages[0]) + element.getClass().getSimpleName();

	}

	private Image imageForIdentifier(TypedIdentifier identifier) {
		// The type code alone decides which subtype the identifier is cast to, so code 2 must be
		// an IReportParameter and code 1 a Variable, or the cast throws ClassCastException.
		switch (identifier.getType()) {
		case 4:
			return loadImage(ImageKey.FIELD.name());

		case 2:
			final IReportParameter parameter = (IReportParameter) identifier;
			if (parameter.isBuiltin()) {
				return loadImage(ImageKey.PARAMETER_BUILTIN.name());

			} else {
				return loadImage(ImageKey.PARAMETER.name());
			}

		case 1:
			final Variable variable = (Variable) identifier;
			if (variable.isBuiltin()) {
				return loadImage(ImageKey.VARIABLE_BUILTIN.name());

			} else {
				return loadImage(ImageKey.VARIABLE.name());
			}
		default:
			// Any code other than 4, 2 or 1 is rejected, and the identifier's name goes into the
			// message.
			throw new IllegalArgumentException(Messages.getString(messages[8]) + identifier.getName());
		}
	}

	private Image imageForCollection(IdentifierCollection collection) {
		// Uses the same type codes as imageForIdentifier: 4 for fields, 2 for parameters and 1 for
		// variables.
		if (isFieldCollection(collection)) {
			return loadImage(ImageKey.FIELDS.name());

		} else if (isParameterCollection(collection)) {
			return loadImage(ImageKey.PARAMETERS.name());

		} else if (isVariableCollection(collection)) {
			return loadImage(ImageKey.VARIABLES.name());
		}

		throw new IllegalArgumentException(Messages.getString(messages[3]) + collection.getClass().getSimpleName());

	}

	private String textForCollection(IdentifierCollection collection) {
		if (isFieldCollection(collection)) {
			return "Fields";

		} else if (isParameterCollection(collection)) {
			return "Parameters";

		} else if (isVariableCollection(collection)) {
			return "Variables";

		}
		// Unlike imageForCollection, an unmatched code yields a label here rather than an
		// exception.
		return Messages.getString(messages[5]) + collection.getClass().getSimpleName();

	}

	private Image loadImage(String key) {
		// Callers pass ImageKey.name(), so the plugin looks the image up by the enum constant's
		// name.
		return ReportingCorePlugin.getImage(key);
	}

	private boolean isFieldCollection(IdentifierCollection collection) {
		if (collection.getType() == 4) {
			return true;
		}
		return false;
	}

	private boolean isParameterCollection(IdentifierCollection collection) {
		if (collection.getType() == 2) {
			return true;
		}
		return false;
	}

	private boolean isVariableCollection(IdentifierCollection collection) {
		if (collection.getType() == 1) {
			return true;
		}
		return false;
	}

}
