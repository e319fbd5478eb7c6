/* Stand-in for Tapjoy's SDK logging switch: the stand-in has nothing to log. */
package com.tapjoy;

public class TapjoyLog {
    public static void enableLogging(boolean enable) {
    }
}
