package com.a.a;

import java.io.DataOutputStream;
import java.io.Serializable;

final class StatusRecord implements Serializable {
  byte type = 0;
  
  short count = 0;
  
  /**
   * Writes 3 bytes, type then count; returns false when the write throws.
   */
  final Boolean writeTo(DataOutputStream paramDataOutputStream) {
    try {
      paramDataOutputStream.writeByte(this.type);
      paramDataOutputStream.writeShort(this.count);
      return Boolean.valueOf(true);
    } catch (Exception exception) {
      exception.printStackTrace();
      return Boolean.valueOf(false);
    } 
  }
}
