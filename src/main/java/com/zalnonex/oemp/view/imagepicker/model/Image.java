/*
 * Holds one picked image's readable file path, as built by ImagePicker.getImages, and never
 * changes it after construction.
 */
package com.zalnonex.oemp.view.imagepicker.model;

/**
 * 选中的一张图片，path为本地可读的文件路径。
 */
public class Image {

    private String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
