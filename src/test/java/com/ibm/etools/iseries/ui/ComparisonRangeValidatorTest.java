/*
 * Tests ComparisonRangeValidator: an inclusive numeric range enforced by a JFormattedTextField,
 * numeric comparisons of each type against one limit, character comparisons through a collator,
 * and check type 0 accepting anything. The helper makes a comparison validator (check type 1) with
 * numeric or character data attributes that use ',' as the decimal symbol.
 */
package com.ibm.etools.iseries.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.Collator;

import org.junit.Test;

public class ComparisonRangeValidatorTest
{
    private static ComparisonRangeValidator validator(int dataType, int checkType, int comparisonType, String value)
    {
        ComparisonRangeValidator validator = new ComparisonRangeValidator();
        validator.setDataAttributes(new DataAttributes(false, dataType, 7, 2, ',', null, false));
        validator.setValidityCheckType(checkType);
        validator.setComparisonType(comparisonType);
        validator.setComparisonValue(value);
        return validator;
    }

    @Test
    public void fieldRefusesValueOutsideRange() throws Exception
    {
        ComparisonRangeValidator validator = new ComparisonRangeValidator();
        // Check type 2 is a range check; the tag list in BeanInfoTest gives 0 None, 1 Comparison
        // and 2 Range.
        validator.setValidityCheckType(2);
        validator.setRangeLowValue("-10.5");
        validator.setRangeHighValue("99");
        JFormattedTextField field = new JFormattedTextField(new AS400FieldModel(
            new DataAttributes(false, 1, 5, 2, '.', null, false), new EditcodeEditwordFormatter(), validator));
        // The trailing sign makes this -10.5, equal to the low limit, so the bounds are inclusive;
        // 99.00 shows the same at the top.
        field.setUnformattedText("10.5-");
        field.setUnformattedText("99.00");
        assertEquals("99.00", field.getUnformattedText());
        try
        {
            // Just above the high limit; setUnformattedText throws InvalidDataException instead of
            // taking the value.
            field.setUnformattedText("99.01");
            fail("99.01 is outside the range");
        }
        catch (InvalidDataException e)
        {
        }
        try
        {
            field.setUnformattedText("-10.6");
            fail("-10.6 is outside the range");
        }
        catch (InvalidDataException e)
        {
        }
    }

    /** Numbers compare as numbers (decimal comma, sign first or last), by each comparison type. */
    @Test
    public void numericComparisons()
    {
        // "2,5-" and "-2,50" equal -2.5 in other sign and zero forms; only "+2,5" and "10" are
        // greater.
        String[] values = {"-3", "2,5-", "-2,50", "+2,5", "10"};
        // expected per comparison type 1..8 for each value against -2,5
        String[] expected = {"FTTFF", "TFFTT", "TFFFF", "FTTTT", "FFFTT", "TTTFF", "TTTFF", "FTTTT"};
        // Types 1 to 8 run Equal, Not Equal, Less Than, Not Less Than, Greater Than, Not Greater
        // Than, Less Than & Equal and Greater Than & Equal. For type 3 only -3 is below -2,5,
        // giving "TFFFF".
        for (int type = 1; type <= 8; type++)
        {
            ComparisonRangeValidator validator = validator(1, 1, type, "-2,5");
            for (int i = 0; i < values.length; i++)
                assertEquals("type " + type + " " + values[i], expected[type - 1].charAt(i) == 'T', validator.isDataValid(values[i]));
        }
        // a value or a limit that is no number fails; nothing typed yet passes
        assertFalse(validator(1, 1, 1, "-2,5").isDataValid("-"));
        // An empty limit is no number, so even "1" fails a comparison against it.
        assertFalse(validator(1, 1, 1, "").isDataValid("1"));
        assertTrue(validator(1, 1, 1, "-2,5").isDataValid(""));
        assertTrue(validator(1, 1, 1, "-2,5").isDataValid(null));
        // Comparison type 0 skips the comparison, so the empty limit does no harm.
        assertTrue(validator(1, 1, 0, "").isDataValid("1"));
    }

    /** Characters compare through the collator with the strength and decomposition set. */
    @Test
    public void characterComparisons()
    {
        ComparisonRangeValidator validator = validator(0, 1, 1, "abc");
        validator.setCollatorStrength(Collator.PRIMARY);
        // PRIMARY strength ignores case, so "ABC" equals "abc"; TERTIARY counts case and the match
        // fails.
        assertTrue(validator.isDataValid("ABC"));
        validator.setCollatorStrength(Collator.TERTIARY);
        assertFalse(validator.isDataValid("ABC"));
        // Type 5 is Greater Than, and "abd" sorts after "abc".
        validator.setComparisonType(5);
        assertTrue(validator.isDataValid("abd"));
        validator = validator(0, 1, 1, "\u00e9");
        validator.setCollatorStrength(Collator.IDENTICAL);
        // A precomposed é and e with a combining acute accent differ at IDENTICAL strength until
        // canonical decomposition makes them the same.
        assertFalse(validator.isDataValid("e\u0301"));
        validator.setDecompositionMode(Collator.CANONICAL_DECOMPOSITION);
        assertTrue(validator.isDataValid("e\u0301"));
        validator.setValidityCheckType(2);
        validator.setRangeLowValue("b");
        validator.setRangeHighValue("d");
        // Collation orders by base letter first, so "C" falls between "b" and "d" whatever its
        // case.
        assertTrue(validator.isDataValid("C"));
        assertFalse(validator.isDataValid("e"));
    }

    @Test
    public void noCheckAcceptsAnything()
    {
        // Check type 0 ignores the comparison type and limit, so even "x" passes.
        ComparisonRangeValidator validator = validator(1, 0, 1, "5");
        assertTrue(validator.isDataValid(null));
        assertTrue(validator.isDataValid(""));
        assertTrue(validator.isDataValid("x"));
        assertTrue(validator.isDataValid("6"));
    }
}
