/*
 * Implements pixel access and drawing for textures backed by a BufferedImage that subclasses
 * supply through getImage. Every drawing call opens a fresh Graphics2D from that image and
 * disposes it before returning, so nothing is held between calls. An optional affine transform,
 * built up by setAffine, is applied by fill, drawImage and the offscreen text buffer, but not by
 * clear or by the final text copy. getBytes and reset move rectangular pixel regions in and out as
 * byte arrays in one of four channel orders.
 */
package game.java2d.graphic;

import game.base.calc.AffineMatrix;
import game.base.calc.PixelConvert;
import game.base.font.Font;
import game.base.graphic.ColorSpace;
import game.base.graphic.DrawableTexture;
import game.base.graphic.Texture;
import game.java2d.font.FontJ2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;

/**
 * Abstract implementation of {@link Texture} using Java2D.
 */
public abstract class DrawableJ2D extends DrawableTexture {

    /**
     * Null means no transform; drawing methods read it at call time, so a change affects only
     * later calls.
     */
    protected AffineTransform affine;

    public byte[] getBytes(ColorSpace cs, int x, int y, int w, int h) {
        // getRGB fills one default-ARGB int per pixel with row stride w; for w=2, h=3 that is 6
        // ints, giving 24 bytes for RGB_ALPHA or 18 for RGB.
        int[] pixels = new int[w*h];
        getImage().getRGB(x, y, w, h, pixels, 0, w);

        // Stays empty for any color space that no case below matches.
        byte[] bytes = new byte[0];
        switch(cs) {
        case RGB_ALPHA:
            bytes = new byte[w*h*4];
            PixelConvert.toBytes4(pixels, bytes);
            break;
        case RGB:
            bytes = new byte[w*h*3];
            PixelConvert.toBytes3(pixels, bytes);
            break;
        case BGR_ALPHA: {
            // The BGR forms first pack into the temporary b0 and then reorder the channels into
            // the returned array.
            byte[] b0 = new byte[w*h*4];
            bytes = new byte[w*h*4];
            PixelConvert.toBytes4(pixels, b0);
            PixelConvert.convertBGRA2RGBA(b0, bytes);
            } break;
        case BGR: {
            byte[] b0 = new byte[w*h*3];
            bytes = new byte[w*h*3];
            PixelConvert.toBytes3(pixels, b0);
            PixelConvert.convertRGB2BGR(b0, bytes);
            } break;
        }

        return bytes;
    }

    public int getWidth() {
        return getImage().getWidth();
    }

    public int getHeight() {
        return getImage().getHeight();
    }

    public void close() throws Exception {
    }

    public void reset(byte[] bytes, ColorSpace cs, int x, int y, int w, int h) {
        // pixels starts all zero, so a color space that no case matches writes transparent black
        // over the region; bytes must hold w*h*4 or w*h*3 entries to match cs.
        int[] pixels = new int[w*h];

        switch(cs) {
        case RGB_ALPHA:
            PixelConvert.toInts4(bytes, pixels);
            break;
        case RGB:
            PixelConvert.toInts3(bytes, pixels);
            break;
        case BGR_ALPHA: {
            byte[] b0 = new byte[w*h*4];
            PixelConvert.convertBGRA2RGBA(bytes, b0);
            PixelConvert.toInts4(b0, pixels);
            } break;
        case BGR: {
            byte[] b0 = new byte[w*h*3];
            PixelConvert.convertBGR2RGB(bytes, b0);
            PixelConvert.toInts3(b0, pixels);
            } break;
        }

        // Writes back at (x, y) with row stride w, the same layout getBytes reads.
        getImage().setRGB(x, y, w, h, pixels, 0, w);
    }

    /**
     * clearRect fills with the background color in device space, so the whole image is covered
     * whatever affine is set, because this graphics gets no transform.
     */
    public void clear(int rgba) {
        Graphics2D g = getGraphics2D();
        // Color(int, true) expects alpha in the top byte, hence the conversion from the RGBA
        // argument.
        int argb = RGBA2ARGB(rgba);
        g.setBackground(new Color(argb, true));
        g.clearRect(0, 0, getWidth(), getHeight());
        g.dispose();
    }

    public void fill(int rgba, int x, int y, int w, int h) {
        Graphics2D g = getGraphics2D();
        // With a transform set, x, y, w and h are in the transformed space, so the filled area may
        // be scaled or rotated.
        if (affine != null) g.transform(affine);
        int argb = RGBA2ARGB(rgba);
        g.setColor(new Color(argb, true));
        g.fillRect(x, y, w, h);
        g.dispose();
    }

