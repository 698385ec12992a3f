/*
 * Lets the player pick one of ten themes. Each row and its check box share one listener that
 * carries the theme's 1-based number. Selecting a theme saves it in the private preferences, sets
 * the static Constants.selectedTheme, then redraws through showTheme. showTheme reads only the
 * static field, so on resume the boxes and colors follow whatever theme was last set there.
 */
package com.lorrenor.game.brain.exciser;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ScrollView;

/**
 * Theme chooser. Choosing theme N, by its row or its check box, stores N under
 * Constants.MEMORY__THEME, sets Constants.selectedTheme and leaves only N's box checked.
 */
public class ThemeSettings extends Activity {

	/**
	 * Parallel to checkBoxIds: index i holds the row for theme i + 1, so both arrays must keep the
	 * same length and order.
	 */
	private final int[] themeIds = { R.id.theme1, R.id.theme2, R.id.theme3, R.id.theme4, R.id.theme5,
			R.id.theme6, R.id.theme7, R.id.theme8, R.id.theme9, R.id.theme10 };

	private final int[] checkBoxIds = { R.id.theme1_checkbox, R.id.theme2_checkbox, R.id.theme3_checkbox,
			R.id.theme4_checkbox, R.id.theme5_checkbox, R.id.theme6_checkbox, R.id.theme7_checkbox,
			R.id.theme8_checkbox, R.id.theme9_checkbox, R.id.theme10_checkbox };

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.theme_select);
		for (int i = 0; i < themeIds.length; i++) {
			// A fresh final copy on each pass gives each listener its own number; pass i = 6 binds
			// theme 7.
			final int theme = i + 1;
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectTheme(theme);
				}
			};
			findViewById(themeIds[i]).setOnClickListener(listener);
			findViewById(checkBoxIds[i]).setOnClickListener(listener);
		}
	}

	private void selectTheme(int theme) {
		SharedPreferences preference = getSharedPreferences(Constants.MEMORY_PREF, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putInt(Constants.MEMORY__THEME, theme);
		// commit writes synchronously, so the choice is stored before any later screen reads it.
		editor.commit();
		Constants.selectedTheme = theme;
		showTheme();
	}

	/**
	 * Checks the box of Constants.selectedTheme alone and paints the screen with that theme.
	 */
	private void showTheme() {
		for (int i = 0; i < checkBoxIds.length; i++) {
			CheckBox checkBox = (CheckBox) findViewById(checkBoxIds[i]);
			// Setting every box, not just the chosen one, also undoes the toggle a CheckBox
			// applies to itself on click, so tapping the box already checked leaves it checked.
			checkBox.setChecked(i + 1 == Constants.selectedTheme);
		}
		ScrollView parent = (ScrollView) findViewById(R.id.parent);
		Constants.setCustomTheme(parent, getApplicationContext());
	}

	@Override
	protected void onResume() {
		super.onResume();
		showTheme();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

}
