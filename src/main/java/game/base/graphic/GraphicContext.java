package game.base.graphic;

import game.base.calc.AffineMatrix;
import game.base.font.Font;

/**
 * The screen as a game draws on it. Colors are 0xRRGGBBAA.
 */
public interface GraphicContext {

    /**
     * 0xFF0000FF is opaque red; BufferedImage.getRGB reads it back as 0xFF0000 with alpha 0xFF on
     * top.
     */
    void clear(int rgba);

    void fill(int rgba, int x, int y, int w, int h);

    /**
     * x and y are the image's top-left corner.
     */
    void drawImage(Texture src, int x, int y);

    void drawImage(Texture src, int sx, int sy, int sw, int sh, int dx, int dy);

    void drawImage(Texture src, int sx, int sy, int sw, int sh, int dx, int dy, int dw, int dh);

    /**
     * Draw text with y as its baseline.
     */
    void drawText(String text, Font f, int rgba, int x, int y);

    /**
     * Set affine transform, null for remove.
     */
    void setAffine(AffineMatrix matrix);

    int getWidth();

    int getHeight();

    /**
     * Show what was drawn.
     */
    void flush();
}
