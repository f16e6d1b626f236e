package com.ibm.etools.iseries.ui;

/**
 * An object that hands back its pertinent data as one formatted String.
 */
public interface SerializedObject
{
    public String serializedData();
}
