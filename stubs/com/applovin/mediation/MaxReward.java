/*
 * Stand-in for the AppLovin MAX SDK, which no registry here serves and which is not rebuilt:
 * the reward handed to onUserRewarded.
 */
package com.applovin.mediation;

public interface MaxReward {
}
