package com.a.a;

/**
 * Has no fields or behaviour.
 */
final class EmptyMarker {
  public EmptyMarker() {}
}
