package game.java2d.sound;

import game.base.exception.ApplicationRuntimeException;
import game.base.sound.Music;
import game.base.sound.MusicPool;

import java.net.URL;

public class MusicPoolJ2D extends MusicPool {

    @Override
    protected Music load(String url) {

        try {

            // A missing resource gives a null URL, which fails inside MusicJ2D and is rethrown
            // wrapped.
            URL u = this.getClass().getClassLoader().getResource(url);

            return new MusicJ2D(u);

        } catch (Exception e) {
            throw new ApplicationRuntimeException(e);
        }
    }
}
