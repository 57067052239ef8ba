/*
 * Opens a fixed-size Swing window around a GamePain canvas, gives a GameMain the Java2D input,
 * graphics, font, sound and music parts, and drives it from a separate thread. setMain and
 * setConfig must be called before run(), because start() reads both at once. The thread calls
 * initialize, load and beginRun once. It then repeats update, input refresh and draw at a pace
 * derived from the configured frame rate, until stop() sets the flag or main reports exit. After
 * that it calls endRun and unload and exits the JVM; an exception instead goes to error.log and a
 * dialog, and the process ends.
 */
package game.java2d.main;

import game.base.common.GameConfigure;
import game.base.exception.ApplicationRuntimeException;
import game.base.graphic.BatchGraphicContext;
import game.base.main.GameBooterInterface;
import game.base.main.GameMain;
import game.java2d.font.FontPoolJ2D;
import game.java2d.graphic.GraphicContextJ2D;
import game.java2d.graphic.GraphicPoolJ2D;
import game.java2d.input.NativeInput;
import game.java2d.sound.MusicPlayerJ2D;
import game.java2d.sound.MusicPoolJ2D;
import game.java2d.sound.SoundPlayerJ2D;
import game.java2d.sound.SoundPoolJ2D;

import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

/**
 * アプリを起動する
 */
public class ApplicationBooter extends JFrame implements GameBooterInterface {

    /** 実行スレッド   */
    private Thread th;

    /** 実行終了フラグ */
    private boolean done = false;

    /** メイン処理     */
    private GameMain main;

    /** 設定           */
    private GameConfigure config;

    /**
     * Setter
     * @param main メイン処理
     */
    public void setMain(GameMain main) {
        this.main = main;
    }

    /**
     * Setter
     * @param config 設定
     */
    public void setConfig(GameConfigure config) {
        this.config = config;
    }

    /**
     * 実行
     */
    @Override
    public void run() {

        // start() builds the window and launches the loop thread before the frame is made visible,
        // so the first frames can run while the window is still hidden.
        start();
        this.setVisible(true);
    }

    /**
     * @return フレーム
     */
    @Override
    public JFrame getFrame() {

        return this;
    }

    /**
     * 初期化
     */
    private void start() {

        final int width  = config.getWidth();
        final int height = config.getHeight();

        // pack() below resizes the frame to fit the canvas's preferred size, so these bounds
        // mainly fix the starting position until the frame is centred.
        setBounds(0, 0, width, height);

        final GamePain canvas = new GamePain(width, height);

        this.add(canvas);
        getContentPane().add(canvas);

        this.setTitle(config.getTitle());
        this.setIcon(config.getIconName());

        this.pack();
        this.setResizable(false);
        // Passing null centres the window on the screen.
        this.setLocationRelativeTo(null);
        this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        // メイン
        final NativeInput input = new NativeInput();
        // Input is gathered from the canvas, which is why the loop asks for keyboard focus on it
        // every frame.
        input.watch(canvas);
        main.setInput(input);
        main.setGraphicPool(new GraphicPoolJ2D());
        main.setFontPool(new FontPoolJ2D());
        main.setSoundPool(new SoundPoolJ2D());
        main.setMusicPool(new MusicPoolJ2D());
        main.setSoundPlayer(new SoundPlayerJ2D());
        main.setMusicPlayer(new MusicPlayerJ2D());
        // Drawing goes through a batching wrapper whose target is the canvas.
        main.setGraphicContext(new BatchGraphicContext(new GraphicContextJ2D(canvas)));

        th = new Thread() {

            @Override
            public void run() {

                try {
                    executeMain();

                } catch (Exception e) {
                    logging("error.log", e);
                    JOptionPane.showMessageDialog(getFrame(), "エラーが発生しました。詳細は、error.logを参照して下さい。");
                    System.exit(0);
                }
            }

            private void executeMain() {
                // 定数定義
                final int exitCode        = 0;

                // This is integer milliseconds per frame: 60 fps gives 1000 / 60 = 16 ms. An fps
                // of 0 throws ArithmeticException here, which reaches the error handler.
                final int  renderingDelay = 1000 / config.getFps();

                main.initialize(config);
                main.load();
                main.beginRun();

                // 処理ループ
                while (!done) {
                    final long startTime = System.currentTimeMillis();

                    canvas.requestFocusInWindow();
                    main.update();

                    // The input refresh runs after update and before draw in every frame.
                    main.getInput().refresh();

                    main.draw();

                    final long endTime = System.currentTimeMillis();

                    long renderingTime = endTime - startTime;

                    // Each frame sleeps at least 1 ms. With a 16 ms delay, a 10 ms frame sleeps 6
                    // ms, while a 20 ms frame is treated as 14 ms and sleeps 2 ms.
                    if (renderingTime >= renderingDelay) { // 処理時間が更新時間を超えた場合
                        renderingTime = renderingDelay - 2;
                    }

                    try {
                        Thread.sleep(renderingDelay - renderingTime);
                    } catch (InterruptedException e) {
                        // An interrupt leaves the loop through the thread's catch block, so it is
                        // logged and the process exits.
                        throw new ApplicationRuntimeException(e);
                    }

                    // The exit request is checked only after the sleep, so the frame that asks to
                    // exit still waits out its delay.
                    if (main.isExit()) {
                        break;
                    }
                }

                // endRun and unload run only when the loop ends normally; an exception skips them.
                main.endRun();
                main.unload();
                System.exit(exitCode);
            }
        };

        // 実行
        th.start();
    }

    /**
     * 実行停止
     */
    public void stop() {

        // Only the flag is set here; the loop thread notices it on its next iteration and then
        // runs the shutdown steps.
        done = true;
    }

    /**
     * アイコン表示
     * @param file ファイル名
     */
    private void setIcon(String file) {

        // A null or empty name keeps the default window icon.
        if (file == null || "".equals(file)) {
            return;
        }

        try {
            // The name is resolved through the class loader, so it is a path from the classpath
            // root, not a file system path.
            try (InputStream is = this.getClass().getClassLoader().getResourceAsStream(file)) {
                final BufferedImage bi = ImageIO.read(is);
                setIconImage(new ImageIcon(bi).getImage());
            }
        } catch (IOException e) {
            throw new ApplicationRuntimeException(e);
        }
    }

    /**
     * ファイルログ
     * @param filePath ファイルパス
     * @param ex       例外
     */
    private void logging(String filePath, Exception ex) {

        // FileWriter without the append flag replaces any earlier error.log in the working
        // directory.
        try (FileWriter fw    = new FileWriter(filePath);
             BufferedWriter bw = new BufferedWriter(fw);
             PrintWriter pw    = new PrintWriter(bw)) {
           // The exception's toString goes on the first line, followed by one stack frame per line.
           pw.println(ex);
           for (StackTraceElement error : ex.getStackTrace()) {
               pw.println(error);
           }
           pw.flush();
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
    }
}
