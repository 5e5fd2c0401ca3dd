package com.zalnonex.oemp.personal;

/**
 * Event posted when the web form for personal info is done; also the empty body of the request
 * that marks it complete.
 */
public class PerfectWebDone {
}
