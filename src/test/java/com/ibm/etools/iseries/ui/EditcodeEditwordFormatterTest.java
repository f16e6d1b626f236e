/*
 * Tests EditcodeEditwordFormatter, which turns unformatted numeric text into edited text by its
 * edit code, its parameter type, and the length, decimal places and decimal symbol of its data
 * attributes. A factory builds a formatter for type 1 data from these values. The tests check a
 * field's display when it loses the focus, every edit code against the example table of
 * EditcodeEditwordFormatterEditCodeEditor, the digit grouping of W and Y, and edge cases of sign,
 * zero and unusable input.
 */
package com.ibm.etools.iseries.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.event.FocusEvent;

import javax.swing.table.TableModel;

import org.junit.Test;

public class EditcodeEditwordFormatterTest
{
    /**
     * The attributes have autoAdvance off, type 1 and no color. Per the example test's row
     * comment, parmType 0 means no parameter, 1 asterisk fill and 2 currency symbol.
     */
    private static EditcodeEditwordFormatter formatter(char editCode, int parmType, int dataLength, int decimalPlaces, char decimalSymbol)
    {
        EditcodeEditwordFormatter formatter = new EditcodeEditwordFormatter();
        formatter.setEditCode(editCode);
        formatter.setEditCodeParmType(parmType);
        formatter.setDataAttributes(new DataAttributes(false, 1, dataLength, decimalPlaces, decimalSymbol, null, false));
        return formatter;
    }

