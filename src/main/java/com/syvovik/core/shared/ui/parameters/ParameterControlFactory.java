package com.syvovik.core.shared.ui.parameters;

import com.syvovik.core.shared.utils.SharedUtils;
import com.syvovik.model.structure.IReportParameter;

import java.net.URLClassLoader;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;

import org.eclipse.swt.widgets.Composite;

/**
 * Fabrique pour la création des composants permettant la saisie de la valeur des
 * paramètres
 * 
 */
public final class ParameterControlFactory {

	/**
	 * Retourne le composant de saisie adéquat
	 * 
	 * @param parent
	 *            composite parent
	 * @param param
	 *            paramètre
	 * @return
	 */
	public static IParameterToPrompt createPrompt(final Composite parent, final IReportParameter param) {
		Class<?> clazz = ParameterControlFactory.resolveClass(param);
		if (clazz != null) {
			if (param.getValueClassName().equals(Date.class.getCanonicalName())) {
				return ParameterControlFactory.createDate(parent, param, false);
			} else if (param.getValueClassName().equals(Time.class.getCanonicalName())) {
				return ParameterControlFactory.createDate(parent, param, true);
			} else if (param.getValueClassName().equals(Timestamp.class.getCanonicalName())) {
				return ParameterControlFactory.createDate(parent, param, true);
			} else if (param.getValueClassName().equals(Boolean.class.getCanonicalName())) {
				return ParameterControlFactory.createBoolean(parent, param);
			} else if (Number.class.isAssignableFrom(clazz)) {
				return ParameterControlFactory.createNumber(parent, param, true);
			} else if (Collection.class.isAssignableFrom(clazz)) {
				return ParameterControlFactory.createCollection(parent, param);
			}
		}
		return ParameterControlFactory.createText(parent, param);
	}

	/**
	 * Composant de saisie de valeur de vérité
	 * 
	 * @param parent
	 * @param param
	 * @return
	 */
	public static IParameterToPrompt createBoolean(final Composite parent, final IReportParameter param) {
		return new BooleanValue(parent, param);
	}

	/**
	 * Composant de saisie de valeur numérique
	 * 
	 * @param parent
	 * @param param
	 * @return
	 */
	public static IParameterToPrompt createNumber(final Composite parent, final IReportParameter param,
			boolean considerAsString) {
		return new SingleValue(parent, param, true);
	}

	/**
	 * Composant de saisie de valeur chaîne
	 * 
	 * @param parent
	 * @param param
	 * @return
	 */
	public static IParameterToPrompt createText(final Composite parent, final IReportParameter param) {
		return new SingleValue(parent, param);
	}

	/**
	 * Composant de saisie de valeur date/heure
	 * 
	 * @param parent
	 * @param param
	 * @return
	 */
	public static IParameterToPrompt createDate(final Composite parent, final IReportParameter param,
			final boolean withTime) {
		return new DateValue(parent, param, withTime);
	}

	/**
	 * Composant de saisie de valeur collection de valeurs
	 * 
	 * @param parent
	 * @param param
	 * @return
	 */
	public static IParameterToPrompt createCollection(final Composite parent, final IReportParameter param) {
		return new CollectionValue(parent, param);
	}

	public static Class<?> resolveClass(final IReportParameter param) {
		return ParameterControlFactory.resolveClass(param, false);
	}

	public static Class<?> resolveClass(final IReportParameter param, final boolean forceAlternateClass) {
		try {
			final URLClassLoader classLoader = SharedUtils.createReportClassLoader();
			String className;
			if (forceAlternateClass) {
				className = param.getNestedTypeName();
			} else {
				className = param.getValueClassName();
			}
			return classLoader.loadClass(className);
		} catch (ClassNotFoundException cnfe) {
			// Ignoré
			return null;
		}
	}

}
