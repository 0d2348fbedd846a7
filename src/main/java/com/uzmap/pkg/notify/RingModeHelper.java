/*
 * Reads the device's current ringer mode from the AudioManager system service.
 */
package com.uzmap.pkg.notify;

import android.content.Context;
import android.media.AudioManager;

class RingModeHelper {

    /**
     * 当前铃声模式（AudioManager.RINGER_MODE_*）
     */
    static int getRingerMode(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getRingerMode();
    }
}
