/*
 * Checks how the started activity links the platform to the native game. Each test drives a
 * renderer callback, menu item, lifecycle step, touch, key or helper call, then compares the
 * recorded native calls, the dialogs shown or the main layout's views. Several tests finish the
 * activity through a dialog button.
 */
package com.renrotec.powerskate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.security.Permission;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.mobclix.android.sdk.MobclixAdView;

import net.robotmedia.billing.BillingController;

/** Drawing, the effect option, the lifecycle, touches, keys, ads and the online check, on the running global activity. */
public class ActivityTest extends GameTest {

    @Test
    public void rendererDrivesTheGameAtTheDisplaySize() {
        // The renderer is called by hand with no GL objects. The 1 x 1 size given to
        // onSurfaceChanged is ignored, because init receives the display size the activity stored
        // at start.
        PowerSkateJniView.Renderer renderer = activity.mView.mRenderer;
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1, 1);
        renderer.onDrawFrame(null);
        renderer.onDrawFrame(null);
        int width = PowerSkateJniView.screenWidth;
        int height = PowerSkateJniView.screenHeight;
        assertEquals(Arrays.asList("SurfaceCreated()", "init(" + width + ", " + height + ")", "step()", "step()"), calls);
    }

    /**
     * The start stored version 40, so the item reads Turn Effect Off. Selecting it stores 10 under
     * Version in Prefs and asks for a restart, whose button finishes the activity. The next menu
     * reads Turn Effect On, and selecting it gives 40 back.
     */
    @Test
    public void effectOptionTogglesTheStoredVersionAndAsksForARestart() {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals("Turn Effect Off", menu.findItem(R.id.Effect).getTitle());

        activity.onOptionsItemSelected(menu.findItem(R.id.Effect));
        assertEquals(10, activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("Version", 0));
        assertEquals("You must restart game.", latestMessage());
        clickLatest(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());

        menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals("Turn Effect On", menu.findItem(R.id.Effect).getTitle());
        activity.onOptionsItemSelected(menu.findItem(R.id.Effect));
        assertEquals(40, activity.getVersion());
    }

    @Test
    public void pauseAndResumeReachTheGameAndItsMusic() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        AudioHelper audio = AudioHelper.getInstance();
        audio.mpReset();
        audio.MusicSetDataSource(0, "title");
        audio.MusicSetDataSource(1, "title");
        // Only slot 0 plays while slot 1 sits loaded, so the checks show that after pause slot 0
        // is at state 1, and resume brings back only slot 0, to 0, while slot 1 stays at 1.
        audio.MusicStart(0);
        calls.clear();

        controller.pause();
        assertEquals(1, audio.GetMusicState(0));
        controller.resume();
        assertEquals(0, audio.GetMusicState(0));
        assertEquals(1, audio.GetMusicState(1));
        assertEquals(Arrays.asList("pauseEvent()", "resumeEvent()"), calls);
    }

    // The exit that ends the process is refused here, so that the test JVM lives on.
    @Test
    @SuppressWarnings("removal")
    public void destroyQuitsTheGameAndStopsBillingThenEndsTheProcess() {
        // Pausing and stopping first lets destroy follow the normal lifecycle, and clearing leaves
        // only destroy's own calls.
        controller.pause().stop();
        calls.clear();
        SecurityManager previous = System.getSecurityManager();
        // Every permission check passes, so the previous manager can be put back, but System.exit
        // becomes an exception that carries its status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Exception exit = assertThrows(SecurityException.class, () -> controller.destroy());
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertEquals(Arrays.asList("quitAndWait()", "Release()"), calls);
        // A purchase request after destroy adds no native call, so billing no longer reports to
        // the game.
        BillingController.requestPurchase(activity, "com.bririvik.global.ps.nimbus", true);
        assertEquals(2, calls.size());
    }

    @Test
    public void touchesReachTheGameWithTheirPointerIndex() {
        MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            pointers[i] = new MotionEvent.PointerProperties();
            pointers[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 10.7f + 100 * i;
            coords[i].y = 200.2f + 100 * i;
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        // The second finger's index 1 is packed above ACTION_POINTER_INDEX_SHIFT. The game
        // receives the masked action 5 and index 1 separately, with each coordinate cut to an
        // integer: 110.7 to 110 and 300.2 to 300.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, secondDown, 2, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        assertEquals(Arrays.asList("multiTouchEvent(0, 0, 10, 200)", "multiTouchEvent(5, 1, 110, 300)"), calls);
    }

    @Test
    public void keysReachTheGameAndBackAsksBeforeExiting() {
        // Returning false leaves the menu key to the platform as well; the game still gets code
        // 192, and volume up reaches it as code 0.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(Arrays.asList("DealInputData(192, 1)", "DealInputData(0, 1)"), calls);

        calls.clear();
        // Back sends code 64 and pauses the game while the exit question shows. The negative
        // button closes it and resumes the game without finishing; the positive button, on a
        // second press, finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Arrays.asList("DealInputData(64, 1)", "pauseEvent()"), calls);
        assertEquals("Are you sure you want to exit?", latestMessage());
        clickLatest(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(latestAlert().isShowing());
        assertEquals(Arrays.asList("DealInputData(64, 1)", "pauseEvent()", "resumeEvent()"), calls);
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        clickLatest(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adBannerShowsAtTheTopOrBottomAndIsRemoved() {
        FrameLayout layout = activity.mLayout;
        // The banner is added after the game view, at index 1, centred at the top. The game ad
        // moves the same view to the bottom instead of adding another, and with HasAdvertisement
        // off nothing is added.
        GameHelper.getInstance().ShowMenuAd();
        View ad = layout.getChildAt(1);
        assertTrue(ad instanceof MobclixAdView);
        assertBanner(Gravity.CENTER_HORIZONTAL | Gravity.TOP, ad);

        GameHelper.getInstance().ShowGameAd();
        assertEquals(2, layout.getChildCount());
        assertSame(ad, layout.getChildAt(1));
        assertBanner(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ad);

        GameHelper.getInstance().RemoveAd();
        assertEquals(1, layout.getChildCount());

        PowerSkateConfig.Config.HasAdvertisement = false;
        GameHelper.getInstance().ShowMenuAd();
        assertEquals(1, layout.getChildCount());
    }

    private static void assertBanner(int gravity, View ad) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ad.getLayoutParams();
        // Both placements use a banner 320 wide and 50 high.
        assertEquals(320, params.width);
        assertEquals(50, params.height);
        assertEquals(gravity, params.gravity);
    }

    @Test
    public void onlineFollowsTheActiveNetwork() {
        // Robolectric starts with an active network, and removing it makes the activity report
        // offline.
        assertTrue(activity.isOnline());
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(activity.isOnline());
    }
}
