/*
 * Runs TestModeActivity under Robolectric, checks the summaries it builds from the stored mock
 * values, and catches the service intent that a "use once" click starts. One test feeds that
 * intent to BatteryService and checks the notifications it posts. The other stores values that
 * cannot be read as numbers and checks that they are marked as excluded and left out of the
 * intent.
 */
package com.talmelin.multibatterystatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class TestModeActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private TestModeActivity launch() {
		TestModeActivity activity = Robolectric.buildActivity(TestModeActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	private static Intent useOnce(TestModeActivity activity, String key) {
		// Clicking a "use once" item is expected to start the service; this returns that started
		// intent.
		SettingsActivityTest.click(activity, key);
		return shadowOf(activity).getNextStartedService();
	}

	private static String summary(TestModeActivity activity, String key) {
		return String.valueOf(activity.findPreference(key).getSummary());
	}

	// job 10
	@Test
	public void mockDataReachesTheService() {
		TestModeActivity activity = launch();
		// The scale summary adds a note on the level range after the value.
		assertEquals("100 (level 0 to scale)", summary(activity, "mock_scale"));
		assertEquals("50", summary(activity, "mock_pad_battery_level"));
		// A status summary shows the status name and its number; 3 is BatteryManager's discharging
		// status.
		assertEquals("Discharging (3)", summary(activity, "mock_dock_battery_status"));
		assertEquals("True", summary(activity, "mock_main_battery_present"));

		Intent intent = useOnce(activity, "pref_use_mock_battery_data_once_2");

		assertEquals(BatteryService.class.getName(), intent.getComponent().getClassName());
		assertEquals(100, intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0));
		assertEquals(50, intent.getIntExtra("dock_level", 0));
		assertEquals(3, intent.getIntExtra("pad_status", 0));
		assertTrue(intent.getBooleanExtra("pad_present", false));
		// The mock intent is sent through the real service to show that it carries enough data for
		// all three notifications.
		Robolectric.buildService(BatteryService.class, intent).create().startCommand(0, 1);
		ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		assertEquals(3, nm.size());
		// Dock level 50 of scale 100 with the dock's cyan color gives cyan_50 on id 2.
		assertEquals("ic_stat_notify_cyan_50",
				app.getResources().getResourceEntryName(nm.getNotification(2).getSmallIcon().getResId()));
	}

	@Test
	public void unparsableValuesAreShownExcludedAndNotSent() {
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("mock_scale", "x")
				.putString("mock_pad_battery_level", "5.5")
				.putString("mock_main_battery_present", "2")
				.commit();
		TestModeActivity activity = launch();
		// The excluded marker takes the value's place, and the range note is still added after it.
		assertEquals("(exclude this item) (level 0 to scale)", summary(activity, "mock_scale"));
		assertEquals("(exclude this item)", summary(activity, "mock_pad_battery_level"));

		Intent intent = useOnce(activity, "pref_use_mock_battery_data_once_1");

		// Excluded values are left out of the intent rather than sent with a default.
		assertFalse(intent.hasExtra(BatteryManager.EXTRA_SCALE));
		assertFalse(intent.hasExtra("pad_level"));
		assertFalse("present other than 0 or 1", intent.hasExtra(BatteryManager.EXTRA_PRESENT));
		// A value that did parse is still sent, so one bad value does not block the others.
		assertEquals(50, intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));
	}
}
