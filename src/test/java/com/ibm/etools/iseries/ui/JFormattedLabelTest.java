/*
 * Checks that a JFormattedLabel with an icon shows its unformatted text through its field model.
 * Edit code 1 formats 1234.5 as 1,234.50, and the internal value holds the digits with both
 * decimals, 123450. Text that fails the numeric attributes throws InvalidDataException but is
 * still shown and kept as given.
 */
package com.ibm.etools.iseries.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.junit.Test;

public class JFormattedLabelTest
{
    @Test
    public void labelShowsItsValueThroughItsFieldModelAndRefusesAnInvalidOne() throws Exception
    {
        EditcodeEditwordFormatter formatter = new EditcodeEditwordFormatter();
        formatter.setEditCode('1');
        JFormattedLabel label = new JFormattedLabel(new ImageIcon(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB)));
        label.setFieldModel(new AS400FieldModel(new DataAttributes(false, 1, 7, 2, '.', null, false),
            formatter, new ComparisonRangeValidator()));
        label.setUnformattedText("1234.5");
        assertEquals("1,234.50", label.getText());
        assertEquals("123450", label.getInternalValue());
        try
        {
            label.setUnformattedText("12a");
            fail();
        }
        catch (InvalidDataException e)
        {
        }
        assertEquals("12a", label.getText());
        assertEquals("12a", label.getUnformattedText());
    }
}
