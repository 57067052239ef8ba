package game.java2d.sound;

import game.base.exception.ApplicationRuntimeException;
import game.base.sound.Sound;
import game.base.sound.SoundPool;

import java.net.URL;

public class SoundPoolJ2D extends SoundPool {

    @Override
    protected Sound load(String url) {

        try {

            // A missing resource gives a null URL, which fails inside SoundJ2D and is rethrown
            // wrapped.
            URL u = this.getClass().getClassLoader().getResource(url);

            return new SoundJ2D(u);

        } catch (Exception e) {
            throw new ApplicationRuntimeException(e);
        }
    }
}
