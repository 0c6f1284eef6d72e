/*
 * Resolves the effective formatting values of report elements and returns each one as a Pair of
 * the value and the Style it was read from. The Style is null when the value came from the
 * element, its box or a default. Most getters wrap the element in an accessor and pass it to
 * resolveAccessor. That method tries the element's own value first, then one style chain, then the
 * accessor's style default. The side getters for top, left, bottom and right test fixed slots on
 * the IBox and on a single style's B(), then fall back to an accessor or to zero. The font
 * builders resolve one accessor per attribute and copy only a() of each Pair into a new TextFont.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.GraphicReportElement;
import com.syvovik.model.structure.HorizontalAlignment;
import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.LineStyle;
import com.syvovik.model.structure.NumberValue;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ScaleImage;
import com.syvovik.model.structure.StringPropertyValue;
import com.syvovik.model.structure.VerticalAlignment;
import com.syvovik.model.structure.basic.Frame;
import com.syvovik.model.structure.basic.Image;
import com.syvovik.model.structure.basic.Rectangle;
import com.syvovik.model.structure.basic.TextElement;
import com.syvovik.model.structure.basic.TextField;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.components.IListComponent;
import com.syvovik.model.structure.chart.IItemLabel;
import com.syvovik.model.structure.chart.IValueDisplay;
import com.syvovik.model.structure.chart.format.IChartAxis;
import com.syvovik.model.structure.chart.plot.IItemsPlot;
import com.syvovik.model.structure.chart.plot.IMeterPlot;
import com.syvovik.model.structure.enums.BackgroundMode;
import com.syvovik.model.structure.enums.LineSpacing;
import com.syvovik.model.structure.enums.TextMarkup;
import com.syvovik.model.structure.enums.TextRotation;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.model.structure.impl.TextFont;
import com.syvovik.model.util.ObjectWrapper;
import com.syvovik.model.util.Pair;

public final class DebugFlags {

	public static boolean enabled = false;

	public static boolean active = false;

	public static boolean state = false;

	public static boolean toggled = false;

	public static boolean debugEnabled = false;

	public static boolean flag = false;

	/**
	 * Private, so the class is reached only through its static members and is never instantiated
	 * from outside.
	 */
	private DebugFlags() {

	}

	/**
	 * Each getter from here down to textElementFlagD builds a fresh accessor for one property and
	 * returns resolveAccessor's Pair unchanged. Their Style half is therefore null unless the
	 * value came from a style.
	 */
	public static Pair<HorizontalAlignment, Style> imageHorizontalAlignment(
			Image image) {
		return resolveAccessor(new ImageAlignmentAdapter(image));
	}

	public static Pair<VerticalAlignment, Style> imageVerticalAlignment(
			Image image) {
		return resolveAccessor(new ImageVerticalAlignmentProperty(image));
	}

	/**
	 * A Boolean follows the same resolution as the enum and Integer getters. The accessor type
	 * alone fixes which property is read.
	 */
	public static Pair<Boolean, Style> textFieldBoolean(TextField textField) {
		return resolveAccessor(new TextFieldBooleanProperty(textField));
	}

	public static Pair<HorizontalAlignment, Style> textHorizontalAlignment(
			TextElement textElement) {
		return resolveAccessor(new TextAlignmentAccessor(textElement));
	}

	public static Pair<VerticalAlignment, Style> textVerticalAlignment(
			TextElement textElement) {
		return resolveAccessor(new VerticalAlignmentProvider(textElement));
	}

	public static Pair<BackgroundMode, Style> backgroundMode(
			ChildReportElement childReportElement) {
		return resolveAccessor(new BackgroundModeAccessor(childReportElement));
	}

	public static Pair<Integer, Style> elementColor(
			ChildReportElement childReportElement) {
		return resolveAccessor(new ElementColorAccessor(childReportElement));
	}

	public static Pair<Integer, Style> childValue(
			ChildReportElement childReportElement) {
		return resolveAccessor(new ChildElementValueAdapter(childReportElement));
	}

	public static Pair<Integer, Style> rectangleValue(Rectangle rectangle) {
		return resolveAccessor(new RectangleValueAdapter(rectangle));
	}

	public static Pair<ScaleImage, Style> imageScale(Image image) {
		return resolveAccessor(new ScaleImageAdapter(image));
	}

	public static Pair<TextMarkup, Style> textMarkup(TextElement textElement) {
		return resolveAccessor(new TextMarkupAccessor(textElement));
	}

	public static Pair<LineSpacing, Style> lineSpacing(TextElement textElement) {
		return resolveAccessor(new LineSpacingAccessor(textElement));
	}

	public static Pair<TextRotation, Style> textRotation(TextElement textElement) {
		return resolveAccessor(new TextRotationProperty(textElement));
	}

	/**
	 * The String result still goes through the element-then-style order, so an element value beats
	 * any style value.
	 */
	public static Pair<String, Style> textElementString(TextElement textElement) {
		return resolveAccessor(new TextElementFontNameAccessor(textElement));
	}

	public static Pair<Integer, Style> textElementFontSize(
			TextElement textElement) {
		return resolveAccessor(new TextElementFont(textElement));
	}

	/**
	 * The four flag getters that follow differ only in the accessor class they construct. Which
	 * flag each one reads is decided entirely by that class.
	 */
	public static Pair<Boolean, Style> textElementFlagA(TextElement textElement) {
		return resolveAccessor(new TextElementFontProperty(textElement));
	}

	public static Pair<Boolean, Style> textElementFlagB(TextElement textElement) {
		return resolveAccessor(new TextElementItalicAccessor(textElement));
	}

	public static Pair<Boolean, Style> textElementFlagC(TextElement textElement) {
		return resolveAccessor(new TextElementFontAccessor(textElement));
	}

	public static Pair<Boolean, Style> textElementFlagD(TextElement textElement) {
		return resolveAccessor(new TextFontResolver(textElement));
	}

	/**
	 * Follows d() from the given style until it yields null and returns the first non-null
	 * getStyleValue. A null result means no style in the chain holds the value. The chain must end
	 * in null for the loop to stop. Example: with S1 holding nothing and its d() being S2 holding
	 * 12, the result is 12.
	 */
	private static <T, RE extends ChildReportElement> T findInheritedValue(
			ValueAccessor<T, RE> accessor, Style style) {
		for (Style current = style; current != null; current = current.d()) {
			// getStyleValue is called again on the hit, so it must return the same value on both
			// calls.
			if (accessor.getStyleValue(current) != null) {
				return accessor.getStyleValue(current);
			}
		}
		return null;
	}

	/**
	 * Uses the element's own value unless it is taken from a style; then
	 * searches the element's style chain, or else the document's default
	 * style chain.
	 */
	static <T, RE extends ChildReportElement> Pair<T, Style> resolveAccessor(
			ValueAccessor<T, RE> accessor) {
		// When getStyleSetValue is false, the element's own value wins outright and the Style is
		// null. Only a true result leads into the style search below.
		if (!accessor.getStyleSetValue()) {
			return new Pair<T, Style>(accessor.getDefaultValue(), null);
		}
		// getElement must not return null on this path, because a() is called on the element
		// before documentStyle and its null check are ever reached.
		RE element = accessor.getElement();
		Style elementStyle = element.a();
		// Once the element has its own style, only that chain is searched. The document's style is
		// never tried, even when the chain holds no value; the accessor's style default is
		// returned instead.
		if (elementStyle != null) {
			T value = findInheritedValue(accessor, elementStyle);
			// The Style returned is the chain's starting style, not the style that actually held
			// the value. Example: element style S1 holds nothing and its d() is S2, which holds 4;
			// the result is the Pair (4, S1).
			return (value != null) ? new Pair<T, Style>(value, elementStyle)
					: new Pair<T, Style>(accessor.getDefaultStyleValue(), null);
		}
		// Reached only when the element's a() is null. documentStyle can itself be null when no
		// document is found through the element or through ColorUtil.
		Style documentStyle = DebugFlags.documentStyle(element);
		if (documentStyle != null) {
			T value = findInheritedValue(accessor, documentStyle);
			return (value != null) ? new Pair<T, Style>(value, documentStyle)
					: new Pair<T, Style>(accessor.getDefaultStyleValue(), null);
		}
		// No style to search at all, so the accessor's style default is returned with a null
		// Style, the same as a failed chain search.
		return new Pair<T, Style>(accessor.getDefaultStyleValue(), null);
	}

	/**
	 * Walks up the style chain, skipping styles whose value equals the
	 * accessor's reference value, and returns the first differing value.
	 */
	static <T, RE extends ChildReportElement> T findStyleValue(
			StyleAccessor<T, RE> styleAccessor, Style style) {
		// The reference from getStyleSetValue is wrapped once through ObjectWrapper.a. Each
		// style's getStyleValue is then compared against it with the wrapper's equals, so that
		// equals decides what counts as a match.
		ObjectWrapper styleValueWrapper = ObjectWrapper.a(styleAccessor
				.getStyleSetValue());
		Style current = style;
		boolean traverse = true;
		// Stops at the first style whose value does not equal the reference, or when d() runs out
		// to null. Example: with reference R and chain S1(R) to S2(R) to S3(V), the loop stops at
		// S3.
		while (traverse) {
			if (current == null
					|| !(styleValueWrapper.equals(styleAccessor
							.getStyleValue(current)))) {
				traverse = false;
			} else {
				current = current.d();
			}
		}
		// A non-null current here always differs from the reference, because the loop only exits
		// on a mismatch or on null. The method therefore returns V in the example above, and null
		// when every style matched or the chain was empty.
		return (current == null || styleValueWrapper.equals(styleAccessor
				.getStyleValue(current))) ? null : styleAccessor
				.getStyleValue(current);
	}

	/**
	 * Runs the side lookup with next true, so the box's shared e() slot is tried right after its
	 * own c() slot. Only when all four sources miss does it resolve through the LayoutValueSource
	 * accessor via boxLayoutValue. resolveTopValue runs twice on success, so it must give the same
	 * answer both times.
	 */
	public static Pair<Integer, Style> topValue(IBox ibox,
			ChildReportElement element) {
		return (resolveTopValue(ibox, element, true) == null) ? boxLayoutValue(
				ibox, element) : resolveTopValue(ibox, element, true);
	}

	/**
	 * Runs the same lookup with next false, which skips e(). When nothing is found it returns a
	 * plain 0 with a null Style rather than the accessor fallback.
	 */
	public static Pair<Integer, Style> topValueOrZero(IBox ibox,
			ChildReportElement element) {
		return (resolveTopValue(ibox, element, false) == null) ? new Pair<Integer, Style>(
				new Integer(0), null) : resolveTopValue(ibox, element, false);
	}

	/**
	 * Checks four sources in a fixed order and returns the first one whose b() is false. The order
	 * is: the box's c(), the box's e() when next is true, c() under the element style's B(), then
	 * c() under the document style's B(). Only those single styles are read, never their d()
	 * chains. Returns null when all four miss.
	 */
	public static Pair<Integer, Style> resolveTopValue(IBox ibox,
			ChildReportElement element, boolean next) {
		// A value on the box beats every style and comes back with a null Style.
		if (!ibox.c().b()) {
			return new Pair<Integer, Style>(((Integer) ibox.c().a()), null);
		}
		// next is the only switch between the plain and OrZero callers. With it false, the shared
		// e() slot is never read.
		if (next && !ibox.e().b()) {
			return new Pair<Integer, Style>(((Integer) ibox.e().a()), null);
		}
		// Each a() is cast to Integer, so a slot holding any other type throws ClassCastException
		// here.
		Style elementStyle = element.a();
		// A style hit is paired with the style it was read from, unlike the two box hits above.
		if (elementStyle != null && !elementStyle.B().c().b()) {
			return new Pair<Integer, Style>(((Integer) elementStyle.B().c().a()),
					elementStyle);
		}
		// documentStyle switches to the document from ColorUtil when the element has no container
		// chain. If that also yields null, this step is skipped and the method returns null.
		Style documentStyle = DebugFlags.documentStyle(element);
		if (documentStyle != null && !documentStyle.B().c().b()) {
			return new Pair<Integer, Style>(((Integer) documentStyle.B().c().a()),
					documentStyle);
		}
		return null;
	}

	/**
	 * The left side mirrors the top, with d() in place of c() on both the box and each style's
	 * B(). e() is still the shared box fallback.
	 */
	public static Pair<Integer, Style> leftValue(IBox ibox,
			ChildReportElement element) {
		return (resolveLeftValue(ibox, element, true) == null) ? boxLayoutValue(
				ibox, element) : resolveLeftValue(ibox, element, true);
	}

	/**
	 * Same as topValueOrZero for the left side: no e() slot, and 0 with a null Style when every
	 * source misses.
	 */
	public static Pair<Integer, Style> leftValueOrZero(IBox ibox,
			ChildReportElement element) {
		return (resolveLeftValue(ibox, element, false) == null) ? new Pair<Integer, Style>(
				new Integer(0), null) : resolveLeftValue(ibox, element, false);
	}

	/**
	 * Source order matches resolveTopValue: box d(), box e() when next is true, the element
	 * style's B().d(), then the document style's B().d().
	 */
	public static Pair<Integer, Style> resolveLeftValue(IBox ibox,
			ChildReportElement element, boolean next) {
		if (!ibox.d().b()) {
			return new Pair<Integer, Style>(((Integer) ibox.d().a()), null);
		}
		if (next && !ibox.e().b()) {
			return new Pair<Integer, Style>(((Integer) ibox.e().a()), null);
		}
		Style elementStyle = element.a();
		if (elementStyle != null && !elementStyle.B().d().b()) {
			return new Pair<Integer, Style>(((Integer) elementStyle.B().d().a()),
					elementStyle);
		}
		Style documentStyle = DebugFlags.documentStyle(element);
		if (documentStyle != null && !documentStyle.B().d().b()) {
			return new Pair<Integer, Style>(((Integer) documentStyle.B().d().a()),
					documentStyle);
		}
		return null;
	}

	/**
	 * The bottom side reads slot a() instead. Example: the box's a().b() is true while e() holds 2
	 * with e().b() false. bottomValue then returns (2, null), but bottomValueOrZero skips e() and
	 * goes on to the styles.
	 */
	public static Pair<Integer, Style> bottomValue(IBox ibox,
			ChildReportElement element) {
		return (resolveBottomValue(ibox, element, true) == null) ? boxLayoutValue(
				ibox, element) : resolveBottomValue(ibox, element, true);
	}

	/**
	 * next is false here, so a bottom value set only in the box's e() slot is ignored and cannot
	 * stop the fall to 0.
	 */
	public static Pair<Integer, Style> bottomValueOrZero(IBox ibox,
			ChildReportElement element) {
		return (resolveBottomValue(ibox, element, false) == null) ? new Pair<Integer, Style>(
				new Integer(0), null) : resolveBottomValue(ibox, element, false);
	}

	/**
	 * Slot a() is read on the box and on each style's B(); otherwise this is the same four-step
	 * lookup as the other sides.
	 */
	public static Pair<Integer, Style> resolveBottomValue(IBox ibox,
			ChildReportElement element, boolean next) {
		if (!ibox.a().b()) {
			return new Pair<Integer, Style>(((Integer) ibox.a().a()), null);
		}
		if (next && !ibox.e().b()) {
			return new Pair<Integer, Style>(((Integer) ibox.e().a()), null);
		}
		Style elementStyle = element.a();
		if (elementStyle != null && !elementStyle.B().a().b()) {
			return new Pair<Integer, Style>(((Integer) elementStyle.B().a().a()),
					elementStyle);
		}
		Style documentStyle = DebugFlags.documentStyle(element);
		if (documentStyle != null && !documentStyle.B().a().b()) {
			return new Pair<Integer, Style>(((Integer) documentStyle.B().a().a()),
					documentStyle);
		}
		return null;
	}

	/**
	 * The right side uses slot b(), with e() as the shared fallback and boxLayoutValue when all
	 * sources miss.
	 */
	public static Pair<Integer, Style> rightValue(IBox ibox,
			ChildReportElement element) {
		return (resolveRightValue(ibox, element, true) == null) ? boxLayoutValue(
				ibox, element) : resolveRightValue(ibox, element, true);
	}

	public static Pair<Integer, Style> rightValueOrZero(IBox ibox,
			ChildReportElement element) {
		return (resolveRightValue(ibox, element, false) == null) ? new Pair<Integer, Style>(
				new Integer(0), null) : resolveRightValue(ibox, element, false);
	}

	/**
	 * Box b(), then e() when next is true, then b() under the element style's B(), then under the
	 * document style's B().
	 */
	public static Pair<Integer, Style> resolveRightValue(IBox ibox,
			ChildReportElement element, boolean next) {
		if (!ibox.b().b()) {
			return new Pair<Integer, Style>(((Integer) ibox.b().a()), null);
		}
		if (next && !ibox.e().b()) {
			return new Pair<Integer, Style>(((Integer) ibox.e().a()), null);
		}
		Style elementStyle = element.a();
		if (elementStyle != null && !elementStyle.B().b().b()) {
			return new Pair<Integer, Style>(((Integer) elementStyle.B().b().a()),
					elementStyle);
		}
		Style documentStyle = DebugFlags.documentStyle(element);
		if (documentStyle != null && !documentStyle.B().b().b()) {
			return new Pair<Integer, Style>(((Integer) documentStyle.B().b().a()),
					documentStyle);
		}
		return null;
	}

	/**
	 * Float counterpart of topValue. It reads b() inside the box's i() group, uses the f() group
	 * as the shared fallback, and resolves through BoxFloatAccessor via boxFloat when nothing is
	 * found.
	 */
	public static Pair<Float, Style> topFloat(IBox ibox,
			ChildReportElement element) {
		return (resolveTopFloat(ibox, element, true) == null) ? boxFloat(ibox,
				element) : resolveTopFloat(ibox, element, true);
	}

	/**
	 * The fallback is new Float(0), so the Pair keeps its Float type instead of an Integer zero.
	 */
	public static Pair<Float, Style> topFloatOrZero(IBox ibox,
			ChildReportElement element) {
		return (resolveTopFloat(ibox, element, false) == null) ? new Pair<Float, Style>(
				new Float(0), null) : resolveTopFloat(ibox, element, false);
	}

	/**
	 * One level deeper than the Integer side lookups. The groups i(), j(), g() and h() hold
	 * several slots each, and this family reads b() from them. Values are cast to Float, so a
	 * non-Float slot throws ClassCastException.
	 */
	public static Pair<Float, Style> resolveTopFloat(IBox ibox,
			ChildReportElement element, boolean next) {
		// Example: the box's i().b().b() is true, next is true, and f().b() holds 1.5 with b()
		// false. The result is (1.5, null), and no style is consulted.
		if (!ibox.i().b().b()) {
			return new Pair<Float, Style>(((Float) ibox.i().b().a()), null);
		}
		if (next && !ibox.f().b().b()) {
			return new Pair<Float, Style>(((Float) ibox.f().b().a()), null);
		}
		// Only the element style's own B() is checked, with the same i().b() path as on the box.
		Style elementStyle = element.a();
		if (elementStyle != null && !elementStyle.B().i().b().b()) {
			return new Pair<Float, Style>(((Float) elementStyle.B().i().b().a()),
					elementStyle);
		}
		Style documentStyle = DebugFlags.documentStyle(element);
		if (documentStyle != null && !documentStyle.B().i().b().b()) {
			return new Pair<Float, Style>(((Float) documentStyle.B().i().b().a()),
					documentStyle);
		}
		return null;
	}

	/**
	 * Left Float value from group j(), with f() shared and boxFloat as the last resort.
	 */
	public static Pair<Float, Style> leftFloat(IBox ibox,
			ChildReportElement element) {
		return (resolveLeftFloat(ibox, element, true) == null) ? boxFloat(ibox,
				element) : resolveLeftFloat(ibox, element, true);
	}

	public static Pair<Float, Style> leftFloatOrZero(IBox ibox,
			ChildReportElement element) {
		return (resolveLeftFloat(ibox, element, false) == null) ? new Pair<Float, Style>(
				new Float(0), null) : resolveLeftFloat(ibox, element, false);
	}

	/**
	 * Same order as resolveTopFloat, with j() in place of i() on the box and on each style's B().
	 */
	public static Pair<Float, Style> resolveLeftFloat(IBox ibox,
			ChildReportElement element, boolean next) {
		if (!ibox.j().b().b()) {
			return new Pair<Float, Style>(((Float) ibox.j().b().a()), null);
		}
		if (next && !ibox.f().b().b()) {
			return new Pair<Float, Style>(((Float) ibox.f().b().a()), null);
		}
		Style elementStyle = element.a();
		if (elementStyle != null && !elementStyle.B().j().b().b()) {
			return new Pair<Float, Style>(((Float) elementStyle.B().j().b().a()),
					elementStyle);
		}
		Style documentStyle = DebugFlags.documentStyle(element);
		if (documentStyle != null && !documentStyle.B().j().b().b()) {
			return new Pair<Float, Style>(((Float) documentStyle.B().j().b().a()),
					documentStyle);
		}
		return null;
	}

	/**
	 * Bottom Float value from group g(); the fallbacks match the other Float sides.
	 */
	public static Pair<Float, Style> bottomFloat(IBox ibox,
			ChildReportElement element) {
		return (resolveBottomFloat(ibox, element, true) == null) ? boxFloat(
				ibox, element) : resolveBottomFloat(ibox, element, true);
	}

	public static Pair<Float, Style> bottomFloatOrZero(IBox ibox,
			ChildReportElement element) {
		return (resolveBottomFloat(ibox, element, false) == null) ? new Pair<Float, Style>(
				new Float(0), null) : resolveBottomFloat(ibox, element, false);
	}

	/**
	 * Reads g().b() on the box and then on each single style, with f().b() in between only when
	 * next is true.
	 */
	public static Pair<Float, Style> resolveBottomFloat(IBox ibox,
			ChildReportElement element, boolean next) {
		if (!ibox.g().b().b()) {
			return new Pair<Float, Style>(((Float) ibox.g().b().a()), null);
		}
		if (next && !ibox.f().b().b()) {
			return new Pair<Float, Style>(((Float) ibox.f().b().a()), null);
		}
		Style elementStyle = element.a();
		if (elementStyle != null && !elementStyle.B().g().b().b()) {
			return new Pair<Float, Style>(((Float) elementStyle.B().g().b().a()),
					elementStyle);
		}
		Style documentStyle = DebugFlags.documentStyle(element);
		if (documentStyle != null && !documentStyle.B().g().b().b()) {
			return new Pair<Float, Style>(((Float) documentStyle.B().g().b().a()),
					documentStyle);
		}
		return null;
	}

	/**
	 * Right Float value from group h(), falling back to BoxFloatAccessor.
	 */
	public static Pair<Float, Style> rightFloat(IBox ibox,
			ChildReportElement element) {
		return (resolveRightFloat(ibox, element, true) == null) ? boxFloat(
				ibox, element) : resolveRightFloat(ibox, element, true);
	}

	public static Pair<Float, Style> rightFloatOrZero(IBox ibox,
			ChildReportElement element) {
		return (resolveRightFloat(ibox, element, false) == null) ? new Pair<Float, Style>(
				new Float(0), null) : resolveRightFloat(ibox, element, false);
	}

	/**
	 * Reads h().b(); the f() group is shared with the other three Float sides, so one value there
	 * can answer all four.
	 */
	public static Pair<Float, Style> resolveRightFloat(IBox ibox,
			ChildReportElement element, boolean next) {
		if (!ibox.h().b().b()) {
			return new Pair<Float, Style>(((Float) ibox.h().b().a()), null);
		}
		if (next && !ibox.f().b().b()) {
			return new Pair<Float, Style>(((Float) ibox.f().b().a()), null);
		}
		Style elementStyle = element.a();
		if (elementStyle != null && !elementStyle.B().h().b().b()) {
			return new Pair<Float, Style>(((Float) elementStyle.B().h().b().a()),
					elementStyle);
		}
		Style documentStyle = DebugFlags.documentStyle(element);
		if (documentStyle != null && !documentStyle.B().h().b().b()) {
			return new Pair<Float, Style>(((Float) documentStyle.B().h().b().a()),
					documentStyle);
		}
		return null;
	}

	/**
	 * Integer family that reads slot a() of the same groups the Float family reads b() from. It
	 * falls back to ChildElementPropertyAccessor through boxInteger.
	 */
	public static Pair<Integer, Style> topFlag(IBox ibox,
			ChildReportElement element) {
		return (resolveTopFlag(ibox, element, true) == null) ? boxInteger(ibox,
				element) : resolveTopFlag(ibox, element, true);
	}

	/**
	 * With next false, a value found only in f().a() is skipped and the result is 0 with a null
	 * Style.
	 */
	public static Pair<Integer, Style> topFlagOrZero(IBox ibox,
			ChildReportElement element) {
		return (resolveTopFlag(ibox, element, false) == null) ? new Pair<Integer, Style>(
				new Integer(0), null) : resolveTopFlag(ibox, element, false);
	}

	/**
	 * Order: box i().a(), box f().a() when next is true, then i().a() under the element style's
	 * B() and under the document style's B(). Non-Integer slot values throw ClassCastException.
	 */
	public static Pair<Integer, Style> resolveTopFlag(IBox ibox,
			ChildReportElement element, boolean next) {
		if (!ibox.i().a().b()) {
			return new Pair<Integer, Style>(((Integer) ibox.i().a().a()), null);
		}
		if (next && !ibox.f().a().b()) {
			return new Pair<Integer, Style>(((Integer) ibox.f().a().a()), null);
		}
		Style elementStyle = element.a();
		if (elementStyle != null && !elementStyle.B().i().a().b()) {
			return new Pair<Integer, Style>(((Integer) elementStyle.B().i().a().a()),
					elementStyle);
		}
		Style documentStyle = DebugFlags.documentStyle(element);
		if (documentStyle != null && !documentStyle.B().i().a().b()) {
			return new Pair<Integer, Style>(((Integer) documentStyle.B().i().a().a()),
					documentStyle);
		}
		return null;
	}

	/**
	 * Left side of the a()-slot family, from group j().
	 */
	public static Pair<Integer, Style> leftFlag(IBox ibox,
			ChildReportElement element) {
		return (resolveLeftFlag(ibox, element, true) == null) ? boxInteger(
				ibox, element) : resolveLeftFlag(ibox, element, true);
	}

	public static Pair<Integer, Style> leftFlagOrZero(IBox ibox,
			ChildReportElement element) {
		return (resolveLeftFlag(ibox, element, false) == null) ? new Pair<Integer, Style>(
				new Integer(0), null) : resolveLeftFlag(ibox, element, false);
	}

	/**
	 * Same four steps as resolveTopFlag, using group j().
	 */
	public static Pair<Integer, Style> resolveLeftFlag(IBox ibox,
			ChildReportElement element, boolean next) {
		if (!ibox.j().a().b()) {
			return new Pair<Integer, Style>(((Integer) ibox.j().a().a()), null);
		}
		if (next && !ibox.f().a().b()) {
			return new Pair<Integer, Style>(((Integer) ibox.f().a().a()), null);
		}
		Style elementStyle = element.a();
		if (elementStyle != null && !elementStyle.B().j().a().b()) {
			return new Pair<Integer, Style>(((Integer) elementStyle.B().j().a().a()),
					elementStyle);
		}
		Style documentStyle = DebugFlags.documentStyle(element);
		if (documentStyle != null && !documentStyle.B().j().a().b()) {
			return new Pair<Integer, Style>(((Integer) documentStyle.B().j().a().a()),
					documentStyle);
		}
		return null;
	}

	/**
	 * Bottom side of the a()-slot family, from group g().
	 */
	public static Pair<Integer, Style> bottomFlag(IBox ibox,
			ChildReportElement element) {
		return (resolveBottomFlag(ibox, element, true) == null) ? boxInteger(
				ibox, element) : resolveBottomFlag(ibox, element, true);
	}

	public static Pair<Integer, Style> bottomFlagOrZero(IBox ibox,
			ChildReportElement element) {
		return (resolveBottomFlag(ibox, element, false) == null) ? new Pair<Integer, Style>(
				new Integer(0), null) : resolveBottomFlag(ibox, element, false);
	}

	/**
	 * Same four steps, using group g().
	 */
	public static Pair<Integer, Style> resolveBottomFlag(IBox ibox,
			ChildReportElement element, boolean next) {
		if (!ibox.g().a().b()) {
			return new Pair<Integer, Style>(((Integer) ibox.g().a().a()), null);
		}
		if (next && !ibox.f().a().b()) {
			return new Pair<Integer, Style>(((Integer) ibox.f().a().a()), null);
		}
		Style elementStyle = element.a();
		if (elementStyle != null && !elementStyle.B().g().a().b()) {
			return new Pair<Integer, Style>(((Integer) elementStyle.B().g().a().a()),
					elementStyle);
		}
		Style documentStyle = DebugFlags.documentStyle(element);
		if (documentStyle != null && !documentStyle.B().g().a().b()) {
			return new Pair<Integer, Style>(((Integer) documentStyle.B().g().a().a()),
					documentStyle);
		}
		return null;
	}

	/**
	 * Right side of the a()-slot family, from group h().
	 */
	public static Pair<Integer, Style> rightFlag(IBox ibox,
			ChildReportElement element) {
		return (resolveRightFlag(ibox, element, true) == null) ? boxInteger(
				ibox, element) : resolveRightFlag(ibox, element, true);
	}

	public static Pair<Integer, Style> rightFlagOrZero(IBox ibox,
			ChildReportElement element) {
		return (resolveRightFlag(ibox, element, false) == null) ? new Pair<Integer, Style>(
				new Integer(0), null) : resolveRightFlag(ibox, element, false);
	}

	/**
	 * Same four steps, using group h().
	 */
	public static Pair<Integer, Style> resolveRightFlag(IBox ibox,
			ChildReportElement element, boolean next) {
		if (!ibox.h().a().b()) {
			return new Pair<Integer, Style>(((Integer) ibox.h().a().a()), null);
		}
		if (next && !ibox.f().a().b()) {
			return new Pair<Integer, Style>(((Integer) ibox.f().a().a()), null);
		}
		Style elementStyle = element.a();
		if (elementStyle != null && !elementStyle.B().h().a().b()) {
			return new Pair<Integer, Style>(((Integer) elementStyle.B().h().a().a()),
					elementStyle);
		}
		Style documentStyle = DebugFlags.documentStyle(element);
		if (documentStyle != null && !documentStyle.B().h().a().b()) {
			return new Pair<Integer, Style>(((Integer) documentStyle.B().h().a().a()),
					documentStyle);
		}
		return null;
	}

	/**
	 * LineStyle family. It reads slot c() of the i() and f() groups and falls back to
	 * BoxLineStyleAccessor through boxLineStyle.
	 */
	public static Pair<LineStyle, Style> topStyle(IBox ibox,
			ChildReportElement element) {
		return (resolveTopStyle(ibox, element, true) == null) ? boxLineStyle(
				ibox, element) : resolveTopStyle(ibox, element, true);
	}

	/**
	 * The no-result value is LineStyle.getDefaultValue() rather than a number; only the method
	 * name follows the OrZero pattern of its siblings.
	 */
	public static Pair<LineStyle, Style> topStyleOrZero(IBox ibox,
			ChildReportElement element) {
		return (resolveTopStyle(ibox, element, false) == null) ? new Pair<LineStyle, Style>(
				LineStyle.getDefaultValue(), null) : resolveTopStyle(ibox,
				element, false);
	}

	public static Pair<LineStyle, Style> resolveTopStyle(IBox ibox,
			ChildReportElement element, boolean next) {
		// A non-LineStyle value in the slot throws ClassCastException at the cast.
		if (!ibox.i().c().b()) {
			return new Pair<LineStyle, Style>(((LineStyle) ibox.i().c().a()), null);
		}
		if (next && !ibox.f().c().b()) {
			return new Pair<LineStyle, Style>(((LineStyle) ibox.f().c().a()), null);
		}
		Style elementStyle = element.a();
		if (elementStyle != null && !elementStyle.B().i().c().b()) {
			return new Pair<LineStyle, Style>(((LineStyle) elementStyle.B().i().c().a()),
					elementStyle);
		}
		Style documentStyle = DebugFlags.documentStyle(element);
		if (documentStyle != null && !documentStyle.B().i().c().b()) {
			return new Pair<LineStyle, Style>(((LineStyle) documentStyle.B().i().c().a()),
					documentStyle);
		}
		return null;
	}

	/**
	 * Left LineStyle from group j().
	 */
	public static Pair<LineStyle, Style> leftStyle(IBox ibox,
			ChildReportElement element) {
		return (resolveLeftStyle(ibox, element, true) == null) ? boxLineStyle(
				ibox, element) : resolveLeftStyle(ibox, element, true);
	}

	public static Pair<LineStyle, Style> leftStyleOrZero(IBox ibox,
			ChildReportElement element) {
		return (resolveLeftStyle(ibox, element, false) == null) ? new Pair<LineStyle, Style>(
				LineStyle.getDefaultValue(), null) : resolveLeftStyle(ibox,
				element, false);
	}

	/**
	 * Same order as resolveTopStyle, using j().c() on the box and on each style's B().
	 */
	public static Pair<LineStyle, Style> resolveLeftStyle(IBox ibox,
			ChildReportElement element, boolean next) {
		if (!ibox.j().c().b()) {
			return new Pair<LineStyle, Style>(((LineStyle) ibox.j().c().a()), null);
		}
		if (next && !ibox.f().c().b()) {
			return new Pair<LineStyle, Style>(((LineStyle) ibox.f().c().a()), null);
		}
		Style elementStyle = element.a();
		if (elementStyle != null && !elementStyle.B().j().c().b()) {
			return new Pair<LineStyle, Style>(((LineStyle) elementStyle.B().j().c().a()),
					elementStyle);
		}
		Style documentStyle = DebugFlags.documentStyle(element);
		if (documentStyle != null && !documentStyle.B().j().c().b()) {
			return new Pair<LineStyle, Style>(((LineStyle) documentStyle.B().j().c().a()),
					documentStyle);
		}
		return null;
	}

	/**
	 * Bottom LineStyle from group g().
	 */
	public static Pair<LineStyle, Style> bottomStyle(IBox ibox,
			ChildReportElement element) {
		return (resolveBottomStyle(ibox, element, true) == null) ? boxLineStyle(
				ibox, element) : resolveBottomStyle(ibox, element, true);
	}

	public static Pair<LineStyle, Style> bottomStyleOrZero(IBox ibox,
			ChildReportElement element) {
		return (resolveBottomStyle(ibox, element, false) == null) ? new Pair<LineStyle, Style>(
				LineStyle.getDefaultValue(), null) : resolveBottomStyle(ibox,
				element, false);
	}

	/**
	 * Same order, using g().c().
	 */
	public static Pair<LineStyle, Style> resolveBottomStyle(IBox ibox,
			ChildReportElement element, boolean next) {
		if (!ibox.g().c().b()) {
			return new Pair<LineStyle, Style>(((LineStyle) ibox.g().c().a()), null);
		}
		if (next && !ibox.f().c().b()) {
			return new Pair<LineStyle, Style>(((LineStyle) ibox.f().c().a()), null);
		}
		Style elementStyle = element.a();
		if (elementStyle != null && !elementStyle.B().g().c().b()) {
			return new Pair<LineStyle, Style>(((LineStyle) elementStyle.B().g().c().a()),
					elementStyle);
		}
		Style documentStyle = DebugFlags.documentStyle(element);
		if (documentStyle != null && !documentStyle.B().g().c().b()) {
			return new Pair<LineStyle, Style>(((LineStyle) documentStyle.B().g().c().a()),
					documentStyle);
		}
		return null;
	}

	/**
	 * Right LineStyle from group h().
	 */
	public static Pair<LineStyle, Style> rightStyle(IBox ibox,
			ChildReportElement element) {
		return (resolveRightStyle(ibox, element, true) == null) ? boxLineStyle(
				ibox, element) : resolveRightStyle(ibox, element, true);
	}

	public static Pair<LineStyle, Style> rightStyleOrZero(IBox ibox,
			ChildReportElement element) {
		return (resolveRightStyle(ibox, element, false) == null) ? new Pair<LineStyle, Style>(
				LineStyle.getDefaultValue(), null) : resolveRightStyle(ibox,
				element, false);
	}

	/**
	 * Same order, using h().c(). The shared f().c() slot can answer all four sides when next is
	 * true.
	 */
	public static Pair<LineStyle, Style> resolveRightStyle(IBox ibox,
			ChildReportElement element, boolean next) {
		if (!ibox.h().c().b()) {
			return new Pair<LineStyle, Style>(((LineStyle) ibox.h().c().a()), null);
		}
		if (next && !ibox.f().c().b()) {
			return new Pair<LineStyle, Style>(((LineStyle) ibox.f().c().a()), null);
		}
		Style elementStyle = element.a();
		if (elementStyle != null && !elementStyle.B().h().c().b()) {
			return new Pair<LineStyle, Style>(((LineStyle) elementStyle.B().h().c().a()),
					elementStyle);
		}
		Style documentStyle = DebugFlags.documentStyle(element);
		if (documentStyle != null && !documentStyle.B().h().c().b()) {
			return new Pair<LineStyle, Style>(((LineStyle) documentStyle.B().h().c().a()),
					documentStyle);
		}
		return null;
	}

	/**
	 * Follows element.l(), then e() on that container, then B() on that document. A null at any
	 * link, including a null element, switches to defaultStyle. A document that is found but whose
	 * B() is null yields null without trying defaultStyle.
	 */
	private static Style documentStyle(ChildReportElement element) {
		if (element != null) {
			IReportElementContainer container = element.l();
			if (container != null) {
				ReportDocument document = container.e();
				if (document != null) {
					return document.B();
				}
			}
		}
		return defaultStyle();
	}

	/**
	 * Uses whatever document ColorUtil.getDocument returns, so the result depends on state held
	 * outside this class. It is null when there is no such document.
	 */
	private static Style defaultStyle() {
		ReportDocument document = ColorUtil.getDocument();
		return (document != null) ? document.B() : null;
	}

	/**
	 * Like the text getters, the graphic getters pick one accessor each and let resolveAccessor
	 * apply the element-then-style order.
	 */
	public static Pair<Integer, Style> graphicInteger(
			GraphicReportElement graphicReportElement) {
		return resolveAccessor(new GraphicElementIntegerSource(
				graphicReportElement));
	}

	public static Pair<Integer, Style> graphicValue(GraphicReportElement grapic) {
		return resolveAccessor(new GraphicElementValueProvider(grapic));
	}

	/**
	 * Returns a Float property of the graphic element through the accessor's typed getters, with
	 * no cast in this class.
	 */
	public static Pair<Float, Style> graphicFloat(GraphicReportElement element) {
		return resolveAccessor(new FontSizeResolver(element));
	}

	public static Pair<LineStyle, Style> graphicLineStyle(
			GraphicReportElement element) {
		return resolveAccessor(new ElementLineStyleAccessor(element));
	}

	/**
	 * boxInteger, boxFloat, boxLineStyle and boxLayoutValue are the last resorts the side lookups
	 * use when their fixed slots all miss. Each accessor gets both the box and the element, and
	 * resolveAccessor takes the styles from whatever getElement returns.
	 */
	public static Pair<Integer, Style> boxInteger(IBox box,
			ChildReportElement element) {
		return resolveAccessor(new ChildElementPropertyAccessor(box, element));
	}

	public static Pair<Float, Style> boxFloat(IBox box,
			ChildReportElement element) {
		return resolveAccessor(new BoxFloatAccessor(box, element));
	}

	public static Pair<LineStyle, Style> boxLineStyle(IBox box,
			ChildReportElement element) {
		return resolveAccessor(new BoxLineStyleAccessor(box, element));
	}

	/**
	 * Fallback for all four Integer side getters that use the c(), d(), a() and b() slots.
	 */
	public static Pair<Integer, Style> boxLayoutValue(IBox box,
			ChildReportElement element) {
		return resolveAccessor(new LayoutValueSource(box, element));
	}

	/** The padding of the frame's box: the inset of its children. */
	public static Pair<Integer, Style> getBorderInset(Frame frame) {
		// The frame fills both arguments, so its own style chain, or else the document's, backs
		// the value when the accessor's getStyleSetValue is true.
		return boxLayoutValue(frame.getBox(), frame);
	}

	/** The padding of the list component, from its style chain: the inset of its contents. */
	public static Pair<Integer, Style> integerProperty(IListComponent list) {
		// The list component is the element resolveAccessor reads, so its own value beats any
		// style value.
		return resolveAccessor(new ListPaddingAccessor(list));
	}

	/**
	 * Only the Styled constant counts. A null d() result makes equals return false rather than
	 * throw.
	 */
	public static boolean isStyledMarkup(TextElement textElement) {
		return TextMarkup.Styled.equals(textElement.d());
	}

	/**
	 * The same text element fills both constructor arguments of the accessor.
	 */
	public static Pair<String, Style> textElementLabel(TextElement textElement) {
		return resolveAccessor(new TextElementLabelFontAccessor(textElement,
				textElement));
	}

	public static Pair<String, Style> textElementSource(TextElement textElement) {
		return resolveAccessor(new TextElementFontSource(textElement,
				textElement));
	}

	/**
	 * Another Boolean resolved through the element-then-style order; the accessor class alone
	 * fixes the property.
	 */
	public static Pair<Boolean, Style> textElementFlagE(TextElement textElement) {
		return resolveAccessor(new TextElementPdfEmbeddedAccessor(textElement));
	}

	/**
	 * Fills a fresh TextFont from nine accessors in a fixed order. The setters are overloaded, so
	 * a StringPropertyValue, NumberValue or BooleanValue argument selects which a(), b() or c()
	 * method runs. Only a() of each Pair is used, and the Style half is dropped.
	 */
	public static ITextFont chartTitleFont(IChart chart) {
		ITextFont textFont = new TextFont();
		Pair<String, Style> nameSource = resolveAccessor(new ChartFontNameAccessor(
				chart));
		// Each resolveAccessor call is independent, so one attribute taken from a style and
		// another taken from the element can mix in the same font.
		textFont.a(new StringPropertyValue(nameSource.a()));
		Pair<Integer, Style> sizeSource = resolveAccessor(new ChartFontSizeAdapter(
				chart));
		textFont.a(new NumberValue(sizeSource.a()));
		Pair<Boolean, Style> boldSource = resolveAccessor(new ChartFontBoldForTitleAccessor(
				chart));
		textFont.a(new BooleanValue(boldSource.a()));
		Pair<Boolean, Style> italicSource = resolveAccessor(new ChartTextFontProperty(
				chart));
		textFont.b(new BooleanValue(italicSource.a()));
		Pair<Boolean, Style> underlineSource = resolveAccessor(new ChartSubtitleUnderlineAccessor(
				chart));
		textFont.c(new BooleanValue(underlineSource.a()));
		Pair<Boolean, Style> strikeSource = resolveAccessor(new ChartTitleTextFontAccessor(
				chart));
		textFont.d(new BooleanValue(strikeSource.a()));
		Pair<String, Style> fontNameSource = resolveAccessor(new ChartFontNameAdapter(
				chart));
		textFont.b(new StringPropertyValue(fontNameSource.a()));
		Pair<Boolean, Style> typeSource = resolveAccessor(new ChartValueFontProvider(
				chart));
		textFont.e(new BooleanValue(typeSource.a()));
		Pair<String, Style> fontNameSource2 = resolveAccessor(new ChartTitleFont(
				chart));
		textFont.c(new StringPropertyValue(fontNameSource2.a()));
		// The font is built on every call and never cached, so later changes to the chart or its
		// styles show up on the next call.
		return textFont;
	}

	/**
	 * Same nine-step shape as chartTitleFont, using a different set of accessors; the setter calls
	 * match it one to one.
	 */
	public static ITextFont chartLegendFont(IChart chart) {
		ITextFont textFont = new TextFont();
		Pair<String, Style> nameSource = resolveAccessor(new ChartLegendFontNameAccessor(
				chart));
		textFont.a(new StringPropertyValue(nameSource.a()));
		Pair<Integer, Style> sizeSource = resolveAccessor(new ChartLegendFontSizeAccessor(
				chart));
		textFont.a(new NumberValue(sizeSource.a()));
		Pair<Boolean, Style> boldSource = resolveAccessor(new ChartFontBoldAccessor(
				chart));
		textFont.a(new BooleanValue(boldSource.a()));
		Pair<Boolean, Style> italicSource = resolveAccessor(new ChartTitleItalicAccessor(
				chart));
		textFont.b(new BooleanValue(italicSource.a()));
		Pair<Boolean, Style> underlineSource = resolveAccessor(new ChartFontProvider(
				chart));
		textFont.c(new BooleanValue(underlineSource.a()));
		Pair<Boolean, Style> strikeSource = resolveAccessor(new ChartTextFontStrikethroughAccessor(
				chart));
		textFont.d(new BooleanValue(strikeSource.a()));
		Pair<String, Style> fontNameSource = resolveAccessor(new ChartLegendFontAccessor(
				chart));
		textFont.b(new StringPropertyValue(fontNameSource.a()));
		Pair<Boolean, Style> typeSource = resolveAccessor(new ChartDefaultFont(
				chart));
		textFont.e(new BooleanValue(typeSource.a()));
		Pair<String, Style> fontNameSource2 = resolveAccessor(new ChartDefaultFontProvider(
				chart));
		textFont.c(new StringPropertyValue(fontNameSource2.a()));
		return textFont;
	}

	/**
	 * Third chart font with the same nine setter calls. Only the accessor classes differ.
	 */
	public static ITextFont chartDefaultFont(IChart chart) {
		ITextFont textFont = new TextFont();
		Pair<String, Style> nameSource = resolveAccessor(new ChartDefaultFontSource(
				chart));
		textFont.a(new StringPropertyValue(nameSource.a()));
		Pair<Integer, Style> sizeSource = resolveAccessor(new ChartFontAccessor(
				chart));
		textFont.a(new NumberValue(sizeSource.a()));
		Pair<Boolean, Style> boldSource = resolveAccessor(new ChartTitleBoldAccessor(
				chart));
		textFont.a(new BooleanValue(boldSource.a()));
		Pair<Boolean, Style> italicSource = resolveAccessor(new ChartTitleFontProvider(
				chart));
		textFont.b(new BooleanValue(italicSource.a()));
		Pair<Boolean, Style> underlineSource = resolveAccessor(new ChartPrimaryFontAccessor(
				chart));
		textFont.c(new BooleanValue(underlineSource.a()));
		Pair<Boolean, Style> strikeSource = resolveAccessor(new ChartFontStrikethroughAccessor(
				chart));
		textFont.d(new BooleanValue(strikeSource.a()));
		Pair<String, Style> fontNameSource = resolveAccessor(new ChartBaseFontProperty(
				chart));
		textFont.b(new StringPropertyValue(fontNameSource.a()));
		Pair<Boolean, Style> typeSource = resolveAccessor(new ChartLabelFontAdapter(
				chart));
		textFont.e(new BooleanValue(typeSource.a()));
		Pair<String, Style> fontNameSource2 = resolveAccessor(new ChartLegendFontResolver(
				chart));
		textFont.c(new StringPropertyValue(fontNameSource2.a()));
		return textFont;
	}

	/**
	 * Casts the chart's plot to IItemsPlot, so a chart with another plot type throws
	 * ClassCastException. Every accessor gets the item label as well as the chart.
	 */
	public static ITextFont itemLabelFont(IChart chart) {
		IItemsPlot plot = (IItemsPlot) chart.getPlot();
		IItemLabel itemLabel = plot.getItemLabel();
		ITextFont textFont = new TextFont();
		Pair<String, Style> nameSource = resolveAccessor(new ItemLabelFontNameAccessor(
				chart, itemLabel));
		textFont.a(new StringPropertyValue(nameSource.a()));
		Pair<Integer, Style> sizeSource = resolveAccessor(new ChartItemLabelFontProperty(
				chart, itemLabel));
		textFont.a(new NumberValue(sizeSource.a()));
		Pair<Boolean, Style> boldSource = resolveAccessor(new ItemLabelFontProvider(
				chart, itemLabel));
		textFont.a(new BooleanValue(boldSource.a()));
		Pair<Boolean, Style> italicSource = resolveAccessor(new ItemLabelFont(
				chart, itemLabel));
		textFont.b(new BooleanValue(italicSource.a()));
		Pair<Boolean, Style> underlineSource = resolveAccessor(new ChartItemLabelFontAccessor(
				chart, itemLabel));
		textFont.c(new BooleanValue(underlineSource.a()));
		Pair<Boolean, Style> strikeSource = resolveAccessor(new ItemLabelFontSource(
				chart, itemLabel));
		textFont.d(new BooleanValue(strikeSource.a()));
		Pair<String, Style> fontNameSource = resolveAccessor(new ChartItemLabelPdfFontNameAccessor(
				chart, itemLabel));
		textFont.b(new StringPropertyValue(fontNameSource.a()));
		Pair<Boolean, Style> typeSource = resolveAccessor(new ChartItemLabelFontAdapter(
				chart, itemLabel));
		// Eight attributes are set here, without the final c(StringPropertyValue) step that the
		// other font builders make.
		textFont.e(new BooleanValue(typeSource.a()));
		return textFont;
	}

	/**
	 * Returns the IFont view of a new TextFont. The nine steps match chartTitleFont, with the axis
	 * passed to every accessor.
	 */
	public static IFont axisFont(IChart chart, IChartAxis axis) {
		IFont font = new TextFont();
		Pair<String, Style> nameSource = resolveAccessor(new ChartAxisFontProvider(
				chart, axis));
		font.a(new StringPropertyValue(nameSource.a()));
		Pair<Integer, Style> sizeSource = resolveAccessor(new ChartAxisFontProperty(
				chart, axis));
		font.a(new NumberValue(sizeSource.a()));
		Pair<Boolean, Style> boldSource = resolveAccessor(new ChartAxisBoldAccessor(
				chart, axis));
		font.a(new BooleanValue(boldSource.a()));
		Pair<Boolean, Style> italicSource = resolveAccessor(new AxisFontAdapter(
				chart, axis));
		font.b(new BooleanValue(italicSource.a()));
		Pair<Boolean, Style> underlineSource = resolveAccessor(new ChartAxisFontAdapter(
				chart, axis));
		font.c(new BooleanValue(underlineSource.a()));
		Pair<Boolean, Style> strikeSource = resolveAccessor(new ChartAxisTextFontProperty(
				chart, axis));
		font.d(new BooleanValue(strikeSource.a()));
		Pair<String, Style> fontNameSource = resolveAccessor(new ChartAxisPdfFontNameAccessor(
				chart, axis));
		font.b(new StringPropertyValue(fontNameSource.a()));
		Pair<Boolean, Style> typeSource = resolveAccessor(new ChartAxisVisibleAdapter(
				chart, axis));
		font.e(new BooleanValue(typeSource.a()));
		Pair<String, Style> fontNameSource2 = resolveAccessor(new AxisTextFontAccessor(
				chart, axis));
		font.c(new StringPropertyValue(fontNameSource2.a()));
		return font;
	}

	/**
	 * Each accessor receives the value display beside the chart; the setter order matches
	 * chartTitleFont.
	 */
	public static ITextFont valueDisplayFont(IChart chart, IValueDisplay display) {
		ITextFont textFont = new TextFont();
		Pair<String, Style> nameSource = resolveAccessor(new ChartValueFontResolver(
				chart, display));
		textFont.a(new StringPropertyValue(nameSource.a()));
		Pair<Integer, Style> sizeSource = resolveAccessor(new ChartValueDisplayFontAccessor(
				chart, display));
		textFont.a(new NumberValue(sizeSource.a()));
		Pair<Boolean, Style> boldSource = resolveAccessor(new ValueDisplayBoldAccessor(
				chart, display));
		textFont.a(new BooleanValue(boldSource.a()));
		Pair<Boolean, Style> italicSource = resolveAccessor(new ChartValueFont(
				chart, display));
		textFont.b(new BooleanValue(italicSource.a()));
		Pair<Boolean, Style> underlineSource = resolveAccessor(new ChartValueDisplayUnderlineAccessor(
				chart, display));
		textFont.c(new BooleanValue(underlineSource.a()));
		Pair<Boolean, Style> strikeSource = resolveAccessor(new ValueDisplayStrikethroughAccessor(
				chart, display));
		textFont.d(new BooleanValue(strikeSource.a()));
		Pair<String, Style> fontNameSource = resolveAccessor(new ValueDisplayFontAccessor(
				chart, display));
		textFont.b(new StringPropertyValue(fontNameSource.a()));
		Pair<Boolean, Style> typeSource = resolveAccessor(new ChartValueFontAccessor(
				chart, display));
		textFont.e(new BooleanValue(typeSource.a()));
		Pair<String, Style> fontNameSource2 = resolveAccessor(new ChartDisplayFontAdapter(
				chart, display));
		textFont.c(new StringPropertyValue(fontNameSource2.a()));
		return textFont;
	}

	/**
	 * Casts the plot to IMeterPlot, so a chart with any other plot throws ClassCastException. The
	 * cast plot is passed to every accessor.
	 */
	public static ITextFont meterPlotFont(IChart chart) {
		IMeterPlot plot = (IMeterPlot) chart.getPlot();
		ITextFont textFont = new TextFont();
		Pair<String, Style> nameSource = resolveAccessor(new MeterPlotTextFontAccessor(
				chart, plot));
		textFont.a(new StringPropertyValue(nameSource.a()));
		Pair<Integer, Style> sizeSource = resolveAccessor(new MeterPlotFontAccessor(
				chart, plot));
		textFont.a(new NumberValue(sizeSource.a()));
		Pair<Boolean, Style> boldSource = resolveAccessor(new MeterPlotFontAdapter(
				chart, plot));
		textFont.a(new BooleanValue(boldSource.a()));
		Pair<Boolean, Style> italicSource = resolveAccessor(new MeterPlotFontStyleAdapter(
				chart, plot));
		textFont.b(new BooleanValue(italicSource.a()));
		Pair<Boolean, Style> underlineSource = resolveAccessor(new MeterPlotFontSource(
				chart, plot));
		textFont.c(new BooleanValue(underlineSource.a()));
		Pair<Boolean, Style> strikeSource = resolveAccessor(new MeterPlotFontProvider(
				chart, plot));
		textFont.d(new BooleanValue(strikeSource.a()));
		Pair<String, Style> fontNameSource = resolveAccessor(new MeterPlotPdfFontNameAccessor(
				chart, plot));
		textFont.b(new StringPropertyValue(fontNameSource.a()));
		Pair<Boolean, Style> typeSource = resolveAccessor(new MeterPlotFontProperty(
				chart, plot));
		textFont.e(new BooleanValue(typeSource.a()));
		Pair<String, Style> fontNameSource2 = resolveAccessor(new MeterTickLabelPdfEncodingAccessor(
				chart, plot));
		textFont.c(new StringPropertyValue(fontNameSource2.a()));
		return textFont;
	}

	/**
	 * Same shape and arguments as axisFont, but with a separate set of accessors, so the two fonts
	 * of one axis can resolve differently.
	 */
	public static IFont axisTitleFont(IChart chart, IChartAxis axis) {
		IFont font = new TextFont();
		Pair<String, Style> nameSource = resolveAccessor(new ChartAxisFontNameAccessor(
				chart, axis));
		font.a(new StringPropertyValue(nameSource.a()));
		Pair<Integer, Style> sizeSource = resolveAccessor(new AxisFontProvider(
				chart, axis));
		font.a(new NumberValue(sizeSource.a()));
		Pair<Boolean, Style> boldSource = resolveAccessor(new ChartAxisTitleBoldAccessor(
				chart, axis));
		font.a(new BooleanValue(boldSource.a()));
		Pair<Boolean, Style> italicSource = resolveAccessor(new ChartAxisFontAccessor(
				chart, axis));
		font.b(new BooleanValue(italicSource.a()));
		Pair<Boolean, Style> underlineSource = resolveAccessor(new ChartAxisUnderlineAccessor(
				chart, axis));
		font.c(new BooleanValue(underlineSource.a()));
		Pair<Boolean, Style> strikeSource = resolveAccessor(new AxisFont(chart,
				axis));
		font.d(new BooleanValue(strikeSource.a()));
		Pair<String, Style> fontNameSource = resolveAccessor(new ChartAxisTitleFontAccessor(
				chart, axis));
		font.b(new StringPropertyValue(fontNameSource.a()));
		Pair<Boolean, Style> typeSource = resolveAccessor(new ChartAxisLabelFontProperty(
				chart, axis));
		font.e(new BooleanValue(typeSource.a()));
		// Last of the nine steps; its value goes through the c() overload that takes a
		// StringPropertyValue.
		Pair<String, Style> fontNameSource2 = resolveAccessor(new AxisFontSource(
				chart, axis));
		font.c(new StringPropertyValue(fontNameSource2.a()));
		return font;
	}

}
