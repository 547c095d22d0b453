/*
 * Hosts the app's preference screen and handles changes to the stored preferences. onCreate loads
 * the XML preferences and adjusts the tap-action lists and their defaults when some activity
 * resolves the custom settings action. It also wires a long-press sequence that opens
 * TestModeActivity. onStart fills in ListPreference summaries, resetting any value that matches no
 * entry, and then replays the change handling for the enabled and auto-enable keys. The static
 * onSharedPreferenceChanged(Context, ...) is also called from onBootCompleted, so starting or
 * stopping BatteryService and toggling BootCompletedBroadcastReceiver work with or without an
 * activity, while the remaining static helpers turn stored strings into a tap action and a
 * notification priority.
 */
package com.talmelin.multibatterystatus;

import android.app.ListActivity;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SettingsActivity
	extends PreferenceActivity
	implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener
{
	public static final String KEY_PREF_ENABLED = "pref_enabled";
	public static final String KEY_PREF_AUTO_ENABLE_AFTER_POWER_ON = "pref_auto_enable_after_power_on";
	public static final String KEY_PREF_ONLY_IF_ALL_SHOWING_BATTERIES_ARE_FULL = "pref_only_if_all_showing_batteries_are_full";
	public static final String KEY_PREF_ENABLED_NOTIFY_WHEN_FULLY_CHARGED = "pref_enabled_notify_when_fully_charged";

	public static final String KEY_PREF_MAIN_BATTERY_SCREEN = "pref_main_battery_screen";
	public static final String KEY_PREF_SHOW_MAIN_BATTERY = "pref_show_main_battery";
	public static final String KEY_PREF_MAIN_BATTERY_TAP_NOTIFICATION_TO = "pref_main_battery_tap_notification_to";
	public static final String KEY_PREF_MAIN_BATTERY_NORMAL_COLOR_OF_PERCENTAGES = "pref_main_battery_normal_color_of_percentages";
	public static final String KEY_PREF_MAIN_BATTERY_LOW_PERCENTAGE_1 = "pref_main_battery_low_percentage_1";
	public static final String KEY_PREF_MAIN_BATTERY_LOW_COLOR_1 = "pref_main_battery_low_color_1";
	public static final String KEY_PREF_MAIN_BATTERY_LOW_PERCENTAGE_2 = "pref_main_battery_low_percentage_2";
	public static final String KEY_PREF_MAIN_BATTERY_LOW_COLOR_2 = "pref_main_battery_low_color_2";

	public static final String KEY_PREF_PAD_BATTERY_SCREEN = "pref_pad_battery_screen";
	public static final String KEY_PREF_SHOW_PAD_BATTERY = "pref_show_pad_battery";
	public static final String KEY_PREF_PAD_BATTERY_TAP_NOTIFICATION_TO = "pref_pad_battery_tap_notification_to";
	public static final String KEY_PREF_PAD_BATTERY_NORMAL_COLOR_OF_PERCENTAGES = "pref_pad_battery_normal_color_of_percentages";
	public static final String KEY_PREF_PAD_BATTERY_LOW_PERCENTAGE_1 = "pref_pad_battery_low_percentage_1";
	public static final String KEY_PREF_PAD_BATTERY_LOW_COLOR_1 = "pref_pad_battery_low_color_1";
	public static final String KEY_PREF_PAD_BATTERY_LOW_PERCENTAGE_2 = "pref_pad_battery_low_percentage_2";
	public static final String KEY_PREF_PAD_BATTERY_LOW_COLOR_2 = "pref_pad_battery_low_color_2";

