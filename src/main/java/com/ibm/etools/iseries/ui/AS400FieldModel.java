package com.ibm.etools.iseries.ui;

/**
 * The field model of the formatted components. It hands its data attributes to its formatter
 * and validator whenever any of the three is set, since they format and check by them.
 */
public class AS400FieldModel implements FieldModel
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    private Attributes dataAttributes;
    private Formatter formatter;
    private Validator validator;
    private KeystrokeVerifier keystrokeVerifier = new KeystrokeVerifier();

    /**
     * Creates a model with new data attributes, an EditcodeEditwordFormatter,
     * a ComparisonRangeValidator and a KeystrokeVerifier.
     */
    public AS400FieldModel()
    {
        this(new DataAttributes(), new EditcodeEditwordFormatter(), new ComparisonRangeValidator());
    }

    public AS400FieldModel(Attributes dataAttributes, Formatter formatter, Validator validator)
    {
        this.dataAttributes = dataAttributes;
        this.formatter = formatter;
        this.validator = validator;
        handOnDataAttributes();
    }

    public Attributes getDataAttributes()
    {
        return dataAttributes;
    }

    public void setDataAttributes(Attributes dataAttributes)
    {
        this.dataAttributes = dataAttributes;
        handOnDataAttributes();
    }

    public Formatter getFormatter()
    {
        return formatter;
    }

    public void setFormatter(Formatter formatter)
    {
        this.formatter = formatter;
        handOnDataAttributes();
    }

    public Validator getValidator()
    {
        return validator;
    }

    public void setValidator(Validator validator)
    {
        this.validator = validator;
        handOnDataAttributes();
    }

    public KeystrokeVerifier getKeystrokeVerifier()
    {
        return keystrokeVerifier;
    }

    public void setKeystrokeVerifier(KeystrokeVerifier keystrokeVerifier)
    {
        this.keystrokeVerifier = keystrokeVerifier;
    }

    private void handOnDataAttributes()
    {
        if (formatter instanceof EditcodeEditwordFormatter)
            ((EditcodeEditwordFormatter)formatter).setDataAttributes(dataAttributes);
        if (validator instanceof ComparisonRangeValidator)
            ((ComparisonRangeValidator)validator).setDataAttributes(dataAttributes);
    }
}
