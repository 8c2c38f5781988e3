/*
 * Tests the zalvaVia activity under Robolectric by capturing System.out and checking what it
 * prints, the toasts and the dialogs. Each test builds a fresh activity and pulls its purchase
 * listener out by reflection. It then either calls StartSm or calls the listener's callbacks
 * directly with hand-made detail maps. The Purchase stub answers orders synchronously, so draining
 * the main looper is enough for the whole order and its reply to print before the assertions.
 */
package com.zalvaVia.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class zalvaViaTest {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final PrintStream console = System.out;
	private ActivityController<zalvaVia> controller;
	private zalvaVia activity;
	private IAPListener listener;

	@Before
	public void start() {
		// Set before setup so that start-up output reaches the buffer; autoflush makes each
		// println visible at once.
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		controller = Robolectric.buildActivity(zalvaVia.class).setup();
		activity = controller.get();
		// Reads the private field by name, so renaming mListener in zalvaVia breaks every listener
		// test.
		listener = ReflectionHelpers.getField(activity, "mListener");
		idle();
		// Clears the start-up output so that each test compares only what it triggers itself.
		printed.reset();
	}

	@After
	public void restoreConsole() {
		// Without this, later tests in the same JVM would keep writing into this instance's
		// buffer.
		System.setOut(console);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String lines() {
		// Removes carriage returns so that expectations written with \n also match Windows line
		// separators.
		return printed.toString(StandardCharsets.UTF_8).replace("\r", "");
	}

	/**
	 * Reads alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException on the
	 * last key.
	 */
	private static HashMap<String, String> info(String... pairs) {
		HashMap<String, String> info = new HashMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			info.put(pairs[i], pairs[i + 1]);
		}
		return info;
	}

	@Test
	public void startShowsTitleAndInitResultAndPrintsEachLifecycleStep() {
		assertEquals("zalvaVia(APPID:YOUR_APP_ID)", activity.getTitle().toString());
		assertEquals("初始化：初始化结果：" + Purchase.getReason(Purchase.INIT_OK), ShadowToast.getTextOfLatestToast());
		// The setup's own resume output was cleared, so the expected text starts at the first
		// pause; the resume after restart is printed.
		controller.pause().stop().restart().start().resume().pause().stop().destroy();
		assertEquals("Demo1 onPause\nDemo1 onStop\nDemo1 onRestart\nDemo1 resume\n"
				+ "Demo1 onPause\nDemo1 onStop\nDemo1 onDestroy\n", lines());
	}

	@Test
	public void eachItemOrdersItsPaycodeAndIsAnsweredUnpaid() {
		for (int i = 0; i < 5; i++) {
			zalvaVia.StartSm(i);
			idle();
			// Output builds up across the loop, so only its tail is checked. Item 0 orders paycode
			// 01 and item 4 orders 05, and the stub answers NOT_PAID because setup initialised it.
			assertTrue(lines().endsWith("Purchase.order: YOUR_PAYCODE_0" + (i + 1) + " x1\ngame: buySmFail\n订购结果："
					+ Purchase.getReason(Purchase.NOT_PAID) + "\n"));
		}
	}

	@Test
	public void numberOutsideTheItemsOrdersNothing() {
		// Only items 0 to 4 exist, so both out-of-range numbers are expected to print nothing, not
		// even an order line.
		zalvaVia.StartSm(5);
		zalvaVia.StartSm(-1);
		idle();
		assertEquals("", lines());
	}

	@Test
	public void paidBillingTellsTheGameAndPrintsEachDetail() {
		// Codes 102 and 104 both count as success, and the details come out in a fixed order:
		// LeftDay, OrderId, Paycode, TradeID, OrderType.
		listener.onBillingFinish(102, info("LeftDay", "30", "OrderId", "O1", "Paycode", "YOUR_PAYCODE_01",
				"TradeID", "T1", "OrderType", "1"));
		assertEquals("game: buySmSuccess\n订购结果：订购成功,剩余时间 ： 30,OrderID ： O1,Paycode:YOUR_PAYCODE_01"
				+ ",tradeID:T1,ORDERTYPE:1\n", lines());
	}

	@Test
	public void blankOrMissingBillingDetailsAreLeftOut() {
		// Values that are only spaces or empty are dropped, and so are the absent OrderId and
		// TradeID keys.
		listener.onBillingFinish(104, info("LeftDay", " ", "Paycode", "YOUR_PAYCODE_02", "OrderType", ""));
		assertEquals("game: buySmSuccess\n订购结果：订购成功,Paycode:YOUR_PAYCODE_02\n", lines());
	}

	@Test
	public void queryFoundPrintsDetailsAndNotFoundPrintsReason() {
		listener.onQueryFinish(101, info("LeftDay", "7", "OrderId", "O2", "Paycode", "YOUR_PAYCODE_03"));
		// With a non-101 code and a null map, only the reason is expected, with no detail lookup.
		listener.onQueryFinish(Purchase.NOT_PAID, null);
		assertEquals("查询成功,该商品已购买,剩余时间 ： 7,OrderID ： O2,Paycode:YOUR_PAYCODE_03\n查询结果："
				+ Purchase.getReason(Purchase.NOT_PAID) + "\n", lines());
	}

	@Test
	public void unsubscribePrintsReason() {
		listener.onUnsubscribeFinish(Purchase.NOT_INITIALISED);
		assertEquals("退订结果：" + Purchase.getReason(Purchase.NOT_INITIALISED) + "\n", lines());
	}

	@Test
	public void engineDialogShowsTitleAndMessageAndOkClosesIt() {
		activity.showDialog("Error", "Lost connection");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Error", shadowOf(dialog).getTitle().toString());
		assertEquals("Lost connection", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void engineDialogWithoutMessageShowsUndefinedError() {
		// A null message is expected to fall back to fixed text rather than show an empty dialog.
		activity.showDialog("Error", null);
		assertEquals("Undefined error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
