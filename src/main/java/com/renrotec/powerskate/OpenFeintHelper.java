/*
 * Wraps the OpenFeint library for leaderboards, achievements and score submission. Building an
 * instance initializes OpenFeint with the given game name and credentials and publishes that
 * instance as the static one. getInstance therefore returns null until one has been built, and the
 * newest construction replaces any earlier one. Every network call reports its outcome only by
 * printing to standard output.
 */
package com.renrotec.powerskate;

import android.content.Context;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import com.openfeint.api.ui.Dashboard;

import java.util.HashMap;
import java.util.Map;

public class OpenFeintHelper {

	private static OpenFeintHelper Instance = null;

	public static OpenFeintHelper getInstance(){
		return Instance;
	}
	
	public OpenFeintHelper(Context context,String gameName, String clientid, String secret, String oauth){
		Instance = this;
		Init(context,gameName, clientid, secret, oauth);
	}
		
	private void Init(Context context,String gameName, String clientid, String secret, String oauth){
		Map<String, Object> options = new HashMap<String, Object>();
		// The only option set asks cloud storage to use its default compression strategy.
		options.put("SettingCloudStorageCompressionStrategy", "CloudStorageCompressionStrategyDefault");

		OpenFeintSettings settings = new OpenFeintSettings(gameName, clientid, secret, oauth, options);

		// The delegate overrides nothing, so no OpenFeint events are handled here.
		OpenFeint.initialize(context, settings, new OpenFeintDelegate() {});
	}

	public void OpenLeaderboard() {
		Dashboard.openLeaderboards();
	}
	
	public void OpenAchievement() {
		Dashboard.openAchievements();
	}
	
	public void UnlockAchievement(String achievementID){
		// A fresh Achievement object is made from the id on each call; nothing is cached between
		// calls.
		Achievement a = new Achievement(achievementID);
		a.unlock(new Achievement.UnlockCB() {
		    public void onSuccess(boolean newUnlock) { System.out.print("Unlocked"); }
		    public void onFailure(String exceptionMessage) { System.out.print("Error (" + exceptionMessage +") unlocking achievement."); }
		});
	}
	
	public void UpdateProgression(String achievementID, float percentComplete)
	{
		Achievement a = new Achievement(achievementID);
		// percentComplete is passed on unchanged, with no range check here.
		a.updateProgression(percentComplete, new Achievement.UpdateProgressionCB() {
		    public void onSuccess(boolean complete) { System.out.print("updated"); }
		    public void onFailure(String exceptionMessage) { System.out.print("Error (" + exceptionMessage +") updating achievement."); }
		});
	}
	
	public void SubmitScore(String leaderboardID, int score){
		// The score carries no display text, only the integer value.
		Score s = new Score(score, (String)null);
		Leaderboard l = new Leaderboard(leaderboardID);
		s.submitTo(l, new Score.SubmitToCB() {
			@Override
		    public void onSuccess(boolean newHighScore) { 
		    	// System.out.print adds no newline, so messages from successive calls run together
		    	// on one line.
		    	System.out.print("Score posted."); 
		    }
			@Override
		    public void onFailure(String exceptionMessage) { 
		    	System.out.print("Error (" + exceptionMessage +") posting score."); 
		    }
			@Override
		    public void onBlobUploadSuccess() {
		    	System.out.print("Blob uploaded."); 
		    	
		    };
			@Override
		    public void onBlobUploadFailure(String exceptionMessage) { 
		    	System.out.print("Error (" + exceptionMessage +") uploading blob."); }
		});
	}	
		
}
