/*
 * Plays levels end to end under Robolectric and advances the main looper's clock explicitly. play
 * opens a level, taps Start, records the letters in the first level + 3 cells, then skips the
 * memorise time. pick taps a cell, answers the letter picker that opens and resumes the game.
 * assertResultOpened checks the intent that closes the game. The tests cover the level list,
 * winning, wrong picks, clearing, timing out, first-game tips, rotation, and the picker's letters
 * and colors.
 */
package com.lorrenor.game.brain.exciser;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The play loop: level list, game, letter picker.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGameTest {

	/**
	 * Cell buttons in board order; level n uses the first n + 3, so level 2 uses indices 0 to 4.
	 */
	private static final int[] CELLS = { R.id.buttonText1, R.id.buttonText2, R.id.buttonText3, R.id.buttonText4,
			R.id.buttonText5, R.id.buttonText6, R.id.buttonText7, R.id.buttonText8, R.id.buttonText9,
			R.id.buttonText10, R.id.buttonText11, R.id.buttonText12, R.id.buttonText13, R.id.buttonText14,
			R.id.buttonText15, R.id.buttonText16 };

	/**
	 * Picker keys in order; the picker for level n has only the first n + 3, and the rest are
	 * absent.
	 */
	private static final int[] KEYS = { R.id.number1, R.id.number2, R.id.number3, R.id.number4, R.id.number5,
			R.id.number6, R.id.number7, R.id.number8, R.id.number9, R.id.number10, R.id.number11, R.id.number12,
			R.id.number13, R.id.number14, R.id.number15, R.id.number16 };

	/**
	 * Kept so pick can pause and resume the same game around the picker.
	 */
	private ActivityController<PlayGame> game;

	@Before
	public void resetTheme() {
		Constants.selectedTheme = 1;
	}

	private Button cell(int index) {
		return game.get().findViewById(CELLS[index]);
	}

	/** Opens the level, taps Start and returns the letters shown, once the memorise time is over. */
	private String[] play(int level) {
		// setup runs create, start and resume; R.id.time is the Start button.
		game = Robolectric.buildActivity(PlayGame.class, new Intent().putExtra("LEVEL_NUMBER", level)).setup();
		game.get().findViewById(R.id.time).performClick();
		// Runs the tasks Start posted without advancing time, so the letters are on the cells when
		// read.
		shadowOf(getMainLooper()).idle();
		String[] shown = new String[level + 3];
		for (int i = 0; i < shown.length; i++) {
			shown[i] = cell(i).getText().toString();
		}
		// Level 1 waits 5 s and level 2 waits 6 s; after that the cells are expected to be blank.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4 + level));
		return shown;
	}

	/** Taps the cell, picks the letter in the picker (clear for null) and returns to the game. */
	private void pick(int index, String letter) {
		cell(index).performClick();
		Intent picker = shadowOf(game.get()).getNextStartedActivity();
		assertEquals(NumberDialog.class.getName(), picker.getComponent().getClassName());
		// Paused while the picker is in front, as on a device; after resume the cell is expected
		// to show the pick.
		game.pause();
		NumberDialog dialog = Robolectric.buildActivity(NumberDialog.class, picker).setup().get();
		// Clear is the default, so a null or unmatched letter empties the cell.
		int keyId = R.id.clear;
		for (int key : KEYS) {
			Button button = dialog.findViewById(key);
			// Keys beyond the level's count are absent from the picker, so the null check skips
			// them.
			if (letter != null && button != null && letter.equals(button.getText().toString())) {
				keyId = key;
			}
		}
		dialog.findViewById(keyId).performClick();
		assertTrue(dialog.isFinishing());
		game.resume();
	}

	/** The game has closed and opened the result screen for the level, won or lost. */
	private void assertResultOpened(int level, boolean completed) {
		Intent result = shadowOf(game.get()).getNextStartedActivity();
		assertEquals(PuzzleSolved.class.getName(), result.getComponent().getClassName());
		// The default is the opposite of the expected value, so a missing extra fails.
		assertEquals(completed, result.getBooleanExtra("COMPLETED", !completed));
		assertEquals(level, result.getIntExtra("CURRENT_LEVEL", 0));
		assertTrue(game.get().isFinishing());
	}

	@Test
	public void levelListOpensOnlyUnlockedLevels() {
		RuntimeEnvironment.getApplication().getSharedPreferences(Constants.MEMORY_PREF, Context.MODE_PRIVATE).edit()
				.putInt("MEMORY_GAME_LEVEL", 3).commit();
		MemoryStartGame levels = Robolectric.setupActivity(MemoryStartGame.class);
		int[] buttons = { R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4, R.id.layout5, R.id.layout6,
				R.id.layout7, R.id.layout8, R.id.layout9, R.id.layout10, R.id.layout11, R.id.layout12, R.id.layout13 };

		for (int level = 1; level <= 13; level++) {
			Button button = levels.findViewById(buttons[level - 1]);
			assertEquals("Level " + level, button.getText().toString());
			// Unlocked levels, 1 to 3 here, have black text; locked ones have any other color.
			assertEquals(level <= 3, button.getCurrentTextColor() == Color.BLACK);
			button.performClick();
			Intent opened = shadowOf(levels).getNextStartedActivity();
			if (level <= 3) {
				assertEquals(PlayGame.class.getName(), opened.getComponent().getClassName());
				assertEquals(level, opened.getIntExtra("LEVEL_NUMBER", 0));
			} else {
				// Tapping a locked level starts nothing.
				assertNull(opened);
			}
		}
		levels.findViewById(R.id.imageLayout).performClick();
		assertEquals(PuzzleSettings.class.getName(), shadowOf(levels).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theLevelListOpensThePreferencesPrivate() {
		Robolectric.setupActivity(MemoryStartGame.class);

		MenuTest.assertPreferencesPrivate();
	}

	@Test
	public void pickingTheShownLettersWinsTheLevel() {
		String[] shown = play(2);
		assertEquals("", cell(0).getText().toString());
		// The sixth cell is hidden because level 2 uses five.
		assertEquals(android.view.View.GONE, cell(5).getVisibility());

		for (int i = 0; i < shown.length; i++) {
			// Checked before each pick, so the game may end only after the last correct one.
			assertFalse(game.get().isFinishing());
			pick(i, shown[i]);
			assertEquals(shown[i], cell(i).getText().toString());
		}

		assertResultOpened(2, true);
	}

	@Test
	public void aWrongPickTurnsRedAndDoesNotWin() {
		String[] shown = play(1);
		// Puts the second cell's letter into the first cell, then fills the rest correctly.
		pick(0, shown[1]);
		for (int i = 1; i < shown.length; i++) {
			pick(i, shown[i]);
		}

		assertEquals(Color.RED, cell(0).getCurrentTextColor());
		assertEquals(Color.BLACK, cell(1).getCurrentTextColor());
		assertNull(shadowOf(game.get()).getNextStartedActivity());
		assertFalse(game.get().isFinishing());
	}

	@Test
	public void clearEmptiesACell() {
		String[] shown = play(1);
		pick(0, shown[0]);
		pick(0, null);

		assertEquals("", cell(0).getText().toString());
	}

	@Test
	public void runningOutOfTimeFailsTheLevel() {
		play(1);
		// Counting from Start, 5 s in play and 7 s here make 12 s with the game still open; one
		// more second, 13 s in all, ends it as lost.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
		assertFalse(game.get().isFinishing());

		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertResultOpened(1, false);
	}

	@Test
	public void theFirstGameShowsTheTipsOnce() {
		play(1);
		// The first game shows two tip toasts, the last being message2, and stores MEMORY_TIPS as
		// false so the second game shows none.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(game.get().getString(R.string.message2), ShadowToast.getTextOfLatestToast());
		assertFalse(game.get().getSharedPreferences(Constants.MEMORY_PREF, Context.MODE_PRIVATE).getBoolean("MEMORY_TIPS", true));
		MenuTest.assertPreferencesPrivate();

		ShadowToast.reset();
		play(1);
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void rotationKeepsTheShownLetters() {
		game = Robolectric.buildActivity(PlayGame.class, new Intent().putExtra("LEVEL_NUMBER", 1)).setup();
		PlayGame activity = game.get();
		activity.findViewById(R.id.time).performClick();
		shadowOf(getMainLooper()).idle();
		String shown = cell(0).getText().toString();

		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Getting the same instance back shows the game handled the change itself instead of being
		// recreated.
		game.configurationChange(landscape);

		assertEquals(activity, game.get());
		// Guards against the letter check passing trivially on an empty cell.
		assertNotEquals("", shown);
		assertEquals(shown, cell(0).getText().toString());
	}

	@Test
	public void thePickerShowsTheLevelsLettersInTheTheme() {
		Constants.selectedTheme = 5;
		int themeColor = RuntimeEnvironment.getApplication().getColor(R.color.theme5);
		for (int level = 1; level <= 13; level++) {
			NumberDialog dialog = Robolectric.buildActivity(NumberDialog.class,
					new Intent().putExtra("CURRENT_LEVEL", level)).setup().get();
			for (int key = 0; key < KEYS.length; key++) {
				Button button = dialog.findViewById(KEYS[key]);
				if (key < level + 3) {
					assertEquals(Constants.getStringVal(key), button.getText().toString());
					// The key's background bitmap is expected to be filled with the theme color,
					// sampled at its top-left pixel.
					assertEquals(themeColor, ((BitmapDrawable) button.getBackground()).getBitmap().getPixel(0, 0));
				} else {
					assertNull(button);
				}
			}
		}
	}
}
