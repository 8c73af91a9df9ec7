// Stand-in for HMS Ads' banner sizes, in dp.
package com.huawei.hms.ads;

public class BannerAdSize {
    /**
     * Only the 360x57 size exists here, whereas HMS Ads defines several.
     */
    public static final BannerAdSize BANNER_SIZE_360_57 = new BannerAdSize(360, 57);
    private final int width;
    private final int height;

    private BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
