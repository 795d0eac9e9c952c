// Stand-in for Umeng Share (not served; sharing is not rebuilt): an image given by its URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
