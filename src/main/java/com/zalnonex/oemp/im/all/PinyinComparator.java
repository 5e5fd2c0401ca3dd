/*
 * Orders group members by the pinyin of their names: names mapped to '#' sort after all others,
 * and the rest compare by a China-locale Collator on their pinyin strings.
 */
package com.zalnonex.oemp.im.all;

import com.github.promeg.pinyinhelper.Pinyin;
import com.zalnonex.oemp.im.GroupMember;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class PinyinComparator implements Comparator<GroupMember> {
    @Override
    public int compare(GroupMember o1, GroupMember o2) {
        Comparator comparator = Collator.getInstance(Locale.CHINA);
        if (getPinyin(o1.getName()).contains("#") && !getPinyin(o2.getName()).contains("#")) {
            return 1;
        } else if (!getPinyin(o1.getName()).contains("#") && getPinyin(o2.getName()).contains("#")) {
            return -1;
        } else {
            return comparator.compare(getPinyin(o1.getName()), getPinyin(o2.getName()));
        }
    }

    /**
     * Converts the name to space-separated pinyin; an empty result, or one not starting with an
     * uppercase A–Z letter, becomes '#'. The empty check must come first, since substring(0, 1)
     * throws on an empty string.
     */
    private String getPinyin(String name) {


        String pinyin = Pinyin.toPinyin(name, " ");
        if (pinyin.isEmpty()) {
            pinyin = "#";
        }

        if (!"ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(pinyin.substring(0, 1))) {
            pinyin = "#";
        }
        return pinyin;
    }
}
