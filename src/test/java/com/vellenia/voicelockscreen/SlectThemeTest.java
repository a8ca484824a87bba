package com.vellenia.voicelockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlectThemeTest {

	@After
	public void forgetTheme() {
		SlectTheme.lockscreentheme = 0;
	}

	private static int wall() {
		LockScreenAppActivity lock = LockScreenAppActivityTest.launch(LockScreenAppActivity.class).get();
		return shadowOf(lock.findViewById(R.id.set_wall).getBackground()).getCreatedFromResId();
	}

	@Test
	public void pickedThemePaintsTheLockScreen() {
		assertEquals(R.drawable.wall7, wall());
		SlectTheme select = LockScreenAppActivityTest.launch(SlectTheme.class).get();
		select.findViewById(R.id.rl2).performClick();
		assertTrue(select.isFinishing());
		assertEquals(R.drawable.wall6, wall());
	}
}
