/*
 * Bridges in-app purchases between the game's native side and the billing library. A short game
 * SKU such as "Skate4" is mapped to a store product id and a purchase is requested. Billing
 * callbacks then become native PurchaseItemComplete or PurchaseItemFail calls, or coin awards. One
 * eagerly built instance holds the SKU table, the activity and the billing observer; onCreate must
 * run before Purchase, BuyCoins or any restore, because it stores the activity and registers the
 * observer, and onDestroy unregisters it. When billing is reported as supported, past transactions
 * are restored once so that isPurchased can find earlier non-coin purchases.
 */
package com.renrotec.powerskate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

public class GoogleCheckoutHelper {
	/**
	 * Created when the class loads, so getInstance never returns null and the SKU table is filled
	 * before any caller can use it.
	 */
	private static GoogleCheckoutHelper Instance = new GoogleCheckoutHelper();
	private static final String TAG = "GoogleCheckoutHelper";
	
	private AbstractBillingObserver mBillingObserver;
	/**
	 * Maps game SKU to store product id; looking up an unknown SKU returns null.
	 */
	private HashMap<String, String> ItemMap = new HashMap<String, String>();
	private Activity activity;
	
	public static GoogleCheckoutHelper getInstance() {
		return Instance;
	}
	
	private GoogleCheckoutHelper() {
		ItemMap.put("Skill3","com.bririvik.global.ps.rocket");
		ItemMap.put("Package1","com.bririvik.global.ps.noads");
		ItemMap.put("Skate4","com.bririvik.global.ps.nimbus");
		ItemMap.put("Avatar2","com.bririvik.global.ps.mysteriousninja");
		ItemMap.put("Avatar4","com.bririvik.global.ps.mrbeer");
		ItemMap.put("Skate2","com.bririvik.global.ps.magicgrid");
		ItemMap.put("Avatar3","com.bririvik.global.ps.lovelywitch");
		ItemMap.put("Skate3","com.bririvik.global.ps.graffitiboard");
		ItemMap.put("Skill2","com.bririvik.global.ps.glide");
		ItemMap.put("Package8","com.bririvik.global.ps.giftpack7");
		ItemMap.put("Package7","com.bririvik.global.ps.giftpack6");
		ItemMap.put("Package6","com.bririvik.global.ps.giftpack5");
		ItemMap.put("Package5","com.bririvik.global.ps.giftpack4");
		ItemMap.put("Package4","com.bririvik.global.ps.giftpack3");
		ItemMap.put("Package3","com.bririvik.global.ps.giftpack2");
		ItemMap.put("Package2","com.bririvik.global.ps.giftpack1");
		ItemMap.put("Skate5","com.bririvik.global.ps.brokenskateboard");
		ItemMap.put("Skate6","com.bririvik.global.ps.backtothefuture");
		ItemMap.put("Skill1","com.bririvik.global.ps.doublejump");
		ItemMap.put("Package9","com.bririvik.global.ps.giftpack8");
		ItemMap.put("coin1","com.bririvik.global.ps.1000coin");
		ItemMap.put("coin2","com.bririvik.global.ps.3000coin");
		ItemMap.put("coin3","com.bririvik.global.ps.5000coin");
		ItemMap.put("coin4","com.bririvik.global.ps.10000coin");
		// Starts with "coin", so isPurchased never blocks it, yet its id matches none of the coin
		// branches in onPurchaseStateChanged, so a purchase of it ends in PurchaseItemComplete.
		ItemMap.put("cointest","android.test.purchased");
	}
	
