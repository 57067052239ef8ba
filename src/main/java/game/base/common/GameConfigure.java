package game.base.common;

/**
 * ゲーム設定
 */
public class GameConfigure {

    /** 幅             */
    private int width;

    /** 高さ           */
    private int height;

    /** フレームレート */
    private int fps;

    /** タイトル       */
    private String title;

    /** アイコン (クラスパス上のリソース名、null または空ならなし) */
    private String iconName;

    /**
     * Getter
     * @return 幅
     */
    public int getWidth() {

        // Width and height size the content area: the booter test expects a 160x120 content pane
        // for 160 and 120.
        return width;
    }

    /**
     * Setter
     * @param width 幅
     */
    public void setWidth(int width) {

        this.width = width;
    }

    /**
     * Getter
     * @return 高さ
     */
    public int getHeight() {

        return height;
    }

    /**
     * Setter
     * @param height 高さ
     */
    public void setHeight(int height) {

        this.height = height;
    }

    /**
     * Getter
     * @return フレームレート
     */
    public int getFps() {

        // Frames per second; at 20 the booter test accepts 10 to 21 frames in one second.
        return fps;
    }

    /**
     * Setter
     * @param fps フレームレート
     */
    public void setFps(int fps) {

        this.fps = fps;
    }

    /**
     * Getter
     * @return タイトル
     */
    public String getTitle() {

        return title;
    }

    /**
     * Setter
     * @param title タイトル
     */
    public void setTitle(String title) {

        this.title = title;
    }

    /**
     * Getter
     * @return アイコン
     */
    public String getIconName() {

        return iconName;
    }

    /**
     * Setter
     * @param iconName アイコン
     */
    public void setIconName(String iconName) {

        // A classpath name such as "example/image.png", read the same way as pool paths.
        this.iconName = iconName;
    }
}
