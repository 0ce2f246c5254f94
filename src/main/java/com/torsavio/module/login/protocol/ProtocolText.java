/*
 * Holds a nullable title and a nullable styled text as a plain mutable pair. The setters replace
 * values without checks, and the getters return the stored references, so a caller that changes
 * the returned SpannableStringBuilder changes the held text.
 */
package com.torsavio.module.login.protocol;

import android.text.SpannableStringBuilder;

import androidx.annotation.Nullable;

public final class ProtocolText {
    @Nullable
    private SpannableStringBuilder styledText;
    @Nullable
    private String title;

    public final void setStyledText(@Nullable SpannableStringBuilder styledText) {
        this.styledText = styledText;
    }

    @Nullable
    public final SpannableStringBuilder getStyledText() {
        return this.styledText;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }
}
