/*
 * Stand-in for the AppLovin MAX SDK, which no registry here serves and which is not rebuilt:
 * ad formats; a banner is 50 dp high.
 */
package com.applovin.mediation;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {

    public static final MaxAdFormat BANNER = new MaxAdFormat(50);

    private final int mHeightDp;

    private MaxAdFormat(int heightDp) {
        mHeightDp = heightDp;
    }

    public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
        return new AppLovinSdkUtils.Size(mHeightDp);
    }
}
