/*
 * Holds identifiers of three boolean resources, all sharing type byte 0x0d.
 */
package com.lordenor.jyapp;

public final class R$bool {
    public static final int spb_default_mirror_mode = 0x7f0d0001;
    public static final int spb_default_progressiveStart_activated = 0x7f0d0002;
    public static final int spb_default_reversed = 0x7f0d0000;
}
