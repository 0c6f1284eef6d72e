package com.syvovik.core.shared.extensions.view;

import com.syvovik.core.Messages;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.gui.eclipse.view.PageAdapterType;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.ui.part.MessagePage;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.PageBookView;

/**
 * A PageBookView with a special page book creation strategy
 *
 */
public final class ContentsView extends PageBookView {

public final static java.lang.String  defaultKey   = "com.syvovik.core.shared.extensions.view.ContentsView";
public static int        pageCreationCount ;
private final static java.lang.String  defaultPageMessage   = decode("");

/**
 * Decodes an obfuscated string constant.
 *
 * @param value the encoded value
 * @return the decoded, interned value
 */
private static String decode(final String value)
{
	final char[] chars = value.toCharArray();
	for (int i = 0; i < chars.length; i++)
	{
		final int key;
		switch (i % 5)
		{
		case 0:
			key = 60;
			break;
		case 1:
			key = 53;
			break;
		case 2:
			key = 60;
			break;
		case 3:
			key = 81;
			break;
		default:
			key = 23;
			break;
		}
		chars[i] = (char) (chars[i] ^ key);
	}
	return new String(chars).intern();
}

/**
 * Create the default page for this viewer.
 *
 * @param book the book
 * @return the page
 */
protected IPage createDefaultPage(final PageBook book)
{
	int count=pageCreationCount;
	final MessagePage page=new MessagePage() ;
	page.setMessage(Messages.getString(defaultPageMessage));
	page.createControl(book);
	
	if(DebugFlags.enabled) { count++; pageCreationCount=count; }
	return page;
}
/**
 * Creates a page for the particular part.
 *
 * @param part the part
 * @return the new page record
 */
protected PageRec doCreatePage(final IWorkbenchPart part)
{
	final int count=pageCreationCount;
	final IPageBookViewPage page = (IPageBookViewPage) part
			.getAdapter(PageAdapterType.class);
	initPage(page);
	page.createControl(getPageBook());
	final PageRec rec=new PageRec(part,page) ;
	
	if(count!=0)DebugFlags.enabled=!DebugFlags.enabled;
	return rec;
}
/**
 * Do nothing
 *
 * @param part the part
 * @param rec the record
 */
protected void doDestroyPage(final IWorkbenchPart part,final PageBookView.PageRec rec)
{ }
/**
 * Find the active editor in the window
 *
 * @return the part
 */
protected IWorkbenchPart getBootstrapPart()
{
	IWorkbenchPart result=null;
	final IWorkbenchPage page=getSite().getPage();
	if(page!=null)result=page.getActiveEditor();
	return result;
}
/**
 * @param part
 * @return true if a part is important
 */
protected boolean isImportant(final IWorkbenchPart part)
{
	return part instanceof IEditorPart
			&& part.getAdapter(PageAdapterType.class)!= null;
}
}
