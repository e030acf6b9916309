/*
 * Stand-in for the Baidu native feed-ad SDK: the parts of an ad a request asks for.
 */
package com.baidu.mobad.feeds;

public enum p {
	TITLE, TEXT, ICON_IMAGE, MAIN_IMAGE
}
