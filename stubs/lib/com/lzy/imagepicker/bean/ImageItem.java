// Stand-in for the image picker library (com.lzy.imagepicker): one picture or video of the phone.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String name;
    /** The file's absolute path. */
    public String path;
    /** A smaller picture to show in the grid, or null to show path itself. */
    public String thumbnail;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    /** When it was added to MediaStore, in seconds. */
    public long addTime;
    /** Length of a video in milliseconds; 0 for a picture. */
    public long duration;

    /** Two items are the same file when their paths are equal. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        ImageItem other = (ImageItem) o;
        return path != null && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
