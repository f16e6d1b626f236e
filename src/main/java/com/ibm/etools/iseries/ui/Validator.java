package com.ibm.etools.iseries.ui;

/**
 * Checks an unformatted value.
 */
public interface Validator
{
    /**
     * Returns true when the unformatted value passes the check.
     */
    public boolean isDataValid(String unformatted);
}
