package com.a.a;

/**
 * Holds the tracker whose resetIfExpired is called after a new config arrives.
 */
public final class QuotaListener {
  final QuotaTracker controller;
  
  QuotaListener(QuotaTracker quotaTracker) {
    this.controller = quotaTracker;
  }
}
