/*
 * Stand-in for OpenFeint's SDK, whose server and dashboard are not here. It keeps in memory what it
 * is sent and answers at once.
 */
package com.openfeint.api;

import android.content.Context;

public class OpenFeint {
    private static OpenFeintSettings settings;

    public static void initialize(Context context, OpenFeintSettings _settings, OpenFeintDelegate delegate) {
        settings = _settings;
        System.out.println("OpenFeint: initialised for " + settings.name);
    }
}
