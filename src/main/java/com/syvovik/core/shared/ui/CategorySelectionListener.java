/*
 * When a category is picked in the category viewer, this listener loads that category's proposals
 * into the dialog's item viewer and then resets the filtered tree's input to this listener.
 */
package com.syvovik.core.shared.ui;

import com.syvovik.core.ProposalCategory;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * 카테고리 선택 리스너
 */
class CategorySelectionListener implements ISelectionChangedListener {

	final ExpressionEditorDialog dialog;

	/**
	 * 카테고리 선택 리스너의 생성자
	 */
	CategorySelectionListener(ExpressionEditorDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * 선택 변경 메쏘드
	 */
	public void selectionChanged(SelectionChangedEvent event) {

		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		// An empty selection leaves both viewers unchanged. Only the first selected element is
		// used, so a multi-selection acts on its first category alone.
		if (!selection.isEmpty()) {
			ProposalCategory category = (ProposalCategory) selection.getFirstElement();
			dialog.itemViewer.setInput(category.getProposals());
			dialog.itemViewer.refresh();
			dialog.filteredTree.getViewer().setInput(this);
		}
	}
}
