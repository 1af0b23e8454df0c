/*
 * Collects values into an in-memory byte stream, least significant byte first, for later retrieval
 * with toByteArray. Every typed put splits its value into bytes and sends each through putU1, and
 * write errors are printed rather than thrown, so a caller gets no signal of a failed write.
 */
package de.evlavan.setuptool.xx;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

public class LittleEndianBuffer{

    private OutputStream theOS;
  
    public LittleEndianBuffer(){
      theOS = new ByteArrayOutputStream();
    }
  
    public OutputStream getBackingStream(){
      return theOS;
    }
    
    public byte[] toByteArray(){
    
      // theOS is only ever set by the constructor to a ByteArrayOutputStream, so this returns the
      // bytes written so far.
      if(theOS instanceof ByteArrayOutputStream)
        return((ByteArrayOutputStream)theOS).toByteArray();
      else
        return null;
    }
    
    public void putU1(int u1){
      try{
        theOS.write(u1);
      }
      catch(Exception x){
        x.printStackTrace();
      }
    }
    
    public void putS2(short s2){
      putU1(s2&0xFF);
      putU1((s2>>8)&0xFF);
    }

    public void putU2(int u2){
      putU1(u2&0xFF);
      putU1((u2>>8)&0xFF);
    }

    public void putS4(int s4){
      putU1(s4&0xFF);
      putU1((s4>>8)&0xFF);
      putU1((s4>>16)&0xFF);
      putU1((s4>>24)&0xFF);
    }

    /**
     * Writes only the low 32 bits, so 0xFFFFFFFFL becomes FF FF FF FF.
     */
    public void putU4(long s4){
      putU1((int)(s4&0xFF));
      putU1((int)((s4>>8)&0xFF));
      putU1((int)((s4>>16)&0xFF));
      putU1((int)((s4>>24)&0xFF));
    }

    public void putS8(long s8){
      putU1((int)(s8&0xFF));
      putU1((int)((s8>>8)&0xFF));
      putU1((int)((s8>>16)&0xFF));
      putU1((int)((s8>>24)&0xFF));
      putU1((int)((s8>>32)&0xFF));
      putU1((int)((s8>>40)&0xFF));
      putU1((int)((s8>>48)&0xFF));
      putU1((int)((s8>>56)&0xFF));
    }

    public void putF4(float f4){
      putS4(Float.floatToRawIntBits(f4));
    }

    public void putF8(double f8){
      putS8(Double.doubleToRawLongBits(f8));
    }

    public void put(byte[]bytes){
      try{
        theOS.write(bytes);
      }
      catch(Exception x){
        x.printStackTrace();
      }
    }
    
    public void put(String s,boolean bNullTerminated){
      // getBytes uses the platform default charset; the optional terminator is one extra 0 byte.
      put(s.getBytes());
      if(bNullTerminated){/* null terminate */
        putU1(0);
      }
    }
}
