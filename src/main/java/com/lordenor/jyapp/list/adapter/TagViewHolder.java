/*
 * Holds a tag row's views; ViewHelper.init fills the fields from their @ID values when the row is
 * inflated.
 */
package com.lordenor.jyapp.list.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;

class TagViewHolder {
    @ID(id = R.id.icon)
    ImageView icon;
    @ID(id = R.id.tag_title)
    TextView title;
    @ID(id = R.id.tag_content)
    TextView content;
}
