/*
 * Builds a newly configured a_2 instance on each call from the app context, the absolute path of
 * PreferenceManager.imageCache and two fixed sizes: 4 * 1024 * 1024 = 4,194,304 and 20 * 1024 *
 * 1024 = 20,971,520. Both public getters lead into getBitmapUtils.
 */
package com.lordenor.jyapp.util;

import android.graphics.Bitmap;

import com.lidroid.xutils.a_2;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.preference.PreferenceManager;

/**
 * Bitmap的帮手
 */
public class BitmapHelper {

    /**
     * 内存缓存大小
     */
    private static final int MEMORY_CACHE_SIZE = 1024 * 1024 * 4;

    /**
     * 磁盘缓存大小
     */
    private static final int DISK_CACHE_SIZE = 1024 * 1024 * 20;

    /**
     * 获取默认的BitmapUtils
     */
    public static a_2 getBitmapHelper() {
        // Passing -1 for both ids makes getBitmapUtils use R.drawable.bg_pictures for the loading
        // image and the failure image alike.
        return getBitmapUtils(-1, -1);
    }

    /**
     * 获取默认的BitmapUtils
     * 
     * @param loadingDrawable
     *            加载中显示的图片id
     * @param loadFailedDrawable
     *            加载失败时显示的图片id
     */
    public static a_2 getBitmapHelper(int loadingDrawable, int loadFailedDrawable) {
        return getBitmapUtils(loadingDrawable, loadFailedDrawable);
    }

    /**
     * 获取默认的BitmapUtils
     */
    private static a_2 getBitmapUtils(int loadingDrawable, int loadFailedDrawable) {

        a_2 bitmapUtils = new a_2(App.getAppContext(), PreferenceManager.imageCache.getAbsolutePath(),
                MEMORY_CACHE_SIZE, // 设置内存缓存大小
                DISK_CACHE_SIZE // 设置储缓存大小 20m
                );
        // 线程数量：内核数量+1
        bitmapUtils.c(Runtime.getRuntime().availableProcessors() + 1);
        // 加载中默认显示的图片
        bitmapUtils.a(-1 == loadingDrawable ? R.drawable.bg_pictures : loadingDrawable);
        // 加载失败时默认显示的图片
        bitmapUtils.b(-1 == loadFailedDrawable ? R.drawable.bg_pictures : loadFailedDrawable);
        // 图片解码格式
        bitmapUtils.a(Bitmap.Config.RGB_565);
        bitmapUtils.a(true);
        return bitmapUtils;
    }
}
