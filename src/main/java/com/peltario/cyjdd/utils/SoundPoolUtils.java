/*
 * Plays sounds from res/raw through one lazily built pool of up to four streams. Each sound is
 * loaded once and its sample id is remembered for later calls.
 */
package com.peltario.cyjdd.utils;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class SoundPoolUtils {
    private static SoundPool soundPool;
    /** res/raw id to the pool's sample id. */
    private static final SparseIntArray SAMPLES = new SparseIntArray();

    /** Plays a res/raw sound; its first use plays it once it is loaded. */
    public static void play(Context context, int resId, int loop) {
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().setMaxStreams(4).build();
        }
        // 0 is SparseIntArray's value for a missing key, so it is taken to mean the sound has
        // never been loaded.
        int sampleId = SAMPLES.get(resId);
        if (sampleId != 0) {
            soundPool.play(sampleId, 1, 1, 1, loop, 1);
            return;
        }
        // The listener is set before load so that the load's completion isn't missed. A nonzero
        // status means the load failed, and nothing plays.
        soundPool.setOnLoadCompleteListener((pool, loadedId, status) -> {
            if (status == 0) {
                pool.play(loadedId, 1, 1, 1, loop, 1);
            }
        });
        SAMPLES.put(resId, soundPool.load(context, resId, 1));
    }
}
