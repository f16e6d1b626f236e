package com.ibm.etools.iseries.ui;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin2;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400ByteArray;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400File;
import com.ibm.as400.access.AS400FileRecordDescription;
import com.ibm.as400.access.AS400Float4;
import com.ibm.as400.access.AS400Float8;
import com.ibm.as400.access.AS400PackedDecimal;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.AS400UnsignedBin2;
import com.ibm.as400.access.AS400UnsignedBin4;
import com.ibm.as400.access.AS400ZonedDecimal;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.DateFieldDescription;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.ExtendedIllegalStateException;
import com.ibm.as400.access.FieldDescription;
import com.ibm.as400.access.IllegalPathNameException;
import com.ibm.as400.access.KeyedFile;
import com.ibm.as400.access.Record;
import com.ibm.as400.access.RecordFormat;
import com.ibm.as400.access.SequentialFile;
import com.ibm.as400.access.TimeFieldDescription;
import com.ibm.as400.access.TimestampFieldDescription;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**<I>RecordIOManager</I> is a JavaBean that can be used to read, create,
   update, and delete records from a physical file.  One instance of the
   <I>RecordIOManager</I> bean is used for each file.
     <p><B>Usage Notes:</B>
     <P>1) Call the <I>disconnect()</I> method to disconnect from the server.
     <p>2) The system property, or the properties 'server', 'userid'
     and 'password' need to be set before you can use the bean.
     <p>3) Records that are read are added as rows to a <B>DefaultTableModel</B>
     whose column names have the form 'library.file.field'.  The column
     'library.file._recordNumber' holds the record number.
     <p>4) Other files can be joined to this file with joinDataBase().  Closing
     this file also closes the joined files.
 */

