/*
 * Wraps a Context to report the display width in pixels, read afresh on each call; at 360dp wide
 * and xxhdpi that is 1080.
 */
package com.torvivel.payment.c;

import android.content.Context;

/** Screen metrics of the host app, as ConfirmDialog asks for them. */
public class ScreenInfo {
    private final Context context;

    private ScreenInfo(Context context) {
        this.context = context;
    }

    public static ScreenInfo of(Context context) {
        return new ScreenInfo(context);
    }

    /** The screen width in pixels. */
    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
