/*
 * Checks what a normal start leaves behind: the market, the layout, the screen size, the helpers
 * and the start's native calls.
 */
package com.renrotec.powerskate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

import android.util.DisplayMetrics;
import android.view.ViewGroup.LayoutParams;

import com.renrotec.powerskate.PowerSkateConfig.Market;
import com.tapjoy.TapjoyConnect;

/** The game's start. */
public class StartTest extends GameTest {

    @Test
    public void startShowsTheGameAndSetsUpItsHelpers() {
        assertSame(Market.Global, PowerSkateConfig.Config.Market);
        assertSame(activity.mLayout, activity.findViewById(R.id.layout_main));
        // The GL view sits in the main layout and fills it.
        assertSame(activity.mLayout, activity.mView.getParent());
        assertEquals(LayoutParams.MATCH_PARENT, activity.mView.getLayoutParams().width);
        assertEquals(LayoutParams.MATCH_PARENT, activity.mView.getLayoutParams().height);

        // The start gives the game its version and store flag before resuming it, in this order.
        assertEquals(Arrays.asList("SetVersion(40)", "SetIfGotoStore(1)", "resumeEvent()"), startCalls);

        // The stored screen size matches the default display's metrics, which the renderer later
        // passes to init.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        assertEquals(dm.widthPixels, PowerSkateJniView.screenWidth);
        assertEquals(dm.heightPixels, PowerSkateJniView.screenHeight);

        // The static activity reference points at the started activity, and both helpers exist.
        assertSame(activity, PowerSkateActivity.s_activity);
        assertNotNull(TapjoyConnect.getTapjoyConnectInstance());
        assertNotNull(OpenFeintHelper.getInstance());
    }
}