public class RecordIOManager implements PropertyChangeListener, VetoableChangeListener,
                Serializable, Cloneable {

public static final String Copyright = "(C) Copyright Sample Software Group 2002, 2003.  All Rights Reserved.";

/** File is opened as keyed
 */
public static final int FILEACCESS_KEYED=0;
/** File is opened as sequential
 */
public static final int FILEACCESS_SEQUENTIAL=1;
/** Search type: key must match exactly
 */
public static final int SEARCHTYPE_KEY_EQ=0;
/** Search type: key greater than the given key
 */
public static final int SEARCHTYPE_KEY_GT=1;
/** Search type: key greater than or equal to the given key
 */
public static final int SEARCHTYPE_KEY_GE=2;
/** Search type: key less than the given key
 */
public static final int SEARCHTYPE_KEY_LT=3;
/** Search type: key less than or equal to the given key
 */
public static final int SEARCHTYPE_KEY_LE=4;

/** Open a file with read/write privileges
 */
public static final int OPENTYPE_READ_WRITE    = 1;
/** Open a file with read only privileges
 */
public static final int OPENTYPE_READ_ONLY     = 0;
/** Commit lock level all
 */
public static final int COMMITLOCKLEVEL_ALL    = 0;
/** Commit lock level change
 */
public static final int COMMITLOCKLEVEL_CHANGE = 1;
/** Commit lock level cursor stability
 */
public static final int COMMITLOCKLEVEL_CURSOR_STABILITY = 2;
/** No commitment control
 */
public static final int COMMITLOCKLEVEL_NONE   = 3;
/** Read lock exclusive
 */
public static final int LOCK_READ_EXCLUSIVE    = 4;
/** Read lock allow shared read
 */
public static final int LOCK_READ_ALLOW_SHARED_READ = 1;
/** Read lock allow shared write
 */
public static final int LOCK_READ_ALLOW_SHARED_WRITE = 0;
/** Write lock exclusive
 */
public static final int LOCK_WRITE_EXCLUSIVE = 5;
/** Write lock allow shared read
 */
public static final int LOCK_WRITE_ALLOW_SHARED_READ = 3;
/** Write lock allow shared write
 */
public static final int LOCK_WRITE_ALLOW_SHARED_WRITE = 2;

/** The default name for the object that is used to save data for RecordIOMgr
 */

public static final String methodName = "serializedData";

private static final int NO_READ_NEXT  = 0;
private static final int READ_NEXT     = 1;
private static final int READ_NEXT_EQUAL = 2;
private static final int blockingFactor = 1;  // Always

private String server = "";
private String userid = "";
private String password = "";
private int fileAccessType = FILEACCESS_KEYED;
private int commitLockLevel = COMMITLOCKLEVEL_NONE;
private int openType = OPENTYPE_READ_WRITE;
private int packetSize = 5;  // minimum 1

private String datafileName = null;
private String fileName = "";
private String library = "";
private String journal = "";
private String journalLibrary = "";

private ArrayList selectedColumnNames = null;
// if true, read file in ascending order.
private boolean ascendingOrder = true;

/**
 * False for databases joined to another one. Only the primary clears the shared table and counts
 * sets.
 */
private boolean primaryDatabase = true;

private int debugLevel = 1;

private ArrayList recFormatStringList = null;

private ArrayList availableColumnStringList = null;

private String recordFormatName = "";
private Condition checkConditions = null;
private String checkConditionClassName = "";
private String checkConditionPackageName = "";

private DefaultTableModel resultSetTableModel = null;

private String   recIOMgrClassName = "";
private String   recIOMgrPackageName = "";

private AS400 system = null;
// record format for file
private RecordFormat currentRecFormat = null;

private AS400File as400File = null;
/**
 * Created only for keyed access; sf then refers to it. For sequential access sf is as400File
 * itself.
 */
private SequentialFile seqFile = null;
private SequentialFile sf = null;  // used for access by record number
private AS400FileRecordDescription recordDescription = null;
private RecordFormat recordFormat = null;
private boolean  joined = false;
/**
 * One JointDatabase entry per joined file. The first entry also receives adds, deletes and
 * updates.
 */
private Vector   hooks = null;
private boolean  hooksNotDone = true;
private Record currentRecord = null;

private FieldDescription[] fd = null;
private FieldDescription[] kfd = null;
private int nFields = 0;
private int nKeyFields = 0;
/**
 * Rows of the set now in the table. Kept by the primary database only, and used by
 * readPreviousSetOfRecords to step back.
 */
private int nNextSetRecords = 0;
private boolean recordFound = false;
private boolean hasFileBeenOpened = false;
private boolean resetResultSetTableModel = false;
/**
 * volatile, so that cancelReadAllRecords from another thread is seen by the running read loop.
 */
private volatile boolean readingAll = false;
private boolean conditionChanged = false;

private Vector dfuComponentVector = null;

private ArrayList conditionList = null;

private boolean journalStarted = false;
private boolean condClassNameChanged = false;
private boolean threadUsed = true;
  
  /** Property change support used to notify interested parties that a
   * property has changed.
   */
  protected transient PropertyChangeSupport propertyChange;
  /** Property change support used to notify interested parties that a
   * property change is pending.
   */
  protected transient VetoableChangeSupport vetoPropertyChange;

  private ResourceBundle resource = null;

  private DFUComponent tempDfuComp = null;
  private DatabaseField tempDBField = null;
  private FieldData tempFieldData = null;

  private ArrayList tempSelectedColumnNames = null;
  private boolean recordFormatNameChanged = false;
  private boolean selColNamesChanged = false;
  /**
   * True once setSystem was called. The given system object then keeps its own thread setting.
   */
  private boolean useSystemThreadUsed = false;
/**
 Constructs a <B>RecordIOManager</B> object.
 */
  public RecordIOManager() {
   super();
   initialize();
  }
/**
   Constructs a <B>RecordIOManager</B> object whose properties are restored from
   the serialized data of the given class.
   @param extendedName The package qualified name of the class that holds the serialized data.
*/  
public RecordIOManager(String extendedName) {
   super();
   
   initialize();
   
   // extendedName must contain a dot: 'pkg.MyConfig' gives class MyConfig and package pkg. Without
   // a dot, substring(0, -1) throws before anything is restored.
   int packageBreak = extendedName.lastIndexOf(".");
   
   setRecIOMgrClassName(extendedName.substring(packageBreak + 1));  
   setRecIOMgrPackageName(extendedName.substring(0,packageBreak));
   
   // A failed restore is only reported, and the object keeps its defaults. Every value goes
   // through its setter, so the usual validation applies.
   try {
       RecordIOManager tempRecIOMgr = (RecordIOManager)restoreInfoBlock(methodName);
       setServer(tempRecIOMgr.getServer());
       setUserid(tempRecIOMgr.getUserid());
       setPassword(tempRecIOMgr.getPassword());
       setFileName(tempRecIOMgr.getFileName());
       setLibrary(tempRecIOMgr.getLibrary());
       setFileAccessType(tempRecIOMgr.getFileAccessType());
       setOpenType(tempRecIOMgr.getOpenType());
       setPacketSize(tempRecIOMgr.getPacketSize());
       setCommitLockLevel(tempRecIOMgr.getCommitLockLevel());
       setJournal(tempRecIOMgr.getJournal());
       setJournalLibrary(tempRecIOMgr.getJournalLibrary());
       setRecFormatStringList(tempRecIOMgr.getRecFormatStringList());
       setRecordFormatName(tempRecIOMgr.getRecordFormatName());
       setSelectedColumnNames(tempRecIOMgr.getSelectedColumnNames());
       setAvailableColumnStringList(tempRecIOMgr.getAvailableColumnStringList());
       setCheckConditionPackageName(tempRecIOMgr.getCheckConditionPackageName());
       setCheckConditionClassName(tempRecIOMgr.getCheckConditionClassName());
       setConditionList(tempRecIOMgr.getConditionList());
       setAscendingOrder(tempRecIOMgr.getAscendingOrder());
   } 
   catch(Throwable e) {
       handleException(e);
   }

}  

/**
 Constructs a <B>RecordIOManager</B> object.
  @param fileName The name of the file you want to process.
  @param library The library that the file lives in.
 */
  public RecordIOManager(String fileName, String library) throws PropertyVetoException {
   super();
   initialize();
   setFileName(fileName);
   setLibrary(library);
}
/**
 Constructs a <B>RecordIOManager</B> object.
 @param server The AS/400 or iSeries server to which you want to connect.
 @param userid The user id to connect with.
 @param password The password to use.
 @param fileName The name of the file you want to process
 @param library The library that the file lives in.
 */
  // If password = "", the system object is created without a password.
  public RecordIOManager(String server, String userid, String password, 
                         String fileName, String library) throws PropertyVetoException {
   super();
   initialize();
   setServer(server);
   setUserid(userid);
   setPassword(password);
   setFileName(fileName);
   setLibrary(library);
}
/**
 Constructs a <B>RecordIOManager</B> object.
 @param server The AS/400 or iSeries server to which you want to connect.
 @param userid The user id to connect with.
 @param password The password to use.
 @param fileName The name of the file you want to process
 @param library The library that the file lives in.
 @param fileAccessType the file access type to use (FILEACCESS_KEYED or FILEACCESS_SEQUENTIAL)
 @param openType The type of file open.  Valid values are:<BR>
  OPENTYPE_READ_WRITE<BR>
  OPENTYPE_READ_ONLY<BR>
  The default is OPENTYPE_READ_WRITE.
 @param packetSize The packet size  to use.  Must be greater than 0.  Default is 5 records 
 @param commitLockLevel The commit lock level to use for the file.  A commit lock level
    of COMMITLOCKLEVEL_NONE will result in no commitment control.
    Valid values are:
	 <ul>
	 <li> COMMITLOCKLEVEL_NONE
         <li> COMMITLOCKLEVEL_CHANGE
         <li> COMMITLOCKLEVEL_CURSOR_STABILITY
         <li> COMMITLOCKLEVEL_ALL
	 </ul>
 @param journal The name of the journal.
 @param journalLibrary The name of the library the journal is located in.
 */
  public RecordIOManager(String server, String userid, String password, 
                         String fileName, String library, int fileAccessType,
                         int openType, int packetSize, int commitLockLevel, 
                         String journal, String journalLibrary) throws PropertyVetoException  {
   super();
   initialize();
   setServer(server);
   setUserid(userid);
   setPassword(password);
   setFileName(fileName);
   setLibrary(library);
   setFileAccessType(fileAccessType);
   setOpenType(openType);
   setPacketSize(packetSize);
   setCommitLockLevel(commitLockLevel);
   setJournal(journal);
   setJournalLibrary(journalLibrary);
}
/**
 Constructs a <B>RecordIOManager</B> object.
 @param server The AS/400 or iSeries server to which you want to connect.
 @param userid The user id to connect with.
 @param password The password to use.
 @param fileName The name of the file you want to process
 @param library The library that the file lives in.
 @param fileAccessType the file access type(FILEACCESS_KEYED or FILEACCESS_SEQUENTIAL)
 @param openType The type of file open.  Valid values are:<BR>
  OPENTYPE_READ_WRITE<BR>
  OPENTYPE_READ_ONLY<BR>
  The default is OPENTYPE_READ_WRITE.
 @param packetSize The packet size  to use.  Must be greater than 0.  Default is 5, which 
              returns up to 5 records for a single set read.
 @param commitLockLevel The commit lock level to use for the file.  A commit lock level
    of COMMITLOCKLEVEL_NONE will result in no commitment control.
    Valid values are:
	 <ul>
	 <li> COMMITLOCKLEVEL_NONE
         <li> COMMITLOCKLEVEL_CHANGE
         <li> COMMITLOCKLEVEL_CURSOR_STABILITY
         <li> COMMITLOCKLEVEL_ALL
	 </ul>
 @param journal The name of the journal.
 @param journalLibrary The name of the library the journal is located in.
 @param recordFormatName The name of the record format to use.  If no record format
  has this name, the first record format is used.
 @param selectedColumnNames The names of the fields to read.
 */
  public RecordIOManager(String  server, String  userid, String  password, 
                         String  fileName, String  library, int fileAccessType,
                         int openType, int packetSize, int commitLockLevel, 
                         String  journal, String  journalLibrary, String  recordFormatName 
                         , ArrayList selectedColumnNames) throws PropertyVetoException  {
   super();
   initialize();
   setServer(server);
   setUserid(userid);
   setPassword(password);
   setFileName(fileName);
   setLibrary(library);
   setFileAccessType(fileAccessType);
   setOpenType(openType);
   setPacketSize(packetSize);
   setCommitLockLevel(commitLockLevel);
   setJournal(journal);
   setJournalLibrary(journalLibrary);
   setRecordFormatName(recordFormatName);
   setSelectedColumnNames(selectedColumnNames);
  }

/**
 Constructs a <B>RecordIOManager</B> object.
 @param server The AS/400 or iSeries server to which you want to connect.
 @param userid The user id to connect with.
 @param password The password to use.
 @param fileName The name of the file you want to process
 @param library The library that the file lives in.
 @param fileAccessType the file access type(FILEACCESS_KEYED or FILEACCESS_SEQUENTIAL)
 @param openType The type of file open.  Valid values are:<BR>
  OPENTYPE_READ_WRITE<BR>
  OPENTYPE_READ_ONLY<BR>
  The default is OPENTYPE_READ_WRITE.
 @param packetSize The packet size  to use.  Must be greater than 0.  Default is 5, which 
              returns up to 5 records for a single set read.
 @param commitLockLevel The commit lock level to use for the file.  A commit lock level
    of COMMITLOCKLEVEL_NONE will result in no commitment control.
    Valid values are:
	 <ul>
	 <li> COMMITLOCKLEVEL_NONE
         <li> COMMITLOCKLEVEL_CHANGE
         <li> COMMITLOCKLEVEL_CURSOR_STABILITY
         <li> COMMITLOCKLEVEL_ALL
	 </ul>
 @param journal The name of the journal.
 @param journalLibrary The name of the library the journal is located in.
 @param recordFormatName The name of the record format to use.  If no record format
  has this name, the first record format is used.
 @param selectedColumnNames The names of the fields to read.
 @param checkConditionPackageName package name defines condition.
 @param checkConditionClassName class name defines condition.
 */
  public RecordIOManager(String  server, String  userid, String  password, 
                         String  fileName, String library, int fileAccessType,
                         int openType, int packetSize, int commitLockLevel, 
                         String  journal, String  journalLibrary, String  recordFormatName 
                         , ArrayList selectedColumnNames, String checkConditionPackageName, 
                         String checkConditionClassName) throws PropertyVetoException  {
   super();
   // make this call first
   initialize();
   setServer(server);
   setUserid(userid);
   setPassword(password);
   setFileName(fileName);
   setLibrary(library);
   setFileAccessType(fileAccessType);
   setOpenType(openType);

   setPacketSize(packetSize);
   setCommitLockLevel(commitLockLevel);
   setJournal(journal);
   setJournalLibrary(journalLibrary);

   setRecordFormatName(recordFormatName);
   setSelectedColumnNames(selectedColumnNames);
   setCheckConditionPackageName(checkConditionPackageName);
   setCheckConditionClassName(checkConditionClassName);
  }

  /**
   * Fills one row of the table that the primary and the joined databases share. A joined database
   * runs first, inside readFromJointDatabase, and adds a new row holding its own record number.
   * The primary then finds its own '_recordNumber' cell empty in that last row and fills the same
   * row. Example: the joined file adds a row with "7" in its record number column, then the
   * primary writes "12" into its own column of that row.
   */
  private void addDataToResultSetTableModel(Record currentRecord)
  {
   try {
       // With no selected columns nothing is written. openFile selects all fields when none are
       // chosen.
       if(selectedColumnNames.size() <=0) return;
       String aString2 = "";
       int aRow = 0;
       if(resultSetTableModel.getRowCount() > 0) {
       for(int i=0; i<resultSetTableModel.getColumnCount(); i++) {
          aString2 = resultSetTableModel.getColumnName(i);
          if(aString2.equals(library+"."+fileName+"._recordNumber")) {
             // An empty record number cell in the last row means another database of the same join
             // started this row.
             if(resultSetTableModel.getValueAt(resultSetTableModel.getRowCount()-1,i) == null) {
                // the last row has no record number yet, so fill it
                aRow = resultSetTableModel.getRowCount()-1;
                resultSetTableModel.setValueAt(new String(""+currentRecord.getRecordNumber()), aRow, i);
                break;
             }
             else {
                // This database already has a value in the last row, so its record opens a new
                // row.
                Object[] aRowData = new Object[resultSetTableModel.getColumnCount()]; // empty row
                aRowData[i] = new String(""+currentRecord.getRecordNumber());
                resultSetTableModel.addRow(aRowData);
                aRow = resultSetTableModel.getRowCount()-1;
                break;
             }
          }
       }
       }
       else {
          Object[] aRowData = new Object[resultSetTableModel.getColumnCount()]; // empty row
          for(int i=0; i<resultSetTableModel.getColumnCount(); i++) {
             aString2 = resultSetTableModel.getColumnName(i);
             if(aString2.equals(library+"."+fileName+"._recordNumber")) {
                aRowData[i] = new String(""+currentRecord.getRecordNumber());
                resultSetTableModel.addRow(aRowData);
                aRow = resultSetTableModel.getRowCount()-1;
                break;
             }
          }
       }
       //
       // only set one row of data
       //
       for(int i=0; i<selectedColumnNames.size(); i++) {
          for(int j=0; j<resultSetTableModel.getColumnCount(); j++) {
            aString2 = resultSetTableModel.getColumnName(j);
            // Only columns of this library and file are set. Columns of joined files in the same
            // model are left as they are.
            if(aString2.equals(library+"."+fileName+"."+(String)selectedColumnNames.get(i))) {
                resultSetTableModel.setValueAt(currentRecord.getField((String)selectedColumnNames.get(i)), aRow, j);
                break;
            }
          }
       } // end of for
   }
   catch(Throwable e) {
        handleException(e);
   }
  }
  
/**
  Adds a <I>PropertyChangeListener</I>.
  @param listener The <I>PropertyChangeListener</I>.
  */
  public synchronized void addPropertyChangeListener (PropertyChangeListener listener)
  {
    getPropertyChange ().addPropertyChangeListener (listener);
  }

  protected synchronized boolean addRecord(Vector values)
                         throws AS400Exception,
                                AS400SecurityException,
                                InterruptedException,
                                IOException, 
                                InvalidFieldDataException
  {
   // Writes a new record built from the FieldData entries, then passes the same values to the
   // first joined database. If the joined add does not succeed, the record written here is deleted
   // again. Every path leaves setReadNoUpdate(true), the mode the read methods use.
   if(values == null) return false;
   
   boolean anAddedRecord = false;
   boolean  recStartWrite = false;
   int aNumber = -1;
   Record tempRecord = null;

   try {
       if(!hasFileBeenOpened) {
          openFile();
          if(!hasFileBeenOpened) {
             return false;
          }
       }
       resetNNextSetRecords();
       try {
       tempRecord = as400File.getRecordFormat().getNewRecord();
       aNumber = tempRecord.getRecordNumber();
       tempRecord = setRecordValues(tempRecord, values);
       as400File.write(tempRecord);
       recStartWrite = true; // only a written record is removed again
       // read back the written record to get its record number
       as400File.setReadNoUpdate(true);
       tempRecord = sf.readLast();
       aNumber = tempRecord.getRecordNumber();
       anAddedRecord = true;
       }
       catch(Throwable t) {
         handleException(t);
         if(recStartWrite && !anAddedRecord && tempRecord != null) {
            sf.deleteRecord(aNumber);
         }
         as400File.setReadNoUpdate(true);
         throw t;
       }
       // only the first joined database receives the record
       if(recStartWrite && aNumber > 0) {
          if(0 < hooks.size()) {
             JointDatabase jd = (JointDatabase)hooks.elementAt(0);
             anAddedRecord = false; // stays false if the joined write throws
             anAddedRecord = jd.hookedDatabase.addRecord(values);
          }
       }
       // remove the written record if the joined write failed
       if(recStartWrite && anAddedRecord == false && tempRecord != null) {
                 sf.deleteRecord(aNumber);
      }
      
   }
   catch(AS400Exception e) {
         handleException(e);
         if(recStartWrite && !anAddedRecord && tempRecord != null) {
                    sf.deleteRecord(aNumber);
         }
         as400File.setReadNoUpdate(true);
         throw e;
   }
   catch(AS400SecurityException e) {
         handleException(e);
         if(recStartWrite && !anAddedRecord && tempRecord != null) {
                  sf.deleteRecord(aNumber);
         }
         as400File.setReadNoUpdate(true);
         throw e;
      }
   catch(InterruptedException e) {
      handleException(e);
         if(recStartWrite && !anAddedRecord && tempRecord != null) {
                    sf.deleteRecord(aNumber);
         }
         as400File.setReadNoUpdate(true);
         throw e;
   }
   catch(IOException e) {
      handleException(e);
         if(recStartWrite && !anAddedRecord && tempRecord != null) {
                    sf.deleteRecord(aNumber);
         }
         as400File.setReadNoUpdate(true);
         throw e;
   }
   catch(InvalidFieldDataException f) {
      handleException(f);
         if(recStartWrite && !anAddedRecord && tempRecord != null) {
                    sf.deleteRecord(aNumber);
         }
         as400File.setReadNoUpdate(true);
         throw f;
   }
   catch(Throwable e) {
   handleException(e);
         if(recStartWrite && !anAddedRecord && tempRecord != null) {
                    sf.deleteRecord(aNumber);
      }
   }
   
   as400File.setReadNoUpdate(true);
   
      return anAddedRecord;
  }

/**
 Adds the first row of the given table model as a new record.  The column names
  have the form 'library.file.field'.
  @param resultSetTableModel The table model with column names and values.
 */
  public synchronized boolean addRecord(DefaultTableModel resultSetTableModel)
                   throws AS400Exception,
                          AS400SecurityException,
                          InterruptedException,
                          IOException, 
                          InvalidFieldDataException
   {
    if(resultSetTableModel == null) return false;
    
    boolean anAddedRecord = false;

   try {
       if(!hasFileBeenOpened) {
          openFile();
          if(!hasFileBeenOpened) {
             return false;
          }
       }
       // The own result table is not cleared when it is the model passed in, because its first row
       // is the one being added.
       if(resultSetTableModel != this.resultSetTableModel) {
       resetNNextSetRecords();
       }
       
       int colCount = resultSetTableModel.getColumnCount();
       Vector row = new Vector();  // field data of the first row
       // Column names are split at the first two dots: 'MYLIB.CUST.NAME' gives library MYLIB, file
       // CUST and field NAME. Only row 0 is used.
       for(int i=0; i<colCount; i++) {
          FieldData fd = new FieldData();
          String aString = resultSetTableModel.getColumnName(i);
          int index = aString.indexOf(46);
          fd.library = aString.substring(0,index);
          aString = aString.substring(index+1, aString.length());
          index = aString.indexOf(46);
          fd.fileName= aString.substring(0,index);
          fd.fieldName = aString.substring(index+1, aString.length());
          fd.data = fieldDataText(resultSetTableModel.getValueAt(0,i));
          row.addElement(fd);
       }
       if(row.size() == colCount) {
          anAddedRecord = addRecord(row);
       }
   }
   
      catch(AS400Exception e) {
         handleException(e);
         throw e;
      }
      catch(AS400SecurityException e) {
         handleException(e);
         throw e;
      }
      catch(InterruptedException e) {
         handleException(e);
         throw e;
      }
      catch(IOException e) {
         handleException(e);
         throw e;
      }
      catch(InvalidFieldDataException f) {
         handleException(f);
         throw f;
      }
      catch(Throwable e) {
      handleException(e);
   }

      return anAddedRecord;
   }

  private void addResultSetTableColumn(DefaultTableModel resultSetTableModel)
  {
  try {
       tempSelectedColumnNames = getSelectedColumnNames();
       // Column order: the record number first, then the selected fields, e.g.
       // 'MYLIB.CUST._recordNumber', 'MYLIB.CUST.NAME'. A joined database appends its own columns
       // to the same model.
       resultSetTableModel.addColumn(library+"."+fileName+"._recordNumber");
       for(int i=0; i<tempSelectedColumnNames.size(); i++) {
          resultSetTableModel.addColumn(library+"."+fileName+"."+(String)tempSelectedColumnNames.get(i));
       }
   }
   
   catch(Throwable e) {
   handleException(e);
      }
  }
   
  /**
  Adds a <I>VetoableChangeListener</I>.
  @param listener The <I>VetoableChangeListener</I>.
  */
  public void addVetoableChangeListener(VetoableChangeListener listener)
  {
    getVetoPropertyChange().addVetoableChangeListener(listener);
  }

/**
  A general method for canceling the process of reading a set of records
  in one single pass.
  */
  public void cancelReadAllRecords() {
  
   setReadingAll(false);

   if(debugLevel >= 2)
    System.out.println(
      "RecordIOManager.cancelReadAllRecords");
  }

/**
 Duplicates the existing <B>RecordIOManager</B> object.
 */
 public synchronized Object clone()
  {
    // Only the configuration is copied; connection, open files, joins and the table model are not.
    // The lists are passed by reference, so the copy and this object share them.
    RecordIOManager newRecordIOManager = new RecordIOManager();
    try {
       newRecordIOManager.setRecIOMgrClassName(getRecIOMgrClassName());
       newRecordIOManager.setRecIOMgrPackageName(getRecIOMgrPackageName());
       newRecordIOManager.setServer(getServer());
       newRecordIOManager.setUserid(getUserid());
       newRecordIOManager.setPassword(getPassword());
       newRecordIOManager.setFileName(getFileName());
       newRecordIOManager.setLibrary(getLibrary());
       newRecordIOManager.setFileAccessType(getFileAccessType());
       newRecordIOManager.setOpenType(getOpenType());
       newRecordIOManager.setPacketSize(getPacketSize());
       newRecordIOManager.setCommitLockLevel(getCommitLockLevel());
       newRecordIOManager.setJournal(getJournal());
       newRecordIOManager.setJournalLibrary(getJournalLibrary());
       newRecordIOManager.setRecFormatStringList(getRecFormatStringList());
       newRecordIOManager.setRecordFormatName(getRecordFormatName());
       newRecordIOManager.setSelectedColumnNames(getSelectedColumnNames());
       newRecordIOManager.setAvailableColumnStringList(getAvailableColumnStringList());
       newRecordIOManager.setCheckConditionPackageName(getCheckConditionPackageName());
       newRecordIOManager.setCheckConditionClassName(getCheckConditionClassName());
       newRecordIOManager.setConditionList(getConditionList());
       newRecordIOManager.setAscendingOrder(getAscendingOrder());
    }
    catch(Throwable e) {
         handleException(e);
    }
    
    return newRecordIOManager; 
    
  }
   
/**
  Closes the currently opened file and the joined files.
  */
  public synchronized void closeFile()
                          throws AS400Exception,
                                 AS400SecurityException,
                                 InterruptedException,
                                 IOException
  {
   resetNNextSetRecords();
    try {
         if(as400File != null) {
            as400File.close();
         }
         if(seqFile != null) {
            seqFile.close();
         }
 
         // Joined files are closed after this one. A failure there leaves hasFileBeenOpened
         // unchanged.
         for(int i=0; i<hooks.size(); i++) {
            JointDatabase jd = (JointDatabase)hooks.elementAt(i);
            jd.hookedDatabase.closeFile();
         }
         hasFileBeenOpened = false;
    }
    catch(AS400Exception e) {
         handleException(e);
         throw e;
    }
    catch(AS400SecurityException e) {
         handleException(e);
         throw e;
    }
    catch(InterruptedException e) {
         handleException(e);
         throw e;
    }
      catch(IOException e) {
         handleException(e);
         throw e;
      }
    catch(Throwable e) {
      handleException(e);
    }
  }



/**
  Commits all changes for the current commit cycle.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
  */
 
  public synchronized void commit()
                          throws AS400Exception,
                                 AS400SecurityException,
                                 InterruptedException,
                                 IOException
  {
    try {
       // Only this file is committed; joined files are not.
       if(as400File != null)
            as400File.commit();
    }

    catch(AS400Exception e) {
      handleException(e);
      throw e;
    }
    catch(AS400SecurityException e) {
      handleException(e);
      throw e;
    }
    catch(InterruptedException e) {
      handleException(e);
      throw e;
    }
    catch(IOException e) {
      handleException(e);
      throw e;
    }
    catch(Throwable e) {
      handleException(e);
    }
  }

/**
 Connects to the server.
 @exception AS400SecurityException If a security or authority error occurs.
 @exception IOException If an error occurs while communicating with the server.
  */
  public synchronized void connect() throws AS400SecurityException, IOException 
  {
    try {
     AS400 system = getSystem();
     if( (system != null) &&
          !system.isConnected() ) {
             // Only the record access service is connected.
             system.connectService(
                         AS400.RECORDACCESS);
     }
    }
    catch(AS400SecurityException e) {
      handleException(e);
      throw e;
    }
    catch(IOException e) {
      handleException(e);
      throw e;
    }
    catch(Throwable e) {
      handleException(e);
    }
  }

  // Concatenates the bytes of all key values.
           private byte[] convertStringToKeyByteValues(String[] keyValues)
           {
            // Key texts are joined in order with no separator: {"AB","C"} gives the bytes of
            // "ABC".
            byte[] keyBytes = null;
           try {
            getRecordFormat().getKeyFieldDescriptions();
            int keyLength = 0;
            for(int i=0; i<keyValues.length; i++) keyLength+=keyValues[i].length();
            keyBytes = new byte[keyLength];
            int index = 0;
            for(int i=0; i<keyValues.length; i++) {
               byte[] atempBytes = keyValues[i].getBytes();
               for(int j=0; j<atempBytes.length; j++) {
                keyBytes[index++] = atempBytes[j]; 
               }
            }
           }
           
           catch(Throwable e) {
               handleException(e);
           }
           
           return keyBytes;
           }

           private Object[] convertStringToKeyObjectValues(String[] keyValues)
           {
            // Turns key texts into the Java types of the key fields. A null key for a date or time
            // field becomes the lowest *ISO value; in other date or time formats it stays null.
            // Hex and numeric entries that are null or empty are replaced in the caller's array. A
            // parse error is only reported, and the array built so far is returned.
            Object[] keyObjects = null;
           try {
            FieldDescription[] kfd = getRecordFormat().getKeyFieldDescriptions();
            keyObjects = new Object[keyValues.length];
            // keyObjects has one entry per given value. Values beyond the key fields stay null,
            // and fewer values give a shorter, partial key.
            for(int i=0; i<kfd.length && i<keyValues.length; i++) {
               if((kfd[i].getDataType() instanceof AS400Text)) {
                     if(keyValues[i] == null) {
                        if(kfd[i] instanceof DateFieldDescription) {
                           if(((DateFieldDescription)kfd[i]).getDATFMT().equals("*ISO"))
                              keyObjects[i] = new String("0001-01-01");
                        }
                        else
                        if(kfd[i] instanceof TimeFieldDescription) {
                           if(((TimeFieldDescription)kfd[i]).getTIMFMT().equals("*ISO"))
                              keyObjects[i] = new String("00.00.00");
                        }
                        else
                        if(kfd[i] instanceof TimestampFieldDescription) {
                     keyObjects[i] = new String("0001-01-01-00.00.00.000000");
                        }
                        else {
                         keyObjects[i] = new String("");
                        }
                     }
                     else {
                     keyObjects[i] = keyValues[i];  
                     }
               }
               else
               if(kfd[i].getDataType() instanceof AS400ByteArray) {
                   if(keyValues[i] == null) // an empty value means no bytes
                      keyValues[i] = new String("");
                   // Example: 'C1F0' gives 2 bytes. With an odd length the last digit is dropped.
                   byte[] keyHexadecimals = new byte[keyValues[i].length()/2]; // two hex digits per byte
                   for(int j=0; j<keyHexadecimals.length; j++)
                      keyHexadecimals[j] = new Integer(Integer.parseInt(keyValues[i].substring(j*2,j*2+2), 16)).byteValue();
                   keyObjects[i] = keyHexadecimals;
               }
               else {  // convert String numeric to Java numeric
                     if(keyValues[i] == null)
                     keyValues[i] = new String("0");
                     if(keyValues[i].equals("")) // an empty value means zero
                     keyValues[i] = new String("0");
                     // Unsigned 2-byte keys need an Integer (up to 65535) and unsigned 4-byte keys
                     // a Long (up to 4294967295). A value outside its Java type throws
                     // NumberFormatException.
                     if((kfd[i].getDataType() instanceof AS400PackedDecimal)
                        ||(kfd[i].getDataType() instanceof AS400ZonedDecimal)) {
                        keyObjects[i] = new BigDecimal(keyValues[i]);    
                     }
                     else 
                     if(kfd[i].getDataType() instanceof AS400Bin2)
                        keyObjects[i] = new Short(keyValues[i]);
                     else
                     if(kfd[i].getDataType() instanceof AS400Bin4 
                       ||kfd[i].getDataType() instanceof AS400UnsignedBin2) 
                        keyObjects[i] = new Integer(keyValues[i]); 
                     else
                     if(kfd[i].getDataType() instanceof AS400UnsignedBin4)
                        keyObjects[i] = new Long(keyValues[i]);
                     else
                     if(kfd[i].getDataType() instanceof AS400Float4)
                        keyObjects[i] = new Float(keyValues[i]); 
                     else
                     if(kfd[i].getDataType() instanceof AS400Float8)
                        keyObjects[i] = new Double(keyValues[i]);
               }  
            } // end of for
           }
           
           catch(Throwable e) {
               handleException(e);
           }
           
           return keyObjects;
           }
   
  public static String Copyright()
  {
    return "(C) Copyright Sample Software Group 2000, 2003. All Rights Reserved.";
  }
   
// Returns a copy of the table without the record number column

 public TableModel dataOnlyResultSetTableModel(DefaultTableModel resultSetTableModel) {
       TableModel atm = new DefaultTableModel();
    try {
       String aColumnName = "";
       for(int i=0; i<resultSetTableModel.getColumnCount(); i++) {  // build column name based on field names
           aColumnName = resultSetTableModel.getColumnName(i);
           // Drops the record number column of every file in the model, not only this one.
           if(!aColumnName.substring(aColumnName.lastIndexOf('.')+1).equals("_recordNumber"))
              ((DefaultTableModel)atm).addColumn(aColumnName);
       }
       // rows
       Object[] aRowData = new Object[atm.getColumnCount()];
       // One array serves all rows. addRow copies it into a new Vector, so earlier rows keep their
       // values.
       for(int i=0; i<resultSetTableModel.getRowCount(); i++) {
          for(int j=0; j<atm.getColumnCount(); j++) {
              for(int k=0; k<resultSetTableModel.getColumnCount(); k++) { // by column names
                 if(resultSetTableModel.getColumnName(k).equals(atm.getColumnName(j))) {
                   aRowData[j] = resultSetTableModel.getValueAt(i,k);
                   break;
                 }
               }
            }
            ((DefaultTableModel)atm).addRow(aRowData);
       }
       return atm;
    }
    
    catch(Throwable e) {
         handleException(e);
    }

    return atm;
   
 }	   
  /**
  Deletes the record at the first given record number from the current file.  The
  remaining record numbers are passed to the first joined database.
  @return true if the record was actually deleted.
  @param recordNumbers The record numbers to delete.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
  @exception RecordNotFoundException If a record is not found.
  */

   public synchronized boolean deleteRecord(int[] recordNumbers)
                            throws RecordNotFoundException,
                                   AS400Exception,
                                   AS400SecurityException,
                                   InterruptedException,
                                   IOException
  {
    // Record numbers go down the join chain: {12, 7, 3} deletes record 12 here, and the first
    // joined database deletes 7 and passes {3} on.
    if(recordNumbers == null) return false; 
    
    boolean deletedRecord = false;
    boolean allowErase = false;
    Record tempRecord = null; // backup for restoring the record

    try {
       if(!hasFileBeenOpened) {
          openFile();
          if(!hasFileBeenOpened) {
             return false;
          }
       }
       resetNNextSetRecords();
       try {
             // The record is read with update locking and kept, so it can be written back if the
             // joined delete fails.
             as400File.setReadNoUpdate(false);
             tempRecord = sf.read(recordNumbers[0]);
             
       }
       catch(Throwable t) { 
          handleException(t);
          as400File.setReadNoUpdate(true);
          throw t;
       }
       if(tempRecord == null) {
            RecordNotFoundException rnfe = new RecordNotFoundException();
            handleException(rnfe);
            as400File.setReadNoUpdate(true);
            throw rnfe;
       }
       try {
          if(tempRecord != null) {
             sf.deleteRecord(recordNumbers[0]);
             allowErase = true;
             deletedRecord = true;
          }
       }
       catch(Throwable t) {
            handleException(t);
           as400File.setReadNoUpdate(true);
            throw t;
       }

       // With a single record number, or with no joined database, only this file's record is
       // deleted.
       if(allowErase == true && recordNumbers.length > 1) {
          int[] tempNumbers = new int[recordNumbers.length - 1];
          for(int i=0; i<tempNumbers.length; i++)
             tempNumbers[i] = recordNumbers[i+1];
          // only the first joined database is asked to delete
          if(0 < hooks.size()) {
             JointDatabase jd = (JointDatabase)hooks.elementAt(0);
             deletedRecord = false; // stays false if the joined delete throws
             deletedRecord = jd.hookedDatabase.deleteRecord(tempNumbers);
          } 
       }
       if(allowErase == true && !deletedRecord && tempRecord != null) {
            // restore the deleted record because the joined delete failed
            sf.write(tempRecord); 
       }
      }
       catch(AS400Exception e) {
            handleException(e);
            if(allowErase == true && !deletedRecord && tempRecord != null) {
             sf.write(tempRecord); 
            }
            throw e;
       }
       catch(AS400SecurityException e) {
            handleException(e);
            if(allowErase == true && !deletedRecord && tempRecord != null) {
             sf.write(tempRecord); 
            }
            throw e;
       }
          catch(InterruptedException e) {
            handleException(e);
            if(allowErase == true && !deletedRecord && tempRecord != null) {
             sf.write(tempRecord); 
            }
            throw e;
       }
    catch(IOException e) {
             handleException(e);
            if(allowErase == true && !deletedRecord && tempRecord != null) {
             sf.write(tempRecord); 
            }
            throw e;
       }
    catch(RecordNotFoundException e) {
      handleException(e);
            if(allowErase == true && !deletedRecord && tempRecord != null) {
             sf.write(tempRecord); 
            }
            throw e;
       }
        catch(Throwable t) {
            handleException(t);
            if(allowErase == true && !deletedRecord && tempRecord != null) {
             sf.write(tempRecord); 
            }
        }

   as400File.setReadNoUpdate(true);

     return deletedRecord;
   }

  private boolean deleteRecord(int recordNumber)
                            throws RecordNotFoundException,
                                   AS400Exception,
                                   AS400SecurityException,
                                   InterruptedException,
                                   IOException
  {
   // Deletes are refused while readAllRecords runs.
   if(readingAll) return false;
    boolean deletedRecord = false;
    int[] recordNumbers = new int[1];

   try {
       recordNumbers[0] = recordNumber;
       deletedRecord = deleteRecord(recordNumbers);
   }
   
      catch(AS400Exception e) {
         handleException(e);
         throw e;
      }
      catch(AS400SecurityException e) {
         handleException(e);
         throw e;
      }
      catch(InterruptedException e) {
         handleException(e);
         throw e;
      }
      catch(IOException e) {
         handleException(e);
         throw e;
      }
      catch(RecordNotFoundException e) {
         handleException(e);
         throw e;
      }
      catch(Throwable t) {    
          handleException(t);
      }

      return deletedRecord;
   }

/**
  Deletes the record found by the given key or compound key
  from the file.
   @return true if the record was actually deleted.
  @param keyValues The key or compound key of a record.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
  @exception RecordNotFoundException If a record is not found.
  */

  public boolean deleteRecord(String[] keyValues)
                            throws RecordNotFoundException,
                                   AS400Exception,
                                   AS400SecurityException,
                                   InterruptedException,
                                   IOException
  {
   if(readingAll) return false;
    boolean deletedRecord = false;
    int[] recordNumbers = new int[1]; 
    recordNumbers[0] = -1;
   try {
       
          // If no record matches, row 0 is missing and the lookup below throws. That exception is
          // only reported, and false is returned.
          DefaultTableModel tempResultSetTableModel = readRecord(keyValues);
	  if(tempResultSetTableModel != this.resultSetTableModel) {
          resetNNextSetRecords();
       }
       int colCount = tempResultSetTableModel.getColumnCount();
       String aString = "";
       // find record number
       for(int j=0; j<colCount; j++) {
              // Two dots are cut off: 'MYLIB.CUST._recordNumber' leaves '_recordNumber'. The loop
              // does not stop at a match, so with joined columns in the table the last matching
              // column is used.
              aString = tempResultSetTableModel.getColumnName(j);
              int index = aString.indexOf(46);  // '.'
              aString = aString.substring(index+1);
              index = aString.indexOf(46);
              aString = aString.substring(index+1);
              if(aString.equals("_recordNumber")) {
                 recordNumbers[0] = Integer.parseInt(tempResultSetTableModel.getValueAt(0,j).toString()); // single row
              }
       }
       
      deletedRecord = deleteRecord(recordNumbers);
              
   }
   
      catch(AS400Exception e) {
         handleException(e);
         throw e;
      }
      catch(AS400SecurityException e) {
         handleException(e);
         throw e;
      }
      catch(InterruptedException e) {
         handleException(e);
         throw e;
      }
      catch(IOException e) {
         handleException(e);
         throw e;
      }
      catch(RecordNotFoundException e) {
         handleException(e);
         throw e;
      }
      catch(Throwable t) {    
          handleException(t);
      }

      return deletedRecord;
   }


  /** 
  Disconnects a prior connection.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
  */

  public synchronized void disconnect()
                          throws AS400Exception,
                                 AS400SecurityException,
                                 InterruptedException,
                                 IOException
  {
    try{
       // Commitment control is ended before the record access service is disconnected.
       if (as400File != null)
          if(commitLockLevel != COMMITLOCKLEVEL_NONE)
            as400File.endCommitmentControl();
       AS400 system = getSystem();
       if( (system != null) &&
           system.isConnected()  ) {
           system.disconnectService(AS400.RECORDACCESS);
       }
     }

    catch(AS400Exception e) {
      handleException(e);
      throw e;
    }
    catch(AS400SecurityException e) {
      handleException(e);
      throw e;
    }
    catch(InterruptedException e) {
      handleException(e);
      throw e;
    }
    catch(IOException e) {
      handleException(e);
      throw e;
    }
    catch(Throwable e) {
      handleException(e);
    }
  }
   
  protected void doHookConnect() {
  
  try {
   // joinDataBase sets hooksNotDone, so every joined manager is updated again after each join.
   if(hooksNotDone) {
       RecordIOManager rmgr = null;
       hooksNotDone = false;
       for(int i=0; i<hooks.size(); i++) {
          JointDatabase jd = (JointDatabase)hooks.elementAt(i);
          rmgr = jd.hookedDatabase;
          rmgr.setDfuComponentVector(dfuComponentVector);
          rmgr.setPrimaryDatabase(false);
          rmgr.setDebugLevel(getDebugLevel());
          rmgr.setThreadUsed(getThreadUsed());
       }
   }
  }
  
  catch(Throwable e) {
         handleException(e);
     }
     
  }
   
/**
  Ends recording actions to a journal after using <I>startJournalPhysicalFile()</I> to start journaling.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
  @exception ErrorCompletingRequestException If a severe error occurs while processing a request.
  @exception ExtendedIllegalStateException If the object is in a state that is invalid for this method.
  */

  public synchronized boolean endJournalPhysicalFile()
                          throws AS400Exception,
                                 AS400SecurityException,
                                 InterruptedException,
                                 IOException,
                                 ErrorCompletingRequestException,
                                 ExtendedIllegalStateException
  {
   resetNNextSetRecords();
   
   boolean endedJournalPhysicalFile = false;

   try {
     // True only if this file and every joined file report success.
     endedJournalPhysicalFile = endJournalPhysicalFile(getJournal(),getJournalLibrary());
     for(int i=0; i<hooks.size(); i++) {
        JointDatabase jd = (JointDatabase)hooks.elementAt(i);
        endedJournalPhysicalFile &= jd.hookedDatabase.endJournalPhysicalFile();
     }
   }
   catch(AS400Exception e) {
      handleException(e);
      throw e;
   }
   catch(AS400SecurityException e) {
      handleException(e);
      throw e;
   }
   catch(InterruptedException e) {
      handleException(e);
      throw e;
   }
    catch(IOException e) {
      handleException(e);
      throw e;
   }
   catch(ErrorCompletingRequestException e) {
      handleException(e);
      throw e;
   }
   catch(ExtendedIllegalStateException e) {
      handleException(e);
      throw e;
   }
   catch(Throwable e) {
         handleException(e);
   }
   
   return endedJournalPhysicalFile;
   
  }
 
  // note: joined databases are not handled here
  private boolean endJournalPhysicalFile(String journal, String journalLibrary)
                          throws AS400Exception,
                                 AS400SecurityException,
                                 InterruptedException,
                                 IOException,
                                 ErrorCompletingRequestException,
                                 ExtendedIllegalStateException
  {
   // Refused while readAllRecords runs. Journal and journal library must both be set, or false is
   // returned.
   if(readingAll) return false;
   
   boolean endedJournalPhysicalFile = false;

   try {

     if( (journal == null) ||
        journal.equals(""))
        return false;

     if( (journalLibrary == null) ||
        journalLibrary.equals(""))
        return false;

     // An open file implies a connection; otherwise connect here first.
     if(!hasFileBeenOpened) {
         if(getSystem() == null) {
            // Cant do anything without an AS400 object
            return false;
         }
         // check here for connection
         if(  !system.isConnected()  ) {
              system.connectService(AS400.RECORDACCESS);
         }
        if(  !system.isConnected() )    
            return false;
        }
        
        // Example: library MYLIB, file CUST and journal JRN1 in JRNLIB give 'ENDJRNPF
        // FILE(MYLIB/CUST) JRN(JRNLIB/JRN1)'. The result is what CommandCall.run returns.
        String endjrnpfText = "ENDJRNPF "
                   + "FILE("+getLibrary()+"/"+getFileName()+") "  
                   + "JRN("+journalLibrary+"/"+journal+")";         
      CommandCall commandCall = new CommandCall();
      commandCall.setSystem(system);
      endedJournalPhysicalFile = commandCall.run(endjrnpfText);

   }
   
   catch(AS400Exception e) {
      handleException(e);
      throw e;
   }
   catch(AS400SecurityException e) {
      handleException(e);
      throw e;
   }
   catch(InterruptedException e) {
      handleException(e);
      throw e;
   }
    catch(IOException e) {
      handleException(e);
      throw e;
   }
   catch(ErrorCompletingRequestException e) {
      handleException(e);
      throw e;
   }
   catch(ExtendedIllegalStateException e) {
      handleException(e);
      throw e;
   }
   catch(Throwable e) {
         handleException(e);
   }
   
   return endedJournalPhysicalFile;

  }
  /**
  Fire a property change event.  A property change event is fired with the
  specified property name, old value, and new value.
  @param name The name of the property that was changed.
  @param oldValue The old value of the property.
  @param newValue The new value of the property.
  */
  private void firePropertyChange(String name, Object oldValue, Object newValue)
  {
    getPropertyChange ().firePropertyChange (name, oldValue, newValue);
  }
  /**
  Fire a property veto event.  A property vetoable event is fired with the
  specified property name, old value, and new value.
  @param name The name of the property that was changed.
  @param oldValue The old value of the property.
  @param newValue The new value of the property.
  @exception PropertyVetoException If the recipient wishes the property change
    to be rolled back.
  */
  private void fireVetoableChange(String name, Object oldValue, Object newValue)
    throws PropertyVetoException
  {
    getVetoPropertyChange().fireVetoableChange(name, oldValue, newValue);
  }

/** 
 * get the ascendingOrder attribute.
 * @return true if reading file starting from first one to last one.
 * Default value is true.
 */
 public synchronized boolean getAscendingOrder() {
  return ascendingOrder;
 }

 protected ArrayList getAvailableColumnStringList() {

   if(availableColumnStringList == null) {
       availableColumnStringList = new ArrayList(10);
   }
   
  return availableColumnStringList;
 }

 /** 
 * get the checkConditionClassName attribute.
 * @return condition class name to check.
 */
 public String getCheckConditionClassName() {
  return checkConditionClassName;
 }

 /** 
 * get the checkConditionExtendedName attribute.
 * @return condition extended name to check.
 */
 public String getCheckConditionExtendedName() {
  String aCheckConditionExtendedName = "";
  
  // Without a class name the result is empty, even when a package is set.
  if(!getCheckConditionClassName().equals("")) {
     aCheckConditionExtendedName = getCheckConditionPackageName()+"."+getCheckConditionClassName();
  }
  
  return aCheckConditionExtendedName;
 }

 /** 
 * get the checkConditionPackageName attribute.
 * @return package name of the condition class.
 */
 public String getCheckConditionPackageName() {
  return checkConditionPackageName;
 }

/** 
 * get the commit lock level attribute.
 * @return Commit Lock Level
 */
 public int getCommitLockLevel() {
  return commitLockLevel;
 }

 protected boolean getConditionChanged() {

 return conditionChanged;

 }

 protected ArrayList getConditionList() {

 return conditionList;

 }

/** 
 * get the datafileName.
 * @return datafileName
 */
 protected String getDatafileName() {

  // IFS path of the file: library MYLIB and file CUST give '/QSYS.LIB/MYLIB.LIB/CUST.FILE'. A path
  // that differs from the last one marks the file as not open, so the next operation reopens it.
  String newDatafileName = "/QSYS.LIB/"+getLibrary()+".LIB/"+getFileName()+".FILE";

  if(!newDatafileName.equals(datafileName)) {
      hasFileBeenOpened = false; // changed
      datafileName = newDatafileName;
  }
  
 return datafileName;
 } 

/** 
 * get the debug level.
 * @return debugLevel
 */
 public int getDebugLevel() {
  return debugLevel;
 }

/** get the file access attribute.
 * @return fileAccessType
 */
 public int getFileAccessType() {
  return fileAccessType;
 }

/** 
 * get the fileName attribute.
 * @return fileName
 */
 public String getFileName() {
  return fileName;
 }

/** 
 * get the hasFileBeenOpened attribute.
 * @return hasFileBeenOpened
 */
 protected boolean getHasFileBeenOpened() {
  return hasFileBeenOpened;
 }

/** 
 * get the journal attribute.
 * @return journal
 */
 public String getJournal() {
  return journal;
 }

/** 
 * get the journalLibrary attribute.
 * @return journalLibrary
 */
 public String getJournalLibrary() {
  return journalLibrary;
 }


/** 
 * get the library attribute.
 * @return library
 */
 public String getLibrary() {
  return library;
 }

 protected int getNKeyFields() {

  return nKeyFields;

 }

/** 
 * get the openType attribute.
 * @return openType
 */
 public int getOpenType() {
  return openType;
 }

/** 
 * get the packetSize attribute.
 * @return packetSize
 */
 public int getPacketSize() {
  return packetSize;
 }

/** 
 * get the password attribute.
 * @return password
 */
 public String getPassword() {
  return password;
 }

  /**
  Returns the property change support for this component.  If it does not
  exist, then it is created.
  @return The property change support for this component.
  */
  protected PropertyChangeSupport getPropertyChange ()
  {
    if (propertyChange == null) propertyChange = new PropertyChangeSupport (this);
    return propertyChange;
  }

 protected boolean getReadingAll() {
  return readingAll;
 }

 protected ArrayList getRecFormatStringList() {

   if(recFormatStringList == null) {
       recFormatStringList = new ArrayList(3);
   }
   
  return recFormatStringList;
}

/** 
     * get the recioMgrClassName attribute.
 * @return recIOMgrClassName
 */
  public String getRecIOMgrClassName() {
  return recIOMgrClassName;
 }

/** 
     * get the extended recioMgrClassName attribute.
 * @return extended recIOMgrClassName name.
 */
  public String getRecIOMgrExtendedName() {
  
  String aRecIOMgrExtendedName = "";
  
  if(getRecIOMgrClassName().equals("")) return aRecIOMgrExtendedName;
  
  aRecIOMgrExtendedName = getRecIOMgrPackageName()+"."+getRecIOMgrClassName();
  
  return aRecIOMgrExtendedName;
 }

/** 
     * get the recioMgrPackageName attribute.
 * @return recIOMgrPackageName
 */
  public String getRecIOMgrPackageName() {
  return recIOMgrPackageName;
 }

/**
 * Returns the record format of the file.  It is retrieved from the server the
 * first time and whenever the file, library or record format name has changed.
 * @return the record format named by recordFormatName, or the first one.
 */
 public RecordFormat getRecordFormat() throws  AS400Exception,
                                                 AS400SecurityException,
                                                 InterruptedException,
                                                 IOException
 {
  try {
 if(recordFormat == null || recordFormatNameChanged) {
  // recordFormatNameChanged is also set when the file or library changes, so any of the three
  // reloads the formats. The system field is used as it is, so getSystem() must have created it.
  recordDescription = new AS400FileRecordDescription(system, getDatafileName());
  RecordFormat[] recordFormatList = recordDescription.retrieveRecordFormat();
  // A name that matches no format, including an empty one, falls back to the first format.
  int index = 0;
  for(int i=0; i<recordFormatList.length; i++) {
     if(recordFormatList[i].getName().equals(recordFormatName)) {
         index = i;
         break;
     }
  }
  recordFormat = recordFormatList[index];
  // Selected column names are cleared on a format change unless they were set since the last load.
  // So setting the format name and then the columns keeps those columns.
  if(recordFormatNameChanged && !selColNamesChanged) getSelectedColumnNames().clear();
  recordFormatNameChanged = false;
  selColNamesChanged = false;
 }
 }
  catch(AS400Exception e) {
      handleException(e);
           throw e;
  }
  catch(AS400SecurityException e) {
      handleException(e);
      throw e;
  }
  catch(InterruptedException e) {
      handleException(e);
      throw e;
  }
   catch(IOException e) {
      handleException(e);
      throw e;
  }
  catch(Throwable e) {
        handleException(e);
  }
 
 return recordFormat;

 }  

/** 
 * get the recordFormatName attribute.
 * @return recordFormatName
 */
 public String getRecordFormatName() {
  return recordFormatName;
}

 public ResourceBundle getResource(){ 
    try {
    if (resource==null)
      resource = ResourceBundle.getBundle("com.ibm.etools.iseries.ui.BeanUserResource");
    }
    catch(Exception e) {
         handleException(e);
    }
    return resource;
 }
    
 /**
* Get the resultSetTableModel attribute.
  @return The table model that holds the records read.
 */
  public DefaultTableModel getResultSetTableModel() {
          return resultSetTableModel;
  }

 public ArrayList getSelectedColumnNames() {

   if(selectedColumnNames == null) {
       selectedColumnNames = new ArrayList(10);
   }
  
  return selectedColumnNames;
 }

/** 
 * get the server attribute.
 * @return server
 */
 public String getServer() {
  return server;
 }

  /**
  Returns the system object for the properties.  It is created on the first call.
  @return The system object for this combination of properties.
  */
  public AS400 getSystem()
  {
  try {
    // An empty password creates the system object without one. Later calls set the password again
    // when one is given.
    if(system == null) {
       if(password.equals("")) {
          system = new AS400(server, userid);
       }
       else {
          system = new AS400(server, userid, password);
       }
    }
    else
    if(!password.equals("")) {
       system.setPassword(password);
    }
  }
  catch(Throwable e) {
   handleException(e);
    
  }
    
    return system;
  }

 /** get the threadUsed attribute.  It is passed to the system object
  * when it connects.  The default is true.
  *
 * @return true if threads are used by the system object.
 */
 public boolean getThreadUsed() {
  return threadUsed;
 }

/** 
 * get the userid attribute.
 * @return userid
 */
 public String getUserid() {
  return userid;
 }

  /**
  Returns the vetoable change support for this component.  If it does not
  exist, then it is created.
  @return The vetoable change support for this component.
  */
  protected VetoableChangeSupport getVetoPropertyChange ()
  {
    if (vetoPropertyChange == null) vetoPropertyChange = new VetoableChangeSupport (this);
    return vetoPropertyChange;
  }
/**
  Handles an exception internally.  The exception is output if
  debugging is turned on.
  @param context A string that identifies the context where the exception
      occurred.
  @param e The exception that occurred.
  */
  protected void handleException(String context, Throwable e)
  {
    if (getDebugLevel() > 0) System.err.println("RecordIOManager." + context + ": " + e);
  }
/**
  Handles an exception internally.  The exception is output if
  debugging is turned on.
  @param e The exception that occurred.
  */
  protected void handleException(Throwable e)
  {
    // debugLevel starts at 1, so reports are printed by default; 0 silences them.
    if (getDebugLevel() > 0) e.printStackTrace();
  }

  private void initialize()
  {
    // This object listens to its own events. vetoableChange validates the setters and
    // propertyChange rebuilds the system object, so this must run before any setter.
    addPropertyChangeListener(this);
    addVetoableChangeListener(this);
    
    hooks = new Vector(1); // joined databases
    
  }

  // A record is valid if no condition class can be loaded or the condition accepts it.
  protected boolean isConditionValid(final Record aRecord) {
   boolean aValue = true;

   // The condition class is loaded from its package-qualified name on first use and after either
   // name changes. If loading fails, including when no class name is set, every record passes and
   // the load is tried again on the next call.
   if(checkConditions == null || condClassNameChanged) {
   condClassNameChanged = false;
   try {
       checkConditions = (AbstractCondition)(Class.forName(getCheckConditionExtendedName()).newInstance());
   }
   
   catch(Throwable t)
    {
       checkConditions = null; // no condition while none can be loaded
       return aValue;
    }
   
   }
   
   // With no selected columns the condition is not asked.
   if(getSelectedColumnNames().size() <= 0) return true;
   
   try {
       aValue = checkConditions.isConditionValid(aRecord);
   }
    catch(Throwable t)
    {
       // A condition that throws rejects the record.
       aValue = false;
       handleException(t);
    }
   return aValue;
  }

  // True if fewer key values are given than key fields, or a value is shorter than its key field.
  private boolean isKeyValuesPartialKey(String[] keyValues) {

         // Example: a key field of length 10 given as 'AB' is partial. An array with fewer values
         // than key fields is partial too.
         boolean partialKeys = false;
         
   try {
       FieldDescription[] kfd = getRecordFormat().getKeyFieldDescriptions();
       
       if(keyValues.length >= kfd.length) {
          for(int i=0; i<kfd.length; i++) {
               if(keyValues[i].length() < kfd[i].getLength()) {
                      partialKeys = true;
                      return partialKeys;
               }
          }
       }
       else
          partialKeys = true;
          
   }
   
    catch(Throwable t)
    {
         handleException(t);
    }
       
       return partialKeys;

  }


/**
  Joins a database whose records are read by the given foreign key fields of this file.<p>
 */
  public void joinDataBase(String[] foreignKeyNames, RecordIOManager hookedDatabase) {
  
  // foreignKeyNames[i] names the field of this file whose value becomes the i-th key of the joined
  // file. The names are upper-cased. The joined manager becomes a non-primary database and takes
  // this one's debug level, thread setting and component vector through doHookConnect.
  try {
   JointDatabase jd = new JointDatabase();
   String[] theForeignKeyNames = new String[foreignKeyNames.length];
   for(int i=0; i<foreignKeyNames.length; i++) {
    theForeignKeyNames[i] = foreignKeyNames[i].toUpperCase();
   }
   jd.foreignKeyNames = theForeignKeyNames; // upper case
   jd.hookedDatabase = hookedDatabase;
   if(foreignKeyNames != null)
   joined = true;
   hooks.addElement(jd);
   hooksNotDone = true;
   doHookConnect();
   
   }
   
    catch(Throwable t)
    {
         handleException(t);
    }
  }

public synchronized boolean lockDatabase(int lockType)
                          throws AS400Exception,
                                 AS400SecurityException,
                                 InterruptedException,
                                 IOException
  {
      // Locks this file and then every joined file with the same lockType, one of the LOCK_
      // constants. The result is the AND of the joined results; this file's own lock reports
      // failure only by exception.
      boolean lockedDatabase = true;
      
   try {
       if(!hasFileBeenOpened) {
          openFile();
          if(!hasFileBeenOpened) {
             return false;
          }
       }
           
       as400File.lock(lockType);
    
    for(int i=0; i<hooks.size(); i++) {
        JointDatabase jd = (JointDatabase)hooks.elementAt(i);
    lockedDatabase &= jd.hookedDatabase.lockDatabase(lockType);
    } 

   }
    catch(AS400Exception e) {
        handleException(e);
  throw e;
    }
    catch(AS400SecurityException e) {
        handleException(e);
  throw e;
    }
    catch(InterruptedException e) {
        handleException(e);
        throw e;
    }
    
 catch(IOException e) {
        handleException(e);
        throw e;
    }
    catch(Throwable t) {
        handleException(t);
    }
      
      return lockedDatabase;
    
  }
  
protected void mapDataFieldNames(Vector dfuComponentVector)
  {
  
  try {
    // Links the components' DatabaseField entries to the field descriptions of the current format.
    // An entry matches by library, file and field name. A component whose upper-cased bean name
    // equals a selected field name gets a new entry. Key fields are handled first and marked with
    // isKey and keyIndex. A second entry on one component marks it as a joinedField.
    this.dfuComponentVector = dfuComponentVector;
    
    // Until openFile has set currentRecFormat, only the vector is stored.
    if(currentRecFormat == null) return;
       
    String aFileName = getFileName();
    String aLibrary = getLibrary();
    tempDBField = null;
   
    nFields = currentRecFormat.getNumberOfFields();
    fd = new FieldDescription[nFields];
    if(getFileAccessType() == FILEACCESS_KEYED) {
       nKeyFields = currentRecFormat.getNumberOfKeyFields();
       kfd = new FieldDescription[nKeyFields];
       for(int i=0; i<nKeyFields; i++) {  // Mapping
        kfd[i] = currentRecFormat.getKeyFieldDescription(i);
        for(int j=0; j<dfuComponentVector.size(); j++) {
            tempDfuComp = (DFUComponent)dfuComponentVector.elementAt(j); 
            if(tempDfuComp.databaseFieldVector != null) {
			   Vector databaseFieldVector = tempDfuComp.getDatabaseFieldVector();
			   for(int k=0; k<databaseFieldVector.size(); k++) {
                   tempDBField = (DatabaseField)databaseFieldVector.elementAt(k);
                   if(tempDBField.library.equals(aLibrary)
                      && tempDBField.fileName.equals(fileName)
                      && tempDBField.fieldName.equals(kfd[i].getFieldName())) {
                           tempDBField.recFormat = currentRecFormat;
                           tempDBField.isKey = true; 
                           tempDBField.keyIndex = i;
                           tempDBField.fieldDescription = kfd[i];
                           break;
                   }
                   // A bean name match ends the search of this component's entries.
                   if(tempDfuComp.beanName.toUpperCase().equals(kfd[i].getFieldName())) {
                      for(int l=0; l<getSelectedColumnNames().size(); l++) {
                         if(kfd[i].getFieldName().equals(selectedColumnNames.get(l))) {
                             Vector joinedFieldVector = tempDfuComp.getDatabaseFieldVector();
                             tempDBField = new DatabaseField();
                             tempDBField.library = aLibrary;
                             tempDBField.fileName = aFileName;
                             tempDBField.fieldName = kfd[i].getFieldName();
                             tempDBField.recFormat = currentRecFormat;
                             tempDBField.isKey = true; 
                             tempDBField.keyIndex = i;
                             tempDBField.fieldDescription = kfd[i];
                             joinedFieldVector.addElement(tempDBField);
                             if(joinedFieldVector.size() > 1) {
						        tempDfuComp.joinedField = true;
					 		 }
                             break;
                        }
                      }
                      break;
                   }
                 } // end of for 
            }
            else  // no database field vector yet; map by bean name
            if(tempDfuComp.beanName != null
               && tempDfuComp.beanName.toUpperCase().equals(kfd[i].getFieldName())) {
              for(int l=0; l<getSelectedColumnNames().size(); l++) {
                  if(kfd[i].getFieldName().equals(selectedColumnNames.get(l))) {
                    Vector databaseFieldVector = tempDfuComp.getDatabaseFieldVector();
                    tempDBField = new DatabaseField();
                    tempDBField.library = aLibrary;
                    tempDBField.fileName = aFileName;
                    tempDBField.fieldName = kfd[i].getFieldName();
                    tempDBField.recFormat = currentRecFormat;
                    tempDBField.isKey = true; 
                    tempDBField.keyIndex = i;
                    tempDBField.fieldDescription = kfd[i];
                    databaseFieldVector.addElement(tempDBField);
                    break; // only one time
                  }   
               }
               break;
            }
        } // end of for
       } // end of for
    } // end of if keyed
    for(int i=0; i<nFields; i++) {
        fd[i] = currentRecFormat.getFieldDescription(i);
        for(int j=0; j<dfuComponentVector.size(); j++) { 
              tempDfuComp = (DFUComponent)dfuComponentVector.elementAt(j);
              if(tempDfuComp.databaseFieldVector != null) {
              Vector databaseFieldVector = tempDfuComp.getDatabaseFieldVector();
              boolean foundIt = false;
			  for(int k=0; k<databaseFieldVector.size(); k++) {
                  tempDBField = (DatabaseField)databaseFieldVector.elementAt(k);
                  if(tempDBField.library.equals(aLibrary)
                     && tempDBField.fileName.equals(aFileName)
                     && tempDBField.fieldName.equals(fd[i].getFieldName())) {
                            tempDBField.recFormat = currentRecFormat;
                            tempDBField.fieldDescription = fd[i];
                            foundIt = true;
                            break; // only once
                  }
              }
              if(!foundIt && tempDfuComp.beanName.toUpperCase().equals(fd[i].getFieldName())) {
                 // add new database field to existing field
                 for(int l=0; l<getSelectedColumnNames().size(); l++) {
                    if(fd[i].getFieldName().equals(selectedColumnNames.get(l))) {
                       Vector joinedFieldVector = tempDfuComp.getDatabaseFieldVector();
                       tempDBField = new DatabaseField();
                       tempDBField.library = aLibrary;
                       tempDBField.fileName = aFileName;
                       tempDBField.fieldName = fd[i].getFieldName();
                       tempDBField.recFormat = currentRecFormat;
                       tempDBField.fieldDescription = fd[i];
                       joinedFieldVector.addElement(tempDBField);
                       if(joinedFieldVector.size() > 1) {
						  tempDfuComp.joinedField = true;
					   }
                       break;
                     }
                 }
              }  
              }
              else  // update by beanName
              if(tempDfuComp.beanName != null
                 && tempDfuComp.beanName.toUpperCase().equals(fd[i].getFieldName())) {
              for(int k=0; k<getSelectedColumnNames().size(); k++) {
                  if(fd[i].getFieldName().equals(selectedColumnNames.get(k))) {
                     Vector databaseFieldVector = tempDfuComp.getDatabaseFieldVector();
                     tempDBField = new DatabaseField();
                     tempDBField.library = aLibrary;
                     tempDBField.fileName = aFileName;
                     tempDBField.fieldName = fd[i].getFieldName();
                     tempDBField.recFormat = currentRecFormat;
                     tempDBField.fieldDescription = fd[i];
                     databaseFieldVector.addElement(tempDBField);
                     break;
                  }
              }
              // only lists and combo boxes go on to further components
              if(!(tempDfuComp.component instanceof JList) && !(tempDfuComp.component instanceof JComboBox))
                 break;
              }
          }
   }
   
  }
  
   catch(Throwable t) {
         handleException(t);
  }
  }

/**
  Open a file.  This is necessary before any records can be read.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
  @exception IllegalPathNameException If a pathname exception occurs when working with IFS.
 */

  public synchronized boolean openFile()
                          throws AS400Exception,
                                 AS400SecurityException,
                                 InterruptedException,
                                 IOException,
                                 IllegalPathNameException
  {
    try {
       // Steps run in this order: connect, close files of an earlier open, create the file
       // objects, set the record format, start journaling and commitment control, open, then
       // position the cursor.
       if(!hasFileBeenOpened) {
          String filename = getDatafileName();
          if(getDebugLevel() >= 2) System.err.println("RecIO: openFile: filename="+filename);
          if(getSystem() == null) {
             // Cant do anything without an AS400 object
             return false;
          }
          // check here for connection
          if(  !system.isConnected()  ) {
               // A system object given through setSystem keeps its own thread setting.
               if(!useSystemThreadUsed) { 
                  system.setThreadUsed(threadUsed);
                  if(getDebugLevel() >= 2)
                    System.err.println("RecIO: getSystem: system="+system+", threadUsed="+threadUsed);
               }
               system.connectService(AS400.RECORDACCESS);
          }
          if(  !system.isConnected() )    
              return false;
         
          // Files from an earlier open are closed before new objects replace them.
          if(as400File != null) // the files of an earlier open
             as400File.close();
          if(seqFile != null)
             seqFile.close();
          // Keyed access adds a second SequentialFile on the same file for reads, writes and
          // deletes by record number. Sequential access uses one object for both.
          if(getFileAccessType() == FILEACCESS_KEYED) {
             as400File = new KeyedFile(system, filename);
             seqFile = new SequentialFile(system, filename);
             sf = seqFile;
          }
          else {
             as400File = new SequentialFile(system, filename);
             sf = (SequentialFile)as400File;
          }
          
           currentRecFormat = getRecordFormat();
           // AS400File needs its record format before open.
           as400File.setRecordFormat(currentRecFormat);
           // A failure to start journaling does not stop the open.
           try {
                if(!journalStarted)
                   startJournalPhysicalFile(getJournal(),getJournalLibrary());
           }
           
           catch(Throwable tx) {
           }
           
           try {
           // Commitment control starts before open, which takes the same lock level. An
           // ExtendedIllegalStateException here is ignored; other errors are rethrown to the outer
           // handlers.
           if(getCommitLockLevel() != COMMITLOCKLEVEL_NONE)
               as400File.startCommitmentControl(getCommitLockLevel());
           }
           catch(ExtendedIllegalStateException ie) {
           }
           
           catch(Throwable te) {
              handleException(te);
              throw te;
           }
           
           as400File.open(getOpenType(), blockingFactor, getCommitLockLevel());
           
           if(seqFile != null) {
              seqFile.setRecordFormat(currentRecFormat);
              seqFile.open(getOpenType(), blockingFactor, getCommitLockLevel());
           }
    
           // The start position follows ascendingOrder, so the first readNext or readPrevious gets
           // the first record in that order.
           if(getAscendingOrder()) {
               as400File.positionCursorBeforeFirst();
           }
           else {
        as400File.positionCursorAfterLast();
        }
          nFields = currentRecFormat.getNumberOfFields();
          fd = new FieldDescription[nFields];
          if(getFileAccessType() == FILEACCESS_KEYED) {
             nKeyFields = currentRecFormat.getNumberOfKeyFields();
             kfd = new FieldDescription[nKeyFields];
          }
          for(int i=0; i<nKeyFields; i++)
             kfd[i] = currentRecFormat.getKeyFieldDescription(i);
          for(int i=0; i<nFields; i++)
             fd[i] = currentRecFormat.getFieldDescription(i);

          // no field is selected, so select all
          if(getSelectedColumnNames().size() == 0) {
             for(int i=0; i<nFields; i++) {
              selectedColumnNames.add(fd[i].getFieldName());
             }
          }
          
           // A joined database keeps the table model its primary gave it and adds its columns to
           // that shared model. The primary starts a new model on every open.
           if(primaryDatabase || resultSetTableModel == null) {
           resultSetTableModel = new DefaultTableModel();
           }
           addResultSetTableColumn(getResultSetTableModel());
          
       boolean joinedFilesOpened = true;
       // Joined databases get the shared table before they open. The file counts as open only when
       // every joined file opened; otherwise the next call opens all of them again.
       for(int i=0; i<hooks.size(); i++) {
          JointDatabase jd = (JointDatabase)hooks.elementAt(i);
          jd.hookedDatabase.setResultSetTableModel(resultSetTableModel);
          joinedFilesOpened &= jd.hookedDatabase.openFile();
       }
       hasFileBeenOpened = joinedFilesOpened;
       }
    }
         
        catch(AS400Exception e) {
         handleException(e);
         throw e;
    }
    catch(AS400SecurityException e) {
        handleException(e);
           throw e;
    }
    catch(InterruptedException e) {
        handleException(e);
           throw e;
    }
    catch(IOException e) {
        handleException(e);
        throw e;
  }
    catch(IllegalPathNameException i) {
        handleException(i);
      throw i;
    }
    catch(Throwable e) {
        handleException(e);
    }
    
    // This runs on every call, also when the file was already open.
    if(primaryDatabase) {
        nNextSetRecords = 0;
    }
    
    return hasFileBeenOpened; 
  }

/**
 Positions the cursor to a keyed record.  This works on keyed files only.
  @param keyValues The key to position the cursor.
  @return True if successful, false otherwise.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
 */
  public synchronized boolean positionCursor(String[] keyValues)
                          throws AS400Exception,
                                 AS400SecurityException,
                                 InterruptedException,
                                 IOException
  {
  if(getFileAccessType() == FILEACCESS_SEQUENTIAL) return false;
  
    boolean positioned = false;
    
   try {
    
    if(!hasFileBeenOpened) {
       openFile();
       if(!hasFileBeenOpened) {
          return false;
       }
    }
    resetNNextSetRecords();
    // The cursor is set without reading a record, and no row is added.
    Object[] keyObjects = convertStringToKeyObjectValues(keyValues);
    ((KeyedFile)as400File).positionCursor(keyObjects);
    positioned = true;

    }
    
      catch(AS400Exception e) {
         handleException(e);
         throw e;
    }
      catch(AS400SecurityException e) {
         handleException(e);
         throw e;
    }
      catch(InterruptedException e) {
         handleException(e);
         throw e;
    }
    catch(IOException e) {
         handleException(e);
         throw e;
    }
      catch(Throwable t) {
         handleException(t);
         positioned = false;
    }
    
    return positioned;
  }

  /**
 Positions the cursor of the keyed file to the record with the given relative
 record number.<p>
  @param recordNumber The relative record number.
  @return True if successful, false otherwise.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
 */
  public synchronized boolean positionCursor(int recordNumber)
                          throws AS400Exception,
                                 AS400SecurityException,
                                 InterruptedException,
                                 IOException
  {
    boolean positioned = false;
    
   try {

    if(!hasFileBeenOpened) {
       openFile();
       if(!hasFileBeenOpened) {
          return false;
       }
    }
    
    resetNNextSetRecords();
     // read the record by number, then read it again by its key
     as400File.setReadNoUpdate(true);
     // Reads the record by number, then reads its key in the keyed file and steps through equal
     // keys until the record number matches. This leaves the keyed cursor on that record. With
     // sequential access the cast to KeyedFile fails; that is only reported, and false is
     // returned.
     currentRecord = sf.read(recordNumber);
     if(currentRecord != null) {
        Object[] keyObjects = convertStringToKeyObjectValues(retrieveKeyValuesFromRecord(currentRecord));
        currentRecord = ((KeyedFile)as400File).read(keyObjects);
        while(currentRecord != null) {
         if(currentRecord.getRecordNumber() == recordNumber) {
            positioned = true;
            break;
         }
        currentRecord = ((KeyedFile)as400File).readNextEqual();   
        } 
     }
     
    }
    
    catch(AS400Exception e) {
         handleException(e);
         throw e;
    }
        catch(AS400SecurityException e) {
         handleException(e);
         throw e;
    }
      catch(InterruptedException e) {
         handleException(e);
         throw e;
    }
    catch(IOException e) {
        handleException(e);
       throw e;
    }
    catch(Throwable t) {
        handleException(t);
    }
    
    return positioned;
  }

/**
 Position the cursor after the last file record.<p>
  @return True if successful, false otherwise.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
 */
  public synchronized boolean positionCursorAfterLast()
                          throws AS400Exception,
                                 AS400SecurityException,
                                 InterruptedException,
                                 IOException
  {

    boolean positioned = false;
    
   try {

    if(!hasFileBeenOpened) {
       openFile();
       if(!hasFileBeenOpened) {
          return false;
       }
    }
    resetNNextSetRecords();
    as400File.positionCursorAfterLast();
    positioned = true;

   }
    
    catch(AS400Exception e) {
         handleException(e);
         throw e;
    }
      catch(AS400SecurityException e) {
         handleException(e);
         throw e;
    }
      catch(InterruptedException e) {
         handleException(e);
         throw e;
    }
    catch(IOException e) {
         handleException(e);
         throw e;
    }
    catch(Throwable t) {
         handleException(t);
    }
    
    return positioned;
  }

/**
 Position the cursor before the first file record.<p>
  @return True if successful, false otherwise.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
 */
  public synchronized boolean positionCursorBeforeFirst()
                          throws AS400Exception,
                                 AS400SecurityException,
                                 InterruptedException,
                                 IOException
  {

    boolean positioned = false;
    
   try {

    if(!hasFileBeenOpened) {
       openFile();
       if(!hasFileBeenOpened) {
          return false;
       }
    }
    resetNNextSetRecords();
    as400File.positionCursorBeforeFirst();
    positioned = true;

   }
    
    catch(AS400Exception e) {
         handleException(e);
         throw e;
    }
      catch(AS400SecurityException e) {
         handleException(e);
         throw e;
    }
      catch(InterruptedException e) {
         handleException(e);
         throw e;
    }
    catch(IOException e) {
         handleException(e);
         throw e;
    }
    catch(Throwable t) {
         handleException(t);
    }
    
    return positioned; 
  }

/**
 Position the cursor to the first file record.<p>
  @return True if successful, false otherwise.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
 */
  public synchronized boolean positionCursorToFirst()
                          throws AS400Exception,
                                 AS400SecurityException,
                                 InterruptedException,
                                 IOException
  {

    boolean positioned = false;
    
   try {

    if(!hasFileBeenOpened) {
       openFile();
       if(!hasFileBeenOpened) {
          return false;
       }
    }
    resetNNextSetRecords();
    as400File.positionCursorToFirst();
    positioned = true;

   }
    
    catch(AS400Exception e) {
         handleException(e);
         throw e;
    }
      catch(AS400SecurityException e) {
         handleException(e);
         throw e;
    }
      catch(InterruptedException e) {
         handleException(e);
         throw e;
    }
    catch(IOException e) {
         handleException(e);
         throw e;
    }
    catch(Throwable t) {
         handleException(t);
    }
    
    return positioned; 
    
  }

/**
 Position the cursor the last file record.<p>
  @return True if successful, false otherwise.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
 */
  public synchronized boolean positionCursorToLast()
                          throws AS400Exception,
                                 AS400SecurityException,
                                 InterruptedException,
                                 IOException
  {

    boolean positioned = false;
    
   try {

    if(!hasFileBeenOpened) {
       openFile();
       if(!hasFileBeenOpened) {
          return false;
       }
    }
    resetNNextSetRecords();
    as400File.positionCursorToLast();
    positioned = true;

   }
    
    catch(AS400Exception e) {
         handleException(e);
         throw e;
    }
      catch(AS400SecurityException e) {
         handleException(e);
         throw e;
    }
      catch(InterruptedException e) {
         handleException(e);
         throw e;
    }
    catch(IOException e) {
         handleException(e);
         throw e;
    }
    catch(Throwable t) {
         handleException(t);
    }
    
    return positioned; 
  }

/**
 Positions the cursor to the next file record that meets the condition.<p>
  @return True if successful, false otherwise.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
 */
  public synchronized boolean positionCursorToNext()
                          throws AS400Exception,
                                 AS400SecurityException,
                                 InterruptedException,
                                 IOException
  {
    boolean positioned = false;
   try {

    
    if(!hasFileBeenOpened) {
       openFile();
       if(!hasFileBeenOpened) {
          return false;
       }
    }
    resetNNextSetRecords();
    
         // Moves to the next record that meets the condition and has a joined record, without
         // adding rows. Returns false at the end of the file. In descending order "next" reads
         // backward.
         recordFound = false;
      
         as400File.setReadNoUpdate(true);
         if(getAscendingOrder()) {
                 currentRecord = as400File.readNext();
                 while(currentRecord != null) {
                       if( (isConditionValid(currentRecord) == false) ||
                                               readFromJointDatabase(currentRecord,false) == false) {
                          currentRecord = as400File.readNext();
                       }
                       else {
                          return true;
                       }
                 }
         }
         else {
                 currentRecord = as400File.readPrevious();
                   while(currentRecord != null) {
                     if( (isConditionValid(currentRecord) == false) ||
                                 readFromJointDatabase(currentRecord,false) == false) {
                          currentRecord = as400File.readPrevious();
                     }
                     else {
                            return true;
                     }
                   }
         }
   }
   
   catch(AS400Exception e) {
      handleException(e);
      throw e;
   }
   catch(AS400SecurityException e) {
         handleException(e);
         throw e;
    }
   catch(InterruptedException e) {
         handleException(e);
         throw e;
    }
   catch(IOException e) {
        handleException(e);
       throw e;
   }
   catch(Throwable t) {
         handleException(t);
   }
   
   return positioned;
  }

/**
 Positions the cursor to the previous file record that meets the condition.<p>
  @return True if successful, false otherwise.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
 */
  public synchronized boolean positionCursorToPrevious()
                          throws AS400Exception,
                                 AS400SecurityException,
                                 InterruptedException,
                                 IOException
  {
  
     boolean positioned = false;
     try {

    if(!hasFileBeenOpened) {
       openFile();
       if(!hasFileBeenOpened) {
          return false;
       }
    }
    resetNNextSetRecords();
    
         // Mirror of positionCursorToNext: in descending order "previous" reads forward.
         recordFound = false;
          
         as400File.setReadNoUpdate(true);
         if(getAscendingOrder()) {
                 currentRecord = as400File.readPrevious();
                 while(currentRecord != null) {
                       if( (isConditionValid(currentRecord) == false) ||
                                               readFromJointDatabase(currentRecord,false) == false) {
                          currentRecord = as400File.readPrevious();
                       }
                       else {
                          return true;
                       }
                 }
         }
         else {
                 currentRecord = as400File.readNext();
                   while(currentRecord != null) {
                     if( (isConditionValid(currentRecord) == false) ||
                                 readFromJointDatabase(currentRecord,false) == false) {
                          currentRecord = as400File.readNext();
                     }
                     else {
                            return true;
                     }
                   }
         }
    }
    
    catch(AS400Exception e) {
      handleException(e);
      throw e;
    }
      catch(AS400SecurityException e) {
         handleException(e);
         throw e;
    }
   catch(InterruptedException e) {
         handleException(e);
         throw e;
    }
    catch(IOException e) {
        handleException(e);
       throw e;
   }
    catch(Throwable t) {
        handleException(t);
    }
    
    return positioned;
  }

  // A change of server, userid or password creates a new system object.
  public void propertyChange(PropertyChangeEvent event) {
    
    // Only server, userid and password rebuild the system object. PropertyChangeSupport does not
    // fire when old and new values are equal and non-null, so setting the same password again
    // keeps the current object. The new AS400 object is not connected; clearing hasFileBeenOpened
    // makes the next operation connect and reopen the file.
    if(event.getPropertyName().equals("server") ||
       event.getPropertyName().equals("userid") ||
       event.getPropertyName().equals("password")) {
       	if(password.equals("")) {
           system = new AS400(server, userid);
        }
        else {
           system = new AS400(server, userid, password);
        }
        hasFileBeenOpened = false;
 }
    return;
  }
   
/**
 Reads all records that meet the condition in one single pass, from the first
 to the last record or, in descending order, from the last to the first.<p>
  @return DefaultTableModel of rows returned from the read operation.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
 */

  public synchronized DefaultTableModel readAllRecords()
                           throws AS400Exception,
                                  AS400SecurityException,
                                  InterruptedException,
                                  IOException
 {
  
    // readingAll is volatile and cancelReadAllRecords is not synchronized, so another thread can
    // stop this loop between records. While it is set, deleteRecord by number or key, the update
    // methods and endJournalPhysicalFile return false. The flag is also passed to the joined
    // databases.
    setReadingAll(true);
    
  try {
   if(!hasFileBeenOpened) {
     openFile();
     if(!hasFileBeenOpened) {
        setReadingAll(false);
           return null;
     }
   }

   resetNNextSetRecords();

      recordFound = false;
      as400File.setReadNoUpdate(true);
      if(getAscendingOrder()) {
         as400File.positionCursorToFirst();
         currentRecord = as400File.read();
         while( (currentRecord != null) && getReadingAll()) {    
                     if((isConditionValid(currentRecord) == false) ||
                         readFromJointDatabase(currentRecord,true) == false) {
                      currentRecord = as400File.readNext();
                     }
                     else {
                           addDataToResultSetTableModel(currentRecord);
                           currentRecord = as400File.readNext();
                      }
         }
      }
      else { // descending
          as400File.positionCursorToLast();
                  currentRecord = as400File.read();
                    while( (currentRecord != null) && getReadingAll()) {
                       if((isConditionValid(currentRecord) == false) ||
                             readFromJointDatabase(currentRecord,true) == false) {
                      currentRecord = as400File.readPrevious();
                       }
                       else {
                           addDataToResultSetTableModel(currentRecord);
                           currentRecord = as400File.readPrevious();
                       }
                    }
      }
   
   }
   
   catch(AS400Exception e) {
    handleException(e);
        setReadingAll(false);
        throw e;
   }
   
   catch(AS400SecurityException e) {
    handleException(e);
        setReadingAll(false);
        throw e;
   }
   catch(InterruptedException e) {
    handleException(e);
        setReadingAll(false);
        throw e;
   }
   catch(IOException e) {
    handleException(e);
        setReadingAll(false);
        throw e;
   }
   
   catch(Throwable t) {
    handleException(t);
   }
   setReadingAll(false);
   
   return resultSetTableModel;
 }

/**
 Reads all records that equal the given keyed field(s) and meet the condition
  in one single pass.<p>
  @param keyValues One or more key values.
  @return DefaultTableModel of rows returned from the read operation.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
 */

  public synchronized DefaultTableModel readAllRecordsEqual(String[] keyValues)
                           throws AS400Exception,
                                  AS400SecurityException,
                                  InterruptedException,
                                  IOException
 {
  if(getFileAccessType() == FILEACCESS_SEQUENTIAL) return null;
  try {
    if(!hasFileBeenOpened) {
     openFile();
     if(!hasFileBeenOpened) {
        return null;
     }
    }
    resetNNextSetRecords();
    
    int NumNextRecords = 0;
  
      as400File.setReadNoUpdate(true);
      setReadingAll(true);
      if(getAscendingOrder()) {
         // Every record with equal keys that meets the condition and has a joined record is added.
         // No packetSize limit applies.
         as400File.positionCursorBeforeFirst();
         Object[] keyObjects = convertStringToKeyObjectValues(keyValues);
         currentRecord = ((KeyedFile)as400File).readNextEqual(keyObjects);
         while(currentRecord != null) {
          if( (isConditionValid(currentRecord) == false) ||
                     readFromJointDatabase(currentRecord,true) == false) {
          }
          else {
             addDataToResultSetTableModel(currentRecord);
             NumNextRecords++;
          }
          currentRecord = ((KeyedFile)as400File).readNextEqual(keyObjects);
       }
      }
      else { // descending
         as400File.positionCursorAfterLast();
         Object[] keyObjects = convertStringToKeyObjectValues(keyValues);
         currentRecord = ((KeyedFile)as400File).readPreviousEqual(keyObjects); 
         while(currentRecord != null) {
             if( (isConditionValid(currentRecord) == false) ||
                          readFromJointDatabase(currentRecord,true) == false) {
             }
             else {
                 addDataToResultSetTableModel(currentRecord);
                 NumNextRecords++;
             }
             currentRecord = ((KeyedFile)as400File).readPreviousEqual(keyObjects);
          }
      }
   }
   
   catch(AS400Exception e) {
    handleException(e);
        setReadingAll(false);
        throw e;
   }
   
   catch(AS400SecurityException e) {
    handleException(e);
        setReadingAll(false);
        throw e;
   }
   catch(InterruptedException e) {
    handleException(e);
        setReadingAll(false);
        throw e;
   }
   catch(IOException e) {
    handleException(e);
        setReadingAll(false);
        throw e;
   }
   
   catch(Throwable t) {
    handleException(t);
        
   }
   
   setReadingAll(false);
   
   return resultSetTableModel;
  }
/**
 Reads the first set of up to packetSize records that meet the condition,
  starting at the first (or, in descending order, the last) record.<p>
  @return DefaultTableModel of rows returned from the read operation.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
 */

  public synchronized DefaultTableModel readFirstSetOfRecords()
                           throws AS400Exception,
                                  AS400SecurityException,
                                  InterruptedException,
                                  IOException
 {
  try {
    if(!hasFileBeenOpened) {
     openFile();
     if(!hasFileBeenOpened) {
        return null;
     }
  }
    
  resetNNextSetRecords();

  int aRow = 0; // records added
      as400File.setReadNoUpdate(true);
      if(getAscendingOrder()) {
         as400File.positionCursorToFirst();
    currentRecord = as400File.read();
    while(currentRecord != null) {
      if((isConditionValid(currentRecord) == false) ||
                         readFromJointDatabase(currentRecord,true) == false) {    
      }
      else {
        addDataToResultSetTableModel(currentRecord);
        aRow++;
      }
      // The limit is checked before the next read, so the cursor stays on the last record added
      // and readNextSetOfRecords continues after it.
      if(packetSize != 0)
       if(aRow >= packetSize) {
          break;
       }
        currentRecord = as400File.readNext();
    }
 }
      else {
        as400File.positionCursorToLast();
              currentRecord = as400File.read();
              while(currentRecord != null) {
             if((isConditionValid(currentRecord) == false) ||
                                       readFromJointDatabase(currentRecord,true) == false) {
             }
             else {
                     addDataToResultSetTableModel(currentRecord); 
                     aRow++;
             }
                  if(packetSize != 0)
                    if(aRow >= packetSize) {
                break;
                  }
                  currentRecord = as400File.readPrevious();
              }
     }
   }
   
   catch(AS400Exception e) {
    handleException(e);
        throw e;
   }
      catch(AS400SecurityException e) {
    handleException(e);
          
        throw e;
   }
   catch(InterruptedException e) {
    handleException(e);
        throw e;
   }
   catch(IOException e) {
    handleException(e);   
        throw e;
   }
   
   catch(Throwable t) {
    handleException(t);  
   }

   // nNextSetRecords holds the rows of the current set. readPreviousSetOfRecords steps back over
   // them.
   if(primaryDatabase) {
   nNextSetRecords = resultSetTableModel.getRowCount();
   }
   
   return resultSetTableModel;
 }

 // Reads the matching records of all joined databases; true if any of them has one.
 private boolean readFromJointDatabase(Record currentRecord, boolean readAll)
 {

 boolean aRecordFound = false;

 try {
    // Without joins every record counts as found. With joins the result is true when any joined
    // database has a matching record. Each joined database reads by the foreign key values of this
    // record: foreignKeyNames[i] supplies its i-th key field.
    if(joined) {
       String[] aForeignKeyNames = null;
       // retrieveForeignKeyValuesFromRecord reads the currentRecord field, not its parameter, so
       // the field must hold this record first.
       this.currentRecord = currentRecord; // needed for current record reading
       for(int i=0; i<hooks.size(); i++) {
          JointDatabase jd = (JointDatabase)hooks.elementAt(i);
          if(jd.foreignKeyNames != null)
             aForeignKeyNames = retrieveForeignKeyValuesFromRecord(jd.foreignKeyNames, currentRecord);
          // readAll decides whether the joined database adds its row to the shared table. The
          // positionCursor methods pass false and only test for a match. A hook without foreign
          // key names reuses the values of the previous hook, or gets null when it is the first.
          if(jd.hookedDatabase.readRecordJoinDatabase(aForeignKeyNames, SEARCHTYPE_KEY_EQ, readAll))
             aRecordFound = true;
       }
    }
    else  // not joined
       aRecordFound = true;

   }
   
   catch(Throwable t) {
    handleException(t);
   }
   
  
 return aRecordFound;
 
 }  

/**
 Reads the next record that meets the condition.<p>
  @return DefaultTableModel of rows returned from the read operation.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
 */
  public synchronized DefaultTableModel readNextRecord()
                    throws
                                  AS400Exception,
                                  AS400SecurityException,
                                  InterruptedException,
                                  IOException
  {
  try {
      if(!hasFileBeenOpened) {
     openFile();
         if(!hasFileBeenOpened) {
        return null;
     }
      }
     resetNNextSetRecords(); 
     
         recordFound = false;
         as400File.setReadNoUpdate(true);
         if(getAscendingOrder()) {
                 currentRecord = as400File.readNext();
                 while(currentRecord != null) {
                       if( (isConditionValid(currentRecord) == false) ||
                                               readFromJointDatabase(currentRecord,true) == false) {
                          currentRecord = as400File.readNext();
                       }
                       else {
                           addDataToResultSetTableModel(currentRecord);
                           break;
                       }
                 }
         }
         else {
                 currentRecord = as400File.readPrevious();
                   while(currentRecord != null) {
                     if( (isConditionValid(currentRecord) == false) ||
                                 readFromJointDatabase(currentRecord,true) == false) {
                          currentRecord = as400File.readPrevious();
                     }
                     else {
                            addDataToResultSetTableModel(currentRecord);
                            break;
                     }
                   }
         }
   }
    
    catch(AS400Exception e) {
    handleException(e);
          throw e;
    }
    catch(AS400SecurityException e) {
    handleException(e);
           throw e;
    }
    catch(InterruptedException e) {
    handleException(e);
           throw e;
    }
     catch(IOException e) {
    handleException(e);
           throw e;
    }
    
    catch(Throwable t) {
    handleException(t);
    
     }
    
    return resultSetTableModel;
  }

/**
 Reads the next record that equals the given keyed field(s) and meets the condition.<p>
  @param keyValues One or more key values.
  @return DefaultTableModel of rows returned from the read operation.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
 */

  public synchronized DefaultTableModel readNextRecordEqual(String[] keyValues)
                          throws
                                  AS400Exception,
                                  AS400SecurityException,
                                  InterruptedException,
                                  IOException
   {
    if(getFileAccessType() == FILEACCESS_SEQUENTIAL) return null;
    int aRow = 0; // no value
   try {
    if(!hasFileBeenOpened) {
     openFile();
     if(!hasFileBeenOpened) {
         return null;
     }
    }

     resetNNextSetRecords();

     as400File.setReadNoUpdate(true); // no update locking
     Object[] keyObjects = convertStringToKeyObjectValues(keyValues);
    if(getAscendingOrder()) {
       currentRecord = ((KeyedFile)as400File).readNextEqual(keyObjects);
             while(currentRecord != null) {
               if( (isConditionValid(currentRecord) == false) ||
                                               readFromJointDatabase(currentRecord,true) == false) {
                          currentRecord = ((KeyedFile)as400File).readNextEqual(keyObjects);
               }
               else {
                                        aRow = 1;           
                                        addDataToResultSetTableModel(currentRecord);
                                        break;
               }
             }
      }
    else {
        currentRecord = ((KeyedFile)as400File).readPreviousEqual(keyObjects);
          while(currentRecord != null) {
            if( (isConditionValid(currentRecord) == false) ||
                                                  readFromJointDatabase(currentRecord,true) == false) {
                              currentRecord = ((KeyedFile)as400File).readPreviousEqual(keyObjects);
            }
            else {
                 addDataToResultSetTableModel(currentRecord);
                 break;
            }
                  
          }
    }
   }
   
   catch(AS400Exception e) {
    handleException(e);

           throw e;
        }

   catch(AS400SecurityException e) {
    handleException(e);
   
           throw e;
        }

   catch(InterruptedException e) {
    handleException(e);

           throw e;
        }

   catch(IOException e) {
    handleException(e);

           throw e;
    }

    catch(Throwable t) {
    handleException(t);
    
    }

    return resultSetTableModel;
  }

/**
 Reads the next set of up to packetSize records that meet the condition.<p>
  @return DefaultTableModel of rows returned from the read operation.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
 */
  public synchronized DefaultTableModel readNextSetOfRecords()
                          throws
                                  AS400Exception,
                                  AS400SecurityException,
                                  InterruptedException,
                                  IOException
  {
  
    try {
      if(!hasFileBeenOpened) {
     openFile();
         if(!hasFileBeenOpened) {
        return null;
     }
     // Only a fresh open positions the cursor. Otherwise reading continues where the last set
     // stopped.
     if(getAscendingOrder()) {
            as400File.positionCursorBeforeFirst();
     }
     else {
           as400File.positionCursorAfterLast();
     }
      }

     // The table is cleared, so each call replaces the previous set.
     resetNNextSetRecords();
        int aRow = 0; // records added
        as400File.setReadNoUpdate(true);
         if(getAscendingOrder()) {
           currentRecord = as400File.readNext();
           while(currentRecord != null) {
                       if( (isConditionValid(currentRecord) == false) ||
                                                readFromJointDatabase(currentRecord,true) == false) {
                       }
                       else {
                            addDataToResultSetTableModel(currentRecord);
                            aRow++; 
                       }
                       if(packetSize != 0)
                          if(aRow >= packetSize) {
                             break;
                          }
                       currentRecord = as400File.readNext();
           }
           }
           else {
             currentRecord = as400File.readPrevious();
                       while(currentRecord != null) {
                                if( (isConditionValid(currentRecord) == false) ||
                                                                  readFromJointDatabase(currentRecord,true) == false) {
                                }
                                else {
                                     addDataToResultSetTableModel(currentRecord);
                                     aRow++;
                                }
                                if(packetSize != 0)
                                   if(aRow >= packetSize) {
                                      break;
                                   }
                                currentRecord = as400File.readPrevious();
                         }
          }
   }
   
       catch(AS400Exception e) {
    handleException(e);
           if(primaryDatabase) {
           nNextSetRecords = resultSetTableModel.getRowCount();
           }
           throw e;
        }

       catch(AS400SecurityException e) {
    handleException(e);
           if(primaryDatabase) {
           nNextSetRecords = resultSetTableModel.getRowCount();
           }
           throw e;
        }

       catch(InterruptedException e) {
    handleException(e);
           if(primaryDatabase) {
           nNextSetRecords = resultSetTableModel.getRowCount();
           }
           throw e;
        }

       catch(IOException e) {
    handleException(e);
           if(primaryDatabase) {
           nNextSetRecords = resultSetTableModel.getRowCount();
           }
           throw e;
    }

    catch(Throwable t) {
    handleException(t);
    
    }

    if(primaryDatabase) {
            nNextSetRecords = resultSetTableModel.getRowCount();
    }

          return resultSetTableModel;
  }

/**
 Reads the previous record that meets the condition.<p>
  @return DefaultTableModel of rows returned from the read operation.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
 */
  public synchronized DefaultTableModel readPreviousRecord()
                           throws
                                  AS400Exception,
                                  AS400SecurityException,
                                  InterruptedException,
                                  IOException
  {

    try {
    if(!hasFileBeenOpened) {
     openFile();
     if(!hasFileBeenOpened) {
     return null;
     }
                  }
    resetNNextSetRecords();

      recordFound = false;
      as400File.setReadNoUpdate(true);
      if(getAscendingOrder()) {
              currentRecord = as400File.readPrevious();
                while(currentRecord != null) {
               if( (isConditionValid(currentRecord) == false) ||
                                           readFromJointDatabase(currentRecord,true) == false) {
                             currentRecord = as400File.readPrevious();
                }
                else {
              addDataToResultSetTableModel(currentRecord);
                                            break;
                }
              }
      }
      else {
           currentRecord = as400File.readNext();
              while(currentRecord != null) {
                                if( (isConditionValid(currentRecord) == false) ||
                                                     readFromJointDatabase(currentRecord,true) == false) {
                                         currentRecord = as400File.readNext();
                                }
                                else {
                            addDataToResultSetTableModel(currentRecord);
                                                break;
                                }
          }    
     }
   }
   
   catch(AS400Exception e) {
    handleException(e);
           throw e;
        }
    catch(AS400SecurityException e) {
    handleException(e);
           throw e;
        }
   catch(InterruptedException e) {
    handleException(e);
           throw e;
        }
     catch(IOException e) {
    handleException(e);
           throw e;
    }

    catch(Throwable t) {
    handleException(t);
  
    }
    
    return resultSetTableModel;
  }

/**
 Reads the previous record that equals the given keyed field(s) and meets the condition.<p>
  @param keyValues One or more key values.
  @return DefaultTableModel of rows returned from the read operation.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
 */

  public synchronized DefaultTableModel readPreviousRecordEqual(String[] keyValues)
                          throws
                                  AS400Exception,
                                  AS400SecurityException,
                                  InterruptedException,
                                  IOException
  {
     if(getFileAccessType() == FILEACCESS_SEQUENTIAL) return null;
    try {
     if(!hasFileBeenOpened) {
        openFile();
        if(!hasFileBeenOpened) {
            return null;
        }
     }

    resetNNextSetRecords();
    as400File.setReadNoUpdate(true); // no update locking
    Object[] keyObjects = convertStringToKeyObjectValues(keyValues);
       if(getAscendingOrder()) {
              currentRecord = ((KeyedFile)as400File).readPreviousEqual(keyObjects);
              while(currentRecord != null) {
                if( (isConditionValid(currentRecord) == false) ||
                                                        readFromJointDatabase(currentRecord,true) == false) {
                             currentRecord = ((KeyedFile)as400File).readPreviousEqual(keyObjects);
                }
                else {
                   addDataToResultSetTableModel(currentRecord);
                   break;
                }
              }
       }
       else {
                currentRecord = ((KeyedFile)as400File).readNextEqual(keyObjects);
                  while(currentRecord != null) {
                    if( (isConditionValid(currentRecord) == false) ||
                                                          readFromJointDatabase(currentRecord,true) == false) {
                                      currentRecord = ((KeyedFile)as400File).readNextEqual(keyObjects);
                    }
                     else {
                          addDataToResultSetTableModel(currentRecord);
                          break;
                     }
                  }
       }
   }
   
   catch(AS400Exception e) {
    handleException(e);
           throw e;
   }
   catch(AS400SecurityException e) {
    handleException(e);
           throw e;
   }
   catch(InterruptedException e) {
    handleException(e);
           throw e;
   }
   catch(IOException e) {
    handleException(e);
           throw e;
   }
   
   catch(Throwable t) {
    handleException(t);
    
   }
   
   return resultSetTableModel;
  }

/**
 Reads the previous set of up to packetSize records that meet the condition.<p>
  @return DefaultTableModel of rows returned from the read operation.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
 */

  public synchronized DefaultTableModel readPreviousSetOfRecords()
                           throws
                                  AS400Exception,
                                  AS400SecurityException,
                                  InterruptedException,
                                  IOException
   {
    // Only the primary database clears the table, because joined databases write into the same
    // model.
    if(primaryDatabase && resultSetTableModel != null) {
    resultSetTableModel.setNumRows(0);
    }
    
      try {
     if(!hasFileBeenOpened) {
        openFile();
        if(!hasFileBeenOpened) {
            return null;
        }
        if(getAscendingOrder()) {
         as400File.positionCursorBeforeFirst();
        }
        else {
            as400File.positionCursorAfterLast();
        }
     }
          int aRow = 0; // records added
          as400File.setReadNoUpdate(true); // no update locking
          // skipped counts the steps back taken before an exception. NumPrevRecords is packetSize
          // plus the rows of the current set, or packetSize plus one more than a short current
          // set. With packetSize 5, a full set of 5 rows gives 10 steps and a set of 3 rows gives
          // 5+4=9. It must be computed before the loop, because every positionCursorToPrevious
          // call resets nNextSetRecords to 0 for the primary database.
          int skipped = 0;
          // step back over the current set and the set before it
          int NumPrevRecords = packetSize + (nNextSetRecords < packetSize ? nNextSetRecords+1 : packetSize);
      if(getAscendingOrder()) {
            try {
                   skipped = 0;
                   for(int i=0; i<NumPrevRecords; i++) {
                      // Each step moves to the previous record that meets the condition and has a
                      // joined record. Joined rows are not added while stepping.
                      positionCursorToPrevious();
                     skipped++;
                   }
            }
            catch(AS400Exception e) {
              // When a step back throws an AS400Exception, aRow starts at the number of steps not
              // taken, so the refill below reads only the rest of the set. If that number is
              // packetSize or more, nothing is read.
              aRow = NumPrevRecords - skipped;
            }
            if(aRow < packetSize) {
            currentRecord = as400File.readNext();
                     while(currentRecord != null) {
                if( (isConditionValid(currentRecord) == false) ||
                         readFromJointDatabase(currentRecord,true) == false) {
                }
                else {
                  addDataToResultSetTableModel(currentRecord);
                  aRow++;
                }
                if(aRow >= packetSize) {
                   break;
                }
                currentRecord = as400File.readNext();
            }
            }
        }
        else {
            try {
              skipped = 0;
              for(int i=0; i<NumPrevRecords; i++) {
                      // In descending order positionCursorToPrevious reads forward, so these steps
                      // move toward the end of the file.
                      positionCursorToPrevious();
                     skipped++;
                   }
            }
            catch(AS400Exception e) {
              aRow = NumPrevRecords - skipped;
            }
           if(aRow < packetSize) {
          currentRecord = as400File.readPrevious();
                     while(currentRecord != null) {
                       if( (isConditionValid(currentRecord) == false) ||
                              readFromJointDatabase(currentRecord,true) == false) {  
                  }
                  else {
                   addDataToResultSetTableModel(currentRecord);
                   aRow++;
                  }
                  if(aRow >= packetSize) {
                     break;
                  }
                  currentRecord = as400File.readPrevious();
               }
           }
        }
    }
    
    catch(AS400Exception e) {
                   handleException(e);

           if(primaryDatabase) {
           nNextSetRecords = resultSetTableModel.getRowCount();
           }
           throw e;
    }

    catch(AS400SecurityException e) {
                   handleException(e);

           if(primaryDatabase) {
           nNextSetRecords = resultSetTableModel.getRowCount();
           }
           throw e;
    }

    catch(InterruptedException e) {
                   handleException(e);
      if(primaryDatabase) {
          nNextSetRecords = resultSetTableModel.getRowCount();
          }
          throw e;
    }

    catch(IOException e) {
                   handleException(e);
      if(primaryDatabase) {
          nNextSetRecords = resultSetTableModel.getRowCount();
          }
          throw e;
    }
    
    catch(Throwable t) {
                   handleException(t);
    }
    if(primaryDatabase) {      
     nNextSetRecords = resultSetTableModel.getRowCount();
     }
     
     return resultSetTableModel;
    }

/**
 Reads the record at the cursor, or the following one that meets the condition.<p>
  @return DefaultTableModel of rows returned from the read operation.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
 */

  public synchronized DefaultTableModel readRecord()
                          throws
                                  AS400Exception,
                                  AS400SecurityException,
                                  InterruptedException,
                                  IOException
  {
    try {
    if(!hasFileBeenOpened) {
     openFile();
     if(!hasFileBeenOpened) {
             return null;
     }
    }
    resetNNextSetRecords();

      recordFound = false;
      
      as400File.setReadNoUpdate(true); // no update/locking
      if(getAscendingOrder()) {
              // Starts at the record under the cursor, which is taken if it qualifies.
              currentRecord = as400File.read();
                if(currentRecord != null) {
                     while(currentRecord != null) {
                      if( (isConditionValid(currentRecord) == false) ||
                                 readFromJointDatabase(currentRecord,true) == false) {
                          currentRecord = as400File.readNext();
                    }
                    else {
                                 addDataToResultSetTableModel(currentRecord);
                                 break;
                         }
                      }
              }
      }
      else {
            currentRecord = as400File.read();
                if(currentRecord != null) {
                     while(currentRecord != null) {
                      if( (isConditionValid(currentRecord) == false) ||
                                 readFromJointDatabase(currentRecord,true) == false) {
                          currentRecord = as400File.readPrevious();
                    }
                    else {
                                 addDataToResultSetTableModel(currentRecord);
                                 break;
                         }
                   }
              }
   }
   }
   
   catch(AS400Exception e) {
           handleException(e);
           throw e;
    }

   catch(AS400SecurityException e) {
      handleException(e);
           throw e;
    }
   catch(InterruptedException e) {
      handleException(e);
           throw e;
    }
    catch(IOException e) {
      handleException(e);
           throw e;
    }
    
    catch(Throwable t) {
    handleException(t);
    
    }
    
    return resultSetTableModel;
  }

/**
 Reads the first record that matches the given keyed field(s).  Key values shorter
  than their key fields are matched as a prefix.<p>
  @param keyValues One or more key values.
  @return DefaultTableModel of rows returned from the read operation.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
 */

  public synchronized DefaultTableModel readRecord(String[] keyValues)
                          throws
                                  AS400Exception,
                                  AS400SecurityException,
                                  InterruptedException,
                                  IOException
  {
     if(getFileAccessType() == FILEACCESS_SEQUENTIAL) return null;
    try {
     if(!hasFileBeenOpened) {
             openFile();
             if(!hasFileBeenOpened) {
            return null;
         
     }
     }
     resetNNextSetRecords();
     Object[] keyObjects = null;
    recordFound = false;
    // an empty first key value means that no key is given
    int emptyStringCount = 0;
    // Only the first key value is checked: {""} or {null} means no key, while {"", "X"} counts 1
    // against a length of 2 and is a keyed read.
    for(int i=0; keyValues != null && i<1 && i<keyValues.length; i++)
            if( (keyValues[i] == null) ||
                              (keyValues[i].equals("")) ) {
                 emptyStringCount++;
            }
      as400File.setReadNoUpdate(true); // no update
       if(getAscendingOrder()) {
             if( (keyValues == null) ||
                      (emptyStringCount == keyValues.length) ) {
                       currentRecord = as400File.read();
                       if(currentRecord != null) {
                           while(currentRecord != null) {
                                    if( (isConditionValid(currentRecord) == false) ||
                                                       readFromJointDatabase(currentRecord,true) == false) {
                                                     currentRecord = as400File.readNext();
                                    }
                                    else {
                                            addDataToResultSetTableModel(currentRecord);
                                            break;
                              }
                           }
                       }
              }
              else {
                   // A partial key is read with SEARCHTYPE_KEY_GE from the start. The loop below
                   // keeps only records whose key texts begin with the given values: key 'AB'
                   // accepts 'ABX' and stops at 'AC'.
                   boolean partialKeys = isKeyValuesPartialKey(keyValues);
                   keyObjects = convertStringToKeyObjectValues(keyValues);
                   if(partialKeys) {
                               as400File.positionCursorBeforeFirst();
               currentRecord = ((KeyedFile)as400File).read(keyObjects,SEARCHTYPE_KEY_GE);
               }
           else
                              currentRecord = ((KeyedFile)as400File).read(keyObjects,SEARCHTYPE_KEY_EQ);
              while(currentRecord != null) {
                  // stop at the first record whose keys do not start with the given values
                  boolean aRecordFound = true;
                  Object[] keyFields = currentRecord.getKeyFields();
                  for(int i=0; i<keyObjects.length; i++) {
                     String aKeyValue = fieldDataText(keyObjects[i]);
                     if(!fieldDataText(keyFields[i]).substring(0,aKeyValue.length()).equals(aKeyValue)) {
                        aRecordFound = false;
                        break;
                     }
                  }
                  if(!aRecordFound) {
                     break;
                  }
                  if(readFromJointDatabase(currentRecord,true)) {
                     addDataToResultSetTableModel(currentRecord);
                     break;
                  }
                  currentRecord = as400File.readNext();
              }
              }
          }
          else { //descending 
          if( (keyValues == null) ||
                      (emptyStringCount == keyValues.length) ) {
                       currentRecord = as400File.read();
                       if(currentRecord != null) {
                           while(currentRecord != null) {
                                    if( (isConditionValid(currentRecord) == false) ||
                                                       readFromJointDatabase(currentRecord,true) == false) {
                                           currentRecord = as400File.readPrevious();
                                    }
                                    else {
                                            addDataToResultSetTableModel(currentRecord);
                                            break;
                              }
                           }
                       }
              }
              else {
                   // Same partial-key handling as in ascending order.
                   boolean partialKeys = isKeyValuesPartialKey(keyValues);
                   keyObjects = convertStringToKeyObjectValues(keyValues);
                   if(partialKeys) {
                               as400File.positionCursorBeforeFirst();
               currentRecord = ((KeyedFile)as400File).read(keyObjects,SEARCHTYPE_KEY_GE);
               }
           else
                              currentRecord = ((KeyedFile)as400File).read(keyObjects,SEARCHTYPE_KEY_EQ);
              while(currentRecord != null) {
                  // stop at the first record whose keys do not start with the given values
                  boolean aRecordFound = true;
                  Object[] keyFields = currentRecord.getKeyFields();
                  for(int i=0; i<keyObjects.length; i++) {
                     String aKeyValue = fieldDataText(keyObjects[i]);
                     if(!fieldDataText(keyFields[i]).substring(0,aKeyValue.length()).equals(aKeyValue)) {
                        aRecordFound = false;
                        break;
                     }
                  }
                  if(!aRecordFound) {
                     break;
                  }
                  if(readFromJointDatabase(currentRecord,true)) {
                     addDataToResultSetTableModel(currentRecord);
                     break;
                  }
                  currentRecord = as400File.readNext();
              }
              }
          } // descending end
   }
   
   catch(AS400Exception e) {
    handleException(e);
           throw e;
    }

   catch(AS400SecurityException e) {
    handleException(e);
           throw e;
   }
   catch(InterruptedException e) {
    handleException(e);
           throw e;
    }
   catch(IOException e) {
    handleException(e);
           throw e;
    }
   catch(Throwable t) {
    handleException(t);
    
    }
    
    return resultSetTableModel;
  }

/**
 Reads the first record found with the given keyed field(s) and search type.<p>
  @param keyValues One or more key values.
  @param searchType The value of the search type.{@link #SEARCHTYPE_KEY_EQ <I>SEARCHTYPE_KEY_EQ</I>}, {@link #SEARCHTYPE_KEY_GT <I>SEARCHTYPE_KEY_GT</I>}, {@link #SEARCHTYPE_KEY_GE <I>SEARCHTYPE_KEY_GE</I>}, {@link #SEARCHTYPE_KEY_LT <I>SEARCHTYPE_KEY_LT</I>}, {@link #SEARCHTYPE_KEY_LE <I>SEARCHTYPE_KEY_LE</I>}
  @return DefaultTableModel of rows returned from the read operation.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
 */

  public synchronized DefaultTableModel readRecord(String[] keyValues, int searchType)
                          throws
                                  AS400Exception,
                                  AS400SecurityException,
                                  InterruptedException,
                                  IOException
  {
     if(getFileAccessType() == FILEACCESS_SEQUENTIAL) return null;
    try {
     if(!hasFileBeenOpened) {
        openFile();
        if(!hasFileBeenOpened) {
            return null;
        }
     }

    resetNNextSetRecords();
    Object[] keyObjects = null;
    
    recordFound = false;
    // an empty first key value means that no key is given
    int emptyStringCount = 0;
    // Only the first key value is checked: {""} or {null} means no key, any longer array is a
    // keyed read.
    for(int i=0; keyValues != null && i<1 && i<keyValues.length; i++)
            if( (keyValues[i] == null) ||
                              (keyValues[i].equals(""))) {
                 emptyStringCount++;
            }
      as400File.setReadNoUpdate(true); // no update
       if(getAscendingOrder()) {
             if( (keyValues == null) ||
                      (emptyStringCount == keyValues.length) ) {
                       currentRecord = as400File.read();
                       if(currentRecord != null) {
                           while(currentRecord != null) {
                                    if( (isConditionValid(currentRecord) == false) ||
                                                       readFromJointDatabase(currentRecord,true) == false) {
                                                     currentRecord = as400File.readNext();
                                    }
                                    else {
                                      addDataToResultSetTableModel(currentRecord);
                                      break;
                              }
                           }
                       }
              }
              else {
                       keyObjects = convertStringToKeyObjectValues(keyValues);   
                       currentRecord = ((KeyedFile)as400File).read(keyObjects, searchType);
              // After the keyed read, the cursor moves on with readNext until a record has a
              // joined record. Without joins the first record found is added.
              while(currentRecord != null) {
                if(readFromJointDatabase(currentRecord,true)) {
                  addDataToResultSetTableModel(currentRecord);
                  break;
                }
                currentRecord = as400File.readNext();
              }
             }
         }
         else { //descending 
             if( (keyValues == null) ||
                      (emptyStringCount == keyValues.length) ) {
                       currentRecord = as400File.read();
                       if(currentRecord != null) {
                           while(currentRecord != null) {
                                    if( (isConditionValid(currentRecord) == false) ||
                                                       readFromJointDatabase(currentRecord,true) == false) {
                                                     currentRecord = as400File.readPrevious();
                                    }
                                    else {
                                      addDataToResultSetTableModel(currentRecord);
                                      break;
                              }
                           }
                       }
              }
              else {
                   keyObjects = convertStringToKeyObjectValues(keyValues);
                   currentRecord = ((KeyedFile)as400File).read(keyObjects, searchType);
              // Same as ascending, except that the cursor moves on with readPrevious.
              while(currentRecord != null) {
                if(readFromJointDatabase(currentRecord,true)) {
                  addDataToResultSetTableModel(currentRecord);
                  break;
                }
                currentRecord = as400File.readPrevious();
              }
             }
         }
   }
   
   catch(AS400Exception e) {
    handleException(e);
           throw e;
   }
   catch(AS400SecurityException e) {
    handleException(e);
           throw e;
   }
   catch(InterruptedException e) {
    handleException(e);
           throw e;
    }
   catch(IOException e) {
    handleException(e);
           throw e;
   }
   catch(Throwable t) {
    handleException(t);
    }
    
    return resultSetTableModel;
  }

/**
 Reads the record by record number.<p>
  @param recordNumber The number of the record to read.
  @return DefaultTableModel of rows returned from the read operation.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
 */
  public synchronized DefaultTableModel readRecord(int recordNumber)
                          throws
                                  AS400Exception,
                                  AS400SecurityException,
                                  InterruptedException,
                                  IOException
  {
   try {
       if(!hasFileBeenOpened) {
           openFile();
           if(!hasFileBeenOpened) {
               return null;
           }
       }
      resetNNextSetRecords();
     
      recordFound = false;
         
         as400File.setReadNoUpdate(true);
         currentRecord = sf.read(recordNumber);
      if(currentRecord != null) {
      // Keyed access reads the record again by its key and walks equal keys to the same record
      // number, so later reads continue from it.
      if(fileAccessType == FILEACCESS_KEYED) {
         // read the record again by its key to position the keyed file on it
         Object[] keyObjects = convertStringToKeyObjectValues(retrieveKeyValuesFromRecord(currentRecord));
         currentRecord = ((KeyedFile)as400File).read(keyObjects);
         while(currentRecord != null && !recordFound) {
         if(currentRecord.getRecordNumber() == recordNumber) {
            readFromJointDatabase(currentRecord,true);
            addDataToResultSetTableModel(currentRecord);
               break;
        }
              currentRecord = ((KeyedFile)as400File).readNextEqual(); 
           }
    }
    else {
       addDataToResultSetTableModel(currentRecord);
       }
       }
   }
   
        catch(AS400Exception e) {
        handleException(e);
      throw e;
   }

   catch(AS400SecurityException e) {
    handleException(e);

           throw e;
   }
   
   catch(InterruptedException e) {
    handleException(e);

           throw e;
   }
   
   catch(IOException e) {
    handleException(e);

           throw e;
    }
    
    catch(Throwable t) {
    handleException(t);
        
    }
    
    return resultSetTableModel;
  }

 protected synchronized boolean readRecordJoinDatabase(String[] keyValues, int searchType, boolean readAll)
 {
  // Called by the database this one is joined to. A null key array, or one whose first element is
  // null or empty, takes the first record that meets the condition. Otherwise the keyed read uses
  // searchType and then walks records with equal keys until one also has its own joined record.
  boolean aRecordFound = false;
  try {
    if(!hasFileBeenOpened) {
     openFile();
     if(!hasFileBeenOpened) {
        return false;
     }
    }
    Object[] keyObjects = null;
    recordFound = false;
    // an empty first key value means that no key is given
    int emptyStringCount = 0;
    // Only the first key value is checked: {""} or {null} counts as no key, while {"", "X"} counts
    // 1 against a length of 2 and is a keyed read.
    for(int i=0; keyValues != null && i<1 && i<keyValues.length; i++)
            if( (keyValues[i] == null) ||
                              (keyValues[i].equals(""))) {
                 emptyStringCount++;
            }
      as400File.setReadNoUpdate(true); // no update
       if(getAscendingOrder()) {
             if( (keyValues == null) ||
                      (emptyStringCount == keyValues.length) ) {
                       // The cursor goes before the first record so each lookup starts at the top
                       // of the file.
                       as400File.positionCursorBeforeFirst();
                       currentRecord = as400File.read();
                       if(currentRecord != null) {
                           while(currentRecord != null) {
                                    if( (isConditionValid(currentRecord) == false) ||
                                                       readFromJointDatabase(currentRecord,readAll) == false) {
                                                     currentRecord = as400File.readNext();
                                    }
                                    else {
                                             if(readAll) {
                                             addDataToResultSetTableModel(currentRecord);
                                             }
                                             aRecordFound = true;
                                      
                              break;
                                    }
                           }
                       }
              }
              else {
                   keyObjects = convertStringToKeyObjectValues(keyValues);
                   currentRecord = ((KeyedFile)as400File).read(keyObjects,searchType);
              while(currentRecord != null) {
                recordFound = true;
                if(readFromJointDatabase(currentRecord,readAll) == false) {
                                         currentRecord = ((KeyedFile)as400File).readNextEqual(keyObjects);
                }
                else {
                  aRecordFound = true;
                      if(readAll) {
                     addDataToResultSetTableModel(currentRecord);
                      }
                  break;
                  }  
                                      
                }
              }
          }
          // descending 
          else {
            if( (keyValues == null) ||
                      (emptyStringCount == keyValues.length) ) {
                       currentRecord = as400File.read();
                       if(currentRecord != null) {
                           while(currentRecord != null) {
                                    if( (isConditionValid(currentRecord) == false) ||
                                                       readFromJointDatabase(currentRecord,readAll) == false) {
                                                     currentRecord = as400File.readPrevious();
                                    }
                                    else {
                                            if(readAll) {
                                            addDataToResultSetTableModel(currentRecord);
                                            }
                                            aRecordFound = true;
                                            break;
                              }
                           }
                       }
              }
              else {
                   keyObjects = convertStringToKeyObjectValues(keyValues);
                              currentRecord = ((KeyedFile)as400File).read(keyObjects,searchType);
              while(currentRecord != null) {
                recordFound = true;
                if(readFromJointDatabase(currentRecord,readAll) == false) {
                                         currentRecord = ((KeyedFile)as400File).readPreviousEqual(keyObjects);
                }
                else {
                  aRecordFound = true;
                      if(readAll) {
                  addDataToResultSetTableModel(currentRecord);
                      }
                  break;
                  }  
                                      
                }
              }
          }   // end of descending
  }
   
   
   catch(Throwable t) {
    handleException(t);
    
  }
     
   return aRecordFound;
   
 }

/**
 * Remove the <I>PropertyChangeListener</I>.
 * @param  listener The <I>PropertyChangeListener</I>.
 **/
  
  public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
    getPropertyChange().removePropertyChangeListener (listener);
  }

