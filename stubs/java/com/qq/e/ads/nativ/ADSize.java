// Stand-in for the Tencent GDT (Youlianghui) ad SDK, which no registry here serves: it loads no ad.
package com.qq.e.ads.nativ;

/** The wanted ad size in dp; FULL_WIDTH / AUTO_HEIGHT let the ad decide. */
public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
