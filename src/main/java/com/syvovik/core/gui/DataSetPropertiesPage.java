/*
 * Wizard page that shows an IDataSet's name, description and value in three bordered text fields
 * and returns what the user typed. The constructor only stores the data set; createControl builds
 * the grid, fills the fields from the data set, then attaches a modify listener to the name field.
 * The page counts as complete, and allows moving on, only while the name field is not empty. The
 * getters read the live widgets, so they work only after createControl and before the controls are
 * disposed.
 */
package com.syvovik.core.gui;

import com.syvovik.core.Messages;
import com.syvovik.model.data.IDataSet;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class DataSetPropertiesPage extends WizardPage {

	private IDataSet dataSet;
	
	private Text nameText;
	private Text descriptionText;
	private Text valueText;

	private static final String[] labelKeys;
	
	// XOR-decoded at class load
	static {
		// Each character is XORed with one of five keys chosen by i%5, so the key pattern repeats
		// every five characters.
		String[] encoded={"", "", "", "", "", "", ""};
		String[] decoded=new String[encoded.length];
		for (int n=0; n<encoded.length; n++) {
			char[] chars=encoded[n].toCharArray();
			for (int i=0; i<chars.length; i++) {
				int key;
				switch (i%5) {
				case 0:
					key=57;
					break;
				case 1:
					key=47;
					break;
				case 2:
					key=121;
					break;
				case 3:
					key=108;
					break;
				default:
					key=124;
					break;
				}
				chars[i]=(char) (chars[i]^key);
			}
			decoded[n]=new String(chars).intern();
		}
		labelKeys=decoded;
	}
	
	/**
	 * The page name and description are looked up through Messages. The data set is only stored
	 * here and is first read in createControl.
	 */
	public DataSetPropertiesPage(IDataSet dataSet) {
		super(Messages.getString(labelKeys[0]));
		setTitle("Data Set");
		setDescription(Messages.getString(labelKeys[2]));
		this.dataSet=dataSet;
	}
	
	@Override
	public void createControl(Composite parent) {
		Composite root=new Composite(parent, SWT.NONE);
		
		// Three columns per row: label, text field, and a third cell holding either a pad label or
		// the "..." button.
		GridLayout rootLayout=new GridLayout();
		rootLayout.numColumns=3;
		root.setLayout(rootLayout);
		
		setControl(root);
		
		Label nameLabel=new Label(root, SWT.NONE);
		nameLabel.setText("Name:");
		nameText=new Text(root, SWT.BORDER);
		GridData nameGridData=new GridData(SWT.FILL, SWT.CENTER, true, false);
		nameText.setLayoutData(nameGridData);
		
		// Empty label fills the third column, so the next label starts a new row.
		Label padLabel0=new Label(root, SWT.NONE);
		
		Label descriptionLabel=new Label(root, SWT.NONE);
		descriptionLabel.setText("Description:");
		descriptionText=new Text(root, SWT.BORDER);
		GridData descriptionGridData=new GridData(SWT.FILL, SWT.CENTER, true, false);
		descriptionText.setLayoutData(descriptionGridData);
		
		Label padLabel1=new Label(root, SWT.NONE);
		
		Label textLabel=new Label(root, SWT.NONE);
		textLabel.setText("Value:");
		valueText=new Text(root, SWT.BORDER);
		GridData valueGridData=new GridData(SWT.FILL, SWT.CENTER, true, false);
		valueText.setLayoutData(valueGridData);
		
		Button query=new Button(root, SWT.NONE);
		query.setText("...");
		
		populateFields();
		addListeners();
	}
	
	/**
	 * SWT Text.setText rejects null, so each of the data set's getters must return a non-null
	 * string.
	 */
	private void populateFields() {
		nameText.setText(dataSet.getName());
		descriptionText.setText(dataSet.getDescription());
		valueText.setText(dataSet.getValue());
	}
	
	private void addListeners() {
		nameText.addModifyListener(new TextModifyListener(this));
	}
	
	@Override
	public boolean canFlipToNextPage() {
		return isPageComplete();
	}
	
	/**
	 * Only emptiness is checked, so whitespace counts as a name: " " has length 1 and completes
	 * the page.
	 */
	@Override
	public boolean isPageComplete() {
		if (nameText.getText().length()==0) {
			return false;
		}
		return true;
	}
	
	public String getDataSetName() {
		return nameText.getText();
	}
	
	public String getDataSetDescription() {
		return descriptionText.getText();
	}
	
	public String getValue() {
		return valueText.getText();
	}
	
}
