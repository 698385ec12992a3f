/*
 * Static helpers and shared state for theming and labels: selectedTheme holds the current theme
 * number (1 to 10), which the three background setters turn into a colour through getColorId and
 * apply to a ScrollView, LinearLayout or RelativeLayout. getStringVal turns a zero-based index
 * into a capital letter. Callers must load selectedTheme, as MemoryGameOptions does from
 * preferences, before painting a background.
 */
package com.lorrenor.game.brain.exciser;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class Constants {

	/**
	 * key of the puzzle id.
	 */
	public static final String PUZZLE_ID = "PUZZLE_ID";

	/**
	 * value of an unsolved puzzle.
	 */
	public static final int UNSOLVED = 0;
	/**
	 * shared preference key.
	 */
	public static String MEMORY_PREF = "BRAIN_GAME";

	/**
	 * Preference key under which the chosen theme number is stored in the MEMORY_PREF file.
	 */
	public static String MEMORY__THEME = "BRAIN_THEME";

	/**
	 * Current theme number, shared across screens; it stays 1 until a stored value is loaded.
	 */
	public static int selectedTheme = 1;

	public static String selectedNumber;

	public static void setCustomTheme(ScrollView parentView, Context applicationContext) {
		final int colorId = getColorId();
		parentView.setBackgroundColor(applicationContext.getResources().getColor(colorId));
	}

	public static void setCustomThemeBackground(LinearLayout parentView, Context applicationContext) {
		final int colorId = getColorId();
		parentView.setBackgroundColor(applicationContext.getResources().getColor(colorId));
	}

	public static void setCustomThemeBackground1(RelativeLayout parentView, Context applicationContext) {
		final int colorId = getColorId();
		parentView.setBackgroundColor(applicationContext.getResources().getColor(colorId));
	}

	/**
	 * Maps theme numbers 1 to 10 to colour resources theme1 to theme10; any other number, such as
	 * 0 or 11, falls back to theme1.
	 */
	public static int getColorId() {
		int id = R.color.theme1;
		switch (Constants.selectedTheme) {
		case 1:
			id = R.color.theme1;
			break;
		case 2:
			id = R.color.theme2;
			break;
		case 3:
			id = R.color.theme3;
			break;
		case 4:
			id = R.color.theme4;
			break;
		case 5:
			id = R.color.theme5;
			break;
		case 6:
			id = R.color.theme6;
			break;
		case 7:
			id = R.color.theme7;
			break;
		case 8:
			id = R.color.theme8;
			break;
		case 9:
			id = R.color.theme9;
			break;
		case 10:
			id = R.color.theme10;
			break;

		default:
			break;
		}
		return id;
	}

	/**
	 * Maps 0 to 16 onto the letters A to Q, so 3 gives D; any value outside that range returns A.
	 */
	public static String getStringVal(int i) {
		String val = "A";
		switch (i) {
		case 0:
			val = "A";
			break;
		case 1:
			val = "B";
			break;
		case 2:
			val = "C";
			break;
		case 3:
			val = "D";
			break;
		case 4:
			val = "E";
			break;
		case 5:
			val = "F";
			break;
		case 6:
			val = "G";
			break;
		case 7:
			val = "H";
			break;
		case 8:
			val = "I";
			break;
		case 9:
			val = "J";
			break;
		case 10:
			val = "K";
			break;
		case 11:
			val = "L";
			break;
		case 12:
			val = "M";
			break;
		case 13:
			val = "N";
			break;
		case 14:
			val = "O";
			break;
		case 15:
			val = "P";
			break;
		case 16:
			val = "Q";
			break;

		default:
			break;
		}
		return val;
	}
}
