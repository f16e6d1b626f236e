package com.ibm.etools.iseries.ui;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

/**
 * The data attributes of a formatted component: data type (0 = Character, 1 = Numeric),
 * data length (for numeric data all digits, decimals included), decimal places and symbol,
 * the colour shown behind an invalid value, whether the focus moves on when the field is full
 * and whether an error beeps.
 */
public class DataAttributes implements Attributes
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    private boolean autoAdvance = false;
    private int dataType = 0;
    private int dataLength = 10;
    private int decimalPlaces = 0;
    private char decimalSymbol = '.';
    private Color reverseImageColor = Color.red;
    private boolean errorBeep = true;

    public DataAttributes()
    {
        super();
    }

    public DataAttributes(boolean autoAdvance, int dataType, int dataLength, int decimalPlaces,
                          char decimalSymbol, Color reverseImageColor, boolean errorBeep)
    {
        this.autoAdvance = autoAdvance;
        this.dataType = dataType;
        this.dataLength = dataLength;
        this.decimalPlaces = decimalPlaces;
        this.decimalSymbol = decimalSymbol;
        setReverseImageColor(reverseImageColor);
        this.errorBeep = errorBeep;
    }

    public boolean getAutoAdvance()
    {
        return autoAdvance;
    }

    public int getDataType()
    {
        return dataType;
    }

    public int getDataLength()
    {
        return dataLength;
    }

    public int getDecimalPlaces()
    {
        return decimalPlaces;
    }

    public char getDecimalSymbol()
    {
        return decimalSymbol;
    }

    public Color getReverseImageColor()
    {
        return reverseImageColor;
    }

    public boolean getErrorBeep()
    {
        return errorBeep;
    }

    public void setAutoAdvance(boolean autoAdvance)
    {
        this.autoAdvance = autoAdvance;
    }

    /**
     * Sets the data type: 0 = Character, 1 = Numeric; any other value is refused.
     */
    public void setDataType(int dataType) throws PropertyVetoException
    {
        if (dataType != 0 && dataType != 1)
            veto("dataType", this.dataType, dataType);
        this.dataType = dataType;
    }

    /**
     * Sets the data length; a length below 1, or below the decimal places, is refused.
     */
    public void setDataLength(int dataLength) throws PropertyVetoException
    {
        if (dataLength < 1 || dataLength < decimalPlaces)
            veto("dataLength", this.dataLength, dataLength);
        this.dataLength = dataLength;
    }

    /**
     * Sets the decimal places; a value below 0 or above the data length is refused.
     */
    public void setDecimalPlaces(int decimalPlaces) throws PropertyVetoException
    {
        if (decimalPlaces < 0 || decimalPlaces > dataLength)
            veto("decimalPlaces", this.decimalPlaces, decimalPlaces);
        this.decimalPlaces = decimalPlaces;
    }

    public void setDecimalSymbol(char decimalSymbol)
    {
        this.decimalSymbol = decimalSymbol;
    }

    public void setReverseImageColor(Color reverseImageColor)
    {
        this.reverseImageColor = (reverseImageColor == null) ? Color.red : reverseImageColor;
    }

    public void setErrorBeep(boolean errorBeep)
    {
        this.errorBeep = errorBeep;
    }

    private void veto(String propertyName, int oldValue, int newValue) throws PropertyVetoException
    {
        throw new PropertyVetoException(propertyName + " " + newValue + " is not valid",
            new PropertyChangeEvent(this, propertyName, new Integer(oldValue), new Integer(newValue)));
    }
}
