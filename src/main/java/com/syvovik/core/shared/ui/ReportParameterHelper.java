package com.syvovik.core.shared.ui;

import com.syvovik.core.shared.extensions.ParameterValidationResult;
import com.syvovik.core.shared.utils.SharedUtils;
import com.syvovik.model.structure.IReportParameter;
import com.syvovik.model.structure.IdentifierCollection;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.TypedIdentifier;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Date;

/**
 * Conversions and checks of report parameters: the type names a parameter may take, the classes of a template's
 * parameters, and the values typed in for them.
 */
public final class ReportParameterHelper {

	private ReportParameterHelper() {
	}

	/**
	 * Converts the text typed in for a parameter to a value of the given class.
	 *
	 * @param className the class of the value
	 * @param text the text typed in
	 * @return the value, or null when the text is not a value of that class
	 */
	public static Object convertValue(final String className, final String text) {
		// Null text always gives null.
		if (text == null) {
			return null;
		}
		// For String, Object or no class, the text is returned untrimmed. Every other class is
		// parsed from the trimmed text.
		if (className == null || className.equals(String.class.getName()) || className.equals(Object.class.getName())) {
			return text;
		}
		String value = text.trim();
		try {
			// Anything but "true", in any case, becomes false rather than null.
			if (className.equals(Boolean.class.getName())) {
				return Boolean.valueOf(value);
			}
			if (className.equals(Character.class.getName())) {
				// Exactly one character is required after trimming; anything else gives null.
				return value.length() == 1 ? Character.valueOf(value.charAt(0)) : null;
			}
			if (className.equals(Integer.class.getName())) {
				// Integral types go through BigDecimal and an exact conversion. "12.0" gives 12,
				// but "12.5" or "3000000000" throws and ends as null instead of truncating or
				// wrapping.
				return Integer.valueOf(parseBigDecimal(value).intValueExact());
			}
			if (className.equals(Long.class.getName())) {
				return Long.valueOf(parseBigDecimal(value).longValueExact());
			}
			if (className.equals(Short.class.getName())) {
				return Short.valueOf(parseBigDecimal(value).shortValueExact());
			}
			if (className.equals(Byte.class.getName())) {
				return Byte.valueOf(parseBigDecimal(value).byteValueExact());
			}
			if (className.equals(Double.class.getName())) {
				// Double and Float have no exactness check; a Float beyond its range becomes
				// infinity.
				return Double.valueOf(parseNumber(value).doubleValue());
			}
			if (className.equals(Float.class.getName())) {
				return Float.valueOf(parseNumber(value).floatValue());
			}
			if (className.equals(BigDecimal.class.getName())) {
				return parseBigDecimal(value);
			}
			if (className.equals(BigInteger.class.getName())) {
				// The fraction is dropped: "7.9" gives 7.
				return parseBigDecimal(value).toBigInteger();
			}
			if (className.equals(Number.class.getName())) {
				return parseNumber(value);
			}
			if (className.equals(Date.class.getName())) {
				return parseDate(value);
			}
			if (className.equals(java.sql.Date.class.getName())) {
				// The SQL types take the millisecond time of the parsed Date.
				return new java.sql.Date(parseDate(value).getTime());
			}
			if (className.equals(java.sql.Time.class.getName())) {
				return new java.sql.Time(parseDate(value).getTime());
			}
			if (className.equals(java.sql.Timestamp.class.getName())) {
				return new java.sql.Timestamp(parseDate(value).getTime());
			}
			// Any other class gets the untrimmed text.
			return fromString(className, text);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Tells whether some parameter of the collection is to be prompted for before a fill.
	 */
	public static boolean requiresPrompt(final IdentifierCollection<? extends TypedIdentifier> parameters) {
		for (TypedIdentifier identifier : parameters.getIdentifiers()) {
			if (identifier instanceof IReportParameter) {
				IReportParameter parameter = (IReportParameter) identifier;
				// System-defined parameters never force a prompt, and entries that are not
				// IReportParameter are ignored. An empty collection gives false.
				if (parameter.isForPrompting() && !parameter.isSystemDefined()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Checks that the class of every parameter of the template can be loaded.
	 *
	 * @return the first parameter whose class cannot be loaded, with the reason; null when all can
	 */
	public static ParameterValidationResult validate(final ReportTemplate.Parameters parameters) {
		for (IReportParameter parameter : parameters.getParameterList()) {
			// System-defined parameters are skipped. The loop stops at the first parameter that
			// fails.
			if (parameter.isSystemDefined()) {
				continue;
			}
			String className = parameter.getValueClassName();
			if (className == null || className.trim().length() == 0) {
				return new ReportParameterValidationResultImpl(parameter, "The parameter has no class.");
			}
			if (loadClass(className) == null) {
				return new ReportParameterValidationResultImpl(parameter, "The class " + className
						+ " cannot be found on the report's class path.");
			}
		}
		return null;
	}

	/**
	 * Checks a parameter type name: a qualified Java class name, optionally an array.
	 *
	 * @return the error message, or null when the name is valid
	 */
	public static String validateTypeName(final String typeName) {
		if (typeName == null || typeName.trim().length() == 0) {
			return "The type name is empty.";
		}
		String name = typeName.trim();
		// Array suffixes are stripped before checking: "java.lang.String[][]" checks
		// "java.lang.String".
		while (name.endsWith("[]")) {
			name = name.substring(0, name.length() - 2).trim();
		}
		// The limit of -1 keeps trailing empty parts, so "java.lang." and "a..b" fail on the empty
		// part.
		String[] parts = name.split("\\.", -1);
		for (String part : parts) {
			if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0))) {
				return "\"" + typeName + "\" is not a valid class name.";
			}
			for (int i = 1; i < part.length(); i++) {
				if (!Character.isJavaIdentifierPart(part.charAt(i))) {
					return "\"" + typeName + "\" is not a valid class name.";
				}
			}
		}
		return null;
	}

	/**
	 * The default locale's format is used, so "1,5" may read differently from one locale to
	 * another.
	 */
	private static Number parseNumber(final String text) {
		return parseNumber(text, NumberFormat.getInstance());
	}

	private static Number parseNumber(final String text, final NumberFormat format) {
		ParsePosition position = new ParsePosition(0);
		Number number = format.parse(text, position);
		// If the locale format fails or leaves characters unread, BigDecimal parsing is tried, and
		// it throws on failure. With "12abc" the format stops at index 2 of 5, so
		// BigDecimal("12abc") throws.
		if (number == null || position.getIndex() != text.length()) {
			return new BigDecimal(text);
		}
		return number;
	}

	private static BigDecimal parseBigDecimal(final String text) {
		NumberFormat format = NumberFormat.getInstance();
		// This makes the format return BigDecimal, so long or fractional input keeps all its
		// digits instead of passing through double.
		if (format instanceof DecimalFormat) {
			((DecimalFormat) format).setParseBigDecimal(true);
		}
		// The toString round trip turns any Number the format returns into a BigDecimal.
		return new BigDecimal(parseNumber(text, format).toString());
	}

	private static Date parseDate(final String text) throws java.text.ParseException {
		// Date and time are tried with every pair of SHORT, MEDIUM and LONG styles, then the date
		// alone per style. A short time alone comes last, and its ParseException propagates. The
		// first success wins.
		int[] styles = { DateFormat.SHORT, DateFormat.MEDIUM, DateFormat.LONG };
		for (int dateStyle : styles) {
			for (int timeStyle : styles) {
				try {
					return DateFormat.getDateTimeInstance(dateStyle, timeStyle).parse(text);
				} catch (java.text.ParseException e) {
					// try the next style
				}
			}
			try {
				return DateFormat.getDateInstance(dateStyle).parse(text);
			} catch (java.text.ParseException e) {
				// try the next style
			}
		}
		return DateFormat.getTimeInstance(DateFormat.SHORT).parse(text);
	}

	private static Object fromString(final String className, final String text) throws Exception {
		Class<?> type = loadClass(className);
		if (type == null) {
			return null;
		}
		// A class that String can be assigned to, such as CharSequence, gets the text itself.
		if (type.isAssignableFrom(String.class)) {
			return text;
		}
		try {
			Method valueOf = type.getMethod("valueOf", String.class);
			// A static valueOf(String) with a fitting return type is preferred. Otherwise a public
			// String constructor is used, and if there is none it throws, which convertValue turns
			// into null.
			if (Modifier.isStatic(valueOf.getModifiers()) && type.isAssignableFrom(valueOf.getReturnType())) {
				return valueOf.invoke(null, text);
			}
		} catch (NoSuchMethodException e) {
			// try a constructor
		}
		Constructor<?> constructor = type.getConstructor(String.class);
		return constructor.newInstance(text);
	}

	private static Class<?> loadClass(final String className) {
		String name = className.trim();
		try {
			// The class is looked up first through the report class loader without initialising
			// it, then through this class's own loader. Any Throwable, including linkage errors,
			// gives null.
			return Class.forName(name, false, SharedUtils.createReportClassLoader());
		} catch (Throwable e) {
			try {
				return Class.forName(name);
			} catch (Throwable e2) {
				return null;
			}
		}
	}
}
