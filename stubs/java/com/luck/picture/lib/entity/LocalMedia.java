// Stand-in for PictureSelector 2.x's LocalMedia: only the members this app calls.
package com.luck.picture.lib.entity;

/** 选中的一张图片：本地路径，以及压缩后的副本路径（未压缩时为 null）。 */
public class LocalMedia {

    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }
}
