package com.ibm.etools.iseries.ui;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400DataType;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400File;
import com.ibm.as400.access.AS400PackedDecimal;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.AS400ZonedDecimal;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.ExtendedIllegalStateException;
import com.ibm.as400.access.IllegalPathNameException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.JViewport;
import javax.swing.JWindow;
import javax.swing.ListModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Binds the JTable, JList and JComboBox components of a display container to database records.
 */
public class ListManager implements com.ibm.etools.iseries.ui.ContainerManagement, PropertyChangeListener, java.io.Serializable {
	/**
	 * Each displayed row has one RecNumData in recNumVector at the same index, and every insert,
	 * delete and clear keeps the two in step.
	 */
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

	///////////////////////////////////////////////////////////////////////////
	//	Holds a RecordIOManager object reference of this ListManager.
	private RecordIOManager recordIOManager = null;
//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	//	Holds a Container object reference of this ListManager.
	private Container displayContainer = null;
//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	//	Holds a FieldMappings object reference of this ListManager.
	private FieldMappings fieldMappings = null;
//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	//	Holds a AS400 object reference of this ListManager.
	private AS400 system = null;
//////////////////////////////////////////////////////////////////////////////

	////////////////////////////////////////////////////////////////////////////
	//	Holds the JointList objects hooked to this ListManager.
	private Vector hooks=null;
//////////////////////////////////////////////////////////////////////////////

	////////////////////////////////////////////////////////////////////////////
	//	Holds a DFUComponent's Vector.
	private Vector dfuComponentVector=null;
//////////////////////////////////////////////////////////////////////////////

	////////////////////////////////////////////////////////////////////////////
	//	Holds a RecNumData's Vector.
	private Vector recNumVector=null;
//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	//	Holds the number of components of displayContainer in this ListManager.
	private int numOfComponents=0;
//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	//	If when the file is opened with no errors, hasFileBeenOpened is true.
	private boolean hasFileBeenOpened=false;
////////////////////////////////////////////////////////////////////////////////

	/////////////////////////////////////////////////////////////////////////////
	//	If when the hook is not done, hooksNotDone is true.
	private boolean hooksNotDone=true;
//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	//	If FieldMapping is changed, fieldMappingChanged is true.
	private boolean fieldMappingChanged=false;
//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	//	If javax.swing.JTable is used in displayContainer, createTableModel is true.
	private boolean createTableModel=false;
//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	//	If javax.swing.JList is used in displayContainer, createListModel is true.
	private boolean createListModel=false;
//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	//	If javax.swing.JComboBox is used in displayContainer, createComboBoxModel is true.
	private boolean createComboBoxModel=false;
//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	//	If the hook is done, joined is true.
	private boolean joined=false;
//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	//	If javax.swing.JTable has no columns when originally displayed, originalTableHasNoColumns is true.
	private boolean originalTableHasNoColumns=false;
//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	//	Indicates the Primary Database.
	private boolean primaryDatabase = true;
//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	//	If when the background Thread is used, threadUsed is true.
	private boolean threadUsed=true;
//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	//	If when the field's data attributes are automatically changed, autoChangeDataAttributes is true.
	private boolean autoChangeDataAttributes=true;
//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	//	Data level of debug.  The level greater than 0 turns on the debug.
	private int debugLevel=1;
//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	//	If only one row is displayed, oneRowOnly is true.
	private boolean oneRowOnly=false;
//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	//	Indicates the number of TableModes.
	private int numOfTableModels=0;
//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	//	Indicates the number of ListModels.
	private int numOfListModels=0;
//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	//	Indicates the number of ComboBoxModels.
	private int numOfComboBoxModels=0;
//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	//	ModelData Vectors which stores the table models.
	private Vector tableModels=null;
//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	//	ListModel Vectors which stores the list models.
	private Vector listModels=null;
//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	//	ComboBoxModel Vectors which stores the combo box models.
	private Vector comboBoxModels=null;
//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	//	current table row data for displaying all data in the table.
	private Object[] currentTableRowData=null;
//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	//	Indicates the number of components of JTable, JList or JCombobox in this ListManager.
	private int nListComponents=0;
//////////////////////////////////////////////////////////////////////////////

	/////////////////////////////////////////////////////////////////////////////
	//	Support for bound properties, created when first needed.
	protected transient PropertyChangeSupport propertyChange;
	//////////////////////////////////////////////////////////////////////////////

	//////////////////////////////////////////////////////////////////////////////
	//	This String stores the temparary field value.
	private String tempFieldValue=null;
//////////////////////////////////////////////////////////////////////////////

	//////////////////////////////////////////////////////////////////////////////
	//	This DefaultTableModel stores the temparary table model.
	private DefaultTableModel tempTableModel=null;
//////////////////////////////////////////////////////////////////////////////

	//////////////////////////////////////////////////////////////////////////////
	//	This ListModel stores the temparary list model.
	private ListModel tempListModel = null;
//////////////////////////////////////////////////////////////////////////////

	//////////////////////////////////////////////////////////////////////////////
	//	This ComboBoxModel stores the temparary combo box model.
	private ComboBoxModel tempComboBoxModel = null;
//////////////////////////////////////////////////////////////////////////////

	//////////////////////////////////////////////////////////////////////////////
	//	This ArrayList stores the temparary selected column names.
	private ArrayList tempSelectedColumnNames=null;
//////////////////////////////////////////////////////////////////////////////

	//////////////////////////////////////////////////////////////////////////////
	//	This DFUComponent stores the temparary DFUComponent object.
	private DFUComponent tempDfuComp=null;
//////////////////////////////////////////////////////////////////////////////

	//////////////////////////////////////////////////////////////////////////////
	//	This DefaultListSelectionModel stores the temparary list selection model.
	private DefaultListSelectionModel tempTableSelectionModel=null;
//////////////////////////////////////////////////////////////////////////////

	//////////////////////////////////////////////////////////////////////////////
	//	This RecNumData stores the temparary RecNumData object.
	private RecNumData tempRecNumData=null;
//////////////////////////////////////////////////////////////////////////////

	//////////////////////////////////////////////////////////////////////////////
	//	This ModelData stores the temparary ModelData object.
	private ModelData tempModelData=null;
//////////////////////////////////////////////////////////////////////////////

	////////////////////////////////////////////////////////////////////////////
	//	This TableModel holds a copy of the last result set data
	//	passed to displayData.
	private DefaultTableModel resultSetTableModel = null;
	/////////////////////////////////////////////////////////////////////////////  
	
	/////////////////////////////////////////////////////////////////////////////
	//	If when the field's data attributes are changed, dataAttributesIsChanged is true.
	private boolean dataAttributesIsChanged=false;
//////////////////////////////////////////////////////////////////////////////

	/**
	 * ListMgrReadAllThread reads all of records.
	 */
	static class ListMgrReadAllThread extends java.lang.Thread {
		public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
        private ListManager parentListManager;
        private AS400File as400File;
        private final ListManager listManager;

        /**
         * listManager is the manager whose components are cleared, and parentListManager is the
         * one that reads and displays. readAllRecords passes the same manager for both.
         */
        public ListMgrReadAllThread(ListManager listManager, ListManager parentListManager){
            super();
            this.listManager=listManager;
            this.parentListManager=parentListManager;
        }

        /**
         * Reads all records and displays them.
         */

        public synchronized void run(){
            DefaultTableModel dfuTableModel=null;
            int rowCounts=0;

            try{
	            // Records are read on this thread, so a long read does not block the event
	            // dispatch thread.
	            dfuTableModel=parentListManager.getRecordIOManager().readAllRecords();
	            final DefaultTableModel readModel=dfuTableModel;
	            // the models of the components are changed on the event dispatch thread, as Swing needs
	            javax.swing.SwingUtilities.invokeAndWait(new Runnable(){
	                public void run(){
				// Clearing and displaying run in one event, so the components are never left
				// showing the old rows mixed with the new ones.
				listManager.clearAllData();
				// An empty result leaves the components cleared.
				if(readModel.getRowCount()>0)
					parentListManager.displayData(readModel);
	                }
	            });
            }
            catch(Throwable e){
				// Any failure, an interrupted invokeAndWait included, is only reported and does
				// not reach the caller.
				parentListManager.handleException(e);
            }
        }
    }

	/**
	 * ListManager constructor comment.
	 */
	public ListManager() {
		super();
	    hooks = new Vector(1);
	    dfuComponentVector=new Vector(1);
	    recNumVector=new Vector(1);
		getFieldMappings();
		// The manager listens to itself, so a RecordIOManager set later through setRecordIOManager
		// gets this manager's debug level and thread flag in propertyChange.
		addPropertyChangeListener(this);
	}

	/**
	 * This method was created for multiple field mappings.
	 *
	 */
	public boolean addFieldMapping(String[] componentBeanNames,String[] dataFieldNames){
	    try{
			int nCount=0;

		    if(componentBeanNames==null||dataFieldNames==null)
			    return false;

		    // Names are paired by position and the longer array's extra entries are ignored. For
		    // example, 3 bean names and 2 field names give 2 mappings.
		    if(componentBeanNames.length<=dataFieldNames.length)
			    nCount=componentBeanNames.length;
	        else
	            nCount=dataFieldNames.length;

	        for(int i=0;i<nCount;i++)
	            addFieldMapping(componentBeanNames[i],dataFieldNames[i]);

		    // true is returned even if single mappings were rejected for empty names.
		    return true;
		}
		catch(Throwable e){
			handleException(e);
			return false;
		}
	}

	/**
	 * Adds a pair of component bean name and data field name.
	 *	@param	String	componentBeanName	The bean name in the GUI that this data is for.
	 *	@param	String	dataFieldName	The data field name that this data comes from.
	 *	@return	boolean	true if data field mapping was added, false if not.
	 */
	public boolean addFieldMapping(String componentBeanName, String dataFieldName) {
		try {
			if (componentBeanName == null || componentBeanName.equals("")) {
				return false;
			}
			if (dataFieldName == null || dataFieldName.equals("")) {
				return false;
			}
			// The field name is stored in upper case. removeFieldMapping upper-cases its argument
			// the same way, but bean names are compared exactly.
			AFieldMapping fieldMapForAdd = new AFieldMapping(componentBeanName, dataFieldName.toUpperCase());
			getFieldMappings().getAllFieldMappings().addElement(fieldMapForAdd);
			// The flag makes assignDatabaseField apply the mappings again the next time the file
			// is opened.
			fieldMappingChanged = true;
		}
		catch (Throwable e) {
			handleException(e);
			return false;
		}
		return true;
	}

	/**
	 * This method was created for adding the first selected record.
	 *
	 * @return Whether the first selected record was added or not.
	 */
	public synchronized boolean addFirstSelectedRecord()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException, InvalidFieldDataException
	{
		RecordIOManager recMgr=getRecordIOManager();
		boolean fileHasBeenAdded=false;
		int[] selectedRows=null;

	try{
		tempTableModel=null;
		// The result starts true and is and-ed with each add, so with no list component the method
		// returns true.
		fileHasBeenAdded=true;

		for(int i=0;i<dfuComponentVector.size();i++){
			tempDfuComp=(DFUComponent)dfuComponentVector.elementAt(i);

			if(tempDfuComp.component instanceof javax.swing.JTable){
				selectedRows=((javax.swing.JTable)tempDfuComp.component).getSelectedRows();
				// Only the first selected row is added. With no selection the index is out of
				// range, and the catch below returns false.
				fileHasBeenAdded&=recMgr.addRecord(createFieldDataVector(selectedRows[0]));
			}
			else if(tempDfuComp.component instanceof javax.swing.JList){
				selectedRows=((javax.swing.JList)tempDfuComp.component).getSelectedIndices();

				fileHasBeenAdded&=recMgr.addRecord(createFieldDataVector(selectedRows[0]));
			}
			else if(tempDfuComp.component instanceof javax.swing.JComboBox){
				int nIndex=((javax.swing.JComboBox)tempDfuComp.component).getSelectedIndex();
				selectedRows=new int[1];
				selectedRows[0]=nIndex;

				fileHasBeenAdded&=recMgr.addRecord(createFieldDataVector(selectedRows[0]));
			}
		}

		return fileHasBeenAdded;
	}
	catch (AS400Exception ae) {
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
    catch (InvalidFieldDataException ife) {
		handleException(ife);
		throw ife;
	}
	catch (Throwable e) {
		handleException(e);
		fileHasBeenAdded=false; // e.g. no row selected
	}
	return fileHasBeenAdded;
	}

	/**
	 * Adds a PropertyChangeListener.
	 * @param listener PropertyChangeListener
	 */
	public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
		getPropertyChange().addPropertyChangeListener(listener);
	}

