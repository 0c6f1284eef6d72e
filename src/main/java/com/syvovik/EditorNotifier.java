package com.syvovik;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

import de.schlichtherle.license.ftp.LicenseManager;

/**
 * The licence gate: opening a report editor, saving and filling a report first check the licence (with its free
 * trial) through the licence manager. Without a valid licence the user is told so and the save or fill is refused.
 */
public final class EditorNotifier {

	static final String productName = "SyvoVik Report Designer";

	static final String trialDays = "30";

	static final String licenseInfo = productName;

	static final String storeAlias = "syvovik";

	/** No key store ships with the plug-in, so there is no password for one. */
	static final String storePassword = null;

	/** Where the public key store would be, inside the bundle. */
	private static final String LICENSE_STORE = "/license/public.store";

	static final de.schlichtherle.license.f licenseStore = new LicenseParams();

	static final de.schlichtherle.license.f keyStore = licenseStore;

	static final de.schlichtherle.license.c cipherParam = new de.schlichtherle.license.c();

	/** How many times a trial licence was granted. */
	static int count;

	private static final LicenseManager manager = new LicenseManager(new LicenseProvider());

	private EditorNotifier() {
	}

	static InputStream openLicenseStream() throws FileNotFoundException {
		InputStream stream = EditorNotifier.class.getResourceAsStream(LICENSE_STORE);
		if (stream == null) {
			throw new FileNotFoundException(LICENSE_STORE);
		}
		return stream;
	}

	/** Whether a valid licence is installed. */
	static boolean isRegistered() {
		try {
			manager.verify();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Whether an editor of the given class is open in a workbench window. */
	static boolean isEditorOpen(final Class<?> editorClass) {
		if (!PlatformUI.isWorkbenchRunning()) {
			return false;
		}
		for (IWorkbenchWindow window : PlatformUI.getWorkbench().getWorkbenchWindows()) {
			for (IWorkbenchPage page : window.getPages()) {
				for (IEditorReference reference : page.getEditorReferences()) {
					if (editorClass.isInstance(reference.getEditor(false))) {
						return true;
					}
				}
			}
		}
		return false;
	}

	static void reset() {
		count = 0;
	}

	public static void notifyEditorOpened() {
		check();
	}

	public static void notifySave() {
		check();
	}

	public static void notifyEditors() {
		check();
	}

	/** Verifies the licence; without one, tells the user (when there is a display) and refuses by throwing. */
	private static void check() {
		try {
			manager.verify();
		} catch (Exception e) {
			String message = "No valid licence of " + productName + ": " + e.getMessage();
			Display display = Display.getCurrent();
			if (display != null) {
				MessageDialog.openError(display.getActiveShell(), productName, message);
			}
			throw new IllegalStateException(message, e);
		}
	}
}
