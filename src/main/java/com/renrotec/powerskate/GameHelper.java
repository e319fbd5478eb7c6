/*
 * Shows the game's pop-up dialogs, opens the notice board, social and store pages in other apps,
 * and passes ad and feature switches through from PowerSkateConfig. One shared instance is built
 * at class load, and it fills its localized strings from the configured market. Work that touches
 * the screen is posted with runOnUiThread, so callers on other threads can use these methods. Two
 * methods draw on the context given to setContext, which must be an Activity; the rest use
 * PowerSkateActivity.s_activity. Choices about saved data and store targets go to
 * PowerSkateJniLib, and whether the review prompt was accepted is kept in SharedPreferences.
 */
package com.renrotec.powerskate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.renrotec.powerskate.PowerSkateConfig.Market;
import com.morisoft.KoreaInApp.KoreaInApp;

public class GameHelper 
{
    /**
     * Created eagerly when the class loads, so the constructor reads
     * PowerSkateConfig.Config.Market before any caller can set a context.
     */
    private static GameHelper Instance = new GameHelper();
    
    /**
     * The preferences file and key that record whether the user agreed to the review prompt.
     * Renaming either makes earlier answers unreadable, so the prompt would return.
     */
    private static final String PrefsName = "Prefs";
    private static final String KeyWriteReview = "WriteReview";

    /**
     * Used only by ShowResetSavedataDialog and ShowPresentInfo. Both cast it to Activity, so
     * setContext must be called with an Activity before either runs.
     */
    private Context context = null;
    public String str_reset_savedata;
    public String str_exit;
    public String str_notice;
    public String str_ok;
    public String str_yes;
    public String str_no;
    /**
     * Ten gift messages in pairs: an even index is the "you will receive" text and the next odd
     * index is the "you have received" text. ShowPresentInfo picks a slot from both the present
     * type and the completion flag.
     */
    public String[] str_present = new String[10];
    public String str_review_title;
    public String str_review;
    public String str_not_online;
    public String str_turn_effect_on;
    public String str_turn_effect_off;
    public String str_must_restart;
    
    /**
     * Cache for getPhoneNumber. A null value means the telephony lookup runs again on the next
     * call.
     */
    private String phoneNumber = null;
    
	private GameHelper()
	{		
		// Strings are assigned only for the Global and Korea markets. Under any other market value
		// every str_ field and every str_present slot stays null.
		if(PowerSkateConfig.Config.Market == Market.Global)
		    setEnglishText();
		else if(PowerSkateConfig.Config.Market == Market.Korea)
		    setKoreaText();
	}
	
	private void setKoreaText()
	{
        str_reset_savedata = "세이브 데이터를 초기화 하시겠습니까?";
        str_exit = "게임을 종료 하시겠습니까?";
        str_notice = "공지사항";
        str_ok = "확인";
        str_yes = "네";
        str_no = "아니오";
        str_present[0] = "Normal 모드 클리어 시 선물을 드립니다.";
        str_present[1] = "Normal 모드를 클리어 했기 때문에 선물을 받았습니다.";
        str_present[2] = "Hard 모드 클리어 시 선물을 드립니다.";
        str_present[3] = "Hard 모드를 클리어 했기 때문에 선물을 받았습니다.";
        str_present[4] = "Normal 모드 퍼펙트 완료 시 선물을 드립니다.";
        str_present[5] = "Normal 모드를 퍼펙트로 완료 했기 때문에 선물을 받았습니다.";
        str_present[6] = "Hard 모드 퍼펙트 완료 시 선물을 드립니다.";
        str_present[7] = "Hard 모드를 퍼펙트로 완료 했기 때문에 선물을 받았습니다.";
        str_present[8] = "Endless 모드에서 10000 포인트 이상 획득시 선물을 드립니다.";
        str_present[9] = "Endless 모드에서 10000 포인트 이상 획득했기 때무에 선물을 받았습니다.";
        str_review_title = "파워스케이트가 좋다면 평가해주세요. 감사합니다.";
        str_review = "긍정적인 리뷰는 게임을 지속적으로 지원하고 무료 업데이트를 개발하는데 많은 힘이됩니다.";
        str_not_online = "3G 혹은 WIFI를 연결해 주시기 바랍니다.";
        str_turn_effect_on = "게임 속도가 늦어질 수 있습니다.";
        str_turn_effect_off = "게임 속도를 최적화 합니다.";
        str_must_restart = "게임을 재 시작 합니다.";
	}
	
