/*
 * Drives the game activity under Robolectric to check its startup layout and test-mode ad, the web
 * page overlay it opens and closes, and the exit dialog raised by the back key. Each test gets a
 * fresh activity and idles the main looper after opening the page, so queued work has run before
 * the assertions.
 */
package com.bribedor.kingbrainsurgery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class kingbrainsurgeryTest {
	/**
	 * JUnit makes a new instance per test, so every test starts from its own activity, already
	 * taken through setup().
	 */
	kingbrainsurgery activity = Robolectric.buildActivity(kingbrainsurgery.class).setup().get();

	/**
	 * Runs every task already queued on the main looper.
	 */
	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchShowsTestAdAndHandsOutInstance() {
		assertSame(activity, kingbrainsurgery.getInstance());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(activity.m_topLayout, content.getChildAt(0));
		// The ad view sits first inside the activity's second content child, after the game
		// layout.
		AdView ad = (AdView) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
		assertTrue(ad.request.testDevices.contains(AdRequest.TEST_EMULATOR));
	}

	@Test
	public void openWebviewShowsPageOnce() {
		activity.openWebview();
		idle();
		assertSame(activity.m_webLayout, activity.m_topLayout.getChildAt(0));
		assertEquals("http://gamestudio.example/AndroidApps.aspx", shadowOf(activity.m_webView).getLastLoadedUrl());
		assertTrue(activity.m_webView.getSettings().getJavaScriptEnabled());
		// The image view must end up exactly the size of the top layout.
		assertEquals(activity.m_topLayout.getWidth(), activity.m_imageView.getWidth());
		assertEquals(activity.m_topLayout.getHeight(), activity.m_imageView.getHeight());
		assertTrue(activity.m_backButton.getWidth() > 0 && activity.m_backButton.getHeight() > 0);
		ViewGroup page = activity.m_webLayout;
		// A second open while the page is shown must leave the single page in place rather than
		// add another.
		activity.openWebview();
		idle();
		assertEquals(1, activity.m_topLayout.getChildCount());
		assertSame(page, activity.m_topLayout.getChildAt(0));
	}

	@Test
	public void closeButtonRemovesPageAndLetsItReopen() {
		// Removing when no page is shown must not fail.
		activity.removeWebView();
		activity.openWebview();
		idle();
		activity.m_backButton.performClick();
		assertEquals(0, activity.m_topLayout.getChildCount());
		activity.openWebview();
		idle();
		assertEquals(1, activity.m_topLayout.getChildCount());
	}

	@Test
	public void backKeyAsksOnceAndNoClosesPage() {
		activity.openWebview();
		idle();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The second back press comes while the dialog is still up and must not raise another one.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals(0, activity.m_topLayout.getChildCount());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		// One more dialog is expected across the back and menu presses after the first dialog
		// closed.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}
}
