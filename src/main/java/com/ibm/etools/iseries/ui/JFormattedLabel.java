package com.ibm.etools.iseries.ui;

import java.awt.Font;
import java.awt.Toolkit;
import java.text.Collator;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A class for formatting and validation of input using a {@link com.ibm.etools.iseries.ui.FieldModel} FieldModel).
 * <p>
 * Property name			Type		Access
 * <br>
 * "internalValue"			String		read/write
 * <br>
 * "text"					String		read/write (inherited)
 * <br>
 * "unformattedText"		String		read/write
 * <br>
 * "fieldModel"				FieldModel	read/write
 * <p>
 * This class fires a property change notification for each of the above properties whenever that property changes.
 * It also fires a property change notification when the following inherited properties change:
 * <p>
 * "action", "componentOrientation", "enabled", "font", "foreground", "locale", "maximumSize", "minimumSize", "name",
 * "preferredSize", "textAlignment", "verticalAlignment", "visible".
 * @see         JFormattedTextField
 */
public class JFormattedLabel extends JLabel implements JFormattedComponent
{

public static final String Copyright              = "(C) Copyright Sample Software Ltd. 2002, 2003.  All Rights Reserved.";

/**
 * JLabel's constructors call setText, which calls getFieldModel before this initializer runs. The
 * initializer then sets the field back to null, so the model made during super() is discarded.
 */
private FieldModel        fieldModel              = null;
private String 			unformattedText;				// Unformatted String.
private String 			internalValue;				// The internal value	
private String            str_RestoreValue  = null;			// For LostFocusBack processing.
private boolean           b_Changed         = false;	
/**
 * Read by isValueValidForNumeric. When false, a sign anywhere makes a numeric value invalid.
 */
private boolean           b_AllowSign       = true;
private boolean 			b_FirstKey = true;					// Used for clearing "0" in first position when entering DEC data.
/**
 * Only ever set to true when the checked value exactly fills the field.
 */
private boolean			b_EndOfField 		= false;	// Set in isValueValid.
/**
 * Used only to test whether input is the empty string. initialize() sets its strength and
 * decomposition.
 */
private Collator collator = Collator.getInstance(Locale.getDefault());


// ==========================================================================
// Constructors.
// ==========================================================================

// The following constructor is to support the JavaBeans 'no-args' protocol.
public JFormattedLabel()
{
	super();
	// JLabel's constructor has already run setText and stored values here. These fields have no
	// initializer to clear them, so they are reset explicitly.
	unformattedText = "";
	internalValue = "";
	initialize();
}

// The following is a constructor supporting multiple-rule validation.
public JFormattedLabel(com.ibm.etools.iseries.ui.Attributes _attributes, 
					 					com.ibm.etools.iseries.ui.Formatter _formatter, 
						     			com.ibm.etools.iseries.ui.Validator _validator, 
						     			Font _font)						   
{
	super();
	unformattedText = "";
	internalValue = "";
	initialize();
	// The three parts are wrapped in a new AS400FieldModel owned by this label.
	setFieldModel(new AS400FieldModel( _attributes, _formatter, _validator));
	// Replaces the monospaced bold font set by initialize().
	setFont(_font);
}


public JFormattedLabel(FieldModel _fieldModel)
{
	super();
	unformattedText = "";
	internalValue = "";
	initialize();
	setFieldModel(_fieldModel);
}



//The following constructors are from JLabel:
public JFormattedLabel(String text)
{
	super(text);
	unformattedText = "";
	internalValue = "";
	initialize();		
	try
	{
		// Re-applies the text through the field model. Invalid text stays displayed unformatted,
		// and the exception is only printed, so construction never fails.
		setUnformattedText (text);
	}
	catch (Exception e)
	{ 
		e.printStackTrace(); 
	}
}

public JFormattedLabel(String  text , int horizontalAlignment)
{
	super(text, horizontalAlignment);
	unformattedText = "";
	internalValue = "";
	initialize();
	try
	{
		setUnformattedText (text);
	}
	catch (Exception e)
	{ 
		e.printStackTrace(); 
	}
}
public JFormattedLabel(String  text, Icon  icon, int horizontalAlignment)
{
	super(text, icon, horizontalAlignment);
	unformattedText = "";
	internalValue = "";
	initialize();
	try
	{
		setUnformattedText (text);
	}
	catch (Exception e)
	{ 
		e.printStackTrace(); 
	}
}
public JFormattedLabel(String  text, Icon  icon, int horizontalAlignment, FieldModel _fieldModel)
{
	super(text, icon, horizontalAlignment);
	unformattedText = "";
	internalValue = "";
		initialize();
	// The model is set before the text so the text is validated and formatted against this model,
	// not the default one.
	setFieldModel(_fieldModel);
	try
	{
		setUnformattedText (text);
	}
	catch (Exception e)
	{ 
		e.printStackTrace(); 
	}
}
public JFormattedLabel(Icon  image)
{
	super(image);
	unformattedText = "";
	internalValue = "";
		initialize();
}
public JFormattedLabel(Icon image, int horizontalAlignment)
{
	super(image, horizontalAlignment);
	unformattedText = "";
	internalValue = "";
	initialize();
}



// =========================================================================
// Public Methods
// =========================================================================

/**
 * Convert an internal value to an unformatted value.
 * <p>Some unformatted values include a decimal symbol, as defined in the FieldModel for
 * the component.   Internal Values that are DEC do not include this symbol.
 */
public String convertInternalToUnformatted(String _s)
{
	FieldModel fieldModel = getFieldModel();
	int          n_DataType        = ( ( (DataAttributes)fieldModel.getDataAttributes() ).getDataType() );
	int          n_DecimalPlaces   = ( ( (DataAttributes)fieldModel.getDataAttributes() ).getDecimalPlaces() );
	String       s_ReturnVal       = "";
	
	
	// Only data type 1 with decimal places gets a decimal symbol inserted. Other types, null and
	// empty input are returned unchanged.
	if ( ((n_DataType == 1) && (n_DecimalPlaces > 0)) 
		&& (_s != null)
		&& !collator.equals(_s, "") )
	{
		char c_DecimalSymbol            = ( ( (DataAttributes)fieldModel.getDataAttributes() ).getDecimalSymbol());
		int n_i           = 0;
		int n_Offset      = 0;
		
		
		// A sign at index 0 is leading; any later index is treated as trailing.
		int n_MinusSign    = _s.indexOf( '-' );
		int n_PlusSign    = _s.indexOf( '+' );
		int n_Sign  = 0;
		if ((n_MinusSign >= 0) || (n_PlusSign >=0))
		{
			n_Sign = 1;
		}
		
		
		// Digit count excludes one sign character, even if both '+' and '-' are present.
		int n_StrLen      = ( _s.length() ) - n_Sign;
		
		
		// Fewer digits than decimal places: put the decimal symbol and the required 0's in front
		// of the existing digits.
		if (n_StrLen < n_DecimalPlaces)
		{
			// Handle alpha sign first.
			if ( n_MinusSign == 0 )
			{
				// Leading sign with too few digits, with 2 decimal places and '.' as symbol: "-5"
				// becomes "-.05".
				s_ReturnVal = s_ReturnVal + '-';
				s_ReturnVal = s_ReturnVal + c_DecimalSymbol;
				n_i = 0;
				while  (n_i < (n_DecimalPlaces - n_StrLen))
				{
					s_ReturnVal = s_ReturnVal + "0";
					n_i = n_i + 1;
				}
				s_ReturnVal = s_ReturnVal + _s.substring( 1 );
				return s_ReturnVal;
			}
			else if ( n_PlusSign == 0 )
			{
				s_ReturnVal = s_ReturnVal + '+';
				s_ReturnVal = s_ReturnVal + c_DecimalSymbol;
				n_i = 0;
				while  (n_i < (n_DecimalPlaces - n_StrLen))
				{
					s_ReturnVal = s_ReturnVal + "0";
					n_i = n_i + 1;
				}
				s_ReturnVal = s_ReturnVal + _s.substring( 1 );
				return s_ReturnVal;
				
			}
			else
			{
				// Unsigned or trailing-sign input keeps its sign at the end: "5" becomes ".05" and
				// "5-" becomes ".05-".
				s_ReturnVal = s_ReturnVal + c_DecimalSymbol;
				n_i = 0;
				while  (n_i < (n_DecimalPlaces - n_StrLen))
				{
					s_ReturnVal = s_ReturnVal + "0";
					n_i = n_i + 1;
				}
				s_ReturnVal = s_ReturnVal + _s;
				return s_ReturnVal;
			}
		}		
		else
		{
			if ( (n_MinusSign > 0) || (n_PlusSign >0) )
			{
				n_Offset        = 1;            // Trailing sign.
			}
			
			// With 2 places: "12345" becomes "123.45", "12345-" becomes "123.45-" (offset skips
			// the trailing sign), and "-123" becomes "-1.23".
			s_ReturnVal     = _s.substring( 0, (_s.length() - n_DecimalPlaces - n_Offset) );		// Left of decimal symbol.
			s_ReturnVal     = s_ReturnVal + c_DecimalSymbol;			// Adds Decimal symbol
			s_ReturnVal	 =s_ReturnVal + _s.substring( (_s.length() - n_DecimalPlaces - n_Offset) ); // Adds Right of the decimal
			
		}
	}					
	else
	{
		s_ReturnVal     = _s;
	}
	return s_ReturnVal;
}

/**
 * Convert an unformatted value to an internal (machine usable) value.
 *
 * <p>Internal Values that are DEC do not include the decimal symbol (as defined in the FieldModel for
 * the component ).
 */
public String convertUnformattedToInternal(String _s)
{
	FieldModel fieldModel = getFieldModel();
	int          n_DataType        = ( ( (DataAttributes)fieldModel.getDataAttributes() ).getDataType() );
	int          n_DecimalPlaces   = ( ( (DataAttributes)fieldModel.getDataAttributes() ).getDecimalPlaces() );
	String       s_ReturnVal       = "";
	
	
	// Same gate as convertInternalToUnformatted: only type 1 with decimal places is converted.
	if ( ( (n_DataType == 1) && (n_DecimalPlaces > 0) ) 
		&& (_s != null) 
		&& !collator.equals( _s, "") )
	{
		
		int n_i               = 0;
		
		
		// The decimal symbol comes from the field model, not the locale.
		int n_DecimalSign      = _s.indexOf(
									( ( (DataAttributes)fieldModel.getDataAttributes() ).getDecimalSymbol() ));
		int n_MinusSign    = _s.indexOf( '-' );
		int n_PlusSign    = _s.indexOf( '+' );
		
		// No decimal, just pad with trailing zeros
		if ( n_DecimalSign < 0 )                // No decimal exists.  Add them right of string equal to n_DecimalPlaces.
		{
			// No trailing sign.
			if (n_PlusSign <= 0 && n_MinusSign <= 0)
			{
				// A leading sign is kept in place: with 2 places, "12" becomes "1200" and "-12"
				// becomes "-1200".
				s_ReturnVal    = _s;
				while  (n_i < (n_DecimalPlaces) )
				{
					s_ReturnVal = s_ReturnVal + "0";
					n_i = n_i + 1;
				}
				return s_ReturnVal;
			}			
			// Handle Negative sign.
			else if (n_MinusSign > 0)
			{
				// Trailing sign is moved past the padding: "12-" becomes "1200-".
				s_ReturnVal    = _s.substring( 0, n_MinusSign);
				while  (n_i < (n_DecimalPlaces) )
				{
					s_ReturnVal = s_ReturnVal + "0";
					n_i = n_i + 1;
				}
				//also need to move sign to the right
				s_ReturnVal = s_ReturnVal + '-';
				return s_ReturnVal;
				
			}
			else if (n_PlusSign > 0)
			{
				s_ReturnVal    = _s.substring( 0, n_PlusSign );
				while  (n_i < (n_DecimalPlaces) )
				{
					s_ReturnVal = s_ReturnVal + "0";
					n_i = n_i + 1;
				}
				//also need to move sign to the right
				s_ReturnVal = s_ReturnVal + '+';
				return s_ReturnVal;
			}
		}
		else                                // Decimal exists...
		{
			// Digits left of the decimal symbol. The symbol itself is dropped from the internal
			// value.
			s_ReturnVal   = _s.substring(0, n_DecimalSign );
			
			if (n_PlusSign <= 0 && n_MinusSign <= 0)
			{
				int n_RightLen    = _s.length() - n_DecimalSign - 1;	// length of data right of DecimalSymbol
				if (n_RightLen < n_DecimalPlaces)
				{
					// Right side is padded to the decimal places: "1.5" becomes "150". Extra
					// digits are not truncated: "1.234" becomes "1234".
					s_ReturnVal   = s_ReturnVal + _s.substring( n_DecimalSign + 1, n_DecimalSign + n_RightLen + 1 );
					n_i = 0;
					while  (n_i < (n_DecimalPlaces - n_RightLen) )
					{
						s_ReturnVal = s_ReturnVal + "0";
						n_i = n_i + 1;
					}
					return s_ReturnVal;
				}
				else
					s_ReturnVal   = s_ReturnVal + _s.substring( n_DecimalSign + 1 );
				
			}
			else if (n_MinusSign > 0)
			{
				// "1.5-" becomes "150-", with the sign kept last.
				int n_RightLen    = n_MinusSign - n_DecimalSign - 1;	// length of data right of DecimalSymbol
				if (n_RightLen < n_DecimalPlaces)
				{
					s_ReturnVal   = s_ReturnVal + _s.substring( n_DecimalSign + 1, n_DecimalSign + n_RightLen + 1 );
					n_i = 0;
					while  (n_i < (n_DecimalPlaces - n_RightLen) )
					{
						s_ReturnVal = s_ReturnVal + "0";
						n_i = n_i + 1;
					}
					//also need to move sign to the right
					s_ReturnVal = s_ReturnVal + '-';
					return s_ReturnVal;
					
				}
				else
					s_ReturnVal   = s_ReturnVal + _s.substring( n_DecimalSign + 1 );
				
			}			
			else if (n_PlusSign > 0)
			{
				int n_RightLen    = n_PlusSign - n_DecimalSign - 1;	// length of data right of DecimalSymbol
				if (n_RightLen < n_DecimalPlaces)
				{
					s_ReturnVal   = s_ReturnVal + _s.substring( n_DecimalSign + 1, n_DecimalSign + n_RightLen + 1 );
					n_i = 0;
					while  (n_i < (n_DecimalPlaces - n_RightLen) )
					{
						s_ReturnVal = s_ReturnVal + "0";
						n_i = n_i + 1;
					}
					//also need to move sign to the right
					s_ReturnVal = s_ReturnVal + '+';
					return s_ReturnVal;
					
				}
				else
					s_ReturnVal   = s_ReturnVal + _s.substring( n_DecimalSign + 1 );
				
			}
		}
	}
	else
	{
		s_ReturnVal       = _s;
	}
	return s_ReturnVal;
}

/**
 * Return a copyright string.
 */
public static String Copyright()
{
	return "(C) Copyright Sample Software Ltd. 2000, 2003. All Rights Reserved." ;
}

/**
 * Provide audio indication of an error.
 */
private void error()
{
	// Beeps only when the field's data attributes ask for it.
	if (  ( (DataAttributes)(getFieldModel().getDataAttributes()) ).getErrorBeep() == true )
	{
		Toolkit.getDefaultToolkit().beep();
	}
}

/**
 * If the string s exists and is valid, format the string.
 * 
 */
private String formatStringIfValid(String _s)
{
	Formatter formatter = getFieldModel().getFormatter();
	String newText     = _s;
	// Both the format check and the Validator must pass. Otherwise the input is returned
	// unformatted.
	if (this.isValueValid(_s) && 
		( (getFieldModel().getValidator()).isDataValid(_s) ) )
	{
		newText = formatter.formatString(_s);
	}
	return newText;
}


/**
 * Returns the field model for this component, if it exists.  If not, it creates a field
 * model.
 */
public com.ibm.etools.iseries.ui.FieldModel getFieldModel()
{
	// Lazily supplies a default model so callers never get null from here.
	if( fieldModel == null )
	{
		fieldModel = new AS400FieldModel();
	}
	return fieldModel;
}


/**
 * Get the value being displayed to the user where decimal values have decimalPlaces
 * and no decimal symbol.
 */
public String getInternalValue()
{
	return internalValue;
}


/**
 * Get the unformatted value being displayed to the user (formatted contents of this label)
 * without any formatting applied.  
 */
public String getUnformattedText()
{
	return unformattedText;
}

private void initialize()
{
	setFont(new Font("monospaced", Font.BOLD, 12));
	// IDENTICAL strength with full decomposition means only a string identical to "" compares
	// equal.
	collator.setStrength(Collator.IDENTICAL);
	collator.setDecomposition(Collator.FULL_DECOMPOSITION);
}


/**
 * Called by this class's methods to determine if the format of the value is valid.
 * This will differ depending on whether or not the data type is numeric.
 * The isDataValid() method of the Validator interface performs a second
 * check on the value.
 */
protected boolean isValueValid(String _value) 
{
	int    n_DataLength    = 1;
	boolean b_IsValid      = true;
	
	// Type 1 is checked character by character. Every other type is checked only for length.
	if (  ( (DataAttributes)(getFieldModel().getDataAttributes()) ).getDataType() == 1 )
	{
		b_IsValid = isValueValidForNumeric( _value );
	}
	else
	{
		n_DataLength = ( (DataAttributes)(getFieldModel().getDataAttributes()) ).getDataLength();
		// For example, with data length 10, a 10-character value is valid and ends the field, and
		// 11 characters is invalid.
		b_IsValid = _value.length() <= n_DataLength;                  		// See if too long.
		b_EndOfField	= _value.length() == n_DataLength;	// See if the field is full.
	}
	return b_IsValid;
}

/**
 * Business rules validation of a numeric value ensuring that:
 * <OL>
 * <LI> Each character is a valid number
 * <LI> There is at most one decimal symbol
 * <LI> There is at most one sign, at the first or last position, and only if signs are allowed
 * <LI> The digits on either side of the decimal symbol fit the data length and decimal places
 * </OL>
 * @param _value contains the String to be validated.
 * @return true if the string contains the data is valid.
 */
protected boolean isValueValidForNumeric( String _value )
{
	// Nothing is typed yet.
	if (_value == null)     {return true;}
	
	// Initially valid.
	boolean  b_IsValid      = true;
	
	// We haven't seen a decimal or sign yet.
	boolean  b_GotDecimal   = false;
	boolean  b_InDecimal    = false;
	boolean  b_GotSign      = false;
	
	// The field is full when the length equals n_DataLength + n_DecimalCount + n_Sign.
	
	int      n_Length        = _value.length();      // Total length including decimal and sign.
	int      n_DecimalCount = 0;             // Needed for data validation for max length checking.
	int      n_DigitCount    = 0;            // Count of Digits on either side of decimal.
	int      n_Sign          = 0;            // Length of sign (zero or one)
	
	// The dataLength in the attributes includes the size for the decimal places.
	DataAttributes dataAttrs = ((DataAttributes)getFieldModel().getDataAttributes());
	// The data length includes the decimal places. For example, length 7 with 2 places allows 5
	// digits left and 2 right of the symbol.
	int       n_DataLength    = dataAttrs.getDataLength();
	int       n_DecimalPlaces = dataAttrs.getDecimalPlaces();
	char      c_DecimalSymbol = dataAttrs.getDecimalSymbol();
	
	int      n_i;
	
	
	for( n_i = 0; n_i < n_Length; n_i = n_i + 1 )
	{
		char c_CurrentChar = _value.charAt( n_i );
		switch( c_CurrentChar )
		{
			
			case '-':
			case '+':
			{
				// Check for single sign.
				
				// We got a sign.  Make sure its valid, eg:
				// a) its the first char or last chau
				// b) we don't already have a sign
				// c) the format allows signs
				
				if( (n_i == 0) || (n_i == (n_Length - 1)) ) // Check the length.
				{
					// Only one sign is allowed, so "-12-" fails at the second '-' even though it
					// is in the last position.
					if( (b_GotSign == false) && b_AllowSign )
					{
						b_GotSign = true;
						n_Sign     = n_Sign + 1;			// For required data length.
					}
					else
					{
						b_IsValid = false;
					}
				}
				else // Not in the right position for sign.
				{
					b_IsValid = false;
				}
				break;
			}
			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
			{
				// Count the digits either side of the decimal.
				if( b_InDecimal == false ) // To left of decimal.
				{
					n_DigitCount    = n_DigitCount + 1;
					// Left digits are limited to data length minus decimal places, 5 in the 7/2
					// example.
					if( n_DigitCount > n_DataLength - n_DecimalPlaces ) // Too long
					{
						b_IsValid = false;
					}
				}
				else // Right of decimal.
				{
					n_DigitCount    = n_DigitCount + 1;
					if( n_DigitCount > n_DecimalPlaces ) // Too long
					{
						b_IsValid = false;
					}
				}
				break;
			}
			default:
			{
				// Check for decimal symbol.  There's only one.
				if( c_CurrentChar == c_DecimalSymbol )
				{
					if( b_GotDecimal == false )
					{
						n_DecimalCount = n_DecimalCount + 1;
						b_GotDecimal           = true;		// Don't allow more decimals.
						b_InDecimal            = true;		// Must be in decimal portion.
						// Digits right of the symbol are counted separately against the decimal
						// places.
						n_DigitCount           = 0;      	// Reset for nums on right side.
					}
					else
					{
						b_IsValid = false;
					}
				}
				else
				{
					// Invalid character.
					b_IsValid = false;
				}
			}
		}   //end switch
		
		if( b_IsValid == false )
		{
			// Forces the loop to end at the first invalid character.
			n_i = n_Length + 1;     // STOP processing any more characters.
		}
		
	}
	// After the loop, if the value fills the field...
	if( (b_IsValid == true) 
		&& ( n_Length == n_DataLength + n_DecimalCount + n_Sign) )    
	{
		// If length and no errors, then input string is at EndOfField.
		b_EndOfField	= true;
	}
	
	return b_IsValid;
}






/**
 * Set the FieldModel for this component.
 */
public void setFieldModel(com.ibm.etools.iseries.ui.FieldModel newValue)
{
	// The new model is stored before setText so the current unformatted text is re-validated and
	// reformatted under it.
	FieldModel oldValue = fieldModel;
	DataAttributes dataAttrs = (DataAttributes)newValue.getDataAttributes();
	String value = getUnformattedText();
	
	fieldModel = newValue;
	firePropertyChange("fieldModel", oldValue, fieldModel);	
	setText(value);
}


/**
 * Set the value for this component in its internal format and apply formatting
 * to the unformatted value.
 */
public void setInternalValue(String newValue) throws InvalidDataException
{
	// setUnformattedText already stores a converted internal value. On success, the next line
	// replaces it with the caller's exact string. If it throws, that line is skipped.
	setUnformattedText( convertInternalToUnformatted(newValue) );
	this.internalValue = newValue;
}



/**
 * Set the text of this label by setting the unformatted string.  If the string is
 * valid according to the FieldModel for this component, then the formattedText will
 * be set.  Otherwise the formattedText will be set to the unformatted string.
 */
public void setText(String _value)
{
	if (_value == null)     {_value = "";}	// JLabel's constructors pass null.
	DataAttributes dataAttrs = (DataAttributes)getFieldModel().getDataAttributes();
	// Set the formatted value.
	String formattedText = formatStringIfValid(_value);
	
	// If the value is valid, then set the unformatted text,
	// display the formatted version and fire events for each property.
	//
	// If the value is not valid, then set the unformatted text,
	// display it unformatted, fire events for each property
	// and signal the error.
	if (this.isValueValid(_value)
		&& ((getFieldModel().getValidator()).isDataValid(_value)))
	{
		// Send values and event for unformatted text.
		String oldUnformattedText = this.unformattedText;
		this.unformattedText = _value;
		
		// Send values and event for the internal value.
		String oldInternalValue = this.internalValue;
		this.internalValue = convertUnformattedToInternal (_value);
		
		super.setText(formattedText);
		
		// fire change events
		firePropertyChange("unformattedText", oldUnformattedText, this.unformattedText);
		firePropertyChange("internalValue", oldInternalValue, this.internalValue);
	}
	else
	{
		// Send values and event for unformatted text.
		String oldUnformattedText = this.unformattedText;
		// Invalid input is still stored and shown unformatted, with a beep. No exception is thrown
		// here because JLabel.setText declares no checked exception.
		this.unformattedText = _value;
		
		// Send values and event for the internal value.
		String oldInternalValue = this.internalValue;
		this.internalValue = convertUnformattedToInternal (_value);
		
		super.setText(_value);
		
		// fire change events
		firePropertyChange("unformattedText", oldUnformattedText, this.unformattedText);
		firePropertyChange("internalValue", oldInternalValue, this.internalValue);
		error();
	}
}

/**
 * Set the unformatted text of this label.  Apply formatting, if this is valid value.
 * <p>
 * If the supplied value is valid (as defined by the FieldModel in this component), this
 * method will set the formatted text to the formatted version of the supplied value.  If the
 * supplied value is not valid, this method will set the text to the unformatted value and a
 * InvalidDataException will be thrown.
 * @param _value contains the unformatted text to be formatted and displayed.
 * @exception InvalidDataException is thrown if the supplied value is invalid.
 */
public void setUnformattedText(String _value) throws InvalidDataException
{
	FieldModel fieldModel = getFieldModel();
	DataAttributes dataAttrs = (DataAttributes)fieldModel.getDataAttributes();
	Formatter formatter = fieldModel.getFormatter();
	String value = null;
	String formattedText = null;
	
	// Set the value and signal all of the events relevant to this,
	// checking whether the supplied value is valid or not.
	if (this.isValueValid(_value)
		&& ((fieldModel.getValidator()).isDataValid(_value)))
	{
		// Send values and event for unformatted text.
		String oldUnformattedText = this.unformattedText;
		this.unformattedText = _value;
		
		// Send values and event for the internal value.
		String oldInternalValue = this.internalValue;
		this.internalValue = convertUnformattedToInternal (_value);
		
		// fire change events
		firePropertyChange("unformattedText", oldUnformattedText, this.unformattedText);
		firePropertyChange("internalValue", oldInternalValue, this.internalValue);
		
		// Note that there is no error() call when the supplied string is valid.
		super.setText(formatter.formatString(_value));
	}
	else // Not a valid value for this component.
	{
		// Send values and event for unformatted text.
		String oldUnformattedText = this.unformattedText;
		// State and display are updated before throwing, so a caller that catches the exception
		// still sees the rejected value.
		this.unformattedText = _value;
		
		// Send values and event for the internal value.
		String oldInternalValue = this.internalValue;
		this.internalValue = convertUnformattedToInternal (_value);
		
		// fire change events
		firePropertyChange("unformattedText", oldUnformattedText, this.unformattedText);
		firePropertyChange("internalValue", oldInternalValue, this.internalValue);
		
		super.setText(_value);
		error();
		throw new InvalidDataException();
	}
}


}                 // End of class.
