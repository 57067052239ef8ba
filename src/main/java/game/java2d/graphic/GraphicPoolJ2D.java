/*
 * Resolves an image path through the class loader and returns an ImageJ2D. ImageJ2D decodes the
 * whole stream and converts it to ARGB in its constructor, so closing the stream afterwards is
 * fine.
 */
package game.java2d.graphic;

import game.base.exception.ApplicationRuntimeException;
import game.base.graphic.GraphicPool;
import game.base.graphic.Texture;

import java.io.IOException;
import java.io.InputStream;

/**
 * 2D image management system.
 */
public class GraphicPoolJ2D extends GraphicPool {
    @Override
    protected Texture load(String path) {
        try (InputStream is = getClass().getClassLoader().getResourceAsStream(path)) {
            return new ImageJ2D(is);
        } catch (IOException e) {
            throw new ApplicationRuntimeException(e);
        }
    }
}
