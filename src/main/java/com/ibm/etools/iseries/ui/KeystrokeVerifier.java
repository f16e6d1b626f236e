package com.ibm.etools.iseries.ui;

import javax.swing.text.PlainDocument;

// SKELETON: to be written (issue 4)
public class KeystrokeVerifier extends PlainDocument
{
    public KeystrokeVerifier() { super(); }
    public void setEditmaskAttributes(Attributes editmaskAttributes) { }
    public void setDataAttributes(Attributes dataAttributes) { }
    public void enableErrorChecking(boolean errorChecking) { }
    public void setCurrentFocusField(JFormattedTextField field) { }
}
