/* Stand-in for OpenFeint's SDK: achievements, unlocked in memory. */
package com.openfeint.api.resource;

import java.util.HashSet;
import java.util.Set;

public class Achievement {
    private static final Set<String> unlocked = new HashSet<String>();

    private final String resourceID;

    public Achievement(String resourceID) {
        this.resourceID = resourceID;
    }

    // Answers true for a new unlock, false when it was unlocked before.
    public void unlock(UnlockCB cb) {
        cb.onSuccess(unlocked.add(resourceID));
    }

    // Answers whether the achievement is complete: it is, and is unlocked, at 100 percent.
    public void updateProgression(float percentComplete, UpdateProgressionCB cb) {
        boolean complete = percentComplete >= 100;
        if (complete) {
            unlocked.add(resourceID);
        }
        cb.onSuccess(complete);
    }

    public abstract static class UnlockCB {
        public abstract void onSuccess(boolean newUnlock);
    }

    public abstract static class UpdateProgressionCB {
        public abstract void onSuccess(boolean complete);
    }
}
