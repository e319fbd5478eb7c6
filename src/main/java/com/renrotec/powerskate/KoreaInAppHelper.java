/*
 * Runs paid item purchases through the KoreaInApp library, which takes product ids for three
 * mobile network billing backends, so each game SKU has a separate id per backend. Init must be
 * called with an activity before any purchase. Purchase first checks connectivity. When KoreaInApp
 * reports an SK mobile network, the player is asked to confirm with a priced message; on any other
 * network the charge starts at once. On the confirm path a yes calls Charge and a no reports
 * PurchaseItemFail, and Charge passes all three app id and product id pairs in one call and
 * registers a callback that reports results to native code.
 */
package com.renrotec.powerskate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.morisoft.KoreaInApp.KoreaInApp;

import java.util.HashMap;

public class KoreaInAppHelper {
	/**
	 * Created when the class loads, so all four tables are filled before getInstance can hand it
	 * out.
	 */
	private static KoreaInAppHelper Instance = new KoreaInAppHelper();
	
	/**
	 * These three parallel tables share the same nineteen game SKU keys, one table per backend;
	 * coin SKUs and "Package1" have no entry, so Charge would pass null ids for them.
	 */
	private HashMap<String,String> SKItemMap = new HashMap<String,String>();
	private HashMap<String,String> KTItemMap = new HashMap<String,String>();
	private HashMap<String,String> LGItemMap = new HashMap<String,String>();
	/**
	 * Holds the messages Confirm shows, under the same SKU keys; a missing key gives a null
	 * message.
	 */
	private HashMap<String,String> ConfirmMap = new HashMap<String,String>();
	
	private final String SK_APPID = "YOUR_SK_APP_ID";
	private final String KT_APPID = "YOUR_KT_APP_ID";
	private final String LG_APPID = "YOUR_LG_APP_ID";
	
	private static final String TAG = "KoreaInAppHelper";
	
	public static KoreaInAppHelper getInstance(){
		return Instance;
	}
	
	private KoreaInAppHelper(){
		SKItemMap.put("Skill3","0900441980");
		SKItemMap.put("Skate4","0900441982");
		SKItemMap.put("Avatar2","0900441983");
		SKItemMap.put("Avatar4","0900441984");
		SKItemMap.put("Skate2","0900441985");
		SKItemMap.put("Avatar3","0900441986");
		SKItemMap.put("Skate3","0900442007");
		SKItemMap.put("Skill2","0900442008");
		SKItemMap.put("Package8","0900442009");
		SKItemMap.put("Package7","0900442010");
		SKItemMap.put("Package6","0900442011");
		SKItemMap.put("Package5","0900442012");
		SKItemMap.put("Package4","0900442013");
		SKItemMap.put("Package3","0900442014");
		SKItemMap.put("Package2","0900442015");
		SKItemMap.put("Skate5","0900442016");
		SKItemMap.put("Skate6","0900442017");
		SKItemMap.put("Skill1","0900442018");
		SKItemMap.put("Package9","0900518042");
		
		KTItemMap.put("Skill3","ps_01");
		KTItemMap.put("Skate4","ps_03");
		KTItemMap.put("Avatar2","ps_04");
		KTItemMap.put("Avatar4","ps_21");
		KTItemMap.put("Skate2","ps_06");
		KTItemMap.put("Avatar3","ps_07");
		KTItemMap.put("Skate3","ps_08");
		KTItemMap.put("Skill2","ps_09");
		KTItemMap.put("Package8","ps_16");
		KTItemMap.put("Package7","ps_15");
		KTItemMap.put("Package6","ps_14");
		KTItemMap.put("Package5","ps_13");
		KTItemMap.put("Package4","ps_12");
		KTItemMap.put("Package3","ps_11");
		KTItemMap.put("Package2","ps_10");
		KTItemMap.put("Skate5","ps_17");
		KTItemMap.put("Skate6","ps_18");
		KTItemMap.put("Skill1","ps_19");
		KTItemMap.put("Package9","ps_20");
		
		LGItemMap.put("Skill3","Q02D10167673");
		LGItemMap.put("Skate4","Q02D10167674");
		LGItemMap.put("Avatar2","Q02D10167675");
		LGItemMap.put("Avatar4","Q02D10167676");
		LGItemMap.put("Skate2","Q02D10167677");
		LGItemMap.put("Avatar3","Q02D10167678");
		LGItemMap.put("Skate3","Q02D10167679");
		LGItemMap.put("Skill2","Q02D10167680");
		LGItemMap.put("Package8","Q02D10167682");
		LGItemMap.put("Package7","Q02D10167683");
		LGItemMap.put("Package6","Q02D10167685");
		LGItemMap.put("Package5","Q02D10167687");
		LGItemMap.put("Package4","Q02D10167688");
		LGItemMap.put("Package3","Q02D10167689");
		LGItemMap.put("Package2","Q02D10167690");
		LGItemMap.put("Skate5","Q02D10167691");
		LGItemMap.put("Skate6","Q02D10167692");
		LGItemMap.put("Skill1","Q02D10167693");
		LGItemMap.put("Package9","Q02D10167703");
		
		ConfirmMap.put("Skill3","로켓을 2000원에 구입 하시겠습니까?");
		ConfirmMap.put("Skate4","마법의 지팡이를 1000원에 구입 하시겠습니까?");
		ConfirmMap.put("Avatar2","미스터리한 닌자를 1000원에 구입 하시겠습니까?");
		ConfirmMap.put("Avatar4","미스터 비어를 1000원에 구입 하시겠습니까?");
		ConfirmMap.put("Skate2","마법의 격자무늬를 1000원에 구입 하시겠습니까?");
		ConfirmMap.put("Avatar3","귀여운 마녀를 1000원에 구입 하시겠습니까?");
		ConfirmMap.put("Skate3","그래피티 보드를 1000원에 구입 하시겠습니까?");
		ConfirmMap.put("Skill2","글라이드를 1000원에 구입 하시겠습니까?");
		ConfirmMap.put("Package2","기프트 팩1를 2000원에 구입 하시겠습니까?");
		ConfirmMap.put("Package3","기프트 팩2를 2000원에 구입 하시겠습니까?");
		ConfirmMap.put("Package4","기프트 팩3을 2000원에 구입 하시겠습니까?");
		ConfirmMap.put("Package5","기프트 팩4를 2000원에 구입 하시겠습니까?");
		ConfirmMap.put("Package6","기프트 팩5를 2000원에 구입 하시겠습니까?");
		ConfirmMap.put("Package7","기프트 팩6을 2000원에 구입 하시겠습니까?");
		ConfirmMap.put("Package8","기프트 팩7을 2000원에 구입 하시겠습니까?");
		ConfirmMap.put("Package9","기프트 팩8을 2000원에 구입 하시겠습니까?");
		ConfirmMap.put("Skate5","부서진 스케이트보드를 1000원에 구입 하시겠습니까?");
		ConfirmMap.put("Skate6","백 투 더 퓨쳐를 2000원에 구입 하시겠습니까?");
		ConfirmMap.put("Skill1","더블점프를 1000원에 구입 하시겠습니까?");
	}
	
