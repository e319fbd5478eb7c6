/* Stand-in for Tapjoy's SDK: points earned through offers, which this stand-in has none of. */
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
    void earnedTapPoints(int amount);
}
