/*
 * Validates text fields by parsing their trimmed text with Integer.parseInt or Double.parseDouble.
 * Failure is reported as false instead of an exception, so a dialog can gather every problem
 * before showing one message.
 */
package gui.dog2;

import javax.swing.JTextField;

/**
 * Form checks used by the dialogs. Each one reads the field's trimmed text.
 */
class Verifier {

    /**
     * A positive integer.
     */
    boolean verify(JTextField field) {
        return isPositiveInteger(field.getText().trim());
    }

    boolean isInteger(JTextField field) {
        try {
            // A sign is accepted, so "-5" and "+5" pass, while "1.5", "" and values beyond int
            // range fail.
            Integer.parseInt(field.getText().trim());
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    /**
     * A positive number, decimals allowed, as the size dialogs parse it with parseDouble.
     */
    boolean isPositive(JTextField field) {
        String text = field.getText().trim();
        // The pattern allows only ASCII digits and one dot, so "1,5", "-2" and "1e3" fail before
        // parsing. "0." and ".0" match but fail the > 0 test.
        return text.matches("\\d+(\\.\\d*)?|\\.\\d+") && Double.parseDouble(text) > 0;
    }

    boolean isEmpty(JTextField field) {
        return field.getText().trim().isEmpty();
    }

    /**
     * The end is greater than the start; false when either is not a number.
     */
    boolean isGreat(JTextField start, JTextField end) {
        try {
            // Equal values give false; a start of "10" and an end of "10.5" give true.
            return Double.parseDouble(end.getText().trim()) > Double.parseDouble(start.getText().trim());
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    /**
     * One or more positive integers separated by ';'.
     */
    boolean isPositions(JTextField field) {
        // The -1 limit keeps empty pieces, so "5;" and "5;;6" fail. "30;10;60" passes, in any
        // order.
        for (String position : field.getText().trim().split(";", -1)) {
            if (!isPositiveInteger(position)) {
                return false;
            }
        }
        return true;
    }

    private boolean isPositiveInteger(String text) {
        try {
            // Zero fails, so "0" is rejected as a weight or a position.
            return Integer.parseInt(text) > 0;
        } catch (NumberFormatException ex) {
            return false;
        }
    }
}
