package com.ibm.etools.iseries.ui;

import com.ibm.as400.access.AS400DataType;
import com.ibm.as400.access.BinaryFieldDescription;
import com.ibm.as400.access.ExtendedIllegalArgumentException;
import com.ibm.as400.access.FloatFieldDescription;

import java.awt.Component;
import java.awt.Container;
import java.awt.Panel;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JToolTip;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

/**
  <P> The FormManager class provides functions needed to read/write data from/into an AS/400 DB2 Universal Database file/table using a 
 * swing jform.
*/

public class FormManager implements ContainerManagement, java.beans.PropertyChangeListener, java.io.Serializable
{
/**
*   The Copyright field
*/
    public final static String Copyright = "(C) Copyright Acme Ltd. 2002, 2003.  All Rights Reserved.";

   // private static/protected/.. fields
    private RecordIOManager recordIOManager = null;
    private Container displayContainer = null;
    private FieldMappings fieldMappings = null;
    private com.ibm.as400.access.AS400 system = null;
    /**
     * Holds JointForm entries, one per joinDataBase call. They are visited in this order for
     * connecting, field assignment and display.
     */
    private Vector hooks = null;
    private Vector dfuComponentVector = null;
    /**
     * Holds the record numbers of the displayed row, this form's first, then those appended by
     * hooked forms. It is shared with them by reference.
     */
    private Vector currentRecNumVector=null;
    /**
     * Also the loop bound inside findParts, which recursion overwrites.
     */
    private int numOfComponents = 0;
    private boolean hasFileBeenOpened = false;
    private boolean hooksNotDone = true;
    private boolean fieldMappingChanged = false;
    /**
     * False for forms hooked into another form. Such forms reuse the caller's component and
     * record-number vectors.
     */
    private boolean primaryDatabase = true;
    private boolean joined = false;
    private boolean threadUsed = true;
        //default to use autoChangeDataAttributes
    private boolean autoChangeDataAttributes = true;

    /**
     * 0 silences handleException, 1 prints stack traces, and 2 or more also prints attribute
     * changes and the component dump.
     */
    private int debugLevel = 1;

    /**
     * A copy of the last result set; null after a read that found nothing.
     */
    private DefaultTableModel resultSetTableModel=null;

/**
* Support object that notifies the registered PropertyChangeListeners.
*/
    protected transient java.beans.PropertyChangeSupport propertyChange;

    private String tempFieldValue = null;
    /**
     * A scratch variable overwritten by most methods; it carries no state between calls.
     */
    private DFUComponent tempDfuComp = null;
    /**
     * Set after the first display through the single-row displayData, so data attributes are
     * adjusted only once.
     */
    private boolean dataAttributesIsChanged = false;

/**
* The Default Constructor
*/
    public FormManager()
    {
        hooks = new Vector(1);
        dfuComponentVector = new Vector(1);
        getFieldMappings();    // ensure that field mappings exist
        // The form listens to its own events so that setRecordIOManager pushes the current debug
        // level and thread setting into a new manager through propertyChange.
        addPropertyChangeListener(this);
    }

   /**
    * <p> This method will associate each screen component to the data field at the same index; names beyond the length of the shorter array are ignored.
    * @param componentNames names of the components
    * @param dataFieldNames names of the data fields (column names)
    * @return false if either array is null
    */
    public boolean addFieldMapping(String[] componentNames, String[] dataFieldNames)
    {
        try
        {
            if (componentNames==null || dataFieldNames==null)
                return false;
            int count = componentNames.length <= dataFieldNames.length ? componentNames.length : dataFieldNames.length;
            for (int i=0; i < count; i++)
                addFieldMapping(componentNames[i], dataFieldNames[i]);
            return true;
        }
        catch (Throwable e)
        {
            handleException(e);
        }
            return false;
    }

/**
* <p> This method will associate a single screen component to a single column in the table named on openFile()
* @param componentName name of the component (Jtextbox, Jlabel, Jbutton, etc...)
* @param dataFieldName name of the data field (column name) this component is to be associated with
*/
    public boolean addFieldMapping(String componentName, String dataFieldName )
    {
        try
        {
            if (componentName==null || (componentName.equals("")))
                return false;
            if (dataFieldName==null || (dataFieldName.equals("")))
                return false;
            // The field name is uppercased to match result-set column names. The component name is
            // kept as given and matched case-sensitively against bean names. Duplicates are not
            // checked, so adding the same pair twice stores two entries.
            AFieldMapping  newFieldMapping = new AFieldMapping (componentName, dataFieldName.toUpperCase());
            getFieldMappings().getAllFieldMappings().addElement(newFieldMapping);
            // This flag makes the next assignDatabaseField rebuild the components' database
            // fields.
            fieldMappingChanged = true;
            return true;
        }
        catch (Throwable e)
        {
            handleException(e);
        }
            return false;
    }

    /**
    <p>This method will add a PropertyChangeListener to the list of registered PropertyChangeListeners.  The registered
    PropertyChangeListeners are notified about the changes to bound properties.   

    */
    public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener){
        getPropertyChange().addPropertyChangeListener(listener);
    }


    /**
    *<p>    Adds a record built from the contents of the mapped components. If the record is added, it is read back and displayed.
    */
    public boolean addRecord() throws com.ibm.as400.access.AS400Exception, com.ibm.as400.access.AS400SecurityException,
        InterruptedException, java.io.IOException, InvalidFieldDataException
    {
        boolean retValue = false;
        try
        {
            if (!hasFileBeenOpened)
            {

                //   try to open file if it isnt already open
                openFile();
            }

            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
                return retValue;

            Vector fieldDataVector = createFieldDataVector();
            retValue = getRecordIOManager().addRecord(fieldDataVector);
            // The new record is read back through readRecord(), which looks it up by the key
            // values still shown on the form.
            if (retValue)
                readRecord();  // after new record is added, do a read record to display new record
        }
        catch (com.ibm.as400.access.AS400Exception e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.AS400SecurityException e)
        {
            handleException(e);
            throw e;
        }
        catch (InterruptedException e)
        {
            handleException(e);
            throw e;
        }
        catch (java.io.IOException e)
        {
            handleException(e);
            throw e;
        }
        catch (InvalidFieldDataException e)
        {
            handleException(e);
            throw e;
        }
        catch (Throwable e){
            handleException(e);
        }

        return retValue;
    }

    /**
    * This method will assign a table column(s) to each swing component (which can be a Jtextfield, JLabel, JButton, etc).
    *
    */
    private void assignDatabaseField()
    {
        int i, j;

        // Library and file name come from the RecordIOManager. This method is reached only from
        // openFile after a successful open, so mappings added after opening take effect at the
        // next open after closeFile.
        RecordIOManager rIOMgr = getRecordIOManager();

        FieldMappings fMaps = null;
        AFieldMapping aMap = null;
        String libName = rIOMgr.getLibrary();
        String fName = rIOMgr.getFileName();


        try
        {
         if (fieldMappingChanged)
         {
                for (j=0; j < dfuComponentVector.size();

                        j++)
                {
                    tempDfuComp = (DFUComponent) dfuComponentVector.elementAt(j);
                }
            fMaps = getFieldMappings();
            int sizeFmap=fMaps.getAllFieldMappings().size();
            Vector dfv=null;

            for (j=0; j < sizeFmap;
                    j++)
            {
                aMap = (AFieldMapping) fMaps.getAllFieldMappings().elementAt( j);
                for (int item=0; item < dfuComponentVector.size();
                        item++)
                {
                    tempDfuComp = (DFUComponent) dfuComponentVector.elementAt( item);
                    // Only the first component whose bean name matches receives the mapping; the
                    // break below ends the search.
                    if (tempDfuComp.beanName.equals(aMap.getComponentBeanName()))
                    {
                        // look for a field of the current file already associated to this component
                        boolean fieldExist = false;
                        dfv= tempDfuComp.getDatabaseFieldVector();// get databaseFieldVector from dfuComponent
                        for (i=0; i < dfv.size();
                                i++) {
                            DatabaseField df=(DatabaseField) dfv.elementAt(i);
                            // Only entries for the file open in this form's RecordIOManager are
                            // examined, and only the first such entry. If its field name matches,
                            // it stays; otherwise it is removed and replaced below. Fields of
                            // other files on the same component are kept.
                            if (!df.library.equals(libName) || !df.fileName.equals(fName))
                                continue;
                            //df exist. make sure field exist
                            if (df.fieldName.equals(aMap.getDataFieldName())) {
                                fieldExist = true;
                            }
                            else
                               dfv.removeElementAt(i);
                            break;
                        }
                        if (!fieldExist) { //add new field
                            DatabaseField df = new DatabaseField();
                            df.library = libName;
                            df.fileName = fName;
                            df.fieldName = aMap.getDataFieldName();
    
                            dfv.addElement(df);
                            // More than one database field on a component marks it as joined; with
                            // a single field the flag is cleared.
                            if (dfv.size()>1)
                                {tempDfuComp.joinedField=true;}
                            else
                                tempDfuComp.joinedField=false;
                        }
                        break;
                    }
                }
            }
        }

        //***end of fieldMappingChanged

        rIOMgr.mapDataFieldNames( dfuComponentVector);

        FormManager aHookedForm = null;
            //iterate thru each JForm
        for (j=0; j < hooks.size();

                j++)
        {
            JointForm jForm = (JointForm) hooks.elementAt( j);

            aHookedForm=  jForm.hookedForm;
            // Hooked forms share this form's component vector, so each adds entries for its own
            // file to the same components.
            aHookedForm.assignDatabaseField();
        }
         }//end of try

        catch (Throwable e)
        {
            handleException(e);
        }
    }


    /**
    * <p>clears all fields to blank until next data read/write etc is done
    */
    public void clearAllData()
    {
        try
        {
            for (int i=0;i<dfuComponentVector.size();i++) {
                tempDfuComp=(DFUComponent)dfuComponentVector.elementAt(i);
                // Components without database fields keep their contents. JOptionPane messages are
                // not cleared.
                if (tempDfuComp.databaseFieldVector==null)
                    continue;
                if (tempDfuComp.component instanceof JTextComponent)
                    ((JTextComponent) tempDfuComp.component).setText("");
                else if(tempDfuComp.component instanceof JLabel)
                    ((JLabel) tempDfuComp.component).setText("");
                else if(tempDfuComp.component instanceof AbstractButton)
                    ((AbstractButton) tempDfuComp.component).setText("");
                else if(tempDfuComp.component instanceof JToolTip)
                   ((JToolTip) tempDfuComp.component).setTipText("");
            }//**end of for loop

            Container cont = getDisplayContainer();
            cont.repaint();
        }
        catch (Throwable e)
        {
            handleException(e);
        }
    }


    /**
    * <p> closes a file (the file specified on a openFile request)
    */
    public void closeFile()
        throws com.ibm.as400.access.AS400Exception,
        com.ibm.as400.access.AS400SecurityException, InterruptedException, java.io.IOException
    {
        try
        {
            getRecordIOManager().closeFile();
            // The flag is reset only after the manager closes without an exception; if closing
            // throws, this form still counts as open.
            hasFileBeenOpened = false;
            clearAllData();
        }//end of try

        catch (com.ibm.as400.access.AS400Exception e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.AS400SecurityException e)
        {
            handleException(e);
            throw e;
        }
        catch(InterruptedException e)
        {
            handleException(e);
            throw e;
        }
        catch(java.io.IOException e)
        {
            handleException(e);
            throw e;
        }
        catch (Throwable e)
        {
            handleException(e);
        }
    }

    /**
    * <p>   commits the pending changes through the RecordIOManager.
    */
    public void commit()
        throws com.ibm.as400.access.AS400Exception, com.ibm.as400.access.AS400SecurityException, InterruptedException, java.io.IOException
    {
        try
        {
            getRecordIOManager().commit();
        }//end of try

        catch (com.ibm.as400.access.AS400Exception e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.AS400SecurityException e)
        {
            handleException(e);
            throw e;
        }
        catch(InterruptedException e)
        {
            handleException(e);
            throw e;
        }
        catch(java.io.IOException e)
        {
            handleException(e);
            throw e;
        }
        catch (Throwable e)
        {
            handleException(e);
        }
    }

