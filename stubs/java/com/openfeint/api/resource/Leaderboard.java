/* Stand-in for OpenFeint's SDK: a leaderboard, keeping its best score in memory. */
package com.openfeint.api.resource;

import java.util.HashMap;
import java.util.Map;

public class Leaderboard {
    private static final Map<String, Long> bestScores = new HashMap<String, Long>();

    private final String resourceID;

    public Leaderboard(String resourceID) {
        this.resourceID = resourceID;
    }

    // Keeps the score when it beats the best so far, and tells whether it did.
    boolean post(long score) {
        Long best = bestScores.get(resourceID);
        if (best != null && score <= best) {
            return false;
        }
        bestScores.put(resourceID, score);
        return true;
    }
}
