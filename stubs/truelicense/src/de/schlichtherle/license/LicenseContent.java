/*
 * STAND-IN for the obfuscated TrueLicense build the plug-in was made against (no registry serves it). Only the members
 * the plug-in calls. There is no licence: none can be made or installed here (see ftp/LicenseManager).
 */
package de.schlichtherle.license;

/** What a licence holds; the plug-in sets only its free-text info. */
public class LicenseContent {

	@SuppressWarnings("unused")
	private Object info;

	public void setInfo(final Object info) {
		this.info = info;
	}
}
