/*
 * Stand-in for the Mobclix ad SDK's banner view, which is not here: a plain placeholder that fills
 * its banner area with one solid colour. It fetches and shows no ads.
 */
package com.mobclix.android.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class MobclixAdView extends View {

    public MobclixAdView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    // A real banner stops and starts fetching ads here; the placeholder has none.
    public void pause() {
    }

    public void resume() {
    }
}
