package com.ibm.etools.iseries.ui;

import javax.swing.ComboBoxModel;

/**
 * JFormattedComboBox is a combo box that provides data formatting and 
 * validation on textual items through a <B>FieldModel</B>.
 * <br>
 * If the JFormattedComboBox has not been configured with a <B>FieldModel</B>
 * an AS400 <B>FieldModel</B> will be instantiated with default settings.
 * <br>
 * Methods specific to a JFormattedComboBox include constructors as well as 
 * setting and getting the <B>FieldModel</B>, the set of values, and the
 * selected item's formatted and internal values.
 * <br>
 * String items are checked against the field model when they are added or
 * selected; empty string items are not added.
 */

public class JFormattedComboBox 
    extends javax.swing.JComboBox
    implements JFormattedComponent,
               java.awt.event.ActionListener
{
  public static final String Copyright = "(C) Copyright Sample Works Ltd. 2002, 2003.  " +
                                          "All Rights Reserved.";



  /**
   * Explicit initializers run after the superclass constructor. If that constructor calls an
   * overridden method such as getFieldModel() or setFont(), the values it leaves in these fields
   * are overwritten here.
   */
  private FieldModel                                     fieldModel = null;
  private FormattedComboBoxEditor                        formattedComboBoxEditor = null;
  /**
   * This plain font is only used by the first renderer built in initialize(); setFont() there
   * replaces it with a bold one.
   */
  private java.awt.Font                                  font = new java.awt.Font(
                                                            "monospaced", 
                                                            java.awt.Font.PLAIN, 
                                                            12);
  private String []                                      values = null;
  private java.text.Collator                             collator = java.text.Collator.getInstance(java.util.Locale.getDefault());

  /**
   * Construct a JFormattedComboBox with a default model
   */
  public JFormattedComboBox()
  {
    // The implicit superclass constructor and the field initializers have both run before
    // initialize().
    initialize();
  }



  /**
   * Construct a JFormattedComboBox with specified items 
   * and a default model
   *
   * @param items Items of the combo box
   */
  public JFormattedComboBox(Object items[])
  {
    super(items);
    initialize();
  }

  /**
   * Construct a JFormattedComboBox with specified items 
   * and field model
   *
   * @param items Items of the combo box
   * @param fieldModel The specified field model
   */
  public JFormattedComboBox(Object[] items, 
                         FieldModel fieldModel) 
  {
    super(items);
    initialize();
    // initialize() has already created a default AS400FieldModel with its renderer and editor;
    // setFieldModel() replaces the model and rebuilds both.
    setFieldModel(fieldModel);
  }

  /**
   * Construct a JFormattedComboBox with the specified field model
   *
   * @param fieldModel The specified field model
   */
  public JFormattedComboBox(FieldModel fieldModel)
  {
    initialize();
    setFieldModel(fieldModel);
  }

  /**
   * Construct a JFormattedComboBox with specified items 
   * and a default model
   *
   * @param items Vector of the items of the combo box
   */
  public JFormattedComboBox(java.util.Vector items)
  {
    super(items);
    initialize();
  }

  /**
   * Construct a JFormattedComboBox with specified items 
   * and field model
   *
   * @param items Vector of the items of the combo box
   * @param fieldModel The specified field model
   */
  public JFormattedComboBox(java.util.Vector items, 
                         FieldModel fieldModel) 
  {
    super(items);
    initialize();
    setFieldModel(fieldModel);
  }

  /**
   * Construct a JFormattedComboBox with specified combobox model
   *
   * @param comboBoxModel The specified combo box model
   */
  public JFormattedComboBox(ComboBoxModel comboBoxModel) {
    super(comboBoxModel);
    initialize();
  }

  /**
   * Construct a JFormattedComboBox with specified combobox model 
   * and field model
   *
   * @param comboBoxModel The specified combo box model
   * @param fieldModel The specified field model
   */
  public JFormattedComboBox(ComboBoxModel comboBoxModel, FieldModel fieldModel) {
    super(comboBoxModel);
    initialize();
    setFieldModel(fieldModel);
  }


  /**
   * Appends an item to the end of the list of items.
   * @param item Item to be added
   */
  public void addItem(
    Object item)
  {
    // Validation runs before the empty check, so an empty string that the field model rejects
    // still beeps.
    try
      {
      if (item instanceof String)
        {
        // The label is only a probe and its text is discarded. An exception from
        // setUnformattedText marks the item invalid: it beeps if allowed, is printed, and is not
        // added. Non-string items are never checked.
        JFormattedLabel formattedLabel = new JFormattedLabel(getFieldModel());
        formattedLabel.setUnformattedText((String)item);
        }
      }
    catch (Exception exc)
      {
      error();
      exc.printStackTrace();
      return;
      }
      
    // This relies on the collator strength set in initialize().
    if ((item instanceof String) && (collator.equals((String)item, "")))
      {
      return; // don't add empty item
      }

    super.addItem(item);
  }



  /**
   * Convert an internal decimal value to user-readable format.  When 
   * the internal value is decimal the decimal symbol is inserted into the
   * correct location in the text.  When the text is not decimal or 
   * is empty the unformatted text is simply returned.
   * <br>
   * <b>note:</b>The "helper" convertInternalToUnformatted() and
   * convertUnformattedToInternal() methods are intended for local use 
   * within this class; use of these methods is not recommended.
   *
   * @param textValue The text to convert
   * @return The converted text
   */
  public String convertInternalToUnformatted(
    String textValue)
  {
    FieldModel fieldModel = getFieldModel();
    int dataType = ((DataAttributes)fieldModel.getDataAttributes()).getDataType();
    int decimalPrecision = ((DataAttributes)fieldModel.getDataAttributes()).getDecimalPlaces();
    // Null, empty, non-decimal or zero-precision input is returned unchanged, so null stays null.
    String newString = "";

    // data type 1 is decimal
    if ( ( dataType != 1 ) || 
         ( decimalPrecision <= 0 ) ||
         ( textValue == null ) ||
         ( (collator.equals( textValue, "" )) ) )
    {
      newString = textValue;
    }
    else
    {
      // Worked numbers for the enough-digits path, with precision 2: "12345" gives "123.45", "45"
      // gives ".45", and "12345-" gives "123.45-" because a trailing sign is skipped when counting
      // back from the end.
      char decimalSymbol = ((DataAttributes)fieldModel.getDataAttributes()).getDecimalSymbol( );
      int minusSignIndex = textValue.indexOf('-');
      int plusSignIndex = textValue.indexOf('+');
      
      // The number of digits in the value string is the length of the
      // value string less the sign (if there is one)
      
      int numberOfDigits = textValue.length() 
                          - ( ( minusSignIndex < 0 && plusSignIndex < 0 ) 
                              ? 0
                              : 1);
      
      // Worked numbers, with precision 2 and '.' as the decimal symbol: "5" becomes ".05", "-5"
      // becomes "-.05", and "5-" takes the last branch and becomes ".05-". Only a sign in front is
      // moved ahead of the decimal symbol; a trailing sign stays at the end.
      if(numberOfDigits  < decimalPrecision)
      {
        // if we have a leading minus sign, we must insert the decimal symbol after that
        if(minusSignIndex == 0)
        {              
          newString += '-';
          newString += decimalSymbol;
          for(int cnt = 0; cnt < decimalPrecision - numberOfDigits; cnt++)
          {
            newString += "0";
          }  
          
          // minus sign and decimal symbol are inserted now add digits
          newString += textValue.substring(1);            
        }
        else if(plusSignIndex == 0)
        {
          newString += '+';
          newString += decimalSymbol;
          for(int cnt = 0; cnt < decimalPrecision - numberOfDigits; cnt++)
          {
            newString += "0";
          }  
          
          // plus sign and decimal symbol are inserted now add digits
          newString += textValue.substring(1);            
          
        }
        else
        {            
          newString += decimalSymbol; 
                          
          for(int cnt = 0; cnt < decimalPrecision - numberOfDigits; cnt++)
          {
            newString += "0";
          }  
          // now that zeros have been added, add digits.
          newString += textValue;            
          
        }                
      }
      else // we have enough digits to fit in the precision
      {    
        // if we have a trailing sign in the value, offset from value length by 1 (the decimal
        // point must be located within the digits of the number)
        int signOffset = (minusSignIndex > 0 || plusSignIndex > 0) ? 1 : 0;
    
        // add the part before the insert position of the value
        newString += textValue.substring(0, textValue.length() - decimalPrecision - signOffset);
        
        // now add the decimal symbol
        newString += decimalSymbol;
        
        // now the digits
        newString += textValue.substring(textValue.length() - decimalPrecision - signOffset);
        
      }
    }
    
    return newString;
    
  }

  
  
  
  

  /**
   * Convert decimal to internal decimal format.  The decimal symbol is removed, 
   * and as necessary, zeros are padded on the right side of the number up to
   * the number of decimal places.
   * When the text is not decimal or is empty the unformatted text is simply returned.<br>
   * <b>note:</b>The "helper" convertInternalToUnformatted() and
   * convertUnformattedToInternal() methods are intended for local use 
   * within this class; use of these methods is not recommended.
   *
   * @param textValue Text to convert
   * @return The converted text
   */
  public String convertUnformattedToInternal(
    String textValue)
  {
    FieldModel fieldModel = getFieldModel();

    int dataType = ((DataAttributes)fieldModel.getDataAttributes()).getDataType();
    int decimalPrecision = ((DataAttributes)fieldModel.getDataAttributes()).getDecimalPlaces();
    // As in the reverse conversion, null, empty, non-decimal or zero-precision input is returned
    // unchanged.
    String newString = "";

    // data type 1 is decimal
    if ( ( dataType != 1 ) || 
         ( decimalPrecision <= 0 ) ||
         ( textValue == null ) ||
         ( (collator.equals( textValue, "" )) ) )
    {
      newString = textValue;
    }
    else
    {
      int decimalIndex = textValue.indexOf(((DataAttributes)fieldModel.getDataAttributes()).getDecimalSymbol());
      int minusSignIndex = textValue.indexOf('-');
      int plusSignIndex = textValue.indexOf('+');
      
      int numberOfIntegerDigits = 0;
      
      // if there is no decimal separator (i.e. this must be an integer value)
      // append the precision in zeroes
      if (decimalIndex < 0)
      {
        // Only the first decimal symbol and the first of each sign are looked at. With precision
        // 2: "123" gives "12300", "-12" gives "-1200", and "123-" gives "12300-".
        if (minusSignIndex <= 0 && plusSignIndex <= 0)
        {                 
          newString = textValue;
          for(int cnt = 0; cnt < decimalPrecision; cnt++)
          {
            newString += "0"; 
          }                 
        }
        else if(minusSignIndex > 0)
        {
          // this is an integer number with trailing minus sign.
          // Insert default precision number of zeroes between numeral and minus.
          newString = textValue.substring(0, minusSignIndex);
          for(int cnt = 0; cnt < decimalPrecision; cnt++)
          {
            newString += "0"; 
          }                 
          // add minus sign
          newString += '-';
          
        }
        else if(plusSignIndex > 0)
        {
          // this is an integer number with trailing plus sign.
          // Insert default precision number of zeroes between numeral and plus.
          newString = textValue.substring(0, plusSignIndex);
          for(int cnt = 0; cnt < decimalPrecision; cnt++)
          {
            newString += "0"; 
          }                 
          // add plus sign
          newString += '+';
          
        }
      }
      else // the value contains a decimal symbol
      {
        // Part 1: get the whole digits (left of decimal point)
        newString = textValue.substring(0, decimalIndex);
        
        // With precision 2: "1.5" gives "150", "-1.5" gives "-150", "1.5-" gives "150-", and
        // "1.25-" gives "125-" because the trailing sign rides along in the tail. Digits beyond
        // the precision are kept, so "1.234" gives "1234".
        if (minusSignIndex <= 0 && plusSignIndex <= 0)
        {
          // number of digits on right side of dp is difference in index locations
          // less the dp delimiter
          // if no trailing sign is present, the end of the string is the end of the digits
          numberOfIntegerDigits = textValue.length() - decimalIndex - 1;
          
          // we need to pad with actual zeroes
          if(numberOfIntegerDigits < decimalPrecision)
          {
            // add digits after the decimal symbol
            newString += textValue.substring(decimalIndex + 1, decimalIndex + numberOfIntegerDigits + 1);
            for(int cnt = 0; cnt < decimalPrecision - numberOfIntegerDigits; cnt++)
            {
              newString += "0";
            }
            // Returning here keeps the unpadded tail below from being appended a second time.
            return newString;
            
          }              
          // now add digits without the leading dp character
          newString += textValue.substring(decimalIndex + 1);
        }
        else if(minusSignIndex > 0)
        {
          // number of digits between dp and minus is difference in index locations
          // less the dp delimiter
          numberOfIntegerDigits = minusSignIndex - decimalIndex - 1;
          
          // we need to pad with actual zeroes
          if(numberOfIntegerDigits < decimalPrecision)
          {
            // add digits between decimal and minus sign
            newString += textValue.substring(decimalIndex + 1, decimalIndex + numberOfIntegerDigits + 1);
            for(int cnt = 0; cnt < decimalPrecision - numberOfIntegerDigits; cnt++)
            {
              newString += "0";
            }
            
            // now add the sign to complete the number
            newString += '-';
            return newString;
            
          }              
          // now digits without the leading dp character
          newString += textValue.substring(decimalIndex + 1);
        }
        else if(plusSignIndex > 0)
        {
          // number of digits between dp and plus is difference in index locations
          // less the dp delimiter
          numberOfIntegerDigits = plusSignIndex - decimalIndex - 1;
          
          // we need to pad with actual zeroes
          if(numberOfIntegerDigits < decimalPrecision)
          {
            // add digits between decimal and plus sign
            newString += textValue.substring(decimalIndex + 1, decimalIndex + numberOfIntegerDigits + 1);
            for(int cnt = 0; cnt < decimalPrecision - numberOfIntegerDigits; cnt++)
            {
              newString += "0";
            }
            
            // now add the sign to complete the number
            newString += '+';
            return newString;
            
          }              
          // now digits without the leading dp character
          newString += textValue.substring(decimalIndex + 1);      
        }
              
      } // end of else our value contains a decimal point
      
    }

    return newString;

  }

    
  /**
   * Returns the copyright.
   * 
   * @return The copyright.
   */
  public static String Copyright()
  {
    return "(C) Copyright Sample Works Ltd. 2000, 2003." +
           " All Rights Reserved.";
  }



  /**
  * Indicate an error occurred.
  */
  private void error()
  {
    // It beeps only when the data attributes ask for it.
    if ( ( (DataAttributes)getFieldModel().getDataAttributes() ).getErrorBeep())
    {
      java.awt.Toolkit.getDefaultToolkit().beep( );
    }
  }


  /**
   * Returns the field model of this text component.
   * 
   * @return The field model of this text component.
   */
  public FieldModel getFieldModel()
  {
    // This never returns null. A default model is created on first use, which happens in
    // initialize().
    if ( fieldModel == null )
    {
      fieldModel = new AS400FieldModel();
    }
    return fieldModel;
  }




  /**
  * Returns the font of this component.
  *
  * @return The font of this component.
  */
  public java.awt.Font getFont()
  {
    return font;
  }


  /**
  * Returns the formatted combo box editor for this component.
  * If a formatted combo box editor has not been created, the method
  * creates a new instance with the field model of this component
  * and returns it. If a formatted combo box editor has already been
  * created, the method returns it.
  *
  * @return formattedComboBoxEditor The formatted combo box editor
  * for this component.
  */
  public FormattedComboBoxEditor getFormattedComboBoxEditor()
  {
    if ( formattedComboBoxEditor == null )
    {
      // The editor takes whatever model exists when it is first requested; later models are pushed
      // into it by setFieldModel().
      formattedComboBoxEditor = new MetalFormattedComboBoxEditor( 
                                  getFieldModel( ) );
    }
    return formattedComboBoxEditor;
  }

  /**
  * Returns the formatted value of the selected item of this JFormattedComboBox
  *
  * @return The formatted value of the selected item.
  */
  public Object getSelectedItemFormattedValue()
  {
    // On any exception the raw selected item is returned unchanged, without a beep. Non-string
    // items are always returned as they are.
    Object formattedValue = getSelectedItem();
    try
      {
      JFormattedLabel formattedLabel = new JFormattedLabel(getFieldModel());
      formattedLabel.setFont(getFont());
      if (formattedValue instanceof String)
        {
        formattedLabel.setUnformattedText((String)formattedValue);
        formattedValue = formattedLabel.getText();
        }
      }
    catch (Exception exc)
      {
      }
    return formattedValue;
  }






  /**
  * Returns the internal value of the selected item of this JFormattedComboBox
  *
  * @return The internal value of the selected item.
  */
  public Object getSelectedItemInternalValue()
  {
    // Non-string items are returned as they are. If the label rejects the text, the decimal
    // conversion below is used instead.
    Object internalValue = getSelectedItem();
    try
      {
      JFormattedLabel formattedLabel = new JFormattedLabel(getFieldModel());
      formattedLabel.setFont(getFont());
      if (internalValue instanceof String)
        {
        formattedLabel.setUnformattedText((String)getSelectedItem());
        internalValue = formattedLabel.getInternalValue();
        }
      }
    catch (Exception exc)
      {
      // fall back to converting the text directly
      if (internalValue instanceof String)
        {
        internalValue = convertUnformattedToInternal((String)internalValue);
        }
      }
    return internalValue;
  }









  /**
  * Returns the combo box values.
  * @return   String array of values associated with this component,
  *           or null if there are no items.
  */
  public String[] getValues()
  {
    int itemCount = getItemCount();
    // This returns null rather than an empty array when the list has no items.
    if (itemCount <= 0)
      {
      return null;
      }
    String[] values = new String[itemCount];
    Object item;
    for (int i = 0; i < itemCount; i++)
      {
      item = getItemAt(i);
      if (item instanceof String)
        {
        values[i] = (String)item;
        }
      else
        {
        // Non-string items are reported through toString().
        values[i] = item.toString();
        }
      }
    return values;
  }
  





  /**
  * Initialize the JFormattedComboBox instance.
  */
  private void initialize()
  {
    // The order here is: default model, renderer with the plain font, editor, then setFont(),
    // which rebuilds the renderer with the bold font.
    FieldModel fieldModel = getFieldModel();
    setRenderer(new com.ibm.etools.iseries.ui.FormattedTextRenderer(
      fieldModel.getDataAttributes(), 
      fieldModel.getFormatter(), 
      fieldModel.getValidator(), 
      getFont()));
    setEditor(getFormattedComboBoxEditor());
    setFont(new java.awt.Font("monospaced", java.awt.Font.BOLD, 12));
    // With this strength and decomposition, comparisons with the empty string match only text that
    // is identical after full decomposition.
    collator.setStrength(java.text.Collator.IDENTICAL );
    collator.setDecomposition(java.text.Collator.FULL_DECOMPOSITION);
  }


  /**
  * Sets the field model of the JFormattedComboBox.
  *
  * @param fieldModel The field model of this JFormattedComboBox.
  */
  public void setFieldModel(FieldModel fieldModel)
  {
    // For constructors that pass a model, the old value is the default model created in
    // initialize().
    FieldModel oldValue = this.fieldModel;
    this.fieldModel = fieldModel;
    firePropertyChange("fieldModel", oldValue, fieldModel);
    setRenderer(new com.ibm.etools.iseries.ui.FormattedTextRenderer(
      fieldModel.getDataAttributes(), 
      fieldModel.getFormatter(), 
      fieldModel.getValidator(), 
      getFont()));
    // The editor receives the new model before it is installed again.
    getFormattedComboBoxEditor().setFieldModel(fieldModel);
    setEditor(getFormattedComboBoxEditor());
    
    // If the current text fails the new model, setSelectedItem() beeps and leaves the selection as
    // it was.
    if(isEditable() && getSelectedItem() instanceof String)
    {
      // re-select the current item so it is checked against the new field model
      DataAttributes da = (DataAttributes)fieldModel.getDataAttributes();
      
      setSelectedItem(getSelectedItem());
      
    }
  }


 /**
  * Sets the font of this JFormattedComboBox.
  *
  * @param font The font of this JFormattedComboBox.
  */
  public void setFont(java.awt.Font font)
  {
    // The font is stored first because the renderer built next reads it through getFont().
    this.font = font;
    FieldModel fieldModel = getFieldModel();
    setRenderer(new com.ibm.etools.iseries.ui.FormattedTextRenderer(
      fieldModel.getDataAttributes(), 
      fieldModel.getFormatter(), 
      fieldModel.getValidator(), 
      getFont()));
    // The superclass is told last, after the renderer already carries the new font.
    super.setFont(font);
  }

  /**
  * Sets the formatted combo box editor of this JFormattedComboBox.
  *
  * @param formattedComboBoxEditor The formatted combo box editor of this JFormattedComboBox.
  */
  public void setFormattedComboBoxEditor(FormattedComboBoxEditor formattedComboBoxEditor)
  {
    FormattedComboBoxEditor oldValue = this.formattedComboBoxEditor;
    this.formattedComboBoxEditor = formattedComboBoxEditor;
    firePropertyChange("formattedComboBoxEditor", oldValue, formattedComboBoxEditor);
    // The editor is given this component's model so that it formats the same way as the renderer.
    this.formattedComboBoxEditor.setFieldModel(getFieldModel());
    setEditor(this.formattedComboBoxEditor);
  }

  /**
   * Sets selected item in combo box display area to be item. 
   * If this constitutes a change, an action event is fired.
   * @param anObject The item to select
   */
  public void setSelectedItem(Object anObject) 
  {
    try
      {
      if (anObject instanceof String)
        {
        JFormattedLabel formattedLabel = new JFormattedLabel(getFieldModel());
        formattedLabel.setUnformattedText((String)anObject);
        }
      }
    catch (Exception exc)
      {
      error();
      exc.printStackTrace();
      return;
      }
    // The item goes straight to the model. A rejected string returns above without touching it, so
    // the old selection stays.
    dataModel.setSelectedItem(anObject);
  }






  /**
  * Sets the combo box values to be values.
  *
  * @param newValues The values of this JFormattedComboBox.
  */
  public void setValues(String[] newValues)
  {
    // The array passed in is kept as it is. Each entry goes through addItem(), so empty or
    // rejected strings stay in this array but not in the list, and getValues() can return fewer
    // entries. A null array just clears the list.
    String oldValues[] = values;
    values = newValues;
    if (getItemCount() > 0)
      {
      removeAllItems();
      }
    for (int i = 0; values != null && i < values.length; i++)
      {
      addItem(values[i]);
      }
    // The event is fired only after the list has been rebuilt.
    firePropertyChange("values", oldValues, newValues);
  }


}