/**
  Removes a <I>VetoableChangeListener</I>.
  @param listener The <I>VetoableChangeListener</I>.
  */

public void removeVetoableChangeListener(VetoableChangeListener listener)
  {
    vetoPropertyChange.removeVetoableChangeListener(listener);
  }

  private void resetNNextSetRecords() {
  
     // Only the primary database owns the shared table. A joined database clearing it would drop
     // the rows its primary is building.
     if(primaryDatabase) {
     if(resultSetTableModel != null)
     resultSetTableModel.setNumRows(0);
     nNextSetRecords = 0;         
     }
     
  }
  
/**
 Restores a saved configuration from the serialized data of the class named by
 the recIOMgr package and class names.
 @param methodName not used
 @return the restored object
 */
 protected Object restoreInfoBlock(String methodName)
                      throws ClassNotFoundException, InstantiationException, IllegalAccessException,
                             SerializedDataException, IOException

{
  // The class named by the recIOMgr package and class names supplies the saved data as text. The
  // text is decoded, unzipped and deserialized, in that order.
  RecordIOManagerSerializedData sd =
    (RecordIOManagerSerializedData)Class.forName(getRecIOMgrExtendedName()).newInstance();

  byte[] zippedData = UtilitiesBase.decodeData(sd.serializedData());

  byte[] serializedData = UtilitiesBase.unzipData(zippedData);
  ByteArrayInputStream fileIn = new ByteArrayInputStream(serializedData);
  ObjectInputStream in = new ObjectInputStream(fileIn);
   
  return in.readObject();
}
   
  private String[] retrieveForeignKeyValuesFromRecord(String[] foreignKeyNames, Record aRecord) {
       
       String[] foreignKeyValues = null;
       
  try {
   // No foreign key names give null, which the joined database treats as no key. The values come
   // from the currentRecord field; the aRecord parameter is not read.
   if(foreignKeyNames.length > 0)
      foreignKeyValues = new String[foreignKeyNames.length];
  else
         foreignKeyValues = null;
  
        tempSelectedColumnNames = getSelectedColumnNames();
        for(int i=0; i<foreignKeyNames.length; i++)
           foreignKeyValues[i] = fieldDataText(currentRecord.getField(foreignKeyNames[i]));
      }
        
        catch(Throwable t) {
         handleException(t);
        }
  
 return foreignKeyValues;
} 

  private String[] retrieveKeyValuesFromRecord(final Record aRecord) {
  
  
  String[] keyValues = null;
  
  try {
      // kfd comes from openFile. Byte keys become hex text through fieldDataText, which
      // convertStringToKeyObjectValues turns back: bytes 0A FF give '0aff' and then the same two
      // bytes.
      String[] keyNames = new String[kfd.length];
      for(int i=0; i<kfd.length; i++)
         keyNames[i] = kfd[i].getFieldName();
      // With no key fields the result is null.
      if(keyNames.length > 0)
      keyValues = new String[keyNames.length];
  else
         keyValues = null;
      for(int i=0; i<keyNames.length; i++)
         keyValues[i] = fieldDataText(aRecord.getField(keyNames[i]));
  }
  
  catch(Throwable e) {
   handleException(e);
  }   

 return keyValues; 
  }
  
