/*
 * Checks each Verifier method directly on plain JTextFields, with no frame open, pairing text that
 * must pass with text that must fail. Throughout, the tests expect spaces around the text to be
 * ignored.
 */
package gui.dog2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JTextField;

import org.junit.Test;

/**
 * Each form check with text that passes and text that fails.
 */
public class VerifierTest {

    private final Verifier verifier = new Verifier();

    private static JTextField field(String text) {
        return new JTextField(text);
    }

    @Test
    public void verifyTakesPositiveIntegers() {
        assertTrue(verifier.verify(field(" 12 ")));
        // Zero, negatives, decimals, empty text and words fail, and so does a number beyond the
        // int range.
        for (String bad : new String[]{"0", "-3", "1.5", "", "abc", "99999999999"}) {
            assertFalse(bad, verifier.verify(field(bad)));
        }
    }

    @Test
    public void isIntegerTakesAnySign() {
        assertTrue(verifier.isInteger(field("-4")));
        assertTrue(verifier.isInteger(field(" 0 ")));
        for (String bad : new String[]{"1.5", "", "x"}) {
            assertFalse(bad, verifier.isInteger(field(bad)));
        }
    }

    @Test
    public void isPositiveTakesDecimals() {
        // A bare leading or trailing decimal point is accepted.
        for (String good : new String[]{"2.5", " 3 ", ".5", "7."}) {
            assertTrue(good, verifier.isPositive(field(good)));
        }
        // Double.parseDouble would accept Infinity, NaN and 1e3, so these cases demand a stricter
        // check than parsing alone.
        for (String bad : new String[]{"0", "0.0", "-1", "abc", "", "Infinity", "NaN", "1e3"}) {
            assertFalse(bad, verifier.isPositive(field(bad)));
        }
    }

    @Test
    public void isEmptyIgnoresSpaces() {
        assertTrue(verifier.isEmpty(field("   ")));
        assertFalse(verifier.isEmpty(field(" a ")));
    }

    @Test
    public void isGreatWantsTheEndAboveTheStart() {
        assertTrue(verifier.isGreat(field("9"), field(" 10 ")));
        // The end must be strictly above the start: equal values fail, and text that is not a
        // number on either side gives false rather than an exception.
        assertFalse(verifier.isGreat(field("5"), field("5")));
        assertFalse(verifier.isGreat(field("10"), field("9")));
        assertFalse(verifier.isGreat(field("a"), field("5")));
        assertFalse(verifier.isGreat(field("1"), field("")));
    }

    @Test
    public void isPositionsTakesPositiveIntegersBetweenSemicolons() {
        assertTrue(verifier.isPositions(field("5")));
        assertTrue(verifier.isPositions(field(" 5;12;30 ")));
        // Empty items from a leading, trailing or doubled semicolon fail, as do zero, a space
        // inside the list and a comma separator, while spaces around the whole list pass.
        for (String bad : new String[]{"", "5;", ";5", "5;;9", "0;3", "a;3", "5; 6", "5,6"}) {
            assertFalse(bad, verifier.isPositions(field(bad)));
        }
    }
}
