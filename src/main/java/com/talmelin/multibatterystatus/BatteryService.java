/*
 * Keeps one ongoing status-bar notification for each of three batteries (main, pad, dock), built
 * from battery broadcast extras. A receiver registered in onCreate turns every battery-changed or
 * configuration-changed broadcast into a startService call that carries the broadcast's extras, so
 * onStart runs once per broadcast. onStart keeps the last bundle with a positive scale, builds
 * each battery's notification through createNotification, may add an alert when all shown
 * batteries have just become full, and then posts or cancels each notification under its enum
 * ordinal. mPreviousStatuses and mPreviousPriority carry state from one onStart to the next, and
 * createNotification reads mPreviousStatuses before onStart overwrites it.
 */
package com.talmelin.multibatterystatus;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.text.format.DateUtils;

import java.util.Arrays;

public class BatteryService extends Service {
	/**
	 * Holds, per NotificationId ordinal, the status seen at the previous onStart. onCreate sets
	 * every slot to unknown, so the first reading never counts as a change to full.
	 */
	protected final int [] mPreviousStatuses = new int[NotificationId.values().length];
	/**
	 * Created and registered once in onCreate, then unregistered and set back to null in
	 * onDestroy; null means no receiver is registered.
	 */
	protected BatteryBroadcastReceiver mBatteryReceiver = null;
	/**
	 * Holds the last extras whose scale was positive. It outlives start intents that carry no
	 * battery data, so those requests rebuild the notifications from the previous reading.
	 */
	protected Bundle mBatteryBundle = null;
	/**
	 * No real priority equals MIN_VALUE, so the first onStart always cancels each notification
	 * before posting it.
	 */
	protected int mPreviousPriority = Integer.MIN_VALUE;//no priority known yet
	
