package game.base.main;

/**
 * ゲームの起動
 */
public interface GameBooterInterface {

    /**
     * 実行
     */
    void run();

    /**
     * @return フレーム
     */
    Object getFrame();
}
