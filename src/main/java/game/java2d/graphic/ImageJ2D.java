package game.java2d.graphic;

import game.base.exception.ApplicationRuntimeException;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Simple implementation of {@link Texture} using Java2D.
 */
public class ImageJ2D extends DrawableJ2D {

    private int size;
    private BufferedImage image;

    /**
     * Construct image resource from is.
     *
     * @param is  Input source to be loaded.
     */
    public ImageJ2D(InputStream is) {
        try {
            // This is the byte count available before decoding, used as an approximate size.
            this.size = is.available();
            this.image = ImageIO.read(is);
            if (image == null) {
                throw new IOException("Unsupported or damaged image");
            }
            // Convert to ARGB
            if (image.getType() != BufferedImage.TYPE_INT_ARGB) {
                var img = image;
                // Redraws into TYPE_INT_ARGB so getRGB and setRGB in DrawableJ2D work on one fixed
                // pixel layout.
                image = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
                var g = image.createGraphics();
                g.drawImage(img, 0, 0, null);
                g.dispose();
            }
        } catch (IOException e) {
            throw new ApplicationRuntimeException(e);
        }
    }

    /**
     * Create image with specifed size.
     *
     * @param w  Width of the image.
     * @param h  Height of the image.
     */
    public ImageJ2D(int w, int h) {
        this.image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        // Four bytes per ARGB pixel, e.g. 10x10 gives 400.
        this.size = 4 * w * h;
    }

    public int getSize() {
        return size;
    }

    @Override
    public BufferedImage getImage() {
        return image;
    }
}
