// Stand-in for the own video player module (native ijk decoder not rebuilt): holds the global config.
package com.bradafen.videoplayer.player;

public class VideoViewManager {
    private static VideoViewConfig config;

    public static void setConfig(VideoViewConfig viewConfig) { config = viewConfig; }

    public static VideoViewConfig getConfig() {
        if (config == null) config = VideoViewConfig.newBuilder().build();
        return config;
    }
}