    public void drawImage(Texture src, int x, int y) {
        // Copies the whole source at its natural size.
        drawImage(src, 0, 0, src.getWidth(), src.getHeight(), x, y);
    }

    public void drawImage(Texture src, int sx, int sy, int sw, int sh, int dx, int dy) {
        // Destination size equals source size, so the copy is not scaled.
        drawImage(src, sx, sy, sw, sh, dx, dy, sw, sh);
    }

    public void drawImage(Texture src, int sx, int sy, int sw, int sh, int dx, int dy, int dw, int dh) {
        Graphics2D g = getGraphics2D();
        if (affine != null) g.transform(affine);
        // src must be an ImageJ2D for the cast; both rectangles are given as corner pairs, so a dw
        // unlike sw stretches the copy, e.g. sw 16 and dw 32 double its width.
        g.drawImage(((ImageJ2D)src).getImage(), dx, dy, dx + dw, dy + dh, sx, sy, sx + sw, sy + sh, null);
        g.dispose();
    }

    public void drawText(String text, Font f, int rgba, int x, int y) {

        if (text == null || text.length() == 0) return;

        int fontSize = ((FontJ2D) f).getAwtFont().getSize();
        // The offscreen buffer is sized generously: fontSize 16 and "abc" give 96 by 32 pixels,
        // and glyphs past that edge are clipped.
        int w = fontSize * text.length() * 2;
        int h = fontSize * 2;
        BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D tg = bi.createGraphics();
        if (affine != null) tg.transform(affine);

        // Fill transparent color
        tg.setColor(new Color(0.0f, 0.0f, 0.0f, 0.0f));
        tg.fillRect(0, 0, w, h);

        // Set font style
        tg.setFont(((FontJ2D)f).getAwtFont());
        tg.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Draw string
        int argb = RGBA2ARGB(rgba);
        tg.setColor(new Color(argb, true));
        // The baseline sits at 1.5 × fontSize (24 for size 16), leaving room above for ascenders
        // and below for descenders.
        tg.drawString(text, 0, fontSize + fontSize / 2);
        tg.dispose();

        // Copy to main graphics.
        Graphics2D g = getGraphics2D();
        // Shifts the copy up by that same 1.5 × fontSize so y is the baseline on this texture: for
        // size 16, rows 0 to 32 of the buffer land between y − 24 and y + 8.
        g.drawImage(bi, x, y - (fontSize + fontSize / 2), x + w, y + fontSize / 2, 0, 0, w, fontSize * 2, null);
        g.dispose();
    }

    public abstract BufferedImage getImage();

    /**
     * Each call returns a new Graphics2D that the caller must dispose, as every method here does.
     */
    public Graphics2D getGraphics2D() {
        return getImage().createGraphics();
    }

    /**
     * The unsigned shift clears the top byte before alpha is ORed in, so a negative rgba does not
     * smear sign bits.
     */
    private int RGBA2ARGB(int rgba) {
        // Moves the low alpha byte to the top: 0x11223344 becomes 0x44112233.
        return rgba >>> 8 | (rgba & 0xFF) << 24;
    }

    /**
     * Set affine transform.
     *
     * @param matrix  Affine transform, null for remove.
     */
    public void setAffine(AffineMatrix matrix) {
        // Clearing drops every transform composed so far, so later drawing uses image coordinates
        // directly.
        if (matrix == null) {
            affine = null;
        } else {
            // Convert to affine matrix
            final var m = matrix.getMatrix();
            // AffineTransform(double[]) takes column order m00, m10, m01, m11, m02, m12, so the
            // first two columns of the matrix give scale and shear and the third the translation.
            final var convert = new double[] {
                m[0][0], m[1][0], m[0][1], m[1][1], m[0][2], m[1][2],
            };

            final var transform = new AffineTransform(convert);
            if (affine == null) {
                affine = transform;
            } else {
                // concatenate changes the stored transform in place and applies the new matrix to
                // coordinates before the existing one, so successive calls compose rather than
                // replace.
                affine.concatenate(transform);
            }
        }
    }

    //- Class ImageObserverJ2D

    class ImageObserverJ2D implements ImageObserver {
        @Override
        public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
            // Returning true asks for further updates; once ALLBITS reports the image complete it
            // returns false.
            if ((infoflags & ALLBITS) == 0) return true;
            else                            return false;
        }
    }
}
