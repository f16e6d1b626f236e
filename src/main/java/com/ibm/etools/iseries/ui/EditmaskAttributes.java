package com.ibm.etools.iseries.ui;

// SKELETON: to be written (issue 6)
public class EditmaskAttributes implements Attributes
{
    private String editMask, editWord;
    public EditmaskAttributes(String editMask, String editWord) { this.editMask = editMask == null ? "" : editMask; this.editWord = editWord == null ? "" : editWord; }
    public String getEditMask() { return editMask; }
    public String getEditWord() { return editWord; }
    public void addEditmaskAttributesChangeListener(EditmaskAttributesChangeListener l) { }
    public void removeEditmaskAttributesChangeListener(EditmaskAttributesChangeListener l) { }
}
