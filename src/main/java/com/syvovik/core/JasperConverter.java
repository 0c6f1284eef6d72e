/*
 * Converts report-model values to JasperReports values and back, one static method per direction,
 * each picking its counterpart by one of four means: delegating to the enum's own
 * toJasper/fromJasper, by ordinal index, by constant name, or by the JRXML text. Most methods pass
 * null through as null, but the position, evaluation-time, no-data, resource-missing, reset,
 * print-order, edge, value-location and tab-stop methods substitute a default. The two paragraph
 * helpers copy only the properties set on the paragraph itself, so values left unset stay
 * inherited on the other side. The class holds no state.
 */
package com.syvovik.core;

import com.syvovik.model.structure.EvaluationTime;
import com.syvovik.model.structure.HorizontalAlignment;
import com.syvovik.model.structure.LineStyle;
import com.syvovik.model.structure.NoDataType;
import com.syvovik.model.structure.Orientation;
import com.syvovik.model.structure.PositionType;
import com.syvovik.model.structure.ResetType;
import com.syvovik.model.structure.ResourceMissingType;
import com.syvovik.model.structure.ScaleImage;
import com.syvovik.model.structure.VerticalAlignment;
import com.syvovik.model.structure.chart.EdgeType;
import com.syvovik.model.structure.chart.ValueLocation;
import com.syvovik.model.structure.enums.LineSpacing;
import com.syvovik.model.structure.enums.TextMarkup;
import com.syvovik.model.structure.enums.TextRotation;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.enums.TabStopAlignment;
import com.syvovik.model.structure.impl.Paragraph;

import java.awt.Color;

import net.sf.jasperreports.charts.type.EdgeEnum;
import net.sf.jasperreports.charts.type.ValueLocationEnum;
import net.sf.jasperreports.engine.JRExpression;
import net.sf.jasperreports.engine.JRParagraph;
import net.sf.jasperreports.engine.TabStop;
import net.sf.jasperreports.engine.base.JRBaseParagraph;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.type.EvaluationTimeEnum;
import net.sf.jasperreports.engine.type.HorizontalImageAlignEnum;
import net.sf.jasperreports.engine.type.HorizontalTextAlignEnum;
import net.sf.jasperreports.engine.type.LineSpacingEnum;
import net.sf.jasperreports.engine.type.LineStyleEnum;
import net.sf.jasperreports.engine.type.PositionTypeEnum;
import net.sf.jasperreports.engine.type.PrintOrderEnum;
import net.sf.jasperreports.engine.type.ResetTypeEnum;
import net.sf.jasperreports.engine.type.RotationEnum;
import net.sf.jasperreports.engine.type.ScaleImageEnum;
import net.sf.jasperreports.engine.type.TabStopAlignEnum;
import net.sf.jasperreports.engine.type.VerticalImageAlignEnum;
import net.sf.jasperreports.engine.type.VerticalTextAlignEnum;
import net.sf.jasperreports.engine.type.WhenNoDataTypeEnum;
import net.sf.jasperreports.engine.type.WhenResourceMissingTypeEnum;

/**
 * Converts the values of the report model to the values of JasperReports and back. A null value (a property not set)
 * converts to null.
 */
public class JasperConverter {

    /**
     * Null stays null; otherwise the model enum supplies its own JasperReports constant.
     */
    public static LineSpacingEnum toLineSpacingEnum(final LineSpacing spacing) {
        return spacing == null ? null : spacing.toJasper();
    }

    /**
     * Null stays null; otherwise the model enum looks up the constant that matches the
     * JasperReports one.
     */
    public static LineSpacing toLineSpacing(final LineSpacingEnum spacing) {
        return spacing == null ? null : LineSpacing.fromJasper(spacing);
    }

    /** The JRXML markup name; null (no markup set) for none. */
    public static String toMarkup(final TextMarkup markup) {
        return markup == null ? null : markup.toJasper();
    }

    public static TextMarkup toTextMarkup(final String markup) {
        return markup == null ? null : TextMarkup.fromJasper(markup);
    }

    public static RotationEnum toRotationEnum(final TextRotation rotation) {
        return rotation == null ? null : rotation.toJasper();
    }

    public static TextRotation toTextRotation(final RotationEnum rotation) {
        return rotation == null ? null : TextRotation.fromJasper(rotation);
    }

    /**
     * Color(int) reads red, green and blue from the low 24 bits and makes the color opaque, so
     * 0xFF0000 gives opaque red.
     */
    public static Color toColor(final Integer rgb) {
        return rgb == null ? null : new Color(rgb.intValue());
    }