    @Test
    public void editCodeJShowsTypedValueFormattedWhenFocusIsLost()
    {
        EditcodeEditwordFormatter formatter = new EditcodeEditwordFormatter();
        formatter.setEditCode('J');
        JFormattedTextField field = new JFormattedTextField(new AS400FieldModel(
            new DataAttributes(false, 1, 9, 2, '.', null, false), formatter, new ComparisonRangeValidator()));
        // Focus is gained first, so the typed text goes in raw. Losing the focus then shows it
        // edited by J with grouping, padded decimals and a trailing minus, while the unformatted
        // text keeps what was typed.
        field.processFocusEvent(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
        field.replaceSelection("-1234.5");
        field.processFocusEvent(new FocusEvent(field, FocusEvent.FOCUS_LOST));
        assertEquals("1,234.50-", field.getText());
        assertEquals("-1234.5", field.getUnformattedText());
    }

    /** Every edit code with each parameter type against EditcodeEditwordFormatterEditCodeEditor's example table. */
    @Test
    public void everyEditCodeMatchesTheEditorsExamples()
    {
        EditcodeEditwordFormatterEditCodeEditor editor = new EditcodeEditwordFormatterEditCodeEditor();
        String[] values = {"9999.99", "-9999.99", "0"};
        int[] parmTypeOfRow = {0, 2, 1}; // rows: none, currency symbol, asterisk fill
        String codes = "1234ABCDJKLMNOPQWXYZ";
        for (int c = 0; c < codes.length(); c++)
        {
            char code = codes.charAt(c);
            editor.setAsText(String.valueOf(code));
            TableModel examples = editor.getExampleTable().getModel();
            // Each code needs a data length that yields the table's strings: X uses 9 digits, W to
            // Z use 6, and the others use 10, all with 2 decimals.
            int dataLength = (code == 'X') ? 9 : (code >= 'W') ? 6 : 10;
            for (int row = 0; row < 3; row++)
            {
                EditcodeEditwordFormatter formatter = formatter(code, parmTypeOfRow[row], dataLength, 2, '.');
                // W-Z take no parameter: their parameter rows are blank, they edit as with none
                int exampleRow = (code >= 'W') ? 0 : row;
                // Column c of the example table holds the expected result for values[c - 1].
                for (int column = 1; column <= 3; column++)
                    assertEquals(code + " row " + row + " " + values[column - 1], examples.getValueAt(exampleRow, column),
                        formatter.formatString(values[column - 1]));
            }
        }
    }

    /** W and Y group the digits by the number of digits, as the AS/400 edit code summary shows. */
    @Test
    public void dateGroupsFollowTheNumberOfDigits()
    {
        // Y groups by length: 6 digits 123456 give 12/34/56, and 7 digits give 123/45/67 with the
        // extra digit in the first group.
        String[] y = {"12/3", "12/34", "12/34/5", "12/34/56", "123/45/67", "12/34/5678", "123/45/6789"};
        for (int length = 3; length <= 9; length++)
            assertEquals(y[length - 3], formatter('Y', 0, length, 0, '.').formatString("123456789".substring(0, length)));
        // W keeps four digits before the first slash: 5 digits give 1234/5, and 8 give 1234/56/78.
        String[] w = {"1234/5", "1234/56", "1234/567", "1234/56/78"};
        for (int length = 5; length <= 8; length++)
            assertEquals(w[length - 5], formatter('W', 0, length, 0, '.').formatString("12345678".substring(0, length)));
    }

    @Test
    public void editingRules()
    {
        // unchanged: null, "", no edit code, character data, text that is no number
        EditcodeEditwordFormatter j = formatter('J', 0, 9, 2, '.');
        assertNull(j.formatString(null));
        assertEquals("", j.formatString(""));
        assertEquals("-12a", j.formatString("-12a"));
        assertEquals("-12", formatter('0', 0, 9, 2, '.').formatString("-12"));
        j.setDataAttributes(new DataAttributes());
        assertEquals("-12", j.formatString("-12"));
        // decimal comma: '.' groups; a leading or trailing sign; decimals padded; 0.5 suppressed to the decimal point
        assertEquals("1.234,50-", formatter('J', 0, 9, 2, ',').formatString("1234,5-"));
        // A marks a negative value with CR where J shows a trailing minus.
        assertEquals("1,234,567.00CR", formatter('A', 0, 9, 2, '.').formatString("-1234567"));
        assertEquals("12.00", formatter('N', 0, 9, 2, '.').formatString("+12"));
        assertEquals(".50", formatter('1', 0, 9, 2, '.').formatString("0.5"));
        // Parameter type 2 puts the currency symbol after N's leading minus: -.5 becomes -$.50.
        assertEquals("-$.50", formatter('N', 2, 9, 2, '.').formatString("-.5"));
        // no decimals: zero shows "0" or blank; asterisks fill the unused whole positions
        assertEquals("****0", formatter('1', 1, 5, 0, '.').formatString("0"));
        assertEquals("*****", formatter('2', 1, 5, 0, '.').formatString("-0"));
        // 1234 in 5 positions leaves one unused whole position, which takes an asterisk before the
        // grouped digits.
        assertEquals("*1,234", formatter('1', 1, 5, 0, '.').formatString("1234"));
        // dates of 7 and 8 digits, X with a sign, Z of decimals only
        assertEquals("12/31/1999", formatter('Y', 0, 8, 0, '.').formatString("12311999"));
        // A shorter value is read right-aligned in the length: 10203 in 7 digits is 0010203,
        // grouped 001/02/03 with the leading zeros suppressed.
        assertEquals("1/02/03", formatter('Y', 0, 7, 0, '.').formatString("10203"));
        assertEquals("10/20/3", formatter('Y', 0, 5, 0, '.').formatString("10203"));
        assertEquals("2024/12/31", formatter('W', 0, 8, 0, '.').formatString("20241231"));
        // W keeps one zero before the slash: 101 in 7 digits is 0000101, grouped 4 and 3, which
        // shows as 0/101.
        assertEquals("0/101", formatter('W', 0, 7, 0, '.').formatString("101"));
        // With length 4 and 1 decimal, -1.2 becomes the digits 0012 with no decimal point and a
        // trailing minus. Z drops the sign and the leading zeros, so -0.5 shows 5.
        assertEquals("0012-", formatter('X', 0, 4, 1, '.').formatString("-1.2"));
        assertEquals("5", formatter('Z', 0, 4, 1, '.').formatString("-0.5"));
    }
}
