/*
 * Scanner for the text editor that colours each double-quoted run on a single line with the TEXT
 * colour from the ColorManager, and consumes runs of whitespace. At each position the rules are
 * tried in the order passed to setRules.
 */
package com.syvovik.core.gui.eclipse.editor;

import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.SingleLineRule;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WhitespaceRule;

public class DelimitedTextScanner extends RuleBasedScanner {
    
    /**
     * The opening and closing delimiters; both are a double quote.
     */
    private static final String[] delimiters = { "\"", "\"" };

    // strings are stored XOR-masked with a five-character key
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
            case 0:
                mask = 2;
                break;
            case 1:
                mask = 119;
                break;
            case 2:
                mask = 54;
                break;
            case 3:
                mask = 105;
                break;
            default:
                mask = 82;
                break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    public DelimitedTextScanner(ColorManager colorManager) {
        // One token instance is shared by every quoted run, so all of them get the same colour
        // attribute.
        Token text = 
            new Token(
                new TextAttribute(colorManager.getColor(ColorConstants.TEXT)));   

        // A quote with no closing quote on the same line does not match the first rule, and no
        // escape character is set.
        setRules(new IRule[] {
            // Add rule for text between the two delimiters
            new SingleLineRule(delimiters[0], delimiters[1], text),
            // Add rule for whitespace
            new WhitespaceRule(new WhitespaceDetector()) });
    }
}
