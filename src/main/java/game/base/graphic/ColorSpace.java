package game.base.graphic;

/**
 * Byte order of pixels.
 */
public enum ColorSpace {
    /**
     * Per-pixel byte order: R, G, B, A; R, G, B; B, G, R, A; B, G, R. The forms without alpha use
     * three bytes.
     */
    RGB_ALPHA, RGB, BGR_ALPHA, BGR
}
