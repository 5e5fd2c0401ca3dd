/*
 * Formatting helpers for form fields: turning an amount into Chinese uppercase money text,
 * colouring the asterisk of a title, and checking amount input for a second point. The amount
 * conversion works on a whole number of fen. Jiao and fen come from the last two digits, and the
 * yuan part is read digit by digit against three fixed tables.
 */
package com.zalnonex.oemp.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 表单工具类
 */
public class FormUtils {

    /**
     * Uppercase digits, indexed by digit value.
     */
    private static final String[] DIGIT = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    /**
     * Group units, indexed by pos / 4, for each four-digit group above the lowest.
     */
    private static final String[] SECTION = {"", "万", "亿", "万亿"};
    /**
     * Place units within a four-digit group, indexed by pos % 4.
     */
    private static final String[] POSITION = {"", "拾", "佰", "仟"};

    /**
     * 金额转中文大写，例如"1200.5"得到"壹仟贰佰元伍角"，"100"得到"壹佰元整"。Amounts are rounded to
     * the fen; an empty or unreadable amount gives "".
     */
    public static String digitUppercase(String money) {
        if (TextUtils.isEmpty(money)) {
            return "";
        }
        long cents;
        try {
            // Rounds half up to two places and shifts the point, so "1.005" becomes 101 fen. Text
            // that is not a number makes the BigDecimal constructor throw, which returns "".
            cents = new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValue();
        } catch (NumberFormatException e) {
            return "";
        }
        // The sign is taken after rounding, so "-3" gives 负叁元整, while "-0.004" rounds to 0 and
        // gives 零元整 with no sign.
        String head = cents < 0 ? "负" : "";
        cents = Math.abs(cents);
        long integer = cents / 100;
        int jiao = (int) (cents / 10 % 10);
        int fen = (int) (cents % 10);

        StringBuilder sb = new StringBuilder();
        if (integer > 0) {
            // Digits are read from the highest; a run of zeros before a non-zero digit reads as
            // one 零, and 万/亿 follow a four-digit section that is not all zero.
            String digits = String.valueOf(integer);
            // Set on each zero digit and cleared when the next non-zero digit writes one 零.
            // Trailing zeros therefore leave no 零.
            boolean zeroPending = false;
            for (int i = 0; i < digits.length(); i++) {
                int d = digits.charAt(i) - '0';
                int pos = digits.length() - 1 - i;
                if (d == 0) {
                    zeroPending = true;
                } else {
                    if (zeroPending) {
                        sb.append(DIGIT[0]);
                        zeroPending = false;
                    }
                    // pos is the digit's power of ten. In 1200, the 1 has pos 3 and takes 仟.
                    sb.append(DIGIT[d]).append(POSITION[pos % 4]);
                }
                // The group unit is written only when that four-digit group is not all zero.
                // 100010 gives 壹拾万零壹拾, and 100000000 gives 壹亿 with no 万, since 10000 % 10000 is 0.
                if (pos % 4 == 0 && pos > 0 && (integer / (long) Math.pow(10, pos)) % 10000 != 0) {
                    sb.append(SECTION[pos / 4]);
                }
            }
            sb.append("元");
        }
        if (jiao == 0 && fen == 0) {
            // No jiao and no fen: "0" gives 零元整, and "100" appends 整 after 壹佰元.
            sb.append(sb.length() == 0 ? "零元整" : "整");
        } else {
            if (jiao > 0) {
                sb.append(DIGIT[jiao]).append("角");
            } else if (sb.length() > 0) {
                sb.append(DIGIT[0]);
            }
            if (fen > 0) {
                sb.append(DIGIT[fen]).append("分");
            }
        }
        return head + sb;
    }

    /**
     * 必填字段标题：the "*" in the title is shown in red.
     */
    public static SpannableString generateRequiredFieldText(String text) {
        SpannableString spannableString = new SpannableString(text);
        // Only the first asterisk is coloured.
        int index = text.indexOf("*");
        if (index >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5A66")), index, index + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Whether an amount field keeps a point outside the text being replaced, so that a typed
     * point would be a second one.
     */
    public static boolean hasPointOutside(Spanned dest, int dstart, int dend) {
        // Example: for dest "12.5" with the point itself being replaced (dstart 2, dend 3), the
        // remaining "125" has no point. The result is false, so a new point may be typed there.
        return (dest.toString().substring(0, dstart) + dest.toString().substring(dend)).contains(".");
    }
}
