package com.syvovik.storage;

/**
 * Listens to the changes in one location of the storage (see {@link RepositoryNode#addListener(ModelListener)}).
 */
public interface ModelListener {

	/** Items were created, renamed or deleted inside the given folder. */
	void onChildrenChanged(Entity entity);

	/** A report inside the given folder changed on disk: its views need a refresh. */
	void onRefreshNeeded(Entity entity);

	/** The children of the folder changed inside the location whose root is the given entity. */
	void elementChanged(Entity entity, Folder folder);
}
