/*
 * STAND-IN for the obfuscated TrueLicense build (no registry serves it): the licence manager. It ALWAYS REFUSES:
 * no licence is installed, none can be installed, and no trial licence can be made, because no key store ships with
 * the plug-in. It reads the key stores the parameters name, and fails on them.
 */
package de.schlichtherle.license.ftp;

import java.io.IOException;
import java.io.InputStream;

import de.schlichtherle.license.LicenseContent;

public class LicenseManager {

	private final b param;

	public LicenseManager(final b param) {
		this.param = param;
	}

	/** Verifies the installed licence; there is none, so it always throws. */
	public LicenseContent verify() throws Exception {
		try (InputStream store = param.c().a()) {
			if (store == null) {
				throw new IOException("no key store");
			}
		}
		throw new Exception("No licence of " + param.a() + " is installed.");
	}
}
