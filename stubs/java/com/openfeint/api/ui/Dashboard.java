/* Stand-in for OpenFeint's dashboard, which is not rebuilt: it prints what it would open. */
package com.openfeint.api.ui;

public class Dashboard {
    public static void openLeaderboards() {
        System.out.println("OpenFeint dashboard: leaderboards");
    }

    public static void openAchievements() {
        System.out.println("OpenFeint dashboard: achievements");
    }
}
