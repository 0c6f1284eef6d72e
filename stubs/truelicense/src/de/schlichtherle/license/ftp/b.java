/*
 * STAND-IN for the obfuscated TrueLicense build (no registry serves it): the parameters of a licence with a free
 * trial period, as com.syvovik.LicenseProvider implements them.
 */
package de.schlichtherle.license.ftp;

import java.util.prefs.Preferences;

import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.c;
import de.schlichtherle.license.f;

public interface b {

	/** The product the licence is for. */
	String a();

	/** Where an installed licence is kept. */
	Preferences b();

	/** The store of the public key that verifies a licence. */
	f c();

	c d();

	/** The days of the free trial. */
	int b_3();

	/** The content of a trial licence. */
	LicenseContent d_3();

	/** Told that a trial licence was granted. */
	void a(LicenseContent content);

	/** The store of the key that signs a trial licence. */
	f a_3();

	/** Whether a trial may be granted now. */
	boolean c_3();

	/** Takes away the right to a trial. */
	void e();
}
