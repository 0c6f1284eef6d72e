package com.syvovik.core.gui.eclipse.view.properties;

import com.syvovik.core.gui.ColorStripes;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.Length;

import java.text.NumberFormat;
import java.text.ParseException;

import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.themes.ITheme;

/**
 * Factory for SWT widgets with sensible layout data.
 */
public final class WidgetFactory {
  /**
   * The theme methods look these up by index. 6 and 4 are the primary gradient start and end, 5 is
   * its boolean and 7 is the primary text colour. 3 and 2 are the secondary start and end, 1 is
   * its boolean and 0 is the secondary text colour.
   */
  private static final String[] THEME_KEYS;
  /**
   * Indexed by length unit minus one, so units 1 to 3 are the only valid ones. Any other unit
   * makes formatLength and parseLength throw ArrayIndexOutOfBoundsException.
   */
  private static final NumberFormat[] LENGTH_FORMATS;

  static {
    // the workbench theme's tab colours: [0]-[3] inactive, [4]-[7] active
    THEME_KEYS = new String[] { "org.eclipse.ui.workbench.INACTIVE_TAB_TEXT_COLOR",
        "org.eclipse.ui.workbench.INACTIVE_TAB_VERTICAL", "org.eclipse.ui.workbench.INACTIVE_TAB_BG_END",
        "org.eclipse.ui.workbench.INACTIVE_TAB_BG_START", "org.eclipse.ui.workbench.ACTIVE_TAB_BG_END",
        "org.eclipse.ui.workbench.ACTIVE_TAB_VERTICAL", "org.eclipse.ui.workbench.ACTIVE_TAB_BG_START",
        "org.eclipse.ui.workbench.ACTIVE_TAB_TEXT_COLOR" };
    LENGTH_FORMATS = new NumberFormat[3];
    LENGTH_FORMATS[0] = NumberFormat.getNumberInstance();
    LENGTH_FORMATS[1] = NumberFormat.getIntegerInstance();
    LENGTH_FORMATS[2] = NumberFormat.getIntegerInstance();
    // Only unit 1 keeps fractions, capped at two digits, so 1.125 prints as 1.12 because
    // NumberFormat rounds half-even. Units 2 and 3 print whole numbers.
    LENGTH_FORMATS[0].setMaximumFractionDigits(2);
  }

