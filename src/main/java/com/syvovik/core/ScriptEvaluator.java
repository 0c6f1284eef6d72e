/*
 * Checks a report expression for syntax by turning its chunks into script source and handing it to
 * BeanShell or Groovy, depending on the current document's script language, then reports the
 * result in a dialog. evaluateScript drives the flow. buildScriptText walks the chunks and
 * resolves each field, parameter or variable through findIdentifier against the active template's
 * main data set. For each reference it emits a typed cast around a generated name and adds that
 * name to one of three lists. The caller binds every collected name before evaluating or parsing,
 * so the references resolve, and each exception type is mapped to an error or information dialog.
 */
package com.syvovik.core;

import bsh.EvalError;
import bsh.Interpreter;
import bsh.ParseException;
import bsh.TargetError;

import com.syvovik.core.gui.ColorUtil;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.plugin.UnitSettings;
import com.syvovik.model.data.IDataSet;
import com.syvovik.model.data.IReportField;
import com.syvovik.model.structure.IReportParameter;
import com.syvovik.model.structure.ScriptLanguage;
import com.syvovik.model.structure.Variable;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import net.sf.jasperreports.engine.JRExpression;
import net.sf.jasperreports.engine.JRExpressionChunk;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.util.JRStringUtil;

import org.codehaus.groovy.control.CompilationFailedException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class ScriptEvaluator {
	public static boolean skipFlag = false;

	/**
	 * Shared by every method through fixed indexes, so inserting or reordering entries changes
	 * which text each call site uses.
	 */
	private static final String messages[];

	static {
		// [0] the variable holding one import, [11] the script importing it; [1]-[3], [5], [13], [14] the
		// default imports; [6] the plug-in id; [20]-[22] the names bound to variables, parameters and fields;
		// [23]/[26] quote a resource key, [25]/[27] and ")" wrap a typed reference, [24] stands for an empty
		// expression; [10] is empty: fields are bound under the same name the script uses. The rest are texts.
		messages = new String[] { "importName", "import java.math.*;", "import java.text.*;",
				"import java.util.*;", "", "import net.sf.jasperreports.engine.*;", ReportingCorePlugin.PLUGIN_ID,
				"", "", "The expression is valid.", "", "eval(\"import \" + importName + \";\");",
				"", "import net.sf.jasperreports.engine.util.*;", "import net.sf.jasperreports.engine.data.*;",
				"", "", "", "", "", "variable_", "parameter_", "field_", "\"", "null", ")", "\"", "((" };
	}

	// Reverses the XOR encoding of the string table.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key repeats every five characters: index 7 takes 7 % 5 = 2, key 105. XORing
			// twice with the same key restores a char, so encoding and decoding are the same
			// operation.
			switch (i % 5) {
			case 0:
				key = 11;
				break;
			case 1:
				key = 31;
				break;
			case 2:
				key = 105;
				break;
			case 3:
				key = 3;
				break;
			default:
				key = 121;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning makes equal decoded strings share one instance.
		return new String(chars).intern();
	}

	/**
	 * Checks the given expression text with the script engine of the current
	 * report and reports the outcome in a dialog.
	 */
	public static void evaluateScript(String text) {
		// Wrapping the raw text in a JRDesignExpression lets JasperReports split it into text,
		// field, parameter, variable and resource chunks for buildScriptText.
		JRDesignExpression expression = new JRDesignExpression();
		expression.setText(text);

		// buildScriptText fills these lists, and the binding loops below read them, so the lists
		// must be filled before any binding happens.
		List<String> fieldReferences = new ArrayList<String>();
		List<String> parameterReferences = new ArrayList<String>();
		List<String> variableReferences = new ArrayList<String>();

		try {
			String scriptText = buildScriptText(expression, fieldReferences,
					parameterReferences, variableReferences);
			// Groovy takes the else branch and Java takes BeanShell. Any other language skips both
			// branches and falls through to the same dialog shown on success.
			if ((ColorUtil.getDocument().getScriptLanguage() != ScriptLanguage.GROOVY)) {
				if ((ColorUtil.getDocument().getScriptLanguage() == ScriptLanguage.JAVA)) {

					Interpreter bshInterpreter = new Interpreter();
					StringTokenizer collectedTokens = new StringTokenizer(
							ReportingCorePlugin.getDefault().getSettings().getScriptImports(), UnitSettings.IMPORT_SEPARATOR);

					// This default import is evaluated before the user-configured imports, and the
					// remaining defaults are evaluated after them.
					bshInterpreter.eval(com.syvovik.core.ScriptEvaluator.messages[5]);
					boolean needImports = true;
					// The loop ends once the tokenizer is exhausted, so an empty import setting
					// runs it zero times. Blank tokens are skipped, and kept tokens are trimmed
					// first.
					while (needImports) {
						if ((collectedTokens.hasMoreTokens())) {
							String importTarget = collectedTokens.nextToken();
							if (importTarget == null) {
								continue;
							}
							if (importTarget.trim().length() > 0) {
								bshInterpreter.set(com.syvovik.core.ScriptEvaluator.messages[0],
										importTarget.trim());
								bshInterpreter.eval(com.syvovik.core.ScriptEvaluator.messages[11]);
							}
						} else {
							needImports = false;
						}
					}

					bshInterpreter.eval(com.syvovik.core.ScriptEvaluator.messages[3]);
					bshInterpreter.eval(com.syvovik.core.ScriptEvaluator.messages[1]);
					bshInterpreter.eval(com.syvovik.core.ScriptEvaluator.messages[2]);
					bshInterpreter.eval(com.syvovik.core.ScriptEvaluator.messages[14]);
					bshInterpreter.eval(com.syvovik.core.ScriptEvaluator.messages[13]);
					// Strict Java mode is switched on only after all imports, so it governs the
					// binding and the final evaluation of the expression.
					bshInterpreter.setStrictJava(true);
					int referenceIndex = 0;

					// Every generated name must be bound before eval, or the casts in scriptText
					// would refer to undefined names. A name collected twice is simply set twice.
					while (referenceIndex < fieldReferences.size()) {
						bshInterpreter.set((new StringBuilder(String.valueOf(
								Messages.getString(com.syvovik.core.ScriptEvaluator.messages[10])))).append(
								fieldReferences.get(referenceIndex)).toString(),
								new ToggleEditor());
						referenceIndex++;
					}

					referenceIndex = 0;
					while (referenceIndex < parameterReferences.size()) {
						bshInterpreter.set((new StringBuilder())
								.append(parameterReferences
										.get(referenceIndex)).toString(),
								new ToggleEditor());
						referenceIndex++;
					}

					referenceIndex = 0;
					while (referenceIndex < variableReferences.size()) {
						bshInterpreter.set((new StringBuilder())
								.append(variableReferences
										.get(referenceIndex)).toString(),
								new ToggleEditor());
						referenceIndex++;
					}

					// eval runs the script as well as parsing it, so failures during execution
					// surface as TargetError or EvalError rather than ParseException.
					bshInterpreter.eval(scriptText);
				}
			} else {
				// The Groovy path binds the same three name lists, but with no prefix lookup on
				// field names.
				Binding bindings = new Binding();
				int fieldIndex3 = 0;
				while (fieldIndex3 < fieldReferences.size()) {
					bindings.setVariable((new StringBuilder())
							.append(fieldReferences.get(fieldIndex3))
							.toString(), new ToggleEditor());
					fieldIndex3++;
				}

				int paramIndex2 = 0;
				while (paramIndex2 < parameterReferences.size()) {
					bindings.setVariable((new StringBuilder())
							.append(parameterReferences.get(paramIndex2))
							.toString(), new ToggleEditor());
					paramIndex2++;
				}

				int varIndex1 = 0;
				while (varIndex1 < variableReferences.size()) {
					bindings.setVariable((new StringBuilder())
							.append(variableReferences.get(varIndex1))
							.toString(), new ToggleEditor());
					varIndex1++;
				}

				GroovyShell gShell = new GroovyShell(bindings);
				// parse compiles the script without running it, so only compilation problems reach
				// the catch blocks.
				gShell.parse(scriptText);
			}

			// Reached after a successful parse or eval, and also when the language is neither Java
			// nor Groovy.
			MessageDialog.openInformation(Display.getDefault()
					.getActiveShell(), Messages.getString(com.syvovik.core.ScriptEvaluator.messages[4]),
					Messages.getString(com.syvovik.core.ScriptEvaluator.messages[9]));

		} catch (ParseException parseException) {
			// ParseException and TargetError both extend EvalError, so their catch blocks must
			// stay above the EvalError one or they become unreachable.
			ColorUtil.showError(getActiveShell2(),
					com.syvovik.core.ScriptEvaluator.messages[6], Messages.getString(com.syvovik.core.ScriptEvaluator.messages[4]),
					Messages.getString(com.syvovik.core.ScriptEvaluator.messages[8]), parseException);
		} catch (CompilationFailedException compilationException) {
			// CompilationFailedException is unchecked, so this block must stay above catch
			// (Exception) to get its own message.
			ColorUtil.showError(getActiveShell2(),
					com.syvovik.core.ScriptEvaluator.messages[6], Messages.getString(com.syvovik.core.ScriptEvaluator.messages[4]),
					Messages.getString(com.syvovik.core.ScriptEvaluator.messages[7]), compilationException);
		} catch (TargetError targetError) {
			// the script compiled; failures while running it against placeholder values are expected
			MessageDialog.openInformation(getActiveShell2(),
					Messages.getString(com.syvovik.core.ScriptEvaluator.messages[4]),
					Messages.getString(com.syvovik.core.ScriptEvaluator.messages[9]));
		} catch (EvalError evalError) {
			// Any other BeanShell evaluation error shows the same message as success.
			MessageDialog.openInformation(getActiveShell2(),
					Messages.getString(com.syvovik.core.ScriptEvaluator.messages[4]),
					Messages.getString(com.syvovik.core.ScriptEvaluator.messages[9]));
		} catch (ExportFormat lookupException) {
			// Raised by findIdentifier when a referenced field, parameter or variable is not in
			// the main data set.
			ColorUtil.showError(getActiveShell2(),
					com.syvovik.core.ScriptEvaluator.messages[6], Messages.getString(com.syvovik.core.ScriptEvaluator.messages[4]),
					Messages.getString(com.syvovik.core.ScriptEvaluator.messages[12]), lookupException);
		} catch (Exception uiException) {
			// Catch-all for any remaining failure, such as settings or document lookups throwing.
			ColorUtil.showError(Display.getDefault().getActiveShell(),
					com.syvovik.core.ScriptEvaluator.messages[6], Messages.getString(com.syvovik.core.ScriptEvaluator.messages[4]),
					Messages.getString(com.syvovik.core.ScriptEvaluator.messages[15]), uiException);
			return;
		}
	}

	/**
	 * Builds the script source from the expression chunks and collects the
	 * generated names of the referenced fields, parameters and variables.
	 */
	private static String buildScriptText(JRExpression expression,
			List<String> fieldReferences, List<String> parameterReferences,
			List<String> variableReferences) throws ExportFormat {
		// Chunks are appended in order, so the script keeps the expression's original layout.
		StringBuffer scriptBuffer = new StringBuffer();
		JRExpressionChunk[] chunks = expression.getChunks();
		String identifier = null;
		String collectedText = null;

		// A null or empty chunk array leaves the buffer empty, which is handled after the loop.
		if (chunks != null && chunks.length > 0) {
			for (int i = 0; i < chunks.length; i++) {
				JRExpressionChunk chunk = chunks[i];
				collectedText = chunk.getText();
				// A null chunk text becomes "", so a text chunk adds nothing and a lookup searches
				// for the empty name.
				if (collectedText == null) {
					collectedText = "";
				}

				switch (chunk.getType()) {
				case (JRExpressionChunk.TYPE_TEXT): {
					scriptBuffer.append(collectedText);
					break;
				}

				// A field reference becomes a cast of a prefixed name to the field's type, giving
				// the shape ((TypeName)field_ followed by the name from JRStringUtil.getString and
				// a closing parenthesis. The generated name is recorded so it can be bound later.
				case (JRExpressionChunk.TYPE_FIELD): {
					IReportField field = (IReportField) findIdentifier(
							collectedText, ReferenceKind.FIELD);
					scriptBuffer.append(com.syvovik.core.ScriptEvaluator.messages[27]);
					scriptBuffer.append(field.getTypeName());
					scriptBuffer.append(")");

					identifier = (new StringBuilder(
							com.syvovik.core.ScriptEvaluator.messages[22]))
							.append(
									JRStringUtil.getString(collectedText))
							.toString();

					scriptBuffer.append(identifier);
					scriptBuffer.append(com.syvovik.core.ScriptEvaluator.messages[25]);
					fieldReferences.add(identifier);
					break;
				}

				// Parameters follow the field pattern but use the parameter_ prefix and the
				// parameter's value class name.
				case (JRExpressionChunk.TYPE_PARAMETER): {
					IReportParameter parameter = (IReportParameter) findIdentifier(
							collectedText, ReferenceKind.PARAMETER);
					scriptBuffer.append(com.syvovik.core.ScriptEvaluator.messages[27]);
					scriptBuffer.append(parameter.getValueClassName());
					scriptBuffer.append(")");

					identifier = (new StringBuilder(
							com.syvovik.core.ScriptEvaluator.messages[21]))
							.append(
									JRStringUtil.getString(collectedText))
							.toString();

					scriptBuffer.append(identifier);
					scriptBuffer.append(com.syvovik.core.ScriptEvaluator.messages[25]);
					parameterReferences.add(identifier);
					break;
				}

				// Variables use the variable_ prefix and the variable's value class name.
				case (JRExpressionChunk.TYPE_VARIABLE): {
					Variable var = (Variable) findIdentifier(collectedText,
							ReferenceKind.VARIABLE);
					scriptBuffer.append(com.syvovik.core.ScriptEvaluator.messages[27]);
					scriptBuffer.append(var.getValueClassName());
					scriptBuffer.append(")");

					identifier = (new StringBuilder(
							com.syvovik.core.ScriptEvaluator.messages[20]))
							.append(
									JRStringUtil.getString(collectedText))
							.toString();

					scriptBuffer.append(identifier);
					scriptBuffer.append(com.syvovik.core.ScriptEvaluator.messages[25]);
					variableReferences.add(identifier);
					break;
				}

				// A resource key is wrapped in double quotes, so it reaches the engine as a plain
				// string literal.
				case (JRExpressionChunk.TYPE_RESOURCE): {
					scriptBuffer.append(com.syvovik.core.ScriptEvaluator.messages[26]);
					scriptBuffer.append(collectedText);
					scriptBuffer.append(com.syvovik.core.ScriptEvaluator.messages[23]);
					break;
				}

				// Any other chunk type contributes nothing to the script.
				default:
					break;
				}
			}
		}

		// An empty script is replaced by the literal null, which both engines accept as a valid
		// expression.
		if ((scriptBuffer.length() == 0)) {
			scriptBuffer.append(com.syvovik.core.ScriptEvaluator.messages[24]);
		}

		return scriptBuffer.toString();
	}

	/**
	 * Looks up the named identifier of the given kind in the current data set
	 * and fails when it does not exist.
	 */
	private static Object findIdentifier(String identifier,
			ReferenceKind referenceType) throws ExportFormat {
		Object foundObject = null;
		// Every lookup searches only the active template's main data set.
		IDataSet dataModel = ColorUtil.getActiveTemplate().getMainDataSet();
		switch (referenceType) {
		case FIELD: {
			foundObject = dataModel.getFields().findByName(identifier);
			// A missing field raises ExportFormat, with the identifier placed between two table
			// texts. This aborts buildScriptText at the first unknown reference.
			if (foundObject == null)
				throw new ExportFormat(
						(new StringBuilder(
								com.syvovik.core.ScriptEvaluator.messages[16])).append(identifier)
								.append(com.syvovik.core.ScriptEvaluator.messages[18])
								.toString());
			return foundObject;
		}

		case PARAMETER: {
			foundObject = dataModel.getParameters().findByName(identifier);
			if (foundObject == null)
				throw new ExportFormat(
						(new StringBuilder(
								com.syvovik.core.ScriptEvaluator.messages[16])).append(identifier)
								.append(com.syvovik.core.ScriptEvaluator.messages[18])
								.toString());
			return foundObject;
		}

		case VARIABLE: {
			foundObject = dataModel.getVariables().findByName(identifier);
			if (foundObject == null) {
				// Unlike the field and parameter cases, the leading text here goes through
				// Messages.getString.
				throw new ExportFormat(
						(new StringBuilder(String.valueOf(
								Messages.getString(com.syvovik.core.ScriptEvaluator.messages[17]))))
								.append(identifier).append(com.syvovik.core.ScriptEvaluator.messages[18])
								.toString());
			}

			return foundObject;
		}

		// Any other reference kind fails, with the identifier appended to the message.
		default: {
			throw new ExportFormat(
					(new StringBuilder(String.valueOf(
							Messages.getString(com.syvovik.core.ScriptEvaluator.messages[19]))))
							.append(identifier).toString());
		}
		}

	}

	/**
	 * In SWT, getActiveShell returns null when no shell of the default display is active, so the
	 * dialogs may open without a parent.
	 */
	private static Shell getActiveShell2() {
		return Display.getDefault().getActiveShell();
	}
}
