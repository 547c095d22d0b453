package com.talmelin.multibatterystatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompletedBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// A null intent, or any action other than boot completed, is ignored.
		if (null != intent) {
			// SettingsActivity enables this receiver only while auto enable after power on is set.
			if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
				SettingsActivity.onBootCompleted(context);
			}
		}
	}
}
