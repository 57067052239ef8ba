/*
 * Image of known pixel size that is released through AutoCloseable.
 */
package game.base.graphic;

/**
 * Image resource.
 */
public interface Texture extends AutoCloseable {

    int getWidth();

    int getHeight();
}
