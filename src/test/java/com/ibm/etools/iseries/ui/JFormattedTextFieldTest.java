/*
 * Tests JFormattedTextField with an AS400FieldModel. It covers the per-key checks against the data
 * attributes once the field has the focus, and auto advance of the focus when the field is full.
 * It also covers the unformatted, internal and formatted forms of the value, and the color shown
 * for an invalid value left on focus lost. EditmaskTest reuses the static field, type and focus
 * helpers. Focus is simulated through processFocusEvent, except where real focus moves must be
 * seen in a frame.
 */
package com.ibm.etools.iseries.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class JFormattedTextFieldTest
{
    /**
     * Edit code 1 and '.' as the decimal symbol; Color.yellow is the background the tests expect
     * for an invalid value.
     */
    static JFormattedTextField field(boolean autoAdvance, int dataType, int dataLength, int decimalPlaces, Validator validator)
    {
        EditcodeEditwordFormatter formatter = new EditcodeEditwordFormatter();
        formatter.setEditCode('1');
        return new JFormattedTextField(new AS400FieldModel(
            new DataAttributes(autoAdvance, dataType, dataLength, decimalPlaces, '.', Color.yellow, false), formatter, validator));
    }

    /** Types each character as the key typed action does, on the event thread (the caret follows only there). */
    static void type(JFormattedTextField field, String keys) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < keys.length(); i++)
                field.replaceSelection(keys.substring(i, i + 1));
        });
    }

    static void focus(JFormattedTextField field, boolean gained)
    {
        // processFocusEvent is called directly, so the focus handlers run without a window or a
        // real focus owner.
        field.processFocusEvent(new FocusEvent(field, gained ? FocusEvent.FOCUS_GAINED : FocusEvent.FOCUS_LOST));
    }

    @Test
    public void typingRefusesWhatBreaksTheDataAttributes() throws Exception
    {
        JFormattedTextField numeric = field(false, 1, 7, 2, new ComparisonRangeValidator());
        numeric.getDocument().insertString(0, "abc", null); // no checking before the focus comes
        assertEquals("abc", numeric.getText());
        focus(numeric, true);
        // At most 5 whole digits fit: a and 6 are refused, the second point is refused, and so is
        // the third decimal 9.
        type(numeric, "12345a6.7.89");
        assertEquals("12345.78", numeric.getText());
        // A minus at index 2 is refused; at the end, a trailing minus is accepted and the plus
        // after it is refused.
        numeric.setCaretPosition(2);
        type(numeric, "-");
        numeric.setCaretPosition(8);
        type(numeric, "-+");
        numeric.getDocument().remove(5, 1); // would leave 7 whole digits
        // Removing the point at index 5 was refused, so the text is unchanged.
        assertEquals("12345.78-", numeric.getText());

        JFormattedTextField character = field(false, 0, 3, 0, new ComparisonRangeValidator());
        focus(character, true);
        // Character data of length 3 keeps only the first three characters.
        type(character, "abcd");
        assertEquals("abc", character.getText());
    }

    @Test
    public void fullFieldMovesTheFocusOnWithAutoAdvance() throws Exception
    {
        final JFormattedTextField first = field(true, 1, 3, 0, new ComparisonRangeValidator());
        final JFormattedTextField second = field(false, 1, 3, 0, new ComparisonRangeValidator());
        final JFrame frame = new JFrame();
        try
        {
            SwingUtilities.invokeAndWait(() -> {
                frame.getContentPane().setLayout(new FlowLayout());
                frame.getContentPane().add(first);
                frame.getContentPane().add(second);
                first.setColumns(5);
                second.setColumns(5);
                frame.pack();
                frame.setVisible(true);
                first.requestFocus();
            });
            waitForFocusOwner(first);
            type(first, "12");
            // After two of the three digits, 300 ms pass and the focus must still be on first.
            Thread.sleep(300);
            assertSame(first, KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
            type(first, "3");
            // The third digit fills the length of 3, and the focus moves on to second.
            waitForFocusOwner(second);
            assertEquals("123", first.getUnformattedText());

            // new data attributes of the model: the field is full at 5 digits
            first.getFieldModel().setDataAttributes(new DataAttributes(true, 1, 5, 0, '.', null, false));
            SwingUtilities.invokeAndWait(() -> first.requestFocus());
            waitForFocusOwner(first);
            type(first, "4");
            Thread.sleep(300);
            assertSame(first, KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
            type(first, "5");
            waitForFocusOwner(second);
            assertEquals("12345", first.getUnformattedText());
        }
        finally
        {
            frame.dispose();
        }
    }

    private static void waitForFocusOwner(Object owner) throws InterruptedException
    {
        // The loop polls every 50 ms, up to 100 times, because focus moves arrive later on the
        // event thread.
        for (int i = 0; i < 100 && KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != owner; i++)
            Thread.sleep(50);
        assertSame(owner, KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
    }

    @Test
    public void unformattedTextIsKeptAndShownFormatted() throws Exception
    {
        JFormattedTextField field = field(false, 1, 7, 2, new ComparisonRangeValidator());
        field.setUnformattedText("1234.5");
        assertEquals("1234.5", field.getUnformattedText());
        // The internal value is the digits scaled to 2 decimals: 1234.5 gives 123450, and internal
        // -5 reads back as -.05.
        assertEquals("123450", field.getInternalValue());
        assertEquals("1,234.50", field.getText());
        field.setInternalValue("-5");
        assertEquals("-.05", field.getUnformattedText());
        try
        {
            // 1.234 has three decimals, one more than allowed; the field still shows it, with the
            // yellow background.
            field.setUnformattedText("1.234");
            fail();
        }
        catch (InvalidDataException e)
        {
        }
        assertEquals("1.234", field.getText());
        assertEquals(Color.yellow, field.getBackground());
    }

    @Test
    public void setTextNullClearsTheField() throws Exception
    {
        JFormattedTextField field = field(false, 1, 7, 2, new ComparisonRangeValidator());
        field.setUnformattedText("1234.5");
        field.setText(null);
        assertEquals("", field.getText());
        assertEquals("", field.getUnformattedText());
    }

    @Test
    public void invalidEntryLeftOnFocusLostShowsReverseImage() throws Exception
    {
        // The validator refuses any value that starts with 9.
        JFormattedTextField field = field(false, 1, 5, 0, value -> !value.startsWith("9"));
        Color normal = field.getBackground();
        focus(field, true);
        type(field, "95");
        focus(field, false);
        // Leaving the field with 95 turns the background yellow, and the value is kept.
        assertEquals(Color.yellow, field.getBackground());
        assertEquals("95", field.getUnformattedText());
        focus(field, true);
        // Regaining the focus restores the normal background for editing; a valid 51 keeps it
        // normal after the focus leaves.
        assertEquals(normal, field.getBackground());
        field.selectAll();
        type(field, "51");
        focus(field, false);
        assertEquals(normal, field.getBackground());
        assertEquals("51", field.getUnformattedText());
    }
}
