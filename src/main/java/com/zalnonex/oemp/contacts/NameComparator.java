/*
 * Orders users by pinyin with the Chinese-locale collator, putting "#" entries after all others.
 */
package com.zalnonex.oemp.contacts;

import com.zalnonex.oemp.bean.User;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class NameComparator implements Comparator<User> {
    private Comparator comparator = Collator.getInstance(Locale.CHINA);

    // Entries whose pinyin is "#" (no letter initial) sort after all others.
    @Override
    public int compare(User user1, User user2) {
        Comparator requestColator= Collator.getInstance(Locale.CHINA);
        if(user1.getPinyin().contains("#")&& !user2.getPinyin().contains("#"))
            return 1;
        else if(!user1.getPinyin().contains("#")&& user2.getPinyin().contains("#"))
            return -1;
        else if(user1.getPinyin().contains("#")&& user2.getPinyin().contains("#"))
            return requestColator.compare( user1.getName(), user2.getName());
        else
            return requestColator.compare( user1.getPinyin(), user2.getPinyin() );
    }
}
