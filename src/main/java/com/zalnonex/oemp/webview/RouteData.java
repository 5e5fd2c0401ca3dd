package com.zalnonex.oemp.webview;

/**
 * A toolbar option handed on with a route to the next web page (extra "optionList").
 */
public class RouteData extends Option {
}
