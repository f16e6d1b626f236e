/*
 * Provides static helpers that turn binary data into hex text and back, wrap byte arrays in a
 * single-entry zip archive and unwrap them, and find the Frame that holds an AWT component.
 * encodeData writes each byte through encodeByte, and decodeData reads the text back through
 * decodeByte, which skips the line breaks that encodeData inserts. zipData and unzipData form a
 * matching pair. The class keeps no state, so calls need no order.
 */
package com.ibm.etools.iseries.ui;

import java.awt.Component;
import java.awt.Frame;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class UtilitiesBase
{
    static public final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved.";

 	static public String Copyright()
 	{
 	  return "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved.";
 	}

   // From a StringReader that has serialized CHAR record data, generate a binary
   // byte from the 2 chars in the string reader. 
   protected static byte decodeByte (java.io.StringReader reader)
   throws IOException
   {
    char    []   twoChars = new char[2];

    try
    {
         do
         {
          // Reading past the end returns -1, which the char cast turns into 0xFFFF; the check
          // below treats that value as end of input.
          twoChars[0] = (char)reader.read();
          }
          while (   (twoChars[0] == '\n')
              || (twoChars[0] == '\r')
              || (twoChars[0] == '\f') );
                 
       // An IOException here is how decodeData learns that the input is used up.
       if(twoChars[0] == (char)-1)
   		 throw new IOException();
   	 else if(twoChars[0]=='g')
   		 return (byte)0;

   	 twoChars[1] = (char)reader.read();
      
      if (twoChars[1] == (char)-1)
   		throw new IOException();

   	  // Parses the pair as base-16 and keeps the low eight bits, so "ff" gives 255, which the byte
   	  // cast turns into -1.
   	  return (byte)Integer.parseInt(new String(twoChars), 16);

     }
     catch (IOException e)
     {
   	  throw e ;
     }
   }

  // Give back binary byte data unserialized from a string source of hex codes.
  public static byte [] decodeData (String encodedData)
  {
		StringReader        reader = new StringReader(encodedData);
	  ByteArrayOutputStream myBuf = new ByteArrayOutputStream(encodedData.length()/2);

	  boolean             done = false;
    
	  // The loop stops only when decodeByte throws, which happens at end of input or after a
	  // dangling single hex char. Any bytes already decoded are kept.
	  while (!done)
	  {
	    try
	    {  myBuf.write(UtilitiesBase.decodeByte(reader));	}
  	  catch (IOException e)
  	  {  done = true;  }
    }

  	return myBuf.toByteArray();
  }

  // For a given byte, generate 2 hex chars (or 'g' for a zero byte) into a string writer
  protected static void encodeByte (byte myByte,java.io.StringWriter buffer)
  {
    String      rcdChars;

 	 if(myByte == (byte)0)
 	   buffer.write('g');
 	 else
    {
      // The byte is sign-extended to int, so negative bytes give eight hex chars: -128 gives
      // "ffffff80", and the branch below keeps only the last two, "80".
      rcdChars = Integer.toHexString(myByte);
      // Single-digit results get a leading zero, so 5 becomes "05" and every non-zero byte takes
      // exactly two chars.
      if (rcdChars.length()<2)
      {
        buffer.write('0');
        buffer.write(rcdChars);
      }
      else
      {
        char    [] twoChars = new char[2];
        
        rcdChars.getChars(rcdChars.length()-2, rcdChars.length(), twoChars, 0);
        buffer.write (twoChars,0,2);
      }
    }
  }

  // For a given byte data array, return serialized hex data with a line break after every maxCol bytes
  public static String encodeData(byte [] binaryData, int maxCol)
  {
 	  java.io.StringWriter buffer = new java.io.StringWriter();
      
    for(int i = 0; i < binaryData.length; i++)
    {
  	  encodeByte(binaryData[i],buffer);
  	  // maxCol must be positive because it is used as a modulus. With maxCol 3 and seven bytes,
  	  // breaks follow the third and sixth bytes and no break comes at the end.
  	  if (((i+1)%maxCol)==0)
  	    buffer.write("\n");
    }

 	 return buffer.toString();
  }
  
  static public Frame getFrameForComponent(Component c)
  { 
    Frame frame;
    if(c == null)
     return null;
    else if(c instanceof Frame)
    	return (Frame)c;
    
    // Walks up the parent chain recursively and returns null when no ancestor is a Frame.
    frame = getFrameForComponent(c.getParent());
    
    return frame;
  }
  
  static public byte [] unzipData(byte[] inData)
  throws SerializedDataException
  {
     ByteArrayInputStream   inputStream = new ByteArrayInputStream(inData);
     ZipInputStream         zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream));
     ByteArrayOutputStream  outputStream = new ByteArrayOutputStream(10000);
     boolean                ioError = false;
   
     try
     {
       // Position the stream at the first entry before reading
       zipInputStream.getNextEntry();
       byte [] inBuf = new byte[1024];
       int count;
       // Reads only the first entry, since read returns -1 at that entry's end. Any later entries
       // are ignored.
       while ((count = zipInputStream.read(inBuf,0,inBuf.length)) != -1)
        {  outputStream.write(inBuf,0,count);  }
      } 
      catch (IOException e)
		  {  ioError = true; }
     finally 
     {
       // Errors during close are swallowed, so only a read failure produces a
       // SerializedDataException.
       try 
       {
       	 zipInputStream.closeEntry();
         zipInputStream.close();
  	     inputStream.close();
  	     outputStream.close();
  	   }     
  	   catch (Throwable e)
     	 {}
  	 }

     if (ioError)
    	throw new SerializedDataException();

     return outputStream.toByteArray();
  }
  
  static public byte [] zipData(byte [] inData)
  throws SerializedDataException
  {
    boolean ioError = false;
    
    ByteArrayOutputStream               outputStream = new ByteArrayOutputStream(inData.length);   
    java.util.zip.ZipOutputStream       zipOutputStream = new java.util.zip.ZipOutputStream(outputStream);

    try
    {
      // Stores the data as one entry, which is the only one unzipData reads back.
      ZipEntry zipEntry = new ZipEntry("builder data");
      zipEntry.setSize(inData.length);
      zipOutputStream.putNextEntry(zipEntry);

      zipOutputStream.write(inData);
    }
    catch (IOException e)
    {  ioError = true;  }
    finally
    {
      try 
      {
    	  zipOutputStream.closeEntry();
        outputStream.close();
        // The output stream's bytes are taken after this close, so the archive's closing records
        // written during close are part of the result.
        zipOutputStream.close();
      }
   	  catch (Throwable e)
      {}
   	}

    if (ioError)
    	throw new SerializedDataException();
   
    return outputStream.toByteArray();
  }
}
