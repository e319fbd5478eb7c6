/*
 * Sends achievement, progression, score and dashboard calls through OpenFeintHelper and checks
 * what its callbacks print.
 */
package com.renrotec.powerskate;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** OpenFeint, created at the start; its answers reach the helper's callbacks, which print them. */
public class OpenFeintHelperTest extends GameTest {

    @Test
    public void callsReachOpenFeintAndItsAnswersComeBack() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured for the calls and put back in finally, even if a call
        // throws.
        System.setOut(new PrintStream(printed, true));
        try {
            OpenFeintHelper openFeint = OpenFeintHelper.getInstance();
            openFeint.UnlockAchievement("first_jump");
            openFeint.UpdateProgression("perfect_run", 50f);
            openFeint.SubmitScore("endless", 500);
            openFeint.SubmitScore("endless", 400);
            openFeint.OpenLeaderboard();
        } finally {
            System.setOut(out);
        }
        // The callbacks print with no line breaks except the one that ends the dashboard line, and
        // each of the two scores prints Score posted.
        assertEquals("Unlockedupdated" + "Score posted.Score posted." + "OpenFeint dashboard: leaderboards"
                + System.lineSeparator(), printed.toString());
    }
}
