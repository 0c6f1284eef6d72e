package com.syvovik.storage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The root group of a {@link StorageModel}: its members are the model's locations.
 */
public class FileNode {

	private final List<Collapsible> members;

	FileNode(final Collection<? extends Collapsible> members) {
		this.members = Collections.unmodifiableList(new ArrayList<Collapsible>(members));
	}

	public List<Collapsible> getMembers() {
		return this.members;
	}
}
