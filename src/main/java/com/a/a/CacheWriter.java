package com.a.a;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.BitSet;

public final class CacheWriter {
  private String lastName = "";
  
  private File cacheFile = null;
  
  private RandomAccessFile file;
  
  private CacheUtils utils;
  
  public CacheWriter(CacheUtils paramCacheUtils) {
    this.utils = paramCacheUtils;
  }
  
  public final synchronized void appendRecord(long paramLong, byte[] paramArrayOfbyte) {
    int i = 0;
    this.cacheFile = this.utils.getWriteFile(paramLong);
    if (this.cacheFile != null) {
      try {
        this.file = new RandomAccessFile(this.cacheFile, "rw");
        byte[] arrayOfByte = new byte[this.utils.getHeaderSize()];
        int read = this.file.read(arrayOfByte);
        this.file.getFilePointer();
        int slot;
        // An empty file starts at slot 0.
        if (read == -1) {
          slot = 0;
        } else {
          // The int after the header bitmap gives the next slot to write.
          slot = this.file.readInt();
        } 
        BitSet bitSet = CacheUtils.toBitSet(arrayOfByte);
        // Each slot takes 1500 bytes: a 4-byte length, an 8-byte timestamp and the encoded data.
        int offset = this.utils.getHeaderSize() + 4 + slot * 1500;
        this.file.seek(offset);
        byte[] data = CacheUtils.encode(paramArrayOfbyte);
        this.file.writeInt(data.length);
        this.file.writeLong(paramLong);
        this.file.write(data);
        bitSet.set(slot, true);
        this.file.seek(0L);
        // The bitmap is rewritten at offset 0 and the next-slot int follows it directly.
        this.file.write(CacheUtils.toBytes(bitSet));
        this.file.getFilePointer();
        slot++;
        // wrap to the first slot once every bit of the header is used
        int nextSlot = slot != this.utils.getHeaderSize() << 3 ? slot : i;
        this.file.writeInt(nextSlot);
        this.file.getFilePointer();
        if (!this.lastName.equalsIgnoreCase(this.cacheFile.getName()))
          this.lastName = this.cacheFile.getName(); 
        this.cacheFile.length();
      } catch (FileNotFoundException fileNotFoundException) {
        fileNotFoundException.printStackTrace();
      } catch (IOException iOException) {
        iOException.printStackTrace();
      } finally {
        if (this.file != null)
          try {
            this.file.close();
          } catch (IOException iOException) {
            iOException.printStackTrace();
          }  
      } 
      this.cacheFile = null;
    } 
  }
  
  public final void closeIfPathMatches(String paramString) {
    if (this.cacheFile != null && this.cacheFile.getAbsolutePath().contains(paramString))
      try {
        this.file.close();
      } catch (Exception exception) {} 
  }
}
