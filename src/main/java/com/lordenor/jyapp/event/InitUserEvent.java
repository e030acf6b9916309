package com.lordenor.jyapp.event;

/**
 * Posted when the signed-in user's data changed and the user page should reload it.
 */
public class InitUserEvent {
}
