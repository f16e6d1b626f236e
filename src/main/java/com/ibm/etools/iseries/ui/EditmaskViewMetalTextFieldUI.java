package com.ibm.etools.iseries.ui;

import javax.swing.plaf.metal.MetalTextFieldUI;

// SKELETON: to be written (issue 6)
public class EditmaskViewMetalTextFieldUI extends MetalTextFieldUI implements EditmaskViewInterface
{
    public EditmaskViewMetalTextFieldUI(EditmaskAttributes editmaskAttributes) { }
    public void setEditmaskAttributes(EditmaskAttributes editmaskAttributes) { }
    public String getFormattedText() { return getComponent().getText(); }
}
