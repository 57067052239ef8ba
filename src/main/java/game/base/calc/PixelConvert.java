package game.base.calc;

/**
 * Conversions between int pixels (0xAARRGGBB) and byte pixels.
 */
public class PixelConvert {

    /**
     * Int pixels to R, G, B, A bytes.
     */
    public static void toBytes4(int[] src, byte[] dst) {
        // dst must hold 4 * src.length bytes; each pixel writes R, G, B, then A last.
        for (int i = 0; i < src.length; i++) {
            toBytes3(src[i], dst, i * 4);
            dst[i * 4 + 3] = (byte) (src[i] >>> 24);
        }
    }

    /**
     * Int pixels to R, G, B bytes.
     */
    public static void toBytes3(int[] src, byte[] dst) {
        for (int i = 0; i < src.length; i++) {
            toBytes3(src[i], dst, i * 3);
        }
    }

    /**
     * R, G, B, A bytes to int pixels.
     */
    public static void toInts4(byte[] src, int[] dst) {
        for (int i = 0; i < dst.length; i++) {
            // The loop runs over dst, so src must hold 4 * dst.length bytes; alpha moves back to
            // the top byte.
            dst[i] = (src[i * 4 + 3] & 0xFF) << 24 | toInt3(src, i * 4);
        }
    }

    /**
     * R, G, B bytes to opaque int pixels.
     */
    public static void toInts3(byte[] src, int[] dst) {
        for (int i = 0; i < dst.length; i++) {
            // Alpha is always 0xFF, because three-byte pixels carry none.
            dst[i] = 0xFF000000 | toInt3(src, i * 3);
        }
    }

    /**
     * B, G, R, A bytes to R, G, B, A bytes, and back.
     */
    public static void convertBGRA2RGBA(byte[] src, byte[] dst) {
        // Swapping bytes 0 and 2 undoes itself, so this one call serves both directions.
        swap13(src, dst, 4);
    }

    /**
     * R, G, B bytes to B, G, R bytes.
     */
    public static void convertRGB2BGR(byte[] src, byte[] dst) {
        swap13(src, dst, 3);
    }

    /**
     * B, G, R bytes to R, G, B bytes.
     */
    public static void convertBGR2RGB(byte[] src, byte[] dst) {
        swap13(src, dst, 3);
    }

    //- Private

    private static void toBytes3(int pixel, byte[] dst, int offset) {
        // 0x80112233 gives 0x11, 0x22, 0x33; the byte cast drops the alpha and sign bits.
        dst[offset]     = (byte) (pixel >> 16);
        dst[offset + 1] = (byte) (pixel >> 8);
        dst[offset + 2] = (byte) pixel;
    }

    private static int toInt3(byte[] src, int offset) {
        // The & 0xFF stops a byte such as 0x80 from sign-extending into the higher channels.
        return (src[offset] & 0xFF) << 16 | (src[offset + 1] & 0xFF) << 8 | (src[offset + 2] & 0xFF);
    }

    private static void swap13(byte[] src, byte[] dst, int pixelSize) {
        // Copy first so byte 1 and any alpha byte survive; then only 0 and 2 are swapped per
        // pixel.
        System.arraycopy(src, 0, dst, 0, dst.length);
        for (int i = 0; i + 2 < dst.length; i += pixelSize) {
            dst[i]     = src[i + 2];
            dst[i + 2] = src[i];
        }
    }
}