/**
 Removes any pending changes made to the database since the last commit.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
*/
  public synchronized void rollback()
                          throws AS400Exception,
                                 AS400SecurityException,
                                 InterruptedException,
                                 IOException
  {
    try {
       // Only this file is rolled back; joined files are not.
       if(as400File != null)
          as400File.rollback();
    }
    catch(AS400Exception e) {
          handleException(e);
          throw e;
     }
     catch(AS400SecurityException e) {
          handleException(e);
          throw e;
     }
     catch(InterruptedException e) {
          handleException(e);
          throw e;
     }
      catch(IOException e) {
          handleException(e);
          throw e;
     }
     catch(Throwable e) {
            handleException(e);
      }
  }

/** 
 * set the ascendingOrder attribute.
 * @param ascendingOrder  true if reading file starting from first one to last one.
 * Default value is true.
 */
 public synchronized void setAscendingOrder(boolean ascendingOrder) {
   this.ascendingOrder = ascendingOrder;
 }

 protected void setAvailableColumnStringList(ArrayList availableColumnStringList) {
     this.availableColumnStringList = availableColumnStringList; 
 }

 /** 
 * set the checkConditionClassName attribute.
 * @param condClassName class name to check
 */
 public void setCheckConditionClassName(String condClassName) {
  String oldValue = checkConditionClassName;
  
  if(condClassName == null)
     condClassName = "";
     
  checkConditionClassName = condClassName;
  // Any change makes isConditionValid load the class again.
  if(!checkConditionClassName.equals(oldValue)) 
     condClassNameChanged = true;
  
 }

 /** 
 * set the checkConditionPackageName attribute.
 * @param condPackageName package name to check
 */
 public void setCheckConditionPackageName(String condPackageName) {
  String oldValue = checkConditionPackageName;
  
  if(condPackageName == null)
     condPackageName = "";
     
  checkConditionPackageName = condPackageName;
  if(!checkConditionPackageName.equals(oldValue)) 
     condClassNameChanged = true;
  
 }