    public static Integer toRgb(final Color color) {
        // The mask drops the alpha byte that getRGB puts in the high bits: a half-transparent red
        // 0x80FF0000 is stored as 0xFF0000 (16711680), so a round trip through toColor gives back
        // an opaque color.
        return color == null ? null : Integer.valueOf(color.getRGB() & 0xFFFFFF);
    }

    public static HorizontalTextAlignEnum toHorizontalTextAlign(final HorizontalAlignment alignment) {
        // Picks the JasperReports constant at the model constant's ordinal, so both enums must
        // declare their constants in the same order. Reordering either one shifts the mapping, and
        // a model constant with no constant at its index throws ArrayIndexOutOfBoundsException.
        return alignment == null ? null : HorizontalTextAlignEnum.values()[alignment.ordinal()];
    }

    public static HorizontalImageAlignEnum toHorizontalImageAlign(final HorizontalAlignment alignment) {
        if (alignment == null) {
            return null;
        }
        // Image alignment has no justified value, so Justified, like Left, falls to LEFT.
        switch (alignment) {
        case Center:
            return HorizontalImageAlignEnum.CENTER;
        case Right:
            return HorizontalImageAlignEnum.RIGHT;
        default:
            return HorizontalImageAlignEnum.LEFT;
        }
    }

    /**
     * Takes any enum and matches on its name, so it serves both the text and the image alignment
     * enums of JasperReports. For example, HorizontalImageAlignEnum.CENTER gives Center, and any
     * name not listed gives Left.
     */
    public static HorizontalAlignment toHorizontalAlignment(final Enum<?> alignment) {
        if (alignment == null) {
            return null;
        }
        switch (alignment.name()) {
        case "CENTER":
            return HorizontalAlignment.Center;
        case "RIGHT":
            return HorizontalAlignment.Right;
        case "JUSTIFIED":
            return HorizontalAlignment.Justified;
        default:
            return HorizontalAlignment.Left;
        }
    }

    public static VerticalTextAlignEnum toVerticalTextAlign(final VerticalAlignment alignment) {
        // Relies on ordinals matching, as toHorizontalTextAlign does.
        return alignment == null ? null : VerticalTextAlignEnum.values()[alignment.ordinal()];
    }

    public static VerticalImageAlignEnum toVerticalImageAlign(final VerticalAlignment alignment) {
        // Same ordinal rule, applied to the image enum.
        return alignment == null ? null : VerticalImageAlignEnum.values()[alignment.ordinal()];
    }

    /**
     * Matches by name like toHorizontalAlignment; any name other than MIDDLE or BOTTOM gives Top.
     */
    public static VerticalAlignment toVerticalAlignment(final Enum<?> alignment) {
        if (alignment == null) {
            return null;
        }
        switch (alignment.name()) {
        case "MIDDLE":
            return VerticalAlignment.Middle;
        case "BOTTOM":
            return VerticalAlignment.Bottom;
        default:
            return VerticalAlignment.Top;
        }
    }

    public static ScaleImageEnum toScaleImageEnum(final ScaleImage scale) {
        // Looks the constant up by the model constant's Java name, so the model names must spell
        // the JasperReports names.
        return scale == null ? null : ScaleImageEnum.getByName(scale.name());
    }

    public static ScaleImage toScaleImage(final ScaleImageEnum scale) {
        // Enum.valueOf throws IllegalArgumentException if the model has no constant with that
        // name.
        return scale == null ? null : ScaleImage.valueOf(scale.getName());
    }

    public static LineStyleEnum toLineStyleEnum(final LineStyle style) {
        return style == null ? null : LineStyleEnum.getByName(style.name());
    }

    public static LineStyle toLineStyle(final LineStyleEnum style) {
        return style == null ? null : LineStyle.valueOf(style.getName());
    }

    public static PositionTypeEnum toPositionTypeEnum(final PositionType type) {
        // Matches on the model's text rather than its Java name.
        return type == null ? null : PositionTypeEnum.getByName(type.getText());
    }

    public static PositionType toPositionType(final PositionTypeEnum type) {
        // Unlike toPositionTypeEnum, null does not stay null here but gives FIX_RELATIVE_TO_TOP.
        return type == null ? PositionType.FIX_RELATIVE_TO_TOP : PositionType.fromText(type.getName());
    }

    public static EvaluationTimeEnum toEvaluationTimeEnum(final EvaluationTime time) {
        // Both directions map null to NOW instead of passing it through.
        return time == null ? EvaluationTimeEnum.NOW : EvaluationTimeEnum.getByName(time.getText());
    }

    public static EvaluationTime toEvaluationTime(final EvaluationTimeEnum time) {
        return time == null ? EvaluationTime.NOW : EvaluationTime.fromText(time.getName());
    }

