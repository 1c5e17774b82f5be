/*
 * Rewinds the player to its start each time playback completes, so the next start plays the sound
 * from the beginning.
 */
package cn.talletor.light_control.activity;

import android.media.MediaPlayer;

/**
 * 播放结束监听
 */
class QrBeepRewindListener implements MediaPlayer.OnCompletionListener {
    final QrCodeActivity activity;
    QrBeepRewindListener(QrCodeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
    }
}