	public static final String KEY_PREF_DOCK_BATTERY_SCREEN = "pref_dock_battery_screen";
	public static final String KEY_PREF_SHOW_DOCK_BATTERY = "pref_show_dock_battery";
	public static final String KEY_PREF_DOCK_BATTERY_TAP_NOTIFICATION_TO = "pref_dock_battery_tap_notification_to";
	public static final String KEY_PREF_DOCK_BATTERY_NORMAL_COLOR_OF_PERCENTAGES = "pref_dock_battery_normal_color_of_percentages";
	public static final String KEY_PREF_DOCK_BATTERY_LOW_PERCENTAGE_1 = "pref_dock_battery_low_percentage_1";
	public static final String KEY_PREF_DOCK_BATTERY_LOW_COLOR_1 = "pref_dock_battery_low_color_1";
	public static final String KEY_PREF_DOCK_BATTERY_LOW_PERCENTAGE_2 = "pref_dock_battery_low_percentage_2";
	public static final String KEY_PREF_DOCK_BATTERY_LOW_COLOR_2 = "pref_dock_battery_low_color_2";

	public static final String KEY_PREF_NOTIFY_WHEN_FULLY_CHARGED_SCREEN = "pref_notify_when_fully_charged_screen";
	public static final String KEY_PREF_ALL_BATTERIES_FULL_FLASH_LED = "pref_all_batteries_full_flash_led";
	public static final String KEY_PREF_ALL_BATTERIES_FULL_VIBRATE = "pref_all_batteries_full_vibrate";
	public static final String KEY_PREF_ALL_BATTERIES_FULL_SOUND = "pref_all_batteries_full_sound";

	public static final String KEY_PREF_BATTERY_POSITION = "pref_battery_position";
	public static final String KEY_PREF_GO_TO_RELATED_SETTINGS ="pref_go_to_related_settings";

	protected boolean mIsAsusDevice = false; // Whether the ASUS custom settings activity is available
	/**
	 * Lets the anonymous long-click listener start an activity from this activity without
	 * qualifying the outer instance.
	 */
	protected final Context mContext = this;

	/**
	 * Two-step state for the test-mode sequence: a long press on the dock battery screen item
	 * moves to STEP_1_DONE, and a following long press on the battery position item opens
	 * TestModeActivity.
	 */
	protected enum TestModeEntryState
	{
		INITIAL,
		STEP_1_DONE,
	}
	/**
	 * Returns to INITIAL on any ordinary click of a tracked preference, in onPause, and on a long
	 * press of any item other than the dock screen while in STEP_1_DONE.
	 */
	protected TestModeEntryState mTestModeEntryState = TestModeEntryState.INITIAL;
	/**
	 * Filled in onCreate only when the list view exists and left null otherwise, which is why
	 * onResume and onPause check it before attaching or detaching the click listeners.
	 */
	protected Preference[] mTestModeEntryPreferences = null;

