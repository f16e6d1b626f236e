package com.ibm.etools.iseries.ui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The document of a JFormattedTextField, which checks each keystroke.
 * <p>
 * While error checking is on (the field turns it on when it gains the focus) an insert or a
 * remove whose resulting text breaks the rules of the current focus field (its isValueValid),
 * or, with an active edit mask, holds more characters than the edit word has input positions,
 * is refused, with a beep when the data attributes ask for one. When an insert fills the field
 * and the data attributes ask for auto advance, the focus moves on to the next component.
 * With error checking off the document takes anything.
 */
public class KeystrokeVerifier extends PlainDocument
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    private Attributes editmaskAttributes = null;
    private boolean errorChecking = false;
    private JFormattedTextField currentFocusField = null;

    public KeystrokeVerifier()
    {
        super();
    }

    /**
     * Turns the checking of inserts and removes on or off.
     */
    public void enableErrorChecking(boolean errorChecking)
    {
        this.errorChecking = errorChecking;
    }

    /**
     * Beeps when the data attributes ask for it.
     */
    private void error()
    {
        if (getDataAttributes() instanceof DataAttributes && ((DataAttributes)getDataAttributes()).getErrorBeep())
            Toolkit.getDefaultToolkit().beep();
    }

    /**
     * Returns the data attributes of the current focus field's model, which tell whether to beep
     * and whether to move the focus on.
     */
    private Attributes getDataAttributes()
    {
        // Needs a current focus field; every caller reaches this only after testing it for null.
        return currentFocusField.getFieldModel().getDataAttributes();
    }

    /**
     * Returns the number of input positions of the edit mask, or -1 when no edit mask is active.
     */
    private int getInputPositionCount()
    {
        // -1 means no active mask, so callers test for >= 0. An active mask whose edit word has no
        // input positions gives 0, and then any non-empty text is refused.
        if (!(editmaskAttributes instanceof EditmaskAttributes) || !((EditmaskAttributes)editmaskAttributes).isActive())
            return -1;
        EditmaskAttributes attr = (EditmaskAttributes)editmaskAttributes;
        int count = 0;
        for (int i = 0; i < attr.getEditWord().length(); i++)
        {
            if (attr.isInputPosition(i))
                count++;
        }
        return count;
    }

    public void insertString(int offset, String str, AttributeSet a) throws BadLocationException
    {
        // Inserting null or "", or an insert with checking off or no focus field, passes straight
        // through unchecked.
        if (!errorChecking || currentFocusField == null || str == null || str.length() == 0)
        {
            super.insertString(offset, str, a);
            return;
        }
        // The whole text as it would read after the insert, so the rules see the result and not
        // the typed piece. Inserting "3" at offset 1 of "12" gives "132".
        String newText = getText(0, offset) + str + getText(offset, getLength() - offset);
        if (!isAllowed(newText))
        {
            error();
            return;
        }
        // Auto advance is looked at only after the insert has landed, so a refused keystroke never
        // moves the focus.
        super.insertString(offset, str, a);
        // Full is judged on the new text, so the keystroke that fills the last position is the one
        // that moves the focus on.
        if (getDataAttributes() instanceof DataAttributes && ((DataAttributes)getDataAttributes()).getAutoAdvance() && isFull(newText))
            currentFocusField.transferFocus();
    }

    /**
     * Tells whether the text keeps the rules of the current focus field and fits the edit mask.
     */
    private boolean isAllowed(String text)
    {
        int inputPositions = getInputPositionCount();
        // This counts typed characters against input positions, not against the formatted edit
        // word.
        if (inputPositions >= 0 && text.length() > inputPositions)
            return false;
        return currentFocusField.isValueValid(text);
    }

    /**
     * Tells whether the text fills the field: all input positions of an active edit mask,
     * all digits of numeric data, or the data length of character data.
     */
    private boolean isFull(String text)
    {
        int inputPositions = getInputPositionCount();
        if (inputPositions >= 0)
            return text.length() >= inputPositions;
        // This cast holds because it is reached only when auto advance was read from
        // DataAttributes.
        DataAttributes dAttr = (DataAttributes)getDataAttributes();
        // Data type 1 is numeric. Only digits count, so with data length 4, "-12.34" is full.
        if (dAttr.getDataType() == 1)
        {
            int digits = 0;
            for (int i = 0; i < text.length(); i++)
            {
                if (Character.isDigit(text.charAt(i)))
                    digits++;
            }
            return digits >= dAttr.getDataLength();
        }
        return text.length() >= dAttr.getDataLength();
    }

    public void remove(int offset, int length) throws BadLocationException
    {
        // A zero-length remove changes nothing and skips the check.
        if (errorChecking && currentFocusField != null && length > 0)
        {
            // The text after the removal: removing 2 characters at offset 1 of "12345" gives
            // "145". A removal can be refused too, when the shorter text breaks the field's rules.
            String newText = getText(0, offset) + getText(offset + length, getLength() - offset - length);
            if (!isAllowed(newText))
            {
                error();
                return;
            }
        }
        super.remove(offset, length);
    }

    /**
     * Sets the field whose rules the typed text must keep.
     */
    public void setCurrentFocusField(JFormattedTextField field)
    {
        this.currentFocusField = field;
    }

    /**
     * Does nothing: whether to beep and whether to move the focus on
     * go by the data attributes of the current focus field's model.
     */
    public void setDataAttributes(Attributes dataAttributes)
    {
    }

    /**
     * Sets the edit mask that limits the number of characters.
     */
    public void setEditmaskAttributes(Attributes editmaskAttributes)
    {
        this.editmaskAttributes = editmaskAttributes;
    }
}
