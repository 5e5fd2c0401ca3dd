/*
 * Limits typed numbers to a set count of digits before and after the decimal point and trims
 * leading zeros. Each fix edits the text and returns; editing the Editable fires afterTextChanged
 * again, so fixes apply one per pass until the text settles.
 */
package com.zalnonex.oemp.project.add;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 根据输入监控 金额
 */

public class MyWatcher implements TextWatcher {
    //小数点前后允许的位数，-1 表示不限制
    private int beforeDot;
    private int afterDot;

    /**
     * 小数点前后允许的位数
     *
     * @param beforeDot
     * @param afterDot
     */
    public MyWatcher(int beforeDot, int afterDot) {
        this.beforeDot = beforeDot;
        this.afterDot = afterDot;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        judge(s);
    }

    private void judge(Editable et) {
        String str = et.toString();//将输入内容转化成String
        int posDot = str.indexOf(".");//记录小数点位置
        // ".5" becomes "0.5".
        if (posDot == 0) {
            et.insert(0, "0");
            return;
        }
        if (str.equals("00")) {
            et.delete(1, 2);
            return;
        }
        // "05" loses its leading zero; "0.5" keeps it because the dot sits at index 1.
        if (str.startsWith("0") && str.length() > 1 && (posDot == -1 || posDot > 1)) {
            et.delete(0, 1);
            return;
        }
        if (posDot < 0 && beforeDot == -1) {//无小数点且小数点前无限制,直接返回
            return;
        } else if (posDot < 0 && beforeDot != -1) {//小数点前有限制，但无小数点
            if (str.length() > beforeDot) {//数字长度超出 限制
                // Removes the digit at index beforeDot: with beforeDot 3, "1234" becomes "123".
                et.delete(beforeDot, beforeDot + 1);//删除多余的输入
            }
            return;
        } else {//有小数点的
            // With afterDot 2, "1.234" has 3 decimals, so index 4 is removed, giving "1.23".
            if (str.length() - posDot - 1 > afterDot && afterDot != -1) {
                et.delete(posDot + afterDot + 1, posDot + afterDot + 2);
            }
        }
    }
}
