/*
 * A data set editor panel with one bordered text field for the query's text, plus a label and a
 * notes group whose strings come from Messages using keys in the labels array. The field is filled
 * from the query during construction and again each time the panel becomes visible, and a
 * TextChangeListener is attached to it. buildCommand returns an empty CompoundCommand, so this
 * panel adds no commands of its own.
 */
package com.syvovik.core.gui;

import com.syvovik.core.Messages;
import com.syvovik.core.shared.datasource.AbstractDataSetEditor;
import com.syvovik.model.data.IQuery;

import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class QueryEditorPanel extends AbstractDataSetEditor
{
	Text queryText;


	/**
	 * Create the panel.
	 */
	public QueryEditorPanel(Composite parent, IQuery query)
	{
		super(parent, query);
		boolean b = EditorState.updating;
		setLayout(new GridLayout());
		
		Label queryLabel = new Label(this, SWT.NONE);
		queryLabel.setLayoutData(new GridData());
		queryLabel.setText(Messages.getString(labels[1]));
		
		queryText = new Text(this, SWT.BORDER);
		GridData textData = new GridData(SWT.FILL, SWT.FILL, true, false);
		// The field fills the width and gets a 100-pixel height hint, but it does not take extra
		// vertical space.
		textData.heightHint = 100;
		queryText.setLayoutData(textData);
		
		Label lblFoo = new Label(this, SWT.NONE);
		// An empty label acting as a 30-pixel-high spacer between the field and the notes group.
		lblFoo.setLayoutData(new GridData(SWT.DEFAULT, 30));
			
		refreshText();
		
		Group group = new Group(this, SWT.NONE);
		group.setText(Messages.getString(labels[0]));
		group.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gl_grpQueryNotes = new GridLayout();
		gl_grpQueryNotes.marginWidth = 10;
		gl_grpQueryNotes.marginHeight = 10;
		group.setLayout(gl_grpQueryNotes);
		
		Label lblNewLabel = new Label(group, SWT.WRAP);
		lblNewLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		lblNewLabel.setText(Messages.getString(labels[2]));
		
		refreshText();
		
		// The listener is added after the text has been set, so filling the field during
		// construction does not trigger it.
		addTextListener();
		
		if (DebugFlags.active) {
			EditorState.updating = !b;
		}
	}
	
	private void refreshText() {
		queryText.setText(getQuery().getQueryText());
	}
	
	private void addTextListener() {
		queryText.addModifyListener(new TextChangeListener(this));
	}
	
	@Override
	public CompoundCommand buildCommand()
	{
	    return new CompoundCommand();
	}
	
	@Override
	public void setVisible(boolean b) {
		if (b) {
			// Reloads the query text each time the panel is shown, so it reflects the query's
			// current text.
			queryText.setText(getQuery().getQueryText());
		}
		super.setVisible(b);
	}
	
	/**
	 * Message keys used in the constructor: index 1 for the field label, 0 for the group title and
	 * 2 for the notes text.
	 */
	private static final String[] labels;
	static {
		String[] encoded = { "", "", "" };
		labels = new String[encoded.length];
		// Each key is built once at class load by XOR-ing its characters with a key that repeats
		// every five positions.
		for (int k = 0; k < encoded.length; k++) {
			char[] chars = encoded[k].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
					case 0:
						key = 27;
						break;
					case 1:
						key = 24;
						break;
					case 2:
						key = 66;
						break;
					case 3:
						key = 4;
						break;
					default:
						key = 83;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			labels[k] = new String(chars).intern();
		}
	}
}