/** 
 * set the commit lock attribute.
 * @param commitLockLevel  
 */
 public void setCommitLockLevel(int commitLockLevel)
    throws PropertyVetoException
  {
    int oldValue = this.commitLockLevel;
    fireVetoableChange("commitLockLevel", new Integer(oldValue), new Integer(commitLockLevel));
    this.commitLockLevel = commitLockLevel;
    firePropertyChange("commitLockLevel", new Integer(oldValue), new Integer(commitLockLevel));
}

 protected void setConditionChanged(boolean conditionChanged) {

  this.conditionChanged = conditionChanged;

 }

 protected void setConditionList(ArrayList conditionList) {

  ArrayList oldValue = this.conditionList;
  this.conditionList = conditionList;
  firePropertyChange("conditionList", oldValue, conditionList);
 }

/** 
 * set the debug level.
 * @param debugLevel
 */
 public void setDebugLevel(int debugLevel)
  {
    this.debugLevel = debugLevel;
    
    for(int i=0; i<hooks.size(); i++) {
        JointDatabase jd = (JointDatabase)hooks.elementAt(i);
        jd.hookedDatabase.setDebugLevel(debugLevel);
    }

  }

 protected void setDfuComponentVector(Vector dfuComponentVector) {
  Vector oldVector =
    this.dfuComponentVector;
  this.dfuComponentVector = dfuComponentVector;
  firePropertyChange("dfuComponentVector", oldVector, dfuComponentVector);
 }  

