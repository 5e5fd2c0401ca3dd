/* Stand-in for Luban 1.1.x (not served): names the compressed file after its source path. */
package top.zibin.luban;

public interface OnRenameListener {

    String rename(String filePath);
}
