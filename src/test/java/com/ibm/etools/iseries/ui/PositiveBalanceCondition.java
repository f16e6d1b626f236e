package com.ibm.etools.iseries.ui;

import com.ibm.as400.access.Record;

import java.math.BigDecimal;

/**
 * The check condition of RecordIOManagerTest: it keeps the records whose BALANCE is above zero.
 */
public class PositiveBalanceCondition extends AbstractCondition
{
    public boolean isConditionValid(Record record)
    {
        // Zero balances are left out as well as negative ones. The cast relies on BALANCE being
        // read as a BigDecimal.
        return ((BigDecimal) record.getField("BALANCE")).signum() > 0;
    }
}
