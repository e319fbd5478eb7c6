package com.renrotec.powerskate;

import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;

/** Starts the global activity as the launcher does, with the native stand-in's record cleared. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected final List<String> calls = ShadowPowerSkateJniLib.calls;
    protected com.bririvik.powerskate.global.PowerSkateActivity activity;

    @Before
    public void startGame() {
        calls.clear();
        activity = Robolectric.buildActivity(com.bririvik.powerskate.global.PowerSkateActivity.class).setup().get();
    }

    // The activity is not destroyed (that ends the process): its billing observer goes here.
    @After
    public void stopBilling() {
        GoogleCheckoutHelper.getInstance().onDestroy();
    }

    protected static AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String latestMessage() {
        return String.valueOf(shadowOf(latestAlert()).getMessage());
    }
}
