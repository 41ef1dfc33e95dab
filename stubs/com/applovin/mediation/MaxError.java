/*
 * Stand-in for the AppLovin MAX SDK, which no registry here serves and which is not rebuilt:
 * a load or display error.
 */
package com.applovin.mediation;

public interface MaxError {
    int getCode();
}