	/**
	 * The order matters here: the two tap keys are checked before setDefaultValues, because that
	 * call writes the XML defaults for missing keys, after which contains() would report true and
	 * an earlier user choice could no longer be told apart from a default.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Determine first whether these settings are already stored, so the defaults are not applied blindly.
		boolean hasSetDefaultPadBatteryTapNotificationTo = false;
		boolean hasSetDefaultDockBatteryTapNotificationTo = false;
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		if (sharedPrefs != null)
		{
			hasSetDefaultPadBatteryTapNotificationTo = sharedPrefs.contains(KEY_PREF_PAD_BATTERY_TAP_NOTIFICATION_TO);
			hasSetDefaultDockBatteryTapNotificationTo = sharedPrefs.contains(KEY_PREF_DOCK_BATTERY_TAP_NOTIFICATION_TO);
		}

		// With readAgain false, the defaults are applied only if they were never applied before,
		// and values already stored are kept.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

		addPreferencesFromResource(R.xml.preferences);

		PackageManager pm = this.getPackageManager();
		// If any activity resolves this action, the tap-action lists get alternative entry arrays
		// and an extra item that launches that activity.
		Intent relatedSettingsIntent = new Intent(ACTION_ASUS_CUSTOM_SETTINGS);
		ComponentName relatedSettingsComponent = null;
		if (pm != null)
		{
			relatedSettingsComponent = relatedSettingsIntent.resolveActivity(pm);
		}
		if (relatedSettingsComponent != null)
		{
			mIsAsusDevice = true;

			Preference mainBatteryTapNotificationTo = findPreference(KEY_PREF_MAIN_BATTERY_TAP_NOTIFICATION_TO);
			if (mainBatteryTapNotificationTo instanceof ListPreference)
			{
				ListPreference lpref = (ListPreference)mainBatteryTapNotificationTo;
				lpref.setEntries(R.array.main_battery_tap_notification_to_entries);
			}

			Preference padBatteryTapNotificationTo = findPreference(KEY_PREF_PAD_BATTERY_TAP_NOTIFICATION_TO);
			if (padBatteryTapNotificationTo instanceof ListPreference)
			{
				ListPreference lpref = (ListPreference)padBatteryTapNotificationTo;
				lpref.setEntries(R.array.pad_battery_tap_notification_to_entries);
				// setDefaultValue only changes the default used later, while setValue stores the
				// custom-settings value now, but only when the key was absent before onCreate, so
				// an earlier explicit choice survives.
				lpref.setDefaultValue("asus");
				if (!hasSetDefaultPadBatteryTapNotificationTo)
					lpref.setValue("asus");
			}

			Preference dockBatteryTapNotificationTo = findPreference(KEY_PREF_DOCK_BATTERY_TAP_NOTIFICATION_TO);
			if (dockBatteryTapNotificationTo instanceof ListPreference)
			{
				ListPreference lpref = (ListPreference)dockBatteryTapNotificationTo;
				lpref.setEntries(R.array.dock_battery_tap_notification_to_entries);
				lpref.setDefaultValue("asus");
				if (!hasSetDefaultDockBatteryTapNotificationTo)
					lpref.setValue("asus");
			}

			// Add extra Preferences for ASUS Customized Settings
			PreferenceScreen ps = this.getPreferenceScreen();
			// Returning here also skips the long-press wiring below.
			if (ps == null)
				return;

			PreferenceCategory extraCat = new PreferenceCategory(this);
			extraCat.setTitle(R.string.note_on_padfone_station);
			ps.addPreference(extraCat);

			Preference goToRelatedSettings = new Preference(this);
			goToRelatedSettings.setKey(KEY_PREF_GO_TO_RELATED_SETTINGS);
			// The preference carries the intent, so the framework launches that activity on click
			// and no handler in this class is needed.
			goToRelatedSettings.setIntent(relatedSettingsIntent);
			goToRelatedSettings.setTitle(R.string.go_to_related_settings);
			goToRelatedSettings.setSummary(R.string.go_to_related_settings_pref_summary);
			extraCat.addPreference(goToRelatedSettings);
		}

		if (this instanceof ListActivity)
		{
			ListView lview = getListView();
			if (lview != null)
			{
				// attempt to register a long click listener for test mode entry easter egg
				lview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
				{
					@Override
					public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
					{
						// A long press on any Preference row is reported as handled, so it does
						// not also act as a normal click; rows that are not Preferences return
						// false.
						boolean consumed = false;
						if (parent instanceof ListView)
						{
							ListAdapter adapter = ((ListView)parent).getAdapter();
							Object obj = null;
							if (adapter != null)
								obj = adapter.getItem(position);
							if (obj instanceof Preference)
							{
								consumed = true;
								// Example: long-press the dock screen item (INITIAL to
								// STEP_1_DONE), long-press it again (stays STEP_1_DONE), then
								// long-press battery position (back to INITIAL and
								// TestModeActivity starts); long-pressing any other item in step
								// two only resets the state.
								if (mTestModeEntryState == TestModeEntryState.INITIAL)
								{
									String key = ((Preference)obj).getKey();
									if (KEY_PREF_DOCK_BATTERY_SCREEN.equals(key))
										mTestModeEntryState = TestModeEntryState.STEP_1_DONE;
								}
								else if (mTestModeEntryState == TestModeEntryState.STEP_1_DONE)
								{
									String key = ((Preference)obj).getKey();
									if (!KEY_PREF_DOCK_BATTERY_SCREEN.equals(key))
									{
										mTestModeEntryState = TestModeEntryState.INITIAL;
										if (KEY_PREF_BATTERY_POSITION.equals(key))
										{
											Intent intent = new Intent(mContext, TestModeActivity.class);
											mContext.startActivity(intent);
										}
									}
								}
								else
								{
									mTestModeEntryState = TestModeEntryState.INITIAL;
								}
							}
						}
						return consumed;
					}
				});

				// register onPreferenceClick handlers on some preferences to navigate success/failure states
				// of the easter egg.
				String interestedKeys[] = {
					KEY_PREF_ENABLED,
					KEY_PREF_AUTO_ENABLE_AFTER_POWER_ON,
					KEY_PREF_MAIN_BATTERY_SCREEN,
					KEY_PREF_PAD_BATTERY_SCREEN,
					KEY_PREF_DOCK_BATTERY_SCREEN,
					KEY_PREF_NOTIFY_WHEN_FULLY_CHARGED_SCREEN,
					KEY_PREF_BATTERY_POSITION,
					KEY_PREF_GO_TO_RELATED_SETTINGS,
				};
				// This array runs parallel to interestedKeys, and findPreference can leave null
				// slots, such as KEY_PREF_GO_TO_RELATED_SETTINGS when the extra settings item was
				// not added.
				mTestModeEntryPreferences = new Preference[interestedKeys.length];
				for (int i = 0; i < interestedKeys.length; i++)
				{
					mTestModeEntryPreferences[i] = findPreference(interestedKeys[i]);
				}
			}
		}
	}

	// reset easter egg state when the user clicks on any of those preferences whose onPreferenceClick
	// handlers we registered in onCreate().
	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		// Returns false so the click still does its normal work, such as opening a sub-screen or
		// toggling a checkbox.
		mTestModeEntryState = TestModeEntryState.INITIAL;
		return false;
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		// Initialize the summaries of all the ListPreferences
		if (this instanceof PreferenceActivity)
		{
			String interestedKeys[] = {
				KEY_PREF_MAIN_BATTERY_TAP_NOTIFICATION_TO,
				KEY_PREF_MAIN_BATTERY_NORMAL_COLOR_OF_PERCENTAGES,
				KEY_PREF_MAIN_BATTERY_LOW_PERCENTAGE_1,
				KEY_PREF_MAIN_BATTERY_LOW_COLOR_1,
				KEY_PREF_MAIN_BATTERY_LOW_PERCENTAGE_2,
				KEY_PREF_MAIN_BATTERY_LOW_COLOR_2,
				KEY_PREF_PAD_BATTERY_TAP_NOTIFICATION_TO,
				KEY_PREF_PAD_BATTERY_NORMAL_COLOR_OF_PERCENTAGES,
				KEY_PREF_PAD_BATTERY_LOW_PERCENTAGE_1,
				KEY_PREF_PAD_BATTERY_LOW_COLOR_1,
				KEY_PREF_PAD_BATTERY_LOW_PERCENTAGE_2,
				KEY_PREF_PAD_BATTERY_LOW_COLOR_2,
				KEY_PREF_DOCK_BATTERY_TAP_NOTIFICATION_TO,
				KEY_PREF_DOCK_BATTERY_NORMAL_COLOR_OF_PERCENTAGES,
				KEY_PREF_DOCK_BATTERY_LOW_PERCENTAGE_1,
				KEY_PREF_DOCK_BATTERY_LOW_COLOR_1,
				KEY_PREF_DOCK_BATTERY_LOW_PERCENTAGE_2,
				KEY_PREF_DOCK_BATTERY_LOW_COLOR_2,
				KEY_PREF_BATTERY_POSITION};
			// For each list, the entry shown is the one for the stored value; if the value is not
			// among the entry values, loadDefaultValueOf stores a default for that key and the
			// lookup is retried, and if it fails again the raw value becomes the summary.
			for (String key : interestedKeys)
			{
				Preference pref = findPreference(key);
				if (pref instanceof ListPreference)
				{
					ListPreference lpref = (ListPreference)pref;
					CharSequence summary;
					if (doesValueMapToEntry(lpref))
					{
						summary = lpref.getEntry();
					}
					else
					{
						loadDefaultValueOf(lpref);
						if (doesValueMapToEntry(lpref))
							summary = lpref.getEntry();
						else
							summary = lpref.getValue(); // as last resort
					}
					lpref.setSummary(summary);
				}
			}
		}

		// Manually update the state of the dependent settings.
		onSharedPreferenceChanged(null, KEY_PREF_AUTO_ENABLE_AFTER_POWER_ON);
		onSharedPreferenceChanged(null, KEY_PREF_ENABLED);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The change listener and the reset click listeners are active only between onResume and
		// onPause, and onPause removes both.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		if (mTestModeEntryPreferences != null)
		{
			for (Preference pref : mTestModeEntryPreferences)
				if (pref != null)
					pref.setOnPreferenceClickListener(this);
		}
		// Refreshes the sound summary from the stored URI on every resume.
		onSharedPreferenceChanged(null, KEY_PREF_ALL_BATTERIES_FULL_SOUND);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Leaving the screen abandons a partly entered test-mode sequence.
		mTestModeEntryState = TestModeEntryState.INITIAL;
		if (mTestModeEntryPreferences != null)
		{
			for (Preference pref : mTestModeEntryPreferences)
				if (pref != null)
					pref.setOnPreferenceClickListener(null);
		}
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences p, String key)
	{
		onSharedPreferenceChanged(this, p, key);
	}

	/**
	 * Static so that onBootCompleted can reuse it with a plain Context; summary updates run only
	 * when ctx is a PreferenceActivity, while service and receiver changes run for any context. A
	 * null context or key does nothing, and a null p falls back to the default SharedPreferences.
	 */
	protected static void onSharedPreferenceChanged(Context ctx, SharedPreferences p, String key)
	{
		if (ctx == null || key == null)
			return;
		if (p == null)
		{
			p = PreferenceManager.getDefaultSharedPreferences(ctx);
			if (p == null)
				return;
		}
		// Every key that affects the displayed notification lands here, so each such change
		// re-evaluates whether BatteryService should run.
		if (KEY_PREF_ENABLED.equals(key) ||
			KEY_PREF_SHOW_MAIN_BATTERY.equals(key) || KEY_PREF_MAIN_BATTERY_TAP_NOTIFICATION_TO.equals(key) ||
			KEY_PREF_MAIN_BATTERY_NORMAL_COLOR_OF_PERCENTAGES.equals(key) ||
			KEY_PREF_MAIN_BATTERY_LOW_PERCENTAGE_1.equals(key) || KEY_PREF_MAIN_BATTERY_LOW_COLOR_1.equals(key) ||
			KEY_PREF_MAIN_BATTERY_LOW_PERCENTAGE_2.equals(key) || KEY_PREF_MAIN_BATTERY_LOW_COLOR_2.equals(key) ||
			KEY_PREF_SHOW_PAD_BATTERY.equals(key) || KEY_PREF_PAD_BATTERY_TAP_NOTIFICATION_TO.equals(key) ||
			KEY_PREF_PAD_BATTERY_NORMAL_COLOR_OF_PERCENTAGES.equals(key) ||
			KEY_PREF_PAD_BATTERY_LOW_PERCENTAGE_1.equals(key) || KEY_PREF_PAD_BATTERY_LOW_COLOR_1.equals(key) ||
			KEY_PREF_PAD_BATTERY_LOW_PERCENTAGE_2.equals(key) || KEY_PREF_PAD_BATTERY_LOW_COLOR_2.equals(key) ||
			KEY_PREF_SHOW_DOCK_BATTERY.equals(key) || KEY_PREF_DOCK_BATTERY_TAP_NOTIFICATION_TO.equals(key) ||
			KEY_PREF_DOCK_BATTERY_NORMAL_COLOR_OF_PERCENTAGES.equals(key) ||
			KEY_PREF_DOCK_BATTERY_LOW_PERCENTAGE_1.equals(key) || KEY_PREF_DOCK_BATTERY_LOW_COLOR_1.equals(key) ||
			KEY_PREF_DOCK_BATTERY_LOW_PERCENTAGE_2.equals(key) || KEY_PREF_DOCK_BATTERY_LOW_COLOR_2.equals(key) ||
			KEY_PREF_BATTERY_POSITION.equals(key))
		{
			// A missing enabled key counts as enabled.
			final boolean isEnabled = p.getBoolean(KEY_PREF_ENABLED, true);
			if (ctx instanceof PreferenceActivity)
			{
				Preference pref = ((PreferenceActivity)ctx).findPreference(key);
				if (pref instanceof ListPreference)
				{
					ListPreference lpref = (ListPreference)pref;
					if (doesValueMapToEntry(lpref))
						lpref.setSummary(lpref.getEntry());
					else
						lpref.setSummary(lpref.getValue());
				}
				else if (KEY_PREF_ENABLED.equals(key))
				{
					// When disabled, all three show toggles get the same alternative summary; when
					// enabled, the main toggle's summary is cleared and pad and dock get their own
					// texts.
					String interestedKeys[] = {
						KEY_PREF_SHOW_MAIN_BATTERY,
						KEY_PREF_SHOW_PAD_BATTERY,
						KEY_PREF_SHOW_DOCK_BATTERY
					};
					for (String ikey : interestedKeys)
					{
						Preference ipref = ((PreferenceActivity)ctx).findPreference(ikey);
						if (ipref != null)
						{
							if (isEnabled)
							{
								if (KEY_PREF_SHOW_MAIN_BATTERY.equals(ikey))
									ipref.setSummary(null);
								else if (KEY_PREF_SHOW_PAD_BATTERY.equals(ikey))
									ipref.setSummary(R.string.pad_battery_show_percentage_summary);
								else if (KEY_PREF_SHOW_DOCK_BATTERY.equals(ikey))
									ipref.setSummary(R.string.dock_battery_show_percentage_summary);
							}
							else
							{
								ipref.setSummary(R.string.show_percentage_summary_alternative);
							}
						}
					}
				}
			}

			// The service runs when enabled and at least one of the three show flags is true, each
			// of which defaults to true; example: enabled with all three shows false stops it.
			// Calling startService on a running service delivers another start to it.
			Intent i = new Intent(ctx, BatteryService.class);
			if (isEnabled &&
				(p.getBoolean(KEY_PREF_SHOW_MAIN_BATTERY, true) ||
				p.getBoolean(KEY_PREF_SHOW_PAD_BATTERY, true) ||
				p.getBoolean(KEY_PREF_SHOW_DOCK_BATTERY, true)))
			{
				ctx.startService(i);
			}
			else
			{
				ctx.stopService(i);
			}
		}
		else if (key.equals(KEY_PREF_AUTO_ENABLE_AFTER_POWER_ON))
		{
			// DONT_KILL_APP keeps the app process running while the receiver's enabled state
			// changes.
			PackageManager pm = ctx.getPackageManager();
			// Activate the BootCompletedBroadcastReceiver when KEY_PREF_AUTO_ENABLE_AFTER_POWER_ON is true, and deactivate it otherwise.
			if (pm != null)
			{
				ComponentName receiver = new ComponentName(ctx, BootCompletedBroadcastReceiver.class);
				if (p.getBoolean(KEY_PREF_AUTO_ENABLE_AFTER_POWER_ON, false))
					pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
				else
					pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
			}
		}
		else if (KEY_PREF_ALL_BATTERIES_FULL_SOUND.equals(key))
		{
			if (ctx instanceof PreferenceActivity)
			{
				Preference pref = ((PreferenceActivity)ctx).findPreference(key);
				if (pref != null)
				{
					// The system default notification sound URI is used when the key was never
					// stored.
					final String defVal = Settings.System.DEFAULT_NOTIFICATION_URI.toString();
					String uri = p.getString(KEY_PREF_ALL_BATTERIES_FULL_SOUND, defVal);
					// An empty URI means the sound is set to silent.
					if ("".equals(uri))
					{
						pref.setSummary(R.string.none);
					}
					else
					{
						Ringtone rt = RingtoneManager.getRingtone(ctx, Uri.parse(uri));
						// If no ringtone resolves for the URI, the previous summary stays.
						if (rt != null)
							pref.setSummary(rt.getTitle(ctx));
					}
				}
			}
		}
	}

