/*
 * Registers a drag-and-drop transfer type whose payload stays inside this JVM: the dragged
 * selection is kept in the single shared instance, the native side receives only the type name as
 * bytes, and nativeToJava hands back the stored selection. The class-load time in milliseconds is
 * appended to the type name, so a process started at another moment registers a different type.
 */
package com.syvovik.storage.browser;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Utility class for transferring selections between viewer instances.
 * 
 */
public final class SelectionTransfer extends ByteArrayTransfer {

	private static final String typePrefix = "com.syvovik.storage.browser.SelectionTransfer";

	/**
	 * Created before typeName and typeId are set; the constructor reads neither, so this order
	 * works, but a constructor that used them would see null and 0.
	 */
	private static final SelectionTransfer INSTANCE = new SelectionTransfer();

	private static final String typeName = typePrefix + new Long(System.currentTimeMillis()).toString();

	/**
	 * registerType maps the name to an SWT type id once per class load; getTypeIds and
	 * getTypeNames report this matching pair.
	 */
	private static final int typeId = registerType(typeName);

	public static SelectionTransfer getInstance() {
		return INSTANCE;
	}

	/**
	 * Shared by every user of the singleton, so only one selection is pending at a time and each
	 * new drag overwrites it.
	 */
	private ISelection selection;
	public static int dragDepth;

	private SelectionTransfer() {
		super();
	}

	public ISelection getSelection() {
		return selection;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.dnd.Transfer#getTypeIds()
	 */
	@Override
	protected int[] getTypeIds() {
		return new int[] { typeId };
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.dnd.Transfer#getTypeNames()
	 */
	@Override
	protected String[] getTypeNames() {
		return new String[] { typeName };
	}

	@Override
	public void javaToNative(Object object, TransferData transferData) {
		// The object argument is not written; only the type name bytes go native, since the real
		// data travels through the selection field.
		super.javaToNative(typeName.getBytes(), transferData);
	}

	@Override
	public Object nativeToJava(TransferData transferData) {
		// Ignores transferData and returns the currently stored selection, which is null after a
		// completed move has cleared it.
		return this.selection;
	}

	public void setSelection(IStructuredSelection selection) {
		this.selection = selection;
	}

	// Strings are stored XOR-masked with a five-value cycle.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 125;
				break;
			case 1:
				mask = 41;
				break;
			case 2:
				mask = 57;
				break;
			case 3:
				mask = 99;
				break;
			default:
				mask = 126;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

}
