package com.syvovik.core.shared.ui.parameters;

import com.syvovik.model.structure.IReportParameter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Composant GUI pour la saisie d'un paramètre
 * 
 */
public abstract class AbstractParameterComposite extends Composite implements IParameterToPrompt {

	public AbstractParameterComposite(final Composite parent, final IReportParameter param) {
		super(parent, SWT.NONE);
		this.parameter = param;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IReportParameter getParameter() {
		return this.parameter;
	}

	protected IReportParameter parameter;

	// Indicateur partagé, basculé par certains composants de saisie
	public static boolean debug;

}
