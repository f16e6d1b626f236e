package com.ibm.etools.iseries.ui;

import java.io.Serializable;

/**
 * The model of a formatted component: its data attributes, the formatter that shows the value,
 * the validator that checks it and the keystroke verifier that checks what is typed.
 */
public interface FieldModel extends Serializable
{
    public Attributes getDataAttributes();

    public void setDataAttributes(Attributes dataAttributes);

    public Formatter getFormatter();

    public void setFormatter(Formatter formatter);

    public Validator getValidator();

    public void setValidator(Validator validator);

    public KeystrokeVerifier getKeystrokeVerifier();

    public void setKeystrokeVerifier(KeystrokeVerifier keystrokeVerifier);
}
