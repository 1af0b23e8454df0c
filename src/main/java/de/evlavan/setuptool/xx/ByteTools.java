/*
 * Packs and unpacks little-endian integers, floats and zero-terminated strings at offsets in a
 * byte array, and converts longs to and from eight-byte little-endian arrays and sixteen-digit hex
 * strings. Each offset-based put or get returns the offset just past its bytes, so calls chain by
 * passing that result on, and getters return their value in element 0 of a caller-supplied array.
 */
package de.evlavan.setuptool.xx;

import java.io.FileOutputStream;

public
class ByteTools{

  /**
   * Negative inputs are shifted up by 256 before the narrowing cast, so -56 and 200 both yield the
   * same byte.
   */
  public static byte IntToByte(int i){
    if (i<0)
      i=256+i;
    return (byte)i;
  }

  public static int ByteToInt(byte b){
    int i=b;  // convert implicitly (sign-extended)
    if (i<0)
      i=256+i; // correct negative value
    return i;
  }

  public static int putU1(int ofs,byte[]buf,int v){
    buf[ofs]=IntToByte(v);
    return ofs+1;
  }

  public static int GetU1(int ofs,byte[]buf,int[]v){
    v[0]=ByteToInt(buf[ofs]);
    return ofs+1;
  }

  public static int GetU1V(int ofs,byte[]buf,byte[]out){
    for(int i=0;i<out.length;i++)
      out[i]=buf[ofs++];
    return ofs;
  }

  public static int putU2(int ofs,byte[]buf,int v){
    ofs=putU1(ofs,buf,v&0xff);
    ofs=putU1(ofs,buf,(v>>8)&0xff);
    return ofs;
  }

  public static int PutU4(int ofs,byte[]buf,long v){
    ofs=putU1(ofs,buf,(int)(v&0xFF));
    ofs=putU1(ofs,buf,(int)((v>>8)&0xFF));
    ofs=putU1(ofs,buf,(int)((v>>16)&0xFF));
    ofs=putU1(ofs,buf,(int)((v>>24)&0xFF));
    return ofs;
  }

  public static int PutS4(int ofs,byte[]buf,int v){
    ofs=putU1(ofs,buf,v&0xff);
    ofs=putU1(ofs,buf,(v>>8)&0xff);
    ofs=putU1(ofs,buf,(v>>16)&0xFF);
    ofs=putU1(ofs,buf,(v>>24)&0xFF);
    return ofs;
  }

  /**
   * Assembles four bytes lowest first; the top byte shifted by 24 lands in the sign bit, so FF FF
   * FF FF reads as -1.
   */
  public static int GetS4(int ofs,byte[]buf,int[]v){
    int tmp;
    tmp=ByteToInt(buf[ofs+0]);
    v[0]=tmp&0xFF;
    tmp=ByteToInt(buf[ofs+1]);
    v[0]|=(tmp&0xFF)<<8;
    tmp=ByteToInt(buf[ofs+2]);
    v[0]|=(tmp&0xFF)<<16;
    tmp=ByteToInt(buf[ofs+3]);
    v[0]|=(tmp&0xFF)<<24;
    return ofs+4;
  }

  public static int PutF4(int ofs,byte[]buf,float v){
    return PutS4(ofs,buf,Float.floatToRawIntBits(v));
  }

  public static int GetF4(int ofs,byte[]buf,float[]v){
    int[]tmp=new int[1];
    ofs=GetS4(ofs,buf,tmp);
    v[0]=Float.intBitsToFloat(tmp[0]);
    return ofs;
  }

  /**
   * Reads bytes until a zero byte, which is consumed so the returned offset points past it; each
   * byte becomes the char with the same 0..255 code.
   */
  public static int GetString(int ofs,byte[]buf,String[]str){
    int tmp=0;
    StringBuffer sb=new StringBuffer();
    for(;;){
      tmp=ByteToInt(buf[ofs]);
      ofs++;
      if(tmp==0) break;
      sb.append((char)tmp);
    }
    str[0]=sb.toString();
    return ofs;
  }

  public static void Dump(byte[]buf){
    System.out.println("Byte Dump: ");
    for(int i=0;i<buf.length;i++){
      // Hex is not zero-padded, so 0x05 prints as 5; a line break follows every sixteenth byte.
      System.out.print(Integer.toHexString(ByteTools.ByteToInt(buf[i]))+" ");
      if(i%16==15){System.out.println("");}
    }
    System.out.println("");
  }

  public static void main2(String[]args){

    byte[]buf=new byte[256];

    int ofs=0;
    for(int i=-10;i<=10;i++){
      System.out.println((int)(i*1024.));
      ofs=ByteTools.PutS4(ofs,buf,(int)(0.5*i*1024.));
    }
    
    try{
      FileOutputStream os=new FileOutputStream("/tmp/test.out");
      os.write(buf);
      os.close();
    }
    catch(Exception ex){
      System.out.println("catch: "+ex);
    }
  }

  static int[]hexdigits=new int[]{'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};

  static int AsciiToValue(int b){
    if(b>='0'&&b<='9') return b-'0';
    if(b>='a'&&b<='f') return 10+(b-'a');
    if(b>='A'&&b<='F') return 10+(b-'A');
    return 0;
  };

  /**
   * Shifts in one nibble per character, most significant first; non-hex characters count as 0, and
   * digits beyond sixteen push the earliest out.
   */
  public static long HexstrToLong(String hexstr){
    long l=0;
    int len=hexstr.length();
    byte[]bytes=hexstr.getBytes();
    for(int i=0;i<len;i++){
      l=(l<<4);
      l|=AsciiToValue(bytes[i]);
    } 
    return l;
  }

  public static long BytesLEToLong(byte[]b){
    long l=0;
    if(b==null||b.length!=8) return 0;
    // Walks from the last byte down so b[7] ends up most significant; main turns 80 00 .. 00 80
    // into 0x8000000000000080.
    for(int i=7;i>=0;i--){
      l=(l<<8);
      l|=ByteTools.ByteToInt(b[i]);
    }
    return l;
  }

  public static String LongToHexstr(long l){
    byte[] bytes=new byte[16];
    StringBuffer sb=new StringBuffer();
    // Fills from the right, so 255 gives 00000000000000FF; sixteen nibbles cover all 64 bits.
    for(int i=0;i<16;i++){
      bytes[15-i]=(byte)hexdigits[(int)(l&0x0F)];
      l=(l>>4);
    }
    return new String(bytes);
  }

  public static byte[]LongToBytesLE(long l){
    byte[]b=new byte[8];
    for(int i=0;i<8;i++){
      b[i]=(byte)(l&0xFF);
      l=(l>>8);
    } 
    return b;
  }

  public static byte[]HexstrLongToBytesLE(String v){
    
    byte[]b=v.getBytes();
    byte[] out=new byte[8];

    // A string of any other length returns eight zero bytes.
    if(b.length!=16) return out;
    
    for(int i=0;i<8;i++){
      int x=AsciiToValue(b[i*2])*16;
      x+=AsciiToValue(b[i*2+1]);
      // Pairs are read from the left but stored from the end, so 0000000000000001 yields out[0]=1,
      // matching LongToBytesLE of the same value.
      out[7-i]=(byte)(x&0xFF);
    }
    
    return out;
  }
    

  public static void main(String[]args){

    byte[]  bid={(byte)0x80,0,0,0,0,0,0,(byte)0x80};
    ByteTools.Dump(bid);
    
    long lid=BytesLEToLong(bid);
    System.out.println("lid: "+lid);
    
    String sid=LongToHexstr(lid);
    System.out.println("sid: "+sid);

  }  
 
}
