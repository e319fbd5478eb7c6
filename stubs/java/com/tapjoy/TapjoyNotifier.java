/* Stand-in for Tapjoy's SDK: answer to a balance request. */
package com.tapjoy;

public interface TapjoyNotifier {
    void getUpdatePoints(String currencyName, int pointTotal);
}
