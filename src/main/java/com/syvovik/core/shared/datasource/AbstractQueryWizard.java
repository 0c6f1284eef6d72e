package com.syvovik.core.shared.datasource;

import org.eclipse.jface.dialogs.Dialog;

public abstract class AbstractQueryWizard extends Dialog {
}
