package com.syvovik.core;

import java.util.Set;

public interface ProposalSource {

	/**
	 * returns the proposal category this node belongs to
	 * @return my proposal category
	 */
	ProposalCategory getCategory();

	/**
	 * returns this source display label
	 * @return this source display label
	 */
	String getLabel();

	/**
	 * returns this source signature
	 * @return this source signature
	 */
	String getSignature();

	/**
	 * sets this source description
	 * @param desc this source description
	 */
	void setDescription(String desc);

	Class getType();
	
	Set<ProposalItem> getMembers();
}
