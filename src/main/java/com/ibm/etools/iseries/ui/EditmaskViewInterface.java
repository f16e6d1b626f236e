package com.ibm.etools.iseries.ui;

/**
 * The view of a text field with an edit mask: it shows the edit word with the typed
 * characters in its input positions.
 */
public interface EditmaskViewInterface
{
    public void setEditmaskAttributes(EditmaskAttributes editmaskAttributes);

    /**
     * Returns the text shown: the edit word with the typed characters in its input positions.
     */
    public String getFormattedText();
}
