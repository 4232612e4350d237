/*
 * Resolves the launcher activity from the package manager, builds and sets it up, and prints every
 * visible text of its window. It then waits until that activity starts another one, builds that
 * from the recorded intent and prints it the same way. It asserts nothing; the printed output is
 * the result.
 */
package com.lorvario.icallctrip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (mvn test -Dtest=StartApp): launches the manifest's launcher activity in
 * Robolectric, with the stand-in server running, and prints what its screen shows, then the screen it
 * moves on to.
 */
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Turns the intent's class name into an Activity class by reflection, so a change of
		// launcher in the manifest needs no change here.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		print(activity);
		final Activity first = activity;
		waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
		Intent next = shadowOf(first).getNextStartedActivity();
		print(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
				next).setup().get());
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Skips invisible or gone views together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			CharSequence hint = ((TextView) view).getHint();
			// Prints nothing when there is neither text nor hint; when the text is empty, a
			// non-null hint is printed in brackets instead.
			if (text.length() > 0 || hint != null) {
				System.out.println(view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text : "[" + hint + "]"));
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
