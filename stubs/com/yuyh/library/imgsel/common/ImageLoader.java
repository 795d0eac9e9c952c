// Stand-in for ImageSelector (yuyh, not served): the image loader a screen hands to the picker for its thumbnails.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
