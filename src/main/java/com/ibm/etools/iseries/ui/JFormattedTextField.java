package com.ibm.etools.iseries.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyVetoException;
import java.text.Collator;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.plaf.ComponentUI;
import javax.swing.text.Document;

/**
 * A text field that formats and validates its value through a FieldModel
 * and an optional edit mask.
 */
public class JFormattedTextField
    extends JTextField
    implements JFormattedComponent, EditmaskAttributesChangeListener, FocusListener
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    /**
     * fieldModel and docModel are created lazily by getFieldModel(); docModel is the Document
     * installed in the field and is replaced whenever the model changes.
     */
    private FieldModel fieldModel = null;
    private EditmaskViewInterface editmaskViewUI = null;
    private Attributes editmaskAttributes = null;
    private String unformattedText = "";
    private String str_RestoreValue = null;
    private boolean b_Changed = false;
    private boolean b_AllowSign = true;
    private boolean b_FirstKey = true;
    private boolean b_EndOfField = false;
    /**
     * Last background set to anything other than the reverse image color; it is restored once the
     * data becomes valid again.
     */
    private Color backgroundColor = this.getBackground();
    transient private ComponentUI originalUI;
    /**
     * The document last installed by this class; focusGained() reinstalls docModel only when the
     * two differ.
     */
    private Document oldDoc = null;
    private Document docModel = null;
    /**
     * Used only to test values against the empty string; initialize() sets its strength to
     * IDENTICAL.
     */
    private Collator collator = Collator.getInstance(Locale.getDefault());

    private String internalValue = "";
    /**
     * When false, getUnformattedText() and getInternalValue() read the document text rather than
     * the stored values.
     */
    private boolean currentDataIsValid = true;

    public JFormattedTextField()
    {
        // JTextField installs its own default document here; initialize() replaces it with the
        // field model's document.
        super(null, null, 0);
        initialize();
    }

    // only columns
    public JFormattedTextField(int columns)
    {
        super(null, null, columns);
        initialize();
    }

    public JFormattedTextField(FieldModel model)
    {
        super(null, null, 0);
        initialize();
        setFieldModel(model);
    }

    public JFormattedTextField(String text)
    {
        // Field initializers run only after the superclass constructor returns, so the text is
        // applied again once initialize() has set up the model. Invalid text is only printed to
        // standard error and stays shown.
        super(null, text, 0);
        initialize();
        try
        {
            setUnformattedText(text);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public JFormattedTextField(String text, int columns)
    {
        super(null, text, columns);
        initialize();
        try
        {
            setUnformattedText(text);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public JFormattedTextField(Document document, String text, int columns)
    {
        super(document, text, columns);
        initialize();
        try
        {
            setUnformattedText(text);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public JFormattedTextField(Document document, String text, int columns, FieldModel model)
    {
        super(document, text, columns);
        initialize();
        // The model is installed before the text so the text is validated and formatted under that
        // model.
        setFieldModel(model);
        try
        {
            setUnformattedText(text);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

	/**
	 * Converts the given unformatted internal value to an unformatted external value.
	 * @param value The internal value.
	 * @return The unformatted value
	 */
    public String convertInternalToUnformatted(String value)
    {
        // Inserts the decimal symbol into a numeric internal value; other data types, zero decimal
        // places, null and empty values are returned unchanged.
        FieldModel fm1 = this.getFieldModel();
        int dataType = ((DataAttributes)fm1.getDataAttributes()).getDataType();
        int decPlaces = ((DataAttributes)fm1.getDataAttributes()).getDecimalPlaces();

        String returnStr = ""; // final string to be returned

        // data type 1 is numeric
        if (dataType == 1 && decPlaces > 0 && value != null && collator.equals(value, "") != true)
        {
            char decSymbol = ((DataAttributes)fm1.getDataAttributes()).getDecimalSymbol();
            int sign = value.indexOf('-');
            int signPos = value.indexOf('+');
            int valLgth = value.length();
            int valLgthEnd = valLgth; // correct length when no + or - sign or sign on left is considered.
            // A sign at either end does not count as a digit.
            if (value.indexOf('-')>=0 || value.indexOf('+')>=0)
                valLgthEnd-=1;

            // With 3 decimal places and '.', "5" becomes ".005" and "-5" becomes "-.005"; a
            // trailing sign stays at the end, so "5-" becomes ".005-".
            if (valLgthEnd < decPlaces) // must shift decimal placement
            {
                if (sign == 0)// zero if sign is 1st elem
                {
                    // insert 0's to appropriate location and include '-'
                    returnStr+='-';
                    returnStr += decSymbol;
                    for (int i=0;i<decPlaces-valLgthEnd;i++)
                        returnStr += "0";
                    returnStr += value.substring(1);
                }
                else if (signPos == 0) // zero if sign is 1st elem
                {
                    // insert 0's to appropriate location and include '+'
                    returnStr+='+';
                    returnStr += decSymbol;
                    for (int i=0;i<decPlaces-valLgthEnd;i++)
                        returnStr += "0";
                    returnStr+= value.substring(1);
                }
                else
                {
                    // insert 0's to appropriate location
                    returnStr += decSymbol;
                    for (int i=0;i<decPlaces-valLgthEnd;i++)
                        returnStr += "0";
                    returnStr+= value;
                }
            }
            else // must incl sym then place decimal in right place
            {
                // insert sym and move decimal
                int offset = 0;
                // A trailing sign sits after the decimals, so the split point moves one place
                // left; a leading sign needs no offset.
                if (sign > 0 || signPos > 0)
                    offset = 1;

                // With 2 decimal places and '.', "12345" gives "123.45", "1234-" gives "12.34-"
                // and "-12345" gives "-123.45".
                returnStr = value.substring(0,value.length()-decPlaces-offset);
                returnStr += decSymbol;
                returnStr += value.substring(value.length()-decPlaces-offset);
            }
        }
        else // straight copy
        {
            returnStr = value;
        }
        return returnStr;
    }

	/**
	 * Converts the given unformatted value to an internal value, which does not
	 * include the decimal symbol.
	 * @param value The unformatted value to be converted.
	 * @return The internal value.
	 */
    public String convertUnformattedToInternal(String value)
    {
        FieldModel fm1 = getFieldModel();
        int dataType = ((DataAttributes)fm1.getDataAttributes()).getDataType();
        int decPlaces = ((DataAttributes)fm1.getDataAttributes()).getDecimalPlaces();

        String returnStr=""; // final string to be returned

        // data type 1 is numeric
        if (dataType == 1 && decPlaces>0 && value != null && collator.equals(value, "") != true)
        {
            // Removes the decimal symbol and pads the decimals with zeros up to decPlaces; extra
            // decimals are kept, not truncated.
            int dsIndex = value.indexOf(((DataAttributes)fm1.getDataAttributes()).getDecimalSymbol());
            int sign = value.indexOf('-');
            int signPos = value.indexOf('+');
            if (dsIndex < 0) // {.} decimal symbol not included so must have (xxxx) not (xx.xx)
            {
                // Only a sign after the first position is treated as trailing; a leading sign
                // stays in front and falls through to the unsigned cases.
                if (sign>0 || signPos>0) // sign appended after
                {
                    if (sign>0) //-
                    {
                        // With 2 decimal places, "12-" becomes "1200-".
                        returnStr = value.substring(0,sign);
                        for (int i=0; i<decPlaces;i++)
                            returnStr+= "0";

                        returnStr+='-';
                    }
                    else // positive

                    {
                        returnStr = value.substring(0,signPos);
                        for (int i=0; i<decPlaces;i++)
                            returnStr+= "0";
                        returnStr+='+';
                    }
                }
                else // must be straight number so pad with 0's
                {
                    // With 2 decimal places, "12" becomes "1200" and "-12" becomes "-1200".
                    returnStr = value;
                    for (int i=0; i<decPlaces;i++)
                        returnStr+= "0";
                }
            }
            else // decimal symbol present
            {
                returnStr = value.substring(0,dsIndex);

                if (sign <= 0 && signPos <=0) // no trailing - or + sign
                {
                    // With 2 decimal places and '.', "12.3" becomes "1230" and "12.345" becomes
                    // "12345".
                    if (value.length()-dsIndex-1 < decPlaces) // need to tack on 0's to make n long
                    {
                        // dsIndex + # of decimals less length of value
                        returnStr+= value.substring(dsIndex+1,dsIndex+(value.length()-dsIndex-1)+1);
                        for (int i=0; i<decPlaces-(value.length()-dsIndex-1);i++)
                            returnStr+= "0";
                    }
                    else // have more or enough digits
                    {
                        returnStr+= value.substring(dsIndex+1);
                    }
                }
                else if (sign>0) // trailing - sign
                {
                    // Decimals are counted up to the sign: "12.3-" becomes "1230-" with 2 decimal
                    // places.
                    if (sign-dsIndex-1 < decPlaces) // need to tack on 0's to make n long
                    {
                        // dsIndex + # of decimals less length of value
                        returnStr+= value.substring(dsIndex+1,dsIndex+(sign-dsIndex-1)+1);
                        for (int i=0; i<decPlaces-(sign-dsIndex-1);i++)
                            returnStr+= "0";
                        returnStr+= '-';
						}
                    else // have more or enough digits; the sign is kept with them
                    {
                        returnStr+= value.substring(dsIndex+1);
                    }
                }
                else // trailing + sign
                {
                    if (signPos - dsIndex-1 < decPlaces) // need to tack on 0's to make n long
                    {
                        // dsIndex + # of decimals less length of value
                        returnStr+= value.substring(dsIndex+1,dsIndex+(signPos-dsIndex-1)+1);
                        for (int i=0; i<decPlaces-(signPos-dsIndex-1);i++)
                            returnStr+= "0";
                        returnStr+= '+';
                    }
                    else // have more or enough digits; the sign is kept with them
                    {
                        returnStr+= value.substring(dsIndex+1);
                    }
                }
            }
        }
        else
        {
            returnStr = value;
        }
        return returnStr;
    }

    public static String Copyright()
    {
        return "(C) Copyright IBM Corporation 1997, 2003. All Rights Reserved.";
    }

    public void editmaskAttributesChanged(EditmaskAttributesChangeEvent event)
    {
        Attributes attr = this.getEditmaskAttributes();
        String str_Mask = ((EditmaskAttributes)attr).getEditMask();
        String str_Word = ((EditmaskAttributes)attr).getEditWord();

        // Events from attributes this field no longer holds are ignored.
        if (event.getSource() == attr)
        {
            try
            {
                Document docModel = getDocModel();
                if (docModel instanceof KeystrokeVerifier)
                    ((KeystrokeVerifier)docModel).setEditmaskAttributes( attr);
                // Either the mask or the word being non-empty is enough here, while
                // setEditmaskAttributes() needs both; the view is created or updated only when
                // their lengths match, otherwise the current view is left as it is.
                if (attr != null && (collator.compare(str_Word, "")!=0 || collator.compare(str_Mask, "")!=0) && (str_Word != null || str_Mask != null) )
                {
                    if (str_Mask.length() == str_Word.length())
                    {
                        if (this.getEditmaskViewUI() == null)
                            this.setEditmaskViewUI(new EditmaskViewMetalTextFieldUI((EditmaskAttributes)attr));
                        else // update the existing UI
                            this.getEditmaskViewUI().setEditmaskAttributes((EditmaskAttributes)attr );
                    }
                }
                else // mask and word are either empty or null so destroy UI
                {
                    setEditmaskViewUI(null);
                }
                this.repaint();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * This method will perform an Error beep.
     */
    private void error()
    {
        // Beeps only when the data attributes ask for an error beep.
        if (((DataAttributes)getFieldModel().getDataAttributes()).getErrorBeep())
            Toolkit.getDefaultToolkit().beep();
    }

    public void focusGained(FocusEvent e)
    {
        try
        {
            Document docModel = getDocModel();
            // setFieldModel() may have replaced the document; it is reinstalled only if it differs
            // from the one last set.
            if (oldDoc != docModel)
            {
                this.setDocument(docModel);
                oldDoc = docModel;
            }
            if (this.isEditable())
            {
                this.setBackground(backgroundColor);
                this.repaint();
            }
            // Marking the data valid first makes getUnformattedText() return the stored
            // unformatted text rather than the document content.
            currentDataIsValid = true;
            // Set text here, so that it won't be affected by the KeystrokeVerifier's effects.
            String unformattedText = this.getUnformattedText();
            super.setText(unformattedText);
            // Editing starts with the caret after the unformatted text.
            this.setCaretPosition(unformattedText.length());
            // Error checking is enabled only after the text is set; formatStringIfValid() and
            // setUnformattedText() switch it off again.
            if (docModel instanceof KeystrokeVerifier)
            {
                ((KeystrokeVerifier)docModel).enableErrorChecking(true);
                ((KeystrokeVerifier)docModel).setCurrentFocusField(this);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void focusLost(FocusEvent e)
    {
        try
        {
            // Reformats the edited text when focus leaves; for invalid text, setUnformattedText()
            // has already stored it, shown it and beeped before throwing.
            setUnformattedText(super.getText());
            currentDataIsValid = true;
        }
        catch (InvalidDataException ide)
        {
            currentDataIsValid = false;
            if (this.isEditable())
            {
                this.setBackground(((DataAttributes)getFieldModel().getDataAttributes()).getReverseImageColor());
                this.repaint();
            }
        }
    }

	/**
	 * Format the given string if it is valid.
	 * @param str The string to be formatted.
	 * @return The formatted string.
	 *
	 */
    private String formatStringIfValid(String str)
    {
        FieldModel m = this.getFieldModel();
        Formatter f = m.getFormatter();
        Document docModel = getDocModel();
        String formattedStr = str;
        // A mask counts only when it is non-empty and as long as the edit word; with one, the
        // string is returned unformatted.
        boolean hasEditMask = (((EditmaskAttributes)getEditmaskAttributes()).getEditMask().length() > 0 &&
			((EditmaskAttributes)getEditmaskAttributes()).getEditMask().length() == ((EditmaskAttributes)getEditmaskAttributes()).getEditWord().length());

		if ( !hasEditMask && isValueValid(str) && m.getValidator().isDataValid(str) )
        {
            formattedStr = f.formatString(str);
        }
        // Error checking is switched off whether or not the string was formatted.
        if (docModel instanceof KeystrokeVerifier)
        {
            ((KeystrokeVerifier)docModel).enableErrorChecking(false);
        }
        return formattedStr;
    }

    public Color getBackground()
    {
        return super.getBackground();
    }

    private Document getDocModel()
    {
        if( docModel == null)
        {
            // creating the default field model also creates the document
            this.getFieldModel();
        }
        return docModel;
    }

    public Attributes getEditmaskAttributes()
    {
        if (editmaskAttributes == null)
        {
            // Empty mask and word mean no edit mask; registering here makes later changes to these
            // attributes reach editmaskAttributesChanged().
            editmaskAttributes = new EditmaskAttributes("", "");
            ((EditmaskAttributes)editmaskAttributes).addEditmaskAttributesChangeListener(this);
        }
        return editmaskAttributes;
    }

    public EditmaskViewInterface getEditmaskViewUI()
    {
        return editmaskViewUI;
    }

    public FieldModel getFieldModel()
    {
        if (fieldModel == null)
        {
            try
            {
                fieldModel = new AS400FieldModel();
                // The document is a new instance of the verifier's class, so that class needs a
                // public no-argument constructor and must implement Document; any failure is only
                // printed and docModel is left as it was.
                docModel = (Document)fieldModel.getKeystrokeVerifier().getClass().newInstance(); // add Document capability
                if (docModel instanceof KeystrokeVerifier)
                {
                    ((KeystrokeVerifier)docModel).setEditmaskAttributes(this.getEditmaskAttributes());
                    ((KeystrokeVerifier)docModel).setDataAttributes(fieldModel.getDataAttributes());
                }
                // Recording the installed document keeps focusGained() from installing it again.
                oldDoc = docModel;
                this.setDocument(oldDoc);
            }
            catch (Exception e) { e.printStackTrace(); }
        }
        return fieldModel;
    }

    /**
     * Get the internal value for the current text.
     * @return value The internal value of the text.
     */
    public String getInternalValue()
    {
        // While the data is invalid the value is derived from the document text, which the user
        // may have edited since it was last stored.
        if (! currentDataIsValid)
            return convertUnformattedToInternal(super.getText());
        else
            return internalValue;
    }

    public String getText()
    {
        // With an edit mask view, the view's formatted text is returned instead of the document
        // content.
        if( this.getEditmaskViewUI() != null)
        {
            return this.getEditmaskViewUI().getFormattedText();
        }
        return super.getText();
    }

    /**
     * Get the unformatted text for the current JFormattedTextField.
     * @return str String
     */
    public String getUnformattedText()
    {
        if (! currentDataIsValid)
            // If the data is not valid, return the actual text in the document.
            return super.getText();
        else
            return unformattedText;
    }

    private void initialize()
    {
        this.addFocusListener(this);
        // set original UI before changing anything.
        originalUI = this.getUI();
        this.setFont(new Font("monospaced", Font.PLAIN, 12));
        if( getEditmaskViewUI() != null)
        {
            this.setUI( (ComponentUI)getEditmaskViewUI() );
        }
        this.setDocument(getDocModel());
        backgroundColor = this.getBackground();
        // IDENTICAL strength keeps the empty-string checks from matching strings that are
        // non-empty but compare equal at lower strengths.
        collator.setStrength(Collator.IDENTICAL);
        collator.setDecomposition(Collator.FULL_DECOMPOSITION);
    }


	/**
	 * See if the given value is valid, either for a regular string field or
	 * for a numeric field.
	 * @param str The string to be checked.
	 * @return boolean True if the string is valid or false otherwise
	 */
    protected boolean isValueValid(String str)
    {
        boolean valueValidForData = true;
        // data type 1 is numeric
        if (((DataAttributes)getFieldModel().getDataAttributes()).getDataType() == 1)
        {
            valueValidForData = isValueValidForNumeric(str);
        }
        else
        {
            int dataLength = ((DataAttributes)getFieldModel().getDataAttributes()).getDataLength();
            // Non-numeric values only have to fit the data length; a value exactly that long marks
            // the end of the field.
            valueValidForData = str.length() <= dataLength;
            b_EndOfField = (str.length() == dataLength);
        }
        return valueValidForData;
    }

	/**
	 * See if the given numeric string is valid for this component.
	 * @param str The numeric string to be checked.
	 * @return boolean True if the string is valid or false otherwise.
	 */
    protected boolean isValueValidForNumeric(String str)
    {
        // Accepts digits, one decimal symbol and at most one sign at the first or last position
        // when signs are allowed; the empty string is valid.
        boolean goodChar = true;
        boolean decimal = false;
        int digitsAfterDecimal = 0;
        int digitsBeforeDecimal = 0;
        int signCount = 0;
        int decimalCount = 0;
        int valLen = str.length();
        DataAttributes dAttr  = (DataAttributes)getFieldModel().getDataAttributes();
        int dataLength = dAttr.getDataLength();
        int decimalPlaces = dAttr.getDecimalPlaces();
        char decimalSymbol = dAttr.getDecimalSymbol();

        for (int i=0; i<valLen; i++)
        {
            char charAt = str.charAt(i);
            switch (charAt)
            {
                case '0' :
                case '1' :
                case '2' :
                case '3' :
                case '4' :
                case '5' :
                case '6' :
                case '7' :
                case '8' :
                case '9' :
                    if (decimal == false) // location for integer
                    {
                        digitsBeforeDecimal += 1;
                        // With data length 7 and 2 decimal places, at most 5 digits before and 2
                        // after the decimal symbol are accepted.
                        if (digitsBeforeDecimal > (dataLength - decimalPlaces))
                        {
                            goodChar = false;
                        }
                    }
                    else // digits after the decimal symbol
                    {
                        digitsAfterDecimal+=1;
                        if (digitsAfterDecimal > decimalPlaces)
                        {
                            goodChar = false;
                        }
                    }
                    break;
                case '-' :
                case '+' :
                    if (((i == 0 || i == valLen-1) && signCount == 0 && b_AllowSign == true)) // sign allowed & first or last elem
                        signCount++;
                    else // more than 1 sign or sign not first or last elem
                    {
                        goodChar = false;
                    }
                    break;
                default:
                    if (charAt == decimalSymbol) // only one decimal symbol is allowed
                    {
                        if (decimalCount == 0)
                        {
                            decimalCount+=1;
                            decimal=true;
                            digitsBeforeDecimal=0;  // reset digitsBeforeDecimal count
                        }
                        else
                        {
                            goodChar = false;
                        }
                    }
                    else
                    {
                        goodChar = false;
                    }
                    break;
            }
            if (goodChar == false)
                break;
        }
        // The field is full when every position is used: with data length 7, "12345.67-" has
        // length 9 = 7 + 1 + 1.
        if (goodChar && valLen == dataLength + decimalCount + signCount)
        {
            b_EndOfField = true;
        }
        return goodChar;
    }

    protected void processFocusEvent(FocusEvent e)
    {
        super.processFocusEvent(e);
    }

    public void setBackground(Color color)
    {
        // The reverse image color marks invalid data, so it is not remembered as the color to
        // restore.
        if( !color.equals(((DataAttributes)this.getFieldModel().getDataAttributes()).getReverseImageColor()) )
        {
            this.backgroundColor = color;
        }
        super.setBackground(color);
    }

    public void setEditmaskAttributes(Attributes attr) throws PropertyVetoException
    {
        Attributes oldAttr = editmaskAttributes;
        this.editmaskAttributes = attr;
        String str_Mask = (editmaskAttributes == null) ? null : ((EditmaskAttributes)editmaskAttributes).getEditMask();
        String str_Word = (editmaskAttributes == null) ? null : ((EditmaskAttributes)editmaskAttributes).getEditWord();
        // Moving the listener from the old attributes to the new ones keeps
        // editmaskAttributesChanged() reacting only to the current set.
        if (oldAttr != null)
        {
            ((EditmaskAttributes)oldAttr).removeEditmaskAttributesChangeListener(this);
        }
        if (editmaskAttributes != null)
            ((EditmaskAttributes)editmaskAttributes).addEditmaskAttributesChangeListener(this);
        Document docModel = getDocModel();
        if (docModel instanceof KeystrokeVerifier)
            ((KeystrokeVerifier)docModel).setEditmaskAttributes( attr);
        // Both mask and word must be non-empty here.
        if (editmaskAttributes != null && collator.compare(str_Word, "") != 0 && collator.compare(str_Mask, "") != 0 && (str_Word != null && str_Mask != null) )
        {
            if (this.getEditmaskViewUI() == null)
                this.setEditmaskViewUI(new EditmaskViewMetalTextFieldUI((EditmaskAttributes)editmaskAttributes));
            else
                this.getEditmaskViewUI().setEditmaskAttributes((EditmaskAttributes)editmaskAttributes);
            // With a mask the document holds the unformatted text; without one, setText()
            // revalidates and formats it.
            super.setText(getUnformattedText());
        }
        else // mask and word are either empty or null so destroy UI
        {
            setEditmaskViewUI(null);
            this.setText(getUnformattedText());
        }
        this.repaint();
        firePropertyChange("editmaskAttributes", oldAttr, attr);
    }

    public void setEditmaskViewUI(EditmaskViewInterface newUI)
    {
        EditmaskViewInterface oldView = this.editmaskViewUI;
        this.editmaskViewUI = newUI;
        // Listeners are told of the new view before it is installed as the UI.
        firePropertyChange("editmaskViewUI", oldView, this.editmaskViewUI);
        if (this.editmaskViewUI != null)
        {
            this.editmaskViewUI.setEditmaskAttributes( (EditmaskAttributes)this.getEditmaskAttributes() );
            this.setUI( (ComponentUI)getEditmaskViewUI() );
            this.repaint();
        }
        else // set to original
        {
            // originalUI is the UI captured in initialize() before any edit mask view was set.
            this.setUI(originalUI);
            this.repaint();
        }
    }

    public void setFieldModel(FieldModel model)
    {
        try
        {
            FieldModel oldFieldModel = fieldModel;
            // A null model fails here, before anything is changed, and the exception is only
            // printed.
            DataAttributes dataAttr = (DataAttributes)model.getDataAttributes();
            // save current text for later reset in new model context.
            String unfText = this.getUnformattedText();
            this.fieldModel=model;
            //need to change doc instance
            docModel = (Document)this.fieldModel.getKeystrokeVerifier().getClass().newInstance();
            if (docModel instanceof KeystrokeVerifier)
            {
                ((KeystrokeVerifier)docModel).setEditmaskAttributes(this.getEditmaskAttributes());
                ((KeystrokeVerifier)docModel).setDataAttributes( dataAttr);
            }
            this.setDocument(this.docModel);
            oldDoc = docModel;
            // restore text in newly modeled context.
            this.setText(unfText);
            currentDataIsValid = true;
            firePropertyChange("fieldModel",oldFieldModel,model);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setInternalValue(String newValue) throws InvalidDataException
    {
        // The internal value gets its decimal symbol back before being validated; invalid values
        // are still stored and shown before InvalidDataException is thrown.
        setUnformattedText(convertInternalToUnformatted(newValue));
    }

    public void setText(String str)
    {
        if (str == null) // Swing clears a text field with setText(null)
            str = "";
        FieldModel m = this.getFieldModel();
        DataAttributes dAttr = (DataAttributes)getFieldModel().getDataAttributes();
        String formattedStr = str;
        // Called before the check below, so error checking is switched off even for invalid text;
        // validation runs again below.
        formattedStr = formatStringIfValid(str);
		// Unlike setUnformattedText(), invalid text is kept, marked with the reverse image color
		// and beeped, but no exception is thrown.
		if( isValueValid(str) && m.getValidator().isDataValid(str) )
        {
            String oldUnformattedText = this.unformattedText;
            this.unformattedText = str;
            String oldInternalValue = this.internalValue;
            this.internalValue = convertUnformattedToInternal(str);
			// first call the super.setText() with the correct formatted string
			// so that when the propertyChange is fired the component will have the correct string
			super.setText(formattedStr);

            firePropertyChange("unformattedText", oldUnformattedText,  this.unformattedText );
            firePropertyChange("internalValue", oldInternalValue,  this.internalValue );
            if (this.isEditable())
            {
                this.setBackground(backgroundColor);
                this.repaint();
            }
            currentDataIsValid = true;
        }
        else // Invalid Data
        {
			String oldUnformattedText = this.unformattedText;

            this.unformattedText = str;
            String oldInternalValue = this.internalValue;
            this.internalValue = convertUnformattedToInternal(str);
			// first call the super.setText() with the correct unformatted string
			// so that when the propertyChange is fired the component will have the correct string
			super.setText(str);

            firePropertyChange("unformattedText", oldUnformattedText,  this.unformattedText );
            firePropertyChange("internalValue", oldInternalValue,  this.internalValue );
            if (this.isEditable())
            {
                this.setBackground(dAttr.getReverseImageColor());
                this.repaint();
            }
            currentDataIsValid = false;
            this.error();
        }
    }

    public void setUnformattedText(String str) throws InvalidDataException
    {
        FieldModel m = this.getFieldModel();

        DataAttributes dAttr = (DataAttributes)m.getDataAttributes();
        Formatter f = m.getFormatter();
        Document docModel = getDocModel();
        String formattedStr = str;
        // Both branches store str as the unformatted text.
        if( isValueValid(str) && m.getValidator().isDataValid(str) )
        {
			String oldUnformattedText = this.unformattedText;
            this.unformattedText = str;
            String oldInternalValue = this.internalValue;
            this.internalValue = convertUnformattedToInternal(str);

			// Here the property changes fire before the document shows the new text, unlike
			// setText().
			firePropertyChange("unformattedText", oldUnformattedText,  this.unformattedText );
			firePropertyChange("internalValue", oldInternalValue,  this.internalValue );

			currentDataIsValid = true;
            // format based upon description passed in
            // since mask & word should match in length only 1 will be used
            boolean hasEditMask = (((EditmaskAttributes)getEditmaskAttributes()).getEditMask().length() > 0 &&
				   	((EditmaskAttributes)getEditmaskAttributes()).getEditMask().length() == ((EditmaskAttributes)getEditmaskAttributes()).getEditWord().length());
            if ( !hasEditMask )
            {
                formattedStr = f.formatString(str);
            }
            if (docModel instanceof KeystrokeVerifier)
            {
                ((KeystrokeVerifier)docModel).enableErrorChecking(false);
            }
            // reset Background back to default
            if( this.isEditable())
            {
                this.setBackground(backgroundColor);
                this.repaint();
            }
            super.setText(formattedStr);
            currentDataIsValid = true;
        }
        else // invalid data
        {
			String oldUnformattedText = this.unformattedText;
            this.unformattedText = str;
            String oldInternalValue = this.internalValue;
            this.internalValue = convertUnformattedToInternal(str);

			firePropertyChange("unformattedText", oldUnformattedText,  this.unformattedText );
			firePropertyChange("internalValue", oldInternalValue,  this.internalValue );

			if (docModel instanceof KeystrokeVerifier)
            {
                ((KeystrokeVerifier)docModel).enableErrorChecking(false);
            }
            if( this.isEditable())
            {
                this.setBackground(dAttr.getReverseImageColor());
                this.repaint();
            }
            super.setText(str);
            currentDataIsValid = false;
            this.error();
            // The invalid text has already been stored and shown when this is thrown.
            throw new InvalidDataException();
        }
    }
}
