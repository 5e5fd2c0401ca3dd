/*
 * Builds styled text by appending sections to one SpannableStringBuilder and remembering where the
 * latest section starts. Colour, size and style spans run from that start to the current end, so
 * they must be set right after the add they belong to. An image insertion at or before that start
 * moves it along. The result is read as plain text with getString, or put on a TextView with its
 * spans through showIn.
 */
package com.zalnonex.oemp.util;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * 富文本拼接：create() starts a builder; each add appends a section, and setAbsSize/setStyle
 * style the last one.
 */
public class SpanUtils {

    public static SpanBuilder create() {
        return new SpanBuilder();
    }

    public static class SpanBuilder {

        private SpannableStringBuilder builder = new SpannableStringBuilder();
        /**
         * Start offset of the most recently added section; setSpan covers lastStart to the end of
         * the builder.
         */
        private int lastStart;

        public SpanBuilder addSection(String text) {
            // Recorded before appending so it marks the first character of the new text.
            lastStart = builder.length();
            builder.append(text);
            return this;
        }

        public SpanBuilder addForeColorSection(String text, int color) {
            addSection(text);
            return setSpan(new ForegroundColorSpan(color));
        }

        /**
         * size in dp
         */
        public SpanBuilder addAbsSizeSection(String text, int size) {
            addSection(text);
            // The true flag makes size a dp value scaled by the device density.
            return setSpan(new AbsoluteSizeSpan(size, true));
        }

        /**
         * Sizes the last occurrence of text (in dp).
         */
        public SpanBuilder setAbsSize(String text, int size) {
            // Searches the whole text, not just the last section; e.g. in "12 of 12" the span
            // covers the second "12", offsets 6 to 8.
            int start = builder.toString().lastIndexOf(text);
            if (start >= 0) {
                builder.setSpan(new AbsoluteSizeSpan(size, true), start, start + text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        /**
         * A Typeface style (e.g. Typeface.BOLD) for the last section.
         */
        public SpanBuilder setStyle(int style) {
            return setSpan(new StyleSpan(style));
        }

        /**
         * Inserts the drawable as one character at position.
         */
        public SpanBuilder insertImage(Context context, int resId, int position) {
            builder.insert(position, " ");
            builder.setSpan(new ImageSpan(context, resId), position, position + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Keeps lastStart on the same section's first character; e.g. a section starting at 5
            // with an image inserted at 2 now starts at 6.
            if (position <= lastStart) {
                lastStart++;
            }
            return this;
        }

        public String getString() {
            return builder.toString();
        }

        public void showIn(TextView textView) {
            textView.setText(builder);
        }

        private SpanBuilder setSpan(Object span) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later outside this span.
            builder.setSpan(span, lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }
    }
}
