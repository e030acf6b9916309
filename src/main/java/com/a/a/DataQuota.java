package com.a.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Process;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.json.JSONObject;

public final class DataQuota {
  private Context context = null;
  
  private boolean enabled = true;
  
  private int wifiLimit = 1270 << 10;
  
  private int mobileLimit = 310 << 10;
  
  private int rate = 4;
  
  private int batchSize = 0xC8;
  
  private int priority = 1;
  
  private QuotaListener listener = null;
  
  private int wifiCount = 0;
  
  private int mobileCount = 0;
  
  private long windowStart = 0L;
  
  private DataQuota(Context paramContext) {
    this.context = paramContext;
  }
  
  private static int bytesToInt(byte[] paramArrayOfByte, int paramInt) {
    int i = 0;
    for (int j = 0;; j++) {
      if (j >= 4)
        return i; 
      // Little-endian: byte j supplies bits 8j to 8j+7.
      i += (paramArrayOfByte[paramInt + j] & 0xFF) << (j << 3);
    } 
  }
  
  private static byte[] intToBytes(int paramInt) {
    byte[] arrayOfByte = new byte[4];
    for (int i = 0;; i++) {
      if (i >= 4)
        return arrayOfByte; 
      arrayOfByte[i] = (byte)(paramInt >> (i << 3));
    } 
  }
  
  private static byte[] longToBytes(long paramLong) {
    byte[] arrayOfByte = new byte[8];
    for (int i = 0;; i++) {
      if (i >= 8)
        return arrayOfByte; 
      arrayOfByte[i] = (byte)(int)(0xFFL & paramLong >> (i << 3));
    } 
  }
  
  private static long readTimestamp(byte[] paramArrayOfByte) {
    long l = 0L;
    for (int j = 0;; j++) {
      if (j >= 8)
        return l; 
      // The timestamp starts at byte 14 (6 + 8), after the config bytes and the two counters.
      l += (long)(paramArrayOfByte[j + 6 + 8] & 0xFF) << (j << 3);
    } 
  }
  
  private static String getStorageDir(Context paramContext) {
    File file = null;
    // Uid 1000 is the system uid; it never uses external storage.
    if (Process.myUid() != 1000)
      file = CacheUtils.getExternalDir(paramContext); 
    // Falls back to internal files when external storage is not mounted and the mount check is
    // enabled, or when there is no external directory.
    if ((!"mounted".equals(Environment.getExternalStorageState()) && CacheUtils.isMountCheckEnabled()) || file == null)
      return paramContext.getFilesDir().getPath(); 
    return file.getPath();
  }
  
  private void resetIfExpired() {
    // days are counted from midnight UTC+8
    long l = System.currentTimeMillis() + 28800000L;
    if (l - this.windowStart > 86400000L) {
      // The window start is rounded down to the start of the current day, e.g. 90000000 becomes
      // 86400000.
      this.windowStart = l / 86400000L * 86400000L;
      this.wifiCount = 0;
      this.mobileCount = 0;
    } 
  }
  
  public final boolean applyConfig(String paramString) {
    boolean bool;
    try {
      JSONObject jSONObject = new JSONObject(paramString);
      if (jSONObject.has("e"))
        this.enabled = (jSONObject.getInt("e") != 0); 
      if (jSONObject.has("d")) {
        int i = jSONObject.getInt("d");
        // Bits 0-6 give the wifi limit in units of 10240, e.g. 5 gives 51200.
        this.wifiLimit = (i & 0x7F) * 10 << 10;
        // Bits 7-11 give the mobile limit in the same units of 10240.
        this.mobileLimit = ((i & 0xF80) >> 7) * 10 << 10;
        this.rate = (i & 0x7F000) >> 12;
        // Bits 19-25 give the batch size in tens, e.g. 20 gives 200.
        this.batchSize = ((i & 0x3F80000) >> 19) * 10;
        // Bits 26-30 give the priority, so it ranges 0 to 31.
        this.priority = (i & 0x7C000000) >> 26;
        if (this.listener != null)
          this.listener.controller.resetIfExpired(); 
      } 
      if (jSONObject.has("u")) {
        bool = (jSONObject.getInt("u") != 0);
      } else {
        bool = false;
      } 
    } catch (Exception exception) {
      bool = false;
    } 
    FileOutputStream fileOutputStream = null;
    try {
      resetIfExpired();
      // The state is saved even when parsing failed, so the in-memory values at that point always
      // reach the file.
      fileOutputStream = new FileOutputStream(new File(getStorageDir(this.context) + File.separator + "data_carrier_status"));
      byte b1 = (byte)(this.enabled ? 1 : 0);
      // One byte holds the limit divided by 10240, so a limit above 127 units comes back negative
      // when load reads the signed byte.
      byte b2 = (byte)(this.wifiLimit / 10240);
      byte b3 = (byte)(this.mobileLimit / 10240);
      byte b4 = (byte)this.rate;
      byte b5 = (byte)(this.batchSize / 10);
      byte b6 = (byte)this.priority;
      byte[] wifiBytes = intToBytes(this.wifiCount);
      byte[] mobileBytes = intToBytes(this.mobileCount);
      byte[] arrayOfByte = longToBytes(this.windowStart);
      // The layout is 22 bytes: six config bytes, the wifi count at 6, the mobile count at 10,
      // then the window start at 14, all little-endian.
      fileOutputStream.write(new byte[] { 
            b1, b2, b3, b4, b5, b6, wifiBytes[0], wifiBytes[1], wifiBytes[2], wifiBytes[3], 
            mobileBytes[0], mobileBytes[1], mobileBytes[2], mobileBytes[3], arrayOfByte[0], arrayOfByte[1], arrayOfByte[2], arrayOfByte[3], arrayOfByte[4], arrayOfByte[5], 
            arrayOfByte[6], arrayOfByte[7] });
    } catch (Exception exception) {
    } finally {
      if (fileOutputStream != null)
        try {
          fileOutputStream.close();
        } catch (Exception exception1) {} 
    } 
    return bool;
  }
  
