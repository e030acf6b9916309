/*
 * Stand-in for the Tencent QQ connect SDK: a failed request (the stand-in's requests do not fail).
 */
package com.tencent.tauth;

public class UiError {
	public String errorDetail;
}