	private void setEnglishText()
    {
        str_reset_savedata = "Are you sure you want to reset the SAVE DATA?";
        str_exit = "Are you sure you want to exit?";
        str_notice = "Notice";
        str_ok = "Ok";
        str_yes = "yes";
        str_no = "no";
        str_present[0] = "You will receive a gift if you clear normal mode.";
        str_present[1] = "You have received a gift because you clear normal mode.";
        str_present[2] = "You will receive a gift if you clear hard mode.";
        str_present[3] = "You have received a gift because you clear hard mode.";
        str_present[4] = "You will receive a gift if you perfect normal mode.";
        str_present[5] = "You have received a gift because you perfect normal mode.";
        str_present[6] = "You will receive a gift if you perfect hard mode.";
        str_present[7] = "You have received a gift because you perfect hard mode.";
        str_present[8] = "You will receive a gift if you get more than 10000 points in endless mode.";
        str_present[9] = "You have received a gift because you got more than 10000 points endless mode.";
        str_review_title = "If you enjoy playing PowerSkate, Please take a moment to rate it";
        str_review = "Your ratings keep the update coming! Thanks for your support.";
        str_not_online = "Please use 3G or WIFI.";
        str_turn_effect_on = "Turn Effect On";
        str_turn_effect_off= "Turn Effect Off";
        str_must_restart = "You must restart game.";
    }
	
	public static GameHelper getInstance()
	{
		return Instance;
	}
	
	/**
	 * Stores the context without copying it. Later calls to setContext replace it for the two
	 * dialogs that use this field.
	 */
	public void setContext(Context context)
	{
		this.context = context;	
	}
	
