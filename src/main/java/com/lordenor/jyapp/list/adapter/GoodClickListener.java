/*
 * Handles a tap on a comment's like counter by handing the bound holder's counter and comment to
 * JokeInfoAdapter.setCommentGood, which refuses repeat likes.
 */
package com.lordenor.jyapp.list.adapter;

import android.view.View;

import com.lordenor.jyapp.model.Comment;

class GoodClickListener implements View.OnClickListener {

    final JokeInfoAdapter adapter;
    private final JokeInfoAdapter.ReViewHolder holder;

    private final Comment comment;

    GoodClickListener(JokeInfoAdapter adapter, JokeInfoAdapter.ReViewHolder holder, Comment comment) {

        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;

    }

    @Override
    public void onClick(View v) {
        adapter.setCommentGood(holder.isGood, comment);
    }
}
