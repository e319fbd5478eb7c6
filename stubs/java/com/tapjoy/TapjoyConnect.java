/*
 * Stand-in for Tapjoy's SDK, whose service is not here. It keeps the player's coin balance in
 * memory, starting at 0, and answers each request at once through the notifier passed in. The offer
 * wall is not rebuilt.
 */
package com.tapjoy;

import android.content.Context;

public class TapjoyConnect {
    private static final String CURRENCY_NAME = "Coins";

    private static TapjoyConnect instance;

    private int balance = 0;

    public static void requestTapjoyConnect(Context context, String appID, String secretKey) {
        instance = new TapjoyConnect();
    }

    public static TapjoyConnect getTapjoyConnectInstance() {
        return instance;
    }

    // Points are earned only through the offer wall, which this stand-in has not: nothing to notify.
    public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
    }

    public void getTapPoints(TapjoyNotifier notifier) {
        notifier.getUpdatePoints(CURRENCY_NAME, balance);
    }

    public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
        if (amount > balance) {
            notifier.getSpendPointsResponseFailed("Balance " + balance + " is less than " + amount);
            return;
        }
        balance -= amount;
        notifier.getSpendPointsResponse(CURRENCY_NAME, balance);
    }

    public void awardTapPoints(int amount, TapjoyAwardPointsNotifier notifier) {
        balance += amount;
        notifier.getAwardPointsResponse(CURRENCY_NAME, balance);
    }

    public void showOffers() {
        System.out.println("Tapjoy: the offer wall is not part of this stand-in");
    }
}
