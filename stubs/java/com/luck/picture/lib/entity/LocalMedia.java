// Stand-in for the PictureSelector library (com.luck.picture.lib): one picked picture. Written from
// the callers (ChuanTiActivity and SelfFragment read getPath(), SelfActivity reads getCutPath()).
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String cutPath;

    /**
     * @param path    local file path of the picture
     * @param cutPath path of the cropped picture, or null when no crop was asked
     */
    public LocalMedia(String path, String cutPath) {
        this.path = path;
        this.cutPath = cutPath;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCut() {
        return cutPath != null;
    }
}
