/*
 * Runs a timed memory round for one level. Tapping the time button shuffles level + 3 values onto
 * the cells, and a first countdown shows them. The values are then blanked, and a second countdown
 * lets the player refill each cell through the NumberDialog activity. The updateTime handler
 * drives both countdowns (message 1 shows the values, message 2 is for refilling) and moves
 * gameStatus from NOT_STARTED to STARTED_FIRST to STARTED_SECOND. Each resume goes through
 * handleUpdateStatus, which rebuilds the screen from gameStatus and both arrays, applies the
 * static selectedVal and checks for a win; a win or the end of refilling opens PuzzleSolved and
 * finishes.
 */
package com.lorrenor.game.brain.exciser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Collections;

public class PlayGame extends Activity {

	/**
	 * Level from 1 to 13; it sets how many cells are used (level + 3) and the length of both
	 * countdowns.
	 */
	private int currentLevel = 1;
	/**
	 * The sixteen grid cells in layout order; index i matches index i of generatedArray and
	 * enteredArray.
	 */
	private Button[] buttonText = new Button[16];
	Button timeView = null;
	/**
	 * Pads minutes and seconds to two digits for getTime.
	 */
	public NumberFormat formatter = new DecimalFormat("00");
	/**
	 * Moment on the elapsedRealtime clock at which the current phase began; getStartTime and
	 * getPlaceStartTime add a level-based length to it. That clock keeps counting through deep
	 * sleep and ignores wall clock changes.
	 */
	long targetTime = 0;
	/**
	 * Loaded from the MEMORY_TIPS preference; when true, the first tick of the showing phase
	 * displays a hint toast.
	 */
	boolean tips = false;
	/**
	 * Holds one of the three constants below; handleUpdateStatus resumes the matching phase, and
	 * onPause and onStop drop it back to NOT_STARTED.
	 */
	private int gameStatus = 0;
	private final int NOT_STARTED = 0;
	private final int STARTED_FIRST = 1;
	private final int STARTED_SECOND = 2;
	/**
	 * The shuffled values the player must remember, one per visible cell.
	 */
	private String[] generatedArray;

	/**
	 * The player's entries, set cell by cell in updateCurrentCell; unset entries stay null.
	 */
	private String[] enteredArray;

	/**
	 * True while the number picker is open, so onPause does not end the round.
	 */
	boolean numberDialog = false;
	/**
	 * Set once the first hint has shown, so the second hint appears and the preference is cleared
	 * when refilling starts.
	 */
	boolean tipsShown = false;

