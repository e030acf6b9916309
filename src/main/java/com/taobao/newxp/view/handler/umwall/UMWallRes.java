/*
 * Maps fixed resource names to the integer identifiers Android assigned at build time, so the wall
 * screens can find their layouts, colours, dimensions, view ids, attributes, styles and drawables
 * without compiling against a generated R class. Nearly every method takes a Context, asks
 * ResourceProvider.getInstance(context) for a provider, and calls the lookup that matches the
 * resource type with a hard-coded name. The two integer methods instead call
 * Resources.getIdentifier directly under the context's own package name. The class has no fields,
 * so each call repeats the lookup, and the methods can be called in any order.
 */
package com.taobao.newxp.view.handler.umwall;

import android.content.Context;
import com.taobao.newxp.common.res.ResourceProvider;

/**
 * Each method's prefix names the resource type it fetches: layout_, color_, dimen_, attr_, style_,
 * drawable_ or int_. Methods without one of these prefixes fetch view ids through getId. The type
 * matters because the same name under another type is a different resource, so moving a name to
 * another lookup changes what comes back.
 */
public class UMWallRes {

    /**
     * The method name and the looked-up name differ here. The method says umeng_xp_cm, but the
     * layout fetched is taobao_xp_hl_actionbar_title, so renaming that XML file means editing this
     * string, not the method.
     */
    public static int layout_umeng_xp_cm_actionbar_title(Context context) {
        return ResourceProvider.getInstance(context).getLayout("taobao_xp_hl_actionbar_title");
    }

    /**
     * Returns the layout stored as taobao_xp_hl_ew_main, not under a tbwall name. Search the
     * resources by the string, not by the method name.
     */
    public static int layout_tbwall_main(Context context) {
        return ResourceProvider.getInstance(context).getLayout("taobao_xp_hl_ew_main");
    }

    public static int layout_tbwall_fragment(Context context) {
        return ResourceProvider.getInstance(context).getLayout("taobao_xp_hl_tbwall_fragment");
    }

    public static int layout_hl_indicator_default(Context context) {
        return ResourceProvider.getInstance(context).getLayout("taobao_xp_hl_indicator_default");
    }

    public static int layout_hl_indicator_tb(Context context) {
        return ResourceProvider.getInstance(context).getLayout("taobao_xp_hl_indicator_tb");
    }

    public static int layout_body_default(Context context) {
        return ResourceProvider.getInstance(context).getLayout("taobao_xp_hl_body_default");
    }

    public static int layout_title_tb(Context context) {
        return ResourceProvider.getInstance(context).getLayout("taobao_xp_hl_title_tb");
    }

    public static int layout_hl_body_tb(Context context) {
        return ResourceProvider.getInstance(context).getLayout("taobao_xp_hl_body_tb");
    }

    /**
     * Another name mismatch: tbwall_tab_vp resolves to taobao_xp_hl_tab_vp_tb, and only the
     * resource name has the tb suffix.
     */
    public static int layout_tbwall_tab_vp(Context context) {
        return ResourceProvider.getInstance(context).getLayout("taobao_xp_hl_tab_vp_tb");
    }

    public static int layout_tbwall_search(Context context) {
        return ResourceProvider.getInstance(context).getLayout("taobao_xp_hl_tbwall_search");
    }

    /**
     * The item_ segment appears only in the resource string, taobao_xp_hl_template_item_waterfall,
     * so a search by the method name alone will not find the file.
     */
    public static int layout_template_waterfall(Context context) {
        return ResourceProvider.getInstance(context).getLayout("taobao_xp_hl_template_item_waterfall");
    }

    public static int layout_template_grid_waterflow(Context context) {
        return ResourceProvider.getInstance(context).getLayout("taobao_xp_hl_template_grid_waterflow");
    }

    public static int layout_template_item_tuan(Context context) {
        return ResourceProvider.getInstance(context).getLayout("taobao_xp_hl_template_item_tuan");
    }

    public static int layout_template_item_tuan_app(Context context) {
        return ResourceProvider.getInstance(context).getLayout("taobao_xp_hl_template_item_tuan_app");
    }

    public static int layout_template_grid_app(Context context) {
        return ResourceProvider.getInstance(context).getLayout("taobao_xp_hl_template_grid_app");
    }

    public static int layout_template_item_gaigai(Context context) {
        return ResourceProvider.getInstance(context).getLayout("taobao_xp_hl_template_item_gaigai");
    }

