package com.syvovik.core.shared.extensions;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

import com.syvovik.core.shared.extensions.view.ContentsView;

/**
 * The report designer's perspective (OpenPerspectiveFromWelcome shows it): the editor area with the report storage
 * browser and the Contents view on the left, the Outline and the Properties view below.
 */
public class ReportingPerspective implements IPerspectiveFactory {

	public static final String BROWSER_VIEW = "com.syvovik.storage.browser.view.BrowserView";

	@Override
	public void createInitialLayout(final IPageLayout layout) {
		String editorArea = layout.getEditorArea();
		IFolderLayout left = layout.createFolder("left", IPageLayout.LEFT, 0.22f, editorArea);
		left.addView(BROWSER_VIEW);
		left.addView(ContentsView.defaultKey);
		IFolderLayout bottom = layout.createFolder("bottom", IPageLayout.BOTTOM, 0.7f, editorArea);
		bottom.addView(IPageLayout.ID_PROP_SHEET);
		bottom.addView(IPageLayout.ID_OUTLINE);
	}
}
