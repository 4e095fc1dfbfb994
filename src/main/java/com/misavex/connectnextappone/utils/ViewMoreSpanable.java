package com.misavex.connectnextappone.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable "Show More" / "Show Less" text of a resizable TextView; the caller supplies onClick.
 */
public abstract class ViewMoreSpanable extends ClickableSpan {

    private final boolean isUnderline;

    public ViewMoreSpanable(boolean isUnderline) {
        this.isUnderline = isUnderline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(isUnderline);
    }
}
