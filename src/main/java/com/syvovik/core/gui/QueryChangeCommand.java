/*
 * An undoable command that sets a new query on a data set and restores the given previous query on
 * undo.
 */
package com.syvovik.core.gui;

import com.syvovik.model.data.IDataSet;
import com.syvovik.model.data.IQuery;

import org.eclipse.gef.commands.Command;

/**
 * Command to change query of the data set
 */
public class QueryChangeCommand extends Command {

    private IDataSet dataSet;
    private IQuery previousQuery;
    private IQuery newQuery;

    public QueryChangeCommand(IDataSet dataSet, IQuery previousQuery, IQuery newQuery) {
        super(commandLabel);
        this.dataSet = dataSet;
        // The previous query is whatever the caller passes, not read from the data set, so undo
        // restores exactly that value.
        this.previousQuery = previousQuery;
        this.newQuery = newQuery;
    }

    @Override
    public void execute() {
        dataSet.setQuery(newQuery);
    }

    @Override
    public void undo() {
    	dataSet.setQuery(previousQuery);
    }

    private static final String commandLabel;

    static {
        char[] payload = "".toCharArray();
        for (int i = 0; i < payload.length; i++) {
            int mask;
            switch (i % 5) {
                case 0: mask = 105; break;
                case 1: mask = 99; break;
                case 2: mask = 18; break;
                case 3: mask = 1; break;
                default: mask = 68; break;
            }
            payload[i] ^= mask;
        }
        commandLabel = new String(payload).intern();
    }

}