/** 
 * set the file access attribute  (FILEACCESS_KEYED or FILEACCESS_SEQUENTIAL).
 * @param fileAccessType  FILEACCESS_KEYED or FILEACCESS_SEQUENTIAL
 */
 public void setFileAccessType(int fileAccessType)
    throws PropertyVetoException
  {
    int oldValue = this.fileAccessType;
    fireVetoableChange("fileAccessType", new Integer(oldValue), new Integer(fileAccessType));
    this.fileAccessType = fileAccessType;
    firePropertyChange("fileAccessType", new Integer(oldValue), new Integer(fileAccessType));
  }

/** 
 * set the file name attribute.
 * @param fileName
 */
 public void setFileName(String fileName)
    throws PropertyVetoException
  {
  String aValue = "";
    
  if(fileName == null)
     aValue = "";
  else
     aValue = fileName.trim().toUpperCase(); 
  
  String oldValue = this.fileName;
  // No property change event fires here. The next getDatafileName sees the new path and marks the
  // file as not open.
  if(!this.fileName.equals(aValue))
  {
    fireVetoableChange("fileName", oldValue, aValue);
    this.fileName = aValue;
    recordFormatNameChanged = true;
  }
 }

/** 
 * set the journal attribute.
 * @param journal
 */
 public void setJournal(String journal)
    throws PropertyVetoException
  {
  String oldValue = this.journal;
  
  String aValue = "";
    
  if(journal == null)
     aValue = "";
  else
     aValue = journal.trim().toUpperCase();
  
  fireVetoableChange("journal", oldValue, aValue);
  this.journal = aValue;
  }

