/*
 * Lays out and paints the styled text of a report text element onto a Graphics2D, applying
 * rotation, padding, indents, line spacing, tab stops and both alignments. draw stores the
 * graphics and calls layout, which builds the styled text, sets up the rotated box and padding,
 * measures the text height for vertical alignment and resets the per-pass state. layoutText splits
 * the text at newlines and hands each paragraph to layoutLine. layoutLine breaks the paragraph
 * into lines and tab-separated runs with a LineBreakMeasurer and calls drawLine for each run. The
 * fields are working state shared by these calls, so layoutText must follow draw on the same
 * instance.
 */
package com.syvovik.core.gui;

import com.syvovik.core.ParagraphConverter;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.HorizontalAlignment;
import com.syvovik.model.structure.basic.TextElement;
import com.syvovik.model.structure.enums.TextMarkup;
import com.syvovik.model.structure.impl.Paragraph;
import com.syvovik.model.structure.impl.TabStop;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRStyledTextAttributeSelector;
import net.sf.jasperreports.engine.JasperReportsContext;
import net.sf.jasperreports.engine.fill.JRMeasuredText;
import net.sf.jasperreports.engine.fill.JRTextMeasurer;
import net.sf.jasperreports.engine.fill.TextMeasurerFactory;
import net.sf.jasperreports.engine.util.JRStringUtil;
import net.sf.jasperreports.engine.util.JRStyledText;
import net.sf.jasperreports.engine.util.JRStyledTextParser;
import net.sf.jasperreports.engine.util.JRTextAttribute;

import org.eclipse.swt.graphics.RGB;

/**
 * A helper class for the static text layout, implementing everything that is needed in
 * order to display text.
 */
public final class TextLayoutHelper
{
  /**
   * Built once in the static block with an identity transform, anti-aliasing and fractional
   * metrics.
   */
  public static final FontRenderContext fontRenderContext;

  protected final JasperReportsContext reportsContext;
  protected final JRStyledTextAttributeSelector styleSelector;
  protected TextElement element;
  protected JRStyledText styledText;
  protected String text;
  protected int offsetX;
  protected int offsetY;
  protected int width;
  protected int height;
  protected int paddingTop;
  protected int paddingRight;
  protected int paddingBottom;
  protected int paddingLeft;
  /**
   * Gap added above the text block by vertical alignment; can be negative when the text is taller
   * than the padded box.
   */
  protected float verticalOffset;

  /**
   * Y of the current line's baseline below the top padding; grows by leading plus ascent before a
   * line is drawn and by descent after it.
   */
  private float accumulatedHeight = 0;
  /**
   * X of the run drawLine paints next, set per run from the horizontal alignment.
   */
  private float lineOffsetX = 0;
  protected float lineHeight;
  /**
   * Set when a line no longer fits in the height; stops both the paragraph loop and the line loop.
   */
  protected boolean stopped;
  /**
   * Runs placed on the line being built, one per tab-separated segment; read by drawLine.
   */
  protected List<TextLayoutHolder> lineRuns;
  /**
   * Index into lineRuns of the run drawLine paints; drawLine reads it instead of taking a
   * parameter.
   */
  protected int runIndex;

  /**
   * When true, each run's layout is rebuilt from its own attributed text rather than kept from the
   * measurer.
   */
  private boolean reuseLayouts = true;

  /**
   * Passed to getAwtAttributedString when layoutText converts the styled text.
   */
  private boolean antiAlias;

  /**
   * Set only by draw; getFontRenderContext, and through it all measuring, depends on it.
   */
  private Graphics2D graphics;

  public TextLayoutHelper(JasperReportsContext reportsContext, boolean reuseLayouts,
    boolean antiAlias)
  {
    this.reportsContext = reportsContext;
    styleSelector = JRStyledTextAttributeSelector.getNoBackcolorSelector(reportsContext);
    this.reuseLayouts = reuseLayouts;
    this.antiAlias = antiAlias;
  }

  public int getWidth()
  {
    return width;
  }

  public int getHeight()
  {
    return height;
  }

  public String getText()
  {
    return text;
  }

