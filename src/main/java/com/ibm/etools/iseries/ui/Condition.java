package com.ibm.etools.iseries.ui;

import com.ibm.as400.access.Record;

import java.io.Serializable;

/**
 * A check condition that decides whether a record read by the RecordIOManager is kept.
 */
public interface Condition extends Serializable
{
    /**
     * Returns true when the record is to be kept.
     */
    public boolean isConditionValid(Record record);
}
