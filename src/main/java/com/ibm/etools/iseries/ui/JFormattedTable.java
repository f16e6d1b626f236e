package com.ibm.etools.iseries.ui;

import java.awt.Dimension;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table whose columns can be created from a FieldModel.
 */
public class JFormattedTable 
	extends JTable
	implements JFormattedComponent,
			   Serializable
{

public static final String Copyright        = "(C) Copyright Sample Software Ltd. 2002, 2003.  All Rights Reserved.";

/**
 * There is no initializer here, so the model created during super() survives.
 */
private FieldModel        fieldModel;	// The data model (made by getFieldModel(), which super() already calls)

/**
 * Constructor
 */
public JFormattedTable ()
{
	super();
	initialize();
}


//The following constructors are from JTable:
public JFormattedTable (Object[][] rowData, Object[] columnNames)
{
	super(rowData, columnNames);
	initialize();
}

//The following constructors are from JTable:
public JFormattedTable (Object[][] rowData, Object[] columnNames, FieldModel _fieldModel)
{
	super(rowData, columnNames);
	initialize();
	// super() already built columns against the default model. The given model is set first, then
	// the columns are rebuilt with it.
	setFieldModel(_fieldModel);
	// createDefaultColumnsFromModel does nothing unless this flag is true.
	setAutoCreateColumnsFromModel(true);
	createDefaultColumnsFromModel();
}
//The following constructors are from JTable:
public JFormattedTable (int numRows, int numColumns)
{
	super(numRows, numColumns);
	initialize();
}
//The following constructors are from JTable:
public JFormattedTable (int numRows, int numColumns, FieldModel _fieldModel)
{
	super(numRows, numColumns);
	initialize();
	setFieldModel(_fieldModel);
	setAutoCreateColumnsFromModel(true);
	createDefaultColumnsFromModel();
}
//The following constructors are from JTable:
public JFormattedTable (FieldModel _fieldModel)
{
	super();
	initialize();
	setFieldModel(_fieldModel);
	setAutoCreateColumnsFromModel(true);
	createDefaultColumnsFromModel();
}

//The following constructors are from JTable:
public JFormattedTable (Vector rowData, Vector columnNames)
{
	super(rowData, columnNames);
	initialize();
}
//The following constructors are from JTable:
public JFormattedTable (Vector rowData, Vector columnNames, FieldModel _fieldModel)
{
	super(rowData, columnNames);
	initialize();
	setFieldModel(_fieldModel);
	setAutoCreateColumnsFromModel(true);
	createDefaultColumnsFromModel();
}
//The following constructors are from JTable:
public JFormattedTable (TableModel dm)
{
	super(dm);
	initialize();
}
//The following constructors are from JTable:
public JFormattedTable (TableModel dm, FieldModel _fieldModel)
{
	super(dm);
	initialize();
	setFieldModel(_fieldModel);
	setAutoCreateColumnsFromModel(true);
	createDefaultColumnsFromModel();
}
//The following constructors are from JTable:
public JFormattedTable (TableModel dm, TableColumnModel cm)
{
	super(dm,cm);
	initialize();
}
//The following constructors are from JTable:
public JFormattedTable (TableModel dm, TableColumnModel cm, ListSelectionModel sm)
{
	super(dm,cm,sm);
	initialize();
}


/**
 * Return a copyright string.
 */
public static String Copyright()
{
	return "(C) Copyright Sample Software Ltd. 2000, 2003. All Rights Reserved." ;
}


/**
 * Create the columns for this table from the column definitions in this components
 * field model.
 */
public void createDefaultColumnsFromModel()
{
	// Get the model that holds column definitions (a TableModel and the FieldModel)
	// A null TableModel should mean a table with no columns, no rows, and no cells.
	TableModel tableModel = getModel();
	FieldModel fieldModel = getFieldModel();
	// A null TableModel leaves the existing columns untouched.
	if (tableModel != null && getAutoCreateColumnsFromModel())
	{
		// Remove any current columns
		TableColumnModel columnModel = getColumnModel();
		// Detached while columns are rebuilt so the table's own column-model handlers don't run
		// for each removal and addition. It is re-attached afterwards.
		columnModel.removeColumnModelListener(this);
		while (columnModel.getColumnCount() > 0) 
		{
			columnModel.removeColumn(columnModel.getColumn(0));
		}
		// Create new columns from the data model info.
		for (int i = 0; i < tableModel.getColumnCount(); i++) 
		{
			// Each column gets its model index and the shared field model.
			TableColumn newColumn = new JFormattedTableColumn(i, fieldModel);
			// The identifier is the TableModel column name, so lookups by name match the model.
			newColumn.setIdentifier(tableModel.getColumnName(i));
			addColumn(newColumn);
		}
		columnModel.addColumnModelListener(this);
	}
}
public com.ibm.etools.iseries.ui.FieldModel getFieldModel()
{
	if( fieldModel == null )
	{
		fieldModel = new AS400FieldModel();
	}
	return fieldModel;
}
private void initialize()
{
}
public boolean isCellEditable (int row, int column)
{
	// Use JFormattedtableColumn cell editable attribute, if present.
	if (  getColumnModel().getColumn(column) instanceof JFormattedTableColumn )
	{
		// The column flag can only forbid editing. When set, the TableModel still decides through
		// super.
		if(  ( (JFormattedTableColumn)getColumnModel().getColumn(column) ).getCellEditable() == false)
		{
			return false;
		}
		else
		{
			// If cellEditable set, then pass on original method.
			return super.isCellEditable( row, column);
		}
	}
	else
	{
		// If not there, then pass on original method.
		return super.isCellEditable( row, column);
	}
}

/**
 * Does the table have no row selected?
 */
public boolean isSelectionEmpty()
{
	// Only row selection counts. Selected columns alone do not make this false.
	return  (this.getSelectedRow() == -1);
}
public void setFieldModel(com.ibm.etools.iseries.ui.FieldModel newValue)
{
	FieldModel oldValue = fieldModel;
	// Existing columns are not rebuilt here. Constructors call createDefaultColumnsFromModel after
	// this.
	fieldModel = newValue;
	firePropertyChange("fieldModel", oldValue, fieldModel);	
}
/**
 * Set the preferred viewport height so that the given number of rows is visible.
 */
public void setVisibleRowCount( int rowCount )
{
	// Height per row includes the margin. With row height 16, margin 1 and 10 rows, the height is
	// 170. The current width is kept.
	int i_RowHeight = this.getRowHeight()+this.getRowMargin();
	this.setPreferredScrollableViewportSize
		( new Dimension(this.getPreferredScrollableViewportSize().width,(i_RowHeight*rowCount)) );
}
}
