package com.lordenor.jyapp.reading;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.lordenor.jyapp.db.JokeTable;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.util.JokeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The joke cache: rows go in and come back out through the provider's URIs. */
@RunWith(RobolectricTestRunner.class)
public class JokeProviderTest {

	@Test
	public void cachedJokesAndTheReadingPlaceComeBackByList() {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		for (int i = 1; i <= 3; i++) {
			TextJoke joke = new TextJoke();
			joke.id = i;
			joke.a = i < 3 ? "37" : "38";
			joke.maxid = 100 + i;
			joke.title = "Joke " + i;
			resolver.insert(JokeTable.JOKE_URI, joke.getContentValues());
		}
		ContentValues history = new ContentValues();
		history.put("id", 2);
		history.put("a", "37");
		resolver.insert(JokeTable.JOKE_HISTORY_URI, history);

		List<TextJoke> jokes = JokeUtils.getJokeList(resolver.query(JokeTable.JOKE_URI, JokeTable.JOKE_SELECTION, "a=?",
				new String[] { "37" }, "maxid DESC limit 30 offset 0"));
		assertEquals(2, jokes.size());
		assertEquals("Joke 2", jokes.get(0).title);
		Cursor place = resolver.query(JokeTable.JOKE_HISTORY_URI, new String[] { "id" }, "a=?", new String[] { "37" }, null);
		assertEquals(2, JokeUtils.getTextJoke(place).id);
	}
}
