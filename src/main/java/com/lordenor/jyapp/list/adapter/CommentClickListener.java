/*
 * Passes a tap on a comment row to the adapter's JokeInfoListener, along with the row view, its
 * like counter and the comment captured when the row was bound.
 */
package com.lordenor.jyapp.list.adapter;

import android.view.View;
import android.widget.TextView;

import com.lordenor.jyapp.model.Comment;

class CommentClickListener implements View.OnClickListener {

    final JokeInfoAdapter adapter;
    private final View convertView;

    private final TextView isGood;
    private final Comment comment;

    CommentClickListener(JokeInfoAdapter adapter, View convertView, TextView isGood, Comment comment) {

        this.adapter = adapter;
        this.convertView = convertView;
        this.isGood = isGood;
        this.comment = comment;

    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding is still used; with none
        // set the tap does nothing.
        if (adapter.listener != null)
            adapter.listener.clickComment(convertView, isGood, comment);
    }
}
