package com.ibm.etools.iseries.ui;

import java.io.Serializable;

// SKELETON: to be written (issue 5)
public class EditcodeEditwordFormatter implements Formatter, Serializable
{
    public void setDataAttributes(Attributes dataAttributes) { }
    public String formatString(String unformatted) { return unformatted; }
}