/** 
 * set the journalLibrary attribute.
 * @param journalLibrary
 */
 public void setJournalLibrary(String journalLibrary)
    throws PropertyVetoException
  {
  String oldValue = this.journalLibrary;
  String aValue = "";

  if(journalLibrary == null)
     aValue = "";
  else
     aValue = journalLibrary.trim().toUpperCase();
  
  fireVetoableChange("journalLibrary", oldValue, aValue);
  this.journalLibrary = aValue;
  }

  /** 
 * set the library attribute.
 * @param library
 */
  public void setLibrary(String library)
    throws PropertyVetoException
  {
  
  String aValue = "";
  
  if(library == null)
     aValue = "";
  else
     aValue = library.trim().toUpperCase(); 

  String oldValue = this.library;
  if(!this.library.equals(aValue))
  {
    fireVetoableChange("library", oldValue, aValue);
    this.library = aValue;
    recordFormatNameChanged = true;
  }
  
  }

  /** 
 * set the openType attribute.
 * @param openType
 */
  public void setOpenType(int openType)
    throws PropertyVetoException
  {
    int oldValue = this.openType;
    fireVetoableChange("openType", new Integer(oldValue), new Integer(openType));
    this.openType = openType;
    firePropertyChange("openType", new Integer(oldValue), new Integer(openType));
  }

/** 
 * set the packetSize attribute.
 * @param packetSize
 */
 public void setPacketSize(int packetSize)
    throws PropertyVetoException
  {
    int oldValue = this.packetSize;
    fireVetoableChange("packetSize", new Integer(oldValue), new Integer(packetSize));
    this.packetSize = packetSize;
    firePropertyChange("packetSize", new Integer(oldValue), new Integer(packetSize));
  }

/** 
 * set the password attribute.
 * @param password
 */
 public void setPassword(String password)
    throws PropertyVetoException
  {
    String oldValue = this.password;
    
    if(password == null)
       this.password = "";
    else
       this.password = password.trim();
    
    // No veto check applies. The property change alone rebuilds the system object.
    firePropertyChange("password",oldValue, this.password);
  }

 protected void setPrimaryDatabase(boolean primaryDatabase) {

  this.primaryDatabase = primaryDatabase;
 }

 protected void setReadingAll(boolean readingAll) {
     
    this.readingAll = readingAll;
    
    // Joined databases follow, so their own readingAll checks apply too.
    for(int i=0; i<hooks.size(); i++) {
        JointDatabase jd = (JointDatabase)hooks.elementAt(i);
        jd.hookedDatabase.setReadingAll(readingAll);
    }
    
    
 }

 protected void setRecFormatStringList(ArrayList recFormatStringList) {
  this.recFormatStringList = recFormatStringList;
 }

/**
 *set the recioMgrClassName property.  It is used to locate the saved configuration.
 * @param recIOMgrClassName
 */
 
  public void setRecIOMgrClassName(String recIOMgrClassName) {
    if(recIOMgrClassName == null)
       recIOMgrClassName = "";
    this.recIOMgrClassName = recIOMgrClassName;
 }

/**
 *set the recioMgrPackageName property.  It is used to locate the saved configuration.
 * @param recIOMgrPackageName
 */
 
  public void setRecIOMgrPackageName(String recIOMgrPackageName) {
    if(recIOMgrPackageName == null)
       recIOMgrPackageName = "";
    this.recIOMgrPackageName = recIOMgrPackageName;
 }

/** 
 * set the recordFormatName property.
 * @param recordFormatName
 */
 public void setRecordFormatName(String recordFormatName)
    throws PropertyVetoException
  {
    String oldValue = this.recordFormatName;
    
    String aValue = "";
    
  if(recordFormatName == null)
     aValue = "";
  else
     aValue = recordFormatName.trim().toUpperCase(); 
  
    if(!this.recordFormatName.equals(aValue)) {
      fireVetoableChange("recordFormatName", oldValue, aValue);
      this.recordFormatName = aValue;
      firePropertyChange("recordFormatName", oldValue, aValue);
      recordFormatNameChanged = true;
    }
  }

// The text of a table model value as setRecordValues takes it and the managers show it: a byte array (hex field) as two hex digits a byte, an empty cell as empty text.
static String fieldDataText(Object value)
{
 if(!(value instanceof byte[])) return value == null ? "" : value.toString();
 String aDigitsString = "";
 // OR-ing with 0x100 keeps a leading zero: byte 0x0A becomes 0x10A, then '10a', then '0a'; byte -1
 // becomes 'ff'. The digits are lower case.
 for(int p=0; p<((byte[])value).length; p++)
    aDigitsString += Integer.toHexString((((byte[])value)[p]&0xFF)|0x100).substring(1);
 return aDigitsString;
}

private Record setRecordValues(Record oldRecord, Vector row) throws InvalidFieldDataException
{

 // Writes the FieldData values into the record in place. Entries match by library, file and field
 // name, ignoring the case of the entry. A field without a matching entry keeps its current value.
 // Any failure becomes InvalidFieldDataException.
 if( (oldRecord == null) ||
    (row == null) )
    return null;
           
 int n = 0;
 Record newRecord = null;
 
 try {
           n = 0;
           FieldDescription[] fds = getRecordFormat().getFieldDescriptions();
           String aFileName = getFileName();
           String aLibrary = getLibrary();
           newRecord = oldRecord; // the record is changed in place
           Object field = null;
           for(n=0;n<fds.length;n++) {
              field = newRecord.getField(n);
              // Turning the current bytes into hex text lets a field without a new value be
              // written back unchanged.
              if(fds[n].getDataType() instanceof AS400ByteArray) { // binary data is handled as a string of hex digits
                 byte[] field2 = (byte[])(field);
                 String aDigitsString = "";
                 for(int p=0; p<field2.length; p++) {
                    String aDigits = Integer.toHexString(field2[p]&0xFF);
                    if(aDigits.length() < 2)
                       aDigits = "0" + aDigits;
                    aDigitsString+=aDigits;
                 }
                 field = aDigitsString;
              }
              // take the new value of this field, if given
              for(int i=0; i<row.size(); i++) {
              tempFieldData = (FieldData)row.elementAt(i);
              if(aLibrary.equals(tempFieldData.library.toUpperCase())
                   && aFileName.equals(tempFieldData.fileName.toUpperCase())
                   && fds[n].getFieldName().equals(tempFieldData.fieldName.toUpperCase()))
                   {
                      field = tempFieldData.data;
                      break;
                   }
              }
              if(fds[n].getDataType() instanceof AS400Text) {
                // An empty text value gives the lowest *ISO date, time or timestamp. A date or
                // time field in another format keeps its current value.
                if(field == null || field.toString().equals("")) {
                   if(fds[n] instanceof DateFieldDescription) {
                      if(((DateFieldDescription)fds[n]).getDATFMT().equals("*ISO")) {
                        newRecord.setField(n, new String("0001-01-01"));
                      }
                   }
                   else
                   if(fds[n] instanceof TimeFieldDescription) {
                      if(((TimeFieldDescription)fds[n]).getTIMFMT().equals("*ISO")) {
                            newRecord.setField(n, new String("00.00.00"));
                         }
                   }
                   else
                        if(fds[n] instanceof TimestampFieldDescription)
                              newRecord.setField(n, new String("0001-01-01-00.00.00.000000"));
                        else
                              newRecord.setField(n, new String(""));
                        
                  }
                  else {
                     newRecord.setField(n, field);
                  }

               }
               else
                if(fds[n].getDataType() instanceof AS400ByteArray) {
                    if(field == null || field.toString().equals("")) {
                            // fill the full length with 0x40 bytes
                            int fieldlen = fds[n].getLength();
                            byte[] filedHexadecimals = new byte[fieldlen];
                            for(int p=0; p<fieldlen; p++) {
                               filedHexadecimals[p] = new Integer(Integer.parseInt("40", 16)).byteValue();
                            }
                            newRecord.setField(n, filedHexadecimals);
                    }
                    else {
                            // two hex digits per byte
                            int fieldlen = ((String)field).length();
                            // Hex text needs two digits per byte: 'C1F' (3 digits) is rejected,
                            // 'C1F0' gives 2 bytes.
                            if(!(fieldlen%2==0)) {
                               throw new InvalidFieldDataException();
                            }
                            fieldlen = fieldlen/2;
                            byte[] filedHexadecimals = new byte[fieldlen];
                            String fieldValue = "";
                            for(int p=0; p<fieldlen; p++) {
                               fieldValue = ((String)field).substring(p*2,p*2+2);
                               filedHexadecimals[p] = new Integer(Integer.parseInt(fieldValue, 16)).byteValue();
                            }
                            newRecord.setField(n, filedHexadecimals);
                    } 
                }
                else {
                // numeric fields; empty means zero
                if(field == null)
                   field = new String("0");
                if(field.equals(""))
                      field = new String("0");
                   // A value outside the range of the Java type throws and ends as
                   // InvalidFieldDataException, for example 40000 for a 2-byte binary field.
                   if((fds[n].getDataType() instanceof AS400PackedDecimal)
                     || (fds[n].getDataType() instanceof AS400ZonedDecimal)) {
                     newRecord.setField(n, new BigDecimal(field.toString()));
                     }
                else
                if( (fds[n].getDataType() instanceof AS400Bin2)) {
                      newRecord.setField(n, new Short(field.toString()));
              }
                else
                if( (fds[n].getDataType() instanceof AS400Bin4)
                  ||
                    (fds[n].getDataType() instanceof AS400UnsignedBin2)) {
              newRecord.setField(n, new Integer(field.toString()));
              }
              else
                if(fds[n].getDataType() instanceof AS400UnsignedBin4) {
              newRecord.setField(n, new Long(field.toString()));
              }
              else
              if(fds[n].getDataType() instanceof AS400Float4) {
              newRecord.setField(n, new Float(field.toString()));
              }
              else
                if(fds[n].getDataType() instanceof AS400Float8) {
              newRecord.setField(n, new Double(field.toString()));
           }
                }
          } // Next field
          
 }
    
    catch( Throwable t)
    { 
     handleException("Failed to set data to field "
        +fd[n].getFieldName()+": ",t);
       throw new InvalidFieldDataException();
    } 
          
         return newRecord;
}

  /**
  * set the table model that receives the records read, used for joined databases.
  * @param resultSetTableModel The table model.
 */
  public synchronized void setResultSetTableModel(DefaultTableModel resultSetTableModel) {
     this.resultSetTableModel = resultSetTableModel;
  }

 public void setSelectedColumnNames(ArrayList selectedColumnNames) {
     this.selectedColumnNames = selectedColumnNames; 
     // selColNamesChanged keeps the next record format reload from clearing this list.
     selColNamesChanged = true;
 }
 
/** 
 * set server property.
 * @param server
 */
 public void setServer(String server)
  {
  
  String aValue = "";
    
  if(server == null)
     aValue = "";
  else
     aValue = server.trim();
  
    String oldValue = this.server;
    // Server names are compared without regard to case, so 'host' after 'HOST' changes nothing.
    if(!this.server.toUpperCase().equals(aValue.toUpperCase()))
    {
      this.server = aValue;
      hasFileBeenOpened = false;
      firePropertyChange("server",oldValue, this.server);

    }
  }

  public void setSystem(AS400 system)
  {
    AS400 oldValue = this.system;
    if(this.system != system) {
       hasFileBeenOpened = false;
    }
    this.system = system;
    // From now on openFile and setThreadUsed leave the thread setting of this system object alone.
    useSystemThreadUsed = true;
    firePropertyChange("system", oldValue, system);
  }
   
  /**
 Sets the threadUsed attribute for this and the joined databases.  It has no effect
  once a system object was set with setSystem().
  
  @param threadUsed true if the system object should use threads.
  */
  public void setThreadUsed(boolean threadUsed) {
  
  if(!useSystemThreadUsed) {
     this.threadUsed = threadUsed;
   
     for(int i=0; i<hooks.size(); i++) {
        JointDatabase jd = (JointDatabase)hooks.elementAt(i);
        jd.hookedDatabase.setThreadUsed(threadUsed);
     }
  }

  }
  
