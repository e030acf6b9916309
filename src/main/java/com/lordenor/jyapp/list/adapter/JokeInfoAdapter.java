/*
 * Backs the comment list of one joke. A null entry in items stands for the title row that shows
 * the count, and every other entry is a comment row; getItemViewType makes that split, and getView
 * inflates and fills the matching holder. The count shown comes from total, which setTotal and
 * addTotle maintain, not from the list size. Taps go through small listener classes that call back
 * into this adapter or its JokeInfoListener.
 */
package com.lordenor.jyapp.list.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.listener.ViewImageClickListener;
import com.lordenor.jyapp.model.Comment;
import com.lordenor.jyapp.network.HttpManager;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.util.ImageLoaderHelper;
import com.lordenor.jyapp.util.ToastHelper;
import com.lordenor.jyapp.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 段子评论列表适配器
 */
public class JokeInfoAdapter extends BaseAdapter {
    Context context;
    /**
     * May stay null, in which case comment-row taps and the empty-state prompt do nothing.
     */
    JokeInfoListener listener;///接口

    private static final int TITLE_ITEM = 0;//点评数量显示
    private static final int REVIEW_ITEM = 1;//点评内容显示
    private static final int ITEM_COUNT = 2;//item 数量
    private int[] fontSize;//字体大小数组

    /**
     * Both values are read once in the constructor, so a later font preference change is only seen
     * by a new adapter.
     */
    private int fontPosition;//字体大小角标
    private final List<Comment> items;//评论内容列表

    private int total;//总量
    /**
     * Holder of the title row last bound, kept so setRepeatTitle can change it later; null until a
     * title row is bound.
     */
    private ReviewTitleHolder titleHolder;///点评数量holder

    /**
     * The comments are copied, so later changes to the caller's list do not reach the adapter.
     */
    public JokeInfoAdapter(Context context, List<Comment> list) {
        this.context = context;
        this.items = new ArrayList<Comment>();

        if (null != list && !list.isEmpty()) {
            items.addAll(list);
        }
        fontPosition = PreferenceManager.getFontSize();
        fontSize = context.getResources().getIntArray(R.array.joke_font_size);
    }

    private View setViewHolder(int layoutId, ViewGroup parent, Object object, boolean isFling) {
        View convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        ViewHelper.init(object, convertView, isFling);
        convertView.setTag(object);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? TITLE_ITEM : REVIEW_ITEM;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    public int getTotle() {
        return total;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        // getViewTypeCount returns two, so a recycled view always comes from the same type and its
        // tag holder matches.
        if (null == convertView) {
            switch (type) {
                case TITLE_ITEM:
                    convertView = setViewHolder(R.layout.review_title, parent, new ReviewTitleHolder(), false);
                    break;
                case REVIEW_ITEM:
                    convertView = setViewHolder(R.layout.joke_review_item, parent, new ReViewHolder(), false);
                    break;
            }

        }
        // Binding runs for new and recycled views alike, so every field must be set here, not only
        // at inflation.
        switch (type) {
            case TITLE_ITEM:
                setReviewTitleValue(convertView, total);
                break;
            case REVIEW_ITEM:
                setReviewValue(convertView, position);
                break;
        }
        return convertView;
    }

    public void setJokeInfoListener(JokeInfoListener listener) {
        this.listener = listener;
    }

    private View.OnClickListener getCommentListener(View view, final TextView isGood,
                                               final Comment comment) {
        return new ViewImageClickListener(new CommentClickListener(this,view,isGood,comment));
    }

    /**
     * 点评数量的内容设置，以及点击事件
     *
     * @param view 容器
     * @param count 点评总数
     */
    private void setReviewTitleValue(View view, int count) {
        boolean isEmpty = count <= 0;
        titleHolder = (ReviewTitleHolder) view.getTag();
        // The network is checked on every bind, so the title switches between the count and the
        // offline message as the list redraws.
        final boolean isNet = HttpManager.checkNetWork();

        if (isNet) {
            titleHolder.title.setText(context.getString(R.string.comment_count, count));
            // With comments the extra layout is hidden; with a count of zero or less it shows
            // reviewInfo as a prompt that calls the listener's comment().
            titleHolder.layout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            if (isEmpty) {
                titleHolder.reviewInfo.setVisibility(View.VISIBLE);
                titleHolder.repeatView.setVisibility(View.GONE);
                titleHolder.reviewInfo.setOnClickListener(new ViewImageClickListener(new ReviewInfoClickListener(this)));
            }
        } else {
            // Offline, the retry area shows and tryView opens settings through TryClickListener.
            titleHolder.layout.setVisibility(View.VISIBLE);
            titleHolder.reviewInfo.setVisibility(View.GONE);
            titleHolder.repeatView.setVisibility(View.VISIBLE);
            titleHolder.title.setText(R.string.no_net);
            titleHolder.reviewInfo.setText(R.string.try_again);
            titleHolder.tryView.setText(R.string.network_settings);
            titleHolder.tryView.setOnClickListener(new TryClickListener(this));
        }
    }

    /**
     * 点评内容的设置，以及点击事件
     *
     * @param view 容器
     * @param position 点评位置
     */
    private void setReviewValue(View view, int position) {
        ReViewHolder holder = (ReViewHolder) view.getTag();
        final Comment comment = items.get(position);
        ImageLoaderHelper.disPlayCover(holder.avatar, comment.avatar);

        holder.author.setText(comment.username);
        holder.content.setText(comment.content);
        // Comment text is one sp smaller than the preferred joke font; e.g. if
        // fontSize[fontPosition] is 18, the text is 17 sp.
        holder.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize[fontPosition] - 1);
        holder.isGood.setText(String.valueOf(comment.support));
        holder.count.setText(context.getString(R.string.review_lou_num, comment.louhao));
        // New listeners on every bind keep a recycled row acting on the comment it now shows.
        holder.isGood.setOnClickListener(new ViewImageClickListener(new GoodClickListener(this,holder,comment)));
        view.setOnClickListener(getCommentListener(view, holder.isGood, comment));
    }

