/*
 * Level selection screen: on each resume it reads the highest unlocked level from preferences and,
 * for levels 1 through that number, finds the matching button, turns its text black and attaches a
 * listener that starts PlayGame with the level as LEVEL_NUMBER. getLevelID and getClickedID
 * convert between level numbers and button ids in opposite directions. The screen also loads a
 * banner ad, paints the theme background and links the image area to PuzzleSettings;
 * onConfigurationChanged repeats all of this because it replaces the whole layout.
 */
package com.lorrenor.game.brain.exciser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MemoryStartGame extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    // The ads SDK is initialised before the layout holding the AdView is inflated and its
	    // request is loaded.
	    MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
		setContentView(R.layout.memory_start_game);
		
		 AdView mAdView = (AdView) findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    mAdView.loadAd(adRequest);
		
		final RelativeLayout imageLayout = (RelativeLayout) findViewById(R.id.imageLayout);
		imageLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent settingsIntent = new Intent(MemoryStartGame.this, PuzzleSettings.class);
				settingsIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				MemoryStartGame.this.startActivity(settingsIntent);
				MemoryStartGame.this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

			}
		});
	}

	/**
	 * Levels 1 to 13 map to buttons layout1 to layout13; any other count, including levels above
	 * 13, yields layout1, so setLevelData just sets up the first button again.
	 */
	private int getLevelID(final int levelCount) {
		int id = R.id.layout1;
		switch (levelCount) {
		case 1:
			id = R.id.layout1;
			break;
		case 2:
			id = R.id.layout2;
			break;
		case 3:
			id = R.id.layout3;
			break;
		case 4:
			id = R.id.layout4;
			break;
		case 5:
			id = R.id.layout5;
			break;
		case 6:
			id = R.id.layout6;
			break;
		case 7:
			id = R.id.layout7;
			break;
		case 8:
			id = R.id.layout8;
			break;
		case 9:
			id = R.id.layout9;
			break;
		case 10:
			id = R.id.layout10;
			break;
		case 11:
			id = R.id.layout11;
			break;
		case 12:
			id = R.id.layout12;
			break;
		case 13:
			id = R.id.layout13;
			break;

		default:
			break;
		}
		return id;
	}

	/**
	 * Inverse of getLevelID: a button id gives back its level number, and an unknown id gives 1.
	 */
	private int getClickedID(final int viewId) {
		int val = 1;
		switch (viewId) {
		case R.id.layout5:
			val = 5;
			break;
		case R.id.layout1:
			val = 1;
			break;
		case R.id.layout3:
			val = 3;
			break;
		case R.id.layout2:
			val = 2;
			break;
		case R.id.layout4:
			val = 4;
			break;
		case R.id.layout6:
			val = 6;
			break;
		case R.id.layout7:
			val = 7;
			break;
		case R.id.layout8:
			val = 8;
			break;
		case R.id.layout9:
			val = 9;
			break;
		case R.id.layout10:
			val = 10;
			break;
		case R.id.layout11:
			val = 11;
			break;
		case R.id.layout12:
			val = 12;
			break;
		case R.id.layout13:
			val = 13;
			break;

		default:
			break;
		}
		return val;
	}

	private void setLevelData(final int levelID) {
		final Button levelButton = (Button) findViewById(levelID);
		// A level with no button in the layout closes this screen instead of enabling it.
		if (levelButton == null) {
			finish();
		} else {
			levelButton.setTextColor(Color.BLACK);
			levelButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The level comes from the clicked view's id, so every button can share the
					// same listener code.
					final int levelId = getClickedID(v.getId());
					Intent playGameintent = new Intent(MemoryStartGame.this, PlayGame.class);
					playGameintent.putExtra("LEVEL_NUMBER", levelId);
					startActivityForResult(playGameintent, 2);
					overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reading the preference on every resume lets a level count saved since the last visit
		// unlock its buttons on return.
		enableLevels();
		final ScrollView parentView = (ScrollView) findViewById(R.id.parent);
		Constants.setCustomTheme(parentView, getApplicationContext());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	};

	private void enableLevels() {
		int levelCount = 1;
		try {
			final SharedPreferences preferenceValue = getSharedPreferences(Constants.MEMORY_PREF, Context.MODE_PRIVATE);
			// The default of 1 unlocks only the first level; a stored 3 enables buttons layout1,
			// layout2 and layout3.
			levelCount = preferenceValue.getInt("MEMORY_GAME_LEVEL", 1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		for (int i = 1; i <= levelCount; i++) {
			setLevelData(getLevelID(i));
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Inflating the layout again discards every view and listener, so the level buttons, ad,
		// theme background and settings link are all set up again on the new views.
		setContentView(R.layout.memory_start_game);
		enableLevels();
		 AdView mAdView = (AdView) findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    mAdView.loadAd(adRequest);
		final ScrollView parentView = (ScrollView) findViewById(R.id.parent);
		Constants.setCustomTheme(parentView, getApplicationContext());
		final RelativeLayout imageLayout = (RelativeLayout) findViewById(R.id.imageLayout);
		imageLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent settingsIntent = new Intent(MemoryStartGame.this, PuzzleSettings.class);
				settingsIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				MemoryStartGame.this.startActivity(settingsIntent);
				MemoryStartGame.this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

			}
		});
	}
}
