/*
 * Assigns fixed int ids to twenty attribute names, all with type byte 0x01. The indexes run from
 * 0x0000 to 0x0013 in declaration order, so each field's index equals its zero-based position.
 * Readers get the number inlined at compile time, as with the other id tables in this package.
 */
package com.taobao;

public final class R$attr {
    public static final int taoRefreshableViewBackground=0x7f010000;
    public static final int taoHeaderBackground=0x7f010001;
    public static final int taoHeaderTextColor=0x7f010002;
    public static final int taoHeaderSubTextColor=0x7f010003;
    public static final int taoMode=0x7f010004;
    public static final int taoShowIndicator=0x7f010005;
    public static final int taoDrawable=0x7f010006;
    public static final int taoDrawableStart=0x7f010007;
    public static final int taoDrawableEnd=0x7f010008;
    public static final int taoOverScroll=0x7f010009;
    public static final int taoHeaderTextAppearance=0x7f01000a;
    public static final int taoSubHeaderTextAppearance=0x7f01000b;
    public static final int taoAnimationStyle=0x7f01000c;
    public static final int taoScrollingWhileRefreshingEnabled=0x7f01000d;
    public static final int taoListViewExtrasEnabled=0x7f01000e;
    public static final int taoRotateDrawableWhilePulling=0x7f01000f;
    public static final int taoAdapterViewBackground=0x7f010010;
    public static final int taoDrawableTop=0x7f010011;
    public static final int taoDrawableBottom=0x7f010012;
    /**
     * This is the only entry without the tao prefix, yet it still continues the same index run, at
     * 0x0013.
     */
    public static final int wallTabPageIndicatorStyle=0x7f010013;
}
