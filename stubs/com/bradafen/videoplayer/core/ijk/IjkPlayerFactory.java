// Stand-in for the own video player module (native ijk decoder not rebuilt): the factory the config names.
package com.bradafen.videoplayer.core.ijk;

public class IjkPlayerFactory {
    public static IjkPlayerFactory create() { return new IjkPlayerFactory(); }
}
