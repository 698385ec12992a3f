/*
 * Number picker shown over the puzzle: it reads the level from the CURRENT_LEVEL extra, inflates
 * that level's layout with level + 3 number keys, and themes every key, the clear button and the
 * title button with a background chosen from Constants.selectedTheme. It writes the chosen key's
 * label to the shared static PlayGame.selectedVal before closing; clear writes an empty string
 * there instead. onCreate calls the three setup steps in a fixed order: inflateLayout allocates
 * keys and sets the content view, initilizeResourceIds fills keys from that view, and setListeners
 * needs keys and clear already filled. Any pause closes the picker with result code 3.
 */
package com.lorrenor.game.brain.exciser;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class NumberDialog extends Activity {

	/**
	 * Copied from the CURRENT_VAL extra; stays 0 when the extra is missing.
	 */
	public int clickedNumber;

	/**
	 * Copied from CURRENT_LEVEL; it picks the layout and key count, and stays 0 when absent.
	 */
	public int currentLevel;

	public int[] predefinedPositions;

	/**
	 * One slot per number key, sized level + 3 by inflateLayout; index i holds the button whose id
	 * is number followed by i + 1.
	 */
	private Button[] keys;

	/**
	 * Button that empties the selection rather than choosing a number.
	 */
	private Button clear;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle data = getIntent().getExtras();
		// hasExtra is checked first, so data is only read when the intent carries that key.
		if (getIntent().hasExtra("CURRENT_VAL")) {
			clickedNumber = data.getInt("CURRENT_VAL");
		}
		if (getIntent().hasExtra("CURRENT_LEVEL")) {
			currentLevel = data.getInt("CURRENT_LEVEL");
		}
		// Order matters: initilizeResourceIds writes into keys and searches the content view, both
		// of which inflateLayout sets up.
		inflateLayout();
		initilizeResourceIds();
		setListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Losing the foreground, for example to another app, ends the picker with result code 3
		// instead of leaving it behind.
		setResult(3);
		finish();
	}

	/**
	 * Each level gets its own layout and a key array three longer than the level: level 1 has 4
	 * keys, level 5 has 8, level 13 has 16. A level outside 1 to 13 sets neither, leaving keys
	 * null.
	 */
	private void inflateLayout() {
		switch (currentLevel) {
		case 1:
			keys = new Button[4];
			setContentView(R.layout.select_number_level1);
			break;
		case 2:
			keys = new Button[5];
			setContentView(R.layout.select_number_level2);
			break;
		case 3:
			keys = new Button[6];
			setContentView(R.layout.select_number_level3);
			break;
		case 4:
			keys = new Button[7];
			setContentView(R.layout.select_number_level4);
			break;
		case 5:
			keys = new Button[8];
			setContentView(R.layout.select_number_level5);
			break;
		case 6:
			keys = new Button[9];
			setContentView(R.layout.select_number_level6);
			break;
		case 7:
			keys = new Button[10];
			setContentView(R.layout.select_number_level7);
			break;
		case 8:
			keys = new Button[11];
			setContentView(R.layout.select_number_level8);
			break;
		case 9:
			keys = new Button[12];
			setContentView(R.layout.select_number_level9);
			break;
		case 10:
			keys = new Button[13];
			setContentView(R.layout.select_number_level10);
			break;
		case 11:
			keys = new Button[14];
			setContentView(R.layout.select_number_level11);
			break;
		case 12:
			keys = new Button[15];
			setContentView(R.layout.select_number_level12);
			break;
		case 13:
			keys = new Button[16];
			setContentView(R.layout.select_number_level13);
			break;
		default:
			break;
		}
	}

	private void initilizeResourceIds() {
		// Every level has at least four keys, so number1 to number4 are filled unconditionally.
		keys[0] = (Button) findViewById(R.id.number1);
		keys[1] = (Button) findViewById(R.id.number2);
		keys[2] = (Button) findViewById(R.id.number3);
		keys[3] = (Button) findViewById(R.id.number4);
		clear = (Button) findViewById(R.id.clear);

		// Each case fills slots 4 up to level + 2; for level 3 that is keys[4] and keys[5] from
		// number5 and number6, completing all 6 slots.
		switch (currentLevel) {
		case 1:
			break;
		case 2:
			keys[4] = (Button) findViewById(R.id.number5);
			break;
		case 3:
			keys[4] = (Button) findViewById(R.id.number5);
			keys[5] = (Button) findViewById(R.id.number6);
			break;
		case 4:
			keys[4] = (Button) findViewById(R.id.number5);
			keys[5] = (Button) findViewById(R.id.number6);
			keys[6] = (Button) findViewById(R.id.number7);
			break;
		case 5:
			keys[4] = (Button) findViewById(R.id.number5);
			keys[5] = (Button) findViewById(R.id.number6);
			keys[6] = (Button) findViewById(R.id.number7);
			keys[7] = (Button) findViewById(R.id.number8);
			break;
		case 6:
			keys[4] = (Button) findViewById(R.id.number5);
			keys[5] = (Button) findViewById(R.id.number6);
			keys[6] = (Button) findViewById(R.id.number7);
			keys[7] = (Button) findViewById(R.id.number8);
			keys[8] = (Button) findViewById(R.id.number9);
			break;
		case 7:
			keys[4] = (Button) findViewById(R.id.number5);
			keys[5] = (Button) findViewById(R.id.number6);
			keys[6] = (Button) findViewById(R.id.number7);
			keys[7] = (Button) findViewById(R.id.number8);
			keys[8] = (Button) findViewById(R.id.number9);
			keys[9] = (Button) findViewById(R.id.number10);
			break;
		case 8:
			keys[4] = (Button) findViewById(R.id.number5);
			keys[5] = (Button) findViewById(R.id.number6);
			keys[6] = (Button) findViewById(R.id.number7);
			keys[7] = (Button) findViewById(R.id.number8);
			keys[8] = (Button) findViewById(R.id.number9);
			keys[9] = (Button) findViewById(R.id.number10);
			keys[10] = (Button) findViewById(R.id.number11);
			break;
		case 9:
			keys[4] = (Button) findViewById(R.id.number5);
			keys[5] = (Button) findViewById(R.id.number6);
			keys[6] = (Button) findViewById(R.id.number7);
			keys[7] = (Button) findViewById(R.id.number8);
			keys[8] = (Button) findViewById(R.id.number9);
			keys[9] = (Button) findViewById(R.id.number10);
			keys[10] = (Button) findViewById(R.id.number11);
			keys[11] = (Button) findViewById(R.id.number12);
			break;
		case 10:
			keys[4] = (Button) findViewById(R.id.number5);
			keys[5] = (Button) findViewById(R.id.number6);
			keys[6] = (Button) findViewById(R.id.number7);
			keys[7] = (Button) findViewById(R.id.number8);
			keys[8] = (Button) findViewById(R.id.number9);
			keys[9] = (Button) findViewById(R.id.number10);
			keys[10] = (Button) findViewById(R.id.number11);
			keys[11] = (Button) findViewById(R.id.number12);
			keys[12] = (Button) findViewById(R.id.number13);
			break;
		case 11:
			keys[4] = (Button) findViewById(R.id.number5);
			keys[5] = (Button) findViewById(R.id.number6);
			keys[6] = (Button) findViewById(R.id.number7);
			keys[7] = (Button) findViewById(R.id.number8);
			keys[8] = (Button) findViewById(R.id.number9);
			keys[9] = (Button) findViewById(R.id.number10);
			keys[10] = (Button) findViewById(R.id.number11);
			keys[11] = (Button) findViewById(R.id.number12);
			keys[12] = (Button) findViewById(R.id.number13);
			keys[13] = (Button) findViewById(R.id.number14);
			break;
		case 12:
			keys[4] = (Button) findViewById(R.id.number5);
			keys[5] = (Button) findViewById(R.id.number6);
			keys[6] = (Button) findViewById(R.id.number7);
			keys[7] = (Button) findViewById(R.id.number8);
			keys[8] = (Button) findViewById(R.id.number9);
			keys[9] = (Button) findViewById(R.id.number10);
			keys[10] = (Button) findViewById(R.id.number11);
			keys[11] = (Button) findViewById(R.id.number12);
			keys[12] = (Button) findViewById(R.id.number13);
			keys[13] = (Button) findViewById(R.id.number14);
			keys[14] = (Button) findViewById(R.id.number15);
			break;
		case 13:
			keys[4] = (Button) findViewById(R.id.number5);
			keys[5] = (Button) findViewById(R.id.number6);
			keys[6] = (Button) findViewById(R.id.number7);
			keys[7] = (Button) findViewById(R.id.number8);
			keys[8] = (Button) findViewById(R.id.number9);
			keys[9] = (Button) findViewById(R.id.number10);
			keys[10] = (Button) findViewById(R.id.number11);
			keys[11] = (Button) findViewById(R.id.number12);
			keys[12] = (Button) findViewById(R.id.number13);
			keys[13] = (Button) findViewById(R.id.number14);
			keys[14] = (Button) findViewById(R.id.number15);
			keys[15] = (Button) findViewById(R.id.number16);
			break;
		default:
			break;
		}
	}

	/**
	 * Theme numbers 1 to 10 map to select_button_background1 to select_button_background10,
	 * following the same numbering as Constants.getColorId; any other value uses background1.
	 */
	private int getSelectedThemeId() {
		int resourceId = R.drawable.select_button_background1;
		switch (Constants.selectedTheme) {
		case 1:
			resourceId = R.drawable.select_button_background1;
			break;
		case 2:
			resourceId = R.drawable.select_button_background2;
			break;
		case 3:
			resourceId = R.drawable.select_button_background3;
			break;
		case 4:
			resourceId = R.drawable.select_button_background4;
			break;
		case 5:
			resourceId = R.drawable.select_button_background5;
			break;
		case 6:
			resourceId = R.drawable.select_button_background6;
			break;
		case 7:
			resourceId = R.drawable.select_button_background7;
			break;
		case 8:
			resourceId = R.drawable.select_button_background8;
			break;
		case 9:
			resourceId = R.drawable.select_button_background9;
			break;
		case 10:
			resourceId = R.drawable.select_button_background10;
			break;
		default:
			break;
		}
		return resourceId;
	}

	private void setListeners() {
		// The drawable is looked up once and shared by every key, the clear button and the title.
		final int id = getSelectedThemeId();
		if (keys == null) {
			initilizeResourceIds();
		}
		for (int i = 0; i < keys.length; i++) {
			// Each key's listener records the clicked id's label and closes the picker; the choice
			// reaches the caller through PlayGame.selectedVal, not through a result intent.
			keys[i].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					updateResult(v.getId());
					// Finishing right after updateResult closes the picker once selectedVal is
					// set.
					finish();
				}
			});
			keys[i].setBackgroundResource(id);
		}
		clear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty string distinguishes a clear from an unmatched key, which leaves null.
				PlayGame.selectedVal = "";
				finish();
			}
		});
		clear.setBackgroundResource(id);
		// The title is a Button themed like the keys but given no listener.
		final Button title = (Button) findViewById(R.id.title);
		title.setBackgroundResource(id);
	}

	/**
	 * Maps the clicked view id to its keys index and reads that button's text. The length and null
	 * checks make an id beyond this level's array yield null; for example at level 1, where keys
	 * has 4 slots, number3 gives the text of keys[2] while number5 gives null.
	 */
	private void updateResult(final int viewID) {
		if (keys != null) {
			String val = null;
			switch (viewID) {
			case R.id.number1:
				if (keys.length > 0 && keys[0] != null) {
					val = (String) keys[0].getText();
				}
				break;
			case R.id.number2:
				if (keys.length > 1 && keys[1] != null) {
					val = (String) keys[1].getText();
				}
				break;
			case R.id.number3:
				if (keys.length > 2 && keys[2] != null) {
					val = (String) keys[2].getText();
				}
				break;
			case R.id.number4:
				if (keys.length > 3 && keys[3] != null) {
					val = (String) keys[3].getText();
				}
				break;
			case R.id.number5:
				if (keys.length > 4 && keys[4] != null) {
					val = (String) keys[4].getText();
				}
				break;
			case R.id.number6:
				if (keys.length > 5 && keys[5] != null) {
					val = (String) keys[5].getText();
				}
				break;
			case R.id.number7:
				if (keys.length > 6 && keys[6] != null) {
					val = (String) keys[6].getText();
				}
				break;
			case R.id.number8:
				if (keys.length > 7 && keys[7] != null) {
					val = (String) keys[7].getText();
				}
				break;
			case R.id.number9:
				if (keys.length > 8 && keys[8] != null) {
					val = (String) keys[8].getText();
				}
				break;
			case R.id.number10:
				if (keys.length > 9 && keys[9] != null) {
					val = (String) keys[9].getText();
				}
				break;
			case R.id.number11:
				if (keys.length > 10 && keys[10] != null) {
					val = (String) keys[10].getText();
				}
				break;
			case R.id.number12:
				if (keys.length > 11 && keys[11] != null) {
					val = (String) keys[11].getText();
				}
				break;
			case R.id.number13:
				if (keys.length > 12 && keys[12] != null) {
					val = (String) keys[12].getText();
				}
				break;
			case R.id.number14:
				if (keys.length > 13 && keys[13] != null) {
					val = (String) keys[13].getText();
				}
				break;
			case R.id.number15:
				if (keys.length > 14 && keys[14] != null) {
					val = (String) keys[14].getText();
				}
				break;
			case R.id.number16:
				if (keys.length > 15 && keys[15] != null) {
					val = (String) keys[15].getText();
				}
				break;

			default:
				break;
			}
			// Written even when val is null, replacing any earlier choice.
			PlayGame.selectedVal = val;
		}
	}
}
