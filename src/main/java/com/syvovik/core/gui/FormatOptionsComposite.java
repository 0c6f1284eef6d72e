/*
 * Panel that lists sample names from a NumberFormatSample in a list viewer, with check boxes and
 * spinners that configure that sample. The constructor and SpinnerSelectionListener go through
 * setLocale, which builds a new NumberFormatSample from the locale plus each option widget's
 * current value and feeds its names to the viewer. The composite also forwards all four
 * ISelectionProvider calls to the list viewer, and delegates translation to the current formatter.
 * Label texts come from Messages, using keys built in the static block.
 */
package com.syvovik.core.gui;

import com.syvovik.core.Messages;

import java.util.Locale;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Spinner;

public class FormatOptionsComposite extends Composite implements ISelectionProvider, Translator {
	
	private ListViewer localeViewer;
	private List localeList;
	
	private Button enableButton;
	private Button optionButton;
	private Spinner countSpinner;
	private Spinner majorMinSpinner;
	private Spinner majorMaxSpinner;
	private Spinner minorMinSpinner;
	private Spinner minorMaxSpinner;
	
	/**
	 * Replaced on every setLocale call and read by translate and by SpinnerSelectionListener. It
	 * is first set at the end of the constructor.
	 */
	NumberFormatSample formatter;
	
	public static boolean debugMode;
	
	private static final String[] labelKeys;
	
	// XOR-decoded at class load
	static {
		// Same scheme as the other label tables: each character is XORed with one of five keys
		// picked by i%5.
		String[] encoded={"", "", "", "", "", "", ""};
		String[] decoded=new String[encoded.length];
		for (int n=0; n<encoded.length; n++) {
			char[] chars=encoded[n].toCharArray();
			for (int i=0; i<chars.length; i++) {
				int key;
				switch (i%5) {
				case 0:
					key=46;
					break;
				case 1:
					key=37;
					break;
				case 2:
					key=44;
					break;
				case 3:
					key=61;
					break;
				default:
					key=116;
					break;
				}
				chars[i]=(char) (chars[i]^key);
			}
			decoded[n]=new String(chars).intern();
		}
		labelKeys=decoded;
	}
	
