package com.ibm.etools.iseries.ui;

/**
 * The saved settings of RecordIOManagerTest: the test puts here the hex of a zipped object stream
 * of a configured RecordIOManager, as RecordIOManager's restoreInfoBlock reads it.
 */
public class SavedRecordIOManagerData extends RecordIOManagerSerializedData
{
    /**
     * Static, so the test's value reaches any instance of this class.
     */
    static String data;

    public String serializedData()
    {
        return data;
    }
}
