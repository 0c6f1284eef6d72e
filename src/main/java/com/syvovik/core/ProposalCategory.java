package com.syvovik.core;

import java.util.List;

import org.eclipse.swt.graphics.Image;

public interface ProposalCategory {
	
	/**
	 * returns the title of this category of proposed item
	 * @return my label
	 */
	public String getTitle();
	
	/**
	 * returns all contained proposed items
	 * @return all contained proposed items
	 */
	public List<ProposalSource> getProposals();
	
	
	/**
	 * adds the specified proposed item to my contents
	 * @param node the proposed item
	 */
	public void addProposal(ProposalSource node);
	

	/**
	 * returns my kind, stating what kind of elements
	 * I load 
	 * @return my kind
	 */
	public NodeKind getKind();
	

	/**
	 * returns true if this category is enabled,
	 * false otherwise
	 * @return true if this category is enabled,
	 * false otherwise
	 */
	public boolean isEnabled();
	
	/**
	 * returns my icon
	 * @return an icon
	 */

	public Image getIcon();

	/**
	 * returns my disabled icon
	 * @return an icon
	 */

	public Image getDisabledIcon();

	public void setIcon(Image createImage);

	public void setDisabledIcon(Image createImage);
}
