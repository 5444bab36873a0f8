// Stand-in for the image picker library (com.lzy.imagepicker): a folder of the phone's pictures.
package com.lzy.imagepicker.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageFolder implements Serializable {

    public String name;
    public String path;
    /** The newest item, shown for the folder. */
    public ImageItem cover;
    public ArrayList<ImageItem> images = new ArrayList<>();

    /** Folders are the same when their paths are equal. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageFolder)) {
            return false;
        }
        ImageFolder other = (ImageFolder) o;
        return path != null && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
