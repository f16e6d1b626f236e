/*
 * Tests that introspection finds the expected properties of DataAttributes,
 * EditcodeEditwordFormatter and ComparisonRangeValidator, and gives each coded property its own
 * editor. The helpers build a name-to-descriptor map, create one property's editor and check its
 * class, then check that its tags and values map both ways. The edit code editor is also driven as
 * a custom editor: its example table, its choice, the property change events it fires and its Java
 * initialization string. It is also built while the installed look and feel refuses to be
 * replaced.
 */
package com.ibm.etools.iseries.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Choice;
import java.awt.event.ItemEvent;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.Test;

public class BeanInfoTest
{
    private static Map descriptors(Object bean) throws Exception
    {
        // Keyed by property name, so a property's descriptor can be looked up from the string the
        // builder would show.
        Map map = new HashMap();
        PropertyDescriptor[] descriptors = Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors();
        for (int i = 0; i < descriptors.length; i++)
            map.put(descriptors[i].getName(), descriptors[i]);
        return map;
    }

    private static PropertyEditor editor(Object bean, Map descriptors, String property, Class editorClass)
    {
        // The editor is created for this bean. A property with no editor class gives null, and the
        // getClass call below then fails the test with a NullPointerException.
        PropertyEditor editor = ((PropertyDescriptor)descriptors.get(property)).createPropertyEditor(bean);
        // The property name is the assertion message, so a failure shows which property got the
        // wrong editor.
        assertEquals(property, editorClass, editor.getClass());
        return editor;
    }

    /** Each int-valued editor maps its tags to the indices 0.. and back. */
    private static void assertTagsMapToIndices(PropertyEditor editor, String[] tags)
    {
        // Tag order matters: the position of each tag is the int value it stands for, so "Numeric"
        // must come back as 1.
        assertArrayEquals(tags, editor.getTags());
        for (int i = 0; i < tags.length; i++)
        {
            editor.setAsText(tags[i]);
            assertEquals(new Integer(i), editor.getValue());
            // Checks the reverse direction too, so tags and values must agree both ways.
            editor.setValue(new Integer(i));
            assertEquals(tags[i], editor.getAsText());
        }
    }

    @Test
    public void builderFindsTheEditorsOfTheSevenProperties() throws Exception
    {
        DataAttributes attributes = new DataAttributes();
        Map map = descriptors(attributes);
        // Only these properties must be present; others may be there as well, and dataType is
        // checked through its editor below.
        assertTrue(map.keySet().containsAll(java.util.Arrays.asList(new String[] {"autoAdvance", "dataLength",
            "decimalPlaces", "decimalSymbol", "reverseImageColor", "errorBeep"})));
        assertTagsMapToIndices(editor(attributes, map, "dataType", DataAttributesDataTypeEditor.class),
            new String[] {"Character", "Numeric"});

        EditcodeEditwordFormatter formatter = new EditcodeEditwordFormatter();
        map = descriptors(formatter);
        assertTagsMapToIndices(editor(formatter, map, "editCodeParmType", EditcodeEditwordFormatterEditCodeParmTypeEditor.class),
            new String[] {"None", "Asterisk", "Currency"});
        PropertyEditor editCode = editor(formatter, map, "editCode", EditcodeEditwordFormatterEditCodeEditor.class);
        // No tags, so a builder shows a text field or the custom editor rather than a fixed list.
        assertNull(editCode.getTags());
        editCode.setAsText("J");
        assertEquals(new Character('J'), editCode.getValue());
        assertEquals("J", editCode.getAsText());
        // "None" is taken as text and stored as the character '0' rather than as a letter code.
        editCode.setAsText("None");
        assertEquals(new Character('0'), editCode.getValue());

        ComparisonRangeValidator validator = new ComparisonRangeValidator();
        map = descriptors(validator);
        assertTrue(map.keySet().containsAll(java.util.Arrays.asList(new String[] {"comparisonValue", "rangeLowValue", "rangeHighValue"})));
        assertTagsMapToIndices(editor(validator, map, "validityCheckType", ComparisonRangeValidatorValidityCheckTypeEditor.class),
            new String[] {"None", "Comparison", "Range"});
        assertTagsMapToIndices(editor(validator, map, "comparisonType", ComparisonRangeValidatorComparisonTypeEditor.class),
            new String[] {"None", "Equal", "Not Equal", "Less Than", "Not Less Than", "Greater Than", "Not Greater Than",
                "Less Than & Equal", "Greater Than & Equal"});
        assertTagsMapToIndices(editor(validator, map, "collatorStrength", ComparisonRangeValidatorCollatorStrengthEditor.class),
            new String[] {"PRIMARY", "SECONDARY", "TERTIARY", "IDENTICAL"});
        assertTagsMapToIndices(editor(validator, map, "decompositionMode", ComparisonRangeValidatorDecompositionModeEditor.class),
            new String[] {"NO", "CANONICAL", "FULL"});
    }