	public void onCreate(Activity _activity) {
		activity = _activity;
		
		// The anonymous observer only forwards each billing callback to the matching public method
		// of this helper, where the handling logic lives.
		mBillingObserver = new AbstractBillingObserver(activity) {
						
			@Override
			public void onBillingChecked(boolean supported) {
				GoogleCheckoutHelper.this.onBillingChecked(supported);
			}

			@Override
			public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state) {
				GoogleCheckoutHelper.this.onPurchaseStateChanged(itemId, state);
			}

			@Override
			public void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response) {
				GoogleCheckoutHelper.this.onRequestPurchaseResponse(itemId, response);
			}
		};
		BillingController.registerObserver(mBillingObserver);
		// The observer is registered just before this check, and the answer comes back through
		// onBillingChecked.
		BillingController.checkBillingSupported(activity);
	}
	
	public void onDestroy() {
		
		BillingController.unregisterObserver(mBillingObserver);
	}
	
	public void onBillingChecked(boolean supported) {
		
		if (supported) {
			// Restoring happens only when billing is supported, so on unsupported devices
			// isPurchased sees no earlier purchases.
			restoreTransactions();
		}
	}
	
	public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state) {
		
		Log.i(TAG, "onPurchaseStateChanged() itemId: " + itemId + " state: " + state);
		
		// States other than PURCHASED are only logged and reach neither the native side nor the
		// coin awards.
		if (state == Transaction.PurchaseState.PURCHASED) 
		{
			// handle coin events
			if (itemId.compareTo("com.bririvik.global.ps.1000coin") == 0)
			{
				TapJoyHelper.getInstance().awardTapPoints(1000);
			}
			else if (itemId.compareTo("com.bririvik.global.ps.3000coin") == 0)
			{
				TapJoyHelper.getInstance().awardTapPoints(3000);
			}
			else if (itemId.compareTo("com.bririvik.global.ps.5000coin") == 0)
			{
				TapJoyHelper.getInstance().awardTapPoints(5000);
			}
			else if (itemId.compareTo("com.bririvik.global.ps.10000coin") == 0)
			{
				TapJoyHelper.getInstance().awardTapPoints(10000);
			}
			
			else
			{
				// Every other purchased product, including the test id, is reported to native code
				// as a completed item.
				Log.i(TAG,"PurchaseItemComplete");
				PowerSkateJniLib.PurchaseItemComplete();
			}
		}
	}
	
	public void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response) {
		// Neither argument is read, so native code receives PurchaseItemFail for any item and any
		// response code.
		PowerSkateJniLib.PurchaseItemFail();
	}
	
	private void restoreTransactions() {
		
		// The observer's own restored flag makes this run at most once per observer.
		if (!mBillingObserver.isTransactionsRestored())
		{
			BillingController.restoreTransactions(activity);
		}
	}
	
	public void Purchase(final String sku)
	{
		Log.d(TAG,"buying: sku - " + sku + " - " + ItemMap.get(sku));
		// An offline player gets a prompt and an immediate PurchaseItemFail, so no store request
		// is made.
		if(PowerSkateActivity.s_activity.isOnline())
		{
			// An already owned non-coin item is not charged again; the player is told, and native
			// code still receives PurchaseItemComplete as if the purchase had gone through.
			if (!isPurchased(sku))
			{
				// The game SKU is translated to its store id here; for example, "Skill1" requests
				// "com.bririvik.global.ps.doublejump".
				BillingController.requestPurchase(activity,ItemMap.get(sku),true);
			}
			else
			{
				Log.i(TAG,"already purchased");
				GameHelper.getInstance().PromptAlreadyPurchasedItem();
				PowerSkateJniLib.PurchaseItemComplete();
			}
		}
		else
		{
			GameHelper.getInstance().PromptNotOnline();
			PowerSkateJniLib.PurchaseItemFail();
		}
	}
	
	private boolean isPurchased(String sku)
	{
		// Coin SKUs, "cointest" among them, always report not purchased, so they can be bought
		// again and again.
		if (sku.startsWith("coin"))
			return false;
		
		String productId = ItemMap.get(sku);
		// An unknown SKU gives a null productId, which equals no transaction's id, so the loop
		// finds nothing and the method returns false.
		List<Transaction> transactions = BillingController.getTransactions(activity);
		for (Transaction t : transactions) 
		{
			if (t.productId.equals(productId) && t.purchaseState == Transaction.PurchaseState.PURCHASED) 
			{
				return true;
			}
		}
		return false;
	}
	
	public void BuyCoins()
	{
		// Labels and SKUs are parallel arrays: tapping row i purchases skus[i], so the second row
		// buys "coin2", the 3000-coin product.
		final CharSequence[] items = {"1,000 Coins - $0.99", "3,000 Coins - $2.99", "5,000 Coins - $4.99", "10,000 Coins - $9.99"};
		final String[] skus = {"coin1", "coin2", "coin3", "coin4"};
		
		// The dialog is built and shown inside a Runnable posted to the activity's UI thread, so
		// BuyCoins itself does no UI work on the calling thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		        builder.setTitle("Buy Coins");
		        builder.setItems(items, new DialogInterface.OnClickListener() {
		    	    public void onClick(DialogInterface dialog, int item) {
		    	    	GoogleCheckoutHelper.getInstance().Purchase(	skus[item]);
		    	    }
		    	});
		    	AlertDialog alert = builder.create();
		    	alert.show();
				
				
			}
		});
	}

}
