/*
 * Builds a title-area dialog that lists a report document's fonts in a tree on the left and edits
 * one font in a form on the right. createDialogArea creates every control and gives each one a
 * listener object that receives this dialog, so those listeners can reach the package-visible
 * widget fields and selectedFont. populateFields is the entry point that sets selectedFont, copies
 * its optional properties into the controls, enables the delete button and rebuilds the preview
 * font. renameFont and applyColorValue write edits straight back to selectedFont, so a font must
 * have been populated before either runs. Labels, titles and size entries are looked up through a
 * static string table filled once by the class initializer.
 */
package com.syvovik.core.gui;

import com.syvovik.core.BannerStyle;
import com.syvovik.core.ImageKey;
import com.syvovik.core.Messages;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.IReportFont;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.StringPropertyValue;

import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Dialog listing the fonts of a report document and editing the selected one.
 **/
public final class NumericPanel extends TitleAreaDialog {

  /**
   * Keeps the document for later use: it becomes the tree input in createDialogArea, and
   * generateFontName and renameFont read its font map, so it must be non-null before the dialog
   * opens.
   */
  public NumericPanel(Shell parentShell, ReportDocument document) {
    super(parentShell);
    this.document = document;
  }

  /** Document whose fonts are edited */
  final ReportDocument document;

  /**
   * Right-hand panel of the sash. It holds the name row, the property groups and the preview, laid
   * out in three columns.
   */
  Composite detailsComposite;
  private Text previewText;
  ToolItem underlineItem;
  ToolItem italicItem;
  ToolItem boldItem;
  ToolItem deleteItem;
  ToolItem addItem;
  TreeViewer fontTree;
  Combo encodingCombo;
  private Text colorText;
  Button embedButton;
  Button defaultButton;
  private Text fontNameText;
  Combo fontCombo;
  ToolItem strikethroughItem;
  Combo sizeCombo;
  /**
   * SWT font owned by this dialog and used only by the preview. updatePreviewFont disposes the
   * previous instance before creating the next, so at most one native font is held at a time.
   */
  private Font currentFont;

  /**
   * Font currently being edited; set by {@link #populateFields(IReportFont)}.
   **/
  IReportFont selectedFont;
  Font dialogFont;

  /**
   * Static, so one value is shared by every dialog instance. It is read by createDialogArea,
   * generateFontName and renameFont.
   */
  public static boolean strictMode;

