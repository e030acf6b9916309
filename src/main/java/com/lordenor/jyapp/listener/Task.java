/*
 * Generic callback taking a single value of type T.
 */
package com.lordenor.jyapp.listener;

public interface Task<T>
{
	void run(T t);
}
