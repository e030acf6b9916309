// Stand-in for xUtils 2.x com.lidroid.xutils.http.HttpHandler.State (obfuscated name c.e).
package com.lidroid.xutils.c;

public enum e {
	WAITING, STARTED, LOADING, FAILURE, STOPPED, SUCCESS
}
