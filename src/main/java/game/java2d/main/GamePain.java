/*
 * A JPanel that owns an off-screen ARGB image of a fixed size and paints it, scaled to its stored
 * width and height, whenever Swing repaints. Other code draws into the image from
 * getBufferedImage(). getWidth and getHeight report the constructor's size, not the laid-out size.
 * initialize() sizes both the preferred size and the image, so it must run after width and height
 * are set.
 */
package game.java2d.main;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;

import javax.swing.JPanel;

/**
 * ゲーム画面
 */
public class GamePain extends JPanel {

    /** 画面   */
    private BufferedImage bufferedImage;

    /** 幅     */
    private int width;

    /** 高さ   */
    private int height;

    /**
     * コンストラクタ
     */
    public GamePain() {

        super();
        initialize();
    }

    /**
     * コンストラクタ
     * @param width  幅
     * @param height 高さ
     */
    public GamePain(double width, double height) {

        super();

        // The cast drops any fraction, so 640.9 becomes 640.
        this.width  = (int) width;
        this.height = (int) height;

        initialize();
    }

    /**
     * Getter
     * @return メイン画面
     */
    public BufferedImage getBufferedImage() {

        return bufferedImage;
    }

    /**
     * Getter
     * @return 幅
     */
    @Override
    public int getWidth() {

        return width;
    }

    /**
     * Getter
     * @return 高さ
     */
    @Override
    public int getHeight() {

        return height;
    }

    /**
     * 初期化
     */
    void initialize() {

        this.setPreferredSize(new Dimension(width, height));
        this.setDoubleBuffered(true);

        this.bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    @Override
    protected void paintComponent(Graphics g) {

        super.paintComponent(g);

        // Drawing on a copy and disposing it leaves the caller's Graphics state untouched.
        final Graphics2D g2 = (Graphics2D) g.create();
        g2.drawImage(bufferedImage, 0, 0,  width, height, this);
        g2.dispose();
    }

    @Override
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {

        // The flags must equal ALLBITS exactly, so a value that also has other bits set takes the
        // true branch and keeps receiving updates; returning false here says no further updates
        // are needed.
        if (infoflags == ImageObserver.ALLBITS) {

            this.repaint();

            return false;
        } else {

            return true;
        }
    }
}
