package game.java2d.graphic;

import game.base.graphic.GraphicContext;
import game.java2d.main.GamePain;

import java.awt.image.BufferedImage;

/**
 * {@link GraphicContext} drawing on the back buffer of the game screen.
 */
public class GraphicContextJ2D extends DrawableJ2D implements GraphicContext {

    private final GamePain pain;

    /**
     * @param pain  Game screen.
     */
    public GraphicContextJ2D(GamePain pain) {
        this.pain = pain;
    }

    @Override
    public BufferedImage getImage() {
        // Read on every call, so drawing always goes to the screen's current back buffer.
        return pain.getBufferedImage();
    }

    /**
     * Show the back buffer on screen.
     */
    @Override
    public void flush() {
        // repaint only asks Swing to paint later; the booter test waits for the screen pixel for
        // this reason.
        pain.repaint();
    }
}
