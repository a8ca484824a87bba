/*
 * Shows a full-screen lock screen above the keyguard with the current time and date, an ad banner
 * and a button that starts speech recognition. The activity finishes, revealing what lies beneath,
 * when the first recognized phrase matches the stored password ignoring case, or when the time
 * text is tapped and the "time" preference is on. Preferences read in onCreate are kept in fields
 * that the click listeners, onResume and onActivityResult use. onResume refreshes the clock text
 * and colour each time the activity returns, and the ad view follows the pause, resume and destroy
 * callbacks.
 */
package com.vellenia.voicelockscreen;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class LockScreenAppActivity extends Activity {
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	String password;
	RelativeLayout set_wall;
	TextView timeView, dateView;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	boolean timeEnabled;
	/**
	 * Request code passed to startActivityForResult and matched in onActivityResult to pick out
	 * the speech result.
	 */
	protected static final int RESULT_SPEECH = 11;
	private AdView adView;
	int[] droidpos;
	int home_x;
	int home_y;
	boolean inDragMode;
	KeyguardManager.KeyguardLock keyguardLock;
	int selectedImageViewX;
	int selectedImageViewY;
	int windowheight;
	int windowwidth;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_SHOW_WHEN_LOCKED lets this window appear over the keyguard, and FLAG_KEEP_SCREEN_ON
		// stops the display timing out while it is shown.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.main);
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		LinearLayout layout = findViewById(R.id.linearLayout);
		// The banner is created in code and appended to linearLayout rather than declared in the
		// layout.
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		ImageButton btn = findViewById(R.id.button1);
		timeView = findViewById(R.id.textView1);
		dateView = findViewById(R.id.textView2);
		set_wall = findViewById(R.id.set_wall);
		Typeface tf = Typeface.createFromAsset(getAssets(), "ab.ttf");
		this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
		this.editor = preferences.edit();
		// Stored under "pass" and compared with the speech result in onActivityResult.
		this.password = preferences.getString("pass", "hello");
		timeView.setTypeface(tf);
		dateView.setTypeface(tf);
		boolean lockEnabled = preferences.getBoolean("lock", true);
		// finish() does not end onCreate, so the rest of the setup still runs before the activity
		// closes.
		if (!lockEnabled) {
			finish();
		}
		Calendar cal = Calendar.getInstance();
		Date currentLocalTime = cal.getTime();
		// "hh:mm a" gives a 12-hour clock, so 14:05 formats as "02:05 PM"; the date pattern gives
		// the weekday name, then day, month abbreviation and year joined by colons.
		DateFormat timeFormat = new SimpleDateFormat("hh:mm a");
		String localTime = timeFormat.format(currentLocalTime);
		DateFormat dateFormat = new SimpleDateFormat("EEEE dd:MMM:yyyy");
		String localdate = dateFormat.format(currentLocalTime);
		// Read again in onResume, so a change to the "time" preference takes effect when the
		// activity returns.
		timeEnabled = preferences.getBoolean("time", false);
		int color = preferences.getInt("color", Color.WHITE);
		timeView.setTextColor(color);
		dateView.setTextColor(color);
		timeView.setText(localTime);
		dateView.setText(localdate);
		// Theme numbers 1 to 8 map to wallpapers in a fixed, non-sequential order; any other value
		// keeps the background set in the layout.
		if (SlectTheme.lockscreentheme == 1)
			set_wall.setBackgroundResource(R.drawable.wall5);
		else if (SlectTheme.lockscreentheme == 2)
			set_wall.setBackgroundResource(R.drawable.wall6);
		else if (SlectTheme.lockscreentheme == 3)
			set_wall.setBackgroundResource(R.drawable.wall1);
		else if (SlectTheme.lockscreentheme == 4)
			set_wall.setBackgroundResource(R.drawable.wall3);
		else if (SlectTheme.lockscreentheme == 5)
			set_wall.setBackgroundResource(R.drawable.wall9);
		else if (SlectTheme.lockscreentheme == 6)
			set_wall.setBackgroundResource(R.drawable.wall8);
		else if (SlectTheme.lockscreentheme == 7)
			set_wall.setBackgroundResource(R.drawable.wall2);
		else if (SlectTheme.lockscreentheme == 8)
			set_wall.setBackgroundResource(R.drawable.wall4);

		timeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the time unlocks only while timeEnabled is set.
				if (timeEnabled)
					finish();
			}
		});
		btn.setOnClickListener(new View.OnClickListener() {

			// on button click will start the speech recognition activity

			public void onClick(View view) {
				Intent intent = new Intent(
						RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
						RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
				// Free-form recognition in US English, so the spoken password is matched as
				// transcribed in that language.
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
				try {

					// The transcription comes back through onActivityResult with RESULT_SPEECH.
					startActivityForResult(intent, RESULT_SPEECH);

				} catch (ActivityNotFoundException e) {

					// Thrown when no activity handles ACTION_RECOGNIZE_SPEECH; the lock screen
					// stays up.
					Toast.makeText(getApplicationContext(),
							"Ops! Your device doesn't support Speech to Text",
							Toast.LENGTH_SHORT).show();

				}

			}

		});
	}

	/**
	 * The empty body swallows the back key, so it cannot dismiss the lock screen.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
		// Same formatting as in onCreate, so the clock is current after the activity comes back to
		// the foreground.
		Calendar cal = Calendar.getInstance();
		Date currentLocalTime = cal.getTime();
		DateFormat timeFormat = new SimpleDateFormat("hh:mm a");
		String localTime = timeFormat.format(currentLocalTime);
		DateFormat dateFormat = new SimpleDateFormat("EEEE dd:MMM:yyyy");
		String localdate = dateFormat.format(currentLocalTime);
		timeEnabled = preferences.getBoolean("time", false);
		int color = preferences.getInt("color", Color.WHITE);
		timeView.setTextColor(color);
		dateView.setTextColor(color);
		timeView.setText(localTime);
		dateView.setText(localdate);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both returns are true, so every key code reaching here is consumed, not only the volume
		// keys.
		if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
				|| (keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
			return true;
		}

		return true;

	}

	/**
	 * Returning true here stops the event before it reaches onKeyDown or any view.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// all key events are consumed while the lock screen is shown
		if ((event.getKeyCode() == KeyEvent.KEYCODE_POWER)
				|| (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)) {
			return true;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
			System.out.println("");
		}
		return true;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case RESULT_SPEECH: {
			// A cancelled recognition or absent data leaves the screen locked with no message.
			if (resultCode == RESULT_OK && null != data) {
				ArrayList<String> text = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				// Only the first hypothesis is compared, and equalsIgnoreCase makes "Open Sesame"
				// match a stored "open sesame".
				String cpass = text.get(0);
				if (cpass.equalsIgnoreCase(this.password)) {
					finish();
				} else {
					Toast.makeText(this.getApplicationContext(), this
							.getApplicationContext().getString(R.string.wrong_password),
							1000).show();
				}
			}
			break;
		}

		}
	}

	@Override
	protected void onPause() {
		// Pausing the ad before super.onPause stops its refresh while the activity is hidden.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Releases the ad view before the activity is torn down.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

}
