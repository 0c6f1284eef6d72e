/*
 * Proposal item that sorts by the name given to the constructor but displays and compares by the
 * detail set through setDetail.
 */
package com.syvovik.core;

public class NamedItem
	implements ProposalItem {

	private String name;
	private String label;

	public NamedItem(String name) {
		this.name = name;
	}

	@Override
	public String getDisplayText() {
		return label;
	}

	@Override
	public String getSortKey() {
		return name;
	}

	@Override
	public void setDetail(String detail) {
		this.label = detail;
	}

	@Override
	public int compareTo(ProposalItem entry) {
		// label stays null until setDetail is called, and comparing before then throws
		// NullPointerException.
		return label.compareTo(entry.getDisplayText());
	}

}
