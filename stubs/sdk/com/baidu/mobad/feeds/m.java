/*
 * Stand-in for the Baidu native feed-ad SDK: the parameters of an ad request, made by o (the
 * stand-in fills every request with the same house ads, so it reads none of them).
 */
package com.baidu.mobad.feeds;

public class m {
}
