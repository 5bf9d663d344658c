package com.pelmevex.app101945.util;

/**
 * Which build this is: the market channel the package is published on and the build flavour.
 * There is one plain build, so both are fixed names.
 */
public class FlavorInfo {
    public static final String MARKET_CHANNEL = "official";
    public static final String BUILD_FLAVOR = "main";

    public static String getMarketChannel() {
        return MARKET_CHANNEL;
    }

    public static String getBuildFlavor() {
        return BUILD_FLAVOR;
    }
}
