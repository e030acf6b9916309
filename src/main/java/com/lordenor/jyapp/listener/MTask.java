/*
 * Generic callback taking two values of independent types T and B.
 */
package com.lordenor.jyapp.listener;

public interface MTask<T,B>
{
	void run(T t,B b);
}
