/*
 * Plays a raw sound resource with a new MediaPlayer on each call, keeping no reference to it.
 */
package com.landalin.utilities;

import android.content.Context;
import android.media.MediaPlayer;

public final class PlaySound {

	/**
	 * Plays a raw sound resource; a sound that does not loop releases its player when it ends.
	 */
	public static void play(Context context, int resId, boolean loop) {
		MediaPlayer player = MediaPlayer.create(context, resId);
		// create gives null when the resource cannot be prepared, and then nothing plays.
		if (player == null)
			return;
		player.setLooping(loop);
		// A looping player never completes, so this listener never releases it.
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		player.start();
	}
}
