package com.taobao.newxp.view.handler.umwall.tab;

/**
 * Supplies the number of tabs and the width of each tab by position.
 */
public interface TabSource {

    /**
     * total tabs count
     */
    public int getCount();

    /**
     * the tab`s width
     *
     * @param pos the position
     */
    public int getTabWidth(int pos);
}
