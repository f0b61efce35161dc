/*
 * Loads sound resources into one SoundPool of up to four streams. It remembers every id so that
 * unloadAll can free them together and leave the list empty for the next loads.
 */
package app.game.pabloquijano;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

/**
 * The game's short sounds on one SoundPool. The id that load returns is the one play takes.
 */
public class SoundManager {
	SoundPool soundPool;
	Context context;
	ArrayList<Integer> loaded = new ArrayList<Integer>();

	public SoundManager(Context context) {
		this.context = context;
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	}

	public int load(int resId) {
		int id = soundPool.load(context, resId, 1);
		loaded.add(id);
		return id;
	}

	public void play(int id) {
		// Plays at full volume on both sides, with no loop and normal rate.
		soundPool.play(id, 1f, 1f, 1, 0, 1f);
	}

	public void unloadAll() {
		for (int id : loaded) {
			soundPool.unload(id);
		}
		loaded.clear();
	}
}
