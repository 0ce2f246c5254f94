package com.torsavio.module.login.protocol;

import android.text.SpannableStringBuilder;

import com.fenrano.api.MayBeNull;

/**
 * Plain holder. Both fields may be null and stay null until set, and the getters return exactly
 * what was stored.
 */
public final class ProtocolText {
    @MayBeNull
    private SpannableStringBuilder styledText;
    @MayBeNull
    private String title;

    public final void setStyledText(@MayBeNull SpannableStringBuilder spannableStringBuilder) {
        this.styledText = spannableStringBuilder;
    }

    @MayBeNull
    public final SpannableStringBuilder getStyledText() {
        return this.styledText;
    }

    @MayBeNull
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@MayBeNull String str) {
        this.title = str;
    }
}
