/*
 * Builds a SpannableString of the text with a colour span over each match of the keyword.
 */
package com.zalnonex.oemp.util;

import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 搜索结果高亮：every occurrence of the keyword in the text is shown in the given colour.
 */
public class FindUtils {

    public static SpannableString findSearch(int color, String text, String keyword) {
        // Null text becomes an empty string, so callers always get a non-null result.
        SpannableString spannableString = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return spannableString;
        }
        int index = text.indexOf(keyword);
        while (index >= 0) {
            // Each match needs its own span object, because one span instance is attached at only
            // one place.
            spannableString.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the end of a match, so matches never overlap. For example,
            // keyword "aa" in "aaaa" colours 0-2 and 2-4.
            index = text.indexOf(keyword, index + keyword.length());
        }
        return spannableString;
    }
}
