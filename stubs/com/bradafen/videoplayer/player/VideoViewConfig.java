// Stand-in for the own video player module (native ijk decoder not rebuilt): the global player settings.
package com.bradafen.videoplayer.player;

import com.bradafen.videoplayer.core.ijk.IjkPlayerFactory;

public class VideoViewConfig {
    public final IjkPlayerFactory playerFactory;

    private VideoViewConfig(Builder builder) { playerFactory = builder.playerFactory; }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private IjkPlayerFactory playerFactory;

        public Builder setPlayerFactory(IjkPlayerFactory factory) {
            playerFactory = factory;
            return this;
        }

        public VideoViewConfig build() { return new VideoViewConfig(this); }
    }
}
