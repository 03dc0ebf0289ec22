package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureConfig: the real library can't be had here. Selection
 * modes.
 */
public final class PictureConfig {

    public static final int SINGLE = 1;
}
