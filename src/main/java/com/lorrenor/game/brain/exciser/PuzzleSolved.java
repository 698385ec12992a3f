/*
 * Shows the end-of-level screen of a puzzle game, titled by whether the level was won or lost,
 * with an ad banner loaded on creation. It reads the result and level number from the launching
 * intent, then updates shared preferences: it advances a stored promo index that cycles 1, 2, 3
 * and, on a win at the highest unlocked level, unlocks the next one. The buttons lead to the next
 * or same level, back to level selection, or to a store page picked by the promo index read before
 * it was advanced.
 */
package com.lorrenor.game.brain.exciser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PuzzleSolved extends Activity {

	/**
	 * Both fields stay false and 0 when the launching intent lacks the matching extra, and the
	 * click listeners read them later.
	 */
	private boolean levelCompleted;
	private int currentLevel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.level_completed_options);

		// Integrate ADMOB
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		Bundle data = getIntent().getExtras();

		if (getIntent().hasExtra("COMPLETED"))
			levelCompleted = data.getBoolean("COMPLETED");

		if (getIntent().hasExtra("CURRENT_LEVEL"))
			currentLevel = data.getInt("CURRENT_LEVEL");

		TextView title = (TextView) findViewById(R.id.level_completed);
		
		if (levelCompleted) {
			
			title.setText(R.string.level_completed);
			
		} else {

			title.setText(R.string.level_failed);
		}

		SharedPreferences preference = getSharedPreferences(
				Constants.MEMORY_PREF, Context.MODE_PRIVATE);

		// Defaults to 1 when nothing has been stored yet.
		final int id = preference.getInt(Constants.PUZZLE_ID, 1);

		// Example: stored 3 gives 4, which wraps to 1, so the stored value cycles 1, 2, 3. The
		// local id keeps the old value for the promo button below.
		int finalVal = id + 1;

		if (finalVal == 4) {
			finalVal = 1;
		}

		SharedPreferences.Editor editor1 = preference.edit();
		editor1.putInt(Constants.PUZZLE_ID, finalVal);
		editor1.commit();

		// Action on clicking next level button
		Button nextLevel = (Button) findViewById(R.id.next_level);

		if(levelCompleted) {
			nextLevel.setText(R.string.next_level);
		} else {
			nextLevel.setText(R.string.play_again);
		}
		
		nextLevel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent activity = new Intent(PuzzleSolved.this, PlayGame.class);

				if (levelCompleted) {
					// A win at level 5 opens level 6, and a loss reopens level 5.
					activity.putExtra("LEVEL_NUMBER", currentLevel + 1);
				} else {
					activity.putExtra("LEVEL_NUMBER", currentLevel);
				}

				// With CLEAR_TOP, an existing game activity in the back stack is reused and
				// everything above it is removed. finish() then drops this screen.
				activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				PuzzleSolved.this.startActivity(activity);
				overridePendingTransition(R.anim.slide_left_in,
						R.anim.slide_left_out);
				finish();
			}
		});

		// Action on clicking select level button
		Button selectLevel = (Button) findViewById(R.id.select_level);

		// After a loss, only the play-again button is offered.
		if (!levelCompleted) {
			selectLevel.setVisibility(View.GONE);
		} else {

			selectLevel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent activity = new Intent(PuzzleSolved.this,
							MemoryStartGame.class);

					activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					PuzzleSolved.this.startActivity(activity);
					overridePendingTransition(R.anim.slide_left_in,
							R.anim.slide_left_out);
					finish();

				}
			});

		}

		// / Game logics.

		if (levelCompleted) {
			// Save level status.
			try {
				// The highest unlocked level defaults to 1.
				int unlockedLevel = preference.getInt("MEMORY_GAME_LEVEL", 1);

				// Progress advances only when the player clears the frontier level, so replaying
				// an earlier level changes nothing.
				if (currentLevel == unlockedLevel) {
					
					if(currentLevel != 13) {
						SharedPreferences.Editor editor = preference.edit();

						editor.putInt("MEMORY_GAME_LEVEL", currentLevel + 1);
						editor.commit();
					}
				}

				// Level 13 is treated as the last: it unlocks nothing further and hides the
				// next-level button.
				if (currentLevel == 13) {
					nextLevel.setVisibility(View.GONE);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// The label and the link both use the index read before the increment.
		Button layout5 = (Button) findViewById(R.id.layout5);
		layout5.setText(getPuzzleText(id));
		layout5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				rateApplication(id);
			}

		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		ScrollView parentView = (ScrollView) findViewById(R.id.parent);

		// The theme is reapplied on every resume, so theme changes show when the user returns.
		Constants.setCustomTheme(parentView, getApplicationContext());

	}

	@Override
	public void onBackPressed() {
		// The super call finishes this screen before level selection is opened with a right-slide
		// transition.
		super.onBackPressed();

		Intent activity = new Intent(PuzzleSolved.this, MemoryStartGame.class);

		activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PuzzleSolved.this.startActivity(activity);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

	}
	
	/**
	 * Indexes outside 0 to 3 keep the default label.
	 */
	private String getPuzzleText(int id) {

		String appName = "Connect Free!";

		switch (id) {
		case 0:
			appName = "Eight Dots Puzzle";
			break;
		case 1:
			appName = "Eight Dots Puzzle";
			break;
		case 2:
			appName = "Sequence Magic";
			break;
			
		case 3:
			appName = "Magic-34";
			break;

		default:
			break;

		}

		return appName;
	}
	
	/**
	 * Uses the same index mapping as getPuzzleText, with a default URI for other values.
	 */
	private String getUrlText(int id) {

		String url = "market://details?id=com.example.hexagon";

		switch (id) {
		case 0:
			url = "market://details?id=com.example.ringtones";
			break;
			
		case 1:
			url = "market://details?id=com.example.ringtones";
			break;
			
		case 2:
			url = "market://details?id=com.example.sequence";
			break;
			
		case 3:
			url = "market://details?id=com.example.magic34";
			break;

		default:
			break;

		}

		return url;
	}
	
	private void rateApplication(int id) {
		try {
			Intent rateIntent = new Intent(Intent.ACTION_VIEW);

			rateIntent.setData(getMarketURL(id));
			
			startActivity(rateIntent);
			overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_left_out);
		} catch (ActivityNotFoundException e) {
			// Reached when no installed app can view the market URI.
			Toast.makeText(getApplicationContext(),
					getString(R.string.app_not_found), Toast.LENGTH_LONG)
					.show();
		}
	}
	
	private Uri getMarketURL(int id) {

		return Uri.parse(getUrlText(id));
	}
}
