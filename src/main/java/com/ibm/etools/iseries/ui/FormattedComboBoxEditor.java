package com.ibm.etools.iseries.ui;

import javax.swing.ComboBoxEditor;

/**
 * The editor of a JFormattedComboBox, which checks what is typed through a field model.
 */
public interface FormattedComboBoxEditor extends ComboBoxEditor
{
    public void setFieldModel(FieldModel fieldModel);
}
