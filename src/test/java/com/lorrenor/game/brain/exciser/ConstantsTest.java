/*
 * Checks that Constants.getColorId follows the static selectedTheme. Themes 1 to 10 each map to
 * their own distinct color resource, and the out-of-range values 0, 11 and -1 fall back to theme
 * 1's.
 */
package com.lorrenor.game.brain.exciser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;

public class ConstantsTest {

	/**
	 * selectedTheme is static and outlives the test, so it is put back to 1 for the tests that
	 * follow.
	 */
	@After
	public void resetTheme() {
		Constants.selectedTheme = 1;
	}

	@Test
	public void themesMapToTheirOwnColorsAndOthersFallBackToTheFirst() {
		int[] colors = { R.color.theme1, R.color.theme2, R.color.theme3, R.color.theme4, R.color.theme5,
				R.color.theme6, R.color.theme7, R.color.theme8, R.color.theme9, R.color.theme10 };
		Set<Integer> seen = new HashSet<>();
		for (int theme = 1; theme <= 10; theme++) {
			Constants.selectedTheme = theme;
			assertEquals(colors[theme - 1], Constants.getColorId());
			assertTrue(seen.add(Constants.getColorId()));
		}
		for (int theme : new int[] { 0, 11, -1 }) {
			Constants.selectedTheme = theme;
			assertEquals(R.color.theme1, Constants.getColorId());
		}
	}
}
