/*
 * Proposal entry that sorts against other entries and has display text, a sort key and a settable
 * detail.
 */
package com.syvovik.core;

public interface ProposalItem extends Comparable<ProposalItem> {
	
	public String getSortKey();

	public String getDisplayText();

	public void setDetail(String detail);

}
