/*
 * Main menu screen: one button opens the level list (MemoryStartGame), another opens the store
 * page through a view intent, a third is hidden, and tapping the image area opens PuzzleSettings.
 * Each time the screen resumes, it reloads the stored theme number into Constants.selectedTheme
 * and repaints the background, so a theme changed in settings shows on return. Forward moves slide
 * left and the back key slides right.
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

public class MemoryGameOptions extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.memory_game_options);

		final Button layout1 = (Button) findViewById(R.id.layout1);
		layout1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent playGameintent = new Intent(MemoryGameOptions.this, MemoryStartGame.class);
				// Opens the level list with request code 2, the same code MemoryStartGame uses
				// when it opens PlayGame.
				startActivityForResult(playGameintent, 2);
				overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			}
		});

		final Button layout3 = (Button) findViewById(R.id.layout3);
		layout3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rateApplication();
			}
		});

		final Button layout5 = (Button) findViewById(R.id.layout5);
		layout5.setVisibility(View.GONE);
		layout5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		final RelativeLayout imageLayout = (RelativeLayout) findViewById(R.id.imageLayout);
		imageLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent settingsIntent = new Intent(MemoryGameOptions.this, PuzzleSettings.class);
				// Reorder-to-front brings an existing PuzzleSettings instance forward instead of
				// stacking a new one.
				settingsIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				MemoryGameOptions.this.startActivity(settingsIntent);
				MemoryGameOptions.this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

			}
		});
	}

	private void rateApplication() {
		try {
			Intent rateIntent = new Intent(Intent.ACTION_VIEW);
			Uri marketUri = Uri.parse("market://details?id=com.example.puzzleapp.paid");
			rateIntent.setData(marketUri);
			startActivity(rateIntent);
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getApplicationContext(), getString(R.string.app_not_found), Toast.LENGTH_LONG).show();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Must run before setCustomTheme, since getColorId reads Constants.selectedTheme.
		getSharedPreferenceValue();
		final ScrollView parentView = (ScrollView) findViewById(R.id.parent);
		Constants.setCustomTheme(parentView, getApplicationContext());
	}

	private void getSharedPreferenceValue() {
		SharedPreferences preference = getSharedPreferences(Constants.MEMORY_PREF, Context.MODE_PRIVATE);
		// Falls back to theme 1 when no theme has been saved.
		Constants.selectedTheme = preference.getInt(Constants.MEMORY__THEME, 1);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Placed after super.onBackPressed so the slide-right animation overrides the default exit
		// transition.
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	};

}
