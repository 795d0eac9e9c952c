// Stand-in for the own video player module (native ijk decoder not rebuilt): the player engine type a VideoView names.
package com.bradafen.videoplayer.core.ijk;

public class IjkPlayer {
}
