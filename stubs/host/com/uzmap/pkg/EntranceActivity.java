package com.uzmap.pkg;

import android.app.Activity;

/**
 * Stand-in for the APICloud engine's entrance activity (the host app's start screen).
 */
public class EntranceActivity extends Activity {
}
