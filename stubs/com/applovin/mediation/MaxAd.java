// Stand-in for the AppLovin MAX SDK's loaded ad: the app reads nothing of it.
package com.applovin.mediation;

public class MaxAd {
}
