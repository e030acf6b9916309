package com.a.a;

import android.telephony.CellLocation;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

/**
 * Fields keep Integer.MAX_VALUE when the location is null or of an unknown type.
 */
final class CellInfo {
  int baseStationId;
  
  int cid;
  
  int lac;
  
  int networkId;
  
  int systemId;
  
  CellInfo(CellLocation paramCellLocation) {
    this.systemId = Integer.MAX_VALUE;
    this.networkId = Integer.MAX_VALUE;
    this.baseStationId = Integer.MAX_VALUE;
    this.lac = Integer.MAX_VALUE;
    this.cid = Integer.MAX_VALUE;
    // GSM fills only cid and lac; CDMA fills only the three CDMA ids.
    if (paramCellLocation != null)
      if (paramCellLocation instanceof GsmCellLocation) {
        GsmCellLocation gsmCellLocation = (GsmCellLocation)paramCellLocation;
        this.cid = gsmCellLocation.getCid();
        this.lac = gsmCellLocation.getLac();
      } else if (paramCellLocation instanceof CdmaCellLocation) {
        CdmaCellLocation cdmaCellLocation = (CdmaCellLocation)paramCellLocation;
        this.baseStationId = cdmaCellLocation.getBaseStationId();
        this.networkId = cdmaCellLocation.getNetworkId();
        this.systemId = cdmaCellLocation.getSystemId();
      }  
  }
}
