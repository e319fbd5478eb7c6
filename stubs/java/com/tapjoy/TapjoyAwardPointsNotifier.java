/* Stand-in for Tapjoy's SDK: answer to an award request. */
package com.tapjoy;

public interface TapjoyAwardPointsNotifier {
    void getAwardPointsResponse(String currencyName, int pointTotal);
}
