/*
 * Adds nothing to FileProvider; all of its file-sharing behaviour is inherited.
 */
package com.zalnonex.oemp.util;

import android.support.v4.content.FileProvider;

public class AppUpdateProvider extends FileProvider {
}
