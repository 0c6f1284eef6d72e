package com.syvovik.model.structure;

import java.util.Locale;

/**
 * An immutable length of the report, kept in points (pixels of JasperReports: 1/72 inch), which converts to and from
 * the units of the editor's settings.
 */
public final class Length extends Number implements Comparable<Length> {

	private static final long serialVersionUID = 1L;

	/** Unit code of inches. */
	public static final int INCHES = 1;

	/** Unit code of millimetres. */
	public static final int MILLIMETERS = 2;

	/** Unit code of points, the report's pixels. */
	public static final int POINTS = 3;

	/** Unit code of centimetres. */
	public static final int CENTIMETERS = 4;

	private static final double POINTS_PER_INCH = 72.0;

	private final float points;

	/** A length of the given number of points (pixels). */
	public Length(final int points) {
		this.points = points;
	}

	/** A length of the given value in the given unit ({@link #INCHES}, {@link #MILLIMETERS}, {@link #POINTS}...). */
	public Length(final float value, final int unit) {
		this.points = (float) (value * pointsPerUnit(unit));
	}

	private static double pointsPerUnit(final int unit) {
		switch (unit) {
		case INCHES:
			return POINTS_PER_INCH;
		case MILLIMETERS:
			return POINTS_PER_INCH / 25.4;
		case CENTIMETERS:
			return POINTS_PER_INCH / 2.54;
		case POINTS:
			return 1.0;
		default:
			throw new IllegalArgumentException("Unknown length unit: " + unit);
		}
	}

	/** Reads a number in the given unit; a unit suffix (in, mm, cm, pt, px) overrides the unit. */
	public static Length parse(final String text, final int unit) {
		String s = text.trim().toLowerCase(Locale.ROOT);
		int actualUnit = unit;
		String[][] suffixes = { { "in", "1" }, { "mm", "2" }, { "pt", "3" }, { "px", "3" }, { "cm", "4" } };
		for (String[] suffix : suffixes) {
			if (s.endsWith(suffix[0])) {
				s = s.substring(0, s.length() - suffix[0].length()).trim();
				actualUnit = Integer.parseInt(suffix[1]);
				break;
			}
		}
		return new Length(Float.parseFloat(s.replace(',', '.')), actualUnit);
	}

	public static Length max(final Length a, final Length b) {
		return a != null && a.compareTo(b) >= 0 ? a : b;
	}

	/** The length in points, rounded. */
	public int getValue() {
		return Math.round(points);
	}

	/** The length in the given unit. */
	public float getValue(final int unit) {
		return toUnit(unit);
	}

	public float toUnit(final int unit) {
		return (float) (points / pointsPerUnit(unit));
	}

	/** The length in pixels (points), rounded. */
	public int toPixels() {
		return getValue();
	}

	/** A length of the given number of points. */
	public Length withValue(final int value) {
		return new Length(value);
	}

	public Length plus(final int value) {
		return new Length(points + value, POINTS);
	}

	public Length plus(final Length other) {
		return new Length(points + other.points, POINTS);
	}

	public Length add(final int value) {
		return plus(value);
	}

	public Length add(final Length other) {
		return plus(other);
	}

	/** This length plus the given points (short form used by the guide commands). */
	public Length a(final int value) {
		return plus(value);
	}

	/** This length minus the given points (short form used by the guide commands). */
	public Length c(final int value) {
		return plus(-value);
	}

	public Length minus(final Length other) {
		return new Length(points - other.points, POINTS);
	}

	public Length subtract(final Length other) {
		return minus(other);
	}

	public int compareWith(final Length other) {
		return compareTo(other);
	}

	@Override
	public int compareTo(final Length other) {
		return Float.compare(points, other.points);
	}

	@Override
	public int intValue() {
		return getValue();
	}

	@Override
	public long longValue() {
		return Math.round((double) points);
	}

	@Override
	public float floatValue() {
		return points;
	}

	@Override
	public double doubleValue() {
		return points;
	}

	@Override
	public boolean equals(final Object obj) {
		return obj instanceof Length && Float.compare(((Length) obj).points, points) == 0;
	}

	@Override
	public int hashCode() {
		return Float.hashCode(points);
	}

	@Override
	public String toString() {
		return points + "pt";
	}
}
