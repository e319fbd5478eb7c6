/*
 * Wraps the Tapjoy SDK for the game's coin currency. A single eagerly created instance registers
 * with Tapjoy in Init; the three point methods then check connectivity, show a spinner and start a
 * request with this object as the callback target. The six request callbacks dismiss the spinner;
 * on success they show the balance in native code or report a completed spend, and a failed spend
 * is reported too. Dialogs are built on the UI thread through PowerSkateActivity.s_activity. Init
 * must run first, since requests use the Tapjoy instance it creates and dialogs use its stored
 * context.
 */
package com.renrotec.powerskate;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.tapjoy.TapjoyAwardPointsNotifier;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyLog;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;

public class TapJoyHelper implements TapjoyEarnedPointsNotifier, TapjoyNotifier,
		TapjoySpendPointsNotifier, TapjoyAwardPointsNotifier {

	private Context context = null;
    private final static String TAG = "TapJoyHelper";
    private final static String TestAppID = "YOUR_TAPJOY_TEST_APP_ID";
    private final static String TestSecretKey = "YOUR_TAPJOY_TEST_SECRET_KEY";
    /**
     * Created when the class loads, so getInstance never returns null, but the instance is
     * unusable until Init.
     */
    private static TapJoyHelper Instance = new TapJoyHelper();
    /**
     * Shared between the request methods and the callbacks; each showProgressWaiting replaces it,
     * so a callback dismisses the latest spinner.
     */
    private ProgressDialog progressDialog;
    
    private String appID = TestAppID;
    private String secretKey = TestSecretKey;
    
    /**
     * These values replace the field initialisers' test values, so they are the ones Init sends.
     */
    TapJoyHelper(){
		appID = "YOUR_TAPJOY_APP_ID";
		secretKey = "YOUR_TAPJOY_SECRET_KEY";
    }
    
	public static TapJoyHelper getInstance() {
		return Instance;
	}

	public void Init(Context context) {
		this.context = context;
		TapjoyLog.enableLogging(true);
		
		// Must come before getTapjoyConnectInstance, which the later calls here rely on.
		TapjoyConnect.requestTapjoyConnect(context, appID, secretKey);

		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(this);
    }

    // **************************************************
    // TapjoyConnect Callbacks for Tap Points / Currency
    // **************************************************
    
    // Callback that is called when getting updated spend/virtual currency points succeeds.
    public void getUpdatePoints(String currencyName, int pointTotal) {
        Log.i(TAG, "getUpdatePoints: " + currencyName + " " + pointTotal);
        if (progressDialog != null) {
        	progressDialog.dismiss();
		}
        // The reported total goes straight to native code, e.g. a total of 250 shows 250 coins.
        PowerSkateJniLib.ShowCoins(pointTotal);
    }
    
    // Callback that is called when getting updated spend/virtual currency points fails.
    public void getUpdatePointsFailed(String error)
    {
        Log.i(TAG, "getUpdatePointsFailed: " + error);
        if (progressDialog != null) {
        	progressDialog.dismiss();
		}
    }

	// Callback that is called when spending points succeeds.
	public void getSpendPointsResponse(String currencyName, int pointTotal) {
		Log.i(TAG, "getSpendPointsResponse: " + currencyName + " " + pointTotal);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// Dialog work is posted to the UI thread because this callback may not run on it.
		PowerSkateActivity.s_activity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("Charge Successfully!").setCancelable(false)
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// Native code learns of the completed spend only after the
										// user taps OK.
										PowerSkateJniLib.PurchaseItemComplete();
									}
								});
				builder.show();
			}
		});
	}

	// Callback that is called when spending points fails.
	public void getSpendPointsResponseFailed(String error) {
		Log.i(TAG, "getSpendPointsResponseFailed: " + error);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		// Unlike the success path, failure is reported at once, before the dialog appears.
		PowerSkateJniLib.PurchaseItemFail();
		PowerSkateActivity.s_activity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("Not Enough Coins! ").setMessage("Would you like to get more coins?")
							.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Choosing Yes starts a coin purchase through the checkout helper
								// instead.
								GoogleCheckoutHelper
										.getInstance().BuyCoins();
							}
						})
						.setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
				builder.show();
			}
		});
	}
	
	// Callback that is called when awarding points succeeds.
	public void getAwardPointsResponse(String currencyName, int pointTotal) {
		Log.i(TAG, "getAwardPointsResponse: " + currencyName + " " + pointTotal);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		
		PowerSkateJniLib.ShowCoins(pointTotal);
	}

	// Callback that is called when awarding points fails.
	public void getAwardPointsResponseFailed(String error) {
		Log.i(TAG, "getAwardPointsResponseFailed: " + error);

		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
    
	// ********************************************
	// TAP POINT METHODS
	// ********************************************

	// Method that requests the user's Tap Score.
	public void getTapPoints() {
		// The online check comes first so no spinner is shown for a request that is never sent.
		if (PowerSkateActivity.s_activity.isOnline()) {
			showProgressWaiting();
			TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
		} else {
			GameHelper.getInstance().PromptNotOnline();
		}
	}

	// Method that spends a certain number of Tap Points.
	public void spendTapPoints(int amount) {
		if (PowerSkateActivity.s_activity.isOnline()) {
			showProgressWaiting();
			TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(amount,	this);
		} else {
			GameHelper.getInstance().PromptNotOnline();
			// Of the three point methods, only this one also reports a failed purchase to native
			// code when offline.
			PowerSkateJniLib.PurchaseItemFail();
		}

	}

	// Method that awards Tap Points.
	public void awardTapPoints(int amount) {
		Log.i(TAG, "awardTapPoints: " + amount);
		if (PowerSkateActivity.s_activity.isOnline()) {
			showProgressWaiting();
			TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(amount, this);
		} else {
			GameHelper.getInstance().PromptNotOnline();
		}
	}
	
	// ********************************************
	// OFFER WALL METHODS
	// ********************************************
	
    // Method that shows Tapjoy offers.
    public void showOffers() {
    	TapjoyConnect.getTapjoyConnectInstance().showOffers();
    }
    
	// Shows a spinner dialog on the UI thread while a request is running.
	private void showProgressWaiting() {
		PowerSkateActivity.s_activity.runOnUiThread(new Runnable() {
			public void run() {
				// Uses the context stored by Init, so Init must have run.
				progressDialog = new ProgressDialog(context);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("Please Waiting...");
				progressDialog.setIndeterminate(true);
				// The user may dismiss the spinner with back; the request keeps running and its
				// callback still calls dismiss.
				progressDialog.setCancelable(true);
				progressDialog.show();
			}
		});
	}

	@Override
	public void earnedTapPoints(int amount) {
		Log.i(TAG, "earnedTapPoints: " + amount);
	}
}
