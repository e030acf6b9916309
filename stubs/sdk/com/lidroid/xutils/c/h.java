// Stand-in for xUtils 2.x com.lidroid.xutils.http.ResponseInfo<T> (obfuscated name c.h):
// the result of a request; field a (result) is the body text, or the downloaded File.
package com.lidroid.xutils.c;

public class h<T> {

	public final T a;

	public h(T result) {
		this.a = result;
	}
}
