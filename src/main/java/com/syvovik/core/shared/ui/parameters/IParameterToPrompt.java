package com.syvovik.core.shared.ui.parameters;

import com.syvovik.model.structure.IReportParameter;

/**
 * Composant GUI pour la saisie d'un paramètre
 * 
 */
public interface IParameterToPrompt {

	/**
	 * Paramètre saisi
	 * 
	 * @return
	 */
	IReportParameter getParameter();

	/**
	 * Valeur saisi dans le composant
	 * 
	 * @return
	 */
	Object getValue();

	/**
	 * Vrai si la valeur saisie est valide
	 * 
	 * @return
	 */
	boolean isValid();
}
