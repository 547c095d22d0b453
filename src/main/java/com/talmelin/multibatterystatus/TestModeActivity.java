/*
 * Lets a tester enter mock battery readings for a main battery, a pad and a dock, shows each
 * entered value in its preference summary, and sends the readings to BatteryService when one of
 * three trigger preferences is tapped. onCreate inflates the screen and looks up two sets of
 * preferences, onStart fills every summary, onResume registers this activity as change and click
 * listener, and onPause removes those listeners again. On a trigger click, each stored value is
 * parsed and put into an explicit Intent; a value that is unset or does not parse is left out of
 * the Intent.
 */
package com.talmelin.multibatterystatus;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.text.InputType;
import android.text.method.KeyListener;
import android.widget.EditText;

public class TestModeActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
	
	// Keys of the preferences holding the mock battery values
	protected static final String KEY_MOCK_SCALE = "mock_scale";
	protected static final String KEY_MOCK_MAIN_BATTERY_LEVEL = "mock_main_battery_level";
	protected static final String KEY_MOCK_MAIN_BATTERY_STATUS = "mock_main_battery_status";
	protected static final String KEY_MOCK_MAIN_BATTERY_PRESENT = "mock_main_battery_present";
	protected static final String KEY_MOCK_PAD_BATTERY_LEVEL = "mock_pad_battery_level";
	protected static final String KEY_MOCK_PAD_BATTERY_STATUS = "mock_pad_battery_status";
	protected static final String KEY_MOCK_PAD_BATTERY_PRESENT = "mock_pad_battery_present";
	protected static final String KEY_MOCK_DOCK_BATTERY_LEVEL = "mock_dock_battery_level";
	protected static final String KEY_MOCK_DOCK_BATTERY_STATUS = "mock_dock_battery_status";
	
	// Preferences on this activity
	protected Preference[] mPreferencesWithValue = null;
	/**
	 * Both arrays are filled in onCreate; an entry stays null when the XML has no preference with
	 * that key, which is why onResume and onPause check every element.
	 */
	protected Preference[] mClickablePreferences = null;
	
	/**
	 * Keys of the three trigger preferences; onPreferenceClick handles all three identically, each
	 * tap sending the current mock values.
	 */
	protected static final String KEY_PREF_USE_MOCK_BATTERY_DATA_ONCE_1 = "pref_use_mock_battery_data_once_1";
	protected static final String KEY_PREF_USE_MOCK_BATTERY_DATA_ONCE_2 = "pref_use_mock_battery_data_once_2";
	protected static final String KEY_PREF_USE_MOCK_BATTERY_DATA_ONCE_3 = "pref_use_mock_battery_data_once_3";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the findPreference calls below, which can only find preferences once the
		// screen has been inflated.
		addPreferencesFromResource(R.xml.test_mode);
		
		String[] keys;
		int index;
		
		// Get all the preferences whose summary holds data that needs to be set
		// or changed depending on value of the preference
		keys = new String[] {
				TestModeActivity.KEY_MOCK_SCALE,
				TestModeActivity.KEY_MOCK_MAIN_BATTERY_LEVEL,
				TestModeActivity.KEY_MOCK_MAIN_BATTERY_STATUS,
				TestModeActivity.KEY_MOCK_MAIN_BATTERY_PRESENT,
				TestModeActivity.KEY_MOCK_PAD_BATTERY_LEVEL,
				TestModeActivity.KEY_MOCK_PAD_BATTERY_STATUS,
				TestModeActivity.KEY_MOCK_PAD_BATTERY_PRESENT,
				TestModeActivity.KEY_MOCK_DOCK_BATTERY_LEVEL,
				TestModeActivity.KEY_MOCK_DOCK_BATTERY_STATUS,
		};
		// Only these nine preferences get the change listener, so summaries of any other
		// preference are set once in onStart and not refreshed on edit.
		mPreferencesWithValue = new Preference[keys.length];
		for (index = 0; index < keys.length; ++index) {
			mPreferencesWithValue[index] = findPreference(keys[index]);
		}
		
		
		// Get all the preferences that are clickable
		keys = new String[] {
				TestModeActivity.KEY_PREF_USE_MOCK_BATTERY_DATA_ONCE_1,
				TestModeActivity.KEY_PREF_USE_MOCK_BATTERY_DATA_ONCE_2,
				TestModeActivity.KEY_PREF_USE_MOCK_BATTERY_DATA_ONCE_3,
		};
		mClickablePreferences = new Preference[keys.length];
		for (index = 0; index < keys.length; ++index) {
			mClickablePreferences[index] = findPreference(keys[index]);
		}
		
	}
	@Override
	protected void onStart() {
		super.onStart();
		
		// Make sure summary fields have info on current value
		updateSummary(getPreferenceScreen());
	}
	
	/********************************************************************/
	/* Used to update the summary of preference screen with user-visible
	/* data on what the current value/status of preference is
	/********************************************************************/
	protected void updateSummary(Preference p) {
		
		// Text preferences report their stored text and list preferences their stored value;
		// groups, including the screen itself and its categories, recurse into each child; any
		// other preference type is skipped.
		if(p instanceof EditTextPreference) {
			onPreferenceChange(p, ((EditTextPreference)p).getText());
		}
		else if(p instanceof ListPreference) {
			onPreferenceChange(p, ((ListPreference)p).getValue());
		}
		else if(p instanceof PreferenceGroup) {
			PreferenceGroup group = (PreferenceGroup)p;
			int count = group.getPreferenceCount();
			for(int i = 0; i < count; i++) {
				updateSummary(group.getPreference(i));
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		if (null != mPreferencesWithValue) {
			// Listeners are attached on every resume because onPause clears them.
			for (Preference p : mPreferencesWithValue) {
				if (null != p) p.setOnPreferenceChangeListener(this);
			}
		}
		
		if (null != mClickablePreferences) {
			for (Preference p : mClickablePreferences) {
				if (null != p) p.setOnPreferenceClickListener(this);
			}
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		
		// Detached in reverse order of attachment, so no change or click reaches this activity
		// while it is paused.
		if (null != mClickablePreferences) {
			for (Preference p : mClickablePreferences) {
				if (null != p) p.setOnPreferenceClickListener(null);
			}
		}		
		if (null != mPreferencesWithValue) {
			for (Preference p : mPreferencesWithValue) {
				if (null != p) p.setOnPreferenceChangeListener(null);
			}
		}
	}
	

	
	/****************************************************************/
	/* Used when the value in a preference changes to display the new
	 * value on the screen next to the preference description.
	 ***************************************************************/
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		
		// The summary format depends on the input type of the dialog's EditText, read through its
		// key listener; with no key listener the type stays plain text and the raw string is
		// shown.
		if(preference instanceof EditTextPreference) { EditTextPreference textPref = (EditTextPreference)preference;
			int inputType = InputType.TYPE_CLASS_TEXT;
			EditText editText = textPref.getEditText();
			if (null != editText) {
				KeyListener listen = editText.getKeyListener();
				if (null != listen) {
					inputType = listen.getInputType();
				}
			}
			// newValue is passed as an Object, so a null stored text becomes the string "null",
			// which fails both parses below and is shown as the exclude text.
			String stringValue = String.valueOf(newValue);
			preference.setSummary(stringValue);
			// Example: an integer field holding "80" keeps the summary "80", while "8.5" or ""
			// throws and the summary becomes the exclude string; the new value is still accepted
			// either way.
			boolean isNumberInput = (((inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER));
			if (isNumberInput) {
				boolean isDecimal = ((inputType & InputType.TYPE_NUMBER_FLAG_DECIMAL) != 0);
				if (isDecimal) {
					// this is a float value
					try 
					{
						Float.valueOf(stringValue);
					} catch (NumberFormatException e) {
						preference.setSummary(R.string.exclude_this_item);
					}
				}
				else {
					// this is an int value
					try 
					{
						Integer.valueOf(stringValue);
					} catch (NumberFormatException e) {
						preference.setSummary(R.string.exclude_this_item);
					}
					
					// The scale suffix is appended even when the summary was already replaced by
					// the exclude string.
					if (KEY_MOCK_SCALE.equals(preference.getKey())) {
						preference.setSummary(preference.getSummary() + getString(R.string.scale_summary));
					}
				}

				
			}
		}
		else if(preference instanceof ListPreference) {
			ListPreference list = (ListPreference) preference;
			String newValueString = String.valueOf(newValue);
			// Falls back to the raw value when the list has no entries or the value matches none
			// of them; otherwise the human-readable entry label is shown.
			CharSequence entry = newValueString;
			CharSequence[] entries = list.getEntries();
			if (null != entries && entries.length > 0) {
				int entryIndex = list.findIndexOfValue(newValueString);
				if (entryIndex >= 0 && entryIndex < entries.length) {
					entry = entries[entryIndex];
				}
			}
			preference.setSummary(entry);
		}

		// Returning true lets the preference store the new value.
		return true;

	}
	@SuppressLint("InlinedApi")
	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Other keys return false so their default click handling still runs.
		boolean result = false;
		String prefKey = preference.getKey();
		if (KEY_PREF_USE_MOCK_BATTERY_DATA_ONCE_1.equals(prefKey)
		||  KEY_PREF_USE_MOCK_BATTERY_DATA_ONCE_2.equals(prefKey)
		||	KEY_PREF_USE_MOCK_BATTERY_DATA_ONCE_3.equals(prefKey)
		) {
			result = true;
			// Explicit intent to the service; the extras below carry the mock readings.
			Intent i = new Intent(this, BatteryService.class);
			
			Preference pref;
			String valueStr;
			pref = findPreference(KEY_MOCK_SCALE);
			if (pref instanceof EditTextPreference)
			{
				valueStr = ((EditTextPreference)pref).getText();
				try {
					// Integer.valueOf throws NumberFormatException for null, empty or non-numeric
					// text, so an unset scale leaves EXTRA_SCALE out of the intent; removeExtra
					// only guarantees it is absent.
					int scale = Integer.valueOf(valueStr);
					i.putExtra(BatteryManager.EXTRA_SCALE, scale);
				} catch (NumberFormatException e) {
					i.removeExtra(BatteryManager.EXTRA_SCALE);
				}
			}
			
			pref = findPreference(KEY_MOCK_MAIN_BATTERY_LEVEL);
			if (pref instanceof EditTextPreference)
			{
				valueStr = ((EditTextPreference)pref).getText();
				try {
					int level = Integer.valueOf(valueStr);
					i.putExtra(BatteryManager.EXTRA_LEVEL, level);
				} catch (NumberFormatException e) {
					i.removeExtra(BatteryManager.EXTRA_LEVEL);
				}
			}
			
			pref = findPreference(KEY_MOCK_MAIN_BATTERY_STATUS);
			if (pref instanceof ListPreference)
			{
				valueStr = ((ListPreference)pref).getValue();
				try {
					int status = Integer.valueOf(valueStr);
					i.putExtra(BatteryManager.EXTRA_STATUS, status);
				} catch (NumberFormatException e) {
					i.removeExtra(BatteryManager.EXTRA_STATUS);
				}
			}
			
			pref = findPreference(KEY_MOCK_MAIN_BATTERY_PRESENT);
			if (pref instanceof ListPreference)
			{
				valueStr = ((ListPreference)pref).getValue();
				try {
					int presentInt = Integer.valueOf(valueStr);
					// Presence is stored as a number: 0 maps to false, 1 to true, and any other
					// number or unparsable value leaves the extra out.
					if (0 == presentInt) {
						i.putExtra(BatteryManager.EXTRA_PRESENT, false);
					} else if (1 == presentInt) {
						i.putExtra(BatteryManager.EXTRA_PRESENT, true);
					} else {
						i.removeExtra(BatteryManager.EXTRA_PRESENT);
					}
				} catch (NumberFormatException e) {
					i.removeExtra(BatteryManager.EXTRA_PRESENT);
				}
			}

			pref = findPreference(KEY_MOCK_PAD_BATTERY_LEVEL);
			if (pref instanceof EditTextPreference)
			{
				valueStr = ((EditTextPreference)pref).getText();
				try {
					int level = Integer.valueOf(valueStr);
					// Pad and dock values travel under plain string keys rather than
					// BatteryManager constants, so the service must read these same names.
					i.putExtra("pad_level", level);
				} catch (NumberFormatException e) {
					i.removeExtra("pad_level");
				}
			}
			
			pref = findPreference(KEY_MOCK_PAD_BATTERY_STATUS);
			if (pref instanceof ListPreference)
			{
				valueStr = ((ListPreference)pref).getValue();
				try {
					int status = Integer.valueOf(valueStr);
					i.putExtra("pad_status", status);
				} catch (NumberFormatException e) {
					i.removeExtra("pad_status");
				}			
			}
			
			pref = findPreference(KEY_MOCK_PAD_BATTERY_PRESENT);
			if (pref instanceof ListPreference)
			{
				valueStr = ((ListPreference)pref).getValue();
				try {
					int presentInt = Integer.valueOf(valueStr);
					if (0 == presentInt) {
						i.putExtra("pad_present", false);
					} else if (1 == presentInt) {
						i.putExtra("pad_present", true);
					} else {
						i.removeExtra("pad_present");
					}
				} catch (NumberFormatException e) {
					i.removeExtra("pad_present");
				}
			}

			// The dock has a level and a status but no presence preference, so no dock presence
			// extra is ever sent.
			pref = findPreference(KEY_MOCK_DOCK_BATTERY_LEVEL);
			if (pref instanceof EditTextPreference)
			{
				valueStr = ((EditTextPreference)pref).getText();
				try {
					int level = Integer.valueOf(valueStr);
					i.putExtra("dock_level", level);
				} catch (NumberFormatException e) {
					i.removeExtra("dock_level");
				}
			}
			
			pref = findPreference(KEY_MOCK_DOCK_BATTERY_STATUS);
			if (pref instanceof ListPreference)
			{
				valueStr = ((ListPreference)pref).getValue();
				try {
					int status = Integer.valueOf(valueStr);
					i.putExtra("dock_status", status);
				} catch (NumberFormatException e) {
					i.removeExtra("dock_status");
				}			
			}
			// Each tap starts the service with a fresh intent built from the values stored at that
			// moment.
			startService(i);
		}
		
		return result;

	}
}
