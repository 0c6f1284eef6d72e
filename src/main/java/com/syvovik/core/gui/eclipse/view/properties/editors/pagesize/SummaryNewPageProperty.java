/*
 * Exposes the report document's summary-on-a-new-page flag as a Boolean property through
 * AbstractCircularPieEditor. It supplies the label and description text, and it reads and writes
 * the flag on the ReportDocument through isSummaryNewPage and setSummaryNewPage.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.pagesize;

import com.syvovik.AbstractCircularPieEditor;
import com.syvovik.model.structure.ReportDocument;

import java.util.Map;

public class SummaryNewPageProperty extends AbstractCircularPieEditor<ReportDocument>
{

	private static final String[] strings;

	static
	{
		final String[] encoded = { "", "" };
		strings = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++)
		{
			strings[n] = decode(encoded[n]);
		}
	}

	// Strings are stored XOR-ed with a repeating five-value key
	private static String decode(final String s)
	{
		final char[] chars = s.toCharArray();
		for (int n = 0; n < chars.length; n++)
		{
			int key;
			switch (n % 5)
			{
			case 0:
				key = 83;
				break;
			case 1:
				key = 36;
				break;
			case 2:
				key = 103;
				break;
			case 3:
				key = 28;
				break;
			default:
				key = 77;
				break;
			}
			chars[n] = (char) (chars[n] ^ key);
		}
		return new String(chars).intern();
	}

	public SummaryNewPageProperty()
	{
		// Passes the same text that getDescription returns, together with the document's
		// IS_SUMMARY_NEW_PAGE key, to the base editor.
		super("Summary on a new page", ReportDocument.Properties.IS_SUMMARY_NEW_PAGE);
	}

	@Override
	protected String getDescription()
	{
		return "Summary on a new page";
	}

	@Override
	public Boolean getValue(ReportDocument report)
	{
		return report.isSummaryNewPage();
	}

	@Override
	public void setValue(final ReportDocument report, final Boolean t,
			final Map<String, Object> bag)
	{
		report.setSummaryNewPage(t);
	}
}
