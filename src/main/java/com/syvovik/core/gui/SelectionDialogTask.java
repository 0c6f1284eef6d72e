/*
 * Opens a ChoiceDialog over the value map on the active workbench window's shell and records
 * whether the user went on. Cancel sets the result false; ignore keeps the keys but sets every
 * value to null; any other button sets true and leaves the map as the dialog left it. getResult
 * must be called only after run, since it unboxes the Boolean.
 */
package com.syvovik.core.gui;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

import com.syvovik.core.ChoiceDialog;

final class SelectionDialogTask implements Runnable
	{
		private final Map<String, Object> values;
		private Boolean result = null;

		public SelectionDialogTask(Map<String, Object> values, Shell shell)
		{
			this.values = values;
		}

		public boolean getResult()
		{
			return result;
		}

		@Override
		public void run()
		{
			Shell sh = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

			int dialogResult = new ChoiceDialog(sh, values).open();

			if (dialogResult == IDialogConstants.IGNORE_ID)
			{
				// The keys are copied first because clear() would also empty the live keySet view.
				List<String> keys = new LinkedList<String>(values.keySet());

				values.clear();
				for (Iterator<String> i = keys.iterator(); i.hasNext();)
				{
					String o = i.next();
					values.put(o, null);
				}
			} else if (dialogResult == IDialogConstants.CANCEL_ID)
			{
				result = false;
				return;
			}

			this.result = true;
		}
	}
