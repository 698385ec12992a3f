/*
 * Shows a settings menu whose two buttons open PuzzleRules and ThemeSettings. Each target is
 * brought forward if it already exists and is entered with a left slide. An ad banner loads on
 * creation, and the theme is applied again on every resume.
 */
package com.lorrenor.game.brain.exciser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PuzzleSettings extends Activity {
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.puzzle_settings);
		setButtonListners();
		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}

	private void setButtonListners() {
		Button level1 = (Button) findViewById(R.id.level1);
		Button level2 = (Button) findViewById(R.id.level2);
		level1.setTextColor(Color.BLACK);
		level1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent rulesIntent = new Intent(PuzzleSettings.this, PuzzleRules.class);
				// FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing rules screen forward instead
				// of stacking a new copy.
				rulesIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(rulesIntent);
				overridePendingTransition(R.anim.slide_left_in,
						R.anim.slide_left_out);
			}
		});
		level2.setTextColor(Color.BLACK);
		level2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent themeIntent = new Intent(PuzzleSettings.this, ThemeSettings.class);
				themeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(themeIntent);
				overridePendingTransition(R.anim.slide_left_in,
						R.anim.slide_left_out);
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		ScrollView parent = (ScrollView) findViewById(R.id.parent);
		// The theme is applied in onResume, not onCreate, so a theme chosen in ThemeSettings shows
		// on return.
		Constants.setCustomTheme(parent, getApplicationContext());
	}

	@Override
	public void onBackPressed() {
		// Back uses a right slide, the reverse of the left slide used when going forward.
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

}
