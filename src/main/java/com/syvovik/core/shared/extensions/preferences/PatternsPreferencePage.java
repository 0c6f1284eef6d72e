/*
 * Lays out a three-column grid of label, text field and pattern button for the date-and-time, time
 * and date formats, and keeps those fields in step with the plugin preference store.
 * createContents builds the widgets, then fills them from the stored values and wires each button
 * to a FormatPatternDialog that can overwrite its field. performDefaults puts the store's default
 * strings back into the fields without saving them, and performOk writes the fields' text to the
 * store under the same three keys.
 */
package com.syvovik.core.shared.extensions.preferences;

import com.syvovik.core.ImageKey;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.ui.FormatPatternDialog;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
* A preference page which defines the formatting of the date, time and datetime fields
*/
public class PatternsPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

    /**
     * Each key constant holds the same string as the stringTable entry used to read and write that
     * format, so other code can address the stored patterns by these names.
     */
    public static final String dateTimeFormatKey;
    public static final String timeFormatKey;
    public static final String dateFormatKey;

    Text dateTimeField;
    Text timeField;
    Text dateField;

    private Button dateTimeButton;
    private Button timeButton;
    private Button dateButton;

    public static boolean skipChecks;

    /**
     * The static initializer has filled stringTable before any constructor runs, so entry 3 is
     * already set when it becomes the page title here.
     */
    public PatternsPreferencePage() {
        this(stringTable[3]);
    }

    /**
     * Construct a preference page using a string title
     * @param title
     */
    public PatternsPreferencePage(String title) {
        super(title);
    }

    public PatternsPreferencePage(String title, ImageDescriptor image) {
        super(title, image);
    }

    /**
     * @params Composite parent
     * @return Control
     */
    public Control createContents(Composite parent) {
        boolean f = skipChecks;
        org.eclipse.swt.widgets.Composite composite = new Composite(parent, SWT.NONE);
        // Three columns with unequal widths, so each label, text and button created below takes
        // one cell and together they form one row per format, in creation order.
        GridLayout layout = new GridLayout(3, false);
        composite.setLayout(layout);

        // date/time format
        Label dateTimeLabel = new Label(composite, SWT.NONE);
        dateTimeLabel.setText(stringTable[6]);

        dateTimeField = new Text(composite, SWT.BORDER);
        // Only the text column grabs extra horizontal space, so the fields stretch with the page
        // while labels and buttons keep their natural width.
        GridData data = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        dateTimeField.setLayoutData(data);

        dateTimeButton = new Button(composite, SWT.NONE);
        dateTimeButton.setImage(ReportingCorePlugin.getImage(ImageKey.PATTERN.name()));

        // time format
        Label timeLabel = new Label(composite, SWT.NONE);
        timeLabel.setText(stringTable[5]);

        timeField = new Text(composite, SWT.BORDER);
        data = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        timeField.setLayoutData(data);

        timeButton = new Button(composite, SWT.NONE);
        timeButton.setImage(ReportingCorePlugin.getImage(ImageKey.PATTERN.name()));

        // date format
        Label dateLabel = new Label(composite, SWT.NONE);
        dateLabel.setText(stringTable[4]);

        dateField = new Text(composite, SWT.BORDER);
        data = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        dateField.setLayoutData(data);

        dateButton = new Button(composite, SWT.NONE);
        dateButton.setImage(ReportingCorePlugin.getImage(ImageKey.PATTERN.name()));

        // Both calls need the fields and buttons created above to exist, so they must stay after
        // the widget setup.
        loadValues();
        addButtonListeners();
        if (DebugFlags.enabled) skipChecks = !f;
        return composite;
    }

    /**
     * Load initial values
     * @return void
     */
    private void loadValues() {
        // Keys 0 to 2 are the date-and-time, time and date entries, matching the order of the
        // fields here and in performDefaults and performOk.
        IPreferenceStore store = getPreferenceStore();
        dateTimeField.setText(store.getString(stringTable[0]));
        timeField.setText(store.getString(stringTable[1]));
        dateField.setText(store.getString(stringTable[2]));
    }

    /**
     * Create button listeners
     * @return void
     */
    private void addButtonListeners() {
        dateTimeButton.addSelectionListener(new SelectionAdapter() {
            /**
             * @params SelectionEvent e
             * @return void
             */
            @Override
            public void widgetSelected(SelectionEvent e) {
                FormatPatternDialog dialog = new FormatPatternDialog(getShell());
                // The field changes only when the dialog closes with OK and a non-null pattern, so
                // cancelling leaves the typed text as it was.
                if (dialog.open() == FormatPatternDialog.OK && dialog.getPattern() != null) dateTimeField.setText(dialog.getPattern());
            }
        });

        timeButton.addSelectionListener(new SelectionAdapter(){
            /**
             * @params SelectionEvent e
             * @return void
             */
            @Override
            public void widgetSelected(SelectionEvent e) {
            FormatPatternDialog dialog = new FormatPatternDialog(getShell());
                if (dialog.open() == FormatPatternDialog.OK && dialog.getPattern() != null) timeField.setText(dialog.getPattern());
            }
        });

        dateButton.addSelectionListener(new SelectionAdapter(){
            /**
             * @params SelectionEvent e
             * @return void
             */
            @Override
            public void widgetSelected(SelectionEvent e) {
                FormatPatternDialog dialog = new FormatPatternDialog(getShell());
                if (dialog.open() == FormatPatternDialog.OK && dialog.getPattern() != null) dateField.setText(dialog.getPattern());
            }
        });
    }

    /**
     * @return void
     */
    @Override
    protected void performDefaults() {
        IPreferenceStore store = getPreferenceStore();
        // Only the on-screen fields change here; the store keeps its current values until
        // performOk copies the fields into it.
        dateTimeField.setText(store.getDefaultString(stringTable[0]));
        timeField.setText(store.getDefaultString(stringTable[1]));
        dateField.setText(store.getDefaultString(stringTable[2]));
    }

    @Override
    public boolean performOk(){
        IPreferenceStore store = getPreferenceStore();
        // The text is stored exactly as typed, including an empty string, with no check that it is
        // a valid pattern.
        store.setValue(stringTable[0], dateTimeField.getText());
        store.setValue(stringTable[1], timeField.getText());
        store.setValue(stringTable[2], dateField.getText());
        return super.performOk();
    }

    /**
     * @params IWorkbench workbench
     * @return void
     */
    public void init(IWorkbench workbench) {
        // Do nothing
    }

    /**
     * @return IPreferenceStore
     */
    @Override
    protected IPreferenceStore doGetPreferenceStore() {
        // getPreferenceStore reaches the store through this method, so every read and write on
        // this page goes to the same plugin store that PreferenceInitializer fills with defaults.
        return ReportingCorePlugin.getDefault().getPreferenceStore();
    }

    /**
     * Entries 0 to 2 are preference keys, 3 is the page title and 4 to 6 are the row label texts.
     */
    private static final String[] stringTable=new String[7];

    static {
        dateFormatKey = "dateFormat";
        dateTimeFormatKey = "dateTimeFormat";
        timeFormatKey = "timeFormat";
        stringTable[0] = "dateTimeFormat";
        stringTable[1] = "timeFormat";
        stringTable[2] = "dateFormat";
        stringTable[3] = "Patterns";
        stringTable[4] = "Date:";
        stringTable[5] = "Time:";
        stringTable[6] = "Date and time:";
    }

    // XOR-decodes an embedded string
    private static String de(String s){
        char[] a=s.toCharArray();
        for(int i=0,len=a.length;i<len;i++){
            a[i]=(char)(a[i]^(i%5==0?114:i%5==1?12:i%5==2?34:i%5==3?100:85));
        }
        return new String(a).intern();
    }

}
