/*
 * Turns a list of TextJoke items into four kinds of ListView rows: plain jokes, gif jokes, voice
 * jokes and ad rows, picked per item from its catid and whether it carries a jokeAd. When no
 * recycled view is given, getView inflates a layout and a holder for the row's type, then fills
 * the row through setJokeAdValue or through JokeInfoUtils; voice rows are also wired to the shared
 * MediaPlayerHelper. The adapter keeps its own copy of the items, and the add and clear methods
 * change that copy before calling notifyDataSetChanged. That override also reapplies the theme to
 * every row view inflated so far, while download mode and font size come from preferences and can
 * be changed through setters.
 */
package com.lordenor.jyapp.list.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.model.JokeAd;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.network.DownManager;
import com.lordenor.jyapp.preference.CatId;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.util.ImageLoaderHelper;
import com.lordenor.jyapp.util.JokeInfoUtils;
import com.lordenor.jyapp.util.MediaPlayerHelper;
import com.lordenor.jyapp.util.PackageUtil;
import com.lordenor.jyapp.util.UnitUtils;
import com.lordenor.jyapp.widget.ProgressWheel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class JokeAdapter extends BaseAdapter {
    /**
     * Row type ids must stay in the range 0 to ITEM_COUNT - 1, since getViewTypeCount returns
     * ITEM_COUNT and ListView only recycles a view into rows of the same type.
     */
    private static final int JOKE_ITEM = 0;
    private static final int VOICE_ITEM = 1;
    private static final int GIF_ITEM = 2;
    private static final int JOKE_AD_ITEM = 3;
    private static final int ITEM_COUNT = 4;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_FLING = 2;
    private Activity activity;
    private ArrayList<TextJoke> jokeItems;
    /**
     * Every row view inflated by getView, mapped to its holder, so notifyDataSetChanged can
     * re-theme all of them; entries are added but never removed.
     */
    private final Map<View, Object> convertViews;
    private boolean isCollect;
    private int status;
    private int downMode;
    /**
     * Index into fontSize; the value handed to JokeInfoUtils is fontSize[fontPosition].
     */
    private int fontPosition;
    private int[] fontSize;

    public JokeAdapter(Activity activity, ListView listView, List<TextJoke> jokeItems) {
        this(activity, listView, jokeItems, false, CatId.PASS);
    }

    public JokeAdapter(Activity activity, ListView listView, List<TextJoke> jokeItems, int status) {
        this(activity, listView, jokeItems, false, status);
    }

    public JokeAdapter(final Activity activity, final ListView libListView, final List<TextJoke> jokeItems, boolean isCollect,
            int status) {
        this.activity = activity;
        this.list = libListView;
        // The caller's list is copied, not kept, so a null or empty argument simply leaves the
        // adapter empty.
        this.jokeItems = new ArrayList<TextJoke>();
        if (jokeItems != null && !jokeItems.isEmpty()) {
            this.jokeItems.addAll(jokeItems);
        }
        this.isCollect = isCollect;
        this.status = status;
        convertViews = new HashMap<View, Object>();
        downMode = PreferenceManager.getDownImageMode();
        fontPosition = PreferenceManager.getFontSize();
        fontSize = App.getIntegerArray(R.array.font_size);
    }

    /**
     * Fills an ad row from the item's jokeAd, reading the JokeAdHolder that setViewHolder stored
     * as the view's tag.
     */
    private void setJokeAdValue(int position, View view) {
        JokeAdHolder viewHolder = (JokeAdHolder) view.getTag();
        final JokeAd jokeAd = jokeItems.get(position).jokeAd;
        viewHolder.title.setText(jokeAd.title);
        viewHolder.content.setText(jokeAd.words);
        viewHolder.ratingBar.setRating(jokeAd.xing);
        viewHolder.install.setText(activity.getString(R.string.install_count, jokeAd.hit));
        File file = DownManager.getTarget(jokeAd.path);
        // The button label is chosen in this order: installed app, then fully downloaded file,
        // then partial file, then nothing yet.
        if (PackageUtil.appIsInstall(jokeAd.appname)) {
            viewHolder.down.setText(R.string.open);
        } else if (file.exists()) {
            viewHolder.down.setText(R.string.install_app);
        } else if (DownManager.getUnTarget(jokeAd.path).exists()) {
            viewHolder.down.setText(R.string.down_continue);
        } else {
            viewHolder.down.setText(R.string.download);
        }
        viewHolder.down.setOnClickListener(DownManager.getJokeAdDownListener(activity, jokeAd));
        viewHolder.thumb.setOnClickListener(DownManager.getJokeAdDownListener(activity, jokeAd));
        ImageLoaderHelper.disPlayImage(viewHolder.cover, jokeAd.avatar);
        ViewGroup.LayoutParams layoutParams = viewHolder.thumb.getLayoutParams();
        // The thumbnail is scaled to the screen width minus 40dp while keeping its aspect ratio;
        // if 40dp is 120px on a 1080px screen and the ad is 480 by 300, scale is 960 / 480 = 2 and
        // the view becomes 960 by 600.
        float scale = (App.sWidth - UnitUtils.dip2px(activity, 40)) / jokeAd.thumb_w;
        layoutParams.width = (int) (jokeAd.thumb_w * scale);
        layoutParams.height = (int) (jokeAd.thumb_h * scale);
        ImageLoaderHelper.disPlayImage(viewHolder.thumb, jokeAd.pic);
    }

    /**
     * Inflates against the parent without attaching, so the parent's layout params apply, then
     * hands the holder, the view and the isFont flag to ViewHelper.init and keeps the holder as
     * the view's tag.
     */
    private View setViewHolder(int resId, ViewGroup parent, Object viewHolder, boolean isFont) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(resId, parent, false);
        ViewHelper.init(viewHolder, view, isFont);
        view.setTag(viewHolder);
        return view;
    }

    /**
     * Items already in the adapter, by equals, are dropped from the caller's list itself before
     * the rest are appended at the end.
     */
    public void addFootItems(List<TextJoke> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        list.removeAll(jokeItems);
        this.jokeItems.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * New items go in front of the current ones without any duplicate check; jokeItems is replaced
     * by a new list, so a list returned earlier by getJokes keeps the old contents.
     */
    public void addHeaderItems(List<TextJoke> list, String lastMaxId) {
        if (list == null || list.isEmpty()) {
            return;
        }
        ArrayList<TextJoke> dests = new ArrayList<TextJoke>(list);
        dests.addAll(jokeItems);
        this.jokeItems = dests;
        notifyDataSetChanged();
    }

    public void addItemWithClear(List<TextJoke> list) {
        // Clearing happens before the empty check, so a null or empty list empties the data
        // and the view.
        jokeItems.clear();
        if (list == null || list.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        jokeItems.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        if (null == jokeItems) {
            return;
        } else {
            jokeItems.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return jokeItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // catid 295 maps to a gif row, 362 to a voice row, 0 to an ad row and anything else to a
        // plain joke row.
        TextJoke textJoke = jokeItems.get(position);
        int defType = JOKE_ITEM;
        switch (textJoke.catid) {
        case 295:
            defType = GIF_ITEM;
            break;
        case 362:
            defType = VOICE_ITEM;
            break;
        case 0:
            defType = JOKE_AD_ITEM;
            break;
        }
        // A non-null jokeAd makes the item an ad row whatever its catid.
        return textJoke.jokeAd == null ? defType : JOKE_AD_ITEM;
    }

    /**
     * Returns the item at position, or the next one when that item has id 0 and a next item
     * exists; for example with five items, position 3 holding id 0 gives item 4. Out of range
     * positions and any exception give null.
     */
    public TextJoke getJokeItem(int position) {
        TextJoke textJoke = null;
        try {
            if (position < jokeItems.size()) {
                textJoke = jokeItems.get(position);
                if (null != textJoke && 0 == textJoke.id && position + 1 < jokeItems.size()) {
                    textJoke = jokeItems.get(position + 1);
                }
            }
        } catch (Exception e) {
        }
        return textJoke;
    }

    public List<TextJoke> getJokes() {
        return jokeItems;
    }

    public int getMaxId(boolean first) {
        // Returns the first item's maxid when first is true, otherwise the last item's, and -1
        // when the adapter is empty.
        return !jokeItems.isEmpty() ? (first ? jokeItems.get(0).maxid : jokeItems.get(getCount() - 1).maxid) : -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        int type = getItemViewType(position);
        // Only fresh views are inflated; a recycled convertView already has the holder type for
        // this row type because getItemViewType and getViewTypeCount keep recycling within one
        // type.
        if (convertView == null) {
            Object holder = null;
            switch (type) {
            case JOKE_ITEM:
                holder = new JokeViewHolder();
                view = setViewHolder(R.layout.joke_item, parent, holder, false);
                break;
            case JOKE_AD_ITEM:
                holder = new JokeAdHolder();
                view = setViewHolder(R.layout.joke_ad_item, parent, holder, false);
                break;
            case VOICE_ITEM:
                holder = new VoiceViewHolder();
                // Voice and gif layouts are initialised with isFont set to true, the plain and ad
                // layouts with false.
                view = setViewHolder(R.layout.joke_voice_item, parent, holder, true);
                break;
            case GIF_ITEM:
                holder = new GifViewHolder();
                view = setViewHolder(R.layout.joke_gif_item, parent, holder, true);
                break;
            }
            if (holder != null) {
                convertViews.put(view, holder);
            }
        }
        switch (type) {
        case JOKE_ITEM:
        case GIF_ITEM:
            // The current listener, download mode and font size are read on every call, so a
            // change made through a setter shows on rows drawn after it.
            JokeInfoUtils.setJokeValue(activity, position, view, jokeItems, listener, downMode, fontSize[fontPosition], isCollect,
                    status);
            break;
        case JOKE_AD_ITEM:
            setJokeAdValue(position, view);
            break;
        case VOICE_ITEM:
            // setVoiceValue returns the row's VoiceViewHolder, whose start button is then bound to
            // play this row's item in this list position.
            VoiceViewHolder voiceViewHolder = JokeInfoUtils.setVoiceValue(view, jokeItems.get(position));
            final MediaPlayerHelper playerHelper = MediaPlayerHelper.getInstance();
            voiceViewHolder.start.setOnClickListener(playerHelper.getJokePlayListener(list, position,
                    MediaPlayerHelper.PlayHolder.createFormJokeHolder(voiceViewHolder), jokeItems.get(position)));
            playerHelper.setOpenList(list);
            // Voice rows also get the common joke fields filled after the player wiring.
            JokeInfoUtils.setJokeValue(activity, position, view, jokeItems, listener, downMode, fontSize[fontPosition], isCollect,
                    status);
            break;
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_COUNT;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returns true only for items whose id is 0.
        return jokeItems.get(position).id == 0;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (convertViews != null && !convertViews.isEmpty()) {
            for (Map.Entry<View, Object> entry : convertViews.entrySet()) {
                ViewHelper.initTheme(entry.getValue(), entry.getKey(), null);
            }
        }
    }

    /**
     * Takes effect on the next getView call; rows already drawn change only after the list redraws
     * them.
     */
    public void setDownMode(int downMode) {
        this.downMode = downMode;
    }

    public void setFontSize(int position) {
        this.fontPosition = position;
    }

    /**
     * Passed unchanged into each JokeInfoUtils.setJokeValue call; it stays null until
     * setJokeListener is called.
     */
    private OnJokeListener listener;
    private ListView list;

    public void setJokeListener(OnJokeListener listener) {
        this.listener = listener;
    }

    public static class FeedViewHolder {
        public LinearLayout layout;
        public View feedView;
    }

    /**
     * Extends JokeViewHolder, so a gif row carries all the common joke fields plus its own image
     * container, hint, progress wheel and gif view.
     */
    public static class GifViewHolder extends JokeViewHolder {
        @ID(id = R.id.joke_image_container)
        public RelativeLayout thumbContainer = null;
        @ID(id = R.id.joke_image_hint)
        public TextView gifLoad = null;
        @ID(id = R.id.gif_progress)
        public ProgressWheel progressWheel;
        @ID(id = R.id.gif_view)
        public GifImageView gifView;
    }

    /**
     * Holder for ad rows; its progress, cover and thumb fields use the same view ids as the
     * matching fields in JokeViewHolder.
     */
    public static class JokeAdHolder {
        @ID(id = R.id.item_ad_pb)
        public ProgressBar progress;
        @ID(id = R.id.ad_title)
        public TextView title;
        @ID(id = R.id.ad_desc)
        public TextView content;
        @ID(id = R.id.item_ad_cover)
        public ImageView cover = null;
        @ID(id = R.id.ad_rating_bar)
        RatingBar ratingBar;
        @ID(id = R.id.pic)
        ImageView thumb;
        @ID(id = R.id.ad_install)
        TextView install;
        @ID(id = R.id.item_ad_install)
        TextView down;
    }

    public static class JokeViewHolder {
        @ID(id = R.id.item_ad_pb)
        public ProgressBar wheel = null;
        @ID(id = R.id.item_ad_cover)
        public ImageView cover = null;
        @ID(id = R.id.item_user_name)
        public TextView userName = null;
        @ID(id = R.id.item_user_image)
        public ImageView userLevel = null;
        @ID(id = R.id.item_joke_content)
        public TextView jokeContent = null;
        @ID(id = R.id.pic)
        public ImageView jokeImage = null;
        @ID(id = R.id.comment_vote)
        public TextView isGood = null;
        @ID(id = R.id.item_comment)
        public TextView comment = null;
        @ID(id = R.id.item_share)
        public TextView share = null;
        @ID(id = R.id.item_collect)
        public TextView collect = null;
        @ID(id = R.id.joke_image_rl)
        public View title;
        @ID(id = R.id.expandImage)
        public TextView expandImage;
        @ID(id = R.id.share_layout)
        public LinearLayout shareLayout;
        @ID(id = R.id.share_flag)
        public View shareFlag;
    }

    /**
     * Callbacks for joke rows; the adapter itself only passes an instance on to
     * JokeInfoUtils.setJokeValue.
     */
    public interface OnJokeListener {
        void share(TextView view, TextView textView, TextJoke item);

        void comment(TextJoke item);

        void toJokeInfo(int position, ArrayList<TextJoke> jokes);

        void userInfo(TextJoke item);
    }

    /**
     * Extends JokeViewHolder with the playback fields;
     * MediaPlayerHelper.PlayHolder.createFormJokeHolder builds the player's holder from it.
     */
    public static class VoiceViewHolder extends JokeViewHolder {
        @ID(id = R.id.joke_progress_time)
        public TextView progressTime = null;
        @ID(id = R.id.item_voice_progress)
        public ProgressBar progress = null;
        @ID(id = R.id.item_voice_prepare)
        public ProgressBar prepare = null;
        @ID(id = R.id.item_voice_start)
        public ImageView start = null;
        @ID(id = R.id.voice_length)
        public TextView voiceLength = null;
    }
}
