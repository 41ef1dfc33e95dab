/*
 * Stand-in for the AppLovin MAX SDK, which no registry here serves and which is not rebuilt:
 * an ad handed to the listeners.
 */
package com.applovin.mediation;

public interface MaxAd {
}
