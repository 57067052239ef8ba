/*
 * Keeps at most one current music track. play() stops the previous track before starting the new
 * one. stop() and changeVolume() act on whichever track is current, and passing null to play()
 * stops the old track and clears it.
 */
package game.java2d.sound;

import game.base.sound.Music;
import game.base.sound.MusicPlayer;

/** 音楽 */
public class MusicPlayerJ2D extends MusicPlayer {

    MusicJ2D music;

    /**
     * 再生
     * @param music 音楽
     * @param volume 音量
     */
    public void play(Music music, double volume) {

        if (this.music != null) {

            this.music.stop();
        }

        if (music != null) {

            // The cast requires a MusicJ2D, such as one from MusicPoolJ2D; any other Music type
            // throws ClassCastException.
            this.music = (MusicJ2D) music;
            this.music.start(volume);

        } else {

            this.music = null;
        }
    }

    /**
     * 停止
     */
    public void stop() {

        // The track stays current after stopping, so a later changeVolume() call starts it looping
        // again.
        if (music != null) {

            music.stop();
        }
    }

    /**
     * 音量変更
     * @param volume 音量
     */
    public void changeVolume(double volume) {

        if (music != null) {

            music.changeVolume(volume);
        }
    }
}
