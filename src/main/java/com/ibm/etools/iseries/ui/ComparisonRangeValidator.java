package com.ibm.etools.iseries.ui;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.Collator;
import java.util.Locale;

/**
 * Checks a value against a comparison (the value compared with the comparison value by the
 * comparison type) or a range (low value &lt;= value &lt;= high value). Numeric data (data type 1)
 * compares as numbers, read with the decimal symbol of the data attributes and a sign first or last;
 * character data through a Collator of the default locale with the collator strength and
 * decomposition mode set. With the check type none every value is valid; under a comparison or
 * a range, null and "" are valid too (there is nothing to check yet), while a numeric value or
 * limit that is not a number fails the check.
 */
public class ComparisonRangeValidator implements Validator, Serializable
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    // validity check types (ComparisonRangeValidatorValidityCheckTypeEditor)
    private static final int CHECK_COMPARISON = 1;
    private static final int CHECK_RANGE = 2;

    private int validityCheckType = 0;
    private int comparisonType = 0;
    private int collatorStrength = Collator.TERTIARY;
    private int decompositionMode = Collator.NO_DECOMPOSITION;
    private String comparisonValue = "";
    private String rangeLowValue = "";
    private String rangeHighValue = "";
    private Attributes dataAttributes = new DataAttributes();

    /**
     * Returns the validity check type: 0 none, 1 comparison, 2 range.
     */
    public int getValidityCheckType()
    {
        return validityCheckType;
    }

    public void setValidityCheckType(int validityCheckType)
    {
        this.validityCheckType = validityCheckType;
    }

    /**
     * Returns the comparison type: 0 none, 1 equal, 2 not equal, 3 less than, 4 not less than,
     * 5 greater than, 6 not greater than, 7 less than or equal, 8 greater than or equal.
     */
    public int getComparisonType()
    {
        return comparisonType;
    }

    public void setComparisonType(int comparisonType)
    {
        this.comparisonType = comparisonType;
    }

    /**
     * Returns the Collator strength used for character data (Collator.PRIMARY ... IDENTICAL).
     */
    public int getCollatorStrength()
    {
        return collatorStrength;
    }

    public void setCollatorStrength(int collatorStrength)
    {
        this.collatorStrength = collatorStrength;
    }

    /**
     * Returns the Collator decomposition mode used for character data (Collator.NO_DECOMPOSITION ... FULL_DECOMPOSITION).
     */
    public int getDecompositionMode()
    {
        return decompositionMode;
    }

    public void setDecompositionMode(int decompositionMode)
    {
        this.decompositionMode = decompositionMode;
    }

    public String getComparisonValue()
    {
        return comparisonValue;
    }

    public void setComparisonValue(String comparisonValue)
    {
        this.comparisonValue = comparisonValue;
    }

    public String getRangeLowValue()
    {
        return rangeLowValue;
    }

    public void setRangeLowValue(String rangeLowValue)
    {
        this.rangeLowValue = rangeLowValue;
    }

    public String getRangeHighValue()
    {
        return rangeHighValue;
    }

    public void setRangeHighValue(String rangeHighValue)
    {
        this.rangeHighValue = rangeHighValue;
    }

    /**
     * Sets the data attributes (a DataAttributes) that tell numeric from character data.
     */
    public void setDataAttributes(Attributes dataAttributes)
    {
        this.dataAttributes = dataAttributes;
    }

    public boolean isDataValid(String unformatted)
    {
        if (unformatted == null || unformatted.length() == 0)
            return true;
        try
        {
            if (validityCheckType == CHECK_COMPARISON && comparisonType != 0)
            {
                int result = compare(unformatted, comparisonValue);
                switch (comparisonType)
                {
                    case 1 : return result == 0;
                    case 2 : return result != 0;
                    case 3 : return result < 0;
                    case 4 : return result >= 0;
                    case 5 : return result > 0;
                    case 6 : return result <= 0;
                    case 7 : return result <= 0;
                    case 8 : return result >= 0;
                }
            }
            else if (validityCheckType == CHECK_RANGE)
                return compare(unformatted, rangeLowValue) >= 0 && compare(unformatted, rangeHighValue) <= 0;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
        return true;
    }

    /**
     * Compares the value with a limit: as numbers for numeric data, else through the Collator.
     */
    private int compare(String value, String limit)
    {
        DataAttributes attributes = (DataAttributes)dataAttributes;
        if (attributes.getDataType() == 1)
            return toNumber(value, attributes.getDecimalSymbol()).compareTo(toNumber(limit, attributes.getDecimalSymbol()));
        Collator collator = Collator.getInstance(Locale.getDefault());
        collator.setStrength(collatorStrength);
        collator.setDecomposition(decompositionMode);
        return collator.compare(value, limit);
    }

    /**
     * Reads numeric text with the given decimal symbol and a sign first or last.
     */
    private static BigDecimal toNumber(String text, char decimalSymbol)
    {
        String number = text.replace(decimalSymbol, '.');
        if (number.endsWith("-") || number.endsWith("+"))
            number = number.charAt(number.length() - 1) + number.substring(0, number.length() - 1);
        return new BigDecimal(number);
    }
}
