/*
 * An immutable value pairing a bundle base name with what a missing key gives; two instances are
 * equal when both parts match.
 */
package com.syvovik.model.data.impl;

import com.syvovik.model.structure.ResourceMissingType;

import java.util.Objects;

/**
 * The resource bundle of a data set (its base name, null for none) and what a missing key gives.
 */
public final class ResourceBundleSupport {

	private final String baseName;

	private final ResourceMissingType missingType;

	public ResourceBundleSupport(final String baseName, final ResourceMissingType missingType) {
		this.baseName = baseName;
		// A null missing type falls back to ResourceMissingType.NULL, so missingType is never null
		// and toString can call getText on it without a check.
		this.missingType = missingType == null ? ResourceMissingType.NULL : missingType;
	}

	public String getBaseName() {
		return baseName;
	}

	public ResourceMissingType getMissingType() {
		return missingType;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ResourceBundleSupport)) {
			return false;
		}
		ResourceBundleSupport other = (ResourceBundleSupport) obj;
		// Base names may be null and compare through Objects.equals; missing types compare by
		// identity.
		return Objects.equals(baseName, other.baseName) && missingType == other.missingType;
	}

	@Override
	public int hashCode() {
		return Objects.hash(baseName, missingType);
	}

	@Override
	public String toString() {
		// A null base name prints as the word "null" before the parenthesised text.
		return baseName + " (" + missingType.getText() + ")";
	}
}