  // XORs every character with a five-step repeating key
  private static String decode(String encoded) {
    char[] data = encoded.toCharArray();
    for (int i = 0; i < data.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 33;
        break;
      case 1:
        key = 114;
        break;
      case 2:
        key = 107;
        break;
      case 3:
        key = 36;
        break;
      default:
        key = 47;
        break;
      }
      data[i] = (char) (data[i] ^ key);
    }
    return new String(data).intern();
  }

  /**
   * FILL_HORIZONTAL both fills the cell and grabs spare horizontal space, so every widget made
   * here stretches with its parent. horizontalSpan is the number of columns of the parent
   * GridLayout that the widget covers.
   */
  public static GridData createGridData(int horizontalSpan) {
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan = horizontalSpan;
    return data;
  }

  /**
   * Converts the length into the current unit and formats it with the matching format. With unit 2
   * a value of 3.7 prints as 4, and in an English locale 1234 prints with grouping as 1,234.
   */
  public static String formatLength(Length length) {
    int lengthUnit = getLengthUnit();
    return LENGTH_FORMATS[lengthUnit - 1].format(length.getValue(lengthUnit));
  }

  /**
   * Builds the active tab style from the current theme. The colours run from ACTIVE_TAB_BG_START
   * to ACTIVE_TAB_BG_END with a single stop of 100, and the theme boolean under
   * ACTIVE_TAB_VERTICAL is passed as the third argument.
   */
  public static ColorStripes createPrimaryThemeStyle() {
    ITheme theme = PlatformUI.getWorkbench().getThemeManager().getCurrentTheme();
    ColorRegistry registry = theme.getColorRegistry();
    Color startColor = registry.get(THEME_KEYS[6]);
    Color endColor = registry.get(THEME_KEYS[4]);
    Color[] colors = new Color[] { startColor, endColor };
    int[] stops = new int[] { 100 };
    boolean redg = theme.getBoolean(THEME_KEYS[5]);
    return new ColorStripes(colors, stops, redg);
  }

  /**
   * ColorRegistry.get returns null when the theme defines no colour for the key, so this and the
   * other theme methods can yield null colours.
   */
  public static Color getPrimaryThemeColor() {
    ITheme theme = PlatformUI.getWorkbench().getThemeManager().getCurrentTheme();
    ColorRegistry registry = theme.getColorRegistry();
    return registry.get(THEME_KEYS[7]);
  }

  /**
   * Built the same way as createPrimaryThemeStyle, but from the inactive tab keys.
   */
  public static ColorStripes createSecondaryThemeStyle() {
    ITheme theme = PlatformUI.getWorkbench().getThemeManager().getCurrentTheme();
    ColorRegistry registry = theme.getColorRegistry();
    Color startColor = registry.get(THEME_KEYS[3]);
    Color endColor = registry.get(THEME_KEYS[2]);
    Color[] colors = new Color[] { startColor, endColor };
    int[] stops = new int[] { 100 };
    boolean redg = theme.getBoolean(THEME_KEYS[1]);
    return new ColorStripes(colors, stops, redg);
  }

  public static Color getSecondaryThemeColor() {
    ITheme theme = PlatformUI.getWorkbench().getThemeManager().getCurrentTheme();
    ColorRegistry registry = theme.getColorRegistry();
    return registry.get(THEME_KEYS[0]);
  }

  public static Button createPushButton(Composite parent) {
    Button button = new Button(parent, SWT.PUSH);
    button.setLayoutData(createGridData(1));
    return button;
  }

  public static Button createPushButton(Composite parent, String text, int span) {
    Button button = new Button(parent, SWT.PUSH);
    button.setText(text);
    button.setLayoutData(createGridData(span));
    return button;
  }

  /** A push button (a colour swatch, an add or remove button): same as {@link #createPushButton(Composite)}. */
  public static Button createRadioButton(Composite parent) {
    return createPushButton(parent);
  }

  /** Same as {@link #createPushButton(Composite, String, int)}. */
  public static Button createRadioButton(Composite parent, String text, int span) {
    return createPushButton(parent, text, span);
  }

  /** A check box: same as {@link #createCheckButton(Composite, String)}. */
  public static Button createRadioButton(Composite parent, String text) {
    return createCheckButton(parent, text);
  }

  /** A bordered text field: same as {@link #createCenteredText(Composite)}. */
  public static Text createMultiLineText(Composite parent) {
    return createCenteredText(parent);
  }

  public static Button createCheckButton(Composite parent, String text) {
    return createCheckButton(parent, text, 1);
  }

  public static Button createCheckButton(Composite parent, String text, int span) {
    Button button = new Button(parent, SWT.CHECK);
    button.setLayoutData(createGridData(span));
    button.setText(text);
    return button;
  }

  public static Combo createCombo(Composite parent) {
    // READ_ONLY limits input to the listed items, and on such a combo SWT's setText changes the
    // text only when it matches an item.
    Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.BORDER | SWT.READ_ONLY);
    combo.setLayoutData(createGridData(1));
    return combo;
  }

  /**
   * Bordered but read-only, so the user can select and copy the text but not edit it.
   */
  public static Text createTextField(Composite parent) {
    return createText(parent, SWT.BORDER | SWT.READ_ONLY);
  }

  public static Group createGroup(Composite parent, String text, int columnCount) {
    Group group = new Group(parent, SWT.NONE);
    group.setText(text);
    group.setLayoutData(createGridData(1));
    // The true argument gives all columns equal width, while the group itself spans one column of
    // its parent.
    group.setLayout(new GridLayout(columnCount, true));
    return group;
  }

  public static Group createGroup(Composite parent, String text, int columnCount, int span) {
    Group group = createGroup(parent, text, columnCount);
    // Replaces the one-column layout data set by the three-argument overload with the requested
    // span.
    group.setLayoutData(createGridData(span));
    return group;
  }

  public static Group createGroup(Composite parent, String text) {
    return createGroup(parent, text, 1);
  }

  public static Group createTwoColumnGroup(Composite parent, String text) {
    return createGroup(parent, text, 2);
  }

  /**
   * Returns nothing; callers that must change the label later use the overloads that return it.
   */
  public static void createLabel(Composite parent, String text) {
    createLabel(parent, text, SWT.NONE, 1);
  }

  public static Label createLabel(Composite parent, String text, int span) {
    return createLabel(parent, text, SWT.NONE, span);
  }

  /**
   * Style is any SWT Label style, for example SWT.WRAP or SWT.SEPARATOR.
   */
  public static Label createLabel(Composite parent, String text, int style, int span) {
    Label label = new Label(parent, style);
    label.setText(text);
    label.setLayoutData(createGridData(span));
    return label;
  }

  public static Composite createSingleColumnComposite(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    composite.setLayoutData(createGridData(1));
    composite.setLayout(new GridLayout(1, true));
    return composite;
  }

  public static Composite createTwoColumnComposite(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    composite.setLayoutData(createGridData(1));
    // The true argument gives both columns equal width, so each takes half of the row.
    composite.setLayout(new GridLayout(2, true));
    return composite;
  }

  public static Text createCenteredText(Composite parent) {
    // Unlike createTextField this field is editable, and SWT.CENTER centres the typed text.
    return createText(parent, SWT.CENTER | SWT.BORDER);
  }

  public static Text createText(Composite parent, int style) {
    return createText(parent, style, 1);
  }

  public static Text createText(Composite parent, int style, int span) {
    Text text = new Text(parent, style);
    text.setLayoutData(createGridData(span));
    return text;
  }

  public static Button createToggleButton(Composite parent) {
    // SWT.TOGGLE keeps the button pressed after a click until the next click, and getSelection
    // reports that state.
    Button button = new Button(parent, SWT.TOGGLE);
    button.setLayoutData(createGridData(1));
    return button;
  }

  public static Button createToggleButton(Composite parent, String text, int span) {
    return createToggleButton(parent, text, span, 1);
  }

  public static Button createToggleButton(Composite parent, String text, int span, int verticalSpan) {
    GridData data = createGridData(span);
    // verticalSpan is the number of grid rows the button covers, on top of its column span.
    data.verticalSpan = verticalSpan;
    Button button = new Button(parent, SWT.TOGGLE);
    button.setText(text);
    button.setLayoutData(data);
    return button;
  }

  public static GridData createDoubleSpanData() {
    return createGridData(2);
  }

  public static Length parseLength(String valueString) throws ParseException {
    // NumberFormat.parse reads only the leading number, so 12.5mm gives 12.5, and text with no
    // leading number, such as abc, throws ParseException. Integer instances parse only the integer
    // part, so 12.7 becomes 12 for units 2 and 3.
    Number number = LENGTH_FORMATS[getLengthUnit() - 1].parse(valueString);
    return new Length(number.floatValue(), getLengthUnit());
  }

  private static int getLengthUnit() {
    // The unit is read from the plugin settings at each call, so a changed setting takes effect at
    // the next format or parse.
    return ReportingCorePlugin.getDefault().getSettings().getLengthUnit();
  }

  private WidgetFactory() {
    // prevent instantiation
  }
}
