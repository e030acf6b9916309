/*
 * Negative status codes that the comment request checks for in server responses.
 */
package com.lordenor.jyapp.preference;

public interface ErrorState {
	  public static final int NO_DATE = -2;
	  public static final int ERROR_MAXID = -1;
	
}
