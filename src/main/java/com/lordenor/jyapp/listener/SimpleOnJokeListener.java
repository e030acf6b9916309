/*
 * No-op implementation of JokeAdapter.OnJokeListener whose every method body is empty, so a
 * subclass can override only the callbacks it needs.
 */
package com.lordenor.jyapp.listener;

import android.widget.TextView;

import com.lordenor.jyapp.list.adapter.JokeAdapter;
import com.lordenor.jyapp.model.TextJoke;

import java.util.ArrayList;

public class SimpleOnJokeListener implements JokeAdapter.OnJokeListener
{

	@Override
	public void toJokeInfo(int position, ArrayList<TextJoke> jokes)
	{
	}

	@Override
	public void userInfo(TextJoke joke)
	{

	}

	@Override
	public void comment(TextJoke joke)
	{

	}

	@Override
	public void share(TextView name, TextView cover, TextJoke joke)
	{

	}

}
