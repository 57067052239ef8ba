package game.base.sound;

/**
 * Sound resource.
 */
public abstract class Sound implements AutoCloseable {

    /**
     * @return File size.
     */
    public abstract int getSize();
}
