/*
 * Creates MusicJ2D objects from classpath resource paths for the base pool, wrapping any failure
 * in ApplicationRuntimeException.
 */
package game.java2d.sound;

import game.base.exception.ApplicationRuntimeException;
import game.base.sound.Music;
import game.base.sound.MusicPool;

public class MusicPoolJ2D extends MusicPool {

    @Override
    protected Music load(String path) {

        try {

            // A path with no resource gives a null URL, and the MusicJ2D constructor then fails
            // and is wrapped.
            return new MusicJ2D(this.getClass().getClassLoader().getResource(path));

        } catch (Exception e) {
            throw new ApplicationRuntimeException(e);
        }
    }
}
