/*
 * Base type for serializable conditions whose subclasses decide, in isConditionValid, whether a
 * given Record meets the condition.
 */
package com.ibm.etools.iseries.ui;

import com.ibm.as400.access.Record;

import java.io.Serializable;

public abstract class AbstractCondition implements Serializable, Condition
{
	public static final String Copyright= "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
	public static String Copyright(){ return "(C) Copyright IBM Corporation 2000, 2003. All Rights Reserved."; }

	public abstract boolean isConditionValid(Record record);
}
