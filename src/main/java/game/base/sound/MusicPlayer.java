package game.base.sound;

/**
 * Plays one music at a time, looped.
 */
public abstract class MusicPlayer {

    /**
     * Play music, stopping the one before.
     *
     * @param music   Music, null to only stop.
     * @param volume  Volume, 1.0 for as recorded.
     */
    public abstract void play(Music music, double volume);

    /**
     * Stop music.
     */
    public abstract void stop();

    /**
     * Change volume of the music playing.
     *
     * @param volume  Volume.
     */
    public abstract void changeVolume(double volume);
}
