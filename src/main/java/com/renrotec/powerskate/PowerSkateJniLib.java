/*
 * Declares the game engine's native entry points as static methods. The static initialiser loads
 * the PowerSkate library on first use of the class, so the first call to any method here triggers
 * that load. The activity drives lifecycle and input through these calls, and TapJoyHelper reports
 * coin totals and purchase outcomes.
 */
package com.renrotec.powerskate;

public class PowerSkateJniLib 
{
	static {
		// A missing library makes this throw UnsatisfiedLinkError while the class initialises.
		System.loadLibrary("PowerSkate");
	}

	//Java interface to the native "system" implementation
	public static native void init(int width, int height);
	public static native void step();
	public static native boolean DealInputData(int nInputData, int nInputType);
	public static native boolean ExitGame();
	public static native void SetIfGotoStore(int nOn);
	public static native void Release();
	public static native void touchEvent(int action, int x, int y);
	public static native void multiTouchEvent(int action, int index, int x, int y);
	public static native void pauseEvent(); // Blocks until the client calls NVEventPauseProcessed
	public static native void resumeEvent();
	public static native void quitAndWait();	
	public static native void PurchaseItemComplete();
	public static native void PurchaseItemFail();
	public static native boolean IsGamePause();
	public static native int GetMenuMode();
	public static native int GetMenuState();
	public static native void ShowCoins(int nCounts);
	public static native void SurfaceCreated();
	public static native void ResetSavedata();
	public static native void SetVersion(int nNewVersion);	
}
