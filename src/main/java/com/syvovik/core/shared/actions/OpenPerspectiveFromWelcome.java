/*
 * Welcome-page action that shows the reporting perspective in the active workbench window and then
 * resets it to its default layout; the site and params arguments are not used.
 */
package com.syvovik.core.shared.actions;

import java.util.Properties;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.intro.IIntroSite;
import org.eclipse.ui.intro.config.IIntroAction;

/**
 * An intro action which shows a perspective in the active workbench window
 * and resets it.
 */
public class OpenPerspectiveFromWelcome implements IIntroAction {

	/**
	 * This must match the id under which the perspective is registered with the workbench, or
	 * showPerspective throws.
	 */
	private final static String perspectiveId;

	static {
		perspectiveId = "com.syvovik.core.shared.extensions.ReportingPerspective".intern();
	}

	public void run(IIntroSite site, Properties params) {
		// Any exception from showing or resetting is printed and swallowed, so the action just
		// returns.
		try {
			IWorkbenchPage page = PlatformUI.getWorkbench()
					.showPerspective(perspectiveId,
							PlatformUI.getWorkbench().getActiveWorkbenchWindow());
			page.resetPerspective();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