	/**
	 * With auto-enable off, this only re-applies the receiver's disabled state. With it on,
	 * KEY_PREF_ENABLED is committed as true before the handler runs, so the handler reads the new
	 * value and starts BatteryService if any show flag is set.
	 */
	protected static void onBootCompleted(Context ctx)
	{
		if (ctx != null)
		{
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
			if (pref != null)
			{
				if (!pref.getBoolean(KEY_PREF_AUTO_ENABLE_AFTER_POWER_ON, false))
				{
					onSharedPreferenceChanged(ctx, pref, KEY_PREF_AUTO_ENABLE_AFTER_POWER_ON);
				}
				else
				{
					SharedPreferences.Editor editor = pref.edit();
					if (editor != null)
					{
						editor.putBoolean(KEY_PREF_ENABLED, true);
						editor.commit();
						
						onSharedPreferenceChanged(ctx, pref, KEY_PREF_ENABLED);
					}
				}
			}
		}
	}

	/**
	 * True only when entries exist and the index that findIndexOfValue returns for the current
	 * value lies within them; a null value or a value not among the entry values gives -1 and
	 * false.
	 */
	protected static boolean doesValueMapToEntry(ListPreference pref)
	{
		if (pref == null)
			return false;
		CharSequence[] entries = pref.getEntries();
		if (entries == null || entries.length <= 0)
			return false;
		final String value = pref.getValue();
		final int index = pref.findIndexOfValue(value);
		if (index < 0 || index >= entries.length)
			return false;
		return true;
	}
	/**
	 * Picks a fixed index for each key and stores that entry value with setValueIndex; keys not
	 * listed keep -1 and nothing is written. The index must be below entryValues.length, so for
	 * example 31 for the low-percentage-1 keys needs at least 32 entry values, otherwise the value
	 * stays unchanged.
	 */
	protected void loadDefaultValueOf(ListPreference pref)
	{
		if (pref == null)
			return;
		CharSequence[] entryValues = pref.getEntryValues();
		if (entryValues == null || entryValues.length <= 0)
			return;
		int defaultEntryValueIndex = -1;
		final String key = pref.getKey();
		if (KEY_PREF_MAIN_BATTERY_TAP_NOTIFICATION_TO.equals(key) ||
			KEY_PREF_MAIN_BATTERY_NORMAL_COLOR_OF_PERCENTAGES.equals(key) ||
			KEY_PREF_BATTERY_POSITION.equals(key))
		{
			// first entry
			defaultEntryValueIndex = 0;
		}
		else
		if (KEY_PREF_MAIN_BATTERY_LOW_PERCENTAGE_1.equals(key) ||
			KEY_PREF_PAD_BATTERY_LOW_PERCENTAGE_1.equals(key) ||
			KEY_PREF_DOCK_BATTERY_LOW_PERCENTAGE_1.equals(key))
		{
			defaultEntryValueIndex = 31;
		}
		else
		if (KEY_PREF_MAIN_BATTERY_LOW_COLOR_1.equals(key) ||
			KEY_PREF_PAD_BATTERY_LOW_COLOR_1.equals(key) ||
			KEY_PREF_DOCK_BATTERY_LOW_COLOR_1.equals(key))
		{
			defaultEntryValueIndex = 4;
		}
		else
		if (KEY_PREF_MAIN_BATTERY_LOW_PERCENTAGE_2.equals(key) ||
			KEY_PREF_PAD_BATTERY_LOW_PERCENTAGE_2.equals(key) ||
			KEY_PREF_DOCK_BATTERY_LOW_PERCENTAGE_2.equals(key))
		{
			defaultEntryValueIndex = 16;
		}
		else
		if (KEY_PREF_MAIN_BATTERY_LOW_COLOR_2.equals(key) ||
			KEY_PREF_PAD_BATTERY_LOW_COLOR_2.equals(key) ||
			KEY_PREF_DOCK_BATTERY_LOW_COLOR_2.equals(key))
		{
			defaultEntryValueIndex = 2;
		}
		else
		if (KEY_PREF_PAD_BATTERY_TAP_NOTIFICATION_TO.equals(key) ||
			KEY_PREF_DOCK_BATTERY_TAP_NOTIFICATION_TO.equals(key))
		{
			// Open the ASUS settings by default on ASUS devices.
			if (mIsAsusDevice)
				defaultEntryValueIndex = 2;
			else
				defaultEntryValueIndex = 0;
		}
		else
		if (KEY_PREF_PAD_BATTERY_NORMAL_COLOR_OF_PERCENTAGES.equals(key))
		{
			defaultEntryValueIndex = 5;
		}
		else
		if (KEY_PREF_DOCK_BATTERY_NORMAL_COLOR_OF_PERCENTAGES.equals(key))
		{
			defaultEntryValueIndex = 6;
		}
		if (defaultEntryValueIndex >= 0 && defaultEntryValueIndex < entryValues.length)
			pref.setValueIndex(defaultEntryValueIndex);
	}