	// Defining handler
	protected Handler updateTime = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Showing tick: it re-posts itself every second until the show time runs out, then
			// blanks the cells and switches to message 2. Example: at level 1, getStartTime gives
			// targetTime + 5000, so the values stay visible about five seconds.
			if (msg.what == 1) {
				if (tips) {
					tipsShown = true;
					tips = false;
					Toast toast = Toast.makeText(getApplicationContext(),
							getString(R.string.message1), Toast.LENGTH_SHORT);
					toast.show();

				}
				long uptimeMillis = SystemClock.elapsedRealtime();
				long currentTime = getStartTime(targetTime) - uptimeMillis;
				if (timeView != null)
					timeView.setText(getTime(currentTime));
				if (currentTime > 0) {
					updateTime.sendEmptyMessageDelayed(1, 1000);
				} else {
					// targetTime is reset here so the refilling countdown starts when the values
					// disappear; only from now on do the cells accept taps.
					resetAllButtonTexts();
					targetTime = SystemClock.elapsedRealtime();
					updateTime.sendEmptyMessage(2);
					setButtonClickListners();
				}

			}
			// Refilling tick. Example: at level 1 the deadline is targetTime + 9000, and the tick
			// stops once 1000 ms or less remain, so the player gets about eight seconds before the
			// round ends as not completed.
			if (msg.what == 2) {
				if (tipsShown) {
					tipsShown = false;
					// Stores MEMORY_TIPS as false so later rounds skip both hints.
					writeSharedPreference();
					Toast toast = Toast.makeText(getApplicationContext(),
							getString(R.string.message2), Toast.LENGTH_LONG);
					toast.show();
				}
				gameStatus = STARTED_SECOND;
				long uptimeMillis = SystemClock.elapsedRealtime();
				long currentTime = getPlaceStartTime(targetTime) - uptimeMillis;
				if (timeView != null)
					timeView.setText(getTime(currentTime));
				if (currentTime > 1000) {
					updateTime.sendEmptyMessageDelayed(2, 1000);
				} else {
					// Pending ticks are cancelled before leaving so no late message touches this
					// activity's views.
					updateTime.removeMessages(1);
					updateTime.removeMessages(2);
					updateTime.removeMessages(3);
					Intent completedIntent = new Intent(PlayGame.this,
							PuzzleSolved.class);
					// Tells PuzzleSolved which level ran and that it was not completed in time.
					completedIntent.putExtra("CURRENT_LEVEL", currentLevel);
					completedIntent.putExtra("COMPLETED", false);
					startActivityForResult(completedIntent, 2);
					overridePendingTransition(R.anim.slide_left_in,
							R.anim.slide_left_out);
					setResult(2);
					finish();

				}

			}

		}

	};

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.table_puzzle);
		// Level 1 is the default when the starting intent has no LEVEL_NUMBER extra.
		currentLevel = 1;
		gameStatus = NOT_STARTED;

		Bundle extras = getIntent().getExtras();
		if (getIntent().hasExtra("LEVEL_NUMBER")) {
			currentLevel = extras.getInt("LEVEL_NUMBER");
		}

		SharedPreferences pref = getSharedPreferences(Constants.MEMORY_PREF,
				Context.MODE_PRIVATE);
		tips = pref.getBoolean("MEMORY_TIPS", true);
		loadButtons();

		// Look up the AdView as a resource and load a request.
		AdView mAdView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		if (mAdView != null)
			mAdView.loadAd(adRequest);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Old ticks are removed because handleUpdateStatus posts a fresh one for the current
		// phase; keeping them would run two timers at once.
		updateTime.removeMessages(1);
		updateTime.removeMessages(2);

		// The layout is inflated again, so loadButtons must look up every button anew before state
		// is restored.
		setContentView(R.layout.table_puzzle);
		LinearLayout parent = (LinearLayout) findViewById(R.id.parent);
		Constants.setCustomThemeBackground(parent, getApplicationContext());
		loadButtons();
		handleUpdateStatus();

		// Look up the AdView as a resource and load a request.
		AdView mAdView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		if (mAdView != null)
			mAdView.loadAd(adRequest);

	}

	/**
	 * Rebuilds the screen for the current phase. NOT_STARTED, or no time view yet, gets a fresh
	 * start button. STARTED_FIRST restarts the showing tick and shows the values again.
	 * STARTED_SECOND restarts the refilling tick, re-enables taps, restores earlier entries and
	 * the newest pick, then ends the round as completed if every cell matches.
	 */
	private void handleUpdateStatus() {
		if (gameStatus == NOT_STARTED || timeView == null) {
			loadButtons();
		}
		if (gameStatus == STARTED_FIRST) {
			updateTime.sendEmptyMessage(1);
			updateButtonText();
		}
		if (gameStatus == STARTED_SECOND) {
			updateTime.sendEmptyMessage(2);
			setButtonClickListners();
			updateLatestButtonText();
			updateCurrentCell();
			// The win check runs only here, so it happens each time the player returns from
			// picking a value.
			if (checkGameStatus()) {
				updateTime.removeMessages(1);
				updateTime.removeMessages(2);
				updateTime.removeMessages(3);
				Intent completedIntent = new Intent(PlayGame.this,
						PuzzleSolved.class);
				completedIntent.putExtra("CURRENT_LEVEL", currentLevel);
				completedIntent.putExtra("COMPLETED", true);
				startActivityForResult(completedIntent, 2);
				overridePendingTransition(R.anim.slide_left_in,
						R.anim.slide_left_out);
				setResult(2);
				finish();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaving the screen abandons the round: timers stop, and the next resume shows a new
		// start button.
		gameStatus = NOT_STARTED;
		updateTime.removeMessages(1);
		updateTime.removeMessages(2);
		updateTime.removeMessages(3);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared on return from the number picker, so a later ordinary pause ends the round.
		numberDialog = false;
		LinearLayout parent = (LinearLayout) findViewById(R.id.parent);
		Constants.setCustomThemeBackground(parent, getApplicationContext());
		handleUpdateStatus();
	}

	/**
	 * Looks up the sixteen cells and the time button in the current layout, makes level + 3 cells
	 * visible, and clears every cell's text, tap handler and colour. The first four cells are
	 * always shown, and level n adds cells 4 to n + 2: level 2 adds one cell, and level 13 shows
	 * all sixteen. The time button gets the start handler only while no round is running.
	 */
	private void loadButtons() {
		if (buttonText == null) {
			buttonText = new Button[16];
		}
		buttonText[0] = (Button) this.findViewById(R.id.buttonText1);
		buttonText[1] = (Button) this.findViewById(R.id.buttonText2);
		buttonText[2] = (Button) this.findViewById(R.id.buttonText3);
		buttonText[3] = (Button) this.findViewById(R.id.buttonText4);
		buttonText[4] = (Button) this.findViewById(R.id.buttonText5);
		buttonText[5] = (Button) this.findViewById(R.id.buttonText6);
		buttonText[6] = (Button) this.findViewById(R.id.buttonText7);
		buttonText[7] = (Button) this.findViewById(R.id.buttonText8);
		buttonText[8] = (Button) this.findViewById(R.id.buttonText9);
		buttonText[9] = (Button) this.findViewById(R.id.buttonText10);
		buttonText[10] = (Button) this.findViewById(R.id.buttonText11);
		buttonText[11] = (Button) this.findViewById(R.id.buttonText12);
		buttonText[12] = (Button) this.findViewById(R.id.buttonText13);
		buttonText[13] = (Button) this.findViewById(R.id.buttonText14);
		buttonText[14] = (Button) this.findViewById(R.id.buttonText15);
		buttonText[15] = (Button) this.findViewById(R.id.buttonText16);
		buttonText[0].setVisibility(View.VISIBLE);
		buttonText[1].setVisibility(View.VISIBLE);
		buttonText[2].setVisibility(View.VISIBLE);
		buttonText[3].setVisibility(View.VISIBLE);
		timeView = (Button) this.findViewById(R.id.time);
		timeView.setText(R.string.start);

		switch (currentLevel) {
		case 2:
			buttonText[4].setVisibility(View.VISIBLE);
			break;
		case 3:
			buttonText[4].setVisibility(View.VISIBLE);
			buttonText[5].setVisibility(View.VISIBLE);
			break;
		case 4:
			buttonText[4].setVisibility(View.VISIBLE);
			buttonText[5].setVisibility(View.VISIBLE);
			buttonText[6].setVisibility(View.VISIBLE);
			break;
		case 5:
			buttonText[4].setVisibility(View.VISIBLE);
			buttonText[5].setVisibility(View.VISIBLE);
			buttonText[6].setVisibility(View.VISIBLE);
			buttonText[7].setVisibility(View.VISIBLE);
			break;
		case 6:
			buttonText[4].setVisibility(View.VISIBLE);
			buttonText[5].setVisibility(View.VISIBLE);
			buttonText[6].setVisibility(View.VISIBLE);
			buttonText[7].setVisibility(View.VISIBLE);
			buttonText[8].setVisibility(View.VISIBLE);
			break;
		case 7:
			buttonText[4].setVisibility(View.VISIBLE);
			buttonText[5].setVisibility(View.VISIBLE);
			buttonText[6].setVisibility(View.VISIBLE);
			buttonText[7].setVisibility(View.VISIBLE);
			buttonText[8].setVisibility(View.VISIBLE);
			buttonText[9].setVisibility(View.VISIBLE);
			break;
		case 8:
			buttonText[4].setVisibility(View.VISIBLE);
			buttonText[5].setVisibility(View.VISIBLE);
			buttonText[6].setVisibility(View.VISIBLE);
			buttonText[7].setVisibility(View.VISIBLE);
			buttonText[8].setVisibility(View.VISIBLE);
			buttonText[9].setVisibility(View.VISIBLE);
			buttonText[10].setVisibility(View.VISIBLE);
			break;
		case 9:
			buttonText[4].setVisibility(View.VISIBLE);
			buttonText[5].setVisibility(View.VISIBLE);
			buttonText[6].setVisibility(View.VISIBLE);
			buttonText[7].setVisibility(View.VISIBLE);
			buttonText[8].setVisibility(View.VISIBLE);
			buttonText[9].setVisibility(View.VISIBLE);
			buttonText[10].setVisibility(View.VISIBLE);
			buttonText[11].setVisibility(View.VISIBLE);
			break;
		case 10:
			buttonText[4].setVisibility(View.VISIBLE);
			buttonText[5].setVisibility(View.VISIBLE);
			buttonText[6].setVisibility(View.VISIBLE);
			buttonText[7].setVisibility(View.VISIBLE);
			buttonText[8].setVisibility(View.VISIBLE);
			buttonText[9].setVisibility(View.VISIBLE);
			buttonText[10].setVisibility(View.VISIBLE);
			buttonText[11].setVisibility(View.VISIBLE);
			buttonText[12].setVisibility(View.VISIBLE);
			break;
		case 11:
			buttonText[4].setVisibility(View.VISIBLE);
			buttonText[5].setVisibility(View.VISIBLE);
			buttonText[6].setVisibility(View.VISIBLE);
			buttonText[7].setVisibility(View.VISIBLE);
			buttonText[8].setVisibility(View.VISIBLE);
			buttonText[9].setVisibility(View.VISIBLE);
			buttonText[10].setVisibility(View.VISIBLE);
			buttonText[11].setVisibility(View.VISIBLE);
			buttonText[12].setVisibility(View.VISIBLE);
			buttonText[13].setVisibility(View.VISIBLE);
			break;
		case 12:
			buttonText[4].setVisibility(View.VISIBLE);
			buttonText[5].setVisibility(View.VISIBLE);
			buttonText[6].setVisibility(View.VISIBLE);
			buttonText[7].setVisibility(View.VISIBLE);
			buttonText[8].setVisibility(View.VISIBLE);
			buttonText[9].setVisibility(View.VISIBLE);
			buttonText[10].setVisibility(View.VISIBLE);
			buttonText[11].setVisibility(View.VISIBLE);
			buttonText[12].setVisibility(View.VISIBLE);
			buttonText[13].setVisibility(View.VISIBLE);
			buttonText[14].setVisibility(View.VISIBLE);
			break;
		case 13:
			buttonText[4].setVisibility(View.VISIBLE);
			buttonText[5].setVisibility(View.VISIBLE);
			buttonText[6].setVisibility(View.VISIBLE);
			buttonText[7].setVisibility(View.VISIBLE);
			buttonText[8].setVisibility(View.VISIBLE);
			buttonText[9].setVisibility(View.VISIBLE);
			buttonText[10].setVisibility(View.VISIBLE);
			buttonText[11].setVisibility(View.VISIBLE);
			buttonText[12].setVisibility(View.VISIBLE);
			buttonText[13].setVisibility(View.VISIBLE);
			buttonText[14].setVisibility(View.VISIBLE);
			buttonText[15].setVisibility(View.VISIBLE);
			break;
		}
		for (int i = 0; i < buttonText.length; i++) {
			buttonText[i].setText("");
			buttonText[i].setOnClickListener(null);
			buttonText[i].setTextColor(Color.BLACK);
		}
		if (gameStatus == NOT_STARTED) {
			// The handler removes itself so a second tap cannot start a second timer. It then
			// records the start time, posts the first tick, and creates and shows the values.
			timeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					gameStatus = STARTED_FIRST;
					timeView.setOnClickListener(null);
					targetTime = SystemClock.elapsedRealtime();
					updateTime.sendEmptyMessage(1);
					generateArray();
					updateButtonText();
				}
			});
		} else {
			timeView.setOnClickListener(null);
		}

	}

	private void writeSharedPreference() {
		SharedPreferences pref = getSharedPreferences(Constants.MEMORY_PREF,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("MEMORY_TIPS", false);
		editor.commit();
	}

	/**
	 * Length of the showing phase: level n gives targetTime + 4000 + 1000 × n, from 5 s at level 1
	 * to 17 s at level 13. Any other level returns targetTime unchanged.
	 */
	private long getStartTime(long targetTime) {
		long result = targetTime;
		switch (currentLevel) {
		case 1:
			result = targetTime + 5000;
			break;
		case 2:
			result = targetTime + 6000;
			break;
		case 3:
			result = targetTime + 7000;
			break;
		case 4:
			result = targetTime + 8000;
			break;
		case 5:
			result = targetTime + 9000;
			break;
		case 6:
			result = targetTime + 10000;
			break;
		case 7:
			result = targetTime + 11000;
			break;
		case 8:
			result = targetTime + 12000;
			break;
		case 9:
			result = targetTime + 13000;
			break;
		case 10:
			result = targetTime + 14000;
			break;
		case 11:
			result = targetTime + 15000;
			break;
		case 12:
			result = targetTime + 16000;
			break;
		case 13:
			result = targetTime + 17000;
			break;
		}
		return result;
	}

	/**
	 * Deadline of the refilling phase: level n gives targetTime + 7000 + 2000 × n, so 9 s at level
	 * 1 and 33 s at level 13. Any other level returns targetTime unchanged.
	 */
	private long getPlaceStartTime(long targetTime) {
		long result = targetTime;
		switch (currentLevel) {
		case 1:
			result = targetTime + 10000 - 1000;
			break;
		case 2:
			result = targetTime + 12000 - 1000;
			break;
		case 3:
			result = targetTime + 14000 - 1000;
			break;
		case 4:
			result = targetTime + 16000 - 1000;
			break;
		case 5:
			result = targetTime + 18000 - 1000;
			break;
		case 6:
			result = targetTime + 20000 - 1000;
			break;
		case 7:
			result = targetTime + 22000 - 1000;
			break;
		case 8:
			result = targetTime + 24000 - 1000;
			break;
		case 9:
			result = targetTime + 26000 - 1000;
			break;
		case 10:
			result = targetTime + 28000 - 1000;
			break;
		case 11:
			result = targetTime + 30000 - 1000;
			break;
		case 12:
			result = targetTime + 32000 - 1000;
			break;
		case 13:
			result = targetTime + 34000 - 1000;
			break;
		}
		return result;
	}

	/**
	 * Formats milliseconds as mm:ss, or h:mm:ss from one hour up. Example: 65000 gives 65 s, so
	 * "01:05", and 3725000 gives "1:02:05". Any value from -999 to 999 gives "00:00".
	 */
	public String getTime(long timeInLong) {
		String result = "00:00";

		try {
			long timeInSecs = timeInLong / 1000;
			if (formatter == null) {
				formatter = new DecimalFormat("00");
			}
			String secs = formatter.format(timeInSecs % 60);
			String mins = formatter.format((timeInSecs % 3600) / 60);
			long hr = timeInSecs / 3600;
			if (hr > 0) {
				result = hr + ":" + mins + ":" + secs;
			} else {
				result = mins + ":" + secs;
			}
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * Only the visible cells, generatedArray.length of them, get tap handlers. A tap sets
	 * numberDialog so onPause keeps the timers, stores the tapped cell's id in viewID and opens
	 * NumberDialog. The pick is applied after return, through selectedVal in updateCurrentCell.
	 */
	private void setButtonClickListners() {
		for (int i = 0; i < generatedArray.length; i++) {
			buttonText[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					numberDialog = true;
					viewID = v.getId();
					Intent numberDialogIntent = new Intent(PlayGame.this,
							NumberDialog.class);
					numberDialogIntent
							.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					numberDialogIntent.putExtra("CURRENT_LEVEL", currentLevel);
					startActivityForResult(numberDialogIntent, 3);
				}
			});
		}
	}

	/**
	 * Both arrays are sized for the level. generatedArray is filled from Constants.getStringVal
	 * for indexes 0 to length - 1, then shuffled in place, because the list from Arrays.asList
	 * writes through to the array. enteredArray starts all null.
	 */
	private void generateArray() {
		generatedArray = initializeArray();

		enteredArray = initializeArray();
		for (int i = 0; i < generatedArray.length; i++) {
			generatedArray[i] = Constants.getStringVal(i);
		}
		Collections.shuffle(Arrays.asList(generatedArray));

	}

	/**
	 * Returns an empty array of level + 3 cells (4 at level 1, 16 at level 13), or null for any
	 * level outside 1 to 13.
	 */
	private String[] initializeArray() {
		String[] cells = null;
		switch (currentLevel) {
		case 1:
			cells = new String[4];
			break;
		case 2:
			cells = new String[5];
			break;
		case 3:
			cells = new String[6];
			break;
		case 4:
			cells = new String[7];
			break;
		case 5:
			cells = new String[8];
			break;
		case 6:
			cells = new String[9];
			break;
		case 7:
			cells = new String[10];
			break;
		case 8:
			cells = new String[11];
			break;
		case 9:
			cells = new String[12];
			break;
		case 10:
			cells = new String[13];
			break;
		case 11:
			cells = new String[14];
			break;
		case 12:
			cells = new String[15];
			break;
		case 13:
			cells = new String[16];
			break;
		}
		return cells;
	}

	/**
	 * Shows each generated value on its cell; if no values exist, the activity is closed instead.
	 */
	private void updateButtonText() {
		if (generatedArray == null) {
			finish();
		} else {
			for (int i = 0; i < generatedArray.length; i++) {
				buttonText[i].setText(generatedArray[i]);
			}
		}
	}

	/**
	 * Restores earlier entries; empty or null entries leave the cell blank, as loadButtons left
	 * it.
	 */
	private void updateLatestButtonText() {
		if (enteredArray == null) {
			finish();
		} else {
			for (int i = 0; i < enteredArray.length; i++) {
				if (!TextUtils.isEmpty(enteredArray[i])) {
					buttonText[i].setText(enteredArray[i]);
				}
			}
		}
	}

	/**
	 * Blanks the visible cells when the showing phase ends.
	 */
	private void resetAllButtonTexts() {
		if (generatedArray == null) {
			finish();
		} else {
			for (int i = 0; i < generatedArray.length; i++) {
				buttonText[i].setText("");
			}
		}
	}

	/**
	 * Applies the pending pick: the cell whose id is in viewID shows selectedVal, and the same
	 * index of enteredArray stores it. Both are then cleared so a later resume cannot apply the
	 * same pick twice; with no pick, nothing changes.
	 */
	private void updateCurrentCell() {
		if (selectedVal != null) {
			if (enteredArray == null) {
				enteredArray = initializeArray();
			}
			switch (viewID) {
			case R.id.buttonText1:
				buttonText[0].setText(selectedVal);
				enteredArray[0] = selectedVal;
				break;
			case R.id.buttonText2:
				buttonText[1].setText(selectedVal);
				enteredArray[1] = selectedVal;
				break;
			case R.id.buttonText3:
				buttonText[2].setText(selectedVal);
				enteredArray[2] = selectedVal;
				break;
			case R.id.buttonText4:
				buttonText[3].setText(selectedVal);
				enteredArray[3] = selectedVal;
				break;
			case R.id.buttonText5:
				buttonText[4].setText(selectedVal);
				enteredArray[4] = selectedVal;
				break;
			case R.id.buttonText6:
				buttonText[5].setText(selectedVal);
				enteredArray[5] = selectedVal;
				break;
			case R.id.buttonText7:
				buttonText[6].setText(selectedVal);
				enteredArray[6] = selectedVal;
				break;
			case R.id.buttonText8:
				buttonText[7].setText(selectedVal);
				enteredArray[7] = selectedVal;
				break;
			case R.id.buttonText9:
				buttonText[8].setText(selectedVal);
				enteredArray[8] = selectedVal;
				break;
			case R.id.buttonText10:
				buttonText[9].setText(selectedVal);
				enteredArray[9] = selectedVal;
				break;
			case R.id.buttonText11:
				buttonText[10].setText(selectedVal);
				enteredArray[10] = selectedVal;
				break;
			case R.id.buttonText12:
				buttonText[11].setText(selectedVal);
				enteredArray[11] = selectedVal;
				break;
			case R.id.buttonText13:
				buttonText[12].setText(selectedVal);
				enteredArray[12] = selectedVal;
				break;
			case R.id.buttonText14:
				buttonText[13].setText(selectedVal);
				enteredArray[13] = selectedVal;
				break;
			case R.id.buttonText15:
				buttonText[14].setText(selectedVal);
				enteredArray[14] = selectedVal;
				break;
			case R.id.buttonText16:
				buttonText[15].setText(selectedVal);
				enteredArray[15] = selectedVal;
				break;
			}
			selectedVal = null;
			viewID = 0;
		}
	}

	/**
	 * Value chosen in the number picker; it is public and static, so it can be set from outside
	 * this activity. Null means no pick is pending.
	 */
	public static String selectedVal = null;

	/**
	 * Resource id of the last tapped cell, or 0 when none.
	 */
	private int viewID;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// While the number picker is open the round keeps running; any other pause abandons it.
		if (!numberDialog) {
			gameStatus = NOT_STARTED;
			updateTime.removeMessages(1);
			updateTime.removeMessages(2);
			updateTime.removeMessages(3);
		}
	}

	/**
	 * Compares each visible cell's text with the generated value at the same index, colouring
	 * wrong cells red and right ones black. Returns true only when no cell was flagged.
	 */
	private boolean checkGameStatus() {
		boolean result = false;
		if (generatedArray == null) {
			finish();
		} else {

			boolean flag = false;
			for (int i = 0; i < generatedArray.length; i++) {
				if (buttonText == null) {
					flag = true;
				}
				if (buttonText[i] == null) {
					flag = true;
				}
				if (buttonText[i].getText() == null) {
					flag = true;
				}
				String val = (String) buttonText[i].getText();
				if (val != "") {
					if (!val.equals(generatedArray[i])) {
						buttonText[i].setTextColor(Color.RED);
						flag = true;
					} else {
						buttonText[i].setTextColor(Color.BLACK);
					}
				} else {
					flag = true;
				}
			}
			if (!flag) {
				result = true;
			}

		}
		return result;
	}
}
