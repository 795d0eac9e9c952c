// Stand-in for ImageSelector (yuyh, not served): settings of the album picker. The code knows the builder's
// setters only by their obfuscated names; they set the look of the library's own picker page (not rebuilt),
// except N (title) and H (how many pictures may be picked), which the plain chooser keeps.
package com.yuyh.library.imgsel.config;

public class ISListConfig {
    public final String title;
    public final int maxNum;

    private ISListConfig(Builder b) {
        title = b.title;
        maxNum = b.maxNum;
    }

    public static class Builder {
        private String title;
        private int maxNum = 9;

        public Builder I(boolean multiSelect) { return this; }
        public Builder L(boolean rememberSelected) { return this; }
        public Builder A(int btnBgColor) { return this; }
        public Builder C(int btnTextColor) { return this; }
        public Builder z(int backResId) { return this; }
        public Builder G(boolean needCamera) { return this; }
        public Builder M(int titleColor) { return this; }
        public Builder N(String title) { this.title = title; return this; }
        public Builder P(int titleBgColor) { return this; }
        public Builder O(int statusBarColor) { return this; }
        public Builder K(boolean needCrop) { return this; }
        public Builder J(boolean flag) { return this; }
        public Builder H(int maxNum) { this.maxNum = maxNum; return this; }

        public ISListConfig D() {
            return new ISListConfig(this);
        }
    }
}
