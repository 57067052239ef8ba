package game.base.font;

/**
 * Font resource.
 */
public abstract class Font {
}
