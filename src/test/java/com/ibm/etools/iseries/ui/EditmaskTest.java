/*
 * Tests edit masks on JFormattedTextField. The field shows its typed characters in the input
 * positions of an edit word and keeps the unformatted text without the literal characters. It
 * drops the mask view when the attributes become empty or null. The tests reuse the field, focus
 * and type helpers of JFormattedTextFieldTest, and they change the attributes both through the
 * field and on an EditmaskAttributes object already set on it.
 */
package com.ibm.etools.iseries.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

public class EditmaskTest
{
    @Test
    public void editWordShowsTheTypedCharactersInItsInputPositions() throws Exception
    {
        JFormattedTextField field = JFormattedTextFieldTest.field(false, 0, 20, 0, new ComparisonRangeValidator());
        // In the mask, '&' marks a position that shows the edit word's character and a blank marks
        // an input position; the ten blanks take 5551234567 to show (555)123-4567.
        EditmaskAttributes editmask = new EditmaskAttributes("&   &   &    ", "(   )   -    ");
        field.setEditmaskAttributes(editmask);
        JFormattedTextFieldTest.focus(field, true);
        JFormattedTextFieldTest.type(field, "55512");
        // Input positions not yet filled stay blank while typing.
        assertEquals("(555)12 -    ", field.getText());
        JFormattedTextFieldTest.type(field, "345678");
        JFormattedTextFieldTest.focus(field, false);
        assertEquals("(555)123-4567", field.getText());
        assertEquals("5551234567", field.getUnformattedText());

        // Changing the attributes object already on the field updates its text at once, without
        // setting it again.
        editmask.setEditMask("   &   &    ");
        editmask.setEditWord("   -   -    ");
        assertEquals("555-123-4567", field.getText());

        editmask.setEditWord("");
        editmask.setEditMask("");
        assertNull(field.getEditmaskViewUI());
        assertEquals("5551234567", field.getText());
    }

    @Test
    public void invalidDataUnderAnEditMaskIsReadFromTheDocument() throws Exception
    {
        // The validator refuses any value that starts with 9.
        JFormattedTextField field = JFormattedTextFieldTest.field(false, 0, 20, 0, value -> !value.startsWith("9"));
        field.setEditmaskAttributes(new EditmaskAttributes("&   &   &    ", "(   )   -    "));
        try
        {
            // The refused value is still stored and shown through the mask; the exception only
            // reports it.
            field.setUnformattedText("9991234567");
            fail();
        }
        catch (InvalidDataException e)
        {
        }
        assertEquals("(999)123-4567", field.getText());
        assertEquals("9991234567", field.getUnformattedText());
        assertEquals("9991234567", field.getInternalValue());
    }

    @Test
    public void nullAttributesTakeTheEditMaskAway() throws Exception
    {
        JFormattedTextField field = JFormattedTextFieldTest.field(false, 0, 20, 0, new ComparisonRangeValidator());
        field.setEditmaskAttributes(new EditmaskAttributes("&   &   &    ", "(   )   -    "));
        field.setUnformattedText("5551234567");
        field.setEditmaskAttributes(null);
        assertNull(field.getEditmaskViewUI());
        assertEquals("5551234567", field.getText());
    }
}
