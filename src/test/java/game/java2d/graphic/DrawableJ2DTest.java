/*
 * Tests the Java2D drawing classes against real pixels. The cases cover the image pool's caching
 * and PNG loading; clear, fill and the three image-drawing forms; stacked and removed affine
 * transforms; byte conversion in all four color spaces and back; text placement on its baseline;
 * and the batch context's deferred, ordered drawing. Colors passed to drawing calls are
 * 0xRRGGBBAA, while BufferedImage.getRGB returns 0xAARRGGBB, so the expected constants hold the
 * same colors in a different byte order.
 */
package game.java2d.graphic;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.base.calc.AffineMatrix;
import game.base.font.Font;
import game.base.graphic.BatchGraphicContext;
import game.base.graphic.ColorSpace;
import game.base.graphic.Texture;
import game.java2d.font.FontPoolJ2D;
import game.java2d.main.GamePain;

import org.junit.jupiter.api.Test;

class DrawableJ2DTest {

    /**
     * Expected values in getRGB form, alpha in the top byte.
     */
    private static final int RED   = 0xFFFF0000;
    private static final int GREEN = 0xFF00FF00;

    @Test
    void poolLoadsAPngOnceFromTheClasspath() {
        final GraphicPoolJ2D pool = new GraphicPoolJ2D();
        final Texture image = pool.get("example/image.png");

        // Getting the same object back shows the pool loaded the path only once.
        assertSame(image, pool.get("example/image.png"));
        assertEquals(32, image.getWidth());
        assertEquals(0xFFFFD040, ((ImageJ2D) image).getImage().getRGB(16, 16));
        assertEquals(0xFF3070E0, ((ImageJ2D) image).getImage().getRGB(0, 0));
    }

    @Test
    void clearFillDrawImageAndAffineOnATexture() {
        final ImageJ2D src = new ImageJ2D(4, 4);
        src.clear(0xFF0000FF);
        // Columns 2 and 3 of the 4×4 source become green; columns 0 and 1 stay red.
        src.fill(0x00FF00FF, 2, 0, 2, 4);

        final ImageJ2D dst = new ImageJ2D(16, 16);
        dst.drawImage(src, 0, 0);
        assertEquals(RED, dst.getImage().getRGB(1, 1));
        assertEquals(GREEN, dst.getImage().getRGB(3, 1));

        dst.drawImage(src, 2, 0, 2, 4, 8, 0);
        assertEquals(GREEN, dst.getImage().getRGB(8, 0));
        // Only source columns 2–3 are copied, landing at x 8–9, so x 10 is still untouched and
        // reads 0.
        assertEquals(0, dst.getImage().getRGB(10, 0));

        // The 2×2 red top-left of the source is scaled to 8×8 at (8, 8), covering up to (15, 15).
        dst.drawImage(src, 0, 0, 2, 2, 8, 8, 8, 8);
        assertEquals(RED, dst.getImage().getRGB(15, 15));

        // The blue pixel lands at (4, 2), not (0, 2), which shows the second matrix combines with
        // the first instead of replacing it.
        dst.setAffine(new AffineMatrix(1, 0, 4, 0, 1, 0));
        dst.setAffine(new AffineMatrix(1, 0, 0, 0, 1, 2));
        dst.fill(0x0000FFFF, 0, 0, 1, 1);
        assertEquals(0xFF0000FF, dst.getImage().getRGB(4, 2));
        // null removes the transform, so the same fill lands at (0, 0).
        dst.setAffine(null);
        dst.fill(0x0000FFFF, 0, 0, 1, 1);
        assertEquals(0xFF0000FF, dst.getImage().getRGB(0, 0));
    }

    @Test
    void bytesInTheFourColorSpaces() {
        final ImageJ2D image = new ImageJ2D(2, 1);
        // setRGB takes 0xAARRGGBB, so the first pixel has alpha 0x80 and the second is opaque.
        image.getImage().setRGB(0, 0, 0x80112233);
        image.getImage().setRGB(1, 0, 0xFF445566);

        // Alpha stays last in both alpha orders, the BGR orders swap only red and blue, and the
        // three-byte orders drop alpha.
        assertBytes(image, ColorSpace.RGB_ALPHA, 0x11, 0x22, 0x33, 0x80, 0x44, 0x55, 0x66, 0xFF);
        assertBytes(image, ColorSpace.BGR_ALPHA, 0x33, 0x22, 0x11, 0x80, 0x66, 0x55, 0x44, 0xFF);
        assertBytes(image, ColorSpace.RGB, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66);
        assertBytes(image, ColorSpace.BGR, 0x33, 0x22, 0x11, 0x66, 0x55, 0x44);

        // Three-byte input has no alpha, so both pixels read back opaque.
        image.reset(bytes(0x33, 0x22, 0x11, 0x66, 0x55, 0x44), ColorSpace.BGR, 0, 0, 2, 1);
        assertEquals(0xFF112233, image.getImage().getRGB(0, 0));
        assertEquals(0xFF445566, image.getImage().getRGB(1, 0));
    }

    @Test
    void textFromATtfIsDrawnOnItsBaseline() {
        final Font font = new FontPoolJ2D().get("example/DejaVuSans.ttf", 20);
        final ImageJ2D image = new ImageJ2D(100, 60);
        // y = 40 is the baseline, so the lowest ink must be row 39, since H has no descender.
        image.drawText("HHH", font, 0xFFFFFFFF, 10, 40);

        int top = 60;
        int bottom = 0;
        for (int y = 0; y < 60; y++) {
            for (int x = 0; x < 100; x++) {
                // A pixel counts as ink only when its alpha is above half, which leaves out faint
                // anti-aliased edges.
                if ((image.getImage().getRGB(x, y) >>> 24) > 0x80) {
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        assertEquals(39, bottom);
        // The top row is checked within a band: for 20 px text, the cap height must land 12 to 18
        // px above the baseline at 40.
        assertTrue(top >= 22 && top <= 28, "cap height of 20 px text, top " + top);
    }

    @Test
    void batchDrawsNothingBeforeFlushThenInOrder() {
        final GamePain pain = new GamePain(4, 4);
        final BatchGraphicContext batch = new BatchGraphicContext(new GraphicContextJ2D(pain));
        batch.clear(0x00FF00FF);
        batch.fill(0xFF0000FF, 0, 0, 1, 1);
        // Nothing reaches the back buffer before flush, so the pixel is still 0.
        assertEquals(0, pain.getBufferedImage().getRGB(0, 0));

        batch.flush();
        // After flush the calls have run in order: the green clear first, then the red pixel on
        // top of it at (0, 0).
        assertEquals(RED, pain.getBufferedImage().getRGB(0, 0));
        assertEquals(GREEN, pain.getBufferedImage().getRGB(3, 3));
        // The width comes from the wrapped 4×4 screen at once, not through the queue.
        assertEquals(4, batch.getWidth());
    }

    //- Private

    private static void assertBytes(ImageJ2D image, ColorSpace cs, int... expected) {
        // Each color space is checked both ways: reading bytes out, then writing the same bytes
        // into a fresh image and reading them back.
        assertArrayEquals(bytes(expected), image.getBytes(cs, 0, 0, 2, 1), cs.name());
        final ImageJ2D copy = new ImageJ2D(2, 1);
        copy.reset(bytes(expected), cs, 0, 0, 2, 1);
        assertArrayEquals(bytes(expected), copy.getBytes(cs, 0, 0, 2, 1), cs.name() + " after reset");
    }

    private static byte[] bytes(int... values) {
        final byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // The cast keeps the low eight bits, so 0xFF becomes byte -1, the form getBytes
            // returns.
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }
}
