/*
 * A checkbox action that tracks and toggles the browser view's handling of non-report files.
 * updateState sets the check mark and tooltip from whether the view reports itself loaded, and run
 * refreshes the view with true when the action is checked and false when it is not.
 */
package com.syvovik.storage.browser;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.storage.browser.view.BrowserView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;

public class ShowHideNonReportAction extends Action {

	private static final String[] STRINGS = { decode(""), decode(""), decode("") };

	private final BrowserView browserView;

	public ShowHideNonReportAction(BrowserView browserView) {
		super(Messages.getString("Hide Non-Report Files"), IAction.AS_CHECK_BOX);
		setImageDescriptor(ReportingCorePlugin.getImageDescriptor(MenuCommand.MENU_SHOW_HIDE_NON_REPORT.name()));
		this.browserView = browserView;
		// Called last, after browserView is assigned, because updateState reads it to set the
		// initial check state.
		updateState();
	}

	public void updateState() {
		if (browserView.isLoaded()) {
			setChecked(true);
			setToolTipText(Messages.getString(STRINGS[2]));
			if (RenameAction.flag == 0) {
				return;
			}
		}
		setChecked(false);
		setToolTipText(Messages.getString(STRINGS[1]));
	}

	@Override
	public void run() {
		if (!isChecked()) {
			browserView.refreshView(false);
			if (RenameAction.flag == 0) {
				return;
			}
		}
		browserView.refreshView(true);
	}

	// Strings are stored XOR-masked with a five-value cycle.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 91;
				break;
			case 1:
				mask = 3;
				break;
			case 2:
				mask = 127;
				break;
			case 3:
				mask = 24;
				break;
			default:
				mask = 52;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

}
