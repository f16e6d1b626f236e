/*
 * Property editor that translates between an Integer index and the names "None", "Comparison" and
 * "Range". getTags also hands out these names as the allowed choices.
 */
package com.ibm.etools.iseries.ui;

import java.beans.PropertyEditorSupport;

public class ComparisonRangeValidatorValidityCheckTypeEditor
extends PropertyEditorSupport
{
	public static final String Copyright= "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
	public static String Copyright(){ return "(C) Copyright IBM Corporation 1997, 2003. All Rights Reserved."; }

  
  private String options[] = {"None",	  "Comparison",  "Range"    };

  public ComparisonRangeValidatorValidityCheckTypeEditor() 
  { super(); }

  public ComparisonRangeValidatorValidityCheckTypeEditor(Object source) 
  { super(source); }

  public String getAsText() 
  {
    	// This works only for Integers from 0 to 2; for example, 2 gives "Range".
    	int value = ((Integer)getValue()).intValue();
    	return options[value];
  }

  public String[] getTags() { return options; }

  public void setAsText(String s)
  {
	// An exact match stores its index; for example, "Comparison" sets 1, and no match leaves the
	// value unchanged.
	for (int i = 0; i < options.length; i++)
	{
	 	 if (options[i].equals(s))
	 	 {
	 		 setValue(new Integer(i));
	 		 return;
	 	 }
	 }
  }

}
