package game.base.graphic;

/**
 * {@link Texture} that can be drawn on.
 */
public abstract class DrawableTexture implements Texture {
}
