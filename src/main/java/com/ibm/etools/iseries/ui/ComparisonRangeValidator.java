package com.ibm.etools.iseries.ui;

import java.io.Serializable;

// SKELETON: to be written (issue 5)
public class ComparisonRangeValidator implements Validator, Serializable
{
    public void setDataAttributes(Attributes dataAttributes) { }
    public boolean isDataValid(String unformatted) { return true; }
}
