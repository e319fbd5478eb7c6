/*
 * Hosts the game: the activity points the helper singletons at itself, places a natively driven
 * view in a frame layout, and forwards lifecycle, touch and key input to native code through
 * PowerSkateJniLib. The static s_activity lets other classes reach this instance for UI-thread
 * work, connectivity checks and ads. Pause and resume reach native code only while
 * supportPauseResume is set; otherwise pausing finishes the activity. One shared banner view moves
 * between a top and a bottom slot, and adEnable records whether it is attached. A private
 * preferences file keeps a stored version number.
 */
package com.renrotec.powerskate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

public class PowerSkateActivity extends Activity implements SensorEventListener {
	
	protected PowerSkateJniView mView;
	/**
	 * When false, onPause finishes the activity instead of pausing native code, and onDestroy
	 * skips quitAndWait and finish.
	 */
	protected boolean supportPauseResume = true; // default by "true"
	protected FrameLayout mLayout;
	protected Display display = null;
	/**
	 * Assigned in onCreate and read by helpers such as TapJoyHelper, so it is null until the first
	 * onCreate has run.
	 */
	public static PowerSkateActivity s_activity;

	private static final String PrefsName = "Prefs";

	/**
	 * Bit flags for DealInputData; each key owns one bit, so several can be ORed into one value.
	 */
	static int IKEY_PAD_BACK = 64;
	static int IKEY_PAD_MENU = 128;
	
    private MobclixAdView adview;
    /**
     * True only while adview is attached to mLayout; RemoveAd and both Show methods keep it in
     * step with the layout.
     */
    private boolean adEnable;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        System.out.println("**** PowerSkateActivity onCreate");
        super.onCreate(savedInstanceState);

        // Published before the helpers are set up, so anything they call back into can already
        // find this activity.
        s_activity = this;
        
		AudioHelper.getInstance().setContext(this);
        APKFileHelper.getInstance().setContext(this);
        GameHelper.getInstance().setContext(this);
        
        if (PowerSkateConfig.Config.UseKoreaInAppPurchase){
        	KoreaInAppHelper.getInstance().Init(this);
        }
        
        if (PowerSkateConfig.Config.UseTapJoy){
        	TapJoyHelper.getInstance().Init(this);
        }
        
        if (PowerSkateConfig.Config.UseGoogleCheckOut){
            GoogleCheckoutHelper.getInstance().onCreate(this);        
        }

        GameHelper.getInstance().setIfGotoStore();

        mView = new PowerSkateJniView(getApplication());
        LayoutParams surfaceParams = new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        mLayout.addView(mView, surfaceParams);

        if (PowerSkateConfig.Config.HasAdvertisement) {
            adview = new MobclixMMABannerXLAdView(this);
            // The banner starts detached; ShowMenuAd or ShowGameAd attaches it.
            adEnable = false;
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Passes the default display's full pixel size, e.g. 480 and 800 on a 480x800 portrait
        // screen.
        PowerSkateJniView.SetScreenSize(dm.widthPixels, dm.heightPixels);
    }

    @Override
    protected void onResume() {
        System.out.println("**** PowerSkateActivity onResume" + " + "
                + this.hasWindowFocus());
        if (supportPauseResume) {
            // Native code resumes before super.onResume, mirroring onPause, which pauses it before
            // super.onPause.
            PowerSkateJniLib.resumeEvent();
        }
        AudioHelper.getInstance().SysLockResumed();
        super.onResume();
    }

    @Override
    protected void onRestart() {
        System.out.println("**** PowerSkateActivity onRestart");
        super.onRestart();
    }

    @Override
    protected void onPause() {
        System.out.println("**** PowerSkateActivity onPause");
        if (supportPauseResume) {
            System.out
                    .println("java is invoking pauseEvent(), this will block until\n"
                            + "the client calls NVEventPauseProcessed");
            // Because this call blocks, the audio lock and super.onPause below run only after
            // native code has processed the pause.
            PowerSkateJniLib.pauseEvent();
            System.out.println("pauseEvent() returned");
        } else {
            // Without pause support the activity is ended rather than left in a paused state.
            finish();
        }
        AudioHelper.getInstance().SysLockPaused();
        super.onPause();
    }

