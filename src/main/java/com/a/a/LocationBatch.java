package com.a.a;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one location together with a list of further ones.
 */
final class LocationBatch {
  Location location;
  
  List locations = new ArrayList();
}
