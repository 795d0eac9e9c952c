// Stand-in for ImageSelector (yuyh, not served): settings of the camera picker (builder known only by its
// obfuscated names; g() builds). The plain camera intent has nothing to set.
package com.yuyh.library.imgsel.config;

public class ISCameraConfig {
    public static class Builder {
        public Builder o(boolean needCrop) { return this; }

        public ISCameraConfig g() {
            return new ISCameraConfig();
        }
    }
}
