package com.a.a;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.BitSet;

public final class CacheReader {
  private File cacheFile = null;
  
  private RandomAccessFile file;
  
  private CacheUtils utils;
  
  public CacheReader(CacheUtils paramCacheUtils) {
    this.utils = paramCacheUtils;
  }
  
  /**
   * Steps back by whole 1500-byte blocks from the last of count blocks until the offset lies below
   * the file length.
   */
  private static int clampBlockOffset(int paramInt1, int paramInt2, int paramInt3) {
    for (paramInt3 = (paramInt3 - 1) * 1500 + paramInt1;; paramInt3 -= 1500) {
      if (paramInt3 < paramInt2)
        return paramInt3; 
    } 
  }
  
  private int findFirstUsedOffset(BitSet paramBitSet) {
    for (int i = 0;; i++) {
      // With no set bit this returns 0, which is not a record offset.
      if (i >= paramBitSet.length())
        return 0; 
      // Slot i's record begins after the header bitmap and a 4-byte next-slot field, at i * 1500.
      if (paramBitSet.get(i))
        return this.utils.getHeaderSize() + (i * 1500 + 4); 
    } 
  }
  
  private ArrayList readBlocks(int paramInt1, int paramInt2) {
    ArrayList arrayList = new ArrayList();
    // Both ends are inclusive; a block that fails to read is skipped and the next one tried.
    while (paramInt1 <= paramInt2) {
      try {
        this.file.seek(paramInt1);
        int i = this.file.readInt();
        // Skips the 8-byte timestamp that comes after the length.
        this.file.readLong();
        byte[] arrayOfByte = new byte[i];
        this.file.read(arrayOfByte);
        arrayList.add(arrayOfByte);
      } catch (IOException iOException) {}
      paramInt1 += 1500;
    } 
    return arrayList;
  }
  
  private BitSet readBitmap() {
    byte[] arrayOfByte = new byte[this.utils.getHeaderSize()];
    try {
      this.file.read(arrayOfByte);
      return CacheUtils.toBitSet(arrayOfByte);
    } catch (IOException iOException) {
      iOException.printStackTrace();
      return null;
    } 
  }
  
  public final CacheSegment loadSegment(int paramInt) {
    CacheSegment cacheSegment = null;
    synchronized (this) {
      // The cache file is read only after QuotaTracker has been initialized.
      synchronized (this) {
        if (QuotaTracker.initialized) {
          this.cacheFile = this.utils.getReadFile();
          if (this.cacheFile != null) {
            try {
              this.file = new RandomAccessFile(this.cacheFile, "rw");
              BitSet bitSet = readBitmap();
              if (bitSet != null) {
                int i = findFirstUsedOffset(bitSet);
                int j = clampBlockOffset(i, (int)this.cacheFile.length(), paramInt);
                ArrayList arrayList = readBlocks(i, j);
                // The range is turned back into slot indexes so releaseSegment can clear exactly
                // those bits.
                cacheSegment = new CacheSegment(this.cacheFile, arrayList, new int[] { (i - this.utils.getHeaderSize() - 4) / 1500, (j - this.utils.getHeaderSize() - 4) / 1500 });
              } else {
                // A file whose header cannot be read is deleted.
                this.cacheFile.delete();
              } 
            } catch (FileNotFoundException fileNotFoundException) {
              fileNotFoundException.printStackTrace();
            } finally {
              if (this.file != null)
                try {
                  this.file.close();
                } catch (IOException iOException) {
                  iOException.printStackTrace();
                }  
            } 
          } 
        } 
      } 
    } 
    return cacheSegment;
  }
  
  public final void releaseSegment(CacheSegment paramCacheSegment) {
    BitSet bitSet = null;
    synchronized (this) {
      synchronized (this) {
        this.cacheFile = paramCacheSegment.file;
        if (this.cacheFile != null) {
          try {
            this.file = new RandomAccessFile(this.cacheFile, "rw");
            byte[] arrayOfByte = new byte[this.utils.getHeaderSize()];
            this.file.read(arrayOfByte);
            bitSet = CacheUtils.toBitSet(arrayOfByte);
            // Bits are cleared only when the segment reports it is done; otherwise the file is
            // left as it is.
            if (paramCacheSegment.isDone()) {
              for (int i = paramCacheSegment.range[0]; i <= paramCacheSegment.range[1]; i++)
                bitSet.set(i, false); 
              this.file.seek(0L);
              this.file.write(CacheUtils.toBytes(bitSet));
            } 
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
          // The file is removed once no slot is marked as used.
          if (bitSet != null && bitSet.isEmpty())
            this.cacheFile.delete(); 
          this.cacheFile = null;
        } 
      } 
    } 
  }
  
  public final void closeIfMatches(String paramString) {
    if (this.cacheFile != null && this.cacheFile.getAbsolutePath().contains(paramString))
      try {
        this.file.close();
      } catch (Exception exception) {} 
  }
}
