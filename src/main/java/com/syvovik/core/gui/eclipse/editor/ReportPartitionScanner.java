/*
 * Splits report source text into partitions for a JFace document. Regions between <!-- and -->
 * become the comment partition, and regions claimed by ReportPredicateRule become the tag
 * partition. Text matched by neither rule stays in the default content type.
 */
package com.syvovik.core.gui.eclipse.editor;

import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.MultiLineRule;
import org.eclipse.jface.text.rules.RuleBasedPartitionScanner;
import org.eclipse.jface.text.rules.Token;

public class ReportPartitionScanner extends RuleBasedPartitionScanner {

    public final static String DELIMITED_PARTITION;

    public final static String PREDICATE_PARTITION;

    /**
     * Start and end markers for the multi-line comment rule, at index 0 and 1.
     */
    private final static String[] DELIMITERS;

    static {
	PREDICATE_PARTITION = "__report_tag";
	DELIMITED_PARTITION = "__report_comment";
	DELIMITERS = new String[]{"<!--", "-->"};
    }

    public ReportPartitionScanner() {
	String[] delim = DELIMITERS;
	Token t1 = new Token(DELIMITED_PARTITION);
	Token t2 = new Token(PREDICATE_PARTITION);
	// Rules are tried in array order, so a region starting with <!-- is taken by the comment rule
	// before ReportPredicateRule sees it; MultiLineRule lets a comment span line breaks.
	IPredicateRule[] rules = new IPredicateRule[]{
	new MultiLineRule(delim[0], delim[1], t1), new ReportPredicateRule(t2)};
	this.setPredicateRules(rules);
    }

    // Unmasks an obfuscated string constant
    private static String decode(String s) {
	char[] chars = s.toCharArray();
	for (int i = 0; i < chars.length; i++) {
	    int key;
	    switch (i % 5) {
	    case 0:
		key = 95;
		break;
	    case 1:
		key = 33;
		break;
	    case 2:
		key = 118;
		break;
	    case 3:
		key = 41;
		break;
	    default:
		key = 87;
		break;
	    }
	    chars[i] = (char) (chars[i] ^ key);
	}
	return new String(chars).intern();
    }
}