	/**
	 * Runs for each start request, because the default onStartCommand forwards to onStart; the
	 * whole refresh happens here.
	 */
	@Deprecated
	@SuppressWarnings("deprecation")
	@SuppressLint("InlinedApi")
	@Override
	public void onStart(Intent intent, int startId) {
		if (null != intent) {
			//only a battery intent with a valid scale replaces the remembered battery data
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
			// A missing scale reads as 0, so intents without battery data keep the old bundle.
			// This also keeps createNotification from dividing by zero.
			if (0 < scale) {
				//keep the extras for later use by createNotification()
				mBatteryBundle = intent.getExtras();
			}
			
			NotificationManager nmgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			if (null != nmgr) {
				// The walk goes in reverse declaration order (DOCK, PAD, MAIN), so MAIN is posted
				// last. Arrays stay indexed by ordinal, so the order only changes the sequence of
				// calls.
				NotificationId orderedNotificationId[] = NotificationId.valuesReversed();
				Notification [] notifications = new Notification[orderedNotificationId.length];
				// Bit n is set when the notification for ordinal n was built; for example, MAIN
				// and DOCK shown give 0b101 = 5.
				int notificationBitmap = 0;
				
				//each battery's status, remembered for the next call
				int [] statuses = new int[orderedNotificationId.length];
				
				//one bit for each battery that is full
				int statusFullBitmap = 0;
				
				//one bit for each battery that has just turned full from charging or not charging
				int previousStatusCheckBitmap = 0;
				
				for (NotificationId notificationId : orderedNotificationId) {
					Notification notification = createNotification(notificationId, mBatteryBundle);
					notifications[notificationId.ordinal()] = notification;
					if (null != notification) {
						notificationBitmap |= 1 << notificationId.ordinal();
					}
					
					int status = getStatus(notificationId, mBatteryBundle);
					statuses[notificationId.ordinal()] = status;
					
					if (BatteryManager.BATTERY_STATUS_FULL == status) {
						statusFullBitmap |= 1 << notificationId.ordinal();
						int previousStatus = mPreviousStatuses[notificationId.ordinal()];
						// Only a change from charging or not charging counts. A change from
						// unknown (the first reading) or from discharging raises no alert.
						if ((BatteryManager.BATTERY_STATUS_CHARGING == previousStatus)
							|| (BatteryManager.BATTERY_STATUS_NOT_CHARGING == previousStatus)
								) {
							previousStatusCheckBitmap |= 1 << notificationId.ordinal();
						}
					}
				}
				
				// These defaults apply when no preferences are available; they match the defaults
				// of the getBoolean and getString calls below.
				boolean pref_enabled_notify_when_fully_charged = false;
				boolean pref_only_if_all_showing_batteries_are_full = true;
				String pref_all_batteries_full_sound = Settings.System.DEFAULT_NOTIFICATION_URI.toString();
				boolean pref_all_batteries_full_flash_led = true;
				boolean pref_all_batteries_full_vibrate = true;
				int priority = Notification.PRIORITY_LOW;
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
				if (null != sharedPreferences) {
					pref_enabled_notify_when_fully_charged = sharedPreferences.getBoolean("pref_enabled_notify_when_fully_charged", false);
					pref_only_if_all_showing_batteries_are_full = sharedPreferences.getBoolean("pref_only_if_all_showing_batteries_are_full", true);
					pref_all_batteries_full_sound = sharedPreferences.getString("pref_all_batteries_full_sound",
							Settings.System.DEFAULT_NOTIFICATION_URI.toString());
					pref_all_batteries_full_flash_led = sharedPreferences.getBoolean("pref_all_batteries_full_flash_led", true);
					pref_all_batteries_full_vibrate = sharedPreferences.getBoolean("pref_all_batteries_full_vibrate", true);
					priority = SettingsActivity.getPriority(sharedPreferences);
				}
				
				// Example: MAIN and PAD are shown (3), both are full (the full bits include 3),
				// and PAD was charging before (bit 2). Then 3 == 3 & 3 and 2 & 3 != 0, so the
				// alert fires. A full battery that is not shown is masked out by &
				// notificationBitmap.
				if ((pref_enabled_notify_when_fully_charged)
						&& (pref_only_if_all_showing_batteries_are_full)
						&& (0 != notificationBitmap)
						&& (notificationBitmap == (statusFullBitmap & notificationBitmap))
						&& (0 != (previousStatusCheckBitmap & notificationBitmap))
							) {
					//take the first existing Notification in declaration order
					//and if found, set its sound, vibration...
					Notification notificationToUpdate = null;
					// Declaration order prefers MAIN. Only one notification gets the sound, so the
					// alert plays once and not once per battery.
					for (NotificationId id : NotificationId.values()) {
						if (null != notifications[id.ordinal()]) {
							notificationToUpdate = notifications[id.ordinal()];
							break;
						}
					}
					if (null != notificationToUpdate) {
						// These public fields of the already built Notification are set directly.
						// In this branch createNotification set no sound, because its own alert
						// runs only when the all-full option is off.
						notificationToUpdate.sound = Uri.parse(pref_all_batteries_full_sound);
						
						int defaults = 0;
						if (pref_all_batteries_full_flash_led) {
							defaults |= Notification.DEFAULT_LIGHTS;
						}
						if (pref_all_batteries_full_vibrate) {
							defaults |= Notification.DEFAULT_VIBRATE;
						}
						notificationToUpdate.defaults = defaults;
					}
				}
				
				for (NotificationId notificationId : orderedNotificationId) {
					Notification notification = notifications[notificationId.ordinal()];
					if (null == notification) {
						// Removes the notification of a battery that is hidden, absent or without
						// data, for example a pad that was just disconnected.
						nmgr.cancel(notificationId.ordinal());
					} else {
						//a changed priority only takes effect after removing the old notification first
						if (priority != mPreviousPriority) {
							nmgr.cancel(notificationId.ordinal());
						}
						
						// The notification id is the enum ordinal, the same id that the cancel
						// calls here and in onDestroy use.
						nmgr.notify(notificationId.ordinal(), notification);
						
						//mark the notification as already posted
						notifications[notificationId.ordinal()] = null;
					}
				}
				
				//remember the current priority to detect a change next time
				mPreviousPriority = priority;
				
				//remember the current statuses to detect a change to full next time
				System.arraycopy(statuses, 0, mPreviousStatuses, 0, mPreviousStatuses.length);
			}
		}
	}
	
