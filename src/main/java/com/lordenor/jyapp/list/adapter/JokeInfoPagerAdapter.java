/*
 * Pages through jokes in two modes. In picture mode each page inflates page_item, is kept in
 * convertViews and registered with the pager, and initData fills it with an ad image, a GIF, a
 * still image or plain text, chosen by category and thumbnail. The second constructor sets list
 * mode, in which pages reuse a fixed set of MyListView instances by position modulo their count,
 * and the JokeInfoPagerListener fills each one with its joke.
 */
package com.lordenor.jyapp.list.adapter;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.network.HttpManager;
import com.lordenor.jyapp.network.NetWorkConfig;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.util.ImageLoaderHelper;
import com.lordenor.jyapp.util.JokeInfoUtils;
import com.lordenor.jyapp.widget.MyListView;
import com.lordenor.jyapp.widget.jazzyviewpager.JazzyViewPager;
import com.lordenor.jyapp.widget.photoview.PhotoView;
import com.lordenor.jyapp.widget.photoview.PhotoViewAttacher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 图片段子 内容查看器
 */
public class JokeInfoPagerAdapter extends PagerAdapter {

    /**
     * Page views keyed by position; entries are added in instantiateItem and removed in destroyItem.
     */
    private final SparseArray<View> convertViews;///当前页面
    /**
     * Null in list mode, where instantiateItem does not use it.
     */
    private JazzyViewPager pager;//所属的ViewPager
    /**
     * Page to fill as soon as it is created; reset to -1 after that first fill, so later
     * recreations of that page are not filled automatically.
     */
    private int currentPosition;

    private final ArrayList<TextJoke> jokes = new ArrayList<TextJoke>();

    public JokeInfoPagerAdapter(JazzyViewPager pager, List<TextJoke> list, int currentPosition) {

        if (null != list && !list.isEmpty()) {
            jokes.addAll(list);
        }

        this.pager = pager;
        this.currentPosition = currentPosition;
        this.convertViews = new SparseArray<View>();
    }

    /**
     * Pages of list views instead of pictures (CycleJokeInfoFragment): page p shows list view
     * p % size, which the listener fills with the joke of that page.
     */
    public JokeInfoPagerAdapter(List<MyListView> listViews, List<TextJoke> list) {
        // A null pager and -1 mean no page matches currentPosition; the listViews set here
        // switches instantiateItem into list mode.
        this(null, list, -1);
        this.listViews = listViews;
    }

    private List<MyListView> listViews;
    private JokeInfoPagerListener jokeInfoListener;

    public interface JokeInfoPagerListener {
        void setAdapter(MyListView listView, TextJoke joke);
    }

    public void setJokeInfoListener(JokeInfoPagerListener listener) {
        this.jokeInfoListener = listener;
    }

    /** The maxid of the last joke, to page on from; defaultId while there is none. */
    public int getFootId(int defaultId) {
        // E.g. if the last joke's maxid is 40 this returns 40; with no jokes it returns defaultId
        // instead of getMaxId's -1.
        return jokes.isEmpty() ? defaultId : getMaxId(false);
    }