    @Test
    public void editCodeCustomEditorShowsExamplesOfChosenCode()
    {
        EditcodeEditwordFormatterEditCodeEditor editor = new EditcodeEditwordFormatterEditCodeEditor();
        editor.setValue(new Character('J'));
        // The editor serves as its own custom editor component.
        assertEquals(editor, editor.getCustomEditor());
        JTable table = editor.getExampleTable();
        assertEquals("9,999.99-", table.getValueAt(0, 2));
        // choosing Q in the editor shows Q's rows (no commas) and sets the edit code
        Choice choice = editor.getEditCodeChoice();
        choice.select("Q");
        // AWT's Choice.select does not fire item events when called from code, so the event the
        // user's choice would send is delivered by hand.
        editor.itemStateChanged(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, "Q", ItemEvent.SELECTED));
        assertEquals('Q', editor.getEditCode());
        String[][] rows = {{"None", "9999.99", "-9999.99", " "}, {"Currency symbol", "$9999.99", "-$9999.99", " "},
            {"Asterisk fill", "****9999.99", "****-9999.99", "***********"}};
        // Every cell of all three rows and four columns is compared, including the fill-only last
        // column.
        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 4; column++)
                assertEquals(rows[row][column], table.getValueAt(row, column));
    }

    @Test
    public void editCodeEditorIsSetUpOnceAndTellsTheBuilderOfTheChosenCode()
    {
        EditcodeEditwordFormatterEditCodeEditor editor = new EditcodeEditwordFormatterEditCodeEditor();
        final int[] changes = {0};
        // A second listener that does nothing makes sure the count reflects events fired, not
        // listeners registered.
        editor.addPropertyChangeListener(e -> changes[0]++);
        editor.addPropertyChangeListener(e -> { });
        // Four components already exist before any value is set; the look-and-feel test expects
        // the same count.
        assertEquals(4, editor.getComponentCount());
        editor.setValue(new Character('J'));
        // The initialization string is a quoted char literal, ready to be pasted into generated
        // source.
        assertEquals("'J'", editor.getJavaInitializationString());
        // Reset after setValue so that only the change made by the choice is counted.
        changes[0] = 0;
        Choice choice = editor.getEditCodeChoice();
        choice.select("Q");
        editor.itemStateChanged(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, "Q", ItemEvent.SELECTED));
        // One choice gives exactly one property change event.
        assertEquals(1, changes[0]);
        assertEquals("Q", editor.getAsText());
        assertEquals("'Q'", editor.getJavaInitializationString());
    }

    @Test
    public void editCodeEditorIsBuiltWhenTheLookAndFeelCannotBeSet() throws Exception
    {
        // Kept so the test can put the host look and feel back in the finally block.
        LookAndFeel host = UIManager.getLookAndFeel();
        final boolean[] refuse = {true};
        // UIManager calls uninitialize on the old look and feel when it is replaced, so any switch
        // the editor tries while this one is installed throws.
        UIManager.setLookAndFeel(new MetalLookAndFeel()
        {
            public void uninitialize()
            {
                if (refuse[0])
                    throw new IllegalStateException("the look and feel cannot be replaced");
            }
        });
        try
        {
            EditcodeEditwordFormatterEditCodeEditor editor = new EditcodeEditwordFormatterEditCodeEditor();
            editor.setValue(new Character('J'));
            assertEquals(4, editor.getComponentCount());
            assertEquals("9,999.99-", editor.getExampleTable().getValueAt(0, 2));
        }
        finally
        {
            // Cleared first, or restoring the host look and feel would also throw.
            refuse[0] = false;
            UIManager.setLookAndFeel(host);
        }
    }
}
