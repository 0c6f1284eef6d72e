package com.syvovik.core.gui;

import com.syvovik.core.MessageKey;
import com.syvovik.model.structure.basic.ICrosstab;
import com.syvovik.model.structure.impl.crosstab.CrosstabColumnGroup;

import org.eclipse.gef.commands.Command;

public final class AddCrosstabColumnGroupCommand extends Command {
	private final ICrosstab crosstab;
	private final CrosstabColumnGroup columnGroup;
	private static final String label;

	// decodes the group name prefix
	static {
		char[] arrayOfChar = "".toCharArray();
		for (int i = 0; i < arrayOfChar.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 8;
				break;
			case 1:
				key = 54;
				break;
			case 2:
				key = 3;
				break;
			case 3:
				key = 33;
				break;
			default:
				key = 124;
			}
			arrayOfChar[i] = (char) (arrayOfChar[i] ^ key);
		}
		label = new String(arrayOfChar).intern();
	}

	public AddCrosstabColumnGroupCommand(ICrosstab crosstab) {
		super(MessageKey.CROSSTAB_ADD_COLUMN_GROUP_COMMAND.getMessage());
		this.crosstab = crosstab;
		columnGroup = new CrosstabColumnGroup(new StringBuilder(label).append(crosstab.getColumnGroups().getCount()).toString(), crosstab);
	}

	public void execute() {
		crosstab.getColumnGroups().add(columnGroup);
	}

	public void undo() {
		crosstab.getColumnGroups().remove(columnGroup);
	}
}
