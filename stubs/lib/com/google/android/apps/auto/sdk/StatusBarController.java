// Replacement for the Android Auto SDK's com.google.android.apps.auto.sdk.StatusBarController (SDK not served here).
package com.google.android.apps.auto.sdk;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * The car screen's top bar: its title and its day/night colouring (0 follows the device's night
 * mode, 1 day: light bar, 2 night: dark bar).
 */
public class StatusBarController {
    private final View mBar;

    private final TextView mTitle;

    private final TextView mMenuButton;

    StatusBarController(View bar, TextView title, TextView menuButton) {
        mBar = bar;
        mTitle = title;
        mMenuButton = menuButton;
        setDayNightStyle(0);
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setDayNightStyle(int style) {
        boolean night = style == 2 || (style == 0
                && (mBar.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES);
        mBar.setBackgroundColor(night ? Color.rgb(33, 33, 33) : Color.rgb(238, 238, 238));
        int text = night ? Color.WHITE : Color.BLACK;
        mTitle.setTextColor(text);
        mMenuButton.setTextColor(text);
    }
}
