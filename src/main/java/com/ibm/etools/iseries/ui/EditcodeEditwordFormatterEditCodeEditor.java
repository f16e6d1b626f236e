/*
 * Bean property editor for a char edit code, offered both as one-character text and as a panel. In
 * the panel, the code is picked from a Choice, and a read-only table shows three sample rows for
 * it. The Choice index is shared: options[i] is the code shown and sampleData[i] holds its rows,
 * so the two arrays must keep the same length and order. setAsText and itemStateChanged both end
 * in setValue, which stores the code, reselects the Choice, refills the table and notifies
 * listeners. initialize must have built the table model before setValue runs, because setValue
 * writes to it directly.
 */
package com.ibm.etools.iseries.ui;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class EditcodeEditwordFormatterEditCodeEditor
extends JPanel 
implements PropertyEditor, ItemListener
{
	public static final String Copyright= "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
	
	/**
	 * This is declared before headers, options and sampleData because instance fields initialize
	 * in textual order and those arrays read their text from this bundle. ResourceBundle.getBundle
	 * throws MissingResourceException if the bundle cannot be found.
	 */
	private ResourceBundle resource = ResourceBundle.getBundle("com.ibm.etools.iseries.ui.BeanUserResource");


/**
 * Holds the listeners added through addPropertyChangeListener. setValue fires with an empty name
 * and null old and new values, and PropertyChangeSupport still delivers that because it only drops
 * events whose equal values are non-null.
 */
private PropertyChangeSupport iPropertyChangeSupport = new PropertyChangeSupport(this);

  /**
   * '0' stands for no edit code and is shown as the JFB_L07 text. setValue sets this and editCode
   * together, but setEditCode changes only editCode, so getAsText (which reads this) and getValue
   * (which reads editCode) can then differ.
   */
  private char originalEditCode = '0';
  // - Edit code the editor was given

	private char editCode                   = '0';
	// - Valid edit code

	private JTable exampleTable             = null;
	/**
	 * Created lazily by getTableScrollPane and placed in the panel by initialize.
	 */
	private JScrollPane tableScrollPane     = null;
	/**
	 * Holds the three sample rows for the selected code. getExampleTable, itemStateChanged and
	 * setValue each rewrite them with setNumRows(0) followed by three addRow calls.
	 */
	private ExampleTableModel exampleTableModel = null;

	/**
	 * Lists options in order, so its selected index is also the index into sampleData.
	 */
	private Choice editCodeChoice = null;

  /**
   * Table model whose cells can never be edited, so the sample rows are display only.
   */
  static class ExampleTableModel extends DefaultTableModel {
  	
  	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
  	
    private final EditcodeEditwordFormatterEditCodeEditor owner;
    ExampleTableModel(EditcodeEditwordFormatterEditCodeEditor owner) {
      super();
      this.owner = owner;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
      return false;
    }

  }
  
  /**
   * Four column titles. Every row in sampleData has four cells to match, and initColumnSizes loops
   * over this array's length.
   */
  private String []headers =  {resource.getString("JFB_L03"),
	  						   resource.getString("JFB_L04"),
	                           resource.getString("JFB_L05"),
	                           resource.getString("JFB_L06")};

	/**
	 * Index 0 is the JFB_L07 text that stands for code '0', and entries 1 to 20 are one-character
	 * codes. The 21 entries match the 21 blocks of sampleData; for example, "J" is index 9 and
	 * picks sampleData[9].
	 */
	private String []options = {resource.getString("JFB_L07"),
                                "1",
                                "2",
                                "3",
                                "4",
                                "A",
                                "B",
                                "C",
                                "D",
                                "J",
                                "K",
                                "L",
                                "M",
                                "N",
                                "O",
                                "P",
                                "Q",
                                "W",
                                "X",
                                "Y",
                                "Z" };
	
	/**
	 * Indexed as [code index][row 0..2][column 0..3], and each block is loaded as three table
	 * rows. For example, index 9 shows "9,999.99-" as its second cell, while blocks 17 to 20 fill
	 * only the first row and leave single blanks in the other two.
	 */
	private String [][][] sampleData = {{{resource.getString("JFB_L07"), 
		                       resource.getString("L10"), 
		                       resource.getString("L10"), 
		                       resource.getString("L10")},
		                      {resource.getString("JFB_L08"), 
		                       resource.getString("L10"), 
		                       resource.getString("L10"), 
		                       resource.getString("L10")},
		                      {resource.getString("JFB_L09"), 
		                       resource.getString("L10"), 
		                       resource.getString("L10"), 
		                       resource.getString("L10")}},
//1		                     
		                     {{resource.getString("JFB_L07"), 
						       "9,999.99",
						       "9,999.99",
						       ".00"},
						      {resource.getString("JFB_L08"), 
						       "$9,999.99",
						       "$9,999.99",
						       "$.00"},
						      {resource.getString("JFB_L09"), 
						       "****9,999.99",
						       "****9,999.99",
						       "********.00"}},
//2		                     
		                     {{resource.getString("JFB_L07"), 
						       "9,999.99",
						       "9,999.99",
						       " "},
						      {resource.getString("JFB_L08"), 
						       "$9,999.99",
						       "$9,999.99",
						       " "},
						      {resource.getString("JFB_L09"), 
						       "****9,999.99",
						       "****9,999.99",
						       "***********"}},
//3		                     
		                     {{resource.getString("JFB_L07"), 
						       "9999.99",
						       "9999.99",
						       ".00"},
						      {resource.getString("JFB_L08"), 
						       "$9999.99",
						       "$9999.99",
						       "$.00"},
						      {resource.getString("JFB_L09"), 
						       "****9999.99",
						       "****9999.99",
						       "********.00"}},
//4		                     
		                     {{resource.getString("JFB_L07"), 
						       "9999.99",
						       "9999.99",
						       " "},
						      {resource.getString("JFB_L08"), 
						       "$9999.99",
						       "$9999.99",
						       " "},
						      {resource.getString("JFB_L09"), 
						       "****9999.99",
						       "****9999.99",
						       "***********"}},
//5		                     
		                     {{resource.getString("JFB_L07"), 
						       "9,999.99",
						       "9,999.99CR",
						       ".00"},
						      {resource.getString("JFB_L08"), 
						       "$9,999.99",
						       "$9,999.99CR",
						       "$.00"},
						      {resource.getString("JFB_L09"), 
						       "****9,999.99",
						       "****9,999.99CR",
						       "********.00"}},
//6		                     
		                     {{resource.getString("JFB_L07"), 
						       "9,999.99",
						       "9,999.99CR",
						       " "},
						      {resource.getString("JFB_L08"), 
						       "$9,999.99",
						       "$9,999.99CR",
						       " "},
						      {resource.getString("JFB_L09"), 
						       "****9,999.99",
						       "****9,999.99CR",
						       "***********"}},
//7		                     
		                     {{resource.getString("JFB_L07"), 
						       "9999.99",
						       "9999.99CR",
						       ".00"},
						      {resource.getString("JFB_L08"), 
						       "$9999.99",
						       "$9999.99CR",
						       "$.00"},
						      {resource.getString("JFB_L09"), 
						       "****9999.99",
						       "****9999.99CR",
						       "********.00"}},
//8		                     
		                     {{resource.getString("JFB_L07"), 
						       "9999.99",
						       "9999.99CR",
						       " "},
						      {resource.getString("JFB_L08"), 
						       "$9999.99",
						       "$9999.99CR",
						       " "},
						      {resource.getString("JFB_L09"), 
						       "****9999.99",
						       "****9999.99CR",
						       "***********"}},
//9		                     
		                     {{resource.getString("JFB_L07"), 
						       "9,999.99",
						       "9,999.99-",
						       ".00"},
						      {resource.getString("JFB_L08"), 
						       "$9,999.99",
						       "$9,999.99-",
						       "$.00"},
						      {resource.getString("JFB_L09"), 
						       "****9,999.99",
						       "****9,999.99-",
						       "********.00"}},
//10		                     
		                     {{resource.getString("JFB_L07"), 
						       "9,999.99",
						       "9,999.99-",
						       " "},
						      {resource.getString("JFB_L08"), 
						       "$9,999.99",
						       "$9,999.99-",
						       " "},
						      {resource.getString("JFB_L09"), 
						       "****9,999.99",
						       "****9,999.99-",
						       "***********"}},
//11		                     
		                     {{resource.getString("JFB_L07"), 
						       "9999.99",
						       "9999.99-",
						       ".00"},
						      {resource.getString("JFB_L08"), 
						       "$9999.99",
						       "$9999.99-",
						       "$.00"},
						      {resource.getString("JFB_L09"), 
						       "****9999.99",
						       "****9999.99-",
						       "********.00"}},
//12		                     
		                     {{resource.getString("JFB_L07"), 
						       "9999.99",
						       "9999.99-",
						       " "},
						      {resource.getString("JFB_L08"), 
						       "$9999.99",
						       "$9999.99-",
						       " "},
						      {resource.getString("JFB_L09"), 
						       "****9999.99",
						       "****9999.99-",
						       "***********"}},
//13		                     
		                     {{resource.getString("JFB_L07"), 
						       "9,999.99",
						       "-9,999.99",
						       ".00"},
						      {resource.getString("JFB_L08"), 
						       "$9,999.99",
						       "-$9,999.99",
						       "$.00"},
						      {resource.getString("JFB_L09"), 
						       "****9,999.99",
						       "****-9,999.99",
						       "********.00"}},
//14		                     
		                     {{resource.getString("JFB_L07"), 
						       "9,999.99",
						       "-9,999.99",
						       " "},
						      {resource.getString("JFB_L08"), 
						       "$9,999.99",
						       "-$9,999.99",
						       " "},
						      {resource.getString("JFB_L09"), 
						       "****9,999.99",
						       "****-9,999.99",
						       "***********"}},
//15		                     
		                     {{resource.getString("JFB_L07"), 
						       "9999.99",
						       "-9999.99",
						       ".00"},
						      {resource.getString("JFB_L08"), 
						       "$9999.99",
						       "-$9999.99",
						       "$.00"},
						      {resource.getString("JFB_L09"), 
						       "****9999.99",
						       "****-9999.99",
						       "********.00"}},
//16		                     
		                     {{resource.getString("JFB_L07"), 
						       "9999.99",
						       "-9999.99",
						       " "},
						      {resource.getString("JFB_L08"), 
						       "$9999.99",
						       "-$9999.99",
						       " "},
						      {resource.getString("JFB_L09"), 
						       "****9999.99",
						       "****-9999.99",
						       "***********"}},
//17		                     
		                     {{resource.getString("JFB_L07"), 
						       "9999/99",
						       "9999/99",
						       "0/00"},
						       {" ",
						       " ",
						       " ",
						       " "},
						       {" ",
							    " ",
							    " ",
							    " "}},
//18                           
		                     {{resource.getString("JFB_L07"), 
						       "000999999",
						       "000999999-",
						       "000000000"},
						       {" ",
						       " ",
						       " ",
						       " "},
							   {" ",
							    " ",
							    " ",
							    " "}},
//19
		                     {{resource.getString("JFB_L07"), 
						       "99/99/99",
						       "99/99/99",
						       "0/00/00"},
						       {" ",
						       " ",
						       " ",
						       " "},
						       {" ",
						       " ",
						       " ",
						       " "}}, 
//20
		                     {{resource.getString("JFB_L07"), 
						       "999999",
						       "999999",
						       " "},
						       {" ",
						       " ",
						       " ",
						       " "},
						       {" ",
					            " ",
					            " ",
					            " "}} };

 /**
  * EditcodeEditwordFormatterEditCodeEditor constructor.
  */
  public EditcodeEditwordFormatterEditCodeEditor() {
    // initialize lays out the labels, the Choice and the sample table before any value is set.
    super();
 	initialize();
  }

  /* Method:     addConstrain(...)
     Purpose:    Add a component to a GridBagLayout container with the given constraints.
  */
	
  public void addConstrain(Container parent, Component c, int x, int y, int w, int h, double wx, double wy, int fill, int anchor, int it, int il, int ib, int ir, int xp, int yp) {
    GridBagConstraints c1 = new GridBagConstraints();
    c1.gridx = x;
    c1.gridy = y;
    c1.gridwidth = w;
    c1.gridheight = h;
    c1.fill = fill;
    c1.anchor = anchor;
    c1.weightx = wx;
    c1.weighty = wy;
    // Insets are set only when some inset is positive; otherwise the GridBagConstraints default of
    // zero is kept. The arguments come in top, left, bottom, right order, so initialize's 1, 0,
    // 10, 0 gives 1 pixel above and 10 below.
    if( it+ib+il+ir > 0 )
      c1.insets = new Insets(it, il, ib, ir);
    c1.ipadx = xp;
    c1.ipady = yp;
  	((GridBagLayout) parent.getLayout()).setConstraints(c, c1);
  	parent.add(c);
  }
	/* Method:     addPropertyChangeListener(PropertyChangeListener listener)
	   Parameters: PropertyChangeListener listener
	   Returns:    none
	   Purpose:    Add the property change listener.
	*/
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
	  iPropertyChangeSupport.addPropertyChangeListener(listener);
	  if (getComponentCount() == 0) // set up once: the constructor has done so unless it failed
	    initialize();
	}

	public static String Copyright(){ return "(C) Copyright IBM Corporation 2000, 2003. All Rights Reserved."; }

  /* Method:     getAsText()
     Parameters: none
     Returns:    String - Edit Code
     Purpose:    Return edit code as text string.
  */
  
  public String getAsText() 
  {
  	// This reads originalEditCode, not editCode. '0' becomes the JFB_L07 text and any other code
  	// becomes its single character; for example, 'J' gives "J".
  	char[] s = new char[1];
  	s[0] = (new Character(originalEditCode)).charValue();
  	if (s[0] == '0')
  	  return resource.getString("JFB_L07");
  	else
 	   return new String(s);
  }

  public java.awt.Component getCustomEditor()
  {
  	// Resets the working code to the last value set, so anything left in editCode by setEditCode
  	// is dropped each time the panel is handed out.
  	editCode = originalEditCode;
  	return this;
  }

  /* Method:     getEditCode()
     Parameters: none
     Returns:    char
  */
  
  public char getEditCode()
  {
  	return editCode;
  }

  /* Method:     getEditCodeChoice()
     Parameters: none
     Returns:    Choice
  */

  
  protected Choice getEditCodeChoice()
  {
  	// Built on first use with every entry of options in order, and AWT selects the first item
  	// added, so a fresh Choice starts at index 0. Registering this panel as the listener routes
  	// user picks to itemStateChanged. Errors while building are ignored.
  	if (editCodeChoice == null)
  	{
  		try
		{
			editCodeChoice = new java.awt.Choice();
			for (int i = 0; i < options.length; i++)
			editCodeChoice.addItem(options[i]);
			editCodeChoice.addItemListener(this);
		}
		catch (java.lang.Throwable ivjExc)
		{
		}
  	}
  	return editCodeChoice;
  }
  
  /* Method:     getExampleTable()
     Parameters: none
     Returns:    JTable
  */

  public JTable getExampleTable()
  {
	// Created once. Each header is added both as a view column and as a model column, then the
	// column sizes are set and the rows for the Choice's current index are loaded, which is index
	// 0 when called from initialize.
	if (exampleTable == null)
	{
	    exampleTable = new JTable();
	    exampleTable.setPreferredScrollableViewportSize(new Dimension(550, 60));
	    exampleTableModel = new ExampleTableModel(this);
	    exampleTable.setModel(exampleTableModel);
	    TableColumn tc = null;
	    for (int i = 0; i < headers.length; ++i) {
	      tc = new TableColumn();
	      tc.setHeaderValue(headers[i]);
	      exampleTable.addColumn(tc);
  	      exampleTableModel.addColumn(headers[i]);
	    }
	    initColumnSizes(exampleTable, exampleTableModel);
	    int i = getEditCodeChoice().getSelectedIndex();
	    exampleTableModel.setNumRows(0);
	    for (int j = 0; j < 3; ++j) {
	      exampleTableModel.addRow(sampleData[i][j]);
	    }
	}
	
	return exampleTable;
  }

  /* Method:     getJavaInitializationString()
     Parameters: none
     Returns:    String - the edit code as a char literal, e.g. 'J'
     Purpose:    Returns a fragment of Java code that can be used to set 
                 the property value.  This is used for code generation in 
   				 environments that need it.
  */
  
  public String getJavaInitializationString()
  {
  	// Wraps the boxed working code in single quotes, so code 'J' yields the text 'J' with its
  	// quotes and code '0' yields '0'.
  	return "'" + String.valueOf(getValue()) + "'";
  }

  /* Method:     getTableScrollPane()
     Parameters: none
     Returns:    JScrollPane
  */
  
  public JScrollPane getTableScrollPane()
  {
  	// Lazily wraps the example table so that the table is built only once and its header shows
  	// inside the scroll pane.
  	if (tableScrollPane == null)
  	{
		tableScrollPane = new JScrollPane(getExampleTable());
  	}
  	return tableScrollPane;
  }

  /* Method:     getTags()
     Parameters: none
     Returns:    String[]
     Purpose:    As values are fixed, return null so no tag processing is done.
  */
  
  public String[] getTags()
  {
  	return null;
  }

  /* Method:     getValue()
     Parameters: none
     Returns:    editCode
  */
  
  public Object getValue()
  {
  	// Boxes editCode, the working code, rather than originalEditCode.
  	return new Character(getEditCode());
  }
  
  /* Method:     initColumnSizes(JTable, DefaultTableModel)
     Parameters: JTable - table being initialized
                 DefaultTableModel - model of the table
     Returns:    none
     Purpose:    Set column sizes.
  */

  private void initColumnSizes(JTable table, DefaultTableModel model) 
  {

    TableColumn column = null;
    // Minimum, maximum and preferred widths, one entry per header column.
    int min[] = {10,
			 		    10,
						10,
						10,
   						10};
    
    int max[] = {500,
    			 500,
				 500,
				 500,
				 500};
    int pref[] = {100,
    			 100,
				 100,
				 100,
				 100};
    // Only the first headers.length entries of the width arrays are used, which is four of the
    // five. The minimum width is 10, and the maximum and preferred widths are the larger of 500 or
    // 100 and the header's character count.
    for (int i = 0; i < headers.length; i++) 
    {
    	column = table.getColumnModel().getColumn(i);
    	int w = headers[i].length();
    	column.setMinWidth(min[i]);
    	column.setMaxWidth (Math.max(w, max[i]));
    	column.setPreferredWidth(Math.max(w, pref[i]));
    }
  }  
  
  /**
   * Switches the global look and feel to the Windows one while the child components are created,
   * so the Swing parts made in between take its UI. If that switch fails, the failure is ignored
   * and the current look is used.
   */
  private void initialize() {
      LookAndFeel hostLookAndFeel = UIManager.getLookAndFeel();
      try {
	 UIManager.setLookAndFeel(new WindowsLookAndFeel());
      } catch (Throwable ivjExc) {
      }
      // Row 0 holds a caption label in column 0 and the Choice in column 1. Row 1 holds a second
      // label across five columns, and from row 2 the scroll pane spans five columns and two rows.
      // Any failure in this block is caught and ignored.
      try {
    	this.setSize(600, 180);
        this.setLayout(new GridBagLayout());
        addConstrain(this, new Label(resource.getString("JFB_L01")), 0, 0, 1, 1, 0, 0, GridBagConstraints.BOTH,                     GridBagConstraints.WEST,         1, 0, 10, 0, 0, 0);
        addConstrain(this, getEditCodeChoice() ,                     1, 0, 1, 1, 0, 0, GridBagConstraints.BOTH,        GridBagConstraints.WEST,         1, 0, 10, 0, 0, 0);		                                                                                                                                                                     
        addConstrain(this, new Label(resource.getString("JFB_L02")), 0, 1, 5, 1, 0, 0, GridBagConstraints.BOTH,      GridBagConstraints.WEST,         15, 0, 0, 0, 0, 0);                          
        addConstrain(this, getTableScrollPane() ,                    0, 2, 5, 2, 0, 0, GridBagConstraints.BOTH,                     GridBagConstraints.WEST,         0, 0, 6, 0, 0, 0);                                                                                                                  
        UIManager.setLookAndFeel(hostLookAndFeel); // the editor is built in the Windows look, the application keeps its own

      } catch (Throwable ivjExc) {
    }
  }
  
  /* Method:     isPaintable()
     Parameters: none
     Returns:    boolean - true
     Purpose:    Returns true as paintValue() implemented.
  */

  public boolean isPaintable()
  {
  	// Tells property sheets to call paintValue to draw the current code.
  	return true;
  }
  
  /* Method:     itemStateChanged(ItemEvent)
     Parameters: ItemEvent
     Returns:    none
     Purpose:    Update value when a choice is made.
  */

