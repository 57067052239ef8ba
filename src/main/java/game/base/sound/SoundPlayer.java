package game.base.sound;

/**
 * Plays sounds.
 */
public abstract class SoundPlayer {

    /**
     * Play sound once.
     *
     * @param sound   Sound.
     * @param volume  Volume, 1.0 for as recorded.
     */
    public abstract void play(Sound sound, double volume);
}