	/**
	 * Parsed form of the tap-action list values, returned by getTapNotificationTo.
	 */
	protected static enum TapNotificationTo
	{
		OPEN_APP,
		DO_NOTHING,
		OPEN_ASUS_CUSTOMIZED_SETTINGS,
	}
	/**
	 * Maps the stored strings "app", "nothing" and the custom-settings value to the enum; a null
	 * p, a missing key, a non-String stored value or any other string gives OPEN_APP.
	 */
	protected static TapNotificationTo getTapNotificationTo(SharedPreferences p, String key)
	{
		if (p != null)
		{
			String s = null;
			try
			{
				s = p.getString(key, "app");
			}
			catch (ClassCastException cce)
			{
				// The stored value is not a String; fall back to the default.
				return TapNotificationTo.OPEN_APP;
			}
			if ("app".equals(s))
				return TapNotificationTo.OPEN_APP;
			if ("nothing".equals(s))
				return TapNotificationTo.DO_NOTHING;
			if ("asus".equals(s))
				return TapNotificationTo.OPEN_ASUS_CUSTOMIZED_SETTINGS;
		}
		return TapNotificationTo.OPEN_APP;
	}

	// Maps the battery position preference to a priority; PRIORITY_LOW for "low" or unknown values.
	@SuppressWarnings("deprecation")
	protected static int getPriority(SharedPreferences p)
	{
		// A missing key reads as "low". Example: "high" gives PRIORITY_HIGH, while an unlisted
		// string such as "medium" falls through to PRIORITY_LOW.
		if (p != null)
		{
			String s = p.getString(KEY_PREF_BATTERY_POSITION, "low");
			if ("standard".equals(s))
				return Notification.PRIORITY_DEFAULT;
			if ("high".equals(s))
				return Notification.PRIORITY_HIGH;
			if ("max".equals(s))
				return Notification.PRIORITY_MAX;
		}
		return Notification.PRIORITY_LOW;
	}
	
	/**
	 * onCreate resolves this action to decide whether to offer the extra settings item and the
	 * alternative tap entries, and that item carries it as its intent.
	 */
	protected static final String ACTION_ASUS_CUSTOM_SETTINGS = "android.settings.ASUS_CUSTOM_SETTINGS";
}