	/**
	 * This method was created for adding a record.
	 *
	 * @param int The index of the selected row
	 * @return Whether the record was added or not.
	 */
	public synchronized boolean addRecord(int index)
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException, InvalidFieldDataException
	{
		RecordIOManager recMgr=getRecordIOManager();
		boolean fileHasBeenAdded=false;

	try{
		if(!hasFileBeenOpened){
			openFile();
		}

		if(!hasFileBeenOpened)
			return false;

		Vector fieldDataVector=createFieldDataVector(index);
		fileHasBeenAdded=recMgr.addRecord(fieldDataVector);

		// a new row takes the number of the record just added: the last one with the row's keys
		if(fileHasBeenAdded&&getRecordNumber(index)==-1){
			com.ibm.as400.access.RecordFormat recFormat=recMgr.getRecordFormat();
			String[] keyValues=new String[recFormat.getNumberOfKeyFields()];
			// Key values come only from fields of this manager's own file, stored in the order of
			// the record format's key fields.
			for(int i=0;i<fieldDataVector.size();i++){
				FieldData fieldData=(FieldData)fieldDataVector.elementAt(i);
				for(int k=0;k<keyValues.length;k++)
					if(fieldData.fileName.equals(recMgr.getFileName())&&fieldData.fieldName.equals(recFormat.getKeyFieldDescription(k).getFieldName()))
						keyValues[k]=fieldData.data;
			}
			// Reading backwards from after the last record returns the most recently placed record
			// with these keys, or the last record in the file for sequential access. That record
			// is taken as the one just added.
			recMgr.positionCursorAfterLast();
			DefaultTableModel added=recMgr.getFileAccessType()==RecordIOManager.FILEACCESS_SEQUENTIAL ? recMgr.readPreviousRecord() : recMgr.readPreviousRecordEqual(keyValues);
			// the record number columns of this file and of the joined files, in the order of the row's record numbers
			for(int i=0,k=0;i<added.getColumnCount();i++)
				if(added.getColumnName(i).endsWith("._recordNumber"))
					((RecNumData)recNumVector.elementAt(index)).recNums.setElementAt(new Integer(added.getValueAt(0,i).toString()),k++);
		}
	}
	catch (AS400Exception ae) {
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
    catch (InvalidFieldDataException ife) {
		handleException(ife);
		throw ife;
	}
	catch (Throwable e) {
		handleException(e);
	}
	return fileHasBeenAdded;
	}

	/** 
	 * Assign database field to component
	 *
	 *	The database field is assigned to data field from bean name.
	 */
	private void assignDatabaseField(){
		String libName=null;
		String fileName=null;
		DatabaseField dbFieldForAdd = null;
		int nFieldMappingCount=0;

		RecordIOManager recordIOManager=getRecordIOManager();
		libName = recordIOManager.getLibrary(); 
		fileName = recordIOManager.getFileName();

		try{
			// Mappings are applied again only after they have changed, but the data field names
			// are passed to the RecordIOManager on every call.
			if(fieldMappingChanged){

				for(int i=0;i<dfuComponentVector.size();i++){
					tempDfuComp = (DFUComponent) dfuComponentVector.elementAt(i);
				}

			 FieldMappings fieldMappings = getFieldMappings ();
			 nFieldMappingCount=fieldMappings.getAllFieldMappings().size();
			 AFieldMapping fieldMap=null;

				for(int i=0;i<nFieldMappingCount;i++){
					fieldMap = (AFieldMapping) fieldMappings.getAllFieldMappings().elementAt(i);
					boolean bComponentFound=false;

					for(int k=0;k<dfuComponentVector.size();k++){
						tempDfuComp = (DFUComponent) dfuComponentVector.elementAt(k);
						if(tempDfuComp.beanName.equals(fieldMap.getComponentBeanName())){
							boolean databaseFieldFound=false;
							Vector currentDatabaseFieldVector = tempDfuComp.getDatabaseFieldVector();
							for(int l=0;l<currentDatabaseFieldVector.size();l++){
								DatabaseField savedField = (DatabaseField) currentDatabaseFieldVector.elementAt(l);
								// A component keeps at most one field from each library and file
								// pair. A different mapped field of the same file replaces the old
								// one.
								if(savedField.library.equals(libName) && savedField.fileName.equals(fileName)){
									if(savedField.fieldName.equals(fieldMap.getDataFieldName()))
										databaseFieldFound=true;
									else
										currentDatabaseFieldVector.removeElementAt(l);
									break;
								}
							}
							if(!databaseFieldFound){
								dbFieldForAdd = new DatabaseField();
								dbFieldForAdd.library = libName;
								dbFieldForAdd.fileName = fileName;
								dbFieldForAdd.fieldName = fieldMap.getDataFieldName();
								currentDatabaseFieldVector.addElement(dbFieldForAdd);
								// More than one field on one component means values from several
								// files, and the component is flagged as a joined field.
								if(currentDatabaseFieldVector.size()>1){
									tempDfuComp.joinedField = true;
									break;
								}else
									tempDfuComp.joinedField = false;
							}
							// A mapping is applied only to the first component with a matching
							// bean name.
							break;
						}
					}
				}
			}

			if(getDebugLevel()>=2){
				System.err.println("ListManager: assignDatabaseField:");
				dumpDfuComponentVector ();
			}
			recordIOManager.mapDataFieldNames (dfuComponentVector);
		}
		catch (Throwable e) {
			handleException(e);
		}
	}

	/** 
	 * Cancel all record reading.
	 */
   	public void cancelReadAllRecords(){
        int nIndex=0;

		try{
			getRecordIOManager().cancelReadAllRecords();
			if(debugLevel>=2)
				System.err.println("ListManager: cancelReadAllRecords");
	        return;
    	}
		catch (Throwable e) {
			handleException(e);
		}
    }

	/**
	 * This method was created for checking JTable in which the database field is assigned.
	 *
	 */
	protected void checkTableComponent(){

		// Runs after the file has opened, because the column names of the file are needed to build
		// columns for a table that has none.
		Object colModel = null;

		RecordIOManager recMgr=getRecordIOManager();

	try{
		tempSelectedColumnNames=recMgr.getSelectedColumnNames();

		for(int i=0;i<dfuComponentVector.size();i++){
			tempDfuComp=(DFUComponent)dfuComponentVector.elementAt(i);

			Object myComponent = tempDfuComp.component;
			if(myComponent instanceof javax.swing.JTable){
				// a hooked list keeps what its primary found: the primary has filled the table since
				if(primaryDatabase&&((javax.swing.JTable)myComponent).getColumnCount()<=0)
					setOriginalTableHasNoColumns(true);
				else if(primaryDatabase)
					setOriginalTableHasNoColumns(false);

				if (originalTableHasNoColumns){
					// The table's model must be a DefaultTableModel; any other model fails this
					// cast and the method stops.
					tempTableModel=(DefaultTableModel)((javax.swing.JTable)myComponent).getModel();

					for(int j=0;j<tempSelectedColumnNames.size();j++){
						DFUComponent dfuComponent=new DFUComponent();
						dfuComponent.setBeanName((String)tempSelectedColumnNames.get(j));

				    	colModel = null;
				    	TableColumn tableColumn;
						if(myComponent instanceof JFormattedTable){
							((JFormattedTable)myComponent).setAutoCreateColumnsFromModel(false);
							tableColumn = new JFormattedTableColumn(tempTableModel.getColumnCount()); // the model column added below
						}
						else
							tableColumn = new TableColumn();

						tableColumn.setHeaderValue((String)tempSelectedColumnNames.get(j));
					    ((javax.swing.JTable)myComponent).addColumn(tableColumn);
					    dfuComponent.setComponent(tableColumn);
					    dfuComponent.setJtableColumnIndex(((javax.swing.JTable)myComponent).getColumnCount()-1); // after the primary's columns in a hooked list
					    dfuComponent.setJtableColumnClass(((javax.swing.JTable)myComponent).getColumnClass(j));
					    dfuComponent.setDataModelIndex(tempDfuComp.dataModelIndex);
						// The model column takes the bare name only for a primary without joins.
						// Otherwise it is qualified with library and file, for example
						// "MYLIB.ORDERS.QTY", so columns of joined files cannot clash;
						// displayRowData matches names with the same rule.
						if(primaryDatabase && hooks.size() <= 0)
					    	tempTableModel.addColumn(dfuComponent.beanName);
					    else
					    	tempTableModel.addColumn(recMgr.getLibrary()+"."+recMgr.getFileName()+"."+dfuComponent.beanName);

						// New entries are appended to the vector while it is being iterated. They
						// are TableColumn entries, not JTable ones, so the loop reaches them
						// without building columns again.
						dfuComponentVector.addElement(dfuComponent);
					}
				}
			}
		}
		// Database fields are assigned after the columns exist, so the new columns get their
		// mappings as well.
		assignDatabaseField();

		ListManager hookedManager=null;
		JointList hookedList=null;
		// Hooked managers share this manager's component vector, so each one adds its own file's
		// columns to the same table after the primary's columns.
		for(int i=0;i<hooks.size();i++){
			hookedList=(JointList)hooks.elementAt(i);
			hookedManager=hookedList.hookedList;
			// A hooked manager has primaryDatabase false and cannot work out this flag itself, so
			// the primary passes on its own value.
			hookedManager.setOriginalTableHasNoColumns(originalTableHasNoColumns);
			hookedManager.checkTableComponent();
		}
		return;
	}
	catch (Throwable e) {
		handleException(e);
	}
	}

    /**
     * This method was created for clearing all rows of the table component in which the data is dislpayed.
     *
     */
    public synchronized void clearAllData(){
		try{
			if(tableModels!=null){
				for(int i=0;i<tableModels.size();i++){
					tempModelData=(ModelData)tableModels.elementAt(i);
					// Resetting the saved selection keeps the selection listener from writing back
					// rows of data that is no longer shown.
					tempModelData.firstSelectionIndex=-1;
					tempModelData.lastSelectionIndex=-1;
					tempTableModel = (DefaultTableModel) tempModelData.model;
					tempTableModel.setNumRows(0);
					javax.swing.JTable myComponent=(javax.swing.JTable)tempModelData.component;
					myComponent.repaint();
				}
			}

			if(listModels!=null){
				for(int i=0;i<listModels.size();i++){
					tempListModel = (ListModel)listModels.elementAt(i);
					((javax.swing.DefaultListModel)tempListModel).clear();
				}
			}

			if(comboBoxModels!=null){
				for(int i=0;i<comboBoxModels.size();i++){
					tempComboBoxModel = (ComboBoxModel)comboBoxModels.elementAt(i);
					if(((javax.swing.DefaultComboBoxModel)tempComboBoxModel).getSize()>0)
						((javax.swing.DefaultComboBoxModel)tempComboBoxModel).removeAllElements();
				}
			}
			// recNumVector is emptied along with the rows so its indexes stay in step with them.
			// The Vector is shared, so the record numbers of hooked managers go as well.
			recNumVector.removeAllElements();

			java.awt.Container myDisplayContainer = getDisplayContainer();
			myDisplayContainer.repaint();
		}
		catch(Throwable e){
			handleException(e);
		}
    }

	/**
	 * This method was created for the closing file.
	 */
	public synchronized void closeFile()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		RecordIOManager recMgr = getRecordIOManager ();
	try{
		recMgr.closeFile();
	    // The flag is cleared so that the next read opens the file again.
	    hasFileBeenOpened=false;

	    // delete all the elements from the components
		clearAllData();
		return;
	}
	catch (AS400Exception ae) {
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
	catch (Throwable e) {
		handleException(e);
	}
	return;
	}

	/**
	 * This method was created for the commiting.
	 */
	public synchronized void commit()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		RecordIOManager recMgr = getRecordIOManager ();
	try{
		recMgr.commit();
		return;
	}
	catch (AS400Exception ae) {
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
	catch (Throwable e) {
		handleException(e);
	}
	return;
	}

	/**
	 * Get the Copyright attribute of the ListManager class.
	 * @return The Copyright value
	 */
	public static String Copyright() {
		return "(C) Copyright IBM Corporation 2000, 2003. All Rights Reserved.";
	}

	/**
	 * Create the combo box models with all combo box components.
	 */
	private void createComboBoxModel(){
		try{
			comboBoxModels=new Vector(numOfComboBoxModels);
			tempComboBoxModel=null;

			for(int i=0;i<dfuComponentVector.size();i++){
				tempDfuComp=(DFUComponent) dfuComponentVector.elementAt(i);

				if(tempDfuComp.component instanceof javax.swing.JComboBox){
					// Models are created in dfuComponentVector order, which is the order findParts
					// used for dataModelIndex, so that index points at this model.
					tempComboBoxModel=new javax.swing.DefaultComboBoxModel();
					((javax.swing.JComboBox)tempDfuComp.component).setModel(tempComboBoxModel);
					comboBoxModels.addElement(tempComboBoxModel);
				}
			}
		}
		catch(Throwable e){
			handleException(e);
		}
	}

	/**
	 * Creates the field data of all mapped components for the given row.
	 *
	 * @param int The index of the selected row
	 *
	 * @return A vector which has all components' values, or null if a value can't be taken
	 */

	private Vector createFieldDataVector(int index){
		Vector fieldDataVector=new Vector(1);

	try{
		DatabaseField databaseField;
		FieldData fieldData;

		for(int i=0;i<dfuComponentVector.size();i++){
			tempDfuComp=(DFUComponent)dfuComponentVector.elementAt(i);

			if(tempDfuComp.databaseFieldVector!=null){
				// A joined component has a field for each file, so the same value goes into one
				// FieldData per file.
				for(int j=0;j<tempDfuComp.databaseFieldVector.size();j++){
					databaseField=(DatabaseField)tempDfuComp.databaseFieldVector.elementAt(j);
					fieldData=new FieldData();
					fieldData.library=databaseField.library;
					fieldData.fileName=databaseField.fileName;
					fieldData.fieldName=databaseField.fieldName;

					Object myComponent = tempDfuComp.component;
					if(myComponent instanceof TableColumn){
						tempModelData=(ModelData)tableModels.elementAt(tempDfuComp.dataModelIndex);
						tempTableModel=(DefaultTableModel)tempModelData.model;

						Object data=null;
						data=tempTableModel.getValueAt(index,tempDfuComp.jtableColumnIndex);
						// An empty cell is sent as an empty string.
						if(data==null)
							fieldData.data=new String("");
						else
							fieldData.data=data.toString();
					}
					else if (myComponent instanceof javax.swing.JList){
						tempListModel=(DefaultListModel)listModels.elementAt(tempDfuComp.dataModelIndex);

						// In lists and combo boxes the row index is the item index.
						fieldData.data=tempListModel.getElementAt(index).toString();
					}
					else if (myComponent instanceof javax.swing.JComboBox){
						tempComboBoxModel=(DefaultComboBoxModel)comboBoxModels.elementAt(tempDfuComp.dataModelIndex);

						fieldData.data=tempComboBoxModel.getElementAt(index).toString();
					}
					fieldDataVector.addElement(fieldData);
				}
			}
		}

		return fieldDataVector;
	}
	catch (Throwable e) {
		handleException(e);
	}
		return null; // no partial field data
	}

	/**
	 * Create the list models with all list components.
	 */
	private void createListModel(){
		try{
			listModels = new Vector(numOfListModels);
			tempListModel=null;

			for(int i=0;i<dfuComponentVector.size();i++){
				tempDfuComp=(DFUComponent) dfuComponentVector.elementAt(i);

				if(tempDfuComp.component instanceof javax.swing.JList){
					// Models are created in dfuComponentVector order, which is the order findParts
					// used for dataModelIndex, so that index points at this model.
					tempListModel = new javax.swing.DefaultListModel();
					((javax.swing.JList)tempDfuComp.component).setModel(tempListModel);
					listModels.addElement(tempListModel);
				}
			}
		}
		catch(Throwable e){
			handleException(e);
		}
	}

	/**
	 * Create table models for the JTable components and add listeners which
	 * track the changed rows and write them back when the selection changes.
	 */
	private void createTableModel(){

		Object colModel = null;

	try{
		tableModels = new Vector(numOfTableModels);
		tempTableModel = null;

		for(int i=0;i<dfuComponentVector.size();i++){
			tempDfuComp=(DFUComponent) dfuComponentVector.elementAt(i);

			Object myComponent = tempDfuComp.component;

			if(myComponent instanceof javax.swing.JTable){

				tempTableModel=(DefaultTableModel)((javax.swing.JTable)myComponent).getModel();
				// each table's listeners keep their own table's models
				final DefaultTableModel tableModel=tempTableModel;
				tempTableModel.addTableModelListener(new javax.swing.event.TableModelListener(){
					public void tableChanged(javax.swing.event.TableModelEvent tableModelEvent){
						if(tableModelEvent.getSource()==tableModel){
							switch(tableModelEvent.getType()){
								case javax.swing.event.TableModelEvent.UPDATE:
									for(int i=tableModelEvent.getFirstRow();i<=tableModelEvent.getLastRow();i++){
										// A negative first row, as a header or structure change
										// reports, ends the loop without marking anything.
										if(i<0)
											break;

										RecNumData recNumData=(RecNumData) recNumVector.elementAt(i);
										recNumData.changed=true;
									}
									break;
								// Rows are removed from the last to the first, so the lower
								// indexes still match their rows while the loop runs. Table
								// inserts are not handled here: insertElementInRecNumVector keeps
								// recNumVector in step with inserted rows instead.
								case javax.swing.event.TableModelEvent.DELETE:
									for(int i=tableModelEvent.getLastRow();i>=tableModelEvent.getFirstRow();i--){
										if(i<0)
											break;
										if(i>=recNumVector.size())
											break;

										recNumVector.removeElementAt(i);
									}
									break;
							}
						}
					}
				});

				tempModelData = new ModelData(tempTableModel);
				tempModelData.component = tempDfuComp.component;
				tableModels.addElement(tempModelData);

				// The selection model must be a DefaultListSelectionModel, which is what a JTable
				// creates by default.
				tempTableSelectionModel = (DefaultListSelectionModel) ((javax.swing.JTable)tempDfuComp.component).getSelectionModel();
				final DefaultListSelectionModel selectionModel=tempTableSelectionModel;
				final ModelData modelData=tempModelData;
				tempTableSelectionModel.addListSelectionListener(new javax.swing.event.ListSelectionListener(){
					public void valueChanged(javax.swing.event.ListSelectionEvent lsEvent){
						int[] recNums=null;
						boolean allRecordHasBeenModified=false;
						boolean allRecordHasNotBeenModified=false;

						// A file opened read-only never has rows written back.
						if(getRecordIOManager().getOpenType()==RecordIOManager.OPENTYPE_READ_ONLY)
							return;

						try{
							if(lsEvent.getSource()==selectionModel){

								// write back the changed rows of the previous selection
								if(modelData.firstSelectionIndex>=0&&modelData.lastSelectionIndex>=0&&recNumVector!=null){

									for(int j=modelData.firstSelectionIndex;j<=modelData.lastSelectionIndex;j++){

										if(j>=recNumVector.size())
						    				break;

										RecNumData recNumData=(RecNumData)recNumVector.elementAt(j);
										if(recNumData.changed){
											recNums=giveCurrentRecNums(j);
											allRecordHasBeenModified=true;
											allRecordHasNotBeenModified=true;

											// allRecordHasNotBeenModified stays true only when
											// every record number of the row is set, and the row
											// is then updated. allRecordHasBeenModified stays true
											// only when every number is -1, a row not yet in any
											// file, and the row is then added. A row with some
											// numbers set and some -1 matches neither and keeps
											// its changed flag.
											for(int m=0;m<recNums.length;m++){
												if(recNums[m]==-1)
													allRecordHasNotBeenModified=false;
												if(recNums[m]!=-1)
													allRecordHasBeenModified=false;
											}

											if(allRecordHasNotBeenModified){
												updateRecord(j);
												recNumData.changed=false;
											}

											if(allRecordHasBeenModified){
												addRecord(j);
												recNumData.changed=false;
											}
										}
	                                }
								}
								// The saved range is the range the event reports as changed, which
								// covers both the old and the new selection. The next selection
								// event writes back any changed row inside it.
								modelData.firstSelectionIndex=lsEvent.getFirstIndex();
								modelData.lastSelectionIndex=lsEvent.getLastIndex();
							}
						}
						catch (Throwable e) {
							handleException("createTableModel.ListSelectionListener.valueChanged: ",e);
						}
					}
				});
			}
			else if(myComponent instanceof TableColumn){
				tempTableModel.addColumn(tempDfuComp.beanName);

				((TableColumn) myComponent).setModelIndex(tempTableModel.getColumnCount()-1);
			}
		}

		// The row buffer is allocated once and sized by the model of the last table handled.
		if(currentTableRowData==null)
			currentTableRowData=new Object[tempTableModel.getColumnCount()];

		return;
	}
	catch (Throwable e) {
		handleException(e);
	}
	}

	/**
	 * This method was created for deleting a record.
	 *
	 * @param int The index of the selected row
	 *
	 * @return Whether the record was deleted or not.
	 */
	public synchronized boolean deleteRecord(int index)
		throws RecordNotFoundException, AS400Exception, AS400SecurityException, InterruptedException, IOException
	 {
	// Deleting is refused when the container holds more than one JTable, JList or JComboBox.
	if(nListComponents>1)
		return false;

	boolean deleteSucceeded=false;

	try{
		if(!hasFileBeenOpened){
			openFile();
		}
		if(!hasFileBeenOpened)
			return false;

		for(int i=0;i<dfuComponentVector.size();i++){
			tempDfuComp=(DFUComponent)dfuComponentVector.elementAt(i);

			Object myComponent = tempDfuComp.component;
			if(myComponent instanceof javax.swing.JTable || myComponent instanceof javax.swing.JList || myComponent instanceof javax.swing.JComboBox){
				try{
					// The record numbers of every joined file for the row are passed, so the
					// record is deleted from each file.
					deleteSucceeded=getRecordIOManager().deleteRecord(giveCurrentRecNums(index));
				}
	            catch(RecordNotFoundException e){
    	            handleException(e);
					deleteSucceeded=true;
              	}

				if(deleteSucceeded){
					if(myComponent instanceof javax.swing.JTable){
						tempModelData=(ModelData)tableModels.elementAt(tempDfuComp.dataModelIndex);
						tempTableModel=(DefaultTableModel) tempModelData.model;

						// removeRow fires a DELETE event, and the table model listener then drops
						// this row's recNumVector entry. Lists and combo boxes have no such
						// listener, so their entries are removed explicitly below.
						tempTableModel.removeRow(index);

						if(tempTableModel.getRowCount()==1)
							oneRowOnly=true;
					}
					else if(myComponent instanceof javax.swing.JList){
						tempListModel=(DefaultListModel)listModels.elementAt(tempDfuComp.dataModelIndex);

						((javax.swing.DefaultListModel)tempListModel).remove(index);

						recNumVector.removeElementAt(index);

						if(((javax.swing.DefaultListModel) tempListModel).size()==1){
							oneRowOnly=true;
						}
					}
					else if (myComponent instanceof javax.swing.JComboBox){
						((javax.swing.JComboBox) myComponent).removeItemAt(index);
						recNumVector.removeElementAt(index);

						if(((javax.swing.JComboBox) myComponent).getItemCount()==1){
							oneRowOnly=true;
						}
					}
				}
			}
		}
		return deleteSucceeded;
	}
	catch (AS400Exception ae) {
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
	catch (Throwable e) {
		handleException(e);
	}
	return deleteSucceeded;
	}

	/**
	 * This method was created for delete selected records.
	 *
	 * @return Whether the selected records were deleted or not.
	 */
	public synchronized boolean deleteSelectedRecords()
		throws RecordNotFoundException, AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
	if(nListComponents>1)
		return false;

	boolean deleteSucceeded=false;

	try{
		tempTableModel=null;
		int[] selectedRows=null;
		deleteSucceeded=true;

		for(int i=0;i<dfuComponentVector.size();i++){
			tempDfuComp=(DFUComponent)dfuComponentVector.elementAt(i);

			Object myComponent = tempDfuComp.component;
			if(myComponent instanceof javax.swing.JTable){
				selectedRows=((javax.swing.JTable)myComponent).getSelectedRows();

				// Deleting from the highest selected index down keeps the lower indexes pointing
				// at the same rows as each row is removed.
				for(int j=selectedRows.length-1;j>=0;j--)
					deleteSucceeded&=deleteRecord(selectedRows[j]);
				// The method returns after the first list component. With no list component it
				// returns true.
				return deleteSucceeded;
			}

			else if(myComponent instanceof javax.swing.JList){
				selectedRows=((javax.swing.JList)myComponent).getSelectedIndices();

				for(int j=selectedRows.length-1;j>=0;j--)
					deleteSucceeded&=deleteRecord(selectedRows[j]);
				return deleteSucceeded;
			}

			else if(myComponent instanceof javax.swing.JComboBox){
				selectedRows=new int[1];
				selectedRows[0]=((javax.swing.JComboBox)myComponent).getSelectedIndex();

				for(int j=selectedRows.length-1;j>=0;j--)
					deleteSucceeded&=deleteRecord(selectedRows[j]);
				return deleteSucceeded;
			}
		}
	}
	catch (AS400Exception ae){
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se){
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie){
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe){
		handleException(ioe);
		throw ioe;
	}
	catch (RecordNotFoundException rnfe){
		handleException(rnfe);
		throw rnfe;
	}
	catch (Throwable e){
		handleException(e);
	}
	return deleteSucceeded;
	}

	/**
	 * This method was created for displaying data in the component.
	 *
	 * @param DefaultTableModel The data to be displayed in the component
	 */
	public synchronized void displayData(DefaultTableModel dfuTableModel)
	{
		try{
			
			// keep a copy of this data for getDatabaseFieldValue
			this.setResultSetTableModel( dfuTableModel );
			
			if(dfuTableModel==null)
				return;

			// oneRowOnly reflects only the rows of this call, even when they are appended to rows
			// already shown.
			if(dfuTableModel.getRowCount()==1)
				oneRowOnly=true;
			else
				oneRowOnly=false;
			for(int i=0;i<dfuTableModel.getRowCount();i++)
				displayRowData(dfuTableModel,i);
			return;
		}
		catch(Throwable e){
			handleException(e);
		}
	}

	/**
	 * This method was created for displaying row data in the component.
	 *
	 * @param DefaultTableModel The data to be displayed in the component
	 * @param int The index of the selected row
	 */
	private void displayRowData(DefaultTableModel dfuTableModel, int index)
	{
		try{
			if(dfuTableModel==null)
				return;

			DatabaseField databaseField;

			tempFieldValue=null;
	    	tempTableModel=null;
			tempListModel=null;

			int jtableColumnCount=0;

			RecordIOManager recMgr=getRecordIOManager();
			String fileName=recMgr.getFileName();
			String libName=recMgr.getLibrary();
			String libAndFileName=libName+"."+fileName;
			// The record number column of this file is named like "MYLIB.ORDERS._recordNumber".
			// Without it the whole row is skipped, and no RecNumData entry is created for it.
			int recNumIndex=-1;
			String recNumSuffix="._recordNumber";

			for(int i=0;i<dfuTableModel.getColumnCount();i++){
				if(dfuTableModel.getColumnName(i).equals(libAndFileName+recNumSuffix)){
					recNumIndex = i;
					break;
				}
			}
			if(recNumIndex < 0)
				return;

			// The primary manager creates the row's RecNumData. Each hooked manager runs after it
			// (see the hook loop below) and appends its own record number to the same last entry,
			// so recNums holds the primary's number first and then one per hook in hook order.
			if(primaryDatabase){
				tempRecNumData=new RecNumData();
				tempRecNumData.recNums.addElement(new Integer(dfuTableModel.getValueAt(index,recNumIndex).toString()));
				tempRecNumData.changed=false;
				recNumVector.addElement(tempRecNumData);
			}
			else{
				tempRecNumData=(RecNumData)recNumVector.lastElement();
				tempRecNumData.recNums.addElement(new Integer(dfuTableModel.getValueAt(index,recNumIndex).toString()));
			}
			for(int i=0;i<dfuComponentVector.size();i++){
				tempDfuComp=(DFUComponent)dfuComponentVector.elementAt(i);

				Object myComponent = tempDfuComp.component;
				if(myComponent instanceof javax.swing.JTable){
					tempModelData=(ModelData)tableModels.elementAt(tempDfuComp.dataModelIndex);
					tempTableModel=(DefaultTableModel)tempModelData.model;

					jtableColumnCount=((javax.swing.JTable) myComponent).getColumnCount();

					if(primaryDatabase){
						// A fresh buffer is made for every row on the primary. Hooked managers
						// write into this same buffer, which they receive through
						// setCurrentTableRowData.
						currentTableRowData=new Object[jtableColumnCount];
					}
				}
				else{
					if(myComponent instanceof javax.swing.JList){
						tempListModel=(ListModel)listModels.elementAt(tempDfuComp.dataModelIndex);
					}

					if (tempDfuComp.databaseFieldVector!=null){
						Vector databaseFieldVector = tempDfuComp.getDatabaseFieldVector();
						for(int j=0;j<databaseFieldVector.size();j++){
							databaseField=(DatabaseField)databaseFieldVector.elementAt(j);

							// Only fields of this manager's own file are filled here. Fields of
							// joined files are filled by their hooked managers.
							if(databaseField.fieldName!=null&&databaseField.library.equals(libName)&&databaseField.fileName.equals(fileName)){
    							try{
		    						tempFieldValue="";
									String qualifiedDatabaseFieldName=libAndFileName+"."+databaseField.fieldName;
		    						for(int k=0;k<dfuTableModel.getColumnCount();k++){
										if(qualifiedDatabaseFieldName.equals(dfuTableModel.getColumnName(k))){

										Object value = dfuTableModel.getValueAt(index,k);

										// binary fields are shown as a hex representation of their bytes
										if(databaseField.fieldDescription.getDataType() instanceof com.ibm.as400.access.AS400ByteArray){
											byte[] ba = (byte[])value;
											tempFieldValue = "";
											// OR-ing with 0x100 forces three hex digits, and
											// dropping the first one leaves exactly two. For
											// example, byte 0x0A gives "10a" and then "0a", so
											// short values keep their leading zero.
											for(int i2 = 0; i2<ba.length; i2++)
		                						tempFieldValue = tempFieldValue+java.lang.Integer.toHexString(((ba[i2])&0xFF)|0x100).substring(1);
										}else{
											String tempStr=value.toString();
											// a value of only blanks is shown as a single space
											if (tempStr.length() > 0 && tempStr.trim().length() == 0)
												tempStr = " ";
											else
												tempStr = tempStr.trim();
											tempFieldValue = tempStr;
										}
		    							break;
			            		    }
			            		}
			            	}
			            	catch(com.ibm.as400.access.ExtendedIllegalArgumentException e){
								break;
			            	}

							// Attributes are matched to the field only for the first row displayed
							// after openFile. dataAttributesIsChanged is set after each row and is
							// cleared again by openFile.
							if(autoChangeDataAttributes&&!dataAttributesIsChanged&&myComponent instanceof JFormattedComponent){
								DataAttributes dataAttribute=
									(DataAttributes)((JFormattedComponent)myComponent).getFieldModel().getDataAttributes();

								AS400DataType dataType = databaseField.fieldDescription.getDataType();
								int dataType1=dataAttribute.getDataType();
								int dataLength1=dataAttribute.getDataLength();
								int decimalPlaces1=dataAttribute.getDecimalPlaces();
								// DataAttributes data type code: 1 for binary, packed and zoned fields, 0 for all others
								int dataType2=0;
								int dataLength2=dataLength1;
								int decimalPlaces2=decimalPlaces1;

								if(databaseField.fieldDescription instanceof com.ibm.as400.access.BinaryFieldDescription){
									dataType2=1;
									decimalPlaces2=0;
								}
								else if(databaseField.fieldDescription instanceof com.ibm.as400.access.FloatFieldDescription){
									dataType2=0;
									// A float field is shown with a length of 20 characters and
									// keeps the component's decimal places.
									dataLength2=20;
								}
								else if(dataType instanceof com.ibm.as400.access.AS400PackedDecimal){
									dataType2=1;
									// Packed and zoned fields take their digits and decimals from
									// the field. For example, packed 7,2 gives length 7 and 2
									// decimal places.
									decimalPlaces2=((AS400PackedDecimal)dataType).getNumberOfDecimalPositions();
									dataLength2=((AS400PackedDecimal)dataType).getNumberOfDigits();
								}
								else if(dataType instanceof com.ibm.as400.access.AS400ZonedDecimal){
									dataType2=1;
									decimalPlaces2=((AS400ZonedDecimal)dataType).getNumberOfDecimalPositions();
									dataLength2=((AS400ZonedDecimal)dataType).getNumberOfDigits();
								}
								else if (dataType instanceof com.ibm.as400.access.AS400ByteArray){
									dataType2=0;
									// A binary field needs two hex characters per byte, so a
									// 4-byte field gets length 8.
									dataLength2=dataType.getByteLength() * 2;
									decimalPlaces2=0;
								}
								else{
									dataType2=0;
									dataLength2=dataType.getByteLength();
									decimalPlaces2=0;
								}

								String logPreString="ListManager.displayData: "+databaseField.fieldName;
								boolean modelReplaced=false;
								FieldModel oldModel=null;
								FieldModel newModel=null;
	
								// Any difference builds a new AS400FieldModel with a copy of the
								// current attributes and the old formatter, validator and
								// keystroke verifier. The changes below go to that copy, and the
								// component's own model is replaced only at the end.
								if(dataType1!=dataType2||decimalPlaces1!=decimalPlaces2||dataLength1!=dataLength2){
									oldModel=((JFormattedComponent)myComponent).getFieldModel();
									newModel=new AS400FieldModel();
									DataAttributes newDataAttributes = 
										new DataAttributes(	
											dataAttribute.getAutoAdvance(),
											dataAttribute.getDataType(), 
											dataAttribute.getDataLength(),
											dataAttribute.getDecimalPlaces(), 
											dataAttribute.getDecimalSymbol(),
											dataAttribute.getReverseImageColor(), 
											dataAttribute.getErrorBeep());	
									newModel.setDataAttributes(newDataAttributes);

									newModel.setFormatter(oldModel.getFormatter());
									newModel.setValidator(oldModel.getValidator());
									newModel.setKeystrokeVerifier(oldModel.getKeystrokeVerifier());
									
									dataAttribute = newDataAttributes;
									modelReplaced = true;
								}

								if(dataType1!=dataType2){
									dataAttribute.setDataType(dataType2);
									if(getDebugLevel()>=2)
										System.err.println(logPreString+" data type is changed to "+dataType2);
								}

								// When both change, the order of the two setters depends on
								// whether the decimal places grow. If each pair has decimals no
								// greater than its length, the state in between then also does.
								// For example, going from 5,0 to 7,2 sets the length 7 first;
								// going from 7,2 to 5,0 sets the decimals 0 first.
								if(decimalPlaces1!=decimalPlaces2&&dataLength1!=dataLength2){
									if(decimalPlaces1 < decimalPlaces2){
										dataAttribute.setDataLength(dataLength2);
										if(getDebugLevel()>=2)
											System.err.println(logPreString+" data length is changed to "+dataLength2);
		
										dataAttribute.setDecimalPlaces(decimalPlaces2);
										if(getDebugLevel()>=2)
											System.err.println(logPreString+" decimal places is changed to "+decimalPlaces2);
		
									}
									else{
										dataAttribute.setDecimalPlaces(decimalPlaces2);
										if(getDebugLevel()>=2)
											System.err.println(logPreString+" decimal places is changed to "+decimalPlaces2);
										
										dataAttribute.setDataLength(dataLength2);
										if(getDebugLevel()>=2)
											System.err.println(logPreString+" data length is changed to "+dataLength2);
									}
								}
								else{
									if(decimalPlaces1!=decimalPlaces2){
										dataAttribute.setDecimalPlaces(decimalPlaces2);
										if(getDebugLevel()>=2)
											System.err.println(logPreString+" decimal places is changed to "+decimalPlaces2);
									}
									if(dataLength1!=dataLength2){
										dataAttribute.setDataLength(dataLength2);
										if(getDebugLevel()>=2)
											System.err.println(logPreString+" data length is changed to "+dataLength2);
									}
								}

								if(modelReplaced){
									((JFormattedComponent)myComponent).setFieldModel(newModel);
								}
							}
							// A combo box gains one item per row, and index 0 stays selected as
							// more items arrive.
							if(myComponent instanceof javax.swing.JComboBox){

								((javax.swing.JComboBox)myComponent).addItem(tempFieldValue);

								((javax.swing.JComboBox)myComponent).setSelectedIndex(0);
								((javax.swing.JComboBox)myComponent).repaint();
								// A JList or JComboBox shows only the first matching field of this
								// file.
								break;
							}

							else if(myComponent instanceof javax.swing.JList){

								((javax.swing.DefaultListModel)tempListModel).addElement(tempFieldValue);
								break;
							}

							else if(myComponent instanceof javax.swing.table.TableColumn){
								String JTableColumnIdentifier;

								for(int k=0;k<jtableColumnCount;k++){
									// This naming rule must match the one in checkTableComponent.
									// Columns that existed at design time, or that belong to a
									// primary without joins, use the bare bean name; otherwise the
									// name is qualified, for example "MYLIB.ORDERS.QTY".
									if(primaryDatabase&&hooks.size()<=0||!originalTableHasNoColumns)
										JTableColumnIdentifier=tempDfuComp.beanName;
									else
										JTableColumnIdentifier=libAndFileName+"."+tempDfuComp.beanName;

									if(JTableColumnIdentifier.equals(tempTableModel.getColumnName(k))){
										currentTableRowData[k]=tempFieldValue;
										break;
									}
								}
							}
							break;
						}
						}
					}
				}
			}

			dataAttributesIsChanged=true;

	        ListManager hookXchgMgrInfo=null;
	        JointList hookedList=null;
	        // Hooked managers write their file's columns into the same row buffer before the
	        // primary adds the row. The row therefore shows up in the table with all of its files'
	        // values at once.
	        for(int i=0;i<hooks.size();i++){
    	        hookedList=(JointList)hooks.elementAt(i);
        	    hookXchgMgrInfo=hookedList.hookedList;
        	    hookXchgMgrInfo.setCurrentTableRowData(currentTableRowData);
				hookXchgMgrInfo.displayRowData(dfuTableModel,index);
            }

			// Only the primary adds the row, and hooked managers have primaryDatabase false, so
			// each data row gives exactly one table row. Resetting the buffer to null keeps the
			// next row from reusing this one.
			if(primaryDatabase&&tempTableModel!=null){
				tempTableModel.addRow(currentTableRowData);
				currentTableRowData=null;
			}
			return;
		}
		catch(Throwable e){
			handleException(e);
		}
	}

	/**
	 * This method was created for communication between exchange messge objects (or ListManagers).
	 *
	 */
	private void doHookConnect(){
		try{
			// Sharing happens once for each set of hooks; joinDataBase sets the flag again
			// whenever a hook is added.
			if(hooksNotDone){
				JointList hookedList=null;
				ListManager hookXchgMgrInfo=null;
				hooksNotDone=false;

				for(int i=0;i<hooks.size();i++){
					hookedList=(JointList)hooks.elementAt(i);
					hookXchgMgrInfo=hookedList.hookedList;

					// A hooked manager gets the same Vector objects, not copies. Components,
					// models and record numbers are then kept in one place, and a change made
					// through either manager is seen by both.
					hookXchgMgrInfo.setDfuComponentVector(dfuComponentVector);
	    	            hookXchgMgrInfo.setTableModels(tableModels);
		    	    hookXchgMgrInfo.setListModels(listModels);
		    	    hookXchgMgrInfo.setComboBoxModels(comboBoxModels);
	        	    // With primaryDatabase false the hooked manager appends to the primary's
	        	    // RecNumData entries and never adds table rows itself.
	        	    hookXchgMgrInfo.setPrimaryDatabase(false);
	     	    hookXchgMgrInfo.setRecNumVector(recNumVector);
					hookXchgMgrInfo.setDebugLevel(getDebugLevel());
					hookXchgMgrInfo.setThreadUsed(getThreadUsed());
					// The call repeats the sharing down a chain of hooks, so a manager hooked to a
					// hooked manager ends up with the same vectors as well.
					hookXchgMgrInfo.doHookConnect();
				}
				getRecordIOManager().doHookConnect();
			}
			return;
		}
		catch(Throwable e){
			handleException(e);
		}
	}

	/**
	 * dump DFUComponent information
	 * This was made for the debugging.
	 */
	private void dumpDfuComponentVector(){
		DatabaseField dbField = null;
		System.err.println("ListManager: dumpDfuComponentVector: dfuComponentVector.size()="+dfuComponentVector.size());
		for(int i=0;i<dfuComponentVector.size();i++){
			tempDfuComp = (DFUComponent) dfuComponentVector.elementAt(i);
			System.err.println("beanName \t\t : "+tempDfuComp.beanName);
			System.err.println("component        : "+tempDfuComp.component);
			System.err.println("jtableColumnIndex: "+tempDfuComp.jtableColumnIndex);
			System.err.println("dataModelIndex   : "+tempDfuComp.dataModelIndex);
			System.err.println("joinedField\t\t : "+tempDfuComp.joinedField);
			if(tempDfuComp.databaseFieldVector!=null){
				Vector databaseFieldVector = tempDfuComp.getDatabaseFieldVector();
				for(int j=0;j<databaseFieldVector.size();j++){
					dbField=(DatabaseField)databaseFieldVector.elementAt(j);
					System.err.println(">DatabaseField "+j+":");
					System.err.println("library          : "+dbField.library);
					System.err.println("fileName         : "+dbField.fileName);
					System.err.println("fieldName        : "+dbField.fieldName);
					System.err.println("isKey            : "+dbField.isKey);
					System.err.println("keyIndex         : "+dbField.keyIndex);
					System.err.println();
				}
			}else
				System.err.println("No field mappings");					
			System.err.println("------------------------------------");
		}
	}

	/**
	 * This method was created for Simple Journaling.
	 *
	 * @return Whether the end of journaling physical file was done or not.
	 */
	public synchronized boolean endJournalPhysicalFile()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException,
			ErrorCompletingRequestException, ExtendedIllegalStateException
	{

	boolean journaledCompleted=false;

	try{
		RecordIOManager recMgr=getRecordIOManager();
		journaledCompleted=recMgr.endJournalPhysicalFile();
	}
	catch (AS400Exception ae) {
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
	catch (ErrorCompletingRequestException ecr) {
		handleException(ecr);
		throw ecr;
	}
	catch (ExtendedIllegalStateException se2) {
		handleException(se2);
		throw se2;
	}
	catch (Throwable e) {
		handleException(e);
	}
	return journaledCompleted;
	}

	/**
	 * Find and store components of container for the ListManager
	 */
	private void findParts(Container container)	{
		Component comp=null;
		Component[] contLists=null;
		int numOfContainerList=0;
		boolean hasManyComponents=true;

		tempDfuComp=null;

		try{
		
		    numOfComponents=container.getComponentCount();

	        // A known container with no children has nothing to bind. Any other component passed
	        // in on its own is treated as the single component to bind.
	        if(numOfComponents==0){
			    if(container instanceof Panel
			    || container instanceof JPanel
			    || container instanceof JRootPane
			    || container instanceof JLayeredPane
			    || container instanceof JScrollPane
			    || container instanceof JViewport
			    || container instanceof JTabbedPane
			    || container instanceof JSplitPane
			    || container instanceof JDesktopPane
			    || container instanceof JInternalFrame
			    || container instanceof JWindow
			    || container instanceof JDialog
			    || container instanceof JApplet
			    || container instanceof JFrame){
	     	    	return;
	            }
	        	else{
	         	    numOfComponents=1;
	          	    hasManyComponents=false;
	            }
			}
	        else if(container instanceof JList
	            || container instanceof JComboBox
	            || container instanceof JTable){
	    	    numOfComponents=1;
	            hasManyComponents=false;
		    }
		}
		catch(Throwable e){
			// A failure while counting components leaves this container unbound without any
			// report.
			return;
		}

   	    if(dfuComponentVector==null)
       		dfuComponentVector=new Vector(numOfComponents);

 	    // The array is sized for all the children, since at most that many of them are containers.
 	    contLists=new Component[numOfComponents];
	    ArrayList myColumnNames=getRecordIOManager().getSelectedColumnNames();
			
	    for(int i=0;i<numOfComponents;i++){
	    	if(hasManyComponents){
			    comp=container.getComponent(i);
		    }
	       	else{
		       	comp=container;
		    }
            String compName=comp.getName();
			if(comp instanceof JTable){
				nListComponents++;
				tempDfuComp=new DFUComponent();
	   	      	tempDfuComp.setBeanName(compName);
				tempDfuComp.setComponent(comp);
				numOfTableModels++;
				// dataModelIndex counts tables in the order they are found. createTableModel
				// builds its ModelData entries in the same order, so this index points at this
				// table's entry in tableModels.
				tempDfuComp.setDataModelIndex(numOfTableModels-1);
				dfuComponentVector.addElement(tempDfuComp);

                createTableModel=true;

				if(((javax.swing.JTable)comp).getColumnCount()>0){
					for(int j=0;j<((javax.swing.JTable)comp).getColumnCount();j++){
						tempDfuComp=new DFUComponent();
						// The column identifier becomes the bean name and must be a String.
						tempDfuComp.setBeanName((String)((javax.swing.JTable)comp).getColumnModel().getColumn(j).getIdentifier());
						tempDfuComp.setComponent(((javax.swing.JTable)comp).getColumnModel().getColumn(j));
						tempDfuComp.setJtableColumnIndex(j);
						tempDfuComp.setJtableColumnClass(((javax.swing.JTable)comp).getColumnClass(j));
						tempDfuComp.setDataModelIndex(numOfTableModels-1);
						dfuComponentVector.addElement(tempDfuComp);
					}
				}
				else if(myColumnNames!=null){
					// create the table columns from the selected column names
					for(int k=0;k<myColumnNames.size();k++){
						tempDfuComp=new DFUComponent();

						tempDfuComp.setBeanName((String)myColumnNames.get(k));
				    	TableColumn tableColumn;
						if(comp instanceof JFormattedTable){
							((JFormattedTable)comp).setAutoCreateColumnsFromModel(false);
							tableColumn = new JFormattedTableColumn();
						}
						else
							tableColumn = new TableColumn();

						tableColumn.setHeaderValue((String)myColumnNames.get(k));

						((javax.swing.JTable)comp).addColumn(tableColumn);

						tempDfuComp.setComponent(tableColumn);
						tempDfuComp.setJtableColumnIndex(k);
						tempDfuComp.setJtableColumnClass(((javax.swing.JTable)comp).getColumnClass(k));
						tempDfuComp.setDataModelIndex(numOfTableModels-1);
						dfuComponentVector.addElement(tempDfuComp);
					}
				}
            }
			else if(comp instanceof JList){
             	nListComponents++;
				tempDfuComp=new DFUComponent();
	   	      	tempDfuComp.setBeanName(compName);
				tempDfuComp.setComponent(comp);
				numOfListModels++;
				tempDfuComp.setDataModelIndex(numOfListModels-1);
				dfuComponentVector.addElement(tempDfuComp);

                createListModel=true;
            }
			else if(comp instanceof JComboBox){
             	nListComponents++;
				tempDfuComp=new DFUComponent();
	   	      	tempDfuComp.setBeanName(compName);
				tempDfuComp.setComponent(comp);
				numOfComboBoxModels++;
				tempDfuComp.setDataModelIndex(numOfComboBoxModels-1);
				dfuComponentVector.addElement(tempDfuComp);

                createComboBoxModel=true;
            }

				// containers are searched recursively below
	   			if(comp instanceof Panel
	        	||comp instanceof JPanel
	   	    	||comp instanceof JRootPane
	        	||comp instanceof JLayeredPane
	   		    ||comp instanceof JScrollPane
	     		||comp instanceof JViewport
				||comp instanceof JTabbedPane
				||comp instanceof JSplitPane
				||comp instanceof JDesktopPane
				||comp instanceof JInternalFrame
				||comp instanceof JWindow
				||comp instanceof JDialog
				||comp instanceof JApplet
	   			||comp instanceof JFrame){
		    		// Nested containers are searched only after the whole current level.
		    		// Components of one level therefore come before those of its nested containers
		    		// in dfuComponentVector.
		    		contLists[numOfContainerList++]=comp;
		       	}
		}

		for(int sameDegree=0;sameDegree<numOfContainerList;sameDegree++){
			try{
				findParts((Container)contLists[sameDegree]);
			}
			catch(Throwable e){
				handleException(e);
			}
		}
	}

	/**
	 * Support for bound properties.
	 */
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
	}

	/** 
	 * Get the sort order.
	 */
	public synchronized boolean getAscendingOrder(){
		return getRecordIOManager().getAscendingOrder();
	}

	/**
	 * Gets the autoChangeDataAttributes property (boolean) value.
	 * @return The autoChangeDataAttributes property value.
	 * @see #setAutoChangeDataAttributes
	 */
	public boolean getAutoChangeDataAttributes(){
		return autoChangeDataAttributes;
	}

	/**
	 * Used in read for getting component's value.
	 *
	 * @param Object The component
	 *
	 * @return tempFieldValue The component's String value
	 */
	private String getComponentValue(Object myComponent){
		tempFieldValue = null;

	try{
	    if (myComponent instanceof javax.swing.text.JTextComponent)
			tempFieldValue = ((javax.swing.text.JTextComponent)myComponent).getText();
    	else if (myComponent instanceof JLabel)
			tempFieldValue = ((javax.swing.JLabel)myComponent).getText();
		else if (myComponent instanceof AbstractButton)
			tempFieldValue = ((javax.swing.AbstractButton)myComponent).getText();
		else if (myComponent instanceof JComboBox)
			tempFieldValue = ((javax.swing.JComboBox)myComponent).getSelectedItem().toString();
		else if (myComponent instanceof JList)
			tempFieldValue = ((javax.swing.JList)myComponent).getSelectedValue().toString();
		else if (myComponent instanceof JToolTip)
			tempFieldValue = ((javax.swing.JToolTip)myComponent).getTipText();
	}
	catch(Throwable e){
		handleException(e);
	}
	return tempFieldValue;
	}

	/**
	 * Get the field value for a column in the last result set data passed to displayData.
	 *	@return	String	The db table column value.
	 */
	public String getDatabaseFieldValue(
		String library,
		String file,
		String field,
		int row)
	{
		String dbValue = null;
		
		if (library == null || file == null || field == null)
			return null;
		
		//
		//	If we have notning to display, there is no field value.
		//
		DefaultTableModel tModel = this.getResultSetTableModel();
		if (tModel == null) return null;

		// Determine which of the columns in the data contains the 
		//	selected field
		String strColName = 
			(library.toUpperCase())
			+ "." + (file.toUpperCase())
			+ "." + (field.toUpperCase());

		int nColCount = tModel.getColumnCount();		
		// null is returned when no column matches; if several match, the last one wins.
		for (int nCol = 0; nCol < nColCount;++nCol) {
			String strColName2 = tModel.getColumnName(nCol);
			if (strColName2.equals(strColName))
				dbValue = RecordIOManager.fieldDataText(tModel.getValueAt(row,nCol));
		}
		
		return dbValue;
	}

	/**
	 * Gets the debugLevel property (int) value.
	 * @return The debugLevel property value.
	 * @see #setDebugLevel
	 */
	public int getDebugLevel(){
		return debugLevel;
	}

	/**
	 * Gets the dfuComponentVector of this ListManager.
	 */
	private Vector getDfuComponentVector(){
		return dfuComponentVector;
	}

	/**
	 * Gets the displayContainer property (java.awt.Container) value.
	 * @return The displayContainer property value.
	 * @see #setDisplayContainer
	 */
	public java.awt.Container getDisplayContainer(){
		return displayContainer;
	}

	/** Get the FieldMappings.
	 *	@return FieldMappings
	 */
	private FieldMappings getFieldMappings () {
		if (fieldMappings == null)
			fieldMappings = new FieldMappings (this);
		return fieldMappings;
	}

	/**
	 * Gets the Propertychange attribute of the ListManager object.
	 *
	 * @return The Propertychange value
	 */
	protected PropertyChangeSupport getPropertyChange(){
		// The field is transient, so after deserialization the support is created again, with no
		// listeners registered.
		if (propertyChange == null)
			propertyChange = new PropertyChangeSupport(this);
		return propertyChange;
	}

	/**
	 * Returns the reading all flag.
	 *
	 * @return Whether it is a reading all record file model or not.
	 */
	public boolean getReadingAll()
	{
		return getRecordIOManager().getReadingAll();
	}

	/** 
	 * Returns the RecordIOManager
	 *	@return The RecordIOManager attached to ths ListManager
	 */
	public RecordIOManager getRecordIOManager(){
		if (recordIOManager == null)
			recordIOManager = new RecordIOManager ();
		return recordIOManager;
	}

	/**
	 * This method was created for getting the record number.
     *
	 * @param int The index of the row
     *
	 * @return The record number of the row, or -1 if there is none
	 */
	public int getRecordNumber(int index){
		// -1 is returned both for a row without an entry and for a row not yet in the file.
		int recNum=-1;

	try{
		tempRecNumData=(RecNumData)recNumVector.elementAt(index);
		recNum=((Integer)tempRecNumData.recNums.elementAt(0)).intValue();
	}
	catch(Throwable e){
	}
	return recNum;
	}
	
	/**
	 * Returns the last result set data passed to displayData().
	 *	@return DefaultTableModel
	 */
	public javax.swing.table.DefaultTableModel getResultSetTableModel() {
		return this.resultSetTableModel;
	}

	/**
	 * Returns the system.
	 *	@return	A reference to the AS400 object this class is connected to.
	 */
	public AS400 getSystem() {
		return getRecordIOManager().getSystem();
	}
	
	/**
	 * Gets the threadUsed property (boolean) value.
	 *
	 * @return threadUsed The threadUsed property value.
	 */
	public boolean getThreadUsed(){
		return threadUsed;
	}

	/**
	 * This method was created for getting current record numbers.
	 *
	 * @param int The index of the selected row
	 * @return int[] The record numbers
	 */
	private int[] giveCurrentRecNums(int index){

	int[] recNums=null;

	try{
		if(recNumVector==null)
    	    return recNums;

		// Gives one number per file, primary first, copied into a new array.
		tempRecNumData=(RecNumData)recNumVector.elementAt(index);
		recNums=new int[tempRecNumData.recNums.size()];

        	for(int i=0;i<recNums.length;i++)
    		    recNums[i]=((Integer)tempRecNumData.recNums.elementAt(i)).intValue();

		return recNums;
	}
	catch(Throwable e){
		handleException(e);
	}
	return recNums;
	}

	/**
	 * Prints the message and the exception when the debug level is greater than 0.
	 *
	 * @param String The name of the method where the exception occurred
	 * @param Throwable The exception
	 */
	protected void handleException(String originatingMsg, Throwable exception) {
		// Exceptions are printed only when the debug level is above 0; the default level is 1.
		if (getDebugLevel() > 0)
			System.err.println("ListManager."+originatingMsg+": "+exception);		
	}

	/**
	 * Prints the stack trace of the exception when the debug level is greater than 0.
	 *
	 * @param Throwable The exception
	 */
	protected void handleException(java.lang.Throwable exception) {
		if (getDebugLevel() > 0)
			exception.printStackTrace();		
	}

    /** 
     * This method was created for inserting after current record.
     *
     */
    public synchronized void insertAfterCurrentRecord(){
        try{
            tempTableModel=null;

	        for(int i=0;i<dfuComponentVector.size();i++ ){
		        tempDfuComp=(DFUComponent)dfuComponentVector.elementAt(i);
				if(tempDfuComp.component instanceof javax.swing.JTable){
					tempModelData=(ModelData)tableModels.elementAt(tempDfuComp.dataModelIndex);
					tempTableModel=(DefaultTableModel)tempModelData.model;

					Object[] toBeInsertedRow=new Object[((javax.swing.JTable)tempDfuComp.component).getColumnCount()];
					int rowNumber=((javax.swing.JTable)tempDfuComp.component).getSelectedRow();
					// With no selection, or with an empty table, the new row is placed at index 0
					// of an empty table or after row 0 otherwise. For example, with three rows and
					// none selected, the new row becomes row 1.
					if(rowNumber<0||tempTableModel.getRowCount()<=0){
						rowNumber=0;
						oneRowOnly=true;
					}
					if(rowNumber==tempTableModel.getRowCount()){
						tempTableModel.addRow(toBeInsertedRow);
						rowNumber=tempTableModel.getRowCount()-1;
					}
					else{
						// The pre-increment puts the new row just below the selected one.
						tempTableModel.insertRow(++rowNumber,toBeInsertedRow);
					}

					tempTableSelectionModel=(DefaultListSelectionModel)((javax.swing.JTable)tempDfuComp.component).getSelectionModel();
					tempTableSelectionModel.clearSelection();
					tempTableSelectionModel.setSelectionInterval(rowNumber,rowNumber);

					// The new row gets an entry marked changed with record number -1, so the next
					// selection change adds it as a new record.
					insertElementInRecNumVector(rowNumber);
					break;
	            }
			}
		}
		catch(Throwable e){
			handleException(e);
		}
    }

    /**
     * This method was created for inserting before current record.
     *
     */
    public synchronized void insertBeforeCurrentRecord(){
        try{
            tempTableModel=null;

	        for(int i=0;i<dfuComponentVector.size();i++ ){
		        tempDfuComp=(DFUComponent)dfuComponentVector.elementAt(i);
				if(tempDfuComp.component instanceof javax.swing.JTable){
					tempModelData=(ModelData)tableModels.elementAt(tempDfuComp.dataModelIndex);
					tempTableModel=(DefaultTableModel)tempModelData.model;

					Object[] toBeInsertedRow=new Object[((javax.swing.JTable)tempDfuComp.component).getColumnCount()];
					int rowNumber=((javax.swing.JTable)tempDfuComp.component).getSelectedRow();
					if(rowNumber<0){
						rowNumber=0;
						oneRowOnly=true;
					}

					// clearing the selection writes a changed row back before the rows below move
					tempTableSelectionModel=(DefaultListSelectionModel)((javax.swing.JTable)tempDfuComp.component).getSelectionModel();
					tempTableSelectionModel.clearSelection();
					// The new row takes the selected row's index and pushes that row down.
					tempTableModel.insertRow(rowNumber,toBeInsertedRow);

					tempTableSelectionModel.setSelectionInterval(rowNumber,rowNumber);

					insertElementInRecNumVector(rowNumber);
					break;
	            }
			}
		}
		catch(Throwable e){
			handleException(e);
		}
    }

    /**
     * This method was created for inserting new one space in the RecNumVector.
     *
     * @param int The index of the selected row
	 */
    private void insertElementInRecNumVector(int index){
        try{
			// The primary inserts one new entry with a single -1 and marks it changed. Each hooked
			// manager, which shares this Vector, then adds its own -1 to that same entry, so a new
			// row holds one -1 per file and the selection listener adds it as a new record.
			if(primaryDatabase){
				tempRecNumData=new RecNumData();
				tempRecNumData.recNums.addElement(new Integer(-1));
				tempRecNumData.changed=true;
				// An index past the end appends instead, so the entry never lands beyond the rows
				// it stands for.
				if(recNumVector.size()>=index)
					recNumVector.insertElementAt(tempRecNumData,index);
				else
					recNumVector.addElement(tempRecNumData);
			}
			else{
				tempRecNumData=(RecNumData)recNumVector.elementAt(index);
				tempRecNumData.recNums.addElement(new Integer(-1));
			}

			JointList hookedList=null;
			ListManager hookXchgMgrInfo=null;

			for(int i=0;i<hooks.size();i++){
				hookedList=(JointList)hooks.elementAt(i);
				hookXchgMgrInfo=hookedList.hookedList;
				hookXchgMgrInfo.insertElementInRecNumVector(index);
			}
			return;
		}
		catch(Throwable e){
			handleException(e);
		}
    }

	/**
	 * This method was created for joining another ListManager's database.
	 *
	 * @param String[] The foreign key field name
	 * @param ListManager The ListManager hooked to this ListManager
	 */
	public void joinDataBase(String[] foreignKeyName, ListManager myListMgr){
		try{
			JointList hookList=new JointList();
			String[] primaryKeyName=null;

			primaryKeyName=new String[foreignKeyName.length];
			for(int i=0;i<foreignKeyName.length;i++){
				// Key names are upper-cased before they are stored and passed on.
				primaryKeyName[i]=foreignKeyName[i].toUpperCase();
	    		    }

			hookList.foreignKeyNames=primaryKeyName;
	    		hookList.hookedList=myListMgr;
			if(foreignKeyName!=null)
			    joined=true;

	    		hooks.addElement(hookList);
			// Setting the flag makes doHookConnect share the vectors again, this time with the new
			// hook included.
			hooksNotDone=true;

			// The RecordIOManagers are joined before doHookConnect, which then connects them
			// through getRecordIOManager().doHookConnect.
			getRecordIOManager().joinDataBase(primaryKeyName,myListMgr.getRecordIOManager());
			doHookConnect();

			return;
		}
		catch(Throwable e){
			handleException(e);
		}
		return;
	}

    /**
     * This method was created for openning file.
     *
     * @return Whether file was openned or not.
     */
	public synchronized boolean openFile()
		throws DisplayContainerNotFoundException, AS400Exception, AS400SecurityException, InterruptedException,
				IOException, IllegalPathNameException
	{
		// Cleared even when the file is already open, so the next displayed row matches the
		// component attributes to its fields again.
		dataAttributesIsChanged=false;
		RecordIOManager recMgr=getRecordIOManager();

		if(hasFileBeenOpened)
			return true;

		// setDisplayContainer must have found bound components before a file can be opened.
		if(getDfuComponentVector().size()<=0)
			throw new DisplayContainerNotFoundException();

		try{
			// A RecordIOManager already opened, for example by another manager, is used as it is
			// without opening the file again.
			if(!recMgr.getHasFileBeenOpened()){
				recMgr.setDebugLevel(getDebugLevel());
				hasFileBeenOpened=recMgr.openFile();
			}
			else{//The RecordIOManager has already been opened
				hasFileBeenOpened=true;
			}

			if(hasFileBeenOpened){
				checkTableComponent();
				getDisplayContainer().repaint();
			}

			if(getDebugLevel()>=2){
				System.err.println("ListManager: openFile: dumpDfuComponentVector:");
				dumpDfuComponentVector ();
			}
		}
	
		catch (AS400Exception ae) {
			handleException(ae);
			throw ae;
		}
		catch (AS400SecurityException se) {
			handleException(se);
			throw se;
		}
		catch (InterruptedException ie) {
			handleException(ie);
			throw ie;
		}
		catch (IOException ioe) {
			handleException(ioe);
			throw ioe;
		}
		catch (IllegalPathNameException ipe) {
			handleException(ipe);
			throw ipe;
		}
		catch(Throwable e){
			handleException(e);
		}
						
		// A failed open is followed by closeFile, which also clears the data shown.
		if(!hasFileBeenOpened)
			closeFile();

		return hasFileBeenOpened;
	}

	/** 
     * Position (update) based on the record key fields.
	 *
	 * @param String[] The array of the key values
	 *
	 * @return Whether the positionCursor was called or not.
     */
    public synchronized boolean positionCursor(String[] myKeyField)
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
    	RecordIOManager recMgr = getRecordIOManager ();
        // Keyed positioning is not possible for sequential access, so false is returned before the
        // file is even opened.
        if(recMgr.getFileAccessType()==RecordIOManager.FILEACCESS_SEQUENTIAL)
            return false;

	boolean initLoaded=false;

	try{
		if(!hasFileBeenOpened){
			openFile();
		}

		if(!hasFileBeenOpened)
			return false;
	
		initLoaded=recMgr.positionCursor(myKeyField);

		return initLoaded;
    }
	catch (AS400Exception ae) {
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
	catch (Throwable e) {
		handleException(e);
	}
	return initLoaded;
	}

	/** 
     * Position (update) to the specified record number. 
	 *
     * @return Whether the positionCursor was called or not
     */
	public synchronized boolean positionCursor(int recnum)
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		RecordIOManager recMgr=getRecordIOManager();

		boolean isPositioned=false;

	try{
		if(!hasFileBeenOpened){
			openFile();
		}

		if(!hasFileBeenOpened)
			return false;

		isPositioned=recMgr.positionCursor(recnum);
		return isPositioned;
	}
	catch (AS400Exception ae) {
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
	catch (Throwable e) {
		handleException(e);
	}
	return isPositioned;
	}

	/** 
	 *  Positions after the last record. 
	 *
	 * @return Whether the positionCursor was called or not
     */
	public synchronized boolean positionCursorAfterLast()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		RecordIOManager recMgr=getRecordIOManager();

		boolean positionAfterLast=false;
	
	try{
		if(!hasFileBeenOpened){
			openFile();
		}

		if(!hasFileBeenOpened)
			return false;

        positionAfterLast=recMgr.positionCursorAfterLast();
        return positionAfterLast;
	}
	catch (AS400Exception ae) {
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
	catch (Throwable e) {
		handleException(e);
	}
	return positionAfterLast;
	}

	/** 
	 * Positions before the first record.
	 *
	 * @return Whether the positionCursor was called or not
     */
	public synchronized boolean positionCursorBeforeFirst()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		RecordIOManager recMgr=getRecordIOManager();

		boolean positionBeforeFirst=false;

		try{
			if(!hasFileBeenOpened){
			    openFile();
	   	 	}
	
			if(!hasFileBeenOpened)
		    	return false;

	        positionBeforeFirst=recMgr.positionCursorBeforeFirst();
		}
		catch (AS400Exception ae) {
			handleException(ae);
			throw ae;
		}
		catch (AS400SecurityException se) {
			handleException(se);
			throw se;
		}
		catch (InterruptedException ie) {
			handleException(ie);
			throw ie;
		}
		catch (IOException ioe) {
			handleException(ioe);
			throw ioe;
		}
		catch (Throwable e) {
			handleException(e);
		}
        return positionBeforeFirst;
	}