    /**
     * 添加数据
     */
    public void addItems(List<TextJoke> list) {
        if (null != list && !list.isEmpty()) {
            jokes.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 移除页面视图
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Once removed, a later initData for this position does nothing until the page is
        // instantiated again.
        convertViews.remove(position);
        container.removeView((View) object);
    }

    /**
     * ViewPager中item个数
     */
    @Override
    public int getCount() {
        return jokes.size();
    }

    public TextJoke getJoke(int position) {
        // A position at or past the end gives null instead of throwing.
        return position < getCount() ? jokes.get(position) : null;
    }

    /**
     * 获取所有段子
     */
    public ArrayList<TextJoke> getJokes() {
        return jokes;
    }

    /**
     * 获取分页信息
     */
    public int getMaxId(boolean isHead) {

        return !jokes.isEmpty() ? (isHead ? jokes.get(0).maxid : jokes.get(getCount() - 1).maxid) : -1;
    }

    /**
     * 填充数据
     */
    public void initData(final int position) {
        // Does nothing if the page for this position is not currently instantiated.
        View container = convertViews.get(position);
        if (null == container) {
            return;
        }

        final ProgressBar wheel = (ProgressBar) container.findViewById(R.id.wheel);
        final PhotoView imageView = (PhotoView) container.findViewById(R.id.image);
        TextView contentView = (TextView) container.findViewById(R.id.joke_content);
        final GifImageView gifView = (GifImageView) container.findViewById(R.id.gifView);

        final TextJoke joke = jokes.get(position);
        NetWorkConfig.getShareImage(joke.thumb);

        PhotoViewAttacher mAttacher = new PhotoViewAttacher(imageView);
        // Scale factor that fits the thumbnail to the screen width. E.g. a 360-wide thumb on a
        // 1080-wide screen gives 3, so a 400-high thumb needs 1200; a screen taller than that fits
        // the whole image, otherwise it is cropped to fill.
        float realWidth = 1.f * App.sWidth / joke.thumb_w;
        if (App.sHeight > realWidth * joke.thumb_h) {
            mAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            mAttacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        final PhotoLoadListener listener = new PhotoLoadListener(this, wheel, mAttacher);

        switch (joke.catid) {
            case 0://广告
                ImageLoaderHelper.disPlayImage(imageView, listener, null, joke.jokeAd.pic);
                break;
            case 295://gif
                downGif(joke, wheel, gifView, imageView);
                break;
            default:
                // A joke without a thumbnail is shown as text: the image is hidden and the
                // description is set two sp above the preferred joke font.
                if (!TextUtils.isEmpty(joke.thumb)) {
                    ImageLoaderHelper.disPlayImage(imageView, listener, null, NetWorkConfig.getImageThumb(joke.thumb));
                } else {
                    imageView.setVisibility(View.GONE);
                    contentView.setText(joke.description);

                    int[] sizeArray = App.getIntegerArray(R.array.joke_font_size);

                    if (null != sizeArray) {
                        int position0 = PreferenceManager.getFontSize();
                        // An out-of-range font preference leaves the default text size.
                        if (position0 < sizeArray.length) {
                            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeArray[position0] + 2);
                        }
                    }
                    break;
                }
        }
    }

    /**
     * 下载GIF图片
     */
    private static void downGif(final TextJoke joke, final ProgressBar wheel, final GifImageView gifView, final PhotoView photoView) {
        // With no target file, nothing is shown.
        final File target = JokeInfoUtils.getSaveGifFile(joke.gif);
        if (null == target) {
            return;
        }
        // A cached GIF plays at once; otherwise the wheel shows while HttpManager downloads to the
        // target path, and GifDownloadCallback calls playGif on success.
        if (!target.exists()) {
            wheel.setVisibility(View.VISIBLE);
            // 使用HttpManager进行下载
            HttpManager.down(NetWorkConfig.getImageThumb(joke.gif), target.getAbsolutePath(),
                    new GifDownloadCallback(wheel, joke, target, gifView, photoView));
        } else {
            playGif(joke, target, gifView, wheel, photoView);
        }
    }

    /**
     * 播放GIF图片，文件不存在时先下载
     */
    static void playGif(TextJoke joke, File target, final GifImageView gifView, final ProgressBar wheel, final PhotoView photoView) {

        if (target.exists()) {

            joke.gifIsLoad = true;

            wheel.setVisibility(View.GONE);
            gifView.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.GONE);
            // Sizes the GIF view to the screen width while keeping the aspect ratio; e.g. a 300 by
            // 200 thumb on a 1080-wide screen gives a factor of 3.6 and a 1080 by 720 view.
            float realWidth = 1.F * App.sWidth / joke.thumb_w;

            ViewGroup.LayoutParams params = gifView.getLayoutParams();
            params.width = (int) (joke.thumb_w * realWidth);
            params.height = (int) (joke.thumb_h * realWidth);

            try {
                gifView.setImageDrawable(new GifDrawable(target));
            } catch (IOException e) {
            }

        } else {
            // playGif and downGif call each other: a missing file starts a download, and its
            // success calls playGif again.
            downGif(joke, wheel, gifView, photoView);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // List mode: page p uses list view p % size, so with three list views pages 0, 3 and 6
        // share one view, which is first detached from its old parent.
        if (null != listViews) {
            MyListView listView = listViews.get(position % listViews.size());
            if (null != listView.getParent()) {
                ((ViewGroup) listView.getParent()).removeView(listView);
            }
            // -1 for both sizes is MATCH_PARENT, so the page is filled.
            container.addView(listView, -1, -1);
            if (null != jokeInfoListener) {
                jokeInfoListener.setAdapter(listView, jokes.get(position));
            }
            return listView;
        }
        View convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.page_item, container, false);
        container.addView(convertView, -1, -1);

        convertViews.append(position, convertView);

        pager.setObjectForPosition(convertView, position);

        // Only the starting page is filled here; other pages stay empty until initData is called
        // for them.
        if (position == currentPosition) {
            currentPosition = -1;
            initData(position);
        }
        return convertView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 替换指定位置的段子
     */
    public void repleaseJokeItem(TextJoke joke, int position) {
        // A position of -1 or a null joke is ignored.
        if (-1 == position || null == joke) {
            return;
        }
        jokes.set(position, joke);
        notifyDataSetChanged();
    }
}
