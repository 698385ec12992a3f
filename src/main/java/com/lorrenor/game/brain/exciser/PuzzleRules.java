/*
 * Shows the fixed rules layout with no title bar, repaints its root scroll view from the shared
 * theme on every resume so a theme changed elsewhere shows on return, and slides right on back.
 */
package com.lorrenor.game.brain.exciser;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ScrollView;

/**
 * Shows the rules of the game in the stored theme.
 */
public class PuzzleRules extends Activity {
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.puzzle_rules);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ScrollView parent = (ScrollView) findViewById(R.id.parent);
		Constants.setCustomTheme(parent, getApplicationContext());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

}
