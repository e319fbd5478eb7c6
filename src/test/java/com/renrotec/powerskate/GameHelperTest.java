/*
 * Calls GameHelper's entry points as the native game would and checks what the user sees: alert
 * messages, the notice dialog's title, page and button, the view intents started, and the native
 * calls made after a button press. Some checks change shared state: the market setting, the
 * network operator and the WriteReview preference.
 */
package com.renrotec.powerskate;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.renrotec.powerskate.PowerSkateConfig.Market;

/** GameHelper's dialogs, links and prompts, as the native game calls them. */
public class GameHelperTest extends GameTest {
    private GameHelper game;

    @Before
    public void getHelper() {
        game = GameHelper.getInstance();
    }

    @Test
    public void resetSavedataAsksFirst() {
        // Declining makes no native call, and a second dialog, accepted, makes exactly one
        // ResetSavedata call.
        game.ShowResetSavedataDialog();
        assertEquals("Are you sure you want to reset the SAVE DATA?", latestMessage());
        clickLatest(BUTTON_NEGATIVE);
        assertEquals(Collections.emptyList(), calls);

        game.ShowResetSavedataDialog();
        clickLatest(BUTTON_POSITIVE);
        assertEquals(Arrays.asList("ResetSavedata()"), calls);
    }

    @Test
    public void presentInfoShowsTheMessageOfItsTypeBeforeAndAfterItIsEarned() {
        // types 1 to 5: normal clear, normal perfect, hard clear, hard perfect, endless
        int[] messageBeforeEarned = {0, 4, 2, 6, 8};
        // Each type's message before it is earned sits at the table index, and the earned message
        // right after it. For example, type 2 shows str_present[4], then str_present[5] once
        // earned.
        for (int type = 1; type <= 5; type++) {
            game.ShowPresentInfo(1, type, false);
            assertEquals(game.str_present[messageBeforeEarned[type - 1]], latestMessage());
            game.ShowPresentInfo(1, type, true);
            assertEquals(game.str_present[messageBeforeEarned[type - 1] + 1], latestMessage());
        }
    }

    @Test
    public void noticeBoardShowsTheMarketsNoticePage() {
        game.ShowNoticeBoard();
        // The notice is the CustomDialog built by its Builder, and its Ok button closes it.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof CustomDialog);
        assertEquals("Notice", ((TextView) notice.findViewById(R.id.title)).getText().toString());
        WebView web = notice.findViewById(R.id.web);
        assertEquals("http://m.studio-kr.example/snotice/notice.php?gamecode=power_gp", shadowOf(web).getLastLoadedUrl());

        Button ok = notice.findViewById(R.id.positiveButton);
        assertEquals("Ok", ok.getText().toString());
        ok.performClick();
        assertFalse(notice.isShowing());

        // In the Korean market, with operator 45005 and the Korean helper set up, the notice page
        // moves to a secure address with another game code and an mdn parameter.
        PowerSkateConfig.Config.Market = Market.Korea;
        KoreaInAppHelper.getInstance().Init(activity);
        shadowOf(activity.getSystemService(TelephonyManager.class)).setNetworkOperator("45005");
        game.ShowNoticeBoard();
        WebView korean = ShadowDialog.getLatestDialog().findViewById(R.id.web);
        assertTrue(shadowOf(korean).getLastLoadedUrl().startsWith("https://m.studio-kr.example/snotice/notice.php?gamecode=power_tstore&mdn="));
    }

    @Test
    public void linksOpenTheMarketsPages() {
        // Each link starts a view intent on a fixed page.
        game.ShowTwitter();
        assertOpened("http://www.twitter.com/examplestudio");
        game.ShowFacebook();
        assertOpened("http://www.facebook.com/examplestudio.global");
        game.ShowMoreGame();
        assertOpened("http://m.studio.example?lang=eng&game=9");
    }

    /**
     * Takes the next started intent from the activity's record, so each check consumes one launch,
     * in order.
     */
    private void assertOpened(String url) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void reviewIsAskedUntilTheStorePageIsOpened() {
        // Declining leaves the review pending, so the next call shows a new dialog. Accepting
        // opens the store page and stores WriteReview as true in Prefs; after that the call shows
        // no new dialog.
        game.WriteReview();
        AlertDialog declined = latestAlert();
        clickLatest(BUTTON_NEGATIVE);
        game.WriteReview();
        assertNotSame(declined, latestAlert());

        clickLatest(BUTTON_POSITIVE);
        assertOpened("market://details?id=YOUR_PACKAGE_NAME");
        assertTrue(activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getBoolean("WriteReview", false));
        AlertDialog accepted = latestAlert();
        game.WriteReview();
        assertSame(accepted, latestAlert());
    }

    @Test
    public void promptsShowTheirMessages() {
        // Each prompt is a plain alert with a fixed message.
        game.PromptNotOnline();
        assertEquals("Please use 3G or WIFI.", latestMessage());
        game.PromptAlreadyPurchasedItem();
        assertEquals("Already purchased item.", latestMessage());
    }
}
