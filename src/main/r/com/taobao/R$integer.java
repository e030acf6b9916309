/*
 * Assigns two integer-resource ids with type byte 0x0b; the field declared second holds the lower
 * index.
 */
package com.taobao;

public final class R$integer {
    public static final int taobao_xp_hl_tab_text_size_force_tb=0x7f0b0001;
    public static final int taobao_xp_hl_tab_text_size_tb=0x7f0b0000;
}
