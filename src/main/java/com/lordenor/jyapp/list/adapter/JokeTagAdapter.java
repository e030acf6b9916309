/*
 * Lists joke topics, each row showing a round icon, a title and a description. Tags are copied in
 * at construction and appended by addTags. Each bind attaches a TagClickListener that hands the
 * tapped tag to the Task set through setOnItemClick.
 */
package com.lordenor.jyapp.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.listener.Task;
import com.lordenor.jyapp.model.JokeTag;
import com.lordenor.jyapp.network.NetWorkConfig;
import com.lordenor.jyapp.util.ImageLoaderHelper;

import java.util.ArrayList;

/**
 * 主题列表适配器
 */
public class JokeTagAdapter extends BaseAdapter {
    /**
     * Read at click time by TagClickListener; while it is null, taps do nothing.
     */
    Task<JokeTag> task;
    private LayoutInflater inflater;
    private ArrayList<JokeTag> tags;

    public JokeTagAdapter(Context mContext, ArrayList<JokeTag> list) {
        inflater = LayoutInflater.from(mContext);
        tags = new ArrayList<JokeTag>();

        if (null != list && !list.isEmpty()) {
            tags.addAll(list);
        }
    }

    private View setViewHolder(int layoutId, ViewGroup container, Object holder, boolean isFling) {
        View parent = inflater.inflate(layoutId, container, false);
        ViewHelper.init(holder, parent, isFling);
        parent.setTag(holder);
        return parent;
    }

    /**
     * 追加到末尾
     */
    public void addTags(ArrayList<JokeTag> items) {
        if (null != items && !items.isEmpty()) {
            tags.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public int getMaxId() {
        // Returns -1 when empty, otherwise the last tag's maxid; e.g. tags ending with maxid 57
        // give 57.
        return !tags.isEmpty() ? tags.get(getCount() - 1).maxid : -1;
    }

    public JokeTag getTag(int position) {
        return tags.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // There is only one row type, so any recycled view already carries a TagViewHolder.
            convertView = setViewHolder(R.layout.tag_menu_item, parent, new TagViewHolder(), false);
        }

        TagViewHolder holder = (TagViewHolder) convertView.getTag();
        final JokeTag tag = tags.get(position);

        ImageLoaderHelper.disPlayRoundedImageView(holder.icon, NetWorkConfig.getImageThumb(tag.thumb));
        holder.title.setText(tag.alias);
        holder.content.setText(tag.description);

        // A new listener on each bind keeps a recycled row tied to the tag it now shows.
        convertView.setOnClickListener(new TagClickListener(this, tag));

        return convertView;
    }

    /**
     * 点击列表事件
     */
    public void setOnItemClick(Task<JokeTag> callback) {
        this.task = callback;
    }
}
