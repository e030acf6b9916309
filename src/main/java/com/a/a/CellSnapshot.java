package com.a.a;

import android.location.Location;

/**
 * Pairs a cell reading with a location; the cell starts with every field unset.
 */
final class CellSnapshot {
  CellInfo cellInfo = new CellInfo(null);
  
  Location location;
}