  /**
   * Returns null when the element has no text, which makes layout return before changing any
   * state.
   */
  private final JRStyledText buildStyledText(final TextElement model)
  {
    if (model.getText() == null)
      return null;

    final Map attributes = buildAttributes(model);
    // Matches of keys[1], used as a regex, are stripped first; markup is parsed unless the
    // element's markup is None, using the default locale.
    return (JRStyledTextParser.getInstance().getStyledText(attributes,
        model.getText().replaceAll(keys[1], ""),
        !(TextMarkup.None.equals(model.getMarkup().getValue())), Locale
            .getDefault()));
  }

  /**
   * Base AWT attributes for the whole text; markup runs parsed later can override them.
   */
  private final Map<AttributedCharacterIterator.Attribute, Object> buildAttributes(final TextElement model)
  {
    Map<AttributedCharacterIterator.Attribute, Object> newAttributes = new HashMap<AttributedCharacterIterator.Attribute, Object>();

    newAttributes.put(TextAttribute.FAMILY, DebugFlags.textElementString(model).getValue());
    newAttributes.put(TextAttribute.SIZE, new Float(DebugFlags.textElementFontSize(model).getValue()));

    // Each flag adds its attribute only when true, so an absent key falls back to the AWT default.
    if (DebugFlags.textElementFlagA(model).getValue())
      newAttributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);