    /**
     * 设置点评，赞
     *
     * @param view 赞按钮
     * @param comment 点评
     */
    public void setCommentGood(TextView view, Comment comment) {
        // comment.click marks a comment already liked in this list, so a second tap only shows a
        // tip and sends nothing.
        if (!comment.click) {
            if (null != view) {
                view.setEnabled(false);
                view.setSelected(true);
                // The count is raised on screen before the request, e.g. 5 becomes 6 at once, and
                // the button is disabled and selected.
                view.setText(String.valueOf(++comment.support));
            }
            comment.click = true;
            NetWorkManager.setComment(comment.cmtid, comment.id, new SimpleRequestCallback<>());
        } else {
            ToastUtils.toast(R.string.comment_good_tip);
        }
    }

    /**
     * Acts only after a title row has been bound and while total is zero, turning the empty-state
     * prompt into a retry button that runs the given listener.
     */
    public void setRepeatTitle(View.OnClickListener listener) {
        if (null != titleHolder && total == 0) {
            titleHolder.reviewInfo.setVisibility(View.GONE);
            titleHolder.repeatView.setVisibility(View.VISIBLE);
            titleHolder.tryView.setText(R.string.retry);
            titleHolder.tryView.setOnClickListener(new ViewImageClickListener(listener));
        }
    }

    /**
     * 添加新的内容
     */
    public synchronized void addListItem(List<Comment> list) {
        if (null == list || list.isEmpty()) {
            return;
        }
        items.addAll(list);

        // When the first new comment has istan equal to 1, its credit text is shown in a styled
        // toast.
        if (list.get(0).istan == 1) {
            ToastHelper.makeText(list.get(0).credit, 1000).setAnimation(R.style.Login_Toast).show();
        }

        notifyDataSetChanged();
    }

    /**
     * 获取最大ID
     *
     * @return 最大ID
     */
    public int getCommentMaxId() {

        Comment comment = null;
        // isEmpty is true when getCount is zero; if the last entry is the null title row, -1 is
        // returned as well.
        if (!isEmpty()) {
            comment = items.get(items.size() - 1);
        }
        return comment == null ? -1 : comment.maxid;
    }


    public void addTotle() {
        ++total;
    }

    public void addTitleItem() {
        // The title placeholder is added only to an empty list, so it sits at position 0 and is
        // never added twice.
        if (items.isEmpty()) {
            items.add(null);
            notifyDataSetChanged();
        }
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public interface JokeInfoListener {
        void comment();

        void clickComment(View view, TextView isGood, Comment comment);
    }

    /**
     * 段子点评holder
     */
    public static class ReViewHolder {

        @ID(id = R.id.container)
        public LinearLayout container = null;///点评容器

        @ID(id = R.id.avatar)
        public ImageView avatar = null;///头像

        @ID(id = R.id.author)
        public TextView author = null;///作者

        @ID(id = R.id.count)
        public TextView count = null;///楼层

        // Not R.id.content: that is a host's fragment container, and a row view with its id would
        // be found first when a fragment is added to it.
        @ID(id = R.id.review_content)
        public TextView content = null;///点评内容

        @ID(id = R.id.isGood)
        public TextView isGood = null;///赞
    }

    /**
     * Title row views; layout and repeatView are toggled between the comment prompt, the
     * no-network message and the retry button.
     */
    public static class ReviewTitleHolder {
        @ID(id = R.id.layout)
        public View layout;

        @ID(id = R.id.title)
        public TextView title;

        @ID(id = R.id.reviewInfo)
        public TextView reviewInfo;

        @ID(id = R.id.repeatView)
        public View repeatView;

        @ID(id = R.id.tryView)
        public TextView tryView;
    }
}