    @Override
    protected void onStop() {
        System.out.println("**** PowerSkateActivity onStop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        System.out.println("**** PowerSkateActivity onDestroy");
        if (supportPauseResume) {
            // Native code is stopped and waited for before Release frees it below.
            PowerSkateJniLib.quitAndWait();
            finish();
        }

        PowerSkateJniLib.Release();
        
        if (PowerSkateConfig.Config.UseGoogleCheckOut){
        	System.out.println("GoogleCheckout.onDestroy");
        	GoogleCheckoutHelper.getInstance().onDestroy();
        }
        super.onDestroy();
        // Ends the whole process, so static state such as s_activity, the helper singletons and
        // the loaded native library is discarded rather than carried into a later launch.
        System.exit(0);
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        System.out.println("**** PowerSkateActivity onAccuracyChanged");
    }

    /**
     * Readings are ignored; no sensor data reaches native code from here.
     */
    public void onSensorChanged(SensorEvent sensorEvent) {
    }
    
    @Override
	public boolean onTouchEvent(MotionEvent event) {
        // Only touches the superclass did not consume reach native code.
        boolean ret = super.onTouchEvent(event);
        if (!ret){
        	// Masked action plus pointer index say which finger changed, e.g. a second finger
        	// going down gives ACTION_POINTER_DOWN with index 1; coordinates are truncated to
        	// whole pixels.
        	int e = event.getActionMasked();
        	int i = event.getActionIndex();
        	int x = (int) event.getX(i);
	        int y = (int) event.getY(i);
	        PowerSkateJniLib.multiTouchEvent(e, i, x, y);
        }
        
        return ret;
    	
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		boolean bRet = false;
		int nInputData = 0;
		// Cases have no break before the volume keys, so MENU gives 128|64 = 192, BACK gives 64,
		// and volume or any other key gives 0.
		switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
				nInputData |= IKEY_PAD_MENU;
			case KeyEvent.KEYCODE_BACK:
				nInputData |= IKEY_PAD_BACK;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
			case KeyEvent.KEYCODE_VOLUME_UP:
				break;
		}

		// Called for every key-down, including keys that set no bit, always with input type 1.
		boolean bHandled = PowerSkateJniLib.DealInputData(nInputData, 1);

		// BACK is always reported as handled (returns false never reaches super). If native code
		// did not take it, the game is paused and an exit confirmation is shown; no resumes it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!bHandled) {
				PowerSkateJniLib.pauseEvent();
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(GameHelper.getInstance().str_exit)
						.setCancelable(false)
						.setPositiveButton(
								GameHelper.getInstance().str_yes,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										// finish leads on to onDestroy, which stops native code
										// and exits the process.
										finish();
									}
								})
						.setNegativeButton(
								GameHelper.getInstance().str_no,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										dialog.cancel();
										// Balances the pauseEvent made before the dialog was
										// shown.
										PowerSkateJniLib.resumeEvent();
									}
								});
				builder.show();
			}
		} else {
			// Keys other than BACK get default handling whatever native code returned, so volume
			// keys keep working.
			bRet = super.onKeyDown(keyCode, event);
		}

		return bRet;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	return super.onKeyUp(keyCode, event);
    }

    /**
     * Pauses and detaches the banner only when attached; adEnable is cleared either way, so a
     * second call does nothing.
     */
    public void RemoveAd() {
        if (adEnable) {
            adview.pause();
            mLayout.removeView(adview);
        }
        adEnable = false;
    }

    // AD
    public void ShowMenuAd() {
        // Detaching first keeps the same view from being added to mLayout while it already has
        // that parent.
        if (adEnable) {
            RemoveAd();
        }

        // Fixed 320x50 slot centred at the top; ShowGameAd uses the same size at the bottom.
        LayoutParams adParams = new LayoutParams(320, 50,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        mLayout.addView(adview, adParams);
        adview.resume();
        adview.setVisibility(View.VISIBLE);
        adEnable = true;

    }

    public void ShowGameAd() {
        if (adEnable) {
            RemoveAd();
        }

        LayoutParams adParams = new LayoutParams(320, 50,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        mLayout.addView(adview, adParams);
        adview.resume();
        adview.setVisibility(View.VISIBLE);
        adEnable = true;
    }

    /**
     * A connection still being established counts as online; no active network gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if ((cm.getActiveNetworkInfo() != null)
                && (cm.getActiveNetworkInfo().isConnectedOrConnecting())) {
            return true;
        }
        return false;
    }

    public int getVersion() {
        SharedPreferences settings;
        settings = getSharedPreferences(PrefsName, MODE_PRIVATE);
        // Returns 40 when no version has been stored yet.
        return settings.getInt("Version", 40);
    }

    public void setVersion(int version) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = getSharedPreferences(PrefsName, MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("Version", version);
        // commit writes synchronously, so a following getVersion sees the new value.
        editor.commit();
    }

}
