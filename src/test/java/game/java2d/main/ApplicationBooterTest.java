/*
 * Starts RecordingGame at 160×120 through ApplicationBooter and watches it from the test thread.
 * The first test checks the lifecycle order; the window's title, icon and content size; a red
 * frame in both the back buffer and on screen; and the frame rate. The second checks that an
 * exception thrown in update is written to error.log and shown in a dialog. boot returns the
 * booter once run returns while the game keeps running, so every condition is polled with await
 * rather than checked once.
 */
package game.java2d.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.base.common.GameConfigure;
import game.base.font.Font;
import game.base.graphic.GraphicContext;
import game.base.graphic.Texture;
import game.base.main.GameMain;
import game.base.sound.Music;
import game.base.sound.Sound;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

/**
 * Boots real games under the display; the loop never ends, as exiting would end the test JVM.
 */
class ApplicationBooterTest {

    @Test
    void bootOpensTheWindowAndDrawsEachFrameAtTheConfiguredFps() throws Exception {
        // With a null failure, update never throws, so frames keep being drawn.
        final RecordingGame game = new RecordingGame(null);
        final ApplicationBooter booter = boot(game, 20);
        // Waiting for three drawn frames ensures the first update has run before the call list is
        // checked.
        await(() -> game.frames.get() >= 3);

        // Only the first four calls are compared, since each later frame appends another update.
        assertEquals(List.of("initialize", "load", "beginRun", "update"), game.calls.subList(0, 4));
        assertEquals("Boot", booter.getTitle());
        assertNotNull(booter.getIconImage());
        // The content pane, not the whole window, matches the configured width and height.
        assertEquals(new Dimension(160, 120), booter.getContentPane().getSize());

        // The first component of the content pane is the GamePain whose buffered image is checked.
        final GamePain canvas = (GamePain) booter.getContentPane().getComponent(0);
        // (150, 110) lies away from the image and text drawn near the top-left, so it shows the
        // clear color. 0xFF0000FF as RRGGBBAA reads back as 0xFFFF0000.
        assertEquals(0xFFFF0000, canvas.getBufferedImage().getRGB(150, 110));
        final Point p = canvas.getLocationOnScreen();
        final Robot robot = new Robot();
        // Robot reads the real screen pixel, so this waits until a repaint has put the frame on
        // screen.
        await(() -> Color.RED.equals(robot.getPixelColor(p.x + 150, p.y + 110)));

        final int before = game.frames.get();
        // Frames are counted over one second; a result from 10 to 21 passes at 20 fps.
        Thread.sleep(1000);
        final int perSecond = game.frames.get() - before;
        assertTrue(perSecond >= 10 && perSecond <= 21, perSecond + " frames a second at 20 fps");
    }

    @Test
    void anExceptionInTheLoopGoesToErrorLogAndADialog() throws Exception {
        // A relative path, so the log is looked for in the working directory.
        final Path log = Path.of("error.log");
        final RuntimeException failure = new IllegalStateException("broken");
        try {
            // The booter is not kept; the test only waits for any JDialog to be showing.
            boot(new RecordingGame(failure), 20);
            await(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing()));

            final List<String> lines = Files.readAllLines(log);
            // Line one must be the exception's toString and line two the bare text of its top
            // stack frame.
            assertEquals(failure.toString(), lines.get(0));
            assertEquals(failure.getStackTrace()[0].toString(), lines.get(1));
        } finally {
            // Deleted even when an assertion fails, so the next run cannot read an old log.
            Files.deleteIfExists(log);
        }
    }

    //- Private

    private static ApplicationBooter boot(GameMain game, int fps) {
        final GameConfigure config = new GameConfigure();
        config.setWidth(160);
        config.setHeight(120);
        config.setFps(fps);
        config.setTitle("Boot");
        config.setIconName("example/image.png");

        final ApplicationBooter booter = new ApplicationBooter();
        booter.setConfig(config);
        booter.setMain(game);
        booter.run();
        return booter;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 100 ms up to 100 times, about 10 s, then asserts once more so the final
        // state decides.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean(), "condition not met in 10 s");
    }

    /**
     * Records its lifecycle, plays the example sound and music through the players it was handed,
     * and draws a red screen with the example image and text each frame.
     */
    private static class RecordingGame extends GameMain {

        /**
         * CopyOnWriteArrayList and AtomicInteger are used because the running game writes these
         * while the test thread reads them.
         */
        final List<String> calls = new CopyOnWriteArrayList<>();
        final AtomicInteger frames = new AtomicInteger();
        final RuntimeException failure;
        Texture image;
        Font font;
        Sound sound;
        Music music;

        RecordingGame(RuntimeException failure) {
            this.failure = failure;
        }

        public void initialize(GameConfigure config) {
            calls.add("initialize");
        }

        public void load() {
            calls.add("load");
            image = getGraphicPool().get("example/image.png");
            font = getFontPool().get("example/DejaVuSans.ttf", 12);
            sound = getSoundPool().get("example/sound.wav");
            music = getMusicPool().get("example/music.wav");
        }

        public void beginRun() {
            calls.add("beginRun");
            // These calls need the booter to have set both players before beginRun.
            getMusicPlayer().play(music, 0.5);
            getSoundPlayer().play(sound, 1.0);
        }

        public void update() {
            calls.add("update");
            if (failure != null) {
                // Thrown from the very first update; the failure test then looks for it in
                // error.log and a dialog.
                throw failure;
            }
        }

        public void draw() {
            final GraphicContext g = getGraphicContext();
            // Opaque red in 0xRRGGBBAA, the color both pixel checks expect.
            g.clear(0xFF0000FF);
            g.drawImage(image, 0, 0);
            // Black text with its baseline at y 20.
            g.drawText("Boot", font, 0x000000FF, 40, 20);
            g.flush();
            // Counted after flush, so frames only counts frames drawn and handed on in full.
            frames.incrementAndGet();
        }

        public void endRun() {
            calls.add("endRun");
        }

        public void unload() {
            calls.add("unload");
        }
    }
}
