package game.base.sound;

/**
 * Music resource.
 */
public abstract class Music implements AutoCloseable {

    /**
     * @return File size.
     */
    public abstract int getSize();
}
