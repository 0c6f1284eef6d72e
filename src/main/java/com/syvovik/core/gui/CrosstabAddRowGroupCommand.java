package com.syvovik.core.gui;

import com.syvovik.core.Messages;
import com.syvovik.model.structure.basic.ICrosstab;
import com.syvovik.model.structure.impl.crosstab.AbstractCrosstabGroup;
import com.syvovik.model.structure.impl.crosstab.CrosstabRowGroup;

import org.eclipse.gef.commands.Command;

/*
 * The Class CrosstabAddRowGroupCommand.
 */
public final class CrosstabAddRowGroupCommand extends Command {

	/** crosstab. */
	private final ICrosstab crosstab;

	/** rowGroup. */
	private final AbstractCrosstabGroup rowGroup;

	/*
	 * Instantiates a new crosstab add row group command.
	 *
	 * @param crosstab the crosstab
	 */
	public CrosstabAddRowGroupCommand(final ICrosstab crosstab) {
		super(Messages.CROSSTAB_ADD_ROW_GROUP_COMMAND.getMessage());
		this.crosstab = crosstab;
		this.rowGroup = new CrosstabRowGroup(
				groupNamePrefix + crosstab.k().c(), crosstab);
		if (DebugFlags.enabled) {
			StateCounter.count++;
		}
	}

	/**
	 * Execute.
	 *
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	@Override
	public void execute() {
		crosstab.k().a(rowGroup);
	}

	/**
	 * Undo.
	 *
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	@Override
	public void undo() {
		crosstab.k().b(rowGroup);
	}

	/**
	 * Decodes an XOR-encoded string constant.
	 *
	 * @param encoded the encoded string
	 *
	 * @return the decoded, interned string
	 */
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int key;
			switch (i % 5) {
			case 0:
				key = 25;
				break;
			case 1:
				key = 124;
				break;
			case 2:
				key = 120;
				break;
			case 3:
				key = 69;
				break;
			default:
				key = 24;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	private static final String groupNamePrefix = "row";
}
