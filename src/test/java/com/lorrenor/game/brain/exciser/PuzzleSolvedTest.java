/*
 * Checks the result screen opened with the CURRENT_LEVEL and COMPLETED extras. A win on the
 * highest unlocked level below 13 unlocks the next level. Winning an earlier level or level 13
 * leaves the stored MEMORY_GAME_LEVEL as it is. A loss offers a replay, and the promo text rotates
 * across visits. Each result call builds a new screen, and opened clicks a view and takes the
 * intent it starts.
 */
package com.lorrenor.game.brain.exciser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PuzzleSolvedTest {

	private SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(Constants.MEMORY_PREF, Context.MODE_PRIVATE);
	}

	private PuzzleSolved result(int level, boolean completed) {
		Intent intent = new Intent().putExtra("CURRENT_LEVEL", level).putExtra("COMPLETED", completed);
		return Robolectric.buildActivity(PuzzleSolved.class, intent).setup().get();
	}

	private Intent opened(PuzzleSolved screen, int viewId) {
		screen.findViewById(viewId).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void winningTheHighestLevelUnlocksTheNext() {
		// Level 2 is the highest unlocked, so winning it stores 3 and next opens level 3.
		preferences().edit().putInt("MEMORY_GAME_LEVEL", 2).commit();
		PuzzleSolved screen = result(2, true);

		assertEquals(3, preferences().getInt("MEMORY_GAME_LEVEL", 0));
		assertEquals(screen.getString(R.string.level_completed), ((TextView) screen.findViewById(R.id.level_completed)).getText().toString());
		Intent next = opened(screen, R.id.next_level);
		assertEquals(PlayGame.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("LEVEL_NUMBER", 0));
		// A fresh screen for level 1, where select level returns to the level list.
		assertEquals(MemoryStartGame.class.getName(), opened(result(1, true), R.id.select_level).getComponent().getClassName());
	}

	@Test
	public void winningAnEarlierOrTheLastLevelUnlocksNothing() {
		preferences().edit().putInt("MEMORY_GAME_LEVEL", 5).commit();
		// Level 3 is below the stored 5, so the value stays 5.
		result(3, true);
		assertEquals(5, preferences().getInt("MEMORY_GAME_LEVEL", 0));

		preferences().edit().putInt("MEMORY_GAME_LEVEL", 13).commit();
		// 13 is the last level, so there is nothing to unlock and no next button.
		PuzzleSolved last = result(13, true);
		assertEquals(13, preferences().getInt("MEMORY_GAME_LEVEL", 0));
		assertEquals(View.GONE, last.findViewById(R.id.next_level).getVisibility());
	}

	@Test
	public void aLostLevelIsReplayedAndUnlocksNothing() {
		PuzzleSolved screen = result(1, false);

		// The default of 1 means the check holds whether the key is absent or still 1.
		assertEquals(1, preferences().getInt("MEMORY_GAME_LEVEL", 1));
		assertEquals(screen.getString(R.string.level_failed), ((TextView) screen.findViewById(R.id.level_completed)).getText().toString());
		// On a loss the level list button is hidden and next becomes Play again for the same
		// level.
		assertEquals(View.GONE, screen.findViewById(R.id.select_level).getVisibility());
		assertEquals(screen.getString(R.string.play_again), ((TextView) screen.findViewById(R.id.next_level)).getText().toString());
		Intent replay = opened(screen, R.id.next_level);
		assertEquals(PlayGame.class.getName(), replay.getComponent().getClassName());
		assertEquals(1, replay.getIntExtra("LEVEL_NUMBER", 0));

		screen = result(1, false);
		// Back from a loss opens the level list instead of just closing.
		screen.onBackPressed();
		assertEquals(MemoryStartGame.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void thePromoRotatesThroughThreeApps() {
		String[] promos = new String[4];
		// Each visit builds a new screen, so the rotation outlives the screen; with a period of
		// three, visit 4 matches visit 1.
		for (int visit = 0; visit < promos.length; visit++) {
			promos[visit] = ((TextView) result(1, false).findViewById(R.id.layout5)).getText().toString();
		}

		assertNotEquals(promos[0], promos[1]);
		assertNotEquals(promos[1], promos[2]);
		assertNotEquals(promos[0], promos[2]);
		assertEquals(promos[0], promos[3]);
		MenuTest.assertPreferencesPrivate();
	}
}
