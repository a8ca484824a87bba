package com.vellenia.voicelockscreen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class SlectTheme extends Activity {
	// the theme that the lock screen shows, 1..8; 0 until one is picked
	static int lockscreentheme;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_theme);
		int[] rows = { R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4, R.id.rl5,
				R.id.rl6, R.id.rl7, R.id.rl8 };
		for (int i = 0; i < rows.length; i++) {
			final int theme = i + 1;
			findViewById(rows[i]).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					lockscreentheme = theme;
					finish();
				}
			});
		}
	}

}