    if (DebugFlags.textElementFlagB(model).getValue())
      newAttributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);

    if (DebugFlags.textElementFlagC(model).getValue())
      newAttributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);

    if (DebugFlags.textElementFlagD(model).getValue())
      newAttributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);

    newAttributes.put(JRTextAttribute.PDF_FONT_NAME, DebugFlags.textElementLabel(model).getValue());
    newAttributes.put(JRTextAttribute.PDF_ENCODING, DebugFlags.textElementSource(model).getValue());

    if (DebugFlags.textElementFlagE(model).getValue())
      newAttributes.put(JRTextAttribute.IS_PDF_EMBEDDED, Boolean.TRUE);

    // The element colour is converted to SWT RGB and then to an AWT Color for the foreground.
    RGB rgb = ColorUtil.toRgb(DebugFlags
        .elementColor((ChildReportElement)model).getValue());
    newAttributes.put(TextAttribute.FOREGROUND, new Color(rgb.red, rgb.green, rgb.blue));

    return newAttributes;
  }

  /**
   * Computes the box, padding and vertical offset of the element's text without drawing anything;
   * layoutText uses these fields.
   */
  public void layout(TextElement model)
  {
    styledText = buildStyledText(model);

    if (styledText == null)
      return;

    this.text = styledText.getText();

    // Reset so an unrotated element draws from its own origin; rotations without a case keep zero
    // offsets and the unswapped size.
    offsetX = 0;
    offsetY = 0;
    width = model.getWidth().getValue();
    height = model.getHeight().getValue();
    paddingTop = DebugFlags.topValue(
        model.getBox(), model).getValue();

    paddingRight = DebugFlags.rightValue(
        model.getBox(), model).getValue();

    paddingBottom = DebugFlags.bottomValue(
        model.getBox(), model).getValue();

    paddingLeft = DebugFlags.leftValue(
        model.getBox(), model).getValue();

    // Width and height are swapped for quarter turns, and each padding moves to the side it lands
    // on after rotation.
    switch (DebugFlags.textRotation(model).getValue())
    {
      // Example: a 100 by 40 element turned Right gets offsetX 100, width 40 and height 100, and
      // left padding becomes top padding.
      case Right:
        offsetX = model.getWidth().getValue();
        width = model.getHeight().getValue();
        height = model.getWidth().getValue();
        int tmp = paddingTop;
        paddingTop = paddingLeft;
        paddingLeft = paddingBottom;
        paddingBottom = paddingRight;
        paddingRight = tmp;
        break;
      // The size stays the same, but the origin moves to the far corner and opposite paddings
      // swap.
      case UpsideDown:
        offsetX = model.getWidth().getValue();
        offsetY = model.getHeight().getValue();
        int tmp0 = paddingTop;
        paddingTop = paddingBottom;
        paddingBottom = tmp0;
        int tmp1 = paddingRight;
        paddingRight = paddingLeft;
        paddingLeft = tmp1;
        break;
      // Mirror of the Right case: the origin moves down by the element height and the paddings
      // rotate the other way.
      case Left:
        offsetY = model.getHeight().getValue();
        width = model.getHeight().getValue();
        height = model.getWidth().getValue();
        int tmp3 = paddingTop;
        paddingTop = paddingRight;
        paddingRight = paddingBottom;
        paddingBottom = paddingLeft;
        paddingLeft = tmp3;
        break;
    }

    this.element = model;

    // The flag goes into the process-wide default context, which is also the one the measurer
    // factory gets, not into reportsContext.
    DefaultJasperReportsContext.getInstance().setValue(keys[0], true);
    JRTextMeasurer measurer = new TextMeasurerFactory().createMeasurer(
        DefaultJasperReportsContext.getInstance(), ParagraphConverter.convert(model));

    // Only the total text height is used, for the vertical alignment below.
    JRMeasuredText measuredText = measurer.measure(styledText, 0, 0, false);

    float textHeight = measuredText.getTextHeight();
    measuredText.getLineSpacingFactor();
    measuredText.getLeadingOffset();

    switch (DebugFlags.textVerticalAlignment(model).getValue())
    {
      case Middle:
        // Example: height 100, padding 5 and 5, text height 30 gives (100 - 5 - 5 - 30) / 2 = 30;
        // Bottom gives 60.
        verticalOffset = (height - paddingTop - paddingBottom - textHeight) / 2;
        break;
      case Bottom:
        verticalOffset = height - paddingTop - paddingBottom - textHeight;
        break;
      case Top:
      default:
        verticalOffset = 0;
        break;

    }

    // Cleared so a new layoutText pass starts at the top and isn't blocked by an earlier overflow.
    accumulatedHeight = 0;
    lineOffsetX = 0;
    stopped = false;
  }

  /**
   * Needs layout to have run with non-null text and draw to have set the graphics. Each paragraph
   * is passed as its start offset and text, with null meaning an empty line.
   */
  public void layoutText()
  {
    AttributedString attrString = styledText.getAwtAttributedString(reportsContext,
        antiAlias);
    AttributedCharacterIterator iterator = attrString.getIterator();

    int offset = 0;
    int paragraphStart = 0;
    String p = null;
    // Delimiters are returned as tokens, so consecutive newlines show up as empty paragraphs.
    StringTokenizer tkzer = new StringTokenizer(text, "\n", true);

    while (tkzer.hasMoreTokens() && !stopped)
    {
      String token = tkzer.nextToken();
      if ("\n".equals(token))
      {
        layoutLine(iterator, paragraphStart, p);
        // offset is still the newline's index here. Example: for "ab\n" the final newline leaves
        // paragraphStart at 2, so the check after the loop lays out a blank trailing line. For
        // "\n" alone it becomes 1, and nothing more is laid out.
        paragraphStart = offset + (((!tkzer.hasMoreTokens()) && (offset != 0)) ? 0 : 1);
        p = null;
      }
      else
      {
        paragraphStart = offset;
        p = token;
      }

      offset += token.length();
    }

    // Lays out the last paragraph when the text does not end with a newline, or the blank trailing
    // line set up above.
    if (!stopped && paragraphStart < text.length())
      layoutLine(iterator, paragraphStart, p);
  }

  /**
   * iterator covers the whole text; paragraphStart indexes into it, and p is the paragraph text or
   * null for an empty line.
   */
  private void layoutLine(AttributedCharacterIterator iterator, int paragraphStart,
    String p)
  {
    // An empty line is measured as one space carrying the attributes at paragraphStart, so its
    // height follows the font there.
    if (p == null)
    {
      p = " ";
      AttributedString as = new AttributedString(p, new AttributedString(iterator,
          paragraphStart, paragraphStart + p.length()).getIterator().getAttributes());
      iterator = as.getIterator();
    }
    else
      iterator = new AttributedString(iterator, paragraphStart,
          paragraphStart + p.length()).getIterator();

    // Tab positions inside p, or null; each segment runs up to and including a tab and becomes its
    // own run.
    List tabIndexes = JRStringUtil.getTabIndexes(p);

    LineBreakMeasurer measurer;

    int tabIndex = 0;
    int i = 0;
    float lineLimit = 0;
    TabStop tabStop = null;
    boolean breakAnywhere = false;

    // The sub-string iterator starts at index 0, so measurer positions line up with indexes into
    // p.
    measurer = new LineBreakMeasurer(iterator, getFontRenderContext());
    while ((measurer.getPosition() < iterator.getEndIndex()) && !stopped)
    {
      boolean lineFinished = false;
      float ascent = 0.0F;
      float descent = 0.0F;
      float leading = 0.0F;

      // Each pass of the outer loop builds and, if it fits, draws one visual line.
      lineRuns = new ArrayList<TextLayoutHolder>(1);
      TextLayoutHolder previousRun = null;
      TextLayoutHolder currentRun = null;

      while (!lineFinished)
      {
        int limit;
        if ((tabIndexes == null) || (tabIndex >= tabIndexes.size()))
        {
          limit = iterator.getEndIndex();
        }
        else
        {
          // The +1 ends the segment just after the tab character.
          limit = ((Integer)tabIndexes.get(tabIndex)).intValue() + 1;
        }
        float oldPaddingLeft;
        // Position 0 means the paragraph's first line, which alone gets the first-line indent on
        // top of the left padding.
        if (measurer.getPosition() == 0)
        {
          oldPaddingLeft = this.element.getParagraph().getFirstLineIndent().intValue();
        }
        else
          oldPaddingLeft = 0;
        oldPaddingLeft += paddingLeft;

        // right edge of the line, never left of its start
        lineLimit = width - this.element.getParagraph().getRightIndent() - paddingRight;
        // Example: width 200, right indent 10 and right padding 5 give a limit of 185.
        if (lineLimit < oldPaddingLeft)
        {
          lineLimit = oldPaddingLeft;
        }
        int layoutStart = measurer.getPosition();
        int layoutEnd;
        float tabAlignPosition;
        // The first run starts at the left padding; later runs start at the previous run's end x,
        // stored in its height field, and look for the next tab stop from there.
        if (lineRuns.size() == 0)
        {
          tabAlignPosition = oldPaddingLeft;
        }
        else
        {
          tabAlignPosition = previousRun.height;
          tabStop = TabStopUtils.findNextTabStop(this.element.getParagraph(), lineLimit,
              tabAlignPosition);
        }

        // Width left for this run once the left indent and the tab stop's aligned offset are taken
        // out.
        float availableWidth = lineLimit
            - this.element.getParagraph().getLeftIndent().intValue()
            - TabStopUtils.getAlignedOffset(tabStop,
                tabAlignPosition);

        // The third argument is LineBreakMeasurer's requireNextWord: once true, the call returns
        // null instead of breaking a word that does not fit. The first run of a line passes false,
        // so it always places some text.
        TextLayout layout = measurer.nextLayout(availableWidth, limit, breakAnywhere);
        if (layout != null)
        {
          layoutEnd = layoutStart + layout.getCharacterCount();
          AttributedString as = new AttributedString(iterator, layoutStart, layoutEnd);

          // The substitute layout uses the current graphics' font context and only this run's
          // attributes.
          if (reuseLayouts)
          {
            layout = new TextLayout(as.getIterator(), getFontRenderContext());
          }

          HorizontalAlignment horizontalAlignment = DebugFlags
              .textHorizontalAlignment(this.element).getValue();

          // Every line but the paragraph's last is stretched to the available width when
          // justified.
          if ((horizontalAlignment == HorizontalAlignment.Justified)
              && (measurer.getPosition() < iterator.getEndIndex()))
          {
            layout = layout.getJustifiedLayout(availableWidth);
          }

          // The line's metrics are the largest over all its runs, so mixed font sizes share one
          // baseline.
          ascent = Math.max(ascent, layout.getAscent());
          descent = Math.max(descent, layout.getDescent());
          leading = Math.max(leading, layout.getLeading());

          currentRun = new TextLayoutHolder();
          currentRun.layout = layout;
          currentRun.attributedText = as;
          // The run stores its start x in width and its end x in height.
          currentRun.text = p.substring(layoutStart, layoutStart + layout
              .getCharacterCount());
          float currentAlignPosition = TabStopUtils.getAlignedStart(tabStop, layout
              .getAdvance());

          // A run that would start before the previous run's end is placed right after it instead
          // of at the tab-aligned start.
          if (tabAlignPosition > currentAlignPosition)
          {
            currentRun.width = tabAlignPosition;
            currentRun.height = tabAlignPosition + layout.getAdvance();
          }
          else
          {
            currentRun.width = currentAlignPosition;
            currentRun.height = TabStopUtils.getAlignedPosition(tabStop, layout
                .getAdvance());
          }

          lineRuns.add(currentRun);
        }

        // Every segment after the first on a line must fit whole words.
        breakAnywhere = true;
        // Reaching the limit means the segment ended at its tab, so the next tab index applies.
        if (measurer.getPosition() == limit)
          tabIndex++;
        if (measurer.getPosition() == iterator.getEndIndex())
        {
          lineFinished = true;
          tabStop = null;
        }
        else if (measurer.getPosition() == limit)
        {
          // keep filling the line with the next tab segment unless the run passed the last tab stop
          if (currentRun.height >= TabStopUtils.findPreviousTabStop(
              this.element.getParagraph(), lineLimit).getPosition())
          {
            lineFinished = true;
            tabStop = TabStopUtils.getFirstTabStop(this.element.getParagraph(),
                lineLimit);
          }
        }
        else
        {
          // The measurer stopped before the limit, so the line wrapped.
          lineFinished = true;
          if (layout == null)
          {
            // A null layout means the next word did not fit after a tab. At the first tab stop the
            // word is retried at the line start with breaking allowed, using one character's
            // metrics for this line; otherwise the next line begins at the first tab stop.
            if (tabStop.getPosition() == TabStopUtils.getFirstTabStop(
                this.element.getParagraph(), lineLimit).getPosition())
            {
              tabStop = null;
              breakAnywhere = false;

              AttributedString subSeq = new AttributedString(iterator, layoutStart, layoutStart + 1);

              LineBreakMeasurer lineMeasurer = new LineBreakMeasurer(subSeq.getIterator(),
                  getFontRenderContext());

              TextLayout firstLayout = lineMeasurer.nextLayout(100);

              ascent = firstLayout.getAscent();
              descent = firstLayout.getDescent();
              leading = firstLayout.getLeading();
            }
            else
            {
              tabStop = TabStopUtils.getFirstTabStop(this.element.getParagraph(), lineLimit);
            }

          }
          else
          {
            breakAnywhere = false;
            tabStop = null;
          }
        }

        previousRun = currentRun;
      }

      // The first line of the text (first paragraph, first line) gets single spacing plus the
      // paragraph's spacing before.
      lineHeight = computeLineHeight((paragraphStart == 0) && (i == 0), this.element
          .getParagraph(), leading, ascent);

      if ((paragraphStart == 0) && (i == 0))
        lineHeight += this.element.getParagraph()
            .getSpacingBefore().intValue();
      // The fit test covers leading and ascent but not this line's descent; the first line that
      // does not fit stops all further output.
      if (accumulatedHeight + lineHeight <= height - paddingTop - paddingBottom)
      {
        i++;
        accumulatedHeight += lineHeight;

        // End x of the line's last run, which Center and Right alignment use as the content's
        // width.
        float currentAlignPosition = (lineRuns != null) && (lineRuns.size() != 0) ? lineRuns
            .get(lineRuns.size() - 1).height
            : 0;
        runIndex = 0;
        while (runIndex < lineRuns.size())
        {
          TextLayoutHolder run = (TextLayoutHolder)lineRuns.get(runIndex);
          TextLayout layout = run.layout;

          HorizontalAlignment horizontalAlignment = DebugFlags
              .textHorizontalAlignment(this.element).getValue();
          switch (horizontalAlignment)
          {
            case Center:
              // Example: limit 185, content ending at 85 and a run starting at 5 give (185 - 85) /
              // 2 + 5 = 55; Right gives 185 - 85 + 5 = 105.
              lineOffsetX = ((lineLimit - currentAlignPosition) / 2 + run.width);
              break;
            case Right:
              lineOffsetX = (lineLimit - currentAlignPosition + run.width);
              break;
            case Justified:
              // Justified text aligns left for left-to-right runs and right otherwise.
              if (layout.isLeftToRight())
              {
                lineOffsetX = (this.element.getParagraph().getLeftIndent().intValue() + run.width);
                break;
              }

              lineOffsetX = (lineLimit - currentAlignPosition + run.width);
              break;
            case Left:
            default:
              lineOffsetX = (this.element.getParagraph().getLeftIndent().intValue() + run.width);
              break;

          }

          // drawLine reads runIndex, lineOffsetX and accumulatedHeight from the fields, so they
          // must be set first.
          drawLine();
          runIndex += 1;
        }
        // Added after drawing so the next line's baseline sits below this line's descent.
        accumulatedHeight += descent;
      }
      else
      {
        stopped = true;
      }
    }
  }

  /**
   * Gives the distance from the previous baseline (or top) to this line's baseline. When
   * paragraphStart is true, every mode uses single spacing.
   */
  public static float computeLineHeight(boolean paragraphStart,
    Paragraph paragraphStyle, float baseLeading, float ascent)
  {
    float lineHeight = baseLeading;

    // Example with leading 2 and ascent 10 on a later line: ONE_AND_HALF gives 17, DOUBLE 22,
    // PROPORTIONAL 1.2 gives 14, and single spacing gives 12.
    switch (paragraphStyle.getLineSpacing().toJasper())
    {
      case ONE_AND_HALF:
        lineHeight += (paragraphStart ? 1.0F * ascent : 1.5F * ascent);
        break;
      case DOUBLE:
        lineHeight += (paragraphStart ? 1.0F * ascent : 2.0F * ascent);
        break;
      // The spacing size acts as a minimum: with size 10 the result stays 12; with size 20 it
      // becomes 20.
      case AT_LEAST:
        lineHeight = (paragraphStart ? baseLeading + 1.0F * ascent : Math.max(baseLeading
            + 1.0F * ascent, paragraphStyle.getLineSpacingSize().floatValue()));
        break;
      // The spacing size replaces the whole height, leading included.
      case FIXED:
        lineHeight = (paragraphStart ? baseLeading + 1.0F * ascent : paragraphStyle
            .getLineSpacingSize().floatValue());
        break;
      case PROPORTIONAL:
        lineHeight += (paragraphStart ? 1.0F * ascent : paragraphStyle.getLineSpacingSize()
            .floatValue() * ascent);
        break;
      default:
        lineHeight += 1.0F * ascent;
        break;
    }

    return lineHeight;
  }

  /**
   * Only stores the graphics and computes the layout; the text is painted by a later layoutText
   * call.
   */
  public void draw(Graphics2D graphics, TextElement element)
  {
    this.graphics = graphics;
    layout(element);
  }

  /**
   * Paints lineRuns[runIndex] at the rotation offset plus padding, vertical offset and current
   * baseline.
   */
  public void drawLine()
  {
    TextLayoutHolder run = (TextLayoutHolder)lineRuns.get(runIndex);
    TextLayout layout = run.layout;

    layout.draw(graphics, offsetX + lineOffsetX, offsetY + paddingTop
        + verticalOffset + accumulatedHeight);
  }

  /**
   * Uses the stored graphics' context, not the static fontRenderContext, so draw must come first.
   */
  public FontRenderContext getFontRenderContext()
  {
    return graphics.getFontRenderContext();
  }

  public int getOffsetX()
  {
    return offsetX;
  }

  public int getOffsetY()
  {
    return offsetY;
  }

  /**
   * Filled in by the static block below; keys[0] names the context property set in layout, and
   * keys[1] is the pattern stripped from the text.
   */
  private static final String[] keys;

  static
  {
    // XOR-decodes the obfuscated string constants
    String[] encoded = new String[] { "", "" };
    keys = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++)
    {
      char[] cs = encoded[index].toCharArray();
      for (int i = 0; i < cs.length; i++)
      {
        int key;
        switch (i % 5)
        {
          case 0:
            key = 86;
            break;
          case 1:
            key = 7;
            break;
          case 2:
            key = 72;
            break;
          case 3:
            key = 32;
            break;
          default:
            key = 41;
            break;
        }
        cs[i] = (char)(cs[i] ^ key);
      }
      keys[index] = new String(cs).intern();
    }

    // Built after the keys so the static field is ready once the class is loaded.
    fontRenderContext = new FontRenderContext(null, true, true);
  }
}
