/*
 * Stand-in for libPowerSkate, the native game (engine and renderer) behind PowerSkateJniLib, which is
 * not in this repository: a Robolectric shadow, registered for every run in robolectric.properties.
 * It loads no library, records each native call that the Java code makes, with its arguments, and
 * prints it as one line.
 * DealInputData answers false.
 */
package com.renrotec.powerskate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PowerSkateJniLib.class)
public class ShadowPowerSkateJniLib {

    /** The native calls so far, each as "Name(arg, ...)". */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private static void call(String name, Object... args) {
        StringBuilder line = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            line.append(i == 0 ? "" : ", ").append(args[i]);
        }
        line.append(')');
        System.out.println("libPowerSkate: " + line);
        calls.add(line.toString());
    }

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void init(int width, int height) {
        call("init", width, height);
    }

    @Implementation
    protected static void step() {
        call("step");
    }

    @Implementation
    protected static boolean DealInputData(int nInputData, int nInputType) {
        call("DealInputData", nInputData, nInputType);
        return false;
    }

    @Implementation
    protected static void SetIfGotoStore(int nOn) {
        call("SetIfGotoStore", nOn);
    }

    @Implementation
    protected static void Release() {
        call("Release");
    }

    @Implementation
    protected static void multiTouchEvent(int action, int index, int x, int y) {
        call("multiTouchEvent", action, index, x, y);
    }

    @Implementation
    protected static void pauseEvent() {
        call("pauseEvent");
    }

    @Implementation
    protected static void resumeEvent() {
        call("resumeEvent");
    }

    @Implementation
    protected static void quitAndWait() {
        call("quitAndWait");
    }

    @Implementation
    protected static void PurchaseItemComplete() {
        call("PurchaseItemComplete");
    }

    @Implementation
    protected static void PurchaseItemFail() {
        call("PurchaseItemFail");
    }

    @Implementation
    protected static void ShowCoins(int nCounts) {
        call("ShowCoins", nCounts);
    }

    @Implementation
    protected static void SurfaceCreated() {
        call("SurfaceCreated");
    }

    @Implementation
    protected static void ResetSavedata() {
        call("ResetSavedata");
    }

    @Implementation
    protected static void SetVersion(int nNewVersion) {
        call("SetVersion", nNewVersion);
    }
}