	public FormatOptionsComposite(Composite parent, int style, Locale locale) {
		super(parent, style);
		// debugMode is read once before the widgets are built. The copied value decides at the end
		// whether DebugFlags.state is toggled.
		boolean flag=debugMode;
		setLayout(new GridLayout());
		localeList=new List(this,SWT.BORDER);
		localeList.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
		localeViewer=new ListViewer(localeList);
		localeViewer.setContentProvider(new ArrayContentProvider());
		localeViewer.setLabelProvider(new FormatSampleLabelProvider(this));
		Composite optionsComposite=new Composite(this,SWT.NONE);
		GridLayout optionsLayout=new GridLayout();
		optionsLayout.numColumns=2;
		optionsComposite.setLayout(optionsLayout);
		optionsComposite.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,false));
		Label enableLabel=new Label(optionsComposite,SWT.NONE);
		enableLabel.setText(Messages.getString(labelKeys[5]));
		enableButton=new Button(optionsComposite,SWT.CHECK);
		enableButton.setSelection(true);
		enableButton.addSelectionListener(new EnableButtonListener(this));
		Label countLabel=new Label(optionsComposite,SWT.NONE);
		countLabel.setText(Messages.getString(labelKeys[2]));
		countSpinner=new Spinner(optionsComposite,SWT.BORDER);
		// The selection is set before any bounds are set on the spinner, so it is checked against
		// the spinner's default range.
		countSpinner.setSelection(3);
		countSpinner.addSelectionListener(new ForwardSelectionListener(this));
		Label optionLabel=new Label(optionsComposite,SWT.NONE);
		optionLabel.setText(Messages.getString(labelKeys[3]));
		optionButton=new Button(optionsComposite,SWT.CHECK);
		optionButton.addSelectionListener(new OptionButtonListener(this));
		Composite expanding=new Composite(optionsComposite,SWT.NONE);
		GridData expandingData=new GridData(SWT.FILL,SWT.FILL,true,false,2,1);
		// With exclude set, GridLayout gives the hidden panel no space. Showing it needs exclude
		// cleared and visible set, followed by a re-layout.
		expandingData.exclude=true;
		expanding.setLayoutData(expandingData);
		GridLayout expandingLayout=new GridLayout();
		expandingLayout.numColumns=2;
		expandingLayout.marginWidth=0;
		expandingLayout.marginHeight=0;
		expandingLayout.makeColumnsEqualWidth=true;
		expanding.setLayout(expandingLayout);
		expanding.setVisible(false);
		Group majorGroup=new Group(expanding,SWT.NONE);
		GridData majorGroupData=new GridData(SWT.FILL,SWT.FILL,true,false);
		majorGroup.setLayoutData(majorGroupData);
		GridLayout majorGroupLayout=new GridLayout();
		majorGroupLayout.marginBottom=5;
		majorGroupLayout.marginHeight=0;
		majorGroupLayout.makeColumnsEqualWidth=true;
		majorGroupLayout.numColumns=2;
		majorGroup.setLayout(majorGroupLayout);
		majorGroup.setText(Messages.getString(labelKeys[6]));
		Label minFractionDigits=new Label(majorGroup,SWT.NONE);
		minFractionDigits.setText(Messages.getString(labelKeys[0]));
		majorMinSpinner=new Spinner(majorGroup,SWT.BORDER|SWT.CENTER);
		majorMinSpinner.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
		// As with the other three spinners, the start value is set before minimum and maximum, so
		// it is checked against the default range.
		majorMinSpinner.setSelection(1);
		majorMinSpinner.setMinimum(0);
		majorMinSpinner.setMaximum(309);
		majorMinSpinner.addSelectionListener(new ActionSelectionAdapter(this));
		Label maxFractionDigits=new Label(majorGroup,SWT.NONE);
		maxFractionDigits.setText(Messages.getString(labelKeys[1]));
		majorMaxSpinner=new Spinner(majorGroup,SWT.BORDER|SWT.CENTER);
		majorMaxSpinner.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
		majorMaxSpinner.setSelection(40);
		majorMaxSpinner.setMinimum(0);
		majorMaxSpinner.setMaximum(309);
		majorMaxSpinner.addSelectionListener(new MajorMaxSpinnerListener(this));
		Group minorGroup=new Group(expanding,SWT.NONE);
		GridData minorGroupData=new GridData(SWT.FILL,SWT.FILL,true,false);
		minorGroup.setLayoutData(minorGroupData);
		GridLayout minorGroupLayout=new GridLayout();
		minorGroupLayout.marginBottom=5;
		minorGroupLayout.marginHeight=0;
		minorGroupLayout.makeColumnsEqualWidth=true;
		minorGroupLayout.numColumns=2;
		minorGroup.setLayout(minorGroupLayout);
		minorGroup.setText(Messages.getString(labelKeys[4]));
		Label minIntegerDigits=new Label(minorGroup,SWT.NONE);
		// Both groups reuse the min/max label keys 0 and 1. Only the group titles, keys 6 and 4,
		// differ.
		minIntegerDigits.setText(Messages.getString(labelKeys[0]));
		minorMinSpinner=new Spinner(minorGroup,SWT.BORDER|SWT.CENTER);
		minorMinSpinner.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
		minorMinSpinner.setSelection(0);
		minorMinSpinner.setMinimum(0);
		minorMinSpinner.setMaximum(340);
		minorMinSpinner.addSelectionListener(new SpinnerSelectionListener(this));
		Label maxIntegerDigits=new Label(minorGroup,SWT.NONE);
		maxIntegerDigits.setText(Messages.getString(labelKeys[1]));
		minorMaxSpinner=new Spinner(minorGroup,SWT.BORDER|SWT.CENTER);
		minorMaxSpinner.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
		minorMaxSpinner.setSelection(3);
		minorMaxSpinner.setMinimum(0);
		minorMaxSpinner.setMaximum(340);
		minorMaxSpinner.addSelectionListener(new DataSourceSelectionAdapter(this));
		// Must come last: setLocale reads the selection of every check box and spinner, so calling
		// it before they exist would throw NullPointerException.
		setLocale(locale);
		if (flag) {
			DebugFlags.state=!DebugFlags.state;
		}
	}
	
	/**
	 * The empty override lifts SWT's subclass check so this class can extend Composite.
	 */
	@Override
	protected void checkSubclass() {
	}
	
	/**
	 * All four selection-provider methods delegate to localeViewer, so listeners see selections of
	 * the list items.
	 */
	@Override
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		localeViewer.addSelectionChangedListener(listener);
	}
	@Override
	public ISelection getSelection() {
		return localeViewer.getSelection();
	}
	@Override
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		localeViewer.removeSelectionChangedListener(listener);
	}
	@Override
	public void setSelection(ISelection selection) {
		localeViewer.setSelection(selection);
	}
	
	@Override
	public String translate(String text) {
		return formatter.translate(text);
	}
	
	/**
	 * Each call builds a fresh formatter from the widgets' current values instead of patching the
	 * old one, then resets the viewer input to its names and refreshes.
	 */
	@Override
	public void setLocale(Locale locale) {
		formatter=new NumberFormatSample(locale, enableButton.getSelection(), countSpinner.getSelection(), optionButton.getSelection(), majorMinSpinner.getSelection(), majorMaxSpinner.getSelection(), minorMinSpinner.getSelection(), minorMaxSpinner.getSelection());
		localeViewer.setInput(formatter.getNames());
		localeViewer.refresh();
	}
	
}