    public static WhenNoDataTypeEnum toWhenNoDataType(final NoDataType type) {
        // Null gives NO_PAGES in both directions.
        return type == null ? WhenNoDataTypeEnum.NO_PAGES : WhenNoDataTypeEnum.getByName(type.getText());
    }

    public static NoDataType toNoDataType(final WhenNoDataTypeEnum type) {
        return type == null ? NoDataType.NO_PAGES : NoDataType.fromText(type.getName());
    }

    public static WhenResourceMissingTypeEnum toWhenResourceMissingType(final ResourceMissingType type) {
        // Null gives NULL; otherwise the match is by the model's text.
        return type == null ? WhenResourceMissingTypeEnum.NULL : WhenResourceMissingTypeEnum.getByName(type.getText());
    }

    public static ResourceMissingType toResourceMissingType(final WhenResourceMissingTypeEnum type) {
        // A linear search by text, so an unmatched name falls back to NULL instead of throwing.
        if (type != null) {
            for (ResourceMissingType value : ResourceMissingType.values()) {
                if (value.getText().equals(type.getName())) {
                    return value;
                }
            }
        }
        return ResourceMissingType.NULL;
    }

    public static PrintOrderEnum toPrintOrderEnum(final Orientation order) {
        // Only Horizontal maps to HORIZONTAL; null and every other value give VERTICAL.
        return order == Orientation.Horizontal ? PrintOrderEnum.HORIZONTAL : PrintOrderEnum.VERTICAL;
    }

    public static Orientation toOrientation(final PrintOrderEnum order) {
        // Only HORIZONTAL gives Horizontal; null gives Vertical.
        return order == PrintOrderEnum.HORIZONTAL ? Orientation.Horizontal : Orientation.Vertical;
    }

    public static ResetTypeEnum toResetTypeEnum(final ResetType type) {
        // Null gives REPORT; otherwise valueOf throws IllegalArgumentException if JasperReports
        // has no constant with the model's name.
        return type == null ? ResetTypeEnum.REPORT : ResetTypeEnum.valueOf(type.name());
    }

    public static ResetType toResetType(final ResetTypeEnum type) {
        // A search by name, so an unmatched constant or null falls back to REPORT.
        if (type != null) {
            for (ResetType value : ResetType.values()) {
                if (value.name().equals(type.name())) {
                    return value;
                }
            }
        }
        return ResetType.REPORT;
    }

    /** The edge of a chart title or legend; {@link EdgeType#DEFAULT} (the attribute left out) gives null. */
    public static EdgeEnum toEdgeEnum(final EdgeType edge) {
        return edge == null || edge == EdgeType.DEFAULT ? null : EdgeEnum.valueOf(edge.name());
    }

    public static EdgeType toEdgeType(final EdgeEnum edge) {
        // Null gives DEFAULT, so DEFAULT survives a round trip: DEFAULT becomes null on writing
        // and null becomes DEFAULT on reading.
        return edge == null ? EdgeType.DEFAULT : EdgeType.valueOf(edge.name());
    }

    public static ValueLocationEnum toValueLocationEnum(final ValueLocation location) {
        // DEFAULT stands for the attribute left out and gives null, as in toEdgeEnum.
        return location == null || location == ValueLocation.DEFAULT ? null : ValueLocationEnum.valueOf(location.name());
    }

    public static ValueLocation toValueLocation(final ValueLocationEnum location) {
        // Null gives DEFAULT, mirroring toEdgeType.
        return location == null ? ValueLocation.DEFAULT : ValueLocation.valueOf(location.name());
    }

    /** The JasperReports expression of a model expression; null or an empty text gives null. */
    public static JRExpression toExpression(final Expression expression) {
        // Text made only of whitespace, such as "  ", counts as empty; non-empty text is passed on
        // untrimmed.
        if (expression == null || expression.getText() == null || expression.getText().trim().length() == 0) {
            return null;
        }
        return new JRDesignExpression(expression.getText());
    }

    /** The model expression of a JasperReports expression; null or an empty text gives null. */
    public static JasperExpression toModelExpression(final JRExpression expression) {
        if (expression == null || expression.getText() == null || expression.getText().trim().length() == 0) {
            return null;
        }
        // Only a JRDesignExpression carries a value class name here; any other expression has
        // none.
        String className = expression instanceof JRDesignExpression
            ? ((JRDesignExpression) expression).getValueClassName() : null;
        // With no value class name, java.lang.Object is used, so the model expression always has a
        // class name.
        return new JasperExpression(className == null ? Object.class.getName() : className, expression.getText());
    }

    public static TabStopAlignEnum toTabStopAlignEnum(final TabStopAlignment alignment) {
        // Null gives LEFT rather than null.
        return alignment == null ? TabStopAlignEnum.LEFT : alignment.toJasper();
    }

