/*
 * Resizable dialog that shows a Throwable, or the items of a Collection, as an expanded tree under
 * a title and banner image, with a single OK button. The constructor only stores the input and
 * title. createDialogArea builds the tree viewer and then calls populateTree, which needs that
 * viewer to exist. ExceptionTreeProvider serves as both label and content provider, and the same
 * title string fills the shell text and the title area.
 */
package com.syvovik.core.gui;

import com.syvovik.core.BannerStyle;
import com.syvovik.core.plugin.ReportingCorePlugin;

import java.util.Collection;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * A dialog that displays an error tree for the specified input object. The
 * input object is either a throwable or a collection.
 * 
 * 
 */
public class ErrorTreeDialog extends TitleAreaDialog {
	private TreeViewer viewer;
	private Object input;
	private String title;
	private static final String labelText;

	/**
	 * @param parent
	 *            the parent shell
	 * @param anException
	 *            a throwable or collection to display
	 * @param anErrorMessage
	 *            the dialog title
	 */
	public ErrorTreeDialog(Shell parent, Object anException,
			String anErrorMessage) {
		super(parent);
		// SWT.RESIZE, together with the grabbing GridData below, lets the tree grow when the shell
		// is resized.
		setShellStyle(SWT.TITLE | SWT.CLOSE | SWT.MIN | SWT.MAX | SWT.RESIZE);
		this.input = anException;
		this.title = anErrorMessage;
	}

	/**
	 * @see org.eclipse.jface.dialogs.TitleAreaDialog#createDialogArea(Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		Composite errors = new Composite(composite, SWT.NONE);
		errors.setLayout(new GridLayout());
		GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, true);
		// Gives the error area a preferred height of 230 pixels. Because it fills and grabs in
		// both directions, it also takes any extra space.
		layoutData.heightHint = 230;
		errors.setLayoutData(layoutData);

		viewer = new TreeViewer(errors, SWT.BORDER);
		viewer.getTree().setLayoutData(
				new GridData(GridData.FILL, GridData.FILL, true, true, 1, 1));

		// A horizontal separator line sits between the tree and the button bar.
		Label errLabel = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		errLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false,
				1, 1));
		errLabel.setText(labelText);

		setTitle(title);

		setTitleImage(ReportingCorePlugin
				.getImage(BannerStyle.DEFAULT_WIZBAN
						.name()));

		populateTree();
		return composite;
	}

	/**
	 * Drills down to exception data.
	 */
	private void populateTree() {
		ExceptionTreeProvider provider = new ExceptionTreeProvider(this);
		viewer.setLabelProvider(provider);
		viewer.setContentProvider(provider);
		// A Throwable is wrapped in a one-element array so it becomes the single root. Unless
		// ControlFlags.toggled is set, the method expands the tree and returns here.
		if (input instanceof Throwable) {
			viewer.setInput(new Object[] { input });
			if (!ControlFlags.toggled) {
				viewer.expandAll();
				return;
			}
		}
		// A Collection's items become the roots. Input of any other type leaves the viewer without
		// input before expandAll.
		if (input instanceof Collection) {
			viewer.setInput(((Collection<?>) input).toArray());
		}
		viewer.expandAll();
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(Composite)
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);
	}

	/**
	 * @see org.eclipse.jface.window.Window#getInitialSize()
	 */
	protected Point getInitialSize() {
		// Fixed initial size of 764 by 411 pixels, used instead of a computed size.
		return new Point(764, 411);
	}

	/**
	 * @see org.eclipse.jface.window.Window#configureShell(Shell)
	 */
	@Override
	protected void configureShell(org.eclipse.swt.widgets.Shell shell) {
		super.configureShell(shell);
		shell.setText(title);
	}

	static {
		int id = 0;
		char[] cs = "".toCharArray();
		if (cs.length == 1)
			cs[id] = (char) (cs[id] ^ 92);
		else
			while (id < cs.length) {
				cs[id] = (char) (cs[id] ^ "\\\u0019\u0015\u001d|".charAt(id % 5));
				id++;
				if (cs.length <= id) {
					break;
				}
			}
		labelText = new String(cs).intern();
	}
}
