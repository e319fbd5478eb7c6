/* Stand-in for OpenFeint's SDK: a score for a leaderboard. */
package com.openfeint.api.resource;

public class Score {
    private final long score;

    public Score(long score, String displayText) {
        this.score = score;
    }

    // Answers whether the score is the leaderboard's new best. No blob goes with it.
    public void submitTo(Leaderboard leaderboard, SubmitToCB cb) {
        cb.onSuccess(leaderboard.post(score));
    }

    public abstract static class SubmitToCB {
        public abstract void onSuccess(boolean newHighScore);

        public abstract void onFailure(String exceptionMessage);

        public abstract void onBlobUploadSuccess();

        public abstract void onBlobUploadFailure(String exceptionMessage);
    }
}
