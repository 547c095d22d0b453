/*
 * The host's start, not a test: Robolectric stands in for the device. It launches the app as
 * Android's launcher does, by the package's MAIN/LAUNCHER activity resolved from the manifest,
 * brings that activity to resumed, prints each item of its screen (title and summary) and writes
 * a picture of the screen to the file that the property start.picture names.
 */
package com.talmelin.multibatterystatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.view.View;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Robolectric runner is needed even when started through main, because JUnitCore runs the
 * class as a test and the runner builds the emulated app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// The exit code is 0 only when the launch ran without a failure.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(intent, 0);
		// Takes the first match. If the manifest declares no launcher activity for the package,
		// get(0) throws.
		String name = launchers.get(0).activityInfo.name;
		intent.setClassName(context, name).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// setup() takes the activity through create, start and resume. The looper is then idled so
		// that work posted during those steps has run before the screen is read.
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
		ShadowLooper.idleMainLooper();

		System.out.println(activity.getTitle() + " (" + name + ")");
		if (activity instanceof PreferenceActivity) {
			print(((PreferenceActivity) activity).getPreferenceScreen(), "");
		}

		View decor = activity.getWindow().getDecorView();
		// createBitmap throws if the decor view has not been laid out to a nonzero width and
		// height.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// If start.picture is unset, the stream cannot be opened and the launch fails here.
		try (FileOutputStream out = new FileOutputStream(System.getProperty("start.picture"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture of the screen: " + System.getProperty("start.picture"));
	}

	private static void print(PreferenceGroup group, String indent) {
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			Preference item = group.getPreference(i);
			CharSequence summary = item.getSummary();
			System.out.println(indent + "- " + item.getTitle() + (null == summary ? "" : ": " + summary));
			// Nested groups, such as a battery's screen, print under their parent, four spaces
			// deeper for each level.
			if (item instanceof PreferenceGroup) {
				print((PreferenceGroup) item, indent + "    ");
			}
		}
	}
}
