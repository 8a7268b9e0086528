// Stand-in for the AppLovin SDK's MaxError (applovin-sdk; the ad service is not rebuilt): the
// stand-in always loads and shows, so nothing raises it.
package com.applovin.mediation;

public interface MaxError {
}
