/*
 * Drives BatteryService under Robolectric with made-up ACTION_BATTERY_CHANGED intents and the
 * default shared preferences, then reads back what the shadow NotificationManager holds.
 * Notification ids 0, 1 and 2 carry the main, pad and dock battery. Most tests start the service
 * once, then change preferences or extras and call startCommand again with a higher start id, so
 * each assertion sees the result of the latest start. One test swaps in a recording shadow to
 * check the order of cancel and notify calls.
 */
package com.talmelin.multibatterystatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class BatteryServiceTest {
	private Application app;
	private SharedPreferences prefs;
	private NotificationManager nm;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		nm = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Scale is fixed at 100 and present at true, so a level here reads directly as a percent;
	 * tests override single extras afterwards where they need another case.
	 */
	static Intent battery(int level, int status) {
		Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
		intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
		intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
		intent.putExtra(BatteryManager.EXTRA_STATUS, status);
		intent.putExtra(BatteryManager.EXTRA_PRESENT, true);
		return intent;
	}

	/**
	 * Flags 0 and start id 1; later starts in a test pass 2, 3 and so on.
	 */
	private ServiceController<BatteryService> start(Intent intent) {
		return Robolectric.buildService(BatteryService.class, intent).create().startCommand(0, 1);
	}

	private String icon(int id) {
		// Turns the small icon's resource id back into its entry name, so asserts can compare
		// names such as ic_stat_notify_white_60.
		return app.getResources().getResourceEntryName(shadowOf(nm).getNotification(id).getSmallIcon().getResId());
	}

	private String title(int id) {
		return shadowOf(nm).getNotification(id).extras.getString(Notification.EXTRA_TITLE);
	}

	private String text(int id) {
		return shadowOf(nm).getNotification(id).extras.getString(Notification.EXTRA_TEXT);
	}

	// job 3: broadcasts come back as starts; one ongoing notification per shown battery
	@Test
	public void postsOneOngoingNotificationPerBattery() {
		// Created with no intent: the data has to arrive through the broadcast the test sends and
		// the start that follows it.
		ServiceController<BatteryService> service = Robolectric.buildService(BatteryService.class).create();
		Intent broadcast = battery(121, BatteryManager.BATTERY_STATUS_DISCHARGING);
		// Level 121 of scale 200 is 60.5 percent, and the expected icon at 240 ends in 60, so the
		// fraction is expected to be dropped.
		broadcast.putExtra(BatteryManager.EXTRA_SCALE, 200);
		broadcast.putExtra("pad_level", 80);
		// Pad extras share the scale of 200, so pad level 80 is 40 percent and gives the
		// green_charging_40 icon expected at 250.
		broadcast.putExtra("pad_status", BatteryManager.BATTERY_STATUS_CHARGING);
		app.sendBroadcast(broadcast);
		ShadowLooper.idleMainLooper();
		// The test expects the service's receiver to turn the broadcast into a start of
		// BatteryService, and it replays that intent by hand at 237.
		Intent forwarded = shadowOf(app).getNextStartedService();
		assertEquals(BatteryService.class.getName(), forwarded.getComponent().getClassName());
		// Written after the broadcast but before the start, so the start must read the preference
		// at that point; "high" is expected to give priority 1 at 245.
		prefs.edit().putString("pref_battery_position", "high").commit();

		service.withIntent(forwarded).startCommand(0, 2);

		assertEquals(2, shadowOf(nm).size());
		assertEquals("ic_stat_notify_white_60", icon(0));
		Notification main = shadowOf(nm).getNotification(0);
		assertEquals(200, main.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
		assertEquals(121, main.extras.getInt(Notification.EXTRA_PROGRESS));
		assertTrue(0 != (main.flags & Notification.FLAG_ONGOING_EVENT));
		assertEquals(1, main.priority);
		assertEquals("Main battery", title(0));
		assertEquals("Tap to open app", text(0));
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(main.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals("ic_stat_notify_green_charging_40", icon(1));
		assertEquals("Pad battery (charging)", title(1));
		// The broadcast has no dock extras, so no dock notification is expected.
		assertNull(shadowOf(nm).getNotification(2));
	}

	// job 4: a battery that turns full alerts on its own notification
	@Test
	public void fullyChargedAlertsOnThatBattery() {
		prefs.edit().putBoolean("pref_enabled_notify_when_fully_charged", true)
				.putBoolean("pref_only_if_all_showing_batteries_are_full", false).commit();
		ServiceController<BatteryService> service = start(battery(99, BatteryManager.BATTERY_STATUS_CHARGING));
		// Defaults of 0 mean no sound, light or vibration on the first post while the battery is
		// still charging.
		assertEquals(0, shadowOf(nm).getNotification(0).defaults);

		service.withIntent(battery(100, BatteryManager.BATTERY_STATUS_FULL)).startCommand(0, 2);

		Notification main = shadowOf(nm).getNotification(0);
		assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, main.sound);
		assertEquals(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE, main.defaults);
		assertEquals("Main battery (full)", title(0));

		// no change to full, no alert
		service.withIntent(battery(100, BatteryManager.BATTERY_STATUS_FULL)).startCommand(0, 3);
		// The same full status sent a second time is not a change, so the expected defaults drop
		// back to 0.
		assertEquals(0, shadowOf(nm).getNotification(0).defaults);
	}

	// job 5
	@Test
	public void destroyCancelsAllAndUnregisters() {
		Intent intent = battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING);
		intent.putExtra("pad_level", 50);
		intent.putExtra("dock_level", 50);
		ServiceController<BatteryService> service = start(intent);
		// Each level extra here stands for one shown battery, so three notifications are expected.
		assertEquals(3, shadowOf(nm).size());

		service.destroy();

		assertEquals(0, shadowOf(nm).size());
		// Every receiver still registered after destroy is checked, so any
		// BatteryBroadcastReceiver left behind fails the test.
		for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
			assertTrue(!(wrapper.getBroadcastReceiver() instanceof BatteryService.BatteryBroadcastReceiver));
		}
	}

	@Test
	public void iconFollowsLevelAndHints() {
		// Hint 1 is 30 and hint 2 is 40; the normal color is blue_ so that a level matching
		// neither hint can be told apart.
		prefs.edit().putString("pref_main_battery_low_percentage_1", "30")
				.putString("pref_main_battery_low_percentage_2", "40")
				.putString("pref_main_battery_normal_color_of_percentages", "blue_").commit();
		ServiceController<BatteryService> service = start(battery(35, BatteryManager.BATTERY_STATUS_DISCHARGING));
		assertEquals("second hint wins where they overlap", "ic_stat_notify_red_35", icon(0));

		prefs.edit().putString("pref_main_battery_low_percentage_2", "-1").commit();
		service.withIntent(battery(0, BatteryManager.BATTERY_STATUS_CHARGING)).startCommand(0, 2);
		// With hint 2 set to -1, level 0 takes hint 1's default yellow color, and charging adds
		// "charging" to the icon name.
		assertEquals("a hint of -1 never matches", "ic_stat_notify_yellow_charging_0", icon(0));
		service.withIntent(battery(31, BatteryManager.BATTERY_STATUS_DISCHARGING)).startCommand(0, 3);
		// Level 31 is above hint 1's 30 and hint 2 is off, so the normal blue color is expected.
		assertEquals("ic_stat_notify_blue_31", icon(0));

		// A level of 150 over a scale of 100 cannot be shown, so the icon is the unknown one and
		// the progress max is 0.
		service.withIntent(battery(150, BatteryManager.BATTERY_STATUS_CHARGING)).startCommand(0, 4);
		assertEquals("ic_stat_notify_charging_unknown", icon(0));
		assertEquals(0, shadowOf(nm).getNotification(0).extras.getInt(Notification.EXTRA_PROGRESS_MAX));
		Intent noLevel = battery(0, BatteryManager.BATTERY_STATUS_FULL);
		noLevel.removeExtra(BatteryManager.EXTRA_LEVEL);
		// With no level extra at all, the icon is the unknown one without "charging", because the
		// status is full.
		service.withIntent(noLevel).startCommand(0, 5);
		assertEquals("ic_stat_notify_unknown", icon(0));
	}

	@Test
	public void padAndDockShowOnlyWhenPresent() {
		Intent intent = battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING);
		intent.putExtra("pad_level", 0);
		intent.putExtra("pad_present", false);
		intent.putExtra("dock_level", 0);
		// Pad is marked absent, and dock has level 0 with no status; neither is expected to get a
		// notification.
		ServiceController<BatteryService> service = start(intent);
		assertNull(shadowOf(nm).getNotification(1));
		assertNull(shadowOf(nm).getNotification(2));

		intent.putExtra("pad_present", true);
		intent.putExtra("dock_status", BatteryManager.BATTERY_STATUS_NOT_CHARGING);
		// Setting pad_present to true and giving the dock a status is expected to make both show;
		// pad level 0 gets the red 0 icon.
		service.withIntent(intent).startCommand(0, 2);
		assertEquals("ic_stat_notify_red_0", icon(1));
		assertEquals("Dock battery", title(2));

		// a battery that is no longer present has its notification cancelled
		intent.removeExtra("dock_status");
		prefs.edit().putBoolean("pref_show_pad_battery", false).commit();
		// This start both hides the pad through its preference and drops the dock status, and both
		// notifications are expected to be cancelled.
		service.withIntent(intent).startCommand(0, 3);
		assertNull(shadowOf(nm).getNotification(1));
		assertNull(shadowOf(nm).getNotification(2));
	}

	@Test
	public void titleSuffixPerStatus() {
		ServiceController<BatteryService> service = start(battery(50, BatteryManager.BATTERY_STATUS_NOT_CHARGING));
		assertEquals("Main battery", title(0));
		service.withIntent(battery(50, BatteryManager.BATTERY_STATUS_UNKNOWN)).startCommand(0, 2);
		assertEquals("Main battery (status unknown)", title(0));
		// Status 6 is not one of the statuses tested above, and it gets the same suffix as
		// BATTERY_STATUS_UNKNOWN.
		service.withIntent(battery(50, 6)).startCommand(0, 3);
		assertEquals("Main battery (status unknown)", title(0));
	}

	@Test
	public void tapTextAndIntentPerSetting() throws Exception {
		prefs.edit().putString("pref_main_battery_tap_notification_to", "nothing").commit();
		ServiceController<BatteryService> service = start(battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING));
		assertEquals("Tap does nothing", text(0));
		// "nothing" is expected to leave the notification with no content intent at all.
		assertNull(shadowOf(nm).getNotification(0).contentIntent);

		prefs.edit().putString("pref_main_battery_tap_notification_to", "asus").commit();
		service.withIntent(battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING)).startCommand(0, 2);
		// "asus" is stored, but no activity answers the vendor action yet, so the app is used
		// instead.
		assertEquals("no vendor settings: falls back to the app", "Tap to open app", text(0));
		assertEquals(SettingsActivity.class.getName(), shadowOf(shadowOf(nm).getNotification(0).contentIntent)
				.getSavedIntent().getComponent().getClassName());

		// Once the vendor activity is registered, the same "asus" value resolves to the vendor
		// action at 365.
		SettingsActivityTest.addVendorSettings();
		service.withIntent(battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING)).startCommand(0, 3);
		assertEquals("Tap to open ASUS customized settings", text(0));
		assertEquals(SettingsActivity.ACTION_ASUS_CUSTOM_SETTINGS,
				shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent().getAction());
	}

	@Test
	public void combinedAlertWaitsForEveryShownBattery() {
		// The all-batteries preference is not set here, so its default applies; the test expects
		// the alert to wait for the pad.
		prefs.edit().putBoolean("pref_enabled_notify_when_fully_charged", true).commit();
		Intent intent = battery(99, BatteryManager.BATTERY_STATUS_CHARGING);
		intent.putExtra("pad_level", 50);
		intent.putExtra("pad_status", BatteryManager.BATTERY_STATUS_CHARGING);
		ServiceController<BatteryService> service = start(intent);

		intent.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL);
		service.withIntent(intent).startCommand(0, 2);
		assertEquals("the pad is not full yet", 0, shadowOf(nm).getNotification(0).defaults);

		intent.putExtra("pad_status", BatteryManager.BATTERY_STATUS_FULL);
		service.withIntent(intent).startCommand(0, 3);
		// Once every shown battery is full, the single alert goes on id 0 and the pad's
		// notification stays silent.
		assertEquals("the alert goes on the first notification", Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE,
				shadowOf(nm).getNotification(0).defaults);
		assertEquals(0, shadowOf(nm).getNotification(1).defaults);

		prefs.edit().putBoolean("pref_show_pad_battery", false).commit();
		intent.putExtra("pad_status", BatteryManager.BATTERY_STATUS_CHARGING);
		// The pad is hidden and taken back to charging, so the next start can show it turning full
		// while hidden.
		service.withIntent(intent).startCommand(0, 4);
		intent.putExtra("pad_status", BatteryManager.BATTERY_STATUS_FULL);
		service.withIntent(intent).startCommand(0, 5);
		assertEquals("a hidden battery turning full raises no alert", 0, shadowOf(nm).getNotification(0).defaults);
	}

	/**
	 * Records every cancel and notify in order before passing the call on to the normal shadow.
	 */
	@Implements(NotificationManager.class)
	public static class RecordingNotificationManager extends ShadowNotificationManager {
		/**
		 * Static and shared by all instances, so the test clears it before it starts counting.
		 */
		static final List<String> calls = new ArrayList<>();

		@Implementation
		@Override
		protected void cancel(int id) {
			calls.add("cancel " + id);
			super.cancel(id);
		}

		@Implementation
		@Override
		protected void notify(int id, Notification notification) {
			calls.add("notify " + id);
			super.notify(id, notification);
		}
	}

	@Test
	@Config(shadows = RecordingNotificationManager.class)
	public void changedPriorityCancelsBeforePosting() {
		List<String> calls = RecordingNotificationManager.calls;
		calls.clear();
		ServiceController<BatteryService> service = start(battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING));
		service.startCommand(0, 2);
		assertEquals("no priority is known before the first post",
				List.of("cancel 2", "cancel 1", "cancel 0", "notify 0", "cancel 2", "cancel 1", "notify 0"), calls);

		prefs.edit().putString("pref_battery_position", "max").commit();
		calls.clear();
		service.startCommand(0, 3);
		// Changing the position to "max" changes the priority, so main is cancelled before it is
		// posted again.
		assertEquals(List.of("cancel 2", "cancel 1", "cancel 0", "notify 0"), calls);
	}

	@Test
	public void startWithoutScaleReusesKeptData() {
		ServiceController<BatteryService> service = start(battery(42, BatteryManager.BATTERY_STATUS_DISCHARGING));
		prefs.edit().putString("pref_main_battery_normal_color_of_percentages", "magenta_").commit();

		// This intent has no EXTRA_SCALE; the expected icon keeps level 42 from the earlier start
		// but takes the newly stored magenta color.
		service.withIntent(new Intent(Intent.ACTION_CONFIGURATION_CHANGED)).startCommand(0, 2);

		assertEquals("ic_stat_notify_magenta_42", icon(0));
	}
}
