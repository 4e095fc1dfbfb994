/*
 * A WebView that, on API 21 and 22 only, is built with a context created from an empty
 * Configuration instead of the caller's context; every other API level gets the context unchanged.
 */
package com.misavex.connectnextappone.customviews;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopWebView extends WebView{
    public LollipopWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);

    }

    /**
     * Static because it runs inside the super(...) argument, before the instance exists.
     */
    private static Context getFixedContext(Context ctx) {
        return (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP ||
                Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1)
                ? ctx.createConfigurationContext(new Configuration()) :
                ctx;
    }
}
