// Replacement for the Android Auto SDK's com.google.android.apps.auto.sdk.MenuController (SDK not served here).
package com.google.android.apps.auto.sdk;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The car menu: the bar's menu button opens a list of the root adapter's entries over the
 * screen; choosing one closes the list and passes its index to the adapter.
 */
public class MenuController {
    private final TextView mMenuButton;

    private final View mMenuPanel;

    private final LinearLayout mMenuList;

    private MenuAdapter mRootMenuAdapter;

    MenuController(TextView menuButton, View menuPanel, LinearLayout menuList) {
        mMenuButton = menuButton;
        mMenuPanel = menuPanel;
        mMenuList = menuList;
        mMenuButton.setOnClickListener(v -> {
            if (mMenuPanel.getVisibility() == View.VISIBLE) {
                hideMenu();
            } else {
                showMenu();
            }
        });
    }

    public void setRootMenuAdapter(MenuAdapter adapter) {
        mRootMenuAdapter = adapter;
    }

    public void showMenuButton() {
        mMenuButton.setVisibility(View.VISIBLE);
    }

    public void hideMenuButton() {
        mMenuButton.setVisibility(View.GONE);
        hideMenu();
    }

    /** Lists the root adapter's entries over the screen. */
    public void showMenu() {
        if (mRootMenuAdapter == null) {
            return;
        }
        mMenuList.removeAllViews();
        float density = mMenuList.getResources().getDisplayMetrics().density;
        for (int i = 0; i < mRootMenuAdapter.getMenuItemCount(); i++) {
            MenuItem item = mRootMenuAdapter.getMenuItem(i);
            TextView row = new TextView(mMenuList.getContext());
            row.setText(item.getTitle());
            row.setTextColor(Color.WHITE);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            int padding = (int) (16 * density);
            row.setPadding(padding, padding, padding, padding);
            row.setCompoundDrawablePadding(padding);
            Drawable icon = icon(item.getIconResId());
            if (icon != null) {
                int size = (int) (32 * density);
                icon.setBounds(0, 0, size, size);
                row.setCompoundDrawables(icon, null, null, null);
            }
            final int index = i;
            row.setOnClickListener(v -> {
                hideMenu();
                mRootMenuAdapter.onMenuItemClicked(index);
            });
            mMenuList.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mMenuPanel.setVisibility(View.VISIBLE);
    }

    public void hideMenu() {
        mMenuPanel.setVisibility(View.GONE);
    }

    private Drawable icon(int resId) {
        if (resId == 0) {
            return null;
        }
        try {
            return ContextCompat.getDrawable(mMenuList.getContext(), resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
