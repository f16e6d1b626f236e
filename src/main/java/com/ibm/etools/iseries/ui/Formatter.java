package com.ibm.etools.iseries.ui;

/**
 * Formats an unformatted value for display.
 */
public interface Formatter
{
    /**
     * Returns the formatted form of the given unformatted text; null or "" come back unchanged.
     */
    public String formatString(String unformatted);
}
