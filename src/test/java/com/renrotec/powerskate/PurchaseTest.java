/*
 * Exercises the three ways the game buys things: coin balances through TapJoyHelper, in-app
 * products through GoogleCheckoutHelper and carrier billing through KoreaInAppHelper. Each test
 * checks the native calls, dialogs and purchase requests that result. A billing observer,
 * registered by some tests, records the product ids that reach billing, and stored transactions
 * let a test mark a product as owned; both are removed after each test.
 */
package com.renrotec.powerskate;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

/** Coins and purchases through Tapjoy, Google Checkout and Korean carrier billing. */
public class PurchaseTest extends GameTest {
    private final List<String> requestedProducts = new ArrayList<String>();
    /**
     * Only purchase-request answers are recorded, by product id, and the other callbacks are left
     * empty.
     */
    private final AbstractBillingObserver requests = new AbstractBillingObserver(null) {
        public void onBillingChecked(boolean supported) {
        }

        public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state) {
        }

        public void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response) {
            requestedProducts.add(itemId);
        }
    };

    /**
     * Removing the observer and the stored transactions keeps one test's requests and owned
     * products out of the next.
     */
    @After
    public void forgetPurchases() {
        BillingController.unregisterObserver(requests);
        BillingController.getTransactions(activity).clear();
    }

    @Test
    public void coinsAreAwardedShownAndSpent() {
        TapJoyHelper tapjoy = TapJoyHelper.getInstance();
        // After an award of 1000 the balance is 1000, shown to the game on the award and again on
        // a query. Spending 300 succeeds through its dialog and leaves 700. Spending 701 then
        // fails at once and offers Buy Coins, and the balance stays at 700.
        tapjoy.awardTapPoints(1000);
        tapjoy.getTapPoints();
        assertEquals(Arrays.asList("ShowCoins(1000)", "ShowCoins(1000)"), calls);

        calls.clear();
        tapjoy.spendTapPoints(300);
        assertEquals("Charge Successfully!", latestMessage());
        clickLatest(BUTTON_POSITIVE);
        assertEquals(Arrays.asList("PurchaseItemComplete()"), calls);

        calls.clear();
        tapjoy.spendTapPoints(701);
        assertEquals(Arrays.asList("PurchaseItemFail()"), calls);
        assertEquals("Not Enough Coins! ", shadowOf(latestAlert()).getTitle());
        clickLatest(BUTTON_POSITIVE);
        assertEquals("Buy Coins", shadowOf(latestAlert()).getTitle());
        tapjoy.getTapPoints();
        assertEquals(Arrays.asList("PurchaseItemFail()", "ShowCoins(700)"), calls);
    }

    @Test
    public void checkoutAsksForTheProductUnlessItIsOwned() {
        BillingController.registerObserver(requests);
        // While Skate4 is not owned, it is requested as the nimbus product and the game hears
        // PurchaseItemFail. Once a PURCHASED transaction is stored, the helper shows the owned
        // prompt and reports completion without a second request.
        GoogleCheckoutHelper.getInstance().Purchase("Skate4");
        assertEquals(Arrays.asList("com.bririvik.global.ps.nimbus"), requestedProducts);
        assertEquals(Arrays.asList("PurchaseItemFail()"), calls);

        calls.clear();
        BillingController.getTransactions(activity).add(
                new Transaction("com.bririvik.global.ps.nimbus", Transaction.PurchaseState.PURCHASED));
        GoogleCheckoutHelper.getInstance().Purchase("Skate4");
        assertEquals("Already purchased item.", latestMessage());
        assertEquals(Arrays.asList("PurchaseItemComplete()"), calls);
        assertEquals(1, requestedProducts.size());
    }

    @Test
    public void coinPacksAreListedAndAPurchasedPackAwardsItsCoins() {
        BillingController.registerObserver(requests);
        GoogleCheckoutHelper checkout = GoogleCheckoutHelper.getInstance();
        checkout.BuyCoins();
        // The coin list has four packs, and the third, at index 2, requests the 5000-coin product.
        assertEquals(4, shadowOf(latestAlert()).getItems().length);
        shadowOf(latestAlert()).clickOnItem(2);
        assertEquals(Arrays.asList("com.bririvik.global.ps.5000coin"), requestedProducts);

        calls.clear();
        // A purchased coin pack awards its coins, 5000 here, while a purchased item reports
        // completion.
        checkout.onPurchaseStateChanged("com.bririvik.global.ps.5000coin", Transaction.PurchaseState.PURCHASED);
        checkout.onPurchaseStateChanged("com.bririvik.global.ps.nimbus", Transaction.PurchaseState.PURCHASED);
        assertEquals(Arrays.asList("ShowCoins(5000)", "PurchaseItemComplete()"), calls);
    }

    @Test
    public void koreanPurchaseIsConfirmedOnSkAndChargedAtOnceElsewhere() {
        KoreaInAppHelper korea = KoreaInAppHelper.getInstance();
        korea.Init(activity);
        TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
        // With operator 45005 the purchase first asks a price question, and whether it is declined
        // or accepted the game hears PurchaseItemFail here. With operator 45008 no new question
        // appears, and the failure is checked after the main looper is idled.
        shadowOf(telephony).setNetworkOperator("45005");
        korea.Purchase("Skate4");
        assertEquals("마법의 지팡이를 1000원에 구입 하시겠습니까?", latestMessage());
        clickLatest(BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("PurchaseItemFail()"), calls);

        calls.clear();
        korea.Purchase("Skate4");
        clickLatest(BUTTON_POSITIVE);
        assertEquals(Arrays.asList("PurchaseItemFail()"), calls);

        calls.clear();
        AlertDialog confirm = latestAlert();
        shadowOf(telephony).setNetworkOperator("45008");
        korea.Purchase("Skate4");
        ShadowLooper.idleMainLooper();
        assertSame(confirm, latestAlert());
        assertEquals(Arrays.asList("PurchaseItemFail()"), calls);
    }

    @Test
    public void purchasesOfflinePromptForANetwork() {
        // Without an active network, a coin query only prompts for a network. Coin spending and
        // checkout report failure to the game, and the Korean purchase shows a fresh prompt and
        // makes no native call.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        TapJoyHelper.getInstance().getTapPoints();
        assertEquals("Please use 3G or WIFI.", latestMessage());
        assertEquals(Collections.emptyList(), calls);

        TapJoyHelper.getInstance().spendTapPoints(1);
        GoogleCheckoutHelper.getInstance().Purchase("Skate4");
        assertEquals(Arrays.asList("PurchaseItemFail()", "PurchaseItemFail()"), calls);

        AlertDialog checkoutPrompt = latestAlert();
        KoreaInAppHelper.getInstance().Init(activity);
        KoreaInAppHelper.getInstance().Purchase("Skate4");
        assertEquals("Please use 3G or WIFI.", latestMessage());
        assertEquals(2, calls.size());
        assertNotSame(checkoutPrompt, latestAlert());
    }
}
