// Stand-in for VasSonic (not served): engine settings (none are read here).
package com.tencent.sonic.sdk;

public class SonicConfig {
    private SonicConfig() {}

    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
