/*
 * Toggle editor for a barcode component's code expression. It reads the expression with
 * getCodeExpression and writes it through the component's a method. The class is annotated
 * @Enabled(enabled = false).
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.components.barcode4j;

import com.syvovik.Enabled;
import com.syvovik.ToggleEditor;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.components.IBarcode4JComponent;

import java.util.Map;

@Enabled(enabled = false)
public final class BarcodeCodeExpressionPropertyEditor extends ToggleEditor<IBarcode4JComponent> {

	/**
	 * Filled by the static block below; index 1 supplies getDisplayName.
	 */
	private static final String[] TEXTS;

	// Decodes the XOR-encoded string table
	static {
		String[] encoded = { "", "" };
		char[] key = { 101, 6, 75, 86, 66 };
		TEXTS = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			char[] chars = encoded[i].toCharArray();
			for (int j = 0; j < chars.length; j++) {
				chars[j] = (char) (chars[j] ^ key[j % 5]);
			}
			TEXTS[i] = new String(chars).intern();
		}
	}

	public BarcodeCodeExpressionPropertyEditor() {
		super(
			"Code expression",
			IBarcode4JComponent.Properties.CODE_EXPRESSION		
		);
	}

		
	
	@Override
	protected Expression getExpression(IBarcode4JComponent source) {
		// The ToggleEditor type argument makes source an IBarcode4JComponent, so no cast is
		// needed.
		return source.getCodeExpression();
	}

	@Override
	protected String getDisplayName() {
		return TEXTS[1];
	}
	@Override
	protected void setExpression(IBarcode4JComponent source, Expression expression, Map<String, Object> initialProperties) {
			// Passes only the expression to a; initialProperties goes no further.
			source.a(expression);
	}
		
}
