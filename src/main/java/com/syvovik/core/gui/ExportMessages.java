package com.syvovik.core.gui;

import com.syvovik.core.Messages;

import java.text.MessageFormat;

/**
 * The texts of the export job: its title and result take the report name ({0}) and the output path ({1}).
 */
final class ExportMessages {

	static final MessageFormat jobTitleFormat = new MessageFormat(Messages.getString("ExportMessages.jobTitle"));

	static final MessageFormat successFormat = new MessageFormat(Messages.getString("ExportMessages.success"));

	static final String fillingMessage = Messages.getString("ExportMessages.filling");

	static final String exportingMessage = Messages.getString("ExportMessages.exporting");

	private ExportMessages() {
		// constants only
	}
}
