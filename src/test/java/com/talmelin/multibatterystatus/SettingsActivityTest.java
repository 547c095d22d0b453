/*
 * Runs SettingsActivity under Robolectric and checks its preference tree, its summaries, and how
 * stored values are reset to defaults. It checks how the enabled and show switches start and stop
 * BatteryService, and how auto-enable switches the boot receiver. It also covers the vendor tap
 * choice and the long-click sequence that opens TestModeActivity. Each test reads and writes the
 * default shared preferences directly, and many launch the activity through launch().
 * addVendorSettings and click are package-private statics, and the other test classes here reuse
 * them.
 */
package com.talmelin.multibatterystatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.ListView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	private Application app;
	private ShadowApplication shadowApp;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		shadowApp = shadowOf(app);
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
	}

	/**
	 * The filter carries CATEGORY_DEFAULT because implicit activity intents are resolved only
	 * against filters that include it.
	 */
	static void addVendorSettings() throws Exception {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName vendor = new ComponentName("com.example.vendor", "com.example.vendor.CustomSettings");
		pm.addActivityIfNotPresent(vendor);
		IntentFilter filter = new IntentFilter(SettingsActivity.ACTION_ASUS_CUSTOM_SETTINGS);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// After this, the vendor action resolves to an activity, which is what BatteryServiceTest
		// and the vendor test below depend on.
		pm.addIntentFilterForActivity(vendor, filter);
	}

	private ActivityController<SettingsActivity> launch() {
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
		// Runs the work that setup posted to the main looper, so asserts see its effects.
		ShadowLooper.idleMainLooper();
		return controller;
	}

	private static CharSequence summary(SettingsActivity activity, String key) {
		return activity.findPreference(key).getSummary();
	}

	private static String service(Intent intent) {
		// Returns null when nothing was started or stopped, which lets assertNull express "no
		// service call".
		return null == intent ? null : intent.getComponent().getClassName();
	}

	// job 1
	@Test
	public void launcherStartsSettingsShowingEveryItem() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
		// The manifest's launcher entry is expected to resolve to SettingsActivity, the same
		// lookup that the host start performs.
		assertEquals(SettingsActivity.class.getName(), launchers.get(0).activityInfo.name);

		SettingsActivity activity = launch().get();

		for (String battery : new String[] { "main", "pad", "dock" }) {
			assertNotNull(activity.findPreference("pref_" + battery + "_battery_screen"));
			assertNotNull(activity.findPreference("pref_show_" + battery + "_battery"));
		}
		for (String key : new String[] { "pref_enabled", "pref_auto_enable_after_power_on",
				"pref_notify_when_fully_charged_screen", "pref_enabled_notify_when_fully_charged",
				"pref_only_if_all_showing_batteries_are_full", "pref_all_batteries_full_sound",
				"pref_all_batteries_full_flash_led", "pref_all_batteries_full_vibrate" }) {
			assertNotNull(key, activity.findPreference(key));
		}
		// A value equal to its default is expected to show its entry followed by "(default)".
		assertEquals("Open app (default)", summary(activity, "pref_main_battery_tap_notification_to"));
		assertEquals("Green (default)", summary(activity, "pref_pad_battery_normal_color_of_percentages"));
		assertEquals("30 (default)", summary(activity, "pref_dock_battery_low_percentage_1"));
		assertEquals("Red (default)", summary(activity, "pref_dock_battery_low_color_2"));
		// The position summary is expected to show "Low" without the "(default)" suffix.
		assertEquals("Low", summary(activity, "pref_battery_position"));
	}

	@Test
	public void storedValueWithNoEntryGetsItsDefault() {
		String[][] defaults = {
				{ "pref_main_battery_tap_notification_to", "app" },
				{ "pref_main_battery_normal_color_of_percentages", "white_" },
				{ "pref_battery_position", "low" },
				{ "pref_pad_battery_low_percentage_1", "30" },
				{ "pref_main_battery_low_color_1", "yellow_" },
				{ "pref_dock_battery_low_percentage_2", "15" },
				{ "pref_pad_battery_low_color_2", "red_" },
				{ "pref_dock_battery_tap_notification_to", "app" },
				{ "pref_pad_battery_normal_color_of_percentages", "green_" },
				{ "pref_dock_battery_normal_color_of_percentages", "cyan_" } };
		SharedPreferences.Editor editor = prefs.edit();
		for (String[] entry : defaults) {
			// "purple" is not among the values of any of these lists, so each key holds a value
			// with no entry before launch.
			editor.putString(entry[0], "purple");
		}
		editor.commit();

		SettingsActivity activity = launch().get();

		for (String[] entry : defaults) {
			// Launching is expected to write each key's default back into the preferences, not
			// just show it.
			assertEquals(entry[0], entry[1], prefs.getString(entry[0], null));
			assertEquals(((ListPreference) activity.findPreference(entry[0])).getEntry(), summary(activity, entry[0]));
		}
	}

	// job 2
	@Test
	public void serviceFollowsEnabledAndShownBatteries() {
		SettingsActivity activity = launch().get();
		assertEquals(BatteryService.class.getName(), service(shadowApp.getNextStartedService()));
		// While the service is enabled, the main show checkbox has no summary.
		assertNull(summary(activity, "pref_show_main_battery"));

		((CheckBoxPreference) activity.findPreference("pref_enabled")).setChecked(false);
		// Unchecking enabled is expected to stop the service and give the show checkboxes the
		// alternative summary.
		assertEquals(BatteryService.class.getName(), service(shadowApp.getNextStoppedService()));
		String alternative = app.getString(R.string.show_percentage_summary_alternative);
		assertEquals(alternative, summary(activity, "pref_show_main_battery"));
		assertEquals(alternative, summary(activity, "pref_show_dock_battery"));

		((CheckBoxPreference) activity.findPreference("pref_enabled")).setChecked(true);
		assertEquals(BatteryService.class.getName(), service(shadowApp.getNextStartedService()));
		// The pad checkbox gets its own summary string, not the shared one that main and dock use.
		assertEquals(app.getString(R.string.pad_battery_show_percentage_summary), summary(activity, "pref_show_pad_battery"));

		((CheckBoxPreference) activity.findPreference("pref_show_main_battery")).setChecked(false);
		((CheckBoxPreference) activity.findPreference("pref_show_pad_battery")).setChecked(false);
		// Clearing here lets 587 prove that hiding the last battery started nothing, while 588
		// shows it stopped the service.
		shadowApp.clearStartedServices();
		((CheckBoxPreference) activity.findPreference("pref_show_dock_battery")).setChecked(false);
		assertNull(shadowApp.getNextStartedService());
		assertEquals(BatteryService.class.getName(), service(shadowApp.getNextStoppedService()));

		((ListPreference) activity.findPreference("pref_battery_position")).setValue("max");
		assertEquals("Max", summary(activity, "pref_battery_position"));
	}

	// job 6
	@Test
	public void autoEnableRunsTheServiceAtBoot() {
		SettingsActivity activity = launch().get();
		ComponentName receiver = new ComponentName(app, BootCompletedBroadcastReceiver.class);
		PackageManager pm = app.getPackageManager();
		((CheckBoxPreference) activity.findPreference("pref_auto_enable_after_power_on")).setChecked(true);
		// Checking auto-enable is expected to enable the boot receiver component.
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(receiver));
		// Enabled is turned off so the boot below must turn it back on.
		prefs.edit().putBoolean("pref_enabled", false).commit();
		shadowApp.clearStartedServices();

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();

		assertEquals(true, prefs.getBoolean("pref_enabled", false));
		assertEquals(BatteryService.class.getName(), service(shadowApp.getNextStartedService()));

		((CheckBoxPreference) activity.findPreference("pref_auto_enable_after_power_on")).setChecked(false);
		// Unchecking auto-enable switches the receiver back off.
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(receiver));
	}

	@Test
	public void bootWithAutoEnableOffSwitchesTheReceiverOff() {
		PackageManager pm = app.getPackageManager();
		ComponentName receiver = new ComponentName(app, BootCompletedBroadcastReceiver.class);
		// The receiver is enabled while the auto-enable preference is unset, so the boot alone
		// must notice this and switch the receiver off.
		pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
		prefs.edit().putBoolean("pref_enabled", false).commit();

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();

		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(receiver));
		assertEquals(false, prefs.getBoolean("pref_enabled", true));
		// Enabled stays false, and no service start is expected.
		assertNull(shadowApp.getNextStartedService());
	}

	// job 7
	@Test
	public void silentSoundShowsNone() {
		SettingsActivity activity = launch().get();
		// An empty ringtone value means silent, and its summary is expected to be the "none"
		// string.
		prefs.edit().putString("pref_all_batteries_full_sound", "").commit();
		assertEquals(app.getString(R.string.none), summary(activity, "pref_all_batteries_full_sound"));
	}

	// job 8
	@Test
	public void vendorSettingsDeviceGainsTheVendorChoice() throws Exception {
		addVendorSettings();
		prefs.edit().putString("pref_dock_battery_tap_notification_to", "nothing").commit();

		SettingsActivity activity = launch().get();

		// With the vendor activity present, the tap list is expected to gain a third entry.
		assertEquals(3, ((ListPreference) activity.findPreference("pref_main_battery_tap_notification_to")).getEntries().length);
		// An unset key takes "asus" as its default on this device, while the value stored at 642
		// is kept.
		assertEquals("asus", prefs.getString("pref_pad_battery_tap_notification_to", null));
		assertEquals("Open ASUS customized settings (default)", summary(activity, "pref_pad_battery_tap_notification_to"));
		assertEquals("a stored choice stays", "nothing", prefs.getString("pref_dock_battery_tap_notification_to", null));
		Preference related = activity.findPreference("pref_go_to_related_settings");
		// The related-settings item is expected to point at the vendor action.
		assertEquals(SettingsActivity.ACTION_ASUS_CUSTOM_SETTINGS, related.getIntent().getAction());
	}

	@Test
	public void plainTapListHasNoEntryForTheVendorValue() {
		SettingsActivity activity = launch().get();
		ListPreference list = (ListPreference) activity.findPreference("pref_main_battery_tap_notification_to");
		list.setValue("nothing");
		assertTrue(SettingsActivity.doesValueMapToEntry(list));
		list.setValue("asus");
		// Without the vendor activity the list has two entries but three values, so "asus" has no
		// entry to show.
		assertFalse("three values, two entries: shown raw", SettingsActivity.doesValueMapToEntry(list));
	}

	@Test
	public void tapSettingFallsBackToTheApp() {
		// A missing key falls back to OPEN_APP.
		assertEquals(SettingsActivity.TapNotificationTo.OPEN_APP, SettingsActivity.getTapNotificationTo(prefs, "missing"));
		// An int is stored under the key instead of a string; the lookup is still expected to give
		// OPEN_APP.
		prefs.edit().putInt("pref_main_battery_tap_notification_to", 1).commit();
		assertEquals(SettingsActivity.TapNotificationTo.OPEN_APP,
				SettingsActivity.getTapNotificationTo(prefs, "pref_main_battery_tap_notification_to"));
		prefs.edit().putString("pref_main_battery_tap_notification_to", "nothing").commit();
		assertEquals(SettingsActivity.TapNotificationTo.DO_NOTHING,
				SettingsActivity.getTapNotificationTo(prefs, "pref_main_battery_tap_notification_to"));
	}

	@Test
	public void priorityFromEachPosition() {
		String[] positions = { "low", "standard", "high", "max", "unknown" };
		// Positions map to priorities -1, 0, 1 and 2; an unknown value is expected to give -1, the
		// same as "low".
		int[] priorities = { -1, 0, 1, 2, -1 };
		for (int i = 0; i < positions.length; i++) {
			prefs.edit().putString("pref_battery_position", positions[i]).commit();
			assertEquals(positions[i], priorities[i], SettingsActivity.getPriority(prefs));
		}
	}

	private static int position(ListView list, String key) {
		// Searches the adapter, not the preference tree, so the position matches the row the
		// ListView shows; a missing key fails the test with that key.
		for (int position = 0; position < list.getAdapter().getCount(); position++) {
			Object item = list.getAdapter().getItem(position);
			if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
				return position;
			}
		}
		throw new AssertionError(key);
	}

	private static void longClick(SettingsActivity activity, String key) {
		ListView list = activity.getListView();
		int position = position(list, key);
		// Calls the listener directly with no view and uses the position as the id, since the
		// long-click code under test takes only these arguments.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
	}

	static void click(PreferenceActivity activity, String key) {
		ListView list = activity.getListView();
		int position = position(list, key);
		// Goes through ListView's click path, so the activity's normal preference click handling
		// runs.
		list.performItemClick(null, position, position);
	}

	// job 9
	@Test
	public void dockThenPositionLongClicksOpenTestMode() {
		SettingsActivity activity = launch().get();
		longClick(activity, "pref_dock_battery_screen");
		longClick(activity, "pref_battery_position");
		// A long click on the dock screen followed by one on position is expected to start
		// TestModeActivity.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(TestModeActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void testModeSequenceResets() {
		ActivityController<SettingsActivity> controller = launch();
		SettingsActivity activity = controller.get();

		longClick(activity, "pref_dock_battery_screen");
		longClick(activity, "pref_main_battery_screen");
		longClick(activity, "pref_battery_position");
		// A long click on another item between the two breaks the sequence.
		assertNull("another item breaks the sequence", shadowOf(activity).getNextStartedActivity());

		longClick(activity, "pref_dock_battery_screen");
		click(activity, "pref_auto_enable_after_power_on");
		longClick(activity, "pref_battery_position");
		// An ordinary click between the two long clicks also resets it.
		assertNull("a click resets it", shadowOf(activity).getNextStartedActivity());

		longClick(activity, "pref_dock_battery_screen");
		controller.pause().resume();
		longClick(activity, "pref_battery_position");
		// Pausing and resuming between the two long clicks resets it as well.
		assertNull("leaving the screen resets it", shadowOf(activity).getNextStartedActivity());
	}
}