/**
*   Returns the copyright string.
*   @return java.lang.String
*/
    public static String Copyright()
    {
       return "(C) Copyright Acme Ltd. 2000, 2003. All Rights Reserved.";
    }

    /**
    * Creates a Vector object containing field data
    *
    * @return      Vector object containing field data
    */
    private Vector createFieldDataVector()
    {
        Vector fieldDataVector = new Vector(1);
        try
        {

            DatabaseField dbField = null;
            FieldData fieldData = null;
            int i, j;
            RecordIOManager rIOMgr = getRecordIOManager();

            rIOMgr.getLibrary();
            rIOMgr.getFileName();

            for (i=0; i < dfuComponentVector.size();
                    i++) {
                tempDfuComp=(DFUComponent)dfuComponentVector.elementAt(i);
                if (tempDfuComp.databaseFieldVector==null)
                    continue;
                // One FieldData is produced per database field, so a component mapped to fields of
                // several files contributes the same value to each.
                for (j=0; j < tempDfuComp.databaseFieldVector.size();
                        j++)
                {
                    dbField = (DatabaseField) tempDfuComp.databaseFieldVector.elementAt(j);
                    fieldData = new FieldData();
                    fieldData.library = dbField.library;
                    fieldData.fileName = dbField.fileName;
                    fieldData.fieldName = dbField.fieldName;

                        // Formatted components are tested first so their unformatted text is
                        // written. A component of a type not listed leaves data unset.
                        if (tempDfuComp.component instanceof com.ibm.etools.iseries.ui.JFormattedTextField)
                            fieldData.data = ((JFormattedTextField) tempDfuComp.component).getUnformattedText();
                        else if (tempDfuComp.component instanceof com.ibm.etools.iseries.ui.JFormattedLabel)
                            fieldData.data = ((JFormattedLabel) tempDfuComp.component).getUnformattedText();
                        else if (tempDfuComp.component instanceof JTextComponent)
                            fieldData.data = ((JTextComponent) tempDfuComp.component).getText();
                        else if(tempDfuComp.component instanceof JLabel)
                            fieldData.data = ((JLabel) tempDfuComp.component).getText();
                        else if(tempDfuComp.component instanceof AbstractButton)
                            fieldData.data = ((AbstractButton) tempDfuComp.component).getText();
                        else if(tempDfuComp.component instanceof JToolTip)
                            fieldData.data = ((JToolTip) tempDfuComp.component).getTipText();
                        else if(tempDfuComp.component instanceof JOptionPane)
                            fieldData.data = ((JOptionPane)tempDfuComp.component).getMessage().toString();

                    fieldDataVector.addElement(fieldData);
                }//end of for loop
            }//**end of for loop
        }//end of try

        catch (Throwable e)
        {
            handleException(e);
        }
        // After an exception, the entries collected so far are still returned.
        return fieldDataVector;
    }

    /**
    *<p> the deleteRecord method deletes the record(s) identified by the record numbers of the last read and clears the form on success.
    * Make sure you have the cursor positioned to the correct record before calling.<p>
    * @return <p> a true/false value indicating the result of the command.
    */
    public boolean deleteRecord()
        throws RecordNotFoundException, com.ibm.as400.access.AS400Exception, com.ibm.as400.access.AS400SecurityException, InterruptedException, java.io.IOException
    {
        boolean retValue = false;
        try
        {
            if (!hasFileBeenOpened)
            {
                openFile();
            }

            if (!hasFileBeenOpened)
                return retValue;

            RecordIOManager rIOMgr = getRecordIOManager();
            // The record numbers are those of the last displayed row, this form's first and then
            // the joined files'.
            retValue = rIOMgr.deleteRecord( giveCurrentRecNums());
            // The record numbers stay in currentRecNumVector until the next read.
            if (retValue)
                    clearAllData();
        }
        catch (com.ibm.as400.access.AS400Exception e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.AS400SecurityException e)
        {
            handleException(e);
            throw e;
        }
        catch(InterruptedException e)
        {
            handleException(e);
            throw e;
        }
        catch(java.io.IOException e)
        {
            handleException(e);
            throw e;
        }
        catch (RecordNotFoundException e)
        {
            handleException(e);
            throw e;
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return retValue;
    }

    /** ***********************************************************************
    * Shows the first row of the result set in the mapped components (adjusting their data attributes once) and passes it on to the joined forms.
    *<p>
    * @param   aModel the resultset returned from a readRecord/readNextRecord/readPreviousRecord command.
    */
    private void displayData(DefaultTableModel aModel)
    {

        setResultSetTableModel( aModel);
        if(aModel==null)
            return;

        try
        {
            String fieldName = "";
            String preFix="";

            int i = 0;
            int j = 0;

            RecordIOManager rIOMgr = getRecordIOManager();

            DatabaseField dbField = null;

            // first call to displayData (in this read/find/next/prev), we'll build the currentRecNumVector, else we'll use (assumed not null) Vector passed
            if (primaryDatabase)
                currentRecNumVector = new Vector();

            preFix=rIOMgr.getLibrary() + "." + rIOMgr.getFileName();
            // remember the record number of this file from the library.file._recordNumber column

            for(i=0;i<aModel.getColumnCount();
                    i++){
                fieldName=aModel.getColumnName(i);
                if  (fieldName.equals(preFix+"."+"_recordNumber"))
                    {
                        // Only a primary form allocates a fresh vector. A hooked form runs with
                        // primaryDatabase false and was handed the caller's vector, so it appends
                        // its own file's record number after the caller's. After joining two forms
                        // the vector holds [primary record number, joined record number], which
                        // giveCurrentRecNums turns into the array used by update and delete. If no
                        // _recordNumber column exists for this file, nothing is added. A value
                        // that does not parse as an integer throws, and the outer handler abandons
                        // the whole display.
                        this.currentRecNumVector.addElement(new Integer( aModel.getValueAt(0,i).toString())) ;
                        break;
                    }
            }


            for (i=0; i < dfuComponentVector.size();
                    i++) {
                tempDfuComp=(DFUComponent)dfuComponentVector.elementAt(i);
                if (tempDfuComp.databaseFieldVector==null)
                    continue;

                Vector dbfv = tempDfuComp.getDatabaseFieldVector();

                for (j=0; j < dbfv.size(); j++) {
                    dbField = (DatabaseField) dbfv.elementAt(j);
                    if (dbField.fieldName==null ||
                            !dbField.library.equals(rIOMgr.getLibrary()) ||
                            !dbField.fileName.equals(rIOMgr.getFileName())
                    )
                    continue;
                    try{
                    tempFieldValue="";
                    // Result-set column names have the form library.file.field, e.g.
                    // "MYLIB.ORDERS.QTY". Field names were uppercased when mapped, so they match
                    // only uppercase columns.
                    fieldName=preFix+"."+dbField.fieldName;
                    for (int index = 0; index < aModel.getColumnCount(); index++) {
                        if  (fieldName.equals(aModel.getColumnName(index)))
                        {
                            // at this point we found the column and have associated the row & column index
                            // handle as a byte array
                            Object ob=aModel.getValueAt(0,index);
                            if (dbField.fieldDescription.getDataType() instanceof com.ibm.as400.access.AS400ByteArray)
                            {
                                byte[] byteArray = (byte[])ob;
                                int bt,ch;
                                tempFieldValue="";
                                for (int k = 0; k < byteArray.length; k++) {
                                    bt = (int)byteArray[k];
                                    // Masking with 0xFF undoes sign extension, so negative bytes
                                    // become 128..255 instead of negative ints.
                                    ch = bt & 0xFF;
                                    // Each byte becomes exactly two lowercase hex digits. OR-ing
                                    // with 0x100 forces a three-digit string, and substring(1)
                                    // cuts off its leading "1". For example, byte -1 gives 0xFF,
                                    // then 0x1FF, "1ff", "ff"; byte 10 gives 0x10A, "10a", "0a". A
                                    // field of n bytes therefore shows 2n characters, which
                                    // matches the data length chosen for byte arrays below.
                                    tempFieldValue = tempFieldValue + Integer.toHexString(ch | 0x100).substring(1);
                                }
                                break;
                            }
                            // Non-byte values are shown trimmed, so "  AB " displays as "AB". A
                            // null cell throws here and the outer handler ends the whole display.
                            tempFieldValue = aModel.getValueAt(0,index).toString().trim();
                            break;
                        }
                    }
                }
                catch(ExtendedIllegalArgumentException e){// this just means the field doesnt exist.
                        // A missing field ends the database-field loop for this component. Its
                        // display is left unchanged and the attribute adjustment is skipped for
                        // it.
                        break;

                    }
                    // Only formatted components are adjusted, and only while
                    // dataAttributesIsChanged is false.
                    if (this.autoChangeDataAttributes && !dataAttributesIsChanged && tempDfuComp.component instanceof JFormattedComponent)
                    {

                        DataAttributes fieldDa=(DataAttributes)((JFormattedComponent)tempDfuComp.component).getFieldModel().getDataAttributes();
                        AS400DataType dType = dbField.fieldDescription.getDataType();

                        // start from the current attributes; each branch replaces what the field type defines
                        int dType2=-1;
                        // Starting from the current length and decimals means a branch that does
                        // not set one of them leaves it equal, so no change is triggered for it.
                        int dcnt2=fieldDa.getDataLength();
                        int ddecimal2=fieldDa.getDecimalPlaces();

                        // Binary and float are recognised from the field description; the decimal
                        // and byte-array kinds are recognised from the data type. Binary keeps the
                        // current length and sets decimals to 0. Float keeps the current decimals
                        // and uses length 20. Packed and zoned take digits and decimal positions
                        // from the type; a packed field of 9 digits with 2 decimals gives length
                        // 9, decimals 2. Byte arrays use twice the byte length, so a 4-byte field
                        // gives 8, enough for the hex text. Everything else uses the byte length
                        // with no decimals. Binary, packed and zoned map to type 1, the rest to
                        // type 0.
                        if ((dbField.fieldDescription instanceof BinaryFieldDescription))
                        {
                            dType2=1;
                            ddecimal2=0;
                        }
                        else if ((dbField.fieldDescription instanceof FloatFieldDescription))
                        {
                            dType2=0;
                            dcnt2=20;

                        }
                        else if((dType instanceof com.ibm.as400.access.AS400PackedDecimal))
                        {
                            ddecimal2=((com.ibm.as400.access.AS400PackedDecimal)dType).getNumberOfDecimalPositions();
                            dcnt2=((com.ibm.as400.access.AS400PackedDecimal)dType).getNumberOfDigits();
                            dType2=1;
                        }
                        else if((dType instanceof com.ibm.as400.access.AS400ZonedDecimal))
                        {
                            ddecimal2=( ((com.ibm.as400.access.AS400ZonedDecimal)dType).getNumberOfDecimalPositions());
                            dcnt2=((com.ibm.as400.access.AS400ZonedDecimal)dType).getNumberOfDigits();
                            dType2=1;
                        }
                        else if((dType instanceof com.ibm.as400.access.AS400ByteArray))
                        {
                            dType2=0;
                            dcnt2=( dType.getByteLength()*2 ); // hexadecimal representation
                            ddecimal2=0;
                        }
                        else
                        {
                            dType2=0;
                            dcnt2=( dType.getByteLength());
                            ddecimal2=0;
                        }

                        String msg="FormManager.displayData: "+dbField.fieldName;
                        // The original values are captured before the model may be replaced. Every
                        // later test compares the target against these originals, not against
                        // intermediate states.
                        int dType1=fieldDa.getDataType();
                        int ddecimal1=fieldDa.getDecimalPlaces();
                        int dcnt1=fieldDa.getDataLength();
                        if (dType1!=dType2 || ddecimal1!=ddecimal2 || dcnt1!=dcnt2)
                        {
                            //JFormattedTextField--text component
                                FieldModel fm=((JFormattedComponent)tempDfuComp.component).getFieldModel();
                                // When anything differs, a new field model is built from a copy of
                                // the current attributes. The old formatter, validator and
                                // keystroke verifier are carried over, so the component keeps its
                                // behaviour but gets its own attributes object.
                                FieldModel newFm =new com.ibm.etools.iseries.ui.AS400FieldModel();
                                DataAttributes da=new DataAttributes(fieldDa.getAutoAdvance(),fieldDa.getDataType(),fieldDa.getDataLength(),
                                    fieldDa.getDecimalPlaces(),fieldDa.getDecimalSymbol(),fieldDa.getReverseImageColor(),fieldDa.getErrorBeep());
                                newFm.setDataAttributes(da);

                                newFm.setFormatter(fm.getFormatter());
                                newFm.setValidator(fm.getValidator());
                                newFm.setKeystrokeVerifier(fm.getKeystrokeVerifier());

                                ((JFormattedComponent)tempDfuComp.component).setFieldModel(newFm);
                                // From here on the setters act on the new attributes object, not
                                // on the one the old model held.
                                fieldDa=da;
                        }
                     // if the data type is unmatched, change the data type
                        if (dType1!=dType2)
                        {
                            fieldDa.setDataType(dType2);
                            if (getDebugLevel() >=2)
                                System.err.println(msg+" data type is changed to "+dType2);
                        }

                        // When both length and decimals change, the order matters. If decimals
                        // grow, length is set first; otherwise decimals are set first, then
                        // length, then decimals again. Going from length 5 with 0 decimals to 9
                        // with 2, length becomes 9 before decimals become 2, so the new decimal
                        // count is never paired with the old length. Going from 9/2 to 5/0,
                        // decimals drop to 0 before length shrinks to 5.
                        if ( ddecimal1!=ddecimal2 &&
                             dcnt1!=dcnt2 )
                        {
                            if (ddecimal1< ddecimal2)
                            {
                                // change DataLength first
                                fieldDa.setDataLength(dcnt2);
                                if (getDebugLevel() >=2)
                                    System.err.println(msg+" data length is changed to "+dcnt2);
                                fieldDa.setDecimalPlaces(ddecimal2);
                                if (getDebugLevel() >=2)
                                    System.err.println(msg+" decimal places is changed to "+ddecimal2);
                            }
                            else
                            {
                                // change decimalPlace first
                                fieldDa.setDecimalPlaces(ddecimal2);
                                if (getDebugLevel() >=2)
                                    System.err.println(msg+" decimal places is changed to "+ddecimal2);
                                fieldDa.setDataLength(dcnt2);
                                if (getDebugLevel() >=2)
                                    System.err.println(msg+" data length is changed to "+dcnt2);
                                fieldDa.setDecimalPlaces(ddecimal2);
                            }
                        }

                        // apply each value that differed originally
                        if ( ddecimal1!=ddecimal2)
                        {
                            fieldDa.setDecimalPlaces(ddecimal2);
                            if (getDebugLevel() >=2)
                                System.err.println(msg+" decimal places is changed to "+ddecimal2);
                        }
                        if (dcnt1!=dcnt2)
                        {
                            fieldDa.setDataLength(dcnt2);
                            if (getDebugLevel() >=2)
                                System.err.println(msg+" data length is changed to "+dcnt2);
                        }

                    }


                    if (tempDfuComp.component instanceof JTextComponent)
                        ((JTextComponent) tempDfuComp.component).setText(tempFieldValue);
                    else if(tempDfuComp.component instanceof JLabel)
                        ((JLabel) tempDfuComp.component).setText(tempFieldValue);
                    else if(tempDfuComp.component instanceof AbstractButton)
                        ((AbstractButton) tempDfuComp.component).setText(tempFieldValue);
                    else if(tempDfuComp.component instanceof JToolTip)
                        ((JToolTip) tempDfuComp.component).setTipText(tempFieldValue);
                    else if(tempDfuComp.component instanceof JOptionPane)
                        ((JOptionPane) tempDfuComp.component).setMessage(tempFieldValue);

                    // Only the first database field of this form's file is shown per component;
                    // any further field of the same file in the vector is ignored.
                    break;
                }//**end of database variable for loop
            }//**end of variable component for loop
            // Set after the first display, so the data-attribute adjustment above runs once per
            // form. Later calls of this overload leave attributes untouched, while the overload
            // taking a row adjusts on every call.
            dataAttributesIsChanged = true;

            FormManager aHookedForm = null;

            //iterate thru each JForm
            for (i=0; i < hooks.size();
                    i++)
            {
                JointForm jForm = (JointForm) hooks.elementAt( i);

                aHookedForm=  jForm.hookedForm;
                // This must come before displayData. The hooked form does not allocate its own
                // vector, so it appends to whatever vector it holds; with the calls reversed it
                // would append to a stale or null vector.
                aHookedForm.setCurrentRecNumVector( currentRecNumVector);
                // The hooked form shares this form's dfuComponentVector, set in doHookConnect, but
                // uses its own RecordIOManager's library and file. From the same row it therefore
                // fills only the components mapped to fields of its file.
                aHookedForm.displayData( aModel);

            }
        }
        //end of try

        catch (Throwable e)
        {
            handleException(e);
        }
    }



    /**
    * Shows the given row of the result set in the mapped components and passes it on to the joined forms.
    * @param aModel the result set
    * @param row index of the row to show
    */
    public void displayData(DefaultTableModel aModel, int row)
    {

        setResultSetTableModel( aModel);
        if(aModel==null)
            return;

        try
        {
            String fieldName = "";
            String preFix="";

            int i = 0;
            int j = 0;

            RecordIOManager rIOMgr = getRecordIOManager();

            DatabaseField dbField = null;

            // first call to displayData (in this read/find/next/prev), we'll build the currentRecNumVector, else we'll use (assumed not null) Vector passed
            if (primaryDatabase)
                currentRecNumVector = new Vector();

            preFix=rIOMgr.getLibrary() + "." + rIOMgr.getFileName();
            // remember the record number of this file from the library.file._recordNumber column

            for(i=0;i<aModel.getColumnCount();
                    i++){
                fieldName=aModel.getColumnName(i);
                if  (fieldName.equals(preFix+"."+"_recordNumber"))
                    {
                        // Same record-number bookkeeping as the single-row overload, read from the
                        // given row. A row outside the model's row count makes getValueAt throw,
                        // and then nothing is displayed.
                        this.currentRecNumVector.addElement(new Integer( aModel.getValueAt(row,i).toString())) ;
                        break;
                    }
            }


            for (i=0; i < dfuComponentVector.size();
                    i++) {
                tempDfuComp=(DFUComponent)dfuComponentVector.elementAt(i);
                if (tempDfuComp.databaseFieldVector==null)
                    continue;

                Vector dbfv = tempDfuComp.getDatabaseFieldVector();

                for (j=0; j < dbfv.size(); j++) {
                    dbField = (DatabaseField) dbfv.elementAt(j);
                    if (dbField.fieldName==null ||
                            !dbField.library.equals(rIOMgr.getLibrary()) ||
                            !dbField.fileName.equals(rIOMgr.getFileName())
                    )
                    continue;
                    try{
                    tempFieldValue="";
                    fieldName=preFix+"."+dbField.fieldName;
                    for (int index = 0; index < aModel.getColumnCount(); index++) {
                        if  (fieldName.equals(aModel.getColumnName(index)))
                        {
                            // at this point we found the column and have associated the row & column index
                            // handle as a byte array
                            Object ob=aModel.getValueAt(row,index);
                            if (dbField.fieldDescription.getDataType() instanceof com.ibm.as400.access.AS400ByteArray)
                            {
                                byte[] byteArray = (byte[])ob;
                                int bt,ch;
                                tempFieldValue="";
                                for (int k = 0; k < byteArray.length; k++) {
                                    bt = (int)byteArray[k];
                                    ch = bt & 0xFF;
                                    // Same two-digits-per-byte encoding as in the single-row
                                    // overload; bytes {0x0A, 0xFF} show as "0aff".
                                    tempFieldValue = tempFieldValue + Integer.toHexString(ch | 0x100).substring(1);
                                }
                                break;
                            }
                            // Examples: "   " shows as " ", "" stays "", and " AB " shows as "AB".
                            String tmpValue=aModel.getValueAt(row,index).toString();
                            // an all-blank value is shown as a single blank
                            if (tmpValue.length()>0 && tmpValue.trim().length()==0)
                                tmpValue=" ";
                            else
                                tmpValue=tmpValue.trim();
                            tempFieldValue = tmpValue;


                            break;
                        }
                    }
                }
                catch(ExtendedIllegalArgumentException e){// this just means the field doesnt exist.
                        break;

                    }
                    if (this.autoChangeDataAttributes  && tempDfuComp.component instanceof JFormattedComponent)
                    {

                        DataAttributes fieldDa=(DataAttributes)((JFormattedComponent)tempDfuComp.component).getFieldModel().getDataAttributes();
                        AS400DataType dType = dbField.fieldDescription.getDataType();

                        // start from the current attributes; each branch replaces what the field type defines
                        int dType2=-1;
                        int dcnt2=fieldDa.getDataLength();
                        int ddecimal2=fieldDa.getDecimalPlaces();

                        if ((dbField.fieldDescription instanceof BinaryFieldDescription))
                        {
                            dType2=1;
                            ddecimal2=0;
                        }
                        else if ((dbField.fieldDescription instanceof FloatFieldDescription))
                        {
                            dType2=0;
                            dcnt2=20;

                        }
                        else if((dType instanceof com.ibm.as400.access.AS400PackedDecimal))
                        {
                            ddecimal2=((com.ibm.as400.access.AS400PackedDecimal)dType).getNumberOfDecimalPositions();
                            dcnt2=((com.ibm.as400.access.AS400PackedDecimal)dType).getNumberOfDigits();
                            dType2=1;
                        }
                        else if((dType instanceof com.ibm.as400.access.AS400ZonedDecimal))
                        {
                            ddecimal2=( ((com.ibm.as400.access.AS400ZonedDecimal)dType).getNumberOfDecimalPositions());
                            dcnt2=((com.ibm.as400.access.AS400ZonedDecimal)dType).getNumberOfDigits();
                            dType2=1;
                        }
                        else if((dType instanceof com.ibm.as400.access.AS400ByteArray))
                        {
                            dType2=0;
                            dcnt2=( dType.getByteLength()*2 ); // hexadecimal representation
                            ddecimal2=0;
                        }
                        else
                        {
                            dType2=0;
                            dcnt2=( dType.getByteLength());
                            ddecimal2=0;
                        }

                        String msg="FormManager.displayData: "+dbField.fieldName;
                     // if the data type is unmatched, change the data type
                        if (fieldDa.getDataType()!=dType2)
                        {
                            fieldDa.setDataType(dType2);
                            if (getDebugLevel() >=2)
                                System.err.println(msg+" data type is changed to "+dType2);
                        }

                        // This overload differs from the single-row one. Decimals and length are
                        // read after the type may already have changed, the field model is never
                        // replaced, and the attributes are changed in place on every call, with no
                        // dataAttributesIsChanged guard.
                        int ddecimal1=fieldDa.getDecimalPlaces();
                        int dcnt1=fieldDa.getDataLength();
                        if ( ddecimal1!=ddecimal2 &&
                             dcnt1!=dcnt2 )
                        {
                            if (ddecimal1< ddecimal2)
                            {
                                // change DataLength first
                                fieldDa.setDataLength(dcnt2);
                                if (getDebugLevel() >=2)
                                    System.err.println(msg+" data length is changed to "+dcnt2);
                                fieldDa.setDecimalPlaces(ddecimal2);
                                if (getDebugLevel() >=2)
                                    System.err.println(msg+" decimal places is changed to "+ddecimal2);
                            }
                            else
                            {
                                // change decimalPlace first
                                fieldDa.setDecimalPlaces(ddecimal2);
                                if (getDebugLevel() >=2)
                                    System.err.println(msg+" decimal places is changed to "+ddecimal2);
                                fieldDa.setDataLength(dcnt2);
                                if (getDebugLevel() >=2)
                                    System.err.println(msg+" data length is changed to "+dcnt2);
                                fieldDa.setDecimalPlaces(ddecimal2);
                            }
                        }

                        // apply each value that differed originally
                        if ( ddecimal1!=ddecimal2)
                        {
                            fieldDa.setDecimalPlaces(ddecimal2);
                            if (getDebugLevel() >=2)
                                System.err.println(msg+" decimal places is changed to "+ddecimal2);
                        }
                        if (dcnt1!=dcnt2)
                        {
                            fieldDa.setDataLength(dcnt2);
                            if (getDebugLevel() >=2)
                                System.err.println(msg+" data length is changed to "+dcnt2);
                        }

                    }


                    if (tempDfuComp.component instanceof JTextComponent)
                        ((JTextComponent) tempDfuComp.component).setText(tempFieldValue);
                    else if(tempDfuComp.component instanceof JLabel)
                        ((JLabel) tempDfuComp.component).setText(tempFieldValue);
                    else if(tempDfuComp.component instanceof AbstractButton)
                        ((AbstractButton) tempDfuComp.component).setText(tempFieldValue);
                    else if(tempDfuComp.component instanceof JToolTip)
                        ((JToolTip) tempDfuComp.component).setTipText(tempFieldValue);
                    else if(tempDfuComp.component instanceof JOptionPane)
                        ((JOptionPane) tempDfuComp.component).setMessage(tempFieldValue);

                    break;
                }//**end of database variable for loop
            }//**end of variable component for loop

            FormManager aHookedForm = null;

            //iterate thru each JForm
            for (i=0; i < hooks.size();
                    i++)
            {
                JointForm jForm = (JointForm) hooks.elementAt( i);

                aHookedForm=  jForm.hookedForm;
                aHookedForm.setCurrentRecNumVector( currentRecNumVector);
                aHookedForm.displayData( aModel,row);

            }
        }
        //end of try

        catch (Throwable e)
        {
            handleException(e);
        }
    }




    /**
    * This method alerts other Forms(s) of condition that it has been chosen as an additional form for reading and writing data.
    */
    private void doHookConnect()
    {
        try
        {
            if (this.hooksNotDone)
            {

                FormManager aHookedForm = null;
                JointForm jForm = null;

                // The flag is cleared before the hooked forms are visited, so a cycle of joins
                // returns here instead of recursing forever. joinDataBase sets it again, so a
                // later join reconnects every hook.
                this.hooksNotDone = false;

                for (int j=0; j < this.hooks.size();
                        j++)
                {
                    jForm = (JointForm) this.hooks.elementAt( j);

                    aHookedForm=  jForm.hookedForm;
                    // Hooked forms share this form's component vector and become non-primary, so
                    // they append to the caller's record-number list instead of starting one. They
                    // also inherit the debug level and thread setting as they are now; later
                    // changes here do not reach them.
                    aHookedForm.setDfuComponentVector( this.dfuComponentVector);
                    aHookedForm.setPrimaryDatabase(false);
                    aHookedForm.setDebugLevel( getDebugLevel());
                    aHookedForm.setThreadUsed( getThreadUsed());
                    aHookedForm.doHookConnect();
                }

                // The RecordIOManager is connected only after all hooked forms, including their
                // own hooks, have been set up.
                this.getRecordIOManager().doHookConnect();
            }
        }
        catch (Throwable e)
        {
            this.handleException(e);
        }
    }


    /**
     * Debug output only, called from openFile at debug level 2 or higher.
     */
    private void dumpDfuComponentVector()
    {
        int i, j;
        DatabaseField dbField = null;
        Object db = null;
        System.err.println("FormManager: dumpDfuComponentVector: dfuComponentVector.size()=" + dfuComponentVector.size());
        for (i=0; i < dfuComponentVector.size();
                i++)
        {
            db = dfuComponentVector.elementAt( i);
            tempDfuComp=(DFUComponent) db;
            System.err.println("beanName \t\t : " + tempDfuComp.beanName );
            System.err.println("component        : " + tempDfuComp.component);
            System.err.println("jtableColumnIndex: " + tempDfuComp.jtableColumnIndex);
            System.err.println("dataModelIndex   : " + tempDfuComp.dataModelIndex);
            System.err.println("joinedField\t\t : " + tempDfuComp.joinedField );
            if (tempDfuComp.databaseFieldVector!=null) {
                Vector dbfv = tempDfuComp.getDatabaseFieldVector();
                System.err.println("FormM: dumpDfuComponentVector: dbfv=" + dbfv);
                for (j=0; j < dbfv.size();
                        j++)
                {
                    db = dbfv.elementAt( j);
                    dbField = (DatabaseField) db;
                    System.err.println(">DatabaseField " + j +":");
                    System.err.println("library          : " + dbField.library);
                    System.err.println("fileName         : " + dbField.fileName);
                    System.err.println("fieldName        : " + dbField.fieldName);
                    System.err.println("isKey            : " + dbField.isKey );
                    System.err.println("keyIndex         : " + dbField.keyIndex);
                    System.err.println("");
                }
            }
            else
                System.err.println("No field mappings");
            System.err.println("------------------------------------");
        }
    }

/**
* Ends journaling of the physical file through the RecordIOManager.
* <p>
* @return retStatus a true/false status report on the success of the command
 */
    public boolean endJournalPhysicalFile()
        throws com.ibm.as400.access.AS400Exception, com.ibm.as400.access.AS400SecurityException, InterruptedException,
        java.io.IOException, com.ibm.as400.access.ErrorCompletingRequestException, com.ibm.as400.access.ExtendedIllegalStateException
    {
        boolean retStatus = false;
        try
        {
            retStatus = getRecordIOManager().endJournalPhysicalFile();
        }
        catch (com.ibm.as400.access.AS400Exception e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.AS400SecurityException e)
        {
            handleException(e);
            throw e;
        }
        catch(InterruptedException e)
        {
            handleException(e);
            throw e;
        }
        catch(java.io.IOException e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.ErrorCompletingRequestException e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.ExtendedIllegalStateException e)
        {
            handleException(e);
            throw e;
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return retStatus;
    }

    /**
    * Recursively collects the named components of jPanelParam and of the containers embedded in it into dfuComponentVector.
    */
    private void findParts(Container jPanelParam)
    {
        boolean isList = true;          //to tell the program what data type parameter jPanelParam is
        tempDfuComp = null;

        try
        {
            numOfComponents = jPanelParam.getComponentCount();

            // A childless container of one of the listed container types has nothing to collect
            // and is skipped. Any other childless component, such as a text field passed directly,
            // is treated as a one-element list of itself.
            if(numOfComponents==0) {//either a list of components or a component
                if ((jPanelParam instanceof Panel) ||
                     (jPanelParam instanceof javax.swing.JPanel) ||
                     (jPanelParam instanceof javax.swing.JRootPane) ||
                     (jPanelParam instanceof javax.swing.JLayeredPane) ||
                     (jPanelParam instanceof javax.swing.JScrollPane) ||
                     (jPanelParam instanceof javax.swing.JViewport) ||
                     (jPanelParam instanceof javax.swing.JTabbedPane) ||
                     (jPanelParam instanceof javax.swing.JSplitPane) ||
                     (jPanelParam instanceof javax.swing.JDesktopPane) ||
                     (jPanelParam instanceof javax.swing.JInternalFrame) ||

                     (jPanelParam instanceof javax.swing.JWindow) ||
                     (jPanelParam instanceof javax.swing.JDialog) ||
                     (jPanelParam instanceof javax.swing.JApplet) ||
                     (jPanelParam instanceof javax.swing.JFrame)
                    ) {
                    return;
                } else {// is a single component
                    numOfComponents = 1;
                    isList = false;
                }
            }
        }
        catch (Throwable e)
        {
            // If the count cannot be read, the container is skipped silently, without logging.
            return;
        }


            // Components are only ever appended. Calling setDisplayContainer twice adds every
            // named component a second time.
            if (dfuComponentVector == null)
                dfuComponentVector = new Vector(numOfComponents);


           // collect the nested containers first, then recurse into them
            Component [] componentArray = new Component[numOfComponents];
            // Nested containers are recursed into only after this loop. The recursive call
            // overwrites the fields numOfComponents and tempDfuComp, and this loop still uses
            // numOfComponents as its bound. The array never overflows because each pass adds at
            // most one entry.
            int arrayCnt=0;
            Component compCandidate = null;
            for (int x=0;x<numOfComponents;x++) {
                if (isList)
                    compCandidate = jPanelParam.getComponent(x);
                else
                    compCandidate = jPanelParam;

                String compName=null;
                compName=compCandidate.getName();
                // Only named components are collected, since mappings match on the name. Unnamed
                // containers are still searched for named children.
                if (compName!=null){
                    tempDfuComp=new DFUComponent();
                    tempDfuComp.setBeanName(compName);
                    tempDfuComp.setComponent(compCandidate);

                    dfuComponentVector.addElement(tempDfuComp);
                }
               if ((compCandidate instanceof Panel) ||
                    (compCandidate instanceof javax.swing.JPanel) ||
                    (compCandidate instanceof javax.swing.JRootPane) ||
                    (compCandidate instanceof javax.swing.JLayeredPane) ||
                    (compCandidate instanceof javax.swing.JScrollPane) ||
                    (compCandidate instanceof javax.swing.JViewport) ||
                    (compCandidate instanceof javax.swing.JTabbedPane) ||
                    (compCandidate instanceof javax.swing.JSplitPane) ||
                    (compCandidate instanceof javax.swing.JDesktopPane) ||
                    (compCandidate instanceof javax.swing.JInternalFrame) ||


                    (compCandidate instanceof javax.swing.JWindow) ||
                    (compCandidate instanceof javax.swing.JDialog) ||
                    (compCandidate instanceof javax.swing.JApplet) ||
                    (compCandidate instanceof javax.swing.JFrame)
                    )
                    {
                      componentArray[arrayCnt]=compCandidate;
                      arrayCnt++;
                  }


            }
            for (int loop=0;loop<arrayCnt;loop++) {
                try {

                    findParts((Container)componentArray[loop]);
                }
                catch (Throwable e)
                {
                    handleException(e);
                }
            }
    }

    /**
    * Notify all listeners that have registered interest for notification on this event type.
    */
    public void firePropertyChange(String name, Object oldValue, Object newValue) {
        getPropertyChange().firePropertyChange(name, oldValue, newValue);
    }

    /**
    * Gets the ascendingOrder property of the RecordIOManager that is used by any subsequent read(s).
    *
    * @return boolean
    */

    public boolean getAscendingOrder()
    {
        return this.getRecordIOManager().getAscendingOrder();
    }



    public boolean getAutoChangeDataAttributes()
    {
        return this.autoChangeDataAttributes;
    }

    /**
    * Returns the displayed text or the selected value of the component, or null for other component types.
    */
    private String getComponentValue(Object aComponent)
    {
        String value = null;
        try
        {
            // Formatted text fields are tested before JTextComponent so that their unformatted
            // text is returned.
            if (aComponent instanceof com.ibm.etools.iseries.ui.JFormattedTextField)
                value = ((JFormattedTextField) aComponent).getUnformattedText();
            else if (aComponent instanceof JTextComponent)
                value = ((JTextComponent) aComponent).getText();
            else if(aComponent instanceof JLabel)
            {
                value = ((JLabel) aComponent).getText();
            }
            else if (aComponent instanceof AbstractButton)
                value = ((AbstractButton) aComponent).getText();
            else if(aComponent instanceof javax.swing.JComboBox)
            {
                // With no selection getSelectedItem returns null and toString throws. The handler
                // logs it and null is returned, which key collection counts as an empty value.
                value=((javax.swing.JComboBox) aComponent).getSelectedItem().toString();
            }
            else if(aComponent instanceof javax.swing.JList)
            {
                value=((javax.swing.JList) aComponent).getSelectedValue().toString();
            }
            else if(aComponent instanceof JToolTip)
            {
                 value=((JToolTip) aComponent).getTipText();
            }

        }
        catch (Throwable e)
        {
            handleException(e);
        }

        return value;
    }

    /**
    * <p>This method returns the value of the database field in the first row of the last result set. Before calling this method, you must do a
    * read/find/next/prev.
    */
    public String getDatabaseFieldValue(String library, String fileName, String fieldName)
    {
        // Every read clears the stored model first, so after a read that found nothing or failed
        // this returns null.
        if (library==null || fileName==null || fieldName==null ||
            resultSetTableModel==null)
                return null;
        String retVal=null;
        // All three parts are uppercased to match column names such as "MYLIB.ORDERS.QTY". Only
        // row 0 is consulted, and if several columns match, the last one wins.
        String rsName=(library.toUpperCase()+"."+fileName.toUpperCase()+"."+fieldName.toUpperCase());
        int ccnt=resultSetTableModel.getColumnCount();
        for(int i=0;i<ccnt;
           i++){
                if  (resultSetTableModel.getColumnName( i).equals(rsName))
                {
                    retVal=RecordIOManager.fieldDataText(resultSetTableModel.getValueAt( 0, i));
                }

        }
       return retVal;

    }

    public int getDebugLevel(){
        return this.debugLevel;
    }

    private Vector getDfuComponentVector()
    {
        return this.dfuComponentVector;
    }

    /**
    * <p> returns the Container passed into the FormManager. It is the Jpanel that is associated with
    * the FormManager.
    */
    public Container getDisplayContainer()
    {
        return displayContainer;
    }

    private FieldMappings getFieldMappings()
    {
        if (fieldMappings == null)
                fieldMappings = new FieldMappings( this);
        return fieldMappings;
    }

    protected java.beans.PropertyChangeSupport getPropertyChange(){
        // propertyChange is transient. After deserialization a new, empty support object is
        // created on first use, and listeners registered before are not in it.
        if(propertyChange==null)
            propertyChange = new java.beans.PropertyChangeSupport(this);
        return propertyChange;
    }

    /**
    * This method returns the RecordIOManager linked with this FormManager class.
    * @return      the RecordIOManager linked with this FormManager class.
    */
    public RecordIOManager getRecordIOManager()
    {
        // If there is no RecordIOManager established with this FormManager, then 
        // create one.
        if ( recordIOManager == null)
        {
            recordIOManager = new RecordIOManager();
        }

        // Return the RecordIOManager.
        return recordIOManager;
    }

    /**
    * The  GetResultSetTableModel method.
    *  returns the data result set in table model format of the last record transfer
    */
    public DefaultTableModel getResultSetTableModel()
    {
        return this.resultSetTableModel;
    }


    public com.ibm.as400.access.AS400 getSystem()
    {
        return getRecordIOManager().getSystem();
    }

    public boolean getThreadUsed()
    {
        return this.threadUsed;
    }


    /**
    * Give CurrentRecNums
    *
    * @return      int[]
    */
    private int[] giveCurrentRecNums()
    {
        int[] ret=null;
        // Null means no record number has been recorded since the last primary display, for
        // example before any read or when the result had no record-number column. Update and
        // delete pass this null on.
        if(currentRecNumVector==null)
            return null;

        if (currentRecNumVector.size() <= 0)
            return null;

        ret=new int[currentRecNumVector.size()];
        try
        {
            for (int i=0;i<currentRecNumVector.size();
                 i++)
            {
                // The order follows the vector: this form's record number first, then those of
                // hooked forms in hook order. [12, 7] becomes {12, 7}.
                ret[i]=((Integer)currentRecNumVector.elementAt( i)).intValue();
            }
        }
        catch(Throwable e)
        {
            handleException(e);
        }
        return ret;
    }

    protected void handleException(String methodName,Throwable ex)
    {
        if (getDebugLevel()>0)
        {

            System.err.println("FormManager."+methodName+": "+ex);
        }
    }

    protected void handleException(Throwable ex)
    {
        // Every failure path ends here, so a debug level of 0 silences all exception reporting.
        if (getDebugLevel()>0)
        {
            ex.printStackTrace();
        }
    }


    /**
    * JoinDataBase method
    *  @param foreignKeyNames name of foreign key(s) used to join (in this order) the form manager object with other form manager objects
    *  @param hookedForm reference to another form manager object
    */
    public void joinDataBase(String[] foreignKeyNames, FormManager hookedForm)
    {
        try
        {
            JointForm jointForm = new JointForm();
            String[] fKN = new String[foreignKeyNames.length];
            for(int i=0;i<foreignKeyNames.length;
                i++){
                    // Foreign key names are uppercased to match the uppercased field names. Their
                    // order is the join order given to the RecordIOManager.
                    fKN[i]= foreignKeyNames[i].toUpperCase();
            }
            jointForm.foreignKeyNames = fKN;
            jointForm.hookedForm = hookedForm;

            if (foreignKeyNames!=null)
                this.joined=true;

            hooks.addElement(jointForm);
            // Forces doHookConnect below to revisit every hook, including those already connected.
            hooksNotDone = true;

            // let's setup foreign key(s) in the RecordIOManager
            getRecordIOManager().joinDataBase(fKN,hookedForm.getRecordIOManager() );
            doHookConnect();
        }
        catch (Throwable e)
        {
            handleException(e);
        }
    }

    /**
    *<p>
    * opens the table/view named in the openFile command
    * */
    public boolean openFile()
    throws DisplayContainerNotFoundException, com.ibm.as400.access.AS400Exception, com.ibm.as400.access.AS400SecurityException, InterruptedException, java.io.IOException,
        com.ibm.as400.access.IllegalPathNameException
    {
        if (hasFileBeenOpened)
        {
            return true;
        }

        RecordIOManager rIOMgr;
        // The display container must have supplied the components (JTextFields, JLabels, etc.)
        // before the file can be opened.
        if (getDfuComponentVector().size() <= 0)
            throw new DisplayContainerNotFoundException();

        try
        {

            rIOMgr = getRecordIOManager();

            // Has the file previously been opened for reading/writing?
            if ( !rIOMgr.getHasFileBeenOpened())
            {
                // No? Then set the debugLevel and open the file at this time.
                rIOMgr.setDebugLevel( getDebugLevel());
                hasFileBeenOpened = rIOMgr.openFile();
            }
            else
            {
                // A manager that is already open is not reopened; this form only records that it
                // is open and maps its fields.
                hasFileBeenOpened = true;
            }
            // Fields are assigned only after a successful open. A failed open is followed by
            // closeFile, which also clears the form.
            if (hasFileBeenOpened)
                assignDatabaseField();
            else
                closeFile();

            // At debug level 2 or higher, the component mapping is dumped to standard error.
            if (getDebugLevel() >= 2) {
                System.err.println("FormManager: openFile: dumpDfuComponentVector:");
                dumpDfuComponentVector();
            }

        }
        catch (com.ibm.as400.access.AS400Exception e)
        {
            handleException(e);
            throw e;
    }
        catch (com.ibm.as400.access.AS400SecurityException e)
        {
            handleException(e);
            throw e;
        }
        catch(InterruptedException e)
        {
            handleException(e);
            throw e;
        }
         catch(java.io.IOException e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.IllegalPathNameException e)
        {
            handleException(e);
            throw e;
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return hasFileBeenOpened;
    }

/**
* Positions Cursor
* @param keyValues Array of Strings that correspond to key values
*/

    public boolean  positionCursor(String[] keyValues)
        throws com.ibm.as400.access.AS400Exception,
        com.ibm.as400.access.AS400SecurityException, InterruptedException, java.io.IOException
    {
        boolean retCode = false;
        RecordIOManager rIOMgr = null;
        rIOMgr = getRecordIOManager();
        // For sequential access this returns false before any open attempt.
        if (rIOMgr.getFileAccessType() == RecordIOManager.FILEACCESS_SEQUENTIAL)
            return false;
        try
        {
            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
            {
                //   try to open file if it isnt already open
                openFile();
            }

            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
                return false;
            // Like the other cursor methods, the file is opened on demand first. False means it
            // could not be opened or positioning did not succeed.
            retCode = rIOMgr.positionCursor(keyValues);
        }
        catch (com.ibm.as400.access.AS400Exception e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.AS400SecurityException e)
        {
            handleException(e);
            throw e;
        }
        catch(InterruptedException e)
        {
            handleException(e);
            throw e;
        }
        catch(java.io.IOException e)
        {
            handleException(e);
            throw e;
        }
   catch (Throwable e)
        {
            handleException(e);
        }
        return retCode;
    }
/**
* Positions Cursor
* @param relativeRecNumber Relative record number
*/

    public boolean  positionCursor(int relativeRecNumber)
        throws com.ibm.as400.access.AS400Exception,
        com.ibm.as400.access.AS400SecurityException, InterruptedException, java.io.IOException
    {
        boolean retCode = false;

        try
        {
            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
            {
                //   try to open file if it isnt already open
                openFile();
            }

            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
                return false;

            retCode = getRecordIOManager().positionCursor(relativeRecNumber);
        }
        catch (com.ibm.as400.access.AS400Exception e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.AS400SecurityException e)
        {
            handleException(e);
            throw e;
        }
        catch(InterruptedException e)
        {
            handleException(e);
            throw e;
        }
        catch(java.io.IOException e)
        {
            handleException(e);
            throw e;
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return retCode;
    }

/**
* Positions Cursor to After the Last record for this database
*/

    public boolean  positionCursorAfterLast()
        throws com.ibm.as400.access.AS400Exception,
        com.ibm.as400.access.AS400SecurityException, InterruptedException, java.io.IOException
    {
        boolean retCode = false;

        try
        {
            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
            {
                //   try to open file if it isnt already open
                openFile();
            }

            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
                return false;

            retCode = getRecordIOManager().positionCursorAfterLast();
        }
        catch (com.ibm.as400.access.AS400Exception e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.AS400SecurityException e)
        {
            handleException(e);
            throw e;
        }
        catch(InterruptedException e)
        {
            handleException(e);
            throw e;
        }
        catch(java.io.IOException e)
        {
            handleException(e);
            throw e;
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return retCode;
    }

/**
* Positions Cursor to Before the First record for this database
*/

    public boolean  positionCursorBeforeFirst()
        throws com.ibm.as400.access.AS400Exception,
        com.ibm.as400.access.AS400SecurityException, InterruptedException, java.io.IOException
    {
        boolean retCode = false;

        try
        {
            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
            {
                //   try to open file if it isnt already open
                openFile();
            }

            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
                return false;

            retCode = getRecordIOManager().positionCursorBeforeFirst();
        }
        catch (com.ibm.as400.access.AS400Exception e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.AS400SecurityException e)
        {
            handleException(e);
            throw e;
        }
        catch(InterruptedException e)
        {
            handleException(e);
            throw e;
        }
        catch(java.io.IOException e)
        {
            handleException(e);
            throw e;
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return retCode;
    }

/**
* Positions Cursor TO first record
*/

    public boolean  positionCursorToFirst()
        throws com.ibm.as400.access.AS400Exception,
        com.ibm.as400.access.AS400SecurityException, InterruptedException, java.io.IOException
    {
        boolean retCode = false;

        try
        {
            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
            {
                //   try to open file if it isnt already open
                openFile();
            }

            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
                return false;

            retCode = getRecordIOManager().positionCursorToFirst();
        }
        catch (com.ibm.as400.access.AS400Exception e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.AS400SecurityException e)
        {
            handleException(e);
            throw e;
        }
        catch(InterruptedException e)
        {
            handleException(e);
            throw e;
        }
        catch(java.io.IOException e)
        {
            handleException(e);
            throw e;
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return retCode;
    }

/**
* Positions Cursor TO last record in this database
*/

    public boolean  positionCursorToLast()
        throws com.ibm.as400.access.AS400Exception,
        com.ibm.as400.access.AS400SecurityException, InterruptedException, java.io.IOException
    {
        boolean retCode = false;

        try
        {
            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
            {
                //   try to open file if it isnt already open
                openFile();
            }

            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
                return false;

            retCode = getRecordIOManager().positionCursorToLast();
        }
        catch (com.ibm.as400.access.AS400Exception e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.AS400SecurityException e)
        {
            handleException(e);
            throw e;
        }
        catch(InterruptedException e)
        {
            handleException(e);
            throw e;
        }
        catch(java.io.IOException e)
        {
            handleException(e);
            throw e;
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return retCode;
    }

/**
* Positions cursor to next
*/

    public boolean  positionCursorToNext()
        throws com.ibm.as400.access.AS400Exception,
        com.ibm.as400.access.AS400SecurityException, InterruptedException, java.io.IOException
    {
        boolean retCode = false;

        try
        {
            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
            {
                //   try to open file if it isnt already open
                openFile();
            }

            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
                return false;

            retCode = getRecordIOManager().positionCursorToNext();
        }
        catch (com.ibm.as400.access.AS400Exception e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.AS400SecurityException e)
        {
            handleException(e);
            throw e;
        }
        catch(InterruptedException e)
        {
            handleException(e);
            throw e;
        }
        catch(java.io.IOException e)
        {
            handleException(e);
            throw e;
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return retCode;
    }

/**
* positions cursor to previous
*/

    public boolean  positionCursorToPrevious()
        throws com.ibm.as400.access.AS400Exception,
        com.ibm.as400.access.AS400SecurityException, InterruptedException, java.io.IOException
    {
        boolean retCode = false;

        try
        {
            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
            {
                //   try to open file if it isnt already open
                openFile();
            }

            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
                return false;

            retCode = getRecordIOManager().positionCursorToPrevious();
        }
        catch (com.ibm.as400.access.AS400Exception e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.AS400SecurityException e)
        {
            handleException(e);
            throw e;
        }
        catch(InterruptedException e)
        {
            handleException(e);
            throw e;
        }
        catch(java.io.IOException e)
        {
            handleException(e);
            throw e;
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return retCode;
    }

    /**
    * @see java.beans.PropertyChangeListener
    * Implementation of property change event service. Catch recordIOManager property change and
    * set defaults into FormManager.
    */

    public void propertyChange(java.beans.PropertyChangeEvent e){
        // Only replacement of the RecordIOManager is handled. PropertyChangeSupport does not fire
        // when old and new values are equal and non-null, so setting the same manager again does
        // nothing. If the new value is null, getRecordIOManager creates a fresh manager here.
        if (e.getPropertyName().equals("recordIOManager")) {
            getRecordIOManager().setDebugLevel( this.debugLevel);
            getRecordIOManager().setThreadUsed( this.threadUsed);
        }
    }


    /**
    * <p>  reads the next record from the database file and displays it; the form is cleared if there is none.
    *<p>
    * @return a true/false value indicating whether a record was read.<p>
    */
    public boolean readNextRecord()
        throws com.ibm.as400.access.AS400Exception, com.ibm.as400.access.AS400SecurityException, InterruptedException, java.io.IOException
    {

        boolean retValue = false;
        // Cleared first so that after a read finding nothing, getResultSetTableModel returns null
        // instead of the previous record.
        this.setResultSetTableModel(null);
        try
        {
            if (!hasFileBeenOpened)
            {
                //   try to open file if it isnt already open
                openFile();
            }

            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
                return retValue;

            DefaultTableModel aModel= getRecordIOManager().readNextRecord();
            // An empty result clears the form and returns false.
            if (aModel.getRowCount() > 0){
                displayData(aModel);
                retValue = true;
            }
            else
                clearAllData();


        }
        catch (com.ibm.as400.access.AS400Exception e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.AS400SecurityException e)
        {
            handleException(e);
            throw e;
        }
        catch(InterruptedException e)
        {
            handleException(e);
            throw e;
        }
        catch(java.io.IOException e)
        {
            handleException(e);
            throw e;
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return retValue;
    }

    /**
    *<p>    reads the previous record from the database file and displays it; the form is cleared if there is none.
    *<p>
    * @return a true/false value indicating whether a record was read.
    */
    public boolean readPreviousRecord()
        throws com.ibm.as400.access.AS400Exception, com.ibm.as400.access.AS400SecurityException, InterruptedException, java.io.IOException
    {
        boolean retValue = false;
       this.setResultSetTableModel(null);
        try
        {
            if (!hasFileBeenOpened)
            {
                //   try to open file if it isnt already open
                openFile();
            }

            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
                return retValue;

            DefaultTableModel aModel= getRecordIOManager().readPreviousRecord();
            if (aModel.getRowCount() > 0) {
                displayData(aModel);
                retValue = true;
            }
            else
                clearAllData();

        }//end of try


        catch (com.ibm.as400.access.AS400Exception e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.AS400SecurityException e)
        {
            handleException(e);
            throw e;
        }
        catch(InterruptedException e)
        {
            handleException(e);
            throw e;
        }
        catch(java.io.IOException e)
        {
            handleException(e);
            throw e;
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return retValue;
    }

     /**
    * <p> reads a record using the key values currently shown on the form, or without keys if no key value is filled in, and displays it.
    * readRecord will return false if no record can be found; the form is then cleared.
    * <p>
    */
    public boolean readRecord()
        throws com.ibm.as400.access.AS400Exception, com.ibm.as400.access.AS400SecurityException, InterruptedException, java.io.IOException
    {
        this.setResultSetTableModel(null);
        boolean retValue = false;

        try
        {

            if (!hasFileBeenOpened)
            {
                openFile();
            }

            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
                return retValue;

            // Key values come from the components mapped to key fields, so the form must already
            // show the key of the wanted record.
            String[] keyValues= retrieveCurrentKeyValuesFromForm();
            DefaultTableModel aModel=null;

            RecordIOManager rIOMgr = getRecordIOManager();

            // keyValues is null when no key field on the form holds a value.
            if (keyValues==null){
                // no key values on the form, read without keys
               aModel = rIOMgr.readRecord();
               if (aModel.getRowCount() > 0){
                   retValue = true;
               }
            }
            else {

                aModel= rIOMgr.readRecord(keyValues);
               if (aModel.getRowCount() > 0){
                   retValue = true;
               }
           }

            //**show the data if found
            if (retValue) {
                retValue=false;
                displayData(aModel);
               retValue=true;
            }
            else
                clearAllData();


        }//end of try

        catch (com.ibm.as400.access.AS400Exception e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.AS400SecurityException e)
        {
            handleException(e);
            throw e;
        }
        catch(InterruptedException e)
        {
            handleException(e);
            throw e;
        }
        catch(java.io.IOException e)
        {
            handleException(e);
            throw e;
        }

        catch (Throwable e)
        {
            handleException(e);
        }
        return retValue;
    }

/**
* Reads record based on array key
* @param keyValues array of keys to search on
*/
    public boolean readRecord(String[] keyValues)
        throws com.ibm.as400.access.AS400Exception, com.ibm.as400.access.AS400SecurityException, InterruptedException, java.io.IOException
    {
        RecordIOManager rIOMgr;

        rIOMgr = getRecordIOManager();

       setResultSetTableModel(null);

        // For sequential access this returns false before any open attempt. The same check guards
        // positionCursor(String[]) and readRecord(String[], int).
        if (rIOMgr.getFileAccessType() == RecordIOManager.FILEACCESS_SEQUENTIAL)
            return false;
        boolean retValue = false;
        try
        {
            //**try to open the file if it isnt already open
            if (!hasFileBeenOpened)
            {
                openFile();
            }


            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
                return retValue;

                // clear fields before positioning to record
            clearAllData();

            // If nothing is found, the form stays cleared and false is returned.
            DefaultTableModel aModel= rIOMgr.readRecord(keyValues);
           if (aModel.getRowCount() > 0) {
                displayData(aModel);

                retValue = true;
            }

        }
        catch (com.ibm.as400.access.AS400Exception e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.AS400SecurityException e)
        {
            handleException(e);
            throw e;
        }
        catch(InterruptedException e)
        {
            handleException(e);
            throw e;
        }
        catch(java.io.IOException e)
        {
            handleException(e);
            throw e;
        }
        catch (Throwable e)
        {
            handleException(e);
        }

        return retValue;
    }

/**
* Reads record based on array key and relative record number
* @param keyValues array of keys to search on
* @param relativeRecordNumber relative record number
*/

    public boolean readRecord(String[] keyValues, int relativeRecordNumber)
        throws com.ibm.as400.access.AS400Exception, com.ibm.as400.access.AS400SecurityException, InterruptedException, java.io.IOException
    {
       setResultSetTableModel(null);

        RecordIOManager rIOMgr = getRecordIOManager();
        if (rIOMgr.getFileAccessType() == RecordIOManager.FILEACCESS_SEQUENTIAL)
            return false;
        boolean retValue = false;
        try
        {
            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
            {
                //   try to open file if it isnt already open
                openFile();
            }

            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
                return retValue;

             // clear fields before positioning to record
            clearAllData();

             DefaultTableModel aModel= rIOMgr.readRecord(relativeRecordNumber);
           if (aModel.getRowCount() > 0) {
                displayData(aModel);

                retValue = true;
            }

        }
        catch (com.ibm.as400.access.AS400Exception e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.AS400SecurityException e)
        {
            handleException(e);
            throw e;
        }
        catch(InterruptedException e)
        {
            handleException(e);
            throw e;
        }
        catch(java.io.IOException e)
        {
            handleException(e);
            throw e;
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return retValue;
    }

/**
* Reads record based on relative record number
* @param relativeRecordNumber relative record number
*/

    public boolean readRecord(int relativeRecordNumber)
        throws com.ibm.as400.access.AS400Exception, com.ibm.as400.access.AS400SecurityException, InterruptedException, java.io.IOException
    {
        boolean retValue = false;
       setResultSetTableModel(null);

        try
        {
            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
            {
                //   try to open file if it isnt already open
                openFile();
            }

            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
                return retValue;

             // clear fields before positioning to record
            clearAllData();

                DefaultTableModel aModel=  getRecordIOManager().readRecord(relativeRecordNumber);
           if (aModel.getRowCount() > 0) {
                displayData(aModel);
                retValue = true;
            }
        }
        catch (com.ibm.as400.access.AS400Exception e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.AS400SecurityException e)
        {
            handleException(e);
            throw e;
        }
        catch(InterruptedException e)
        {
            handleException(e);
            throw e;
        }
        catch(java.io.IOException e)
        {
            handleException(e);
            throw e;
        }
        catch (Throwable e)
        {
            handleException(e);
        }

        return retValue;
    }

    /**
    * Removes referenced mapping from field mapping name
    * @param componentName name of record to unmap
    * @param dataFieldName name of field to unmap
    * @return a true/false value indicating the status of the command
    */
    public boolean removeFieldMapping(String componentName, String dataFieldName )
    {
        if (componentName==null || (componentName.equals("")))
           return false;
        if (dataFieldName==null || (dataFieldName.equals("")))
           return false;

        try
        {

            int size = getFieldMappings().getAllFieldMappings().size();
            AFieldMapping  aFieldMapping = null;
            Vector aVector;

            for (int i=0; i < size;
                    i++)
            {
                aFieldMapping = (AFieldMapping) getFieldMappings().getAllFieldMappings().elementAt( i);
                // The component name is compared case-sensitively and the field name uppercased,
                // as in addFieldMapping. Only the first matching entry is removed.
                if(aFieldMapping.getComponentBeanName().equals(componentName) &&
                                 aFieldMapping.getDataFieldName().equals(dataFieldName.toUpperCase())){
                    aVector =  getFieldMappings().getAllFieldMappings();
                    aVector.removeElement( aFieldMapping);
                    fieldMappingChanged = true;
                    return true;
                  }

            }

            // Also returns true when no mapping matched.
            return true;
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return false;
    }




    /**
    *This method will remove a PropertyChangeListener from the list of registered PropertyChangeListeners.
    */
    public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener){
        getPropertyChange().removePropertyChangeListener(listener);
    }

    /**
    * <p>Collects the key values shown on the form for the key fields of the current file, in key order.
    *<p>
    * @return   the key values found (trailing entries dropped when some are empty), or null if none is filled in.
    */
    protected String[] retrieveCurrentKeyValuesFromForm()
    {
        RecordIOManager rIOMgr = getRecordIOManager();

        int nKeyFields = rIOMgr.getNKeyFields();

        String[] currKeyValues = null;

        try
        {

            int i, key;
            DatabaseField dbField = null;
            int numNulls = 0;


            if (nKeyFields > 0)
                currKeyValues = new String[nKeyFields];
            else
                currKeyValues = null;

            for (key=0; key < nKeyFields;
                    key++)
            {
                for (int item=0; item < dfuComponentVector.size();
                        item++) {
                    tempDfuComp=(DFUComponent) dfuComponentVector.elementAt(item);
                    if (tempDfuComp.databaseFieldVector==null)
                        continue;

                    Vector dbfv=tempDfuComp.getDatabaseFieldVector();

                    for (int n=0;n<dbfv.size();n++){

                        dbField=(DatabaseField)dbfv.elementAt(n);

                        // For each key position, the first component carrying that key field of
                        // the current file supplies the value. A key position without such a
                        // component is neither filled nor counted as empty.
                        if (dbField.keyIndex==key && dbField.isKey &&
                            dbField.library!=null && dbField.fileName!=null)
                            if (dbField.library.equals(rIOMgr.getLibrary()) &&
                                dbField.fileName.equals(rIOMgr.getFileName())){
                                // found corresponding JTextField with datafield to it
                                String s1 = getComponentValue(tempDfuComp.component);
                                if ((s1 == null) || (s1.equals("")))
                                    numNulls++;
                                else
                                    currKeyValues[key]=s1;
                                break;
                            }
                    }
                }
            }

            // Returns null when no key is filled in. It also returns null when there are no key
            // fields at all, since both counts are then 0. readRecord() then reads without keys.
            if (numNulls == nKeyFields)
                return null;

            // Only trailing empty keys are dropped; an empty key in the middle stays null. With
            // three keys "A", "", "" the result is {"A"}; with "A", "", "C" it is {"A", null,
            // "C"}. If some keys have no component and the rest are empty, numNulls stays below
            // nKeyFields and the result can be an empty array rather than null.
            if (numNulls > 0)//compress the keyValues
            {
                int nKeysFound = nKeyFields;
                while (nKeysFound > 0 && currKeyValues[nKeysFound - 1] == null)//only the trailing empty values go
                    nKeysFound--;

                String[] finalKeys = new String[nKeysFound];
                for (i=0; i < nKeysFound;
                        i++)
                {
                    finalKeys[i] = currKeyValues[i];
                }
                return finalKeys;
            }
            else
                return currKeyValues;
        }

         catch (Throwable e)
        {
            handleException(e);
        }
        return currKeyValues;
    }

   /**
    *<p>    the rollback method rolls back the pending changes through the RecordIOManager.<p>
    */
    public void rollback()
        throws com.ibm.as400.access.AS400Exception, com.ibm.as400.access.AS400SecurityException, InterruptedException, java.io.IOException
    {
        try
        {
            getRecordIOManager().rollback();
        }

        catch (com.ibm.as400.access.AS400Exception e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.AS400SecurityException e)
        {
            handleException(e);
            throw e;
        }
        catch(InterruptedException e)
        {
            handleException(e);
            throw e;
        }
        catch(java.io.IOException e)
        {
            handleException(e);
            throw e;
        }
        catch (Throwable e)
        {
            handleException(e);
        }
    }

   /**
    * Sets the ascendingOrder property of the RecordIOManager that is used by subsequent reads.
    *
    * @param ascendingOrder A boolean.
    */

    public void setAscendingOrder(boolean ascendingOrder)
    {
       this.getRecordIOManager().setAscendingOrder(ascendingOrder);
    }


    public void setAutoChangeDataAttributes(boolean newValue)
    {
        this.autoChangeDataAttributes =newValue;
    }

/**
* Set CurrentRecNumVector
*
* @param newValue       A new value of  property
*/
    private void setCurrentRecNumVector(Vector newValue)
    {
      currentRecNumVector= newValue;
    }

    /**
    * DebugLevel method: sets the debug level here and in the RecordIOManager.
    */
    public void setDebugLevel(int debugLevel){
        // Hooked forms copied the level when they were connected, so a later change here does not
        // reach them.
        this.debugLevel = debugLevel;
       // pass the setting down to the recordIOMgr
       getRecordIOManager().setDebugLevel( debugLevel);

    }

    /**
    * DfuComponentVector method.
    */
    private void setDfuComponentVector(Vector newValue){
        Vector oldValue = dfuComponentVector;
        dfuComponentVector=newValue;

        firePropertyChange("dfuComponentVector",oldValue,newValue);
        // The manager remaps field names whenever the vector is replaced, so the shared vector is
        // mapped for this form's file too.
        getRecordIOManager().mapDataFieldNames(dfuComponentVector);
    }

    /**
    * <p> sets the Container (eg JPanel) you desire to associate with the FormManager. Its named components
    * are collected into 'dfuComponentVector'.<p>
    * @param jframe The new displayContainer value
    */
    public void setDisplayContainer(Container jframe){
        Container oldValue = displayContainer;
        displayContainer = jframe;

        firePropertyChange("displayContainer",oldValue,jframe);
        // Components are collected when the container is set. This must happen before openFile,
        // which throws DisplayContainerNotFoundException when none were collected.
        findParts(jframe);
    }

    private void setFieldMappings(FieldMappings newFieldMappings)
    {
        FieldMappings temp = fieldMappings;
        fieldMappings = newFieldMappings;

        // Only a different object marks the mappings as changed; setting the same one again does
        // nothing.
        if (temp != fieldMappings)
            fieldMappingChanged = true;
    }

    private void setPrimaryDatabase(boolean isPrimary)
    {
        primaryDatabase=isPrimary;
    }

    /**
    * @param newValue RecordIOManager object
    * The  RecordIOManager method.
    */
    public void setRecordIOManager(RecordIOManager newValue){
        RecordIOManager oldValue=recordIOManager;
        recordIOManager=newValue;

        firePropertyChange("recordIOManager",oldValue,newValue);

    }

/**
*   The  setResultSetTableModel method.
* updates the data result set in table model format of the last record transfer.
    */
    protected void setResultSetTableModel(DefaultTableModel aRS)
    {
       if (aRS==null)
       {
           this.resultSetTableModel= null;
           return;
       }
       // The outer data vector is cloned shallowly, so the stored model has its own row list but
       // shares the row vectors with aRS. Column names are copied into a new vector.
       Vector dataVector = (Vector)aRS.getDataVector().clone();
       Vector colNames = new Vector();
       for(int i=0;i<aRS.getColumnCount();
           i++)
       {
           colNames.addElement( aRS.getColumnName( i));
       }

       resultSetTableModel = new DefaultTableModel(dataVector,colNames);

    }


    /**
    *   The  setSystem method
    *
    */
    public void setSystem(com.ibm.as400.access.AS400 system)
    {
        this.system = system;
        getRecordIOManager().setSystem( system);
    }


/**
*   The  setThreadUsed method.
* Set threadUsed
* @param threadUsed a boolean
*/
    public void setThreadUsed(boolean threadUsed)
    {
        this.threadUsed = threadUsed;
        getRecordIOManager().setThreadUsed( threadUsed);
    }


   /**
    * <p> starts journaling of the physical file through the RecordIOManager.
    *
    * @return retStatus a true/false status report on the success of the command
    */
    public boolean startJournalPhysicalFile()
        throws com.ibm.as400.access.AS400Exception, com.ibm.as400.access.AS400SecurityException, InterruptedException,
        java.io.IOException, com.ibm.as400.access.ErrorCompletingRequestException, com.ibm.as400.access.ExtendedIllegalStateException
    {
        boolean retStatus = false;
        try
        {
            retStatus = getRecordIOManager().startJournalPhysicalFile();
        }
        catch (com.ibm.as400.access.AS400Exception e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.AS400SecurityException e)
        {
            handleException(e);
            throw e;
        }
        catch(InterruptedException e)
        {
            handleException(e);
            throw e;
        }
        catch(java.io.IOException e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.ErrorCompletingRequestException e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.ExtendedIllegalStateException e)
        {
            handleException(e);
            throw e;
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return retStatus;
    }


    /**
    * <p>Updates the record(s) identified by the record numbers of the last read with the contents of the mapped components.
    *<p>
    * @return      A true/false value indicating the success of the update.
    */
    public boolean updateRecord()
        throws RecordNotFoundException, com.ibm.as400.access.AS400Exception, com.ibm.as400.access.AS400SecurityException, InterruptedException, java.io.IOException, InvalidFieldDataException
    {
        boolean retValue = false;
        try
        {

            if (!hasFileBeenOpened)
            {
                //   try to open file if it isnt already open
                openFile();
            }

            //**make sure file is open before we go on
            if (!hasFileBeenOpened)
                return retValue;

            Vector fieldDataVector = createFieldDataVector();
            // Uses the record numbers from the last display and the current contents of the
            // components. The form is not reread afterwards.
            retValue = getRecordIOManager().updateRecord( giveCurrentRecNums(),fieldDataVector);
        }
        catch (com.ibm.as400.access.AS400Exception e)
        {
            handleException(e);
            throw e;
        }
        catch (com.ibm.as400.access.AS400SecurityException e)
        {
            handleException(e);
            throw e;
        }
        catch(InterruptedException e)
        {
            handleException(e);
            throw e;
        }
        catch(java.io.IOException e)
        {
            handleException(e);
            throw e;
        }
        catch (RecordNotFoundException e)
        {
            handleException(e);
            throw e;
        }
        catch (InvalidFieldDataException e)
        {
            handleException(e);
            throw e;
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return retValue;
    }
}
