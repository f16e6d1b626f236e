/*
 * Checks that the DataAttributes setters refuse impossible values with PropertyVetoException and
 * leave the earlier settings in place. The test first sets type 1, length 7 and 2 decimals, then
 * tries values that do not fit with them. assertRefused runs each call through a one-method
 * interface, so a single lambda can stand for a setter that is expected to be vetoed.
 */
package com.ibm.etools.iseries.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.beans.PropertyVetoException;

import org.junit.Test;

public class DataAttributesTest
{
    /**
     * One setter call that may throw a veto; this lets assertRefused take a lambda.
     */
    private interface Setting
    {
        void apply() throws PropertyVetoException;
    }

    private static void assertRefused(Setting setting)
    {
        try
        {
            setting.apply();
            // This line is reached only if apply did not throw, so a setter that accepts the value
            // fails the test.
            fail();
        }
        catch (PropertyVetoException e)
        {
        }
    }

    @Test
    public void impossibleSettingsAreRefused() throws Exception
    {
        DataAttributes attributes = new DataAttributes();
        attributes.setDataType(1);
        attributes.setDataLength(7);
        attributes.setDecimalPlaces(2);
        assertRefused(() -> attributes.setDataType(2));
        assertRefused(() -> attributes.setDataType(-1));
        assertRefused(() -> attributes.setDataLength(0));
        // Length 1 is below the 2 decimal places already set, and 8 decimal places exceed the
        // length of 7.
        assertRefused(() -> attributes.setDataLength(1));
        assertRefused(() -> attributes.setDecimalPlaces(-1));
        assertRefused(() -> attributes.setDecimalPlaces(8));
        // The vetoed calls changed nothing: the values set before them remain.
        assertEquals(1, attributes.getDataType());
        assertEquals(7, attributes.getDataLength());
        assertEquals(2, attributes.getDecimalPlaces());
    }
}
