/*
 * Maps a wall template to the container view it is shown in and to the item holder class used for
 * each row. createView builds a PullToRefreshGridView for WATERFALL and GRID, taking its
 * attributes from a layout resource through findAttributeSet, and inflates the list layout for
 * anything else. getHolderClass is what PromoterAdapter calls for every new row. For LIST that
 * choice also depends on the resource type.
 */
package com.taobao.newxp.view.handler.umwall;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.view.View;

import com.taobao.newxp.UFPResType;
import com.taobao.newxp.view.handler.ItemHolder;
import com.taobao.newxp.view.handler.pulltorefresh.PullToRefreshGridView;
import com.taobao.newxp.view.handler.umwall.holder.AppBannerHolder;
import com.taobao.newxp.view.handler.umwall.holder.GaigaiItemHolder;
import com.taobao.newxp.view.handler.umwall.holder.GridItemHolder;
import com.taobao.newxp.view.handler.umwall.holder.TbListItemHolder;
import com.taobao.newxp.view.handler.umwall.holder.TuanItemHolder2;
import com.taobao.newxp.view.handler.umwall.holder.WaterfallItemHolder;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ViewFactory {
    private static final String TAG = ViewFactory.class.getName();

    /**
     * Walks the XML events of the layout resource until the first start tag whose name equals
     * parentClassName. It returns an AttributeSet read from the parser at that tag. If the
     * document ends without such a tag, or parsing fails, it logs an error and returns null.
     */
    public static AttributeSet findAttributeSet(Context context, String parentClassName, int layoutId) {
        AttributeSet attrs = null;
        XmlPullParser parser = context.getResources().getXml(layoutId);
        try {
            int type;
            while (true) {
                type = parser.next();
                // Stops only on a start tag whose name matches, because the double negative means
                // START_TAG and name equal.
                if (!(type != XmlPullParser.START_TAG || !parser.getName().equals(parentClassName))) {
                    attrs = Xml.asAttributeSet(parser);

                    break;
                }
                // Checked after the match test, so a layout without the tag ends the loop at
                // END_DOCUMENT instead of spinning.
                if (type == XmlPullParser.END_DOCUMENT) {
                    break;
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            attrs = null;
        } catch (IOException e) {
            e.printStackTrace();
            attrs = null;
        }

        if (attrs == null) {
            Log.e(TAG, "can`t get waterfall style attributes.please make sure the layout resource has added.");
        }

        return attrs;
    }

    public static View createView(Context context, com.taobao.newxp.Template template) {
        View view = null;

        switch (template) {
            case WATERFALL:

                // The tag name has to be the view's full class name, exactly as written in the
                // layout file; if it isn't found, the grid gets null attributes.
                AttributeSet attrs = findAttributeSet(context, "com.taobao.newxp.view.handler.pulltorefresh.PullToRefreshGridView", UMWallRes.layout_template_grid_waterflow(context));
                view = new PullToRefreshGridView(context, attrs);
                break;

            case GRID:
                // Reuses the attrs variable declared in the WATERFALL case, since every case
                // shares one switch scope; only the layout resource differs.
                attrs = findAttributeSet(context, "com.taobao.newxp.view.handler.pulltorefresh.PullToRefreshGridView", UMWallRes.layout_template_grid_app(context));
                view = new PullToRefreshGridView(context, attrs);
                break;

            case LIST:
            case IMGLIST:
            default:
                // LIST, IMGLIST and any other template share the list layout, inflated with no
                // parent so the caller decides where to attach it.
                view = View.inflate(context, UMWallRes.layout_template_list(context), null);
                break;

        }

        return view;
    }

    public static Class<? extends ItemHolder> getHolderClass(com.taobao.newxp.Template template, UFPResType resType, int layoutType) {
        Class<? extends ItemHolder> holderClass = null;
        switch (template) {
            case WATERFALL:
                holderClass = WaterfallItemHolder.class;
                break;

            case LIST:
                // A list template picks its holder by resource type: TUAN and TB_ITEM get their
                // own holders, and every other type gets AppBannerHolder.
                switch (resType) {
                    case TUAN:
                        holderClass = TuanItemHolder2.class;
                        break;
                    case TB_ITEM:
                        holderClass = TbListItemHolder.class;
                        break;
                    default:
                        holderClass = AppBannerHolder.class;
                        break;
                }
                break;

            case GRID:
                holderClass = GridItemHolder.class;
                break;

            case IMGLIST:
                holderClass = GaigaiItemHolder.class;
                break;
            default:
                holderClass = AppBannerHolder.class;
                break;
        }
        return holderClass;
    }

}
