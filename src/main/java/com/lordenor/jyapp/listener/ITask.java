/*
 * Generic callback taking any number of results of type T.
 */
package com.lordenor.jyapp.listener;

public interface ITask<T>
{
	void run(T... result);
}
