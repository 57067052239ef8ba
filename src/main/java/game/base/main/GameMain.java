package game.base.main;

import game.base.common.GameConfigure;
import game.base.font.FontPool;
import game.base.graphic.GraphicContext;
import game.base.graphic.GraphicPool;
import game.base.input.InputInterface;
import game.base.sound.MusicPlayer;
import game.base.sound.MusicPool;
import game.base.sound.SoundPlayer;
import game.base.sound.SoundPool;

/**
 * ゲームのメイン処理。ゲームはこれを継承する。
 * 起動側が入力、プール、プレイヤー、描画先を渡し、ループが
 * initialize、load、beginRun、毎フレーム update と draw、終了時に endRun、unload を呼ぶ。
 */
public abstract class GameMain {

    /** 入力           */
    private InputInterface input;

    /** 画像プール     */
    private GraphicPool graphicPool;

    /** フォントプール */
    private FontPool fontPool;

    /** 音プール       */
    private SoundPool soundPool;

    /** 音楽プール     */
    private MusicPool musicPool;

    /** 音プレイヤー   */
    private SoundPlayer soundPlayer;

    /** 音楽プレイヤー */
    private MusicPlayer musicPlayer;

    /** 描画先         */
    private GraphicContext graphicContext;

    /** 終了フラグ     */
    private volatile boolean exit = false;

    /**
     * 初期化
     * @param config 設定
     */
    public abstract void initialize(GameConfigure config);

    /**
     * リソース読み込み
     */
    public abstract void load();

    /**
     * ループ開始
     */
    public abstract void beginRun();

    /**
     * 更新 (毎フレーム)
     */
    public abstract void update();

    /**
     * 描画 (毎フレーム)
     */
    public abstract void draw();

    /**
     * ループ終了
     */
    public abstract void endRun();

    /**
     * リソース解放
     */
    public abstract void unload();

    /**
     * ループを終了させる
     */
    public void exit() {

        // Only raises the flag; nothing here stops the update or draw in progress, and no method
        // ever clears it again.
        exit = true;
    }

    /**
     * @return 終了するなら true
     */
    public boolean isExit() {

        // The field is volatile, so a call to exit on one thread is seen by the next read on
        // another.
        return exit;
    }

    /**
     * Getter
     * @return 入力
     */
    public InputInterface getInput() {

        // Null until setInput runs; each getter below likewise returns null until the booter has
        // called its setter.
        return input;
    }

    /**
     * Setter
     * @param input 入力
     */
    public void setInput(InputInterface input) {

        this.input = input;
    }

    /**
     * Getter
     * @return 画像プール
     */
    public GraphicPool getGraphicPool() {

        // A pool returns the same texture for a path until release; ExampleGame releases all four
        // pools in unload.
        return graphicPool;
    }

    /**
     * Setter
     * @param graphicPool 画像プール
     */
    public void setGraphicPool(GraphicPool graphicPool) {

        this.graphicPool = graphicPool;
    }

    /**
     * Getter
     * @return フォントプール
     */
    public FontPool getFontPool() {

        return fontPool;
    }

    /**
     * Setter
     * @param fontPool フォントプール
     */
    public void setFontPool(FontPool fontPool) {

        this.fontPool = fontPool;
    }

    /**
     * Getter
     * @return 音プール
     */
    public SoundPool getSoundPool() {

        return soundPool;
    }

    /**
     * Setter
     * @param soundPool 音プール
     */
    public void setSoundPool(SoundPool soundPool) {

        this.soundPool = soundPool;
    }

    /**
     * Getter
     * @return 音楽プール
     */
    public MusicPool getMusicPool() {

        return musicPool;
    }

    /**
     * Setter
     * @param musicPool 音楽プール
     */
    public void setMusicPool(MusicPool musicPool) {

        this.musicPool = musicPool;
    }

    /**
     * Getter
     * @return 音プレイヤー
     */
    public SoundPlayer getSoundPlayer() {

        return soundPlayer;
    }

    /**
     * Setter
     * @param soundPlayer 音プレイヤー
     */
    public void setSoundPlayer(SoundPlayer soundPlayer) {

        this.soundPlayer = soundPlayer;
    }

    /**
     * Getter
     * @return 音楽プレイヤー
     */
    public MusicPlayer getMusicPlayer() {

        // MusicPlayer keeps one looped music; ExampleGame stops it in endRun, before unload closes
        // the music through the pool.
        return musicPlayer;
    }

    /**
     * Setter
     * @param musicPlayer 音楽プレイヤー
     */
    public void setMusicPlayer(MusicPlayer musicPlayer) {

        this.musicPlayer = musicPlayer;
    }

    /**
     * Getter
     * @return 描画先
     */
    public GraphicContext getGraphicContext() {

        // Games end draw with flush; with a BatchGraphicContext nothing reaches the screen before
        // that call.
        return graphicContext;
    }

    /**
     * Setter
     * @param graphicContext 描画先
     */
    public void setGraphicContext(GraphicContext graphicContext) {

        this.graphicContext = graphicContext;
    }
}