	/**
	 * This method was created for positioning to the first record.
	 *
	 * @return Whether the position was made to the first record or not.
	 */
	public synchronized boolean positionCursorToFirst()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		RecordIOManager recMgr=getRecordIOManager();

		boolean cursorMoved=false;

		try{
			if(!hasFileBeenOpened){
			    openFile();
	   	 	}

			if(!hasFileBeenOpened)
				return false;

		    cursorMoved=recMgr.positionCursorToFirst();
            return cursorMoved;
		}
		catch (AS400Exception ae) {
			handleException(ae);
			throw ae;
		}
		catch (AS400SecurityException se) {
			handleException(se);
			throw se;
		}
		catch (InterruptedException ie) {
			handleException(ie);
			throw ie;
		}
		catch (IOException ioe) {
			handleException(ioe);
			throw ioe;
		}
		catch (Throwable e) {
			handleException(e);
		}
		return cursorMoved;
	}

	/**
	 * This method was created for positioning to the last record.
	 *
	 * @return Whether the position was made to the last record or not.
	 */
	public synchronized boolean positionCursorToLast()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		RecordIOManager recMgr=getRecordIOManager();

		boolean cursorMoved=false;

		try{
			if(!hasFileBeenOpened){
				openFile();
		    	}

			if(!hasFileBeenOpened)
		    		return false;

	        cursorMoved=recMgr.positionCursorToLast();
		}	
		catch (AS400Exception ae) {
			handleException(ae);
			throw ae;
		}
		catch (AS400SecurityException se) {
			handleException(se);
			throw se;
		}
		catch (InterruptedException ie) {
			handleException(ie);
			throw ie;
		}
		catch (IOException ioe) {
			handleException(ioe);
			throw ioe;
		}	
		catch (Throwable e) {
			handleException(e);
		}

		return cursorMoved;
	}

	/**
	 * This method was created for positioning to the next record.
	 *
	 * @return Whether the position was made to the next record or not.
	 */
	public synchronized boolean positionCursorToNext()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		RecordIOManager recMgr=getRecordIOManager();

		boolean cursorMoved=false;

		try{
			if(!hasFileBeenOpened){
				openFile();
	    		}

			if(!hasFileBeenOpened)
	    		return false;

		    	cursorMoved=recMgr.positionCursorToNext();
		}
		catch (AS400Exception ae) {
			handleException(ae);
			throw ae;
		}
		catch (AS400SecurityException se) {
			handleException(se);
			throw se;
		}
		catch (InterruptedException ie) {
			handleException(ie);
			throw ie;
		}
		catch (IOException ioe) {
			handleException(ioe);
			throw ioe;
		}
		catch (Throwable e) {
			handleException(e);
		}
		return cursorMoved;
	}

	/**
	 * This method was created for positioning to the previous record.
	 *
	 * @return Whether the position was made to the previous record or not.
	 */
	public synchronized boolean positionCursorToPrevious()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		RecordIOManager recMgr=getRecordIOManager();

		boolean cursorMoved = false;

		try{
			if(!hasFileBeenOpened){
	        		openFile();
	    		}

			if(!hasFileBeenOpened)
	            return false;

		    	cursorMoved=recMgr.positionCursorToPrevious();
		}
		catch (AS400Exception ae) {
			handleException(ae);
			throw ae;
		}
		catch (AS400SecurityException se) {
			handleException(se);
			throw se;
		}
		catch (InterruptedException ie) {
			handleException(ie);
			throw ie;
		}
		catch (IOException ioe) {
			handleException(ioe);
			throw ioe;
		}
		catch (Throwable e) {
			handleException(e);
		}
		return cursorMoved;
	}

	/**
	 * java.beans.PropertyChangeListener implementation.
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		// Only a new RecordIOManager is acted on; every other property change is ignored.
		if(event.getPropertyName().equals("recordIOManager")) {
			getRecordIOManager().setDebugLevel(this.debugLevel);
			getRecordIOManager().setThreadUsed(this.threadUsed);
		}
	}

	/**
	 * This method was created for reading all the records in a background thread.
	 */
	public synchronized void readAllRecords()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
	try{
		// The copy is cleared here, and the background thread's displayData call stores the new
		// one.
		setResultSetTableModel( null );

		if(!hasFileBeenOpened){
			openFile();
		}

		if(!hasFileBeenOpened)
			return;

		ListMgrReadAllThread listMgrReadAllThreadForDisp = null;	

	    listMgrReadAllThreadForDisp = new ListManager.ListMgrReadAllThread(this, this);
		// The method returns at once and the rows appear later on the event dispatch thread.
		// displayData needs this manager's lock, so the display can only start after this method
		// has returned.
		listMgrReadAllThreadForDisp.start();
    	}
    	catch(AS400Exception ae){
		handleException(ae);
		throw ae;
    	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
	catch (Throwable e) {
		handleException(e);
	}
	return;
	}

	/**
	 * This method was created for reading all records with the given key fields which are the same key fields.
	 *
     * @param String[] The array of the keys
     *
	 * @return Whether the files were read or not.
	 */
	public synchronized boolean readAllRecordsEqual(String[] myKeyField)
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		setResultSetTableModel( null );
		RecordIOManager recMgr=getRecordIOManager();
		if(recMgr.getFileAccessType()==RecordIOManager.FILEACCESS_SEQUENTIAL)
	    	return false;

		boolean recordsEqualRead=false;

	try{
		if(!hasFileBeenOpened){
			openFile();
		}

		if(!hasFileBeenOpened)
			return false;

		DefaultTableModel dfuTableModel=recMgr.readAllRecordsEqual(myKeyField);

		if(dfuTableModel.getRowCount()>0){
			// No clearAllData is done here, so the rows read are appended to what is shown. The
			// same holds for readNextRecord, the equal reads and readRecord.
			displayData(dfuTableModel);
			recordsEqualRead=true;
		}
		return recordsEqualRead;
    }
	catch (AS400Exception ae) {
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
	catch (Throwable e) {
		handleException(e);
	}
	return recordsEqualRead;
	}

	/**
	 * This method was freated for reading records from the beginning in a group.
	 *
	 * @return Whether the records were read or not.
	 */
	public synchronized boolean readFirstSetOfRecords()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		setResultSetTableModel( null );
		RecordIOManager recMgr=getRecordIOManager();
		boolean recordsRead=false;

	try{
		if(!hasFileBeenOpened){
			openFile();
		}
 
		if(!hasFileBeenOpened)
			return false;

		DefaultTableModel dfuTableModel=recMgr.readFirstSetOfRecords();

		if(dfuTableModel.getRowCount()>0){
			// The display is cleared only when rows came back, so an empty read keeps the rows
			// shown before.
			clearAllData();
	    		displayData(dfuTableModel);
		    	recordsRead=true;
		}
	}
	catch (AS400Exception ae) {
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
	catch (Throwable e) {
		handleException(e);
	}
    	return recordsRead;
	}

	/**
	 * This method was created for reading the next record.
	 *
	 * @return Whether the next record was read or not.
	 */
	public synchronized boolean readNextRecord()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		setResultSetTableModel( null );
		RecordIOManager recMgr=getRecordIOManager();
		boolean recordsNextRead=false;

	try{
		if(!hasFileBeenOpened){
			openFile();
		}

		if(!hasFileBeenOpened)
	    		return false;

		DefaultTableModel dfuTableModel=recMgr.readNextRecord();

		if(dfuTableModel.getRowCount()>0){
        		displayData(dfuTableModel);
			recordsNextRead=true;
		}
		return recordsNextRead;
    	}
	catch (AS400Exception ae) {
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
	catch (Throwable e) {
		handleException(e);
	}
	return recordsNextRead;
	}

	/**
	 * This method was created for reading next record with the given key fields which are the same key fields.
	 *
     * @param String[] The array of the keys
	 *
     * @return Whether the next record equal was read or not.
	 */
	public synchronized boolean readNextRecordEqual(String[] myKeyField)
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		setResultSetTableModel( null );
		RecordIOManager recMgr=getRecordIOManager();
        if(recMgr.getFileAccessType()==RecordIOManager.FILEACCESS_SEQUENTIAL)
            return false;

		boolean recordsNextRead=false;

	try{
		if(!hasFileBeenOpened){
			openFile();
		}

		if(!hasFileBeenOpened)
	    		return false;

		DefaultTableModel dfuTableModel=recMgr.readNextRecordEqual(myKeyField);

		if(dfuTableModel.getRowCount()>0){
        		displayData(dfuTableModel);
			recordsNextRead=true;
		}
		return recordsNextRead;
	    }
	catch (AS400Exception ae) {
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
	catch (Throwable e) {
		handleException(e);
	}
	return recordsNextRead;
	}

	/**
	 * This method was freated for reading next records in the next set of records.
	 *
	 * @return Whether the next records were read or not.
	 */
	public synchronized boolean readNextSetOfRecords()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		setResultSetTableModel( null );
		RecordIOManager recMgr=getRecordIOManager();
		boolean nextSetRead = false;

	try{
		if(!hasFileBeenOpened){
			openFile();
		}

		if(!hasFileBeenOpened)
	    		return false;

		// clear the display before the record is displayed
		clearAllData();

		DefaultTableModel dfuTableModel=recMgr.readNextSetOfRecords();
		if(dfuTableModel.getRowCount()>0){
        		displayData(dfuTableModel);
			nextSetRead=true;
		}
		return nextSetRead;
    }
	catch (AS400Exception ae) {
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
	catch (Throwable e) {
		handleException(e);
	}
    	return nextSetRead;
	}

	/**
	 * This method was created for reading the privious record.
	 *
	 * @return Whether the privious record was read or not.
	 */
	public synchronized boolean readPreviousRecord()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		setResultSetTableModel( null );
		RecordIOManager recMgr=getRecordIOManager();
		boolean priviousRead=false;

	try{
		if(!hasFileBeenOpened){
			openFile();
		}
 
		if(!hasFileBeenOpened)
        		return false;

		DefaultTableModel dfuTableModel=recMgr.readPreviousRecord();

		if(dfuTableModel.getRowCount()>0){
        		displayData(dfuTableModel);
			priviousRead=true;
		}
	}
	catch (AS400Exception ae) {
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
	catch (Throwable e) {
		handleException(e);
	}
	return priviousRead;
	}

	/**
	 * This method was created for reading previous record with the given key fields which are the same key fields.
	 *
     * @param String[] The array of the keys
     *
	 * @return Whether the previous record equal was read or not.
	 */
	public synchronized boolean readPreviousRecordEqual(String[] myKeyField)
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		setResultSetTableModel( null );
		RecordIOManager recMgr=getRecordIOManager();
        if(recMgr.getFileAccessType()==RecordIOManager.FILEACCESS_SEQUENTIAL)
            return false;

		boolean priviousRead=false;

	try{
		if(!hasFileBeenOpened){
			openFile();
		}

		if(!hasFileBeenOpened)
	    		return false;

		DefaultTableModel dfuTableModel=recMgr.readPreviousRecordEqual(myKeyField);

		if(dfuTableModel.getRowCount()>0){
        		displayData(dfuTableModel);
			priviousRead=true;
		}
		return priviousRead;
        }
	catch (AS400Exception ae) {
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
	catch (Throwable e) {
		handleException(e);
	}
	return priviousRead;
	}

	/**
	 * This method was created for reading previous records in the previous set of records.
	 *
	 * @return Whether the previous records were read or not.
	 */
	public synchronized boolean readPreviousSetOfRecords()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		setResultSetTableModel( null );
		RecordIOManager recMgr=getRecordIOManager();
		boolean previousSetRead=false;

	try{
		if(!hasFileBeenOpened){
			openFile();
		}

		if(!hasFileBeenOpened)
	    		return false;

		// clear the display before the record is displayed
		clearAllData();

		DefaultTableModel dfuTableModel=recMgr.readPreviousSetOfRecords();
		if(dfuTableModel.getRowCount()>0){
			displayData(dfuTableModel);
			previousSetRead=true;
		}
		return previousSetRead;
	}
	catch (AS400Exception ae) {
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
	catch (Throwable e) {
		handleException(e);
	}
        return previousSetRead;
	}

	/** 
     * Read the current record.
	 *
	 * @return Whether the record was read or not.
     */
	public synchronized boolean readRecord()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		setResultSetTableModel( null );
		RecordIOManager recMgr=getRecordIOManager();
		boolean recordIsFound = false;

	try{
		if(!hasFileBeenOpened){
			openFile();
		}

		if(!hasFileBeenOpened)
	    		return false;

		DefaultTableModel dfuTableModel=recMgr.readRecord();

		if(dfuTableModel.getRowCount()>0){
        		displayData(dfuTableModel);
			recordIsFound=true;
		}
    	}
	catch (AS400Exception ae) {
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
	catch (Throwable e) {
		handleException(e);
	}
	return recordIsFound;
	}

	/** 
     * Read a record using the specified key values.
	 *
     * @return Whether the record for the keys was read or not
     */
	public synchronized boolean readRecord(String[] myKeyFieldValue)
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		setResultSetTableModel( null );
		RecordIOManager recMgr=getRecordIOManager();
	        if(recMgr.getFileAccessType()==RecordIOManager.FILEACCESS_SEQUENTIAL)
  	         	return false;

		boolean recordIsFound = false;

	try{
		if(!hasFileBeenOpened){
			openFile();
		}

		if(!hasFileBeenOpened)
	    		return false;

		DefaultTableModel dfuTableModel=recMgr.readRecord(myKeyFieldValue);
		if(dfuTableModel.getRowCount()>0){
        		displayData(dfuTableModel);
			recordIsFound=true;
		}
	}
	catch (AS400Exception ae) {
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
	catch (Throwable e) {
		handleException(e);
	}
    	return recordIsFound;
	}

	/** 
     * Read a record using the specified key values and record number.
     *
     * @param myKeyFieldValue  The array of keys' values
     * @param myRecNum The record number
     *
     * @return Whether the record of the record number was read or not
     */
	public synchronized boolean readRecord(String[] myKeyFieldValue, int myRecNum)
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		setResultSetTableModel( null );
		RecordIOManager recMgr=getRecordIOManager();
	        if(recMgr.getFileAccessType()==RecordIOManager.FILEACCESS_SEQUENTIAL)
	            return false;

		boolean recordIsFound=false;

	try{
		if(!hasFileBeenOpened){
	        openFile();
	        }

		if(!hasFileBeenOpened)
	            return false;

		DefaultTableModel dfuTableModel=recMgr.readRecord(myRecNum);
		if(dfuTableModel.getRowCount()>0){
	        displayData(dfuTableModel);
			recordIsFound=true;
		}
	}
	catch (AS400Exception ae) {
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
	catch (Throwable e) {
		handleException(e);
	}
    	return recordIsFound;
    }

	/** 
     * Read a record using the specified record number.
	 *
     * @return Whether the record for the record number was read or not
     */
	public synchronized boolean readRecord(int myRecNum)
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		setResultSetTableModel( null );
		RecordIOManager recMgr=getRecordIOManager();

		boolean recordIsFound=false;

	try{
		if(!hasFileBeenOpened){
			openFile();
		}

		if(!hasFileBeenOpened)
			return false;

		DefaultTableModel dfuTableModel=recMgr.readRecord(myRecNum);
		if(dfuTableModel.getRowCount()>0){
			displayData(dfuTableModel);
			recordIsFound=true;
		}
	}
	catch (AS400Exception ae) {
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
	catch (Throwable e) {
		handleException(e);
	}
    return recordIsFound;
	}

	/**
	 * Removes a pair of component bean name and data field name.
	 *	@param	String	componentBeanName	The bean name in the GUI that this data is for.
	 *	@param	String	dataFieldName	The data field name that this data comes from.
	 *	@return	boolean	true if data field mapping was removed or not found, false if a name is empty or an exception occurs.
	 */
	public boolean removeFieldMapping(String componentBeanName, String dataFieldName)
	{
		if (componentBeanName == null || componentBeanName.equals(""))
			return false;

		if (dataFieldName == null || dataFieldName.equals(""))
			return false;

		try	{
			int nCount=getFieldMappings().getAllFieldMappings().size();
			for (int i = 0; i < nCount; i++)	{
				AFieldMapping fieldMap = (AFieldMapping) getFieldMappings().getAllFieldMappings().elementAt(i);
				// Only the first pair that matches is removed.
				if ((fieldMap.getComponentBeanName().equals(componentBeanName)) &&
					(fieldMap.getDataFieldName().equals(dataFieldName.toUpperCase()))) {
					getFieldMappings().getAllFieldMappings().removeElement (fieldMap);
					fieldMappingChanged = true;
			  		return true;
				}
				
			}
			//If it is not found in the vector, it still return true, because that it is just like we removed it.
			return true; 
		}
		catch (Throwable e)
		{	handleException(e);
			return false;
		}
	}

	/**
	 * Removes a PropertyChangeListener
	 * @param listener PropertyChangeListener
	 */
	public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
		getPropertyChange().removePropertyChangeListener(listener);
	}

	/** 
     * Rollback.
     */
    public synchronized void rollback()
        throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
	    RecordIOManager recMgr=getRecordIOManager();

	try{
		recMgr.rollback();
		return;
	}
	catch (AS400Exception ae) {
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
	catch (Throwable e) {
		handleException(e);
	}
	return;
	}

	/** 
	 * Set the sort order.
	 *
	 * @param boolean Whether the ascending order or not
	 */
	public synchronized void setAscendingOrder(boolean ascendingOrderFlag){
		getRecordIOManager().setAscendingOrder(ascendingOrderFlag);
	}

	/**
	 * Sets the autoChangeDataAttributes property (boolean) value.
	 * @param autoChangeDataAttributes The new value for the property.
	 * @see #getAutoChangeDataAttributes
	 */
	public void setAutoChangeDataAttributes(boolean autoChangeDataAttributes){
		this.autoChangeDataAttributes=autoChangeDataAttributes;
	}

	/**
	 * Sets the comboBoxModels property (java.util.Vector) value.
	 * @param comboBoxModels The new value for the property.
	 */
	private void setComboBoxModels(Vector comboBoxModels){
		Vector oldValue = this.comboBoxModels;
		this.comboBoxModels = comboBoxModels;
		firePropertyChange ("comboBoxModels", oldValue, comboBoxModels);
	}

	/**
	 * Sets the currentTableRowData property (Object[]) value.
	 * @param currentTableRowData The new value for the property.
	 */
	private void setCurrentTableRowData(Object[] currentTableRowData){
		Object[] oldValue = this.currentTableRowData;
		this.currentTableRowData = currentTableRowData;
		firePropertyChange ("currentTableRowData", oldValue, currentTableRowData);
	}

	/**
	 * Sets the debugLevel property (int) value.
	 * @param debugLevel The new value for the property.
	 * @see #getDebugLevel
	 */
	public void setDebugLevel(int debugLevel)
	{
		this.debugLevel = debugLevel;
		getRecordIOManager().setDebugLevel(this.debugLevel);
	}

	/**
	 * Sets the dfuComponentVector of this ListManager.
	 */
	private void setDfuComponentVector(Vector dfuComponentVector){
		Vector oldValue = this.dfuComponentVector;
		this.dfuComponentVector = dfuComponentVector;
		firePropertyChange ("dfuComponentVector", oldValue, dfuComponentVector);
	}

	/**
	 * Sets the displayContainer property (java.awt.Container) value.
	 *
	 * Stores the display Container in the property.
	 * checks the contents of the container and prepares for databinding.
	 *
	 * @param displayContainer The new value for the property.
	 * @see #getDisplayContainer
	 */
	public void setDisplayContainer(java.awt.Container displayContainer){
		java.awt.Container oldValue = this.displayContainer;
		this.displayContainer = displayContainer;
		firePropertyChange ("displayContainer", oldValue, displayContainer);

		try{
			createTableModel=false;

			// findParts appends to the existing component vector, and the models are built only
			// after every component has been found.
			findParts(displayContainer);

			if(createTableModel)
				createTableModel();

			if(createListModel)
				createListModel();

			if(createComboBoxModel)
				createComboBoxModel();
		}
		catch(Throwable e){
			handleException(e);
		}
		return;
	}

	/**
	 * Sets the fieldMappings property (com.ibm.etools.iseries.ui.FieldMappings) value.
	 * @param fieldMappings The new value for the property.
	 * @see #getFieldMappings
	 */
	private void setFieldMappings(FieldMappings fieldMappings) {
		FieldMappings oldValue = this.fieldMappings;
		this.fieldMappings = fieldMappings;
		if (oldValue != fieldMappings) {
			fieldMappingChanged = true;
		}
	}

	/**
	 * Sets the listModels property (java.util.Vector) value.
	 * @param listModels The new value for the property.
	 */
	private void setListModels(Vector listModels){
		Vector oldValue = this.listModels;
		this.listModels = listModels;
		firePropertyChange ("listModels", oldValue, listModels);
	}

	/**
	 * Sets the originalTableHasNoColumns property (boolean) value.
	 * @param originalTableHasNoColumns The new value for the property.
	 */
	private void setOriginalTableHasNoColumns(boolean originalTableHasNoColumns){
		// No property change is fired.
		this.originalTableHasNoColumns = originalTableHasNoColumns;
	}

	/**
	 * Sets the primaryDatabase property (boolean) value.
	 * @param primaryDatabase The new value for the property.
	 */
	private void setPrimaryDatabase(boolean primaryDatabase){
		// No property change is fired.
		this.primaryDatabase = primaryDatabase;
	}

	/**
	 * Sets the recNumVector property (java.util.Vector) value.
	 * @param recNumVector The new value for the property.
	 */
	private void setRecNumVector(Vector recNumVector){
		// No property change is fired.
		this.recNumVector = recNumVector;
	}

	/**
	 * Sets the RecordIOManager property (com.ibm.etools.iseries.ui.RecordIOManager) value.
	 * @param recordIOManager The new value for the property.
	 * @see #getRecordIOManager
	 */
	public void setRecordIOManager(RecordIOManager recordIOManager)
	{
		RecordIOManager oldValue = this.recordIOManager;
		this.recordIOManager = recordIOManager;
		firePropertyChange ("recordIOManager", oldValue, recordIOManager);
	}
	
	/**
	 * Sets the last data passed to displayData data.
	 *	@param	javax.swing.table.DefaultTableModel	Data passed to displayData()
	 */
	protected void setResultSetTableModel(javax.swing.table.DefaultTableModel tableModel) {

		if(tableModel==null) {
			this.resultSetTableModel = null;
			return;
		}
		// copy the data and the column names into a new model
		java.util.Vector dv = (java.util.Vector)(tableModel.getDataVector().clone());
		java.util.Vector cv = new java.util.Vector();
		int ccount = tableModel.getColumnCount();
		for(int c=0; c < ccount; ++c)
			cv.addElement(tableModel.getColumnName(c));

		this.resultSetTableModel = new javax.swing.table.DefaultTableModel(dv,cv);
	}

	/**
	 * Sets the system that this class' RecordIOManager is connected to.
	 * @param system The new value for the system property.
	 * @see #getSystem
	 */
	public void setSystem(com.ibm.as400.access.AS400 system){
		this.system= system;
		getRecordIOManager().setSystem(this.system);
	}

	/**
	 * Sets the tableModels property (java.util.Vector) value.
	 * @param tableModels The new value for the property.
	 */
	private void setTableModels(Vector tableModels){
		Vector oldValue = this.tableModels;
		this.tableModels = tableModels;
		firePropertyChange ("tableModels", oldValue, tableModels);
	}

	/**
	 * Sets the threadUsed property (boolean) value and passes it to the RecordIOManager.
	 *
	 * @param threadUsed The new value for the property.
	 */
	public void setThreadUsed(boolean threadUsed){
		this.threadUsed=threadUsed;
		getRecordIOManager().setThreadUsed(this.threadUsed);
	}

	/**
	 * This method was created for starting Simple Journaling.
	 *
	 * @return Whether the starting journal physical file was done or not.
	 */
	public synchronized boolean startJournalPhysicalFile()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException,
			ErrorCompletingRequestException, ExtendedIllegalStateException
	{

	boolean journaledStarted=false;

	try{
		RecordIOManager recMgr=getRecordIOManager();
		journaledStarted=recMgr.startJournalPhysicalFile();
	}
	catch (AS400Exception ae) {
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
	catch (ErrorCompletingRequestException ecr) {
		handleException(ecr);
		throw ecr;
	}
	catch (ExtendedIllegalStateException se2) {
		handleException(se2);
		throw se2;
	}
	catch (Throwable e) {
		handleException(e);
	}
	return journaledStarted;
	}

	/**
	 * This method was created for updateing the first selected record.
	 *
	 * @return Whether the first record was selected and updated or not.
	 */
	public synchronized boolean updateFirstSelectedRecord()
		throws RecordNotFoundException, AS400Exception, AS400SecurityException, InterruptedException, IOException,
		InvalidFieldDataException
	{
		boolean updateSucceeded=false;

	try{
		tempTableModel=null;
		int[] selectedRows=null;
		updateSucceeded=true;

		for(int i=0;i<dfuComponentVector.size();i++){
			tempDfuComp=(DFUComponent)dfuComponentVector.elementAt(i);

			Object myComponent = tempDfuComp.component;
			if(myComponent instanceof javax.swing.JTable){
				selectedRows=((javax.swing.JTable)myComponent).getSelectedRows();
				// Only the first selected row is updated. With nothing selected, index 0 of an
				// empty array throws, and the catch below returns false.
				updateSucceeded&=updateRecord(selectedRows[0]);
				tempRecNumData=(RecNumData) recNumVector.elementAt(selectedRows[0]);
				// Clearing the flag keeps the selection listener from writing the same row a
				// second time.
				tempRecNumData.changed=false;
			}
			else if(myComponent instanceof javax.swing.JList){
				selectedRows=((javax.swing.JList)myComponent).getSelectedIndices();

				updateSucceeded&=updateRecord(selectedRows[0]);
				tempRecNumData=(RecNumData) recNumVector.elementAt(selectedRows[0]);
				tempRecNumData.changed=false;
			}
			else if(myComponent instanceof javax.swing.JComboBox){
				int nIndex=((javax.swing.JComboBox)myComponent).getSelectedIndex();
				selectedRows=new int[1];
				selectedRows[0]=nIndex;

				updateSucceeded&=updateRecord(selectedRows[0]);
				tempRecNumData=(RecNumData) recNumVector.elementAt(selectedRows[0]);
				tempRecNumData.changed=false;
			}
		}

		return updateSucceeded;
	}
	catch (AS400Exception ae) {
		handleException(ae);
		throw ae;
	}
	catch (AS400SecurityException se) {
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie) {
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe) {
		handleException(ioe);
		throw ioe;
	}
    	catch (RecordNotFoundException rnfe) {
		handleException(rnfe);
		throw rnfe;
    	}
	catch (InvalidFieldDataException ife) {
		handleException(ife);
		throw ife;
	}
	catch (Throwable e){
		handleException(e);
		updateSucceeded=false; // e.g. no row selected
	}
	return updateSucceeded;
	}

	/**
	 * This method was created for updateing a record.
	 *
	 * @param int The index of the selected row
	 * @return Whether the record was selected and updated or not.
	 */
	public synchronized boolean updateRecord(int index)
		throws RecordNotFoundException, AS400Exception, AS400SecurityException, InterruptedException, IOException,
		InvalidFieldDataException
	{
	boolean updateSucceeded=false;

	try{
		if(!hasFileBeenOpened){
			openFile();
		}

		if(!hasFileBeenOpened)
			return false;

		Vector fieldDataVector=createFieldDataVector(index);
		int[] recNums=giveCurrentRecNums(index);

		if(recNums==null)
		   return false;

		// a new row has no record number yet and is added instead
		if(recNums[0]==-1){
			updateSucceeded=addRecord(index);
			return updateSucceeded;
		}
		else{
			updateSucceeded=getRecordIOManager().updateRecord(recNums,fieldDataVector);
			return updateSucceeded;
		}
    	}
	catch (AS400Exception ae){
		handleException(ae);
		throw ae;
	}
    	catch (AS400SecurityException se){
		handleException(se);
		throw se;
	}
	catch (InterruptedException ie){
		handleException(ie);
		throw ie;
	}
	catch (IOException ioe){
		handleException(ioe);
		throw ioe;
	}
    	catch (RecordNotFoundException rnfe){
		handleException(rnfe);
		throw rnfe;
	}
	catch (InvalidFieldDataException ife){
		handleException(ife);
		throw ife;
	}
	catch (Throwable e){
		handleException(e);
    	}
	return updateSucceeded;
	}

    /////////////////////////////////////////////////////////////////////////////////
    //Inner classes: ModelData, RecNumData.    
	/**
	 * Model data.
	 *
	 * A model and a component has to store in order to keep the values of the selection in the list.
	 *
	 */
	class ModelData {
		/**
		 * Selection indexes of -1 mean there are no previously selected rows to write back.
		 */
		public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

	    /** Stores model */
	    private Object model=null;

	    /** Stores component */
	    private Object component=null;

	    /** Stores the first selection index */
	    private int firstSelectionIndex=-1;

	    /** Stores the last selection index */
	    private int lastSelectionIndex=-1;

		/**
		 * ModelData constructor.
		 */
		public ModelData(Object model) {
		    super();
		    this.model=model;
		    }
	}


	/**
	 * RecNumData DFC Bean.
	 *
	 * A record number and changed data store.
	 *
	 */
	class RecNumData {
		/**
		 * recNums holds one Integer per file, the primary's first, with -1 for a file the row has
		 * not been added to. changed is set by table edits and by inserted rows.
		 */
		public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

	    /** Stores record number */
	    private java.util.Vector recNums=new java.util.Vector();

	    /** Stores changed flog */
	    private boolean changed=false;
	}

////////////////////////////////////////////////////////////////////////////
}
