package com.ibm.etools.iseries.ui;

import javax.swing.table.TableColumn;

// SKELETON: to be written (issue 7)
public class JFormattedTableColumn extends TableColumn
{
    private boolean cellEditable = true;
    public JFormattedTableColumn() { super(); }
    public JFormattedTableColumn(int modelIndex) { super(modelIndex); }
    public JFormattedTableColumn(int modelIndex, FieldModel fieldModel) { super(modelIndex); }
    public boolean getCellEditable() { return cellEditable; }
    public void setCellEditable(boolean cellEditable) { this.cellEditable = cellEditable; }
}
