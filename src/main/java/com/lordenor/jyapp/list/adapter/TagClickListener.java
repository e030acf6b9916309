/*
 * Runs the adapter's Task with the tag of the tapped row; the task is read at click time, and a
 * null task ignores the tap.
 */
package com.lordenor.jyapp.list.adapter;

import android.view.View;

import com.lordenor.jyapp.model.JokeTag;

class TagClickListener implements View.OnClickListener {

    final JokeTagAdapter adapter;
    private final JokeTag tag;

    TagClickListener(JokeTagAdapter adapter, JokeTag tag) {

        this.adapter = adapter;
        this.tag = tag;

    }

    @Override
    public void onClick(View v) {
        if (null != adapter.task) {
            adapter.task.run(tag);
        }
    }
}
