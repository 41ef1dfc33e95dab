/*
 * Stand-in for the AppLovin MAX SDK, which no registry here serves and which is not rebuilt:
 * the banner's callbacks.
 */
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
