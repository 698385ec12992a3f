/*
 * Drives the menu, settings, rules and theme screens under Robolectric. These screens share one
 * preference file and the static Constants.selectedTheme. Helpers seed the stored theme, read a
 * screen's root background as a color, and click a view to capture the intent it starts. Tests set
 * the theme in preferences or in the static field, then check that screens paint it, open the
 * expected next screen and keep the preference file private. Other test classes reuse these static
 * helpers.
 */
package com.lorrenor.game.brain.exciser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The opening menu, the settings menu and the rules and themes screens it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Casts the root view's background, so it throws ClassCastException if anything other than a
	 * ColorDrawable is there.
	 */
	static int background(Activity activity) {
		return ((ColorDrawable) activity.findViewById(R.id.parent).getBackground()).getColor();
	}

	/**
	 * Resolves a color resource to its ARGB int so it compares directly with background colors.
	 */
	static int color(int colorId) {
		return RuntimeEnvironment.getApplication().getColor(colorId);
	}

	/**
	 * Uses the same file and key ThemeSettings writes, so a screen created afterwards starts with
	 * this theme.
	 */
	static void storeTheme(int theme) {
		RuntimeEnvironment.getApplication().getSharedPreferences(Constants.MEMORY_PREF, Context.MODE_PRIVATE).edit()
				.putInt(Constants.MEMORY__THEME, theme).commit();
	}

	/** The first screen to open the preferences opened them private: no other app may read the file. */
	static void assertPreferencesPrivate() {
		Object preferences = RuntimeEnvironment.getApplication().getSharedPreferences(Constants.MEMORY_PREF, Context.MODE_PRIVATE);
		// The opening mode is kept only in a private field of the platform's preferences object,
		// so it is read by reflection.
		assertEquals(Context.MODE_PRIVATE, (int) ReflectionHelpers.getField(preferences, "mMode"));
	}

	static Intent opened(Activity activity, int viewId) {
		activity.findViewById(viewId).performClick();
		// Returns the oldest started intent not yet taken, or null if there is none; each call
		// consumes one.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void menuPaintsTheStoredThemeAndOpensItsScreens() {
		storeTheme(4);
		MemoryGameOptions menu = Robolectric.setupActivity(MemoryGameOptions.class);

		assertEquals(color(R.color.theme4), background(menu));
		assertEquals(View.GONE, menu.findViewById(R.id.layout5).getVisibility());
		assertEquals(MemoryStartGame.class.getName(), opened(menu, R.id.layout1).getComponent().getClassName());
		Intent settings = opened(menu, R.id.imageLayout);
		assertEquals(PuzzleSettings.class.getName(), settings.getComponent().getClassName());
		// The flag brings an existing settings screen forward instead of stacking a second copy.
		assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
	}

	@Test
	public void rateWithoutAStoreShowsAToast() {
		// Makes startActivity throw when nothing resolves the intent, so the rate button takes its
		// not-found path.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		MemoryGameOptions menu = Robolectric.setupActivity(MemoryGameOptions.class);

		menu.findViewById(R.id.layout3).performClick();

		assertEquals(menu.getString(R.string.app_not_found), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsOpenRulesAndThemes() {
		PuzzleSettings settings = Robolectric.setupActivity(PuzzleSettings.class);

		assertEquals(PuzzleRules.class.getName(), opened(settings, R.id.level1).getComponent().getClassName());
		assertEquals(ThemeSettings.class.getName(), opened(settings, R.id.level2).getComponent().getClassName());
	}

	@Test
	public void rulesShowInTheTheme() {
		Constants.selectedTheme = 6;
		PuzzleRules rules = Robolectric.setupActivity(PuzzleRules.class);

		assertEquals(color(R.color.theme6), background(rules));
		int[] ruleIds = { R.id.rule1, R.id.rule2, R.id.rule3, R.id.rule4 };
		int[] texts = { R.string.rule1, R.string.rule2, R.string.rule3, R.string.rule4 };
		for (int i = 0; i < ruleIds.length; i++) {
			TextView rule = rules.findViewById(ruleIds[i]);
			assertEquals(View.VISIBLE, rule.getVisibility());
			assertEquals(rules.getString(texts[i]), rule.getText().toString());
		}
	}

	@Test
	public void aChosenThemeIsStoredCheckedAloneAndShownOnTheMenu() {
		storeTheme(2);
		// ThemeSettings only reads the static field, so the menu must load stored theme 2 into it
		// for box 2 to be checked.
		Robolectric.setupActivity(MemoryGameOptions.class);
		ThemeSettings themes = Robolectric.setupActivity(ThemeSettings.class);
		assertOnlyChecked(themes, 2);

		themes.findViewById(R.id.theme7).performClick();
		assertOnlyChecked(themes, 7);
		assertEquals(color(R.color.theme7), background(themes));
		// The check box shares the row's listener, so it selects theme 3 the same way.
		themes.findViewById(R.id.theme3_checkbox).performClick();
		assertOnlyChecked(themes, 3);

		// With the static field reset, the menu can only show theme 3 by reading it back from
		// preferences.
		Constants.selectedTheme = 1;
		assertEquals(color(R.color.theme3), background(Robolectric.setupActivity(MemoryGameOptions.class)));
	}

	@Test
	public void theMenuOpensThePreferencesPrivate() {
		Robolectric.setupActivity(MemoryGameOptions.class);

		assertPreferencesPrivate();
	}

	private static void assertOnlyChecked(ThemeSettings themes, int theme) {
		int[] boxes = { R.id.theme1_checkbox, R.id.theme2_checkbox, R.id.theme3_checkbox, R.id.theme4_checkbox,
				R.id.theme5_checkbox, R.id.theme6_checkbox, R.id.theme7_checkbox, R.id.theme8_checkbox,
				R.id.theme9_checkbox, R.id.theme10_checkbox };
		for (int i = 0; i < boxes.length; i++) {
			assertEquals(i + 1 == theme, ((CheckBox) themes.findViewById(boxes[i])).isChecked());
		}
	}
}