  @Override
  protected Control createDialogArea(Composite parent) {
    final boolean compilerStub = strictMode;
    // Widgets are added to a child of the composite the superclass creates. That composite, not
    // the child, is returned as the dialog area.
    final Composite parentContainer = (Composite) super.createDialogArea(parent);

    /*
     * Use a GridLayout for the parent composite
     */
    final Composite container = new Composite(parentContainer, SWT.NONE);
    final GridLayout cLayout = new GridLayout();
    // marginLeft adds to marginWidth, so this leaves a 5 pixel inset on the left and none on the
    // right.
    cLayout.marginLeft = 5;
    cLayout.marginWidth = 0;
    container.setLayout(cLayout);
    container.setLayoutData(new GridData(GridData.FILL_BOTH));

    /*
     * Tool bar to add / delete a font
     */
    final ToolBar toolBar = new ToolBar(container, SWT.NONE);
    toolBar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));

    addItem = new ToolItem(toolBar, SWT.PUSH);
    addItem.setImage(ReportingCorePlugin.getImage(ImageKey.ADD.name()));
    // Each listener receives this dialog rather than a single widget, so it can read and change
    // any field, including selectedFont.
    addItem.addSelectionListener(new AddFontListener(this));
    addItem.setText(Messages.getString(stringTable[7]));

    deleteItem = new ToolItem(toolBar, SWT.PUSH);
    deleteItem.setImage(ReportingCorePlugin.getImage(ImageKey.DELETE_OBJECT.name()));
    deleteItem.addSelectionListener(new DeleteFontListener(this));
    // Starts disabled because no font is selected yet. populateFields turns it on once a font is
    // shown.
    deleteItem.setEnabled(false);
    deleteItem.setText(Messages.getString(stringTable[10]));

    /*
     * Divide the dialog in two panels
     */
    final SashForm sashForm = new SashForm(container, SWT.NONE);
    sashForm.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

    /*
     * On the left side of the form
     */
    final Composite treeComposite = new Composite(sashForm, SWT.NONE);
    final FillLayout fillLayout = new FillLayout();
    treeComposite.setLayout(fillLayout);
    fontTree = new TreeViewer(treeComposite, SWT.FULL_SELECTION | SWT.BORDER);
    fontTree.setLabelProvider(new FontLabelProvider(this));
    // JFace needs the content provider in place before setInput, so these calls must stay ahead of
    // setInput.
    fontTree.setContentProvider(new FontContentProvider(this));
    fontTree.addSelectionChangedListener(new FontSelectionListener(this));
    fontTree.setInput(document);

    /*
     * On the right side of the form
     */
    detailsComposite = new Composite(sashForm, SWT.NONE);
    final GridLayout gridLayout = new GridLayout();
    gridLayout.marginHeight = 0;
    // Three columns hold the name label, the name field and the default checkbox. The groups below
    // span all three.
    gridLayout.numColumns = 3;
    detailsComposite.setLayout(gridLayout);

    final Label label = new Label(detailsComposite, SWT.NONE);
    label.setText(Messages.getString(stringTable[31]));

    /*
     * Top of the form (name)
     */
    fontNameText = new Text(detailsComposite, SWT.BORDER);
    fontNameText.setLayoutData(new GridData());
    fontNameText.addKeyListener(new NameKeyListener(this));
    // Losing focus commits the typed name through renameFont, so a rename also happens when the
    // user just clicks elsewhere.
    fontNameText.addFocusListener(new org.eclipse.swt.events.FocusAdapter() { @Override public void focusLost(final org.eclipse.swt.events.FocusEvent e) { renameFont(); } });

    /*
     * Next to the name, whether this font is the default one
     */
    defaultButton = new Button(detailsComposite, SWT.CHECK);
    defaultButton.addSelectionListener(new DefaultSelectionListener(this));
    GridData data = new GridData();
    defaultButton.setLayoutData(data);
    defaultButton.setText(Messages.getString(stringTable[27]));

    /*
     * Main font properties (family, size, style)
     */
    final Group fontPropertiesGroup = new Group(detailsComposite, SWT.NONE);
    fontPropertiesGroup.setText(Messages.getString(stringTable[17]));
    // Spans all three columns of the details grid so the group runs under the whole name row.
    fontPropertiesGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
    final GridLayout groupLayout = new GridLayout();
    groupLayout.numColumns = 2;
    fontPropertiesGroup.setLayout(groupLayout);

    /*
     * Font family list
     */
    fontCombo = new Combo(fontPropertiesGroup, SWT.SIMPLE);
    // The family list spans two rows so it sits beside both the size combo and the style toolbar.
    // heightHint 100 gives the SIMPLE combo a visible list area.
    GridData data2 = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 2);
    data2.heightHint = 100;
    fontCombo.setItems(ColorUtil.getFontNames());
    fontCombo.setLayoutData(data2);
    fontCombo.addSelectionListener(new FontFamilySelectionListener(this));
    fontCombo.addModifyListener(new FontFamilyModifyListener(this));

    /*
     * Font sizes, then a toolbar to change the style
     */
    sizeCombo = new Combo(fontPropertiesGroup, SWT.NONE);
    GridData data3 = new GridData(SWT.FILL, SWT.CENTER, false, false);
    sizeCombo.setLayoutData(data3);
    // Only the sixth entry goes through Messages; the later size entries are used straight from
    // the table.
    sizeCombo.setItems(new String[] { "", "", "", "", "", Messages.getString(stringTable[21]), stringTable[8], stringTable[18], stringTable[29],
      stringTable[24], stringTable[15], stringTable[19], stringTable[14], stringTable[20], stringTable[16], stringTable[26], stringTable[13], stringTable[28], stringTable[22] });
    sizeCombo.addSelectionListener(new FontSizeSelectionListener(this));
    sizeCombo.addModifyListener(new FontSizeModifyListener(this));

    final ToolBar styleToolbar = new ToolBar(fontPropertiesGroup, SWT.NONE);
    styleToolbar.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));

    boldItem = new ToolItem(styleToolbar, SWT.CHECK);
    boldItem.addSelectionListener(new BoldSelectionListener(this));
    boldItem.setImage(ReportingCorePlugin.getImage(ImageKey.FONT_BOLD.name()));

    italicItem = new ToolItem(styleToolbar, SWT.CHECK);
    italicItem.addSelectionListener(new ItalicSelectionListener(this));
    italicItem.setImage(ReportingCorePlugin.getImage(ImageKey.FONT_ITALIC.name()));

    underlineItem = new ToolItem(styleToolbar, SWT.CHECK);
    underlineItem.addSelectionListener(new UnderlineSelectionListener(this));
    underlineItem.setImage(ReportingCorePlugin.getImage(ImageKey.FONT_UNDERLINE.name()));

    strikethroughItem = new ToolItem(styleToolbar, SWT.CHECK);
    strikethroughItem.addSelectionListener(new StrikethroughSelectionListener(this));
    strikethroughItem.setImage(ReportingCorePlugin.getImage(ImageKey.FONT_STRIKETHROUGH.name()));

    /*
     * Encoding, embedding and color properties
     */
    final Group colorPropertiesGroup = new Group(fontPropertiesGroup, SWT.NONE);
    // Spans both columns of the properties group, so it sits below the family list and the size
    // and style controls.
    colorPropertiesGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
    GridLayout gridLayout2 = new GridLayout();
    gridLayout2.verticalSpacing = 0;
    gridLayout2.marginWidth = 0;
    gridLayout2.marginHeight = 0;
    gridLayout2.horizontalSpacing = 0;
    colorPropertiesGroup.setLayout(gridLayout2);
    // Unlike most texts in this dialog, the group title is taken from the table without passing
    // through Messages.
    colorPropertiesGroup.setText(stringTable[30]);

    /*
     * First part, the encoding and embedding
     */
    final Composite composite = new Composite(colorPropertiesGroup, SWT.NONE);
    composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
    GridLayout gridLayout3 = new GridLayout();
    gridLayout3.numColumns = 2;
    composite.setLayout(gridLayout3);

    encodingCombo = new Combo(composite, SWT.NONE);
    GridData data4 = new GridData(SWT.FILL, SWT.CENTER, true, false);
    encodingCombo.setLayoutData(data4);
    encodingCombo.setItems(ColorUtil.getEncodings());
    encodingCombo.addSelectionListener(new EncodingSelectionListener(this));
    encodingCombo.addModifyListener(new EncodingModifyListener(this));

    embedButton = new Button(composite, SWT.CHECK);
    embedButton.addSelectionListener(new EmbedSelectionListener(this));
    GridData data5 = new GridData();
    embedButton.setLayoutData(data5);
    embedButton.setText(Messages.getString(stringTable[23]));

    /*
     * Second part, the color
     */
    final Composite composite2 = new Composite(colorPropertiesGroup, SWT.NONE);
    composite2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false));
    GridLayout gridLayout4 = new GridLayout();
    gridLayout4.numColumns = 2;
    composite2.setLayout(gridLayout4);

    final Label label2 = new Label(composite2, SWT.NONE);
    label2.setText(Messages.getString(stringTable[12]));

    colorText = new Text(composite2, SWT.BORDER | SWT.CENTER);
    GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
    colorText.setLayoutData(gridData);
    colorText.addKeyListener(new ColorKeyListener(this));
    colorText.addFocusListener(new ColorFocusListener(this));

    /*
     * Last part, a preview text shown with the chosen font
     */
    previewText = new Text(detailsComposite, SWT.BORDER | SWT.CENTER | SWT.READ_ONLY);
    previewText.setText(Messages.getString(stringTable[11]));
    GridData data6 = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);
    // Fixed 61 pixel height so larger preview fonts fit without resizing the dialog.
    data6.heightHint = 61;
    previewText.setLayoutData(data6);
    // SashForm requires one weight per child, so this must run after both panels exist. With two
    // children, 40 and 60 give the tree two fifths of the width.
    sashForm.setWeights(new int[] { 40, 60 });

    // End of creating widgets

    setTitle(Messages.getString(stringTable[9]));
    setMessage(Messages.getString(stringTable[25]));
    setTitleImage(ReportingCorePlugin.getImage(BannerStyle.DEFAULT_WIZBAN.name()));
    if (compilerStub) {
      DebugFlags.active = !DebugFlags.active;
    }

    return parentContainer;
  }

  /**
   * Returns the first name of the form prefix plus counter, counting up from 1, that has no entry
   * in the document's font map. For example, if prefix1 and prefix2 are taken, the first round
   * fails at i=1 and i=2 and returns prefix3. When strictMode is set, the i=1 round does no
   * lookup, so the result is at least prefix2. The map is finite, so the loop ends. Because a key
   * mapped to null reads as absent, such a key counts as free.
   */
  final String generateFontName() {
    final boolean compilerStub = strictMode;
    // Raw Map, looked up with String keys built from the table prefix and the counter.
    final Map map = document.getFonts();
    int i = 1;
    // the first candidate is skipped when the flag is set
    boolean result = !compilerStub;
    while (true) {
      if (result) {
        if (map.get(new StringBuilder(stringTable[0]).append(i).toString()) == null) {
          return new StringBuilder(stringTable[0]).append(i).toString();
        }
      }

      i++;
      result = true;
    }
  }

  /**
   * Fills every control from the given font, which must be non-null. Each optional property that
   * is null shows as empty text or an unchecked control, so a partly defined font still displays.
   */
  final void populateFields(final IReportFont font) {
    // Assigned before any control changes. SWT combos fire Modify events on setText, so listeners
    // that run during the calls below already see the new font.
    this.selectedFont = font;
    fontNameText.setText(font.getName());
    // Identity comparison: the box is checked only when this exact object is the document's
    // default font.
    defaultButton.setSelection(document.getDefaultFont() == font);
    fontCombo.setText((font.getFontName() != null) ? font.getFontName().getValue() : "");
    // The size value goes through String.valueOf, so a size of 12 shows as "12".
    sizeCombo.setText((font.getSize() != null) ? String.valueOf(font.getSize().getValue()) : "");

    boldItem.setSelection((font.getBold() != null) ? font.getBold().getValue() : false);
    italicItem.setSelection((font.getItalic() != null) ? font.getItalic().getValue() : false);
    underlineItem.setSelection((font.getUnderline() != null) ? font.getUnderline().getValue() : false);
    strikethroughItem.setSelection((font.getStrikethrough() != null) ? font.getStrikethrough().getValue() : false);

    encodingCombo.setText((font.getEncoding() != null) ? font.getEncoding().getValue() : "");
    embedButton.setSelection((font.getEmbedded() != null) ? font.getEmbedded().getValue() : false);
    colorText.setText((font.getColor() != null) ? font.getColor().getValue() : "");

    deleteItem.setEnabled(true);
    // Runs last, after all controls reflect the new font.
    updatePreviewFont(font);
  }

  /**
   * Builds the preview font from the family, size, bold and italic properties. SWT style bits only
   * cover bold and italic, so a bold, italic font gets SWT.BOLD | SWT.ITALIC, and a font with
   * neither gets 0, the normal style.
   */
  final void updatePreviewFont(IReportFont font) {
    // Create style for the font bold and italic
    int fontStyle = 0;
    if ((font.getBold() != null) && font.getBold().getValue()) {
      fontStyle |= SWT.BOLD;
    }

    if ((font.getItalic() != null) && font.getItalic().getValue()) {
      fontStyle |= SWT.ITALIC;
    }

    // Dispose current font if it is not disposed already
    if ((currentFont != null) && (!currentFont.isDisposed())) {
      currentFont.dispose();
    }

    // Create a new font
    currentFont = new Font(Display.getCurrent(), ((font.getFontName() == null) ? ReportingCorePlugin.getDefault().getString(stringTable[5]) : font.getFontName().getValue()), ((font.getSize() == null) ? 10 : (Integer) font.getSize().getValue()), fontStyle);

    // Underline and strikethrough are read but not applied to the preview font
    if (stringTable[4].equals(Platform.getOS())) {
      if ((font.getUnderline() != null) && font.getUnderline().getValue()) {
      }
      if ((font.getStrikethrough() != null) && font.getStrikethrough().getValue()) {
      }
    }

    previewText.setFont(currentFont);
  }

  @Override
  protected void createButtonsForButtonBar(Composite parent) {
    // Only one button, with id 0 and the OK label. There is no Cancel because edits go straight
    // into the document while the dialog is open.
    createButton(parent, 0, IDialogConstants.OK_LABEL, false);
  }

  @Override
  protected Point getInitialSize() {
    // Fixed starting size in pixels, 598 wide and 557 high, regardless of the content's preferred
    // size.
    return new Point(598, 557);
  }

  @Override
  protected void configureShell(Shell newShell) {
    super.configureShell(newShell);
    newShell.setText(Messages.getString(stringTable[6]));
  }

  /**
   * Thirty-two entries, assigned once in the static initializer. The index constants used
   * throughout the class refer to positions in this array.
   */
  private static final String[] stringTable;

  /**
   * Writes the color field into selectedFont, which must be non-null. Text that is empty or only
   * whitespace clears the color to null rather than storing a blank value. Otherwise the text is
   * stored untrimmed, so " #FF0000" keeps its leading space.
   */
  final void applyColorValue() {
    if ("".equals(colorText.getText().trim())) {
      selectedFont.setColor((StringPropertyValue) null);
      return;
    }

    selectedFont.setColor(new StringPropertyValue(colorText.getText()));
  }

  /**
   * Does nothing when no font is selected or the text still equals the current name. A blank name
   * is rejected with an error, the old name is restored and focus returns to the field so the user
   * can retry.
   */
  final void renameFont() {
    if (selectedFont != null && !selectedFont.getName().equals(fontNameText.getText())) {
      if (fontNameText.getText().trim().equals("")) {
        MessageDialog.openError(getShell(), Messages.getString(stringTable[3]), Messages.getString(stringTable[1]));
        fontNameText.setText(selectedFont.getName());
        fontNameText.setFocus();
      } else {
        // The uniqueness check compares the exact untrimmed text against the map keys, so " A" and
        // "A" count as different names.
        if (document.getFonts().get(fontNameText.getText()) == null) {
          selectedFont.setName(fontNameText.getText());
          // Refreshes only the renamed element, so its tree label shows the new name.
          fontTree.refresh(selectedFont);
          if (!strictMode) {
            return;
          }
        }
        // Reached when another font already uses the typed name. The field is reset to the
        // unchanged current name.
        MessageDialog.openError(getShell(), Messages.getString(stringTable[3]), Messages.getString(stringTable[2]));
        fontNameText.setText(selectedFont.getName());
      }
    }
  }

  static {
    // Fills the 32-entry table in one pass. Each round XORs every character of the current string
    // with a key chosen by its position, interns the result and stores it at index. The switch
    // then sets the next index and step.
    String[] table = new String[32];
    String[] target = table;
    int index = 0;
    String encoded = "";
    int step = -1;
    decoding:
    while (true) {
      int currentStep = step;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int pos = 0;
      // strings of at most one character are decoded without a bounds check
      boolean decodeNext = length == 1;
      while (decodeNext || pos < length) {
        int key;
        // The key repeats every five positions. For example, position 7 gives 7 % 5 = 2 and so key
        // 104.
        switch (pos % 5) {
          case 0:
            key = 121;
            break;
          case 1:
            key = 25;
            break;
          case 2:
            key = 104;
            break;
          case 3:
            key = 31;
            break;
          default:
            key = 34;
        }

        chars[pos] = (char) (chars[pos] ^ key);
        pos++;
        decodeNext = false;
      }

      // Interned so equal table entries share one String instance.
      String decoded = (new String(chars)).intern();
      // Step k stores its result at index k+1 and moves on to index k+2. The starting step of -1
      // falls to default and fills index 0.
      switch (currentStep) {
        case 0:
          target[index] = decoded;
          target = table;
          index = 2;
          encoded = "";
          step = 1;
          break;
        case 1:
          target[index] = decoded;
          target = table;
          index = 3;
          encoded = "";
          step = 2;
          break;
        case 2:
          target[index] = decoded;
          target = table;
          index = 4;
          encoded = "";
          step = 3;
          break;
        case 3:
          target[index] = decoded;
          target = table;
          index = 5;
          encoded = "";
          step = 4;
          break;
        case 4:
          target[index] = decoded;
          target = table;
          index = 6;
          encoded = "";
          step = 5;
          break;
        case 5:
          target[index] = decoded;
          target = table;
          index = 7;
          encoded = "";
          step = 6;
          break;
        case 6:
          target[index] = decoded;
          target = table;
          index = 8;
          encoded = "";
          step = 7;
          break;
        case 7:
          target[index] = decoded;
          target = table;
          index = 9;
          encoded = "";
          step = 8;
          break;
        case 8:
          target[index] = decoded;
          target = table;
          index = 10;
          encoded = "";
          step = 9;
          break;
        case 9:
          target[index] = decoded;
          target = table;
          index = 11;
          encoded = "";
          step = 10;
          break;
        case 10:
          target[index] = decoded;
          target = table;
          index = 12;
          encoded = "";
          step = 11;
          break;
        case 11:
          target[index] = decoded;
          target = table;
          index = 13;
          encoded = "";
          step = 12;
          break;
        case 12:
          target[index] = decoded;
          target = table;
          index = 14;
          encoded = "";
          step = 13;
          break;
        case 13:
          target[index] = decoded;
          target = table;
          index = 15;
          encoded = "";
          step = 14;
          break;
        case 14:
          target[index] = decoded;
          target = table;
          index = 16;
          encoded = "";
          step = 15;
          break;
        case 15:
          target[index] = decoded;
          target = table;
          index = 17;
          encoded = "";
          step = 16;
          break;
        case 16:
          target[index] = decoded;
          target = table;
          index = 18;
          encoded = "";
          step = 17;
          break;
        case 17:
          target[index] = decoded;
          target = table;
          index = 19;
          encoded = "";
          step = 18;
          break;
        case 18:
          target[index] = decoded;
          target = table;
          index = 20;
          encoded = "";
          step = 19;
          break;
        case 19:
          target[index] = decoded;
          target = table;
          index = 21;
          encoded = "";
          step = 20;
          break;
        case 20:
          target[index] = decoded;
          target = table;
          index = 22;
          encoded = "";
          step = 21;
          break;
        case 21:
          target[index] = decoded;
          target = table;
          index = 23;
          encoded = "";
          step = 22;
          break;
        case 22:
          target[index] = decoded;
          target = table;
          index = 24;
          encoded = "";
          step = 23;
          break;
        case 23:
          target[index] = decoded;
          target = table;
          index = 25;
          encoded = "";
          step = 24;
          break;
        case 24:
          target[index] = decoded;
          target = table;
          index = 26;
          encoded = "";
          step = 25;
          break;
        case 25:
          target[index] = decoded;
          target = table;
          index = 27;
          encoded = "";
          step = 26;
          break;
        case 26:
          target[index] = decoded;
          target = table;
          index = 28;
          encoded = "";
          step = 27;
          break;
        case 27:
          target[index] = decoded;
          target = table;
          index = 29;
          encoded = "";
          step = 28;
          break;
        case 28:
          target[index] = decoded;
          target = table;
          index = 30;
          encoded = "";
          step = 29;
          break;
        case 29:
          target[index] = decoded;
          target = table;
          index = 31;
          encoded = "";
          step = 30;
          break;
        case 30:
          target[index] = decoded;
          // Step 30 fills index 31, the last slot, and leaves the labeled outer loop.
          break decoding;
        default:
          target[index] = decoded;
          target = table;
          index = 1;
          encoded = "";
          step = 0;
      }
    }
    // Published only after every slot has been written.
    stringTable = table;
  }
}
