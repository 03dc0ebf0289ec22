package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector's LocalMedia: the real library can't be had here. A picked image
 * as a local file.
 */
public class LocalMedia {

    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
