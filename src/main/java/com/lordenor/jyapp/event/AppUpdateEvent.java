package com.lordenor.jyapp.event;

/**
 * Posted when a newer version of the app is available (Preference key 18 is then true).
 */
public class AppUpdateEvent {
}
