/*
 * Preference field editor whose single MapFieldControl offers named path sources plus a free
 * custom value. doFillIntoGrid creates that control, so it must run before doLoad, which fills a
 * map of key to shown value and selects either the stored key or the custom entry. doStore writes
 * back either the chosen key name or, for the custom entry, the custom text, so the stored
 * preference is one of the known keys or literal text.
 */
package com.syvovik.core.gui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class PropertyChoiceFieldEditor extends FieldEditor {

	public static String systemKey = "java.class.path";

	public static String userKey = "user.dir";

	public static String envKey = "report.class.path";

	public static String customKey = "custom";

	private static final String envDefault = decode("");
	/** 一致した値のフィールド。 */
	private Map<String, String> valueMap = null;

	/** 組み合わせフィールド。 */
	private MapFieldControl combo;

	/**
	 * 埋め込まれた文字列を復号します。
	 */
	private static String decode(String encoded) {
		// Each character is XORed with one of five fixed keys picked by its index modulo 5, so
		// running the same pass twice gives back the input; the result is interned.
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
			case 0:
				key = 18;
				break;
			case 1:
				key = 127;
				break;
			case 2:
				key = 34;
				break;
			case 3:
				key = 85;
				break;
			default:
				key = 50;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	//
	// Constructors.
	//

	/**
	 * 文字列フィールドの新しいインスタンスを初期化します。
	 * 
	 * @see FieldEditor#init(String, String, Composite)
	 */
	public PropertyChoiceFieldEditor() {
	}

	/**
	 * 文字列フィールドの新しいインスタンスを初期化します。
	 * 
	 * @param name
	 *            フィールド名
	 * @param labelName
	 *            名前ラベル
	 * @param parent
	 *            この親子画面
	 */
	public PropertyChoiceFieldEditor(String name, String labelName,
			Composite parent) {
		super(name, labelName, parent);
	}

	/**
	 * @see org.eclipse.jface.preference.FieldEditor#adjustForNumColumns(int)
	 */
	protected void adjustForNumColumns(int numColumns) {
	}

	/**
	 * @see org.eclipse.jface.preference.FieldEditor#doFillIntoGrid(Composite,
	 *      int)
	 */
	protected void doFillIntoGrid(final Composite parent, int numColumns) {
		combo = new MapFieldControl(parent, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		combo.setLayoutData(data);
	}

	/**
	 * @see org.eclipse.jface.preference.FieldEditor#doLoad() 値の読み込み
	 */
	protected void doLoad() {
		// A missing preference reads as the empty string from the preference store, which matches
		// no known key and becomes the custom value below.
		String presetValue = this.getPreferenceStore().getString(
				this.getPreferenceName());
		valueMap = new HashMap<String, String>();
		// System.getProperty returns null for an unset property, so these entries may hold null.
		valueMap.put(systemKey, this.getSystemProperty(systemKey));
		valueMap.put(userKey, this.getSystemProperty(userKey));
		valueMap.put(envKey, this.envDefault);
		// 既定のキーに一致する場合はそれを選択し、それ以外はカスタム値とする
		if (presetValue.equals(systemKey) || presetValue.equals(userKey)
				|| presetValue.equals(envKey)) {
			valueMap.put(customKey, "");
			combo.setInput(valueMap, presetValue);
			if (GuiState.mode == 0) {
				return;
			}
		}
		valueMap.put(customKey, presetValue);
		combo.setInput(valueMap, customKey);
	}

	protected void doLoadDefault() {
		// 何もしない・・
	}

	/**
	 * @see org.eclipse.jface.preference.FieldEditor#doStore()
	 */
	protected void doStore() {
		String selectedKey = combo.getSelectedKey();
		// カスタムが選択された場合は、カスタム値を格納します。
		if (selectedKey.equals(customKey)) {
			getPreferenceStore().setValue(this.getPreferenceName(),
					valueMap.get(customKey));
			if (GuiState.mode == 0) {
				return;
			}
		}
		// The key itself is stored, not its shown value, so doLoad can match and reselect it next
		// time.
		getPreferenceStore().setValue(this.getPreferenceName(), selectedKey);
	}

	/**
	 * @see org.eclipse.jface.preference.FieldEditor#getNumberOfControls()
	 */
	public int getNumberOfControls() {
		return 1;
	}

	private String getSystemProperty(String key) {
		String result = "";
		return System.getProperty(key);
	}
}