	@Override
	public void onCreate() {
		// This reset happens before the receiver is registered, so the first broadcast is compared
		// against unknown.
		Arrays.fill(mPreviousStatuses, BatteryManager.BATTERY_STATUS_UNKNOWN);
		
		if (null == mBatteryReceiver) {
			mBatteryReceiver = new BatteryBroadcastReceiver();
			// ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery intent
			// at once. A configuration change carries no scale extra, so it rebuilds the
			// notifications, with their strings, from the remembered bundle.
			IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
			registerReceiver(mBatteryReceiver, filter);
		}
	}
	
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		//on KitKat, schedule a restart of the service shortly after the task was removed
		if (Build.VERSION_CODES.KITKAT == Build.VERSION.SDK_INT) {
			// On that platform level only, an alarm restarts this service one second later. The
			// restart intent has no battery extras, and onCreate's registration gets fresh data
			// from the sticky broadcast.
			Intent intent = new Intent(this, this.getClass());
			intent.setPackage(this.getPackageName());
			// FLAG_ONE_SHOT makes the pending intent usable once, so the alarm restarts the
			// service a single time.
			PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 1, intent, PendingIntent.FLAG_ONE_SHOT);
			
			if (null != pendingIntent) {
				AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				if (null != alarm) {
					alarm.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + (1 * DateUtils.SECOND_IN_MILLIS), pendingIntent);
				}
			}
		}
	}
	
	@Override
	public void onDestroy() {
		mBatteryBundle = null;
		
		if (null != mBatteryReceiver) {
			// The receiver must be unregistered before the service goes away, or it would leak the
			// registration.
			unregisterReceiver(mBatteryReceiver);
			mBatteryReceiver = null;
		}
		
		NotificationManager nmgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (null != nmgr) {
			//cancel all notifications, not only the main one
			nmgr.cancel(NotificationId.MAIN.ordinal());
			nmgr.cancel(NotificationId.PAD.ordinal());
			nmgr.cancel(NotificationId.DOCK.ordinal());
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is refused, so the service is used only through startService.
		return null;
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("InlinedApi")
	protected static int getStatus(NotificationId id, Bundle bundle) {
		int status = BatteryManager.BATTERY_STATUS_UNKNOWN;
		if (null != bundle) {
			if (NotificationId.MAIN == id) {
				status = bundle.getInt(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
			} else if (NotificationId.PAD == id) {
				status = bundle.getInt("pad_status", BatteryManager.BATTERY_STATUS_UNKNOWN);
			} else if (NotificationId.DOCK == id) {
				status = bundle.getInt("dock_status", BatteryManager.BATTERY_STATUS_UNKNOWN);
			}
		}
		
		return status;
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("InlinedApi")
	protected Notification createNotification(NotificationId id, Bundle bundle) {
		Notification notification = null;
		
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		if (null != sharedPreferences) {
			String batteryLevelKey = null;
			String batteryPresentKey = null;//the dock battery has no present key
			String batteryStatusKey = null;
			String batteryTapNotificationToKey = null;
			String batteryNormalColorOfPercentagesKey = null;
			String defaultNormalColorOfPercentages = null;
			String batteryLowPercentage1Key = null;
			String batteryLowColor1Key = null;
			String batteryLowPercentage2Key = null;
			String batteryLowColor2Key = null;
			int appNameStringId = 0;
			if (NotificationId.MAIN == id) {
				if (sharedPreferences.getBoolean("pref_show_main_battery", true)) {
					batteryLevelKey = BatteryManager.EXTRA_LEVEL;
					batteryPresentKey = BatteryManager.EXTRA_PRESENT;
					batteryStatusKey = BatteryManager.EXTRA_STATUS;
					batteryTapNotificationToKey = "pref_main_battery_tap_notification_to";
					batteryNormalColorOfPercentagesKey = "pref_main_battery_normal_color_of_percentages";
					defaultNormalColorOfPercentages = "white_";
					batteryLowPercentage1Key = "pref_main_battery_low_percentage_1";
					batteryLowColor1Key = "pref_main_battery_low_color_1";
					batteryLowPercentage2Key = "pref_main_battery_low_percentage_2";
					batteryLowColor2Key = "pref_main_battery_low_color_2";
					appNameStringId = R.string.main_battery;
				}
			} else if (NotificationId.PAD == id) {
				if (sharedPreferences.getBoolean("pref_show_pad_battery", true)) {
					batteryLevelKey = "pad_level";
					batteryPresentKey = "pad_present";
					batteryStatusKey = "pad_status";
					batteryTapNotificationToKey = "pref_pad_battery_tap_notification_to";
					batteryNormalColorOfPercentagesKey = "pref_pad_battery_normal_color_of_percentages";
					defaultNormalColorOfPercentages = "green_";
					batteryLowPercentage1Key = "pref_pad_battery_low_percentage_1";
					batteryLowColor1Key = "pref_pad_battery_low_color_1";
					batteryLowPercentage2Key = "pref_pad_battery_low_percentage_2";
					batteryLowColor2Key = "pref_pad_battery_low_color_2";
					appNameStringId = R.string.pad_battery;
				}
			} else if (NotificationId.DOCK == id) {
				if (sharedPreferences.getBoolean("pref_show_dock_battery", true)) {
					batteryLevelKey = "dock_level";
					batteryStatusKey = "dock_status";
					batteryTapNotificationToKey = "pref_dock_battery_tap_notification_to";
					batteryNormalColorOfPercentagesKey = "pref_dock_battery_normal_color_of_percentages";
					defaultNormalColorOfPercentages = "cyan_";
					batteryLowPercentage1Key = "pref_dock_battery_low_percentage_1";
					batteryLowColor1Key = "pref_dock_battery_low_color_1";
					batteryLowPercentage2Key = "pref_dock_battery_low_percentage_2";
					batteryLowColor2Key = "pref_dock_battery_low_color_2";
					appNameStringId = R.string.dock_battery;
				}
			}
			
			//no notification when the battery is not to be shown or there is no battery data
			if ((null != batteryLevelKey) && (null != bundle)) {
				Resources resources = getResources();
				if (null != resources) {
					int scale = bundle.getInt(BatteryManager.EXTRA_SCALE, 0);
					if (0 < scale) {
						// The package name is needed to look up the icon drawable by its built
						// name further down.
						String packageName = this.getClass().getPackage().getName();
						if (null != packageName) {
							if (packageName.length() > 0) {
								NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(this);
								//missing level defaults to -1, missing status to unknown
								int batteryLevel = bundle.getInt(batteryLevelKey, -1);
								// Any positive level counts as present. A missing level (-1)
								// counts as absent, and a level of 0 gets the further checks
								// below.
								boolean batteryPresent = (batteryLevel > 0);
								int batteryStatus = bundle.getInt(batteryStatusKey, BatteryManager.BATTERY_STATUS_UNKNOWN);
								
								//a level of 0 counts as present if the present flag says so or the status is known
								if (0 == batteryLevel) {
									batteryPresent = bundle.getBoolean(batteryPresentKey, false);
									if (!batteryPresent) {
										// BATTERY_STATUS_UNKNOWN is the lowest status constant, so
										// any known status counts as present.
										if (BatteryManager.BATTERY_STATUS_UNKNOWN < batteryStatus) {
											batteryPresent = true;
										}
									}
								}
								
								//the main battery is always shown, the others only when present
								if ((batteryPresent) || (NotificationId.MAIN == id)) {
									String normalColorOfPercentages = sharedPreferences.getString(batteryNormalColorOfPercentagesKey, defaultNormalColorOfPercentages);
									String batteryLowPercentage1String = sharedPreferences.getString(batteryLowPercentage1Key, "30");
									String batteryLowColor1 = sharedPreferences.getString(batteryLowColor1Key, "yellow_");
									String batteryLowPercentage2String = sharedPreferences.getString(batteryLowPercentage2Key, "15");
									String batteryLowColor2 = sharedPreferences.getString(batteryLowColor2Key, "red_");
									// An unparsable threshold stays -1, and no percentage of 0 or
									// more is at most -1, so that low band never applies.
									int batteryLowPercentage1 = -1;
									try {
										batteryLowPercentage1 = Integer.parseInt(batteryLowPercentage1String);
									} catch (NumberFormatException numberFormatException) {
										//keep -1 for an unparsable percentage
									}
									int batteryLowPercentage2 = -1;
									try {
										batteryLowPercentage2 = Integer.parseInt(batteryLowPercentage2String);
									} catch (NumberFormatException numberFormatException) {
										//keep -1 for an unparsable percentage
									}
									
									int smallIconResourceId = 0;
									String smallIconName = "ic_stat_notify_";
									// Integer division: level 45 with scale 100 gives 45, and
									// level -1 with scale 100 gives -1. A level above the scale
									// gives more than 100 and falls to the unknown icon.
									int percentage = (batteryLevel * 100) / scale;
									// With the defaults 30 and 15: 10 gets "red_", 20 gets
									// "yellow_", 80 gets the normal color and -1 gets the unknown
									// drawable. Red is tested first, so if the second threshold is
									// above the first, the yellow band is empty.
									if ((percentage >= 0) && (percentage <= batteryLowPercentage2)) {
										smallIconName += batteryLowColor2;
									} else {
										if ((percentage > batteryLowPercentage2) && (percentage <= batteryLowPercentage1)) {
											smallIconName += batteryLowColor1;
										} else {
											if ((percentage >= 0) && (percentage <= 100)) {
												smallIconName += normalColorOfPercentages;
											} else {
												if (batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING) {
													smallIconResourceId = R.drawable.ic_stat_notify_charging_unknown;
												} else {
													smallIconResourceId = R.drawable.ic_stat_notify_unknown;
												}
											}
										}
									}
									// Example: MAIN charging at 80% with the default color builds
									// "ic_stat_notify_white_charging_80". getIdentifier returns 0
									// when no drawable has that name. A progress bar is added only
									// for a known percentage.
									if (0 == smallIconResourceId) {
										if (batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING) {
											smallIconName += "charging_";
										}
										smallIconName += percentage;
										smallIconResourceId = resources.getIdentifier(smallIconName, "drawable", packageName);
										compatBuilder.setProgress(scale, batteryLevel, false);
									}
									compatBuilder.setSmallIcon(smallIconResourceId);
									
									String contentTitle = getString(appNameStringId);
									// Charging, full and unknown statuses each add a suffix to the
									// title; discharging and not charging add none.
									if (batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING) {
										contentTitle += getString(R.string._charging);
									} else {
										if ((batteryStatus == BatteryManager.BATTERY_STATUS_DISCHARGING) || (batteryStatus == BatteryManager.BATTERY_STATUS_NOT_CHARGING)) {
											//no suffix while discharging or not charging
										} else {
											if (batteryStatus == BatteryManager.BATTERY_STATUS_FULL) {
												contentTitle += getString(R.string._full);
											} else {
												contentTitle += getString(R.string._status_unknown);
											}
										}
									}
									compatBuilder.setContentTitle(contentTitle);
									
									compatBuilder.setOngoing(true);
									
									// This is the same priority that onStart compares with
									// mPreviousPriority to decide on cancelling first.
									int priority = SettingsActivity.getPriority(sharedPreferences);
									compatBuilder.setPriority(priority);
									
									SettingsActivity.TapNotificationTo tapNotificationTo = SettingsActivity.getTapNotificationTo(sharedPreferences, batteryTapNotificationToKey);
									if (tapNotificationTo == SettingsActivity.TapNotificationTo.DO_NOTHING) {
										compatBuilder.setContentText(getString(R.string.tap_does_nothing));
										if (Build.VERSION_CODES.HONEYCOMB > Build.VERSION.SDK_INT) {
											//older platforms need a content intent, so supply an empty one
											PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
											compatBuilder.setContentIntent(contentIntent);
										}
									} else if (tapNotificationTo == SettingsActivity.TapNotificationTo.OPEN_ASUS_CUSTOMIZED_SETTINGS) {
										Intent intent = new Intent(SettingsActivity.ACTION_ASUS_CUSTOM_SETTINGS);
										PackageManager packageManager = getPackageManager();
										// Checks whether any activity handles that action; if none
										// does, the tap opens this app's settings screen instead.
										if ((null != packageManager) && (null != intent.resolveActivity(packageManager))) {
											compatBuilder.setContentText(getString(R.string.tap_to_open_asus_customized_settings));
										} else {
											intent = new Intent(this, SettingsActivity.class);
											compatBuilder.setContentText(getString(R.string.tap_to_open_app));
										}
										PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
										compatBuilder.setContentIntent(contentIntent);
									} else {
										compatBuilder.setContentText(getString(R.string.tap_to_open_app));
										Intent intent = new Intent(this, SettingsActivity.class);
										PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
										compatBuilder.setContentIntent(contentIntent);
									}
									
									//alert for this battery alone when it just became full and not all batteries need to be full
									if (batteryStatus == BatteryManager.BATTERY_STATUS_FULL) {
										// mPreviousStatuses still holds the last update's values
										// here, because onStart copies the new statuses in only
										// after every createNotification call.
										if ((BatteryManager.BATTERY_STATUS_CHARGING == mPreviousStatuses[id.ordinal()])
												|| (BatteryManager.BATTERY_STATUS_NOT_CHARGING == mPreviousStatuses[id.ordinal()])
													) {
											if (sharedPreferences.getBoolean("pref_enabled_notify_when_fully_charged", false)) {
												// This per-battery alert runs only when the
												// all-batteries-full option is off; onStart handles
												// the case where it is on. So at most one of the two
												// alert paths applies.
												if (!sharedPreferences.getBoolean("pref_only_if_all_showing_batteries_are_full", true)) {
													String pref_all_batteries_full_sound = sharedPreferences.getString("pref_all_batteries_full_sound",
															Settings.System.DEFAULT_NOTIFICATION_URI.toString());
													Uri soundUri = Uri.parse(pref_all_batteries_full_sound);
													compatBuilder.setSound(soundUri);
													int defaults = 0;
													if (sharedPreferences.getBoolean("pref_all_batteries_full_flash_led", true)) {
														defaults |= Notification.DEFAULT_LIGHTS;
													}
													if (sharedPreferences.getBoolean("pref_all_batteries_full_vibrate", true)) {
														defaults |= Notification.DEFAULT_VIBRATE;
													}
													compatBuilder.setDefaults(defaults);
												}
											}
										}
									}
									
									//build the notification to return it...
									notification = compatBuilder.build();
								}
							}
						}
					}
				}
			}
		}
		
		// Stays null whenever any of the guards above fails, which tells onStart to cancel this
		// id.
		return notification;
	}
	
	/**
	 * Forwards every matching broadcast to the service as an explicit start intent with the same
	 * extras. When the service is already running, this just delivers another onStart.
	 */
	class BatteryBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (null != intent) {
				Bundle bundle = intent.getExtras();
				
				Intent service = new Intent(context, BatteryService.class);
				if (null != bundle) {
					service.putExtras(bundle);
				}
				// A broadcast without extras still starts the service, which then rebuilds from
				// the remembered bundle.
				context.startService(service);
			}
		}
	}
	
	/**
	 * Each value's ordinal serves as the notification id, the array index and the bit position in
	 * onStart. Adding a value changes these and needs a branch in getStatus and createNotification
	 * and a cancel in onDestroy.
	 */
	protected enum NotificationId {
		MAIN,
		PAD,
		DOCK;
		
		/**
		 * Returns a new array in reverse order, here [DOCK, PAD, MAIN]. It returns null only for
		 * an empty enum, which onStart does not check.
		 */
		public static NotificationId[] valuesReversed() {
			NotificationId notificationIds[] = NotificationId.values();
			NotificationId outNotificationIds[] = null;
			if (0 < notificationIds.length) {
				outNotificationIds = new NotificationId[notificationIds.length];
				int o = 0;
				for (int n = notificationIds.length - 1; n >= 0; n--) {
					outNotificationIds[o++] = notificationIds[n];
				}
			}
			return outNotificationIds;
		}
	}
}
