/*
 * Stand-in for the AppLovin MAX SDK, which no registry here serves and which is not rebuilt:
 * the configuration handed to the initialisation listener; it holds nothing.
 */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
