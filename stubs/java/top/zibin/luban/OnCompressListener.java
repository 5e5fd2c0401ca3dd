/* Stand-in for Luban 1.1.x (not served): callbacks of one compression run, on the main thread. */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
