/*
 * Logo settings: resource reference, enabled flag and channel name.
 */
package com.lordenor.jyapp.model;

public class LogoConfig {

	public String res;
	public boolean status;
	
	public String channel;
}
