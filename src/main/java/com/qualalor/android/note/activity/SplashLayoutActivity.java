/*
 * Shows the splash layout, at once starts MainActivity and finishes itself, and keeps itself in a
 * static field for MainActivity. LoadingTask does the same hand-off through an AsyncTask, starting
 * MainActivity only in onPostExecute after doInBackground returns.
 */
package com.qualalor.android.note.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.qualalor.R;

public class SplashLayoutActivity extends AppCompatActivity {

	/**
	 * The splash on screen, which MainActivity finishes.
	 */
	public static SplashLayoutActivity instance;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		setContentView(R.layout.activity_splash_main);

		Intent mainActivityIntent = new Intent(SplashLayoutActivity.this, MainActivity.class);
		startActivity(mainActivityIntent);
		// Finishing right after startActivity takes the splash off the back stack, so pressing
		// Back in MainActivity does not return to it.
		finish();
	}
	
	/**
	 * Opens the main activity once the background step has finished.
	 */
	private final class LoadingTask extends AsyncTask<Activity, Void, String> {

		Activity activity;

		@Override
		protected String doInBackground(Activity... activity) {
			// The background step only records the activity passed to execute and returns null.
			// onPostExecute then runs on the main thread, where the activity is started and
			// finished.
			this.activity = activity[0];
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			Intent mainActivityIntent = new Intent(this.activity, MainActivity.class);
			this.activity.startActivity(mainActivityIntent);
			activity.finish();
		}
	}
}
