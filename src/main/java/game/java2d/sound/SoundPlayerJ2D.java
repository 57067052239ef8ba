/*
 * Plays a sound by casting it to SoundJ2D and calling start(), so any other Sound type throws
 * ClassCastException.
 */
package game.java2d.sound;

import game.base.sound.Sound;
import game.base.sound.SoundPlayer;

public class SoundPlayerJ2D extends SoundPlayer {

    @Override
    public void play(Sound sound, double volume) {

        ((SoundJ2D) sound).start(volume);
    }
}
