/*
 * Stand-in for the Korean carriers' in-app billing library, whose carrier services are not here. It
 * tells the carrier from the network operator code that TelephonyManager reports, and charges
 * nothing: every charge is answered unpaid (cancelled), on the main thread, through the result
 * listener set by then.
 */
package com.morisoft.KoreaInApp;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

public class KoreaInApp {
    public interface KoreaInAppChargeResult {
        void koreaInAppChargeResult(int purchaseResultCode, int additionalResultCode);
    }

    private static final String SK_TELECOM = "45005";
    private static final String KT = "45008";
    private static final String LG_UPLUS = "45006";
    private static final int CHARGE_CANCELLED = 0;

    private static Activity activity;
    private static KoreaInAppChargeResult chargeResult;

    public static void initialize(Activity _activity) {
        activity = _activity;
    }

    public static boolean isSK_MobileNetwork() {
        return SK_TELECOM.equals(networkOperator());
    }

    public static boolean isKT_MobileNetwork() {
        return KT.equals(networkOperator());
    }

    public static boolean isLG_MobileNetwork() {
        return LG_UPLUS.equals(networkOperator());
    }

    private static String networkOperator() {
        TelephonyManager telManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        return telManager.getNetworkOperator();
    }

    public static void inApp(String skAppId, String skProductId, String ktAppId, String ktProductId,
            String lgAppId, String lgProductId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                chargeResult.koreaInAppChargeResult(CHARGE_CANCELLED, 0);
            }
        });
    }

    public static void setKoreaInAppChargeResult(KoreaInAppChargeResult result) {
        chargeResult = result;
    }
}
