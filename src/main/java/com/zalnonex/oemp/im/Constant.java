/*
 * Shared numeric limits for the im package; POKE_MESSAGE_INTERVAL is computed as 1 * 60 * 1000 =
 * 60000 and held as a long.
 */
package com.zalnonex.oemp.im;

public class Constant {

    public final static long POKE_MESSAGE_INTERVAL = 1 * 60 * 1000;

    public final static int POKE_MESSAGE_MEX_LENGTH = 20;

    public final static int GROUP_NAME_MAX_LENGTH = 10;

    public final static int GROUP_NOTICE_MAX_LENGTH = 100;

    public final static int GROUP_NAME_MIN_LENGTH = 2;

    public final static int GROUP_NAME_EMOJI_MIN_LENGTH = 4;
}
