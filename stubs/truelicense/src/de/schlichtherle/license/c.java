/*
 * STAND-IN for the obfuscated TrueLicense build (no registry serves it): the cipher parameters of a licence store.
 * No key or password is shipped.
 */
package de.schlichtherle.license;

public class c {
}
