// Stand-in for the AppLovin MAX SDK's configuration: the app reads nothing of it.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
