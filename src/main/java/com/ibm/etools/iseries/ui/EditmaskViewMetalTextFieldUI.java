package com.ibm.etools.iseries.ui;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.plaf.metal.MetalTextFieldUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.FieldView;
import javax.swing.text.JTextComponent;
import javax.swing.text.LayeredHighlighter;
import javax.swing.text.Position;
import javax.swing.text.View;

/**
 * The look of a JFormattedTextField with an edit mask: it shows the edit word with the
 * characters of the document in its input positions (the blanks of the edit word, see
 * EditmaskAttributes). Characters beyond the input positions are shown after the word.
 * While the edit mask is not active the document's text is shown as it is.
 */
public class EditmaskViewMetalTextFieldUI extends MetalTextFieldUI implements EditmaskViewInterface
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    private EditmaskAttributes editmaskAttributes = null;

    public EditmaskViewMetalTextFieldUI(EditmaskAttributes editmaskAttributes)
    {
        super();
        this.editmaskAttributes = editmaskAttributes;
    }

    /**
     * Creates the view that paints the formatted text.
     */
    public View create(Element elem)
    {
        return new EditmaskView(elem);
    }

    /**
     * Returns the index in the formatted text at which the character at the given
     * document offset is shown.
     */
    private int displayIndex(int offset)
    {
        if (!isActive())
            return offset;
        String word = editmaskAttributes.getEditWord();
        int n = 0;
        for (int i = 0; i < word.length(); i++)
        {
            if (editmaskAttributes.isInputPosition(i))
            {
                if (n == offset)
                    return i;
                n++;
            }
        }
        return word.length() + offset - n;
    }

    /**
     * Returns the edit word with the document's characters in its input positions.
     */
    public String getFormattedText()
    {
        String text = "";
        JTextComponent c = getComponent();
        if (c != null)
        {
            try
            {
                Document doc = c.getDocument();
                text = doc.getText(0, doc.getLength());
            }
            catch (BadLocationException e)
            {
            }
        }
        if (!isActive())
            return text;
        String word = editmaskAttributes.getEditWord();
        StringBuffer formatted = new StringBuffer();
        int n = 0;
        for (int i = 0; i < word.length(); i++)
        {
            if (editmaskAttributes.isInputPosition(i) && n < text.length())
                formatted.append(text.charAt(n++));
            else
                formatted.append(word.charAt(i));
        }
        formatted.append(text.substring(n));
        return formatted.toString();
    }

    private boolean isActive()
    {
        return editmaskAttributes != null && editmaskAttributes.isActive();
    }

    /**
     * Returns the document offset shown just before the given index of the formatted text.
     */
    private int modelIndex(int index)
    {
        if (!isActive())
            return index;
        String word = editmaskAttributes.getEditWord();
        int n = 0;
        for (int i = 0; i < index && i < word.length(); i++)
        {
            if (editmaskAttributes.isInputPosition(i))
                n++;
        }
        return n + Math.max(0, index - word.length());
    }

    public void setEditmaskAttributes(EditmaskAttributes editmaskAttributes)
    {
        this.editmaskAttributes = editmaskAttributes;
        if (getComponent() != null)
        {
            getComponent().revalidate();
            getComponent().repaint();
        }
    }

    /**
     * Paints the formatted text (over the selection) and maps document offsets to its places.
     */
    private class EditmaskView extends FieldView
    {
        EditmaskView(Element elem)
        {
            super(elem);
        }

        public float getPreferredSpan(int axis)
        {
            if (axis == View.X_AXIS)
                return getFontMetrics().stringWidth(getFormattedText());
            return super.getPreferredSpan(axis);
        }

        public Shape modelToView(int pos, Shape a, Position.Bias b) throws BadLocationException
        {
            if (pos < 0 || pos > getDocument().getLength())
                throw new BadLocationException("Invalid position", pos);
            Rectangle r = adjustAllocation(a).getBounds();
            String text = getFormattedText();
            r.x += getFontMetrics().stringWidth(text.substring(0, Math.min(displayIndex(pos), text.length())));
            r.width = 1;
            return r;
        }

        public void paint(Graphics g, Shape a)
        {
            Rectangle clip = a.getBounds();
            g.clipRect(clip.x, clip.y, clip.width, clip.height);
            Rectangle r = adjustAllocation(a).getBounds();
            JTextComponent c = (JTextComponent)getContainer();
            FontMetrics fm = getFontMetrics();
            if (c.getHighlighter() instanceof LayeredHighlighter)
                ((LayeredHighlighter)c.getHighlighter()).paintLayeredHighlights(g, 0, getDocument().getLength(), a, c, this);
            g.setFont(c.getFont());
            g.setColor(c.isEnabled() ? c.getForeground() : c.getDisabledTextColor());
            g.drawString(getFormattedText(), r.x, r.y + fm.getAscent());
        }

        public int viewToModel(float fx, float fy, Shape a, Position.Bias[] bias)
        {
            bias[0] = Position.Bias.Forward;
            Rectangle r = adjustAllocation(a).getBounds();
            String text = getFormattedText();
            FontMetrics fm = getFontMetrics();
            int i = 0;
            while (i < text.length() && r.x + fm.stringWidth(text.substring(0, i)) + fm.charWidth(text.charAt(i)) / 2 < fx)
                i++;
            return Math.min(modelIndex(i), getDocument().getLength());
        }
    }
}
