/*
 * Orders group members by a pinyin key of their name, using a Chinese-locale Collator. Members
 * whose key contains '#' go after all others.
 */
package com.zalnonex.oemp.im.delete;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.zalnonex.oemp.im.GroupMember;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class PinyinComparator implements Comparator<GroupMember> {
    @Override
    public int compare(GroupMember o1, GroupMember o2) {
        Collator c = Collator.getInstance(Locale.CHINA);
        // A '#' key, from an empty conversion or a non-letter start, sorts last. Two '#' keys, or
        // two lettered keys, fall through to the collator, so "#" against "#" compares equal.
        if (getPinyin(o1.getName()).contains("#") && !getPinyin(o2.getName()).contains("#")) {
            return 1;
        } else if (!getPinyin(o1.getName()).contains("#") && getPinyin(o2.getName()).contains("#")) {
            return -1;
        } else {
            return c.compare(getPinyin(o1.getName()), getPinyin(o2.getName()));
        }
    }

    private String getPinyin(String data) {
        String sortString = Pinyin.toPinyin(data, " ");

        if (TextUtils.isEmpty(sortString)) {
            sortString = "#";
        }

        if (!"ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(sortString.substring(0, 1))) {
            sortString = "#";
        }

        return sortString;
    }
}