/**
 Sets the user id to use to connect.
 @param userid The userid.
 */
  public void setUserid(String userid)
      throws PropertyVetoException
  {
    String oldValue = this.userid;
    
  String aValue = "";
    
    if(userid == null)
      aValue = "";
    else
       aValue = userid.trim().toUpperCase();
    
  if (! this.userid.equals(aValue))
    {
    fireVetoableChange("userid", oldValue, aValue);
    this.userid = aValue;
    hasFileBeenOpened = false;
    firePropertyChange("userid", oldValue, aValue);
    
  }
  }

/**
 Starts journaling a physical file.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
  @exception ErrorCompletingRequestException If a severe error occurs while processing a request.
  @exception ExtendedIllegalStateException If the object is in a state that is invalid for this method.
*/

  public synchronized boolean startJournalPhysicalFile()
                          throws AS400Exception,
                                 AS400SecurityException,
                                 InterruptedException,
                                 IOException,
                                 ErrorCompletingRequestException,
                                 ExtendedIllegalStateException
  {
   resetNNextSetRecords();
   
   boolean startedJournalPhysicalFile = false;

   try {
     // True only if this file and every joined file report success.
     startedJournalPhysicalFile = startJournalPhysicalFile(getJournal(), getJournalLibrary());
        for(int i=0; i<hooks.size(); i++) {
           JointDatabase jd = (JointDatabase)hooks.elementAt(i);
           startedJournalPhysicalFile &= jd.hookedDatabase.startJournalPhysicalFile();
        }
   }
   catch(AS400Exception e) {
      handleException(e);
      throw e;
   }
   catch(AS400SecurityException e) {
      handleException(e);
      throw e;
   }
   catch(InterruptedException e) {
      handleException(e);
      throw e;
   }
    catch(IOException e) {
      handleException(e);
      throw e;
   }
   catch(ErrorCompletingRequestException e) {
      handleException(e);
      throw e;
   }
   catch(ExtendedIllegalStateException e) {
      handleException(e);
      throw e;
   }
   catch(Throwable e) {
         handleException(e);
   }
   
   return startedJournalPhysicalFile;
   
  }

  private synchronized boolean startJournalPhysicalFile(String journal, String journalLibrary)
                          throws AS400Exception,
                                 AS400SecurityException,
                                 InterruptedException,
                                 IOException,
                                 ErrorCompletingRequestException,
                                 ExtendedIllegalStateException
  {
  resetNNextSetRecords();
  

  boolean startedJournalPhysicalFile = false;

   try {

     if( (journal == null) ||
        journal.equals(""))
        return false;

     if( (journalLibrary == null) ||
       journalLibrary.equals(""))
        return false;

     if(!hasFileBeenOpened) {
        if(getSystem() == null) {
          return false;
        }
        // check here for connection
        if(  !system.isConnected()  ) {
              system.connectService(AS400.RECORDACCESS);
        }
        if(  !system.isConnected() )    
            return false;
      }
        // Example: library MYLIB, file CUST and journal JRN1 in JRNLIB give 'STRJRNPF
        // FILE(MYLIB/CUST) JRN(JRNLIB/JRN1)'.
        String startjrnpfText = "STRJRNPF "
                   + "FILE("+getLibrary()+"/"+getFileName()+") "  
                   + "JRN("+journalLibrary+"/"+journal+")";         
           
      CommandCall commandCall = new CommandCall();
      commandCall.setSystem(system);
      startedJournalPhysicalFile = commandCall.run(startjrnpfText);

   } 
   catch(AS400Exception e) {
      handleException(e);
      throw e;
   }
   catch(AS400SecurityException e) {
      handleException(e);
      throw e;
   }
   catch(InterruptedException e) {
      handleException(e);
      throw e;
   }
    catch(IOException e) {
      handleException(e);
      throw e;
   }
   catch(ErrorCompletingRequestException e) {
      handleException(e);
      throw e;
   }
   catch(ExtendedIllegalStateException e) {
      handleException(e);
      throw e;
   }
   catch(Throwable e) {
         handleException(e);
   }
   
   return startedJournalPhysicalFile;

  }

  /**
  Updates the record at the first given record number with the given field data.
  The remaining record numbers are passed to the first joined database.
  @param recordNumbers The list of record numbers to update
  @param values The field data of the record.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
  @exception RecordNotFoundException If a record is not found.
  @exception InvalidFieldDataException If a data value is not legal.
  */

   protected synchronized boolean updateRecord(int[] recordNumbers, Vector values)
                     throws RecordNotFoundException,
                            AS400Exception,
                            AS400SecurityException,
                            InterruptedException,
                            IOException,
                            InvalidFieldDataException
  {
   // Same record-number chain as deleteRecord: the first number is updated here and the rest go to
   // the first joined database. If that update fails, the old record is written back.
   if(readingAll) return false;
   if( (recordNumbers == null) || 
        (values == null) )
        return false;
     
    boolean updatedRecord = false;
    boolean allowTransfer = false;
    Record oldRecord = null; // backup for restoring the record
    Record newRecord = null; // new record content

    try {
       if(!hasFileBeenOpened) {
          openFile();
          if(!hasFileBeenOpened) {
             return false;
          }
       }
       resetNNextSetRecords();
       try {
             as400File.setReadNoUpdate(false);
             // Read with update locking. oldRecord stays unchanged for the restore.
             oldRecord = sf.read(recordNumbers[0]);
             
             newRecord = setRecordValues(sf.read(recordNumbers[0]), values); // a copy: setRecordValues changes it in place
       } 
       catch(InvalidFieldDataException ife) {
          as400File.setReadNoUpdate(true);
          handleException(ife);
          throw ife;
       }
       catch(Throwable t) { 
         as400File.setReadNoUpdate(true);
         handleException(t);
         throw t;
      }
     if(oldRecord == null) {
        RecordNotFoundException rnfe = new RecordNotFoundException();
        handleException(rnfe);
        as400File.setReadNoUpdate(true);
        throw rnfe;
     }
     try {
           if(oldRecord != null && newRecord != null) {
                  sf.update(recordNumbers[0],newRecord);
                  updatedRecord = true;
                  allowTransfer = true;
           }
    }
    catch(Throwable t) {
      as400File.setReadNoUpdate(true);
      handleException(t);
      throw t;
      }
      if(allowTransfer == true && recordNumbers.length > 1) {
            int[] tempRecordNumbers = new int[recordNumbers.length - 1];
          for(int i=0; i<tempRecordNumbers.length; i++)
                tempRecordNumbers[i] = recordNumbers[i+1];
            // only the first joined database is updated
            if(0 < hooks.size()) {
               JointDatabase jd = (JointDatabase)hooks.elementAt(0); 
                  updatedRecord = false; // stays false if the joined update throws
                  updatedRecord = jd.hookedDatabase.updateRecord(tempRecordNumbers, values); 
          }
       }
      if(allowTransfer == true && !updatedRecord && oldRecord != null) {
            // restore the old record because the joined update failed
            sf.update(recordNumbers[0],oldRecord);
      }
     }
    
       catch(AS400Exception e) {
      handleException(e);
          if(allowTransfer == true && !updatedRecord && oldRecord != null) {
            sf.update(recordNumbers[0],oldRecord);
          }
    as400File.setReadNoUpdate(true); 
          throw e;
   }

   catch(AS400SecurityException e) {
      handleException(e);
          if(allowTransfer == true && !updatedRecord && oldRecord != null) {
            sf.update(recordNumbers[0],oldRecord);
          }
    as400File.setReadNoUpdate(true); 
          throw e;
   }
   
   catch(InterruptedException e) {
      handleException(e);
          if(allowTransfer == true && !updatedRecord && oldRecord != null) {
            sf.update(recordNumbers[0],oldRecord);
          }
    as400File.setReadNoUpdate(true); 
          throw e;
   }
   catch(IOException e) {
      handleException(e);
          if(allowTransfer == true && !updatedRecord && oldRecord != null) {
            sf.update(recordNumbers[0],oldRecord);
          }
    as400File.setReadNoUpdate(true); 
          throw e;
   }
   
   catch(RecordNotFoundException e) {
      handleException(e);
          if(allowTransfer == true && !updatedRecord && oldRecord != null) {
            sf.update(recordNumbers[0],oldRecord);
          }
    as400File.setReadNoUpdate(true); 
          throw e;
   }
   catch(InvalidFieldDataException e) {
      handleException(e);
          if(allowTransfer == true && !updatedRecord && oldRecord != null) {
            sf.update(recordNumbers[0],oldRecord);
          }
    as400File.setReadNoUpdate(true); 
          throw e;
   }
   
   catch(Throwable t) {
      handleException(t);
          if(allowTransfer == true && !updatedRecord && oldRecord != null) {
            sf.update(recordNumbers[0],oldRecord);
          }
     }

    as400File.setReadNoUpdate(true); 
      
      return updatedRecord;
  }

  /**
  Updates the record at the given record numbers with the first row of the given
  table model.  The column names have the form 'library.file.field'.
  @param recordNumbers The list of record numbers to update
  @param rows The table model with column names and values.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
  @exception RecordNotFoundException If a record is not found.
  @exception InvalidFieldDataException If a data value is not legal.
  */

  public synchronized boolean updateRecord(int[] recordNumbers, DefaultTableModel rows)
                     throws RecordNotFoundException,
                            AS400Exception,
                            AS400SecurityException,
                            InterruptedException,
                            IOException,
                            InvalidFieldDataException
  {
   if(readingAll) return false;
   
    if((recordNumbers == null) || 
        (rows == null) )
        return false;
 
    boolean updatedRecord = false;

   try {
      if(!hasFileBeenOpened) {
         openFile();
         if(!hasFileBeenOpened) {
            return false;
         }
      }
      // The own table is not cleared when it holds the row being written.
      if(rows != this.resultSetTableModel) {
      resetNNextSetRecords();
      }
      int colCount = rows.getColumnCount();
      Vector row = new Vector();  // field data of the first row
         // Column names are split at the first two dots into library, file and field. Only row 0
         // is used.
         for(int i=0; i<colCount; i++) {
           FieldData fd = new FieldData();
             String aString2 = rows.getColumnName(i);
          int index = aString2.indexOf(46); // '.'
          fd.library = aString2.substring(0,index);
          aString2 = aString2.substring(index+1, aString2.length()); 
          index = aString2.indexOf(46);
          fd.fileName= aString2.substring(0,index);
          fd.fieldName = aString2.substring(index+1, aString2.length());
          fd.data = fieldDataText(rows.getValueAt(0,i));
          row.addElement(fd);  
         }
       if(row.size() == colCount) {
           updatedRecord = updateRecord(recordNumbers, row);
       }
    }
    catch(AS400Exception e) {
      handleException(e);
          throw e;
   }
   catch(AS400SecurityException e) {
      handleException(e);
          throw e;
   }
   catch(InterruptedException e) {
      handleException(e);
          throw e;
   }
   catch(IOException e) {
      handleException(e);
          throw e;
   }
   catch(RecordNotFoundException e) {
      handleException(e);
          throw e;
   }
   catch(InvalidFieldDataException i) {
      handleException(i);
          throw i;
   }
   catch(Throwable t) {
      handleException(t);
      }

      return updatedRecord;
  }

/**
  Updates a record with the first row of the given table model.  The row has to
  contain the record number column and its value.
  @param rows The table model with column names and values.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
  @exception RecordNotFoundException If a record is not found.
  @exception InvalidFieldDataException If a data value is not legal.
  */

   public synchronized boolean updateRecord(DefaultTableModel rows)
                     throws RecordNotFoundException,
                            AS400Exception,
                            AS400SecurityException,
                            InterruptedException,
                            IOException,
                            InvalidFieldDataException
  {
   if(readingAll) return false;
   
    if((rows == null) )
        return false;
 
    boolean updatedRecord = false;

   try {
       if(!hasFileBeenOpened) {
          openFile();
          if(!hasFileBeenOpened) {
             return false;
          }
       }
      if(rows != this.resultSetTableModel) {
      resetNNextSetRecords();
      }
      int colCount = rows.getColumnCount();
      Vector row = new Vector();  // field data of the first row
      int[] tempRecordNumbers = {-1};
         for(int i=0; i<colCount; i++) {
           FieldData fd = new FieldData();
          String aString2 = rows.getColumnName(i);
          int index = aString2.indexOf(46); // '.'
          fd.library = aString2.substring(0,index);
          aString2 = aString2.substring(index+1, aString2.length()); 
          index = aString2.indexOf(46);
          fd.fileName= aString2.substring(0,index);
          fd.fieldName = aString2.substring(index+1, aString2.length());
          // The record number comes from the '_recordNumber' column of row 0. Without that column
          // it stays -1 and nothing is updated.
          if(fd.fieldName.equals("_recordNumber")) {
             tempRecordNumbers[0] = (new Integer(rows.getValueAt(0,i).toString())).intValue();
          }
          fd.data = fieldDataText(rows.getValueAt(0,i));
          row.addElement(fd);
         } // end of for
       if(row.size() == colCount && tempRecordNumbers[0] != -1) {
            updatedRecord = updateRecord(tempRecordNumbers, row);
       }
    }
    catch(AS400Exception e) {
      handleException(e);
          throw e;
   }
   catch(AS400SecurityException e) {
      handleException(e);
          throw e;
   }
   catch(InterruptedException e) {
      handleException(e);
          throw e;
   }
   catch(IOException e) {
      handleException(e);
          throw e;
   }
   catch(RecordNotFoundException e) {
      handleException(e);
          throw e;
   }
   catch(InvalidFieldDataException i) {
      handleException(i);
          throw i;
   }
   catch(Throwable t) {
      handleException(t);
      }

      return updatedRecord;
  }

/**
  Updates the record found by the given key with the first row of the given table model.
  @param keyValues The array of keys of the record
  @param rows The table model with column names and values.
  @exception AS400Exception If an error occurs when using the iSeries or AS/400.
  @exception AS400SecurityException If a security or authority error occurs.
  @exception InterruptedException If this thread is interrupted.
  @exception IOException If an error occurs while communicating with the server.
  @exception RecordNotFoundException If a record is not found.
  @exception InvalidFieldDataException If a data value is not legal.
  */

   public synchronized boolean updateRecord(String[] keyValues, DefaultTableModel rows)
                     throws RecordNotFoundException,
                            AS400Exception,
                            AS400SecurityException,
                            InterruptedException,
                            IOException,
                            InvalidFieldDataException
  {
   if(readingAll) return false;
   
    if((rows == null) )
        return false;
 
    boolean updatedRecord = false;

   try {
       if(!hasFileBeenOpened) {
          openFile();
          if(!hasFileBeenOpened) {
             return false;
          }
       }
      if(rows != this.resultSetTableModel) {
      resetNNextSetRecords();
      }

      Vector rowValues = (Vector)rows.getDataVector().elementAt(0); // taken before readRecord empties the own model
      DefaultTableModel tempResultSetTableModel = readRecord(keyValues);
      if(tempResultSetTableModel != this.resultSetTableModel && rows != this.resultSetTableModel) {
      resetNNextSetRecords();
      }
      int colCount = tempResultSetTableModel.getColumnCount();
      int[] tempRecordNumbers = {-1};
         // find record number
         for(int i=0; i<colCount; i++) {
          String aString2 = tempResultSetTableModel.getColumnName(i);
          // Two dots are cut off to get the field name. The last '_recordNumber' column found
          // wins.
          aString2 = aString2.substring(aString2.indexOf(46)+1);
          if(aString2.substring(aString2.indexOf(46)+1).equals("_recordNumber")) {
             tempRecordNumbers[0] = (new Integer(tempResultSetTableModel.getValueAt(0,i).toString())).intValue();
          }
         }
         colCount = rows.getColumnCount();
         Vector row = new Vector();  // field data of the first row
         for(int i=0; i<colCount; i++) {
           FieldData fd = new FieldData();
          String aString2 = rows.getColumnName(i);
          int index = aString2.indexOf(46); // '.'
          fd.library = aString2.substring(0,index);
          aString2 = aString2.substring(index+1, aString2.length()); 
          index = aString2.indexOf(46);
          fd.fileName= aString2.substring(0,index);
          fd.fieldName = aString2.substring(index+1, aString2.length());
          fd.data = fieldDataText(rowValues.elementAt(i));
          row.addElement(fd);
         } // end of for
       if(row.size() == colCount && tempRecordNumbers[0] != -1) {
            updatedRecord = updateRecord(tempRecordNumbers, row);
       }
    }
    catch(AS400Exception e) {
      handleException(e);
          throw e;
   }
   catch(AS400SecurityException e) {
      handleException(e);
          throw e;
   }
   catch(InterruptedException e) {
      handleException(e);
          throw e;
   }
   catch(IOException e) {
      handleException(e);
          throw e;
   }
   catch(RecordNotFoundException e) {
      handleException(e);
          throw e;
   }
   catch(InvalidFieldDataException i) {
      handleException(i);
          throw i;
   }
   catch(Throwable t) {
      handleException(t);
      }

      return updatedRecord;
  }

public void vetoableChange(PropertyChangeEvent event) 
      throws PropertyVetoException
  {
    // Rules for the setters: the commit lock level must be one of the four COMMITLOCKLEVEL values,
    // packetSize at least 1, access type keyed or sequential, and open type read-only or
    // read/write. File, library, record format, journal, journal library and user id names may
    // have at most 10 characters, so 'CUSTOMERS01' (11) is rejected. The setters trim and
    // upper-case the value first and turn null into an empty string, which passes.
    if(event.getPropertyName().equals("commitLockLevel"))
    {
      int value = ((Integer)event.getNewValue()).intValue();
      
      if( (value != COMMITLOCKLEVEL_ALL) && 
        (value != COMMITLOCKLEVEL_CHANGE) && 
        (value != COMMITLOCKLEVEL_CURSOR_STABILITY) && 
        (value != COMMITLOCKLEVEL_NONE) )
       {
         throw new PropertyVetoException(
           getResource().getString("DFU_V01"), event);
       }
    }
    else if(event.getPropertyName().equals("packetSize"))
    {
      int value = ((Integer)event.getNewValue()).intValue();
      
      if(value <= 0)
      {
         throw new PropertyVetoException(getResource().getString("DFU_V02"), event);
      }     
    }
     else if(event.getPropertyName().equals("fileAccessType"))
    {
      int value = ((Integer)event.getNewValue()).intValue();
      
      if( (value != FILEACCESS_KEYED) && 
        (value != FILEACCESS_SEQUENTIAL) )
      {
         throw new PropertyVetoException(getResource().getString("DFU_V03"), event);
      }     
    }
    else if(event.getPropertyName().equals("fileName"))
     {
       String value = (String)event.getNewValue();
       if(value == null) {
          throw new PropertyVetoException(getResource().getString("DFU_V04"), event);
       }
       if(value.length() > 10) {
          throw new PropertyVetoException(getResource().getString("DFU_V05"), event);
       }
     }
     else if(event.getPropertyName().equals("journal"))
     {
       String value = (String)event.getNewValue();
       if(value.length() > 10) {
          throw new PropertyVetoException(getResource().getString("DFU_V06"), event);
       }
     }
     else if(event.getPropertyName().equals("journalLibrary"))
     {
       String value = (String)event.getNewValue();
       if(value.length() > 10) {
          throw new PropertyVetoException(getResource().getString("DFU_V07"), event);
       }
     }
    else if(event.getPropertyName().equals("library"))
    {
       String value = (String)event.getNewValue();
       if(value == null) {
          throw new PropertyVetoException(getResource().getString("DFU_V08"), event);
       }
       if(value.length() > 10) {
          throw new PropertyVetoException(getResource().getString("DFU_V09"), event);
       }
    }
    else if(event.getPropertyName().equals("openType"))
    {
      int value = ((Integer)event.getNewValue()).intValue();
      
      if( (value != OPENTYPE_READ_WRITE) && 
        (value != OPENTYPE_READ_ONLY) )
       {
         throw new PropertyVetoException(getResource().getString("DFU_V10"), event);
       }
    }
    else if(event.getPropertyName().equals("recordFormatName"))
     {
       String value = (String)event.getNewValue();
       if(value == null) {
          throw new PropertyVetoException(getResource().getString("DFU_V11"), event);
       }
       if(value.length() > 10) {
          throw new PropertyVetoException(getResource().getString("DFU_V12"), event);
       }
     }
    else if(event.getPropertyName().equals("userid"))
    {
      String value = (String)event.getNewValue();
      if(value.length() > 10) {
         throw new PropertyVetoException(getResource().getString("DFU_V13"), event);
      }
    }
  }
   
}