  public final int getBatchSize() {
    return this.batchSize;
  }
  
  public final int getMobileCount() {
    resetIfExpired();
    return this.mobileCount;
  }
  
  public final int getPriority() {
    return this.priority;
  }
  
  public final int getRate() {
    return this.rate;
  }
  
  public final int getWifiCount() {
    resetIfExpired();
    return this.wifiCount;
  }
  
  public final boolean isAllowed() {
    resetIfExpired();
    NetworkInfo networkInfo = ((ConnectivityManager)this.context.getSystemService("connectivity")).getActiveNetworkInfo();
    if (networkInfo != null && networkInfo.isConnected()) {
      // Type 1 is wifi; every other connected type counts against the mobile limit.
      if (networkInfo.getType() == 1)
        return (this.enabled && this.wifiCount < this.wifiLimit); 
      return (this.enabled && this.mobileCount < this.mobileLimit);
    } 
    // With no connected network only the enabled flag decides.
    return this.enabled;
  }
  
  public final void setListener(QuotaListener paramQuotaListener) {
    this.listener = paramQuotaListener;
  }
  
  public final void setMobileCount(int paramInt) {
    resetIfExpired();
    int i = paramInt;
    // Negative counts are stored as zero.
    if (paramInt < 0)
      i = 0; 
    this.mobileCount = i;
  }
  
  public final void setWifiCount(int paramInt) {
    resetIfExpired();
    int i = paramInt;
    if (paramInt < 0)
      i = 0; 
    this.wifiCount = i;
  }
  
  public static DataQuota load(Context paramContext) {
    DataQuota dataQuota = new DataQuota(paramContext);
    dataQuota.wifiCount = 0;
    dataQuota.mobileCount = 0;
    dataQuota.windowStart = (System.currentTimeMillis() + 28800000L) / 86400000L * 86400000L;
    FileInputStream fileInputStream = null;
    try {
      fileInputStream = new FileInputStream(new File(getStorageDir(paramContext) + File.separator + "data_carrier_status"));
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      byte[] arrayOfByte = new byte[0x20];
      while (true) {
        int i = fileInputStream.read(arrayOfByte);
        if (i != -1) {
          byteArrayOutputStream.write(arrayOfByte, 0, i);
          continue;
        } 
        break;
      } 
      byteArrayOutputStream.flush();
      arrayOfByte = byteArrayOutputStream.toByteArray();
      // A file shorter than 22 bytes is ignored and the defaults stay.
      if (arrayOfByte != null && arrayOfByte.length >= 22) {
        dataQuota.enabled = (arrayOfByte[0] != 0);
        dataQuota.wifiLimit = arrayOfByte[1] * 10 << 10;
        dataQuota.mobileLimit = arrayOfByte[2] * 10 << 10;
        dataQuota.rate = arrayOfByte[3];
        dataQuota.batchSize = arrayOfByte[4] * 10;
        dataQuota.priority = arrayOfByte[5];
        long l = readTimestamp(arrayOfByte);
        // Counters are restored only if the saved window started less than a day before today's
        // window; otherwise they start at zero.
        if (dataQuota.windowStart - l < 86400000L) {
          dataQuota.windowStart = l;
          dataQuota.wifiCount = bytesToInt(arrayOfByte, 6);
          dataQuota.mobileCount = bytesToInt(arrayOfByte, 10);
        } 
      } 
      byteArrayOutputStream.close();
    } catch (Exception exception) {
    } finally {
      if (fileInputStream != null)
        try {
          fileInputStream.close();
        } catch (Exception exception1) {} 
    } 
    return dataQuota;
  }
}
