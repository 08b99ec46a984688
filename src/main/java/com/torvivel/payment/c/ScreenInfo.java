package com.torvivel.payment.c;

import android.content.Context;

/** Screen metrics of the host app, as ConfirmDialog asks for them. */
public class b {
    private final Context context;

    private b(Context context) {
        this.context = context;
    }

    public static b a(Context context) {
        return new b(context);
    }

    /** The screen width in pixels. */
    public int a() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
