// Stand-in for the YouTube player API com.google.android.youtube.player.YouTubeBaseActivity.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Empty here, unlike the real activity, which manages player views.
 */
public class YouTubeBaseActivity extends Activity {
}