    /**
     * As with the waterfall template, the resource name has an extra item_ segment that the method
     * name omits: taobao_xp_hl_template_item_banner_app.
     */
    public static int layout_template_banner_app(Context context) {
        return ResourceProvider.getInstance(context).getLayout("taobao_xp_hl_template_item_banner_app");
    }

    public static int layout_template_list(Context context) {
        return ResourceProvider.getInstance(context).getLayout("taobao_xp_hl_template_list");
    }

    public static int layout_taobao_xp_hl_template_tb_list(Context context) {
        return ResourceProvider.getInstance(context).getLayout("taobao_xp_hl_template_tb_list");
    }

    /**
     * The four tab colours come in default and tb variants, each with a plain and a force form.
     * Nothing here branches on style, so the caller decides which pair to use.
     */
    public static int color_tab_text_default(Context context) {
        return ResourceProvider.getInstance(context).getColor("taobao_xp_hl_tab_text_default");
    }

    public static int color_tab_text_tb(Context context) {
        return ResourceProvider.getInstance(context).getColor("taobao_xp_hl_tab_text_tb");
    }

    public static int color_tab_text_force_default(Context context) {
        return ResourceProvider.getInstance(context).getColor("taobao_xp_hl_tab_text_force_default");
    }

    public static int color_tab_text_force_tb(Context context) {
        return ResourceProvider.getInstance(context).getColor("taobao_xp_hl_tab_text_force_tb");
    }

    /**
     * Named as a size, but it looks up the dimension called taobao_xp_hl_tab_width_tb and returns
     * whatever the provider's getDimen yields for that entry.
     */
    public static int dimen_tab_size_tb(Context context) {
        return ResourceProvider.getInstance(context).getDimen("taobao_xp_hl_tab_width_tb");
    }

    /**
     * From here the methods mostly resolve names of the id type, the kind passed to findViewById,
     * through the provider's getId.
     */
    public static int munion_actionbar(Context context) {
        return ResourceProvider.getInstance(context).getId("munion_actionbar");
    }

    /**
     * The string must match the id declared in XML exactly, spelling included, because lookup is
     * by name. A mismatch is found only at run time, never at build time.
     */
    public static int cannel_button(Context context) {
        return ResourceProvider.getInstance(context).getId("cannel_button");
    }

    public static int umeng_xp_ew_title_layout(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_ew_title_layout");
    }

    public static int umeng_xp_header_frame(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_header_frame");
    }

    public static int umeng_xp_ew_layout_content(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_ew_layout_content");
    }

    public static int umeng_xp_ew_root(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_ew_root");
    }

    public static int umeng_xp_ew_pager(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_ew_pager");
    }

    public static int umeng_xp_ew_pageIndicator(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_ew_pageIndicator");
    }

    public static int action_back(Context context) {
        return ResourceProvider.getInstance(context).getId("action_back");
    }

    public static int umeng_xp_image(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_image");
    }

    public static int umeng_xp_name(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_name");
    }

    public static int umeng_xp_publisher(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_publisher");
    }

    public static int umeng_xp_addr(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_addr");
    }

    public static int umeng_xp_content(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_content");
    }

    public static int umeng_xp_price(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_price");
    }

    public static int umeng_xp_promoterPrice(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_promoterPrice");
    }

    public static int umeng_xp_order(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_order");
    }

    public static int umeng_xp_action_btn(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_action_btn");
    }

    public static int mirror_search_text(Context context) {
        return ResourceProvider.getInstance(context).getId("mirror_search_text");
    }

    public static int vp_indicator(Context context) {
        return ResourceProvider.getInstance(context).getId("vp_indicator");
    }

    public static int umeng_xp_ew_content_frame(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_ew_content_frame");
    }

    public static int umeng_xp_orders(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_orders");
    }

    public static int umeng_xp_ew_item_describle(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_ew_item_describle");
    }

    public static int umeng_xp_ew_item_imv(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_ew_item_imv");
    }

    public static int umeng_xp_ew_item_price(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_ew_item_price");
    }

    public static int umeng_xp_ew_item_sells(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_ew_item_sells");
    }

    public static int indicator(Context context) {
        return ResourceProvider.getInstance(context).getId("indicator");
    }

    public static int search_edit(Context context) {
        return ResourceProvider.getInstance(context).getId("search_edit");
    }

    public static int search_delete(Context context) {
        return ResourceProvider.getInstance(context).getId("search_delete");
    }

