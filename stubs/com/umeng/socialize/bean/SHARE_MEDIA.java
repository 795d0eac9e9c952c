// Stand-in for Umeng Share (not served; sharing is not rebuilt): share targets.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
