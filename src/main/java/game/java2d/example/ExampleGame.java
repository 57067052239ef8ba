/*
 * Demonstrates the Java2D booter end to end. main fills a 640×480, 60 fps configuration and hands
 * it, with a new game, to ApplicationBooter. load takes one image, font, sound and music from the
 * pools the booter set, and beginRun starts the music. Each frame, update changes the position,
 * sound and volume fields from the input, and draw paints them and flushes. endRun stops the music
 * and unload releases every pool.
 */
package game.java2d.example;

import game.base.common.GameConfigure;
import game.base.font.Font;
import game.base.graphic.GraphicContext;
import game.base.graphic.Texture;
import game.base.input.InputInterface;
import game.base.input.KeyCode;
import game.base.main.GameMain;
import game.base.sound.Music;
import game.base.sound.Sound;
import game.java2d.main.ApplicationBooter;

/**
 * 例のゲーム。矢印キーで画像を動かし、Space か左クリックで音を鳴らし、
 * ホイールで音楽の音量を変え、Escape で終わる。
 */
public class ExampleGame extends GameMain {

    /** 1 フレームの移動量 */
    private static final int SPEED = 4;

    /** 画像     */
    private Texture image;

    /** フォント */
    private Font font;

    /** 音       */
    private Sound sound;

    /** 音楽     */
    private Music music;

    /** 画像の位置 */
    private int x;
    /**
     * Top-left corner where draw puts the image, changed by SPEED per held arrow key each frame.
     */
    private int y;

    /** 音楽の音量 */
    private double volume = 0.5;

    /**
     * 起動
     * @param args 引数
     */
    public static void main(String[] args) {

        final GameConfigure config = new GameConfigure();
        config.setWidth(640);
        config.setHeight(480);
        config.setTitle("Example");
        config.setIconName("example/image.png");
        config.setFps(60);

        final ApplicationBooter booter = new ApplicationBooter();
        booter.setConfig(config);
        booter.setMain(new ExampleGame());
        booter.run();
    }

    @Override
    public void initialize(GameConfigure config) {

        // Integer halves of the configured size: 640×480 gives (320, 240), so the image's top-left
        // corner, not its centre, starts mid-screen.
        x = config.getWidth() / 2;
        y = config.getHeight() / 2;
    }

    @Override
    public void load() {

        // Each pool loads a path once and gives back the same object on later gets. The pools are
        // released together in unload.
        image = getGraphicPool().get("example/image.png");
        font  = getFontPool().get("example/DejaVuSans.ttf", 16);
        sound = getSoundPool().get("example/sound.wav");
        music = getMusicPool().get("example/music.wav");
    }

    @Override
    public void beginRun() {

        // The music starts once, before the first update, at the initial volume of 0.5.
        getMusicPlayer().play(music, volume);
    }

    @Override
    public void update() {

        final InputInterface input = getInput();

        // Each held key moves the image SPEED pixels per frame; opposite keys held together cancel
        // out.
        if (input.isKeyPressed(KeyCode.LEFT))  x -= SPEED;
        if (input.isKeyPressed(KeyCode.RIGHT)) x += SPEED;
        if (input.isKeyPressed(KeyCode.UP))    y -= SPEED;
        if (input.isKeyPressed(KeyCode.DOWN))  y += SPEED;

        // The released state lasts only until the loop's next refresh, so one tap plays the sound
        // once rather than every frame.
        if (input.isKeyReleased(KeyCode.SPACE) || input.isMousePrimaryClicked()) {
            getSoundPlayer().play(sound, 1.0);
        }

        // ホイールを奥へ回すと大きく、手前へ回すと小さく (0.1 から 1.0)
        if (input.getMouseVScroll() != 0) {
            // Example: volume 0.5 and a scroll of 2 gives 0.5 - 0.2 = 0.3; a scroll of -7 gives
            // 1.2, clamped to 1.0.
            volume = Math.max(0.1, Math.min(1.0, volume - input.getMouseVScroll() * 0.1));
            getMusicPlayer().changeVolume(volume);
        }

        if (input.isKeyReleased(KeyCode.ESCAPE)) {
            exit();
        }
    }

    @Override
    public void draw() {

        final GraphicContext g = getGraphicContext();
        // Colors here are 0xRRGGBBAA, so the last FF makes this background opaque.
        g.clear(0x203050FF);
        g.drawImage(image, x, y);
        // y = 30 is the text's baseline, so the glyphs sit above it; the volume prints as a
        // rounded percentage, 0.3 as 30%.
        g.drawText("Mouse " + getInput().getMouseX() + ", " + getInput().getMouseY()
                + "  Volume " + Math.round(volume * 100) + "%", font, 0xFFFFFFFF, 10, 30);
        // Nothing drawn this frame is shown until flush.
        g.flush();
    }

    @Override
    public void endRun() {

        // Stops the looping music before unload releases the pools.
        getMusicPlayer().stop();
    }

    @Override
    public void unload() {

        getGraphicPool().release();
        getFontPool().release();
        getSoundPool().release();
        getMusicPool().release();
    }
}