    public static int vp_search_content(Context context) {
        return ResourceProvider.getInstance(context).getId("vp_search_content");
    }

    public static int vp_title_bar_normal(Context context) {
        return ResourceProvider.getInstance(context).getId("vp_title_bar_normal");
    }

    public static int vp_search_frame(Context context) {
        return ResourceProvider.getInstance(context).getId("vp_search_frame");
    }

    public static int umeng_xp_ew_search_result_content(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_ew_search_result_content");
    }

    public static int umeng_xp_ew_search_result_layout(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_ew_search_result_layout");
    }

    /**
     * Returns an attribute id rather than a style id, the kind Android takes where a theme
     * attribute is expected.
     */
    public static int attr_wallTabPageIndicatorStyle(Context context) {
        return ResourceProvider.getInstance(context).getAttr("wallTabPageIndicatorStyle");
    }

    /**
     * The Taobao and Default indicator styles are separate lookups. These style names carry no
     * taobao_xp prefix, unlike most names here.
     */
    public static int style_TaobaoStyledIndicators(Context context) {
        return ResourceProvider.getInstance(context).getStyle("TaobaoStyledIndicators");
    }

    public static int style_DefaultStyledIndicators(Context context) {
        return ResourceProvider.getInstance(context).getStyle("DefaultStyledIndicators");
    }

    public static int umeng_xp_ew_error_btn(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_ew_error_btn");
    }

    public static int umeng_xp_ew_error(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_ew_error");
    }

    public static int drawable_taobao_xp_hl_tmall_icon(Context context) {
        return ResourceProvider.getInstance(context).getDrawable("taobao_xp_hl_tmall_icon");
    }

    /**
     * This drawable sits under the taobao_xp_cm prefix rather than the taobao_xp_hl prefix used by
     * the other drawables here, so the method name drawable_thumb_loading does not match the file
     * name.
     */
    public static int drawable_thumb_loading(Context context) {
        return ResourceProvider.getInstance(context).getDrawable("taobao_xp_cm_thumb_loading");
    }

    /**
     * Unlike the rest, this bypasses ResourceProvider and calls Resources.getIdentifier with type
     * integer and the context's package name. The result is the resource id, not the text size, so
     * a caller still needs getResources().getInteger on it. getIdentifier returns 0 when that
     * package has no integer of that name, and getInteger(0) would then throw
     * Resources.NotFoundException.
     */
    public static int int_tab_text_size_tb(Context context) {
        return context.getResources().getIdentifier("taobao_xp_hl_tab_text_size_tb", "integer", context.getPackageName());
    }

    /**
     * Same direct lookup as the plain tab size, for the force variant. The package comes from
     * context.getPackageName(), so the integer must exist in that package, not in any other
     * resource package.
     */
    public static int int_tab_text_size_force_tb(Context context) {
        return context.getResources().getIdentifier("taobao_xp_hl_tab_text_size_force_tb", "integer", context.getPackageName());
    }

    public static int drawable_taobao_xp_hl_post_free(Context context) {
        return ResourceProvider.getInstance(context).getDrawable("taobao_xp_hl_post_free");
    }

    /**
     * The short ids price, promoter_price, sells and describle sit next to the umeng_xp_ew_item
     * ids with similar endings. Each is looked up separately, and neither set falls back to the
     * other.
     */
    public static int price(Context context) {
        return ResourceProvider.getInstance(context).getId("price");
    }

    public static int promoter_price(Context context) {
        return ResourceProvider.getInstance(context).getId("promoter_price");
    }

    public static int sells(Context context) {
        return ResourceProvider.getInstance(context).getId("sells");
    }

    public static int describle(Context context) {
        return ResourceProvider.getInstance(context).getId("describle");
    }

    public static int umeng_xp_preloading(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_preloading");
    }

    /**
     * The mixed case in impressionIv is part of the resource name, so the XML id must use the same
     * case.
     */
    public static int impressionIv(Context context) {
        return ResourceProvider.getInstance(context).getId("impressionIv");
    }

    public static int umeng_xp_ew_page_loading(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_ew_page_loading");
    }

    public static int umeng_xp_ew_curtain(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_ew_curtain");
    }

    public static int umeng_xp_ew_footview(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_ew_footview");
    }

    /**
     * The method is text_view, but the id looked up is just text, so the layout must declare an id
     * named text.
     */
    public static int text_view(Context context) {
        return ResourceProvider.getInstance(context).getId("text");
    }
}
