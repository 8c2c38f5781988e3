/*
 * Starts the activity in Robolectric and prints its title and latest toast. It then sends each
 * comma-separated number in the items property to StartSm, draining the main looper after each
 * one.
 */
package com.zalvaVia.demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Starts zalvaVia as Android would and orders the items in -Ditems, as the native game would. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void run() {
		ActivityController<zalvaVia> controller = Robolectric.buildActivity(zalvaVia.class).create().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("title: " + controller.get().getTitle());
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		// Without the property, the empty default splits into one blank entry, which the trim
		// check skips.
		for (String item : System.getProperty("items", "").split(",")) {
			if (!item.trim().isEmpty()) {
				// A non-numeric entry throws NumberFormatException here and fails the run.
				zalvaVia.StartSm(Integer.parseInt(item.trim()));
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		controller.pause().stop().destroy();
	}
}