	public void Init(Activity activity){
		Log.d(TAG,"Init");
		// Purchase and Charge call KoreaInApp statically, so this initialization has to come
		// first.
		KoreaInApp.initialize(activity);
	}
	
	
	public void Purchase(String productID){
		// An offline player only sees a prompt; nothing is sent to native code on this path.
		if(PowerSkateActivity.s_activity.isOnline())
		{
			// for SKT
			if(KoreaInApp.isSK_MobileNetwork()){
				Confirm(productID);
			}
			else{
				Charge(productID);
			}
		}
		else
		{
			GameHelper.getInstance().PromptNotOnline();
		}
	}
	
	private void Charge(String productID){
		try {
			// One call carries the app id and product id for every backend and leaves the choice
			// of backend to the library; for example, "Skill1" passes "0900442018", "ps_19" and
			// "Q02D10167693".
			KoreaInApp.inApp(SK_APPID,SKItemMap.get(productID),KT_APPID,KTItemMap.get(productID),LG_APPID,LGItemMap.get(productID));
			KoreaInApp.KoreaInAppChargeResult chargeResult = new KoreaInApp.KoreaInAppChargeResult() {
				
				
				@Override
				public void koreaInAppChargeResult(int purchaseResultCode,
						int additionalResultCode) {
					// Result code 1 reports the item complete and 0 is a cancel that is only
					// logged; -1 is a failure, except for the one additional code checked below.
					switch (purchaseResultCode){
					case 1:
						//결제 성공
						Log.e(TAG,"success");
						
						PowerSkateJniLib.PurchaseItemComplete();
						
						break;
					case -1:
						//결제 실패
						Log.e(TAG,"fail");
						// This single additional code is reported to native code as a completed
						// item even though the main result is -1.
						if(additionalResultCode == -83755004)
						{
							PowerSkateJniLib.PurchaseItemComplete();
						}
						
						break;
					case 0:
						//결제 취소
						Log.e(TAG,"cancel");
						
						break;
					}
					PowerSkateJniLib.PurchaseItemFail();

					
				}
			};
			KoreaInApp.setKoreaInAppChargeResult(chargeResult);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void Confirm(final String productID){
	
		// The dialog is attached to the activity held statically by PowerSkateActivity, not the
		// one passed to Init.
		final Activity activity = PowerSkateActivity.s_activity;
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				// The dialog cannot be cancelled, so the player has to choose yes or no, and one
				// of the two handlers runs.
				builder.setMessage(ConfirmMap.get(productID))
				       .setCancelable(false)
				       .setPositiveButton("네", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
			   					// A yes starts the charge from inside the UI-thread click handler.
			   					Charge(productID);

				           }
				       })
				       .setNegativeButton("아니오", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	   // A no reports the purchase to native code as failed, then closes
				        	   // the dialog.
				        	   PowerSkateJniLib.PurchaseItemFail();
				                dialog.cancel();
				           }
				       });
				builder.show();
			}
		});
	}
}
