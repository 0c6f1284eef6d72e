/*
 * STAND-IN for the obfuscated TrueLicense build (no registry serves it): the parameters of a key store
 * (a() its stream, b() the alias, c() the store password, d() the key password).
 */
package de.schlichtherle.license;

import java.io.IOException;
import java.io.InputStream;

public interface f {

	InputStream a() throws IOException;

	String b();

	String c();

	String d();
}
