/*
 * Creates SoundJ2D objects from classpath resource paths for the base pool; a missing path gives a
 * null URL, and the resulting failure is wrapped in ApplicationRuntimeException.
 */
package game.java2d.sound;

import game.base.exception.ApplicationRuntimeException;
import game.base.sound.Sound;
import game.base.sound.SoundPool;

public class SoundPoolJ2D extends SoundPool {

    @Override
    protected Sound load(String path) {

        try {

            return new SoundJ2D(this.getClass().getClassLoader().getResource(path));

        } catch (Exception e) {
            throw new ApplicationRuntimeException(e);
        }
    }
}
