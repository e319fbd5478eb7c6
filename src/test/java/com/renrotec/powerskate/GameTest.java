package com.renrotec.powerskate;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.AlertDialog;

/** Starts the global activity as the launcher does, with the native stand-in's record cleared. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected final List<String> calls = ShadowPowerSkateJniLib.calls;
    protected ActivityController<com.bririvik.powerskate.global.PowerSkateActivity> controller;
    protected com.bririvik.powerskate.global.PowerSkateActivity activity;
    /** The native calls of the start; the record is cleared after it. */
    protected List<String> startCalls;

    @Before
    public void startGame() {
        calls.clear();
        controller = Robolectric.buildActivity(com.bririvik.powerskate.global.PowerSkateActivity.class).setup();
        activity = controller.get();
        startCalls = new ArrayList<String>(calls);
        calls.clear();
    }

    // The activity is not destroyed (that ends the process): its billing observer goes here.
    @After
    public void stopBilling() {
        GoogleCheckoutHelper.getInstance().onDestroy();
    }

    protected static AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks a button of the latest alert, whose click the main looper delivers. */
    protected static void clickLatest(int button) {
        latestAlert().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static String latestMessage() {
        return String.valueOf(shadowOf(latestAlert()).getMessage());
    }
}
