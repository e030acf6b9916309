/*
 * Handles a tap on the empty-comments prompt by calling the adapter's JokeInfoListener.comment(),
 * or does nothing when no listener is set.
 */
package com.lordenor.jyapp.list.adapter;

import android.view.View;

class ReviewInfoClickListener implements View.OnClickListener {

    final JokeInfoAdapter adapter;

    ReviewInfoClickListener(JokeInfoAdapter adapter) {

        this.adapter = adapter;

    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.comment();
        }
    }
}