	public void ShowResetSavedataDialog()
	{
        // The cast needs the stored context to be an Activity, because dialogs have to be built
        // and shown from that Activity's UI thread.
        Activity activity = (Activity)context;
        
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {        
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                
                // Cancelling is turned off, so the dialog can close only through yes or no. Only
                // yes reaches the native reset; no just dismisses it.
                builder.setMessage(str_reset_savedata)
                    .setCancelable(false)
                    .setPositiveButton(str_yes, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            PowerSkateJniLib.ResetSavedata();
                        }
                    })
                    .setNegativeButton(str_no, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            dialog.cancel();
                        }
                    });
                builder.show();
            }
        });
	}
	
    /**
     * Present type codes passed in from the caller. Their order is not the str_present order:
     * HARD_CLEAR (3) maps to slots 2/3 and NORMAL_PERFECT (2) maps to slots 4/5.
     */
    final int PRESENT_NORMAL_CLEAR = 1;
    final int PRESENT_NORMAL_PERFECT = 2;
    final int PRESENT_HARD_CLEAR = 3;
    final int PRESENT_HARD_PERFECT = 4;
    final int PRESENT_ENDLESS_PRESENT = 5;
    
    /**
     * stageNo is not read. Example: presentType 3 with bComplete true falls into the
     * PRESENT_HARD_CLEAR case and shows str_present[3]; the same type with bComplete false shows
     * str_present[2].
     */
    void ShowPresentInfo(int stageNo, final int presentType, boolean bComplete)
    {
    	Activity activity = (Activity)context;

    	String msg = null;

    	switch(presentType)
    	{
    	case PRESENT_NORMAL_CLEAR:
    	{
    		if(!bComplete) msg = str_present[0];
    		else msg = str_present[1];
    	}
    	break;
    	
    	case PRESENT_NORMAL_PERFECT:
    	{
    		if(!bComplete) msg = str_present[4];
    		else msg = str_present[5];
    	}
    	break;
    	
    	case PRESENT_HARD_CLEAR:
    	{
    		if(!bComplete) msg = str_present[2];
    		else msg = str_present[3];
    	}
    	break;
    	
    	case PRESENT_HARD_PERFECT:
    	{
    		if(!bComplete) msg = str_present[6];
    		else msg = str_present[7];
    	}
    	break;
    	
    	case PRESENT_ENDLESS_PRESENT:
    	{
    		if(!bComplete) msg = str_present[8];
    		else msg = str_present[9];
    	}
    	break;
    	}
    	
		// The message is copied to a final local so the anonymous Runnable can capture it.
		final String message = msg;
        
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {        
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                
                // The OK button has no listener, so pressing it only closes the dialog. The label
                // is fixed text, not str_ok.
                builder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("OK", null);
                
                builder.show();
            }
        });
	}
    
    /**
     * Builds a notice-board address for each market and carrier, then shows it in a CustomDialog
     * with a localized title and OK button.
     */
    public void ShowNoticeBoard()
    {
        PowerSkateActivity.s_activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                // This first value is built before the market checks. It stays in use for Korea
                // when none of the three carrier checks match, and for a market that is neither
                // Global nor Korea. Because getPhoneNumber is called while building it, the
                // phone-number lookup runs on every path, Global included.
                String url = "https://m.studio-kr.example/snotice/notice.php?gamecode=power_tstore&mdn=" + getPhoneNumber();
                
                // The Global address is the only one without the device number appended.
                if(PowerSkateConfig.Config.Market == Market.Global)
                {
                    url = "http://m.studio-kr.example/snotice/notice.php?gamecode=power_gp";
                }
                else if(PowerSkateConfig.Config.Market == Market.Korea)
                {
                    // The carrier checks run in a fixed order, LG, then KT, then SK, and the first
                    // match wins.
                    if(KoreaInApp.isLG_MobileNetwork())
                    {
                        url = "https://m.studio-kr.example/snotice/notice.php?gamecode=power_ozstore&mdn=" + getPhoneNumber();
                    }
                    else if(KoreaInApp.isKT_MobileNetwork())
                    {
                        url = "https://m.studio-kr.example/snotice/notice.php?gamecode=power_olleh&mdn=" + getPhoneNumber();
                    }
                    else if(KoreaInApp.isSK_MobileNetwork())
                    {
                        url = "https://m.studio-kr.example/snotice/notice.php?gamecode=power_tstore&mdn=" + getPhoneNumber();
                    }
                }

                CustomDialog.Builder customBuilder
                = new CustomDialog.Builder(PowerSkateActivity.s_activity);
                customBuilder
                .setUrl(url)
                .setTitle(str_notice)
                .setPositiveButton(str_ok,
                    new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                CustomDialog mCustomDialog = customBuilder.create();
                
                mCustomDialog.show();
            }           
        });
    }
    
    /**
     * Opens a social page through an ACTION_VIEW intent. Any market other than Global gets the
     * Korean page.
     */
    public void ShowTwitter()
    {
        PowerSkateActivity.s_activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                // Unlike WriteReview, startActivity is not wrapped here, so if no app can handle
                // the intent the exception is raised on the UI thread.
                if(PowerSkateConfig.Config.Market == Market.Global)
                {
                    PowerSkateActivity.s_activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitter.com/examplestudio")));
                }
                else
                {
                    PowerSkateActivity.s_activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/examplestudio_kr"))); 
                }         
            }           
        });
    }
    
    /**
     * Uses the same Global-versus-other split as ShowTwitter, with a separate Facebook page for
     * each side.
     */
    public void ShowFacebook()
    {
        PowerSkateActivity.s_activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                if(PowerSkateConfig.Config.Market == Market.Global)
                {
                    PowerSkateActivity.s_activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/examplestudio.global"))); 
                }
                else
                {
                    PowerSkateActivity.s_activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/examplestudio.kr"))); 
                }         
            }           
        });
    }

    /**
     * Opens a more-games page in a viewer app. For Korea, the carrier picks the server code, and
     * with no matching carrier the English default stays.
     */
    public void ShowMoreGame()
    {
        PowerSkateActivity.s_activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                // Default used for Global, for an unknown market, and for Korea when no carrier
                // matches. The Global branch below sets the same value again.
                String url = "http://m.studio.example?lang=eng&game=9";

                if(PowerSkateConfig.Config.Market == Market.Global)
                {
                    url = "http://m.studio.example?lang=eng&game=9";
                }
                else if(PowerSkateConfig.Config.Market == Market.Korea)
                {
                    if(KoreaInApp.isLG_MobileNetwork())
                    {
                        url = "http://m.studio.example?lang=kor&game=36&svr_code=3";
                    }
                    else if(KoreaInApp.isKT_MobileNetwork())
                    {
                        url = "http://m.studio.example?lang=kor&game=36&svr_code=2";
                    }
                    else if(KoreaInApp.isSK_MobileNetwork())
                    {
                        url = "http://m.studio.example?lang=kor&game=36&svr_code=1";
                    }
                }

                PowerSkateActivity.s_activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }

    public void ShowGameAd()
    {
	    // The flag is checked on the calling thread, so no work is queued when ads are off. The
	    // same guard appears in ShowMenuAd and RemoveAd.
	    if(PowerSkateConfig.Config.HasAdvertisement == false)
	        return;
	    
        PowerSkateActivity.s_activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The activity's ad methods run on the UI thread because they change views.
                PowerSkateActivity.s_activity.ShowGameAd();
            }
        });
    }
    
    public void ShowMenuAd()
    {
        if(PowerSkateConfig.Config.HasAdvertisement == false)
            return;
        
        PowerSkateActivity.s_activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                PowerSkateActivity.s_activity.ShowMenuAd();
            }
        });
    }
    
    public void RemoveAd()
    {
        if(PowerSkateConfig.Config.HasAdvertisement == false)
            return;
        
        PowerSkateActivity.s_activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                PowerSkateActivity.s_activity.RemoveAd();
            }
        });
    }
    
    /**
     * These getters read PowerSkateConfig.Config on each call rather than caching it, so they
     * always return the current config values.
     */
    public boolean HasAdvertisement()
    {
        return PowerSkateConfig.Config.HasAdvertisement;
    }
    
    public boolean FastWin()
    {
        return PowerSkateConfig.Config.FastWin;
    }
    
    public boolean IsUseKoreaInAppPurchase()
    {
        return PowerSkateConfig.Config.UseKoreaInAppPurchase;
    }
    
    public boolean IsUseCoinSystem()
    {
        return PowerSkateConfig.Config.UseCoinSystem;
    }
    
    public boolean IsUseTapJoy()
    {
        return PowerSkateConfig.Config.UseTapJoy;
    }
    
    public boolean IsEnableStore()
    {
        return PowerSkateConfig.Config.EnableStore;
    }
    
    /**
     * Shows the rating prompt only until the user accepts it once. Choosing no leaves the flag
     * unset, so the prompt appears again on the next call.
     */
    public void WriteReview()
    {
        // Checked before posting, so once accepted, nothing is queued to the UI thread.
        if(isWriteReview())
            return;

        PowerSkateActivity.s_activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(PowerSkateActivity.s_activity);

                builder
                    .setTitle(str_review_title)
                    .setMessage(str_review)
                    .setCancelable(false)
                    .setPositiveButton(str_yes, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int id)
                        {
                            // Stays empty when the market is neither Global nor Korea, or when no
                            // Korean carrier matches. The intent built from it is then handled by
                            // the catch below.
                            String url = "";
                            
                            if(PowerSkateConfig.Config.Market == Market.Global)
                            {
                                url = "market://details?id=YOUR_PACKAGE_NAME";
                            }
                            else if(PowerSkateConfig.Config.Market == Market.Korea)
                            {
                                if(KoreaInApp.isLG_MobileNetwork())
                                {
                                    url = "ozstore://STORE/PID=YOUR_OZSTORE_PID";
                                }
                                else if(KoreaInApp.isKT_MobileNetwork())
                                {
                                    url = "cstore://detail?CONTENT_TYPE=APPLICATION&P_TYPE=c&P_ID=YOUR_OLLEH_PID&N_ID=YOUR_OLLEH_NID";
                                }
                                else if(KoreaInApp.isSK_MobileNetwork())
                                {
                                    url = "http://m.tstore.co.kr/userpoc/mp.jsp?pid=YOUR_TSTORE_PID";
                                }
                            }
                            
                            // The flag is saved before launching the store. Even if the launch
                            // fails and only the toast appears, the prompt will not be shown
                            // again.
                            setWriteReview();
                            
                            try
                            {
                                Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                                
                                // NO_HISTORY keeps the store screen out of the back stack, and
                                // CLEAR_WHEN_TASK_RESET drops it when the task is reset, so
                                // returning to the game does not land on the store page.
                                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                PowerSkateActivity.s_activity.startActivity(marketIntent);
                            } 
                            catch (Exception e)
                            {
                                // Any exception from building or starting the intent ends here as
                                // a short toast, so the dialog callback never throws.
                                Toast.makeText(PowerSkateActivity.s_activity, "No Activity found to handle this Intent", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .setNegativeButton(str_no, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int id)
                        {
                            dialog.cancel();
                        }
                    });
                builder.show();
            }           
        });
    }
    
    /**
     * Returns false when the key has never been written, so a fresh install shows the prompt.
     */
    private boolean isWriteReview()
    {
        SharedPreferences settings = PowerSkateActivity.s_activity.getSharedPreferences(PrefsName, Context.MODE_PRIVATE);

        return settings.getBoolean(KeyWriteReview, false);
    }
    
    private void setWriteReview()
    {
        SharedPreferences settings = PowerSkateActivity.s_activity.getSharedPreferences(PrefsName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        
        editor.putBoolean(KeyWriteReview, true);
        // commit writes synchronously before returning, so a later isWriteReview call sees true at
        // once. Its boolean result is not checked.
        editor.commit();
    }
    
    /**
     * Asks TelephonyManager for the line number on first use and keeps a non-null result for the
     * life of this instance.
     */
    private String getPhoneNumber()
    {
        if(phoneNumber == null)
        {
            TelephonyManager telManager = (TelephonyManager) PowerSkateActivity.s_activity.getSystemService(Context.TELEPHONY_SERVICE);
            
            // getLine1Number can return null or an empty string. A null result leaves the cache
            // empty, so the next call asks again, and the notice URL then ends in the text "null".
            phoneNumber = telManager.getLine1Number();
        }
        
        return phoneNumber;
    }
    
    /**
     * Unlike ShowResetSavedataDialog, this uses PowerSkateActivity.s_activity, so it works without
     * setContext having been called.
     */
    public void PromptNotOnline()
    {
        final Activity activity = PowerSkateActivity.s_activity;
        
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {        
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                
                builder.setMessage(str_not_online)
                    .setCancelable(false)
                    .setPositiveButton(str_ok, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            dialog.cancel();
                        }
                    });
                builder.show();
            }
        });
    }
    
    public void PromptAlreadyPurchasedItem()
    {
        final Activity activity = PowerSkateActivity.s_activity;
        
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {        
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                
                // The text and button label are fixed English, even when the Korean strings are
                // loaded. This dialog stays cancelable, unlike the others.
                builder.setMessage("Already purchased item.")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            dialog.cancel();
                        }
                    });
                builder.show();
            }
        });
    }
    
    /**
     * Tells the native side whether the store path should be taken: 0 only for the Korea market on
     * the SK carrier, and 1 for every other market or carrier.
     */
    public void setIfGotoStore()
    {
        if(PowerSkateConfig.Config.Market == Market.Korea && KoreaInApp.isSK_MobileNetwork())
        {
            PowerSkateJniLib.SetIfGotoStore(0);
        }
        else
        {
        	PowerSkateJniLib.SetIfGotoStore(1);
        }
    }
}
