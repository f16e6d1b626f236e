package com.ibm.etools.iseries.ui;

import java.awt.Component;
import java.awt.event.ActionListener;

// SKELETON: to be written (issue 7)
public class MetalFormattedComboBoxEditor implements FormattedComboBoxEditor
{
    private JFormattedTextField field = new JFormattedTextField();
    public MetalFormattedComboBoxEditor(FieldModel fieldModel) { }
    public void setFieldModel(FieldModel fieldModel) { }
    public Component getEditorComponent() { return field; }
    public void setItem(Object item) { }
    public Object getItem() { return field.getUnformattedText(); }
    public void selectAll() { }
    public void addActionListener(ActionListener l) { }
    public void removeActionListener(ActionListener l) { }
}