public void itemStateChanged(ItemEvent e) {
	// Only the edit-code Choice is handled. The selected index picks the sample rows, and the
	// selected text is turned back into a code: the JFB_L07 text becomes '0' and anything else its
	// first character, so "Z" becomes 'Z'.
	if (e.getSource() == getEditCodeChoice()) 
	{
		    int i = getEditCodeChoice().getSelectedIndex();

		    String s =  getEditCodeChoice().getSelectedItem();

		    exampleTableModel.setNumRows(0);
		    for (int j = 0; j < 3; ++j) {
		      exampleTableModel.addRow(sampleData[i][j]);
		    }
		    getExampleTable().repaint();
		    
		    // setValue then reselects the same entry and reloads the rows. Choice.select raises no
		    // ItemEvent, so this does not call back into itemStateChanged.
		    if (s.compareTo(resource.getString("JFB_L07")) == 0)
		    	setValue(new Character('0'));
		    else
		    	setValue(new Character(s.charAt(0)));
	}
}
  
  /* Method:     paintValue(Graphics, Rectangle)
     Parameters: Graphics, Rectangle
     Returns:    none
     Purpose:    Paint edit code.
  */

  public void paintValue(Graphics gfx, Rectangle box)
  {
  	  // Centres the text vertically: fy is half the spare height, and the baseline sits 4 pixels
  	  // above the box bottom less fy. For example, a box height of 20 and a font height of 14 give
  	  // fy 3 and a baseline at box.y + 13, drawn 4 pixels in from the left.
  	  FontMetrics fm = gfx.getFontMetrics();
	  int fh = fm.getHeight();
	  int fy = (box.height - fh)/2;
	  gfx.setColor(Color.black);
	  gfx.drawString(getAsText(), box.x+4, box.y+box.height-4-fy);
  }
  
  /* Method:     removePropertyChangeListener(PropertyChangeListener)
     Parameters: PropertyChangeListener
     Returns:    none
     Purpose:    Remove a property change listener.
  */
  public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
  {
  	iPropertyChangeSupport.removePropertyChangeListener(listener);
  }

  public void setAsText(String s)
   throws IllegalArgumentException
  {
	 
  	// Accepts only an exact entry of options: the JFB_L07 text maps to '0' and a code string maps
  	// to its character. Anything else, null included, throws IllegalArgumentException with the
  	// input as its message.
  	for (int i = 0; i < options.length; i++)
  	{
  	 	 if (options[i].equals(s))
  	 	 {
  	 	 	if (s.compareTo(resource.getString("JFB_L07")) == 0)
  	 	 		setValue(new Character('0'));
  	 	 	else
  	 	 		setValue(new Character(s.charAt(0)));  	 	
  	 	 	return;
  	 	 }
  	 }
  	throw new IllegalArgumentException(s);
  }

  /* Method:     setEditCode()
     Parameters: char
     Returns:    none
  */

  public void setEditCode(char c)
  {
  	// Changes only the working code, with no Choice, table or listener update, and getAsText still
  	// reports originalEditCode.
  	editCode = c;
  }

  /* Method:     setValue()
     Parameters: java.lang.Object
     Returns:    none
  */

  public void setValue(Object s)
  {
	  // s must be a Character, or this cast throws ClassCastException. The Choice is selected by
	  // the code's text (code '0' by the JFB_L07 text), and the table is refilled from whatever
	  // index is then selected.
	  originalEditCode = ((Character)s).charValue();

	  setEditCode(originalEditCode);

	  char[] sa = new char[1];
	  sa[0] = originalEditCode;
	  if (originalEditCode == '0')
		  getEditCodeChoice().select(resource.getString("JFB_L07"));
	  else
		  getEditCodeChoice().select(new String(sa));
	  
	  int i = getEditCodeChoice().getSelectedIndex();

	  String s1 =  getEditCodeChoice().getSelectedItem();

	  exampleTableModel.setNumRows(0);
	  for (int j = 0; j < 3; ++j) {
		  exampleTableModel.addRow(sampleData[i][j]);
	  }
	  getExampleTable().repaint();

	  // Because both values are null, listeners get one event per call even when the code did not
	  // change.
	  iPropertyChangeSupport.firePropertyChange("", null, null);
  }

  /* Method:     supportsCustomEditor
     Parameters: none
     Returns:    boolean - true
  */
  
  public boolean supportsCustomEditor()
  {
 	// Tells property sheets to use getCustomEditor, which returns this panel.
 	return true;
  }
}
