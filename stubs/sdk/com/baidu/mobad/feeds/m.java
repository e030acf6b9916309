/*
 * Stand-in for the Baidu native feed-ad SDK: the parameters of an ad request, made by o (the ad
 * service of the stand-in has no fill, so it reads none of them).
 */
package com.baidu.mobad.feeds;

public class m {
}
