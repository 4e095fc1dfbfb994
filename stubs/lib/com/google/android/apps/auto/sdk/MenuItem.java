// Replacement for the Android Auto SDK's com.google.android.apps.auto.sdk.MenuItem (SDK not served here).
package com.google.android.apps.auto.sdk;

/** One entry of the car menu: its type, icon and title. */
public class MenuItem {
    private final int mType;

    private final int mIconResId;

    private final CharSequence mTitle;

    private MenuItem(Builder builder) {
        mType = builder.mType;
        mIconResId = builder.mIconResId;
        mTitle = builder.mTitle;
    }

    public int getType() {
        return mType;
    }

    public int getIconResId() {
        return mIconResId;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public static class Builder {
        private int mType;

        private int mIconResId;

        private CharSequence mTitle;

        public Builder setType(int type) {
            mType = type;
            return this;
        }

        public Builder setIconResId(int iconResId) {
            mIconResId = iconResId;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public MenuItem build() {
            return new MenuItem(this);
        }
    }
}