    /** Copies the settings made on the model paragraph itself to the JasperReports paragraph. */
    static void writeParagraph(final Paragraph paragraph, final LineSpacing elementSpacing, final JRParagraph target) {
        // The target must be a JRBaseParagraph or a subclass of it; any other JRParagraph throws
        // ClassCastException.
        JRBaseParagraph jr = (JRBaseParagraph) target;
        // Line spacing set on the paragraph wins. The element's spacing is used only when the
        // paragraph leaves it unset and the element's value is not null. For example, a paragraph
        // with no spacing on an element with Double spacing is written with Double.
        if (paragraph.isSet(Paragraph.Properties.LINE_SPACING)) {
            jr.setLineSpacing(toLineSpacingEnum(paragraph.getLineSpacing()));
        } else if (elementSpacing != null) {
            jr.setLineSpacing(toLineSpacingEnum(elementSpacing));
        }
        // Each property is copied only when set on the model paragraph, so unset ones stay
        // inherited on the JasperReports side.
        if (paragraph.isSet(Paragraph.Properties.LINE_SPACING_SIZE)) {
            jr.setLineSpacingSize(paragraph.getLineSpacingSize());
        }
        if (paragraph.isSet(Paragraph.Properties.FIRST_LINE_INDENT)) {
            jr.setFirstLineIndent(paragraph.getFirstLineIndent());
        }
        if (paragraph.isSet(Paragraph.Properties.LEFT_INDENT)) {
            jr.setLeftIndent(paragraph.getLeftIndent());
        }
        if (paragraph.isSet(Paragraph.Properties.RIGHT_INDENT)) {
            jr.setRightIndent(paragraph.getRightIndent());
        }
        if (paragraph.isSet(Paragraph.Properties.SPACING_BEFORE)) {
            jr.setSpacingBefore(paragraph.getSpacingBefore());
        }
        if (paragraph.isSet(Paragraph.Properties.SPACING_AFTER)) {
            jr.setSpacingAfter(paragraph.getSpacingAfter());
        }
        if (paragraph.isSet(Paragraph.Properties.TAB_STOP_WIDTH)) {
            jr.setTabStopWidth(paragraph.getTabStopWidth());
        }
        // The stops are appended to any the target already holds, so writing the same paragraph
        // twice into one target repeats them.
        if (paragraph.isSet(Paragraph.Properties.TAB_STOPS)) {
            for (com.syvovik.model.structure.impl.TabStop stop : paragraph.getTabStops()) {
                jr.addTabStop(new TabStop(stop.getPosition(), toTabStopAlignEnum(stop.getAlignment())));
            }
        }
    }

    /** Copies the settings made on the JasperReports paragraph itself to the model paragraph. */
    static void readParagraph(final JRParagraph source, final Paragraph paragraph) {
        // A null source leaves the model paragraph untouched.
        if (source == null) {
            return;
        }
        // The getOwn getters return only what this paragraph sets itself and null when it sets
        // nothing, so values inherited from a style are not copied into the model.
        if (source.getOwnLineSpacing() != null) {
            paragraph.setLineSpacing(toLineSpacing(source.getOwnLineSpacing()));
        }
        if (source.getOwnLineSpacingSize() != null) {
            paragraph.setLineSpacingSize(source.getOwnLineSpacingSize());
        }
        if (source.getOwnFirstLineIndent() != null) {
            paragraph.setFirstLineIndent(source.getOwnFirstLineIndent());
        }
        if (source.getOwnLeftIndent() != null) {
            paragraph.setLeftIndent(source.getOwnLeftIndent());
        }
        if (source.getOwnRightIndent() != null) {
            paragraph.setRightIndent(source.getOwnRightIndent());
        }
        if (source.getOwnSpacingBefore() != null) {
            paragraph.setSpacingBefore(source.getOwnSpacingBefore());
        }
        if (source.getOwnSpacingAfter() != null) {
            paragraph.setSpacingAfter(source.getOwnSpacingAfter());
        }
        if (source.getOwnTabStopWidth() != null) {
            paragraph.setTabStopWidth(source.getOwnTabStopWidth());
        }
        // As on writing, the stops are added to any the model paragraph already has.
        TabStop[] stops = source.getOwnTabStops();
        if (stops != null) {
            for (TabStop stop : stops) {
                // The position is copied as it is, and the alignment goes through
                // TabStopAlignment.fromJasper.
                paragraph.addTabStop(new com.syvovik.model.structure.impl.TabStop(stop.getPosition(),
                    TabStopAlignment.fromJasper(stop.getAlignment())));
            }
        }
    }
}
