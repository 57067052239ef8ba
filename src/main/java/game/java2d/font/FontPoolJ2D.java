/*
 * Resolves a font path through the class loader and builds a FontJ2D from it. Try-with-resources
 * then closes the stream, which is fine because FontJ2D reads it fully in its constructor.
 */
package game.java2d.font;

import game.base.exception.ApplicationRuntimeException;
import game.base.font.Font;
import game.base.font.FontPool;

import java.io.IOException;
import java.io.InputStream;

/**
 * 2D font management system.
 */
public class FontPoolJ2D extends FontPool {
    protected Font load(String path, float fontSize) {
        try (InputStream is = getClass().getClassLoader().getResourceAsStream(path)) {
            return new FontJ2D(is, fontSize);
        } catch (IOException e) {
            throw new ApplicationRuntimeException(e);
        }
    }
}
