/*
 * Decodes audio the same way as MusicJ2D, but each start() plays the clip once. Every start()
 * stops the clip, sets the gain, rewinds and plays, so calling it again restarts the sound rather
 * than layering a second copy. The reported size stays 0.
 */
package game.java2d.sound;

import game.base.sound.Sound;

import java.net.URL;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;

/**
 * 音
 */
public class SoundJ2D extends Sound {

    /** クリップ   */
    private Clip clip = null;

    /** ファイルサイズ */
    private int size = 0;

    /**
     * コンストラクタ
     * @param url URL
     */
    public SoundJ2D(URL url) {

        try {

            clip = AudioSystem.getClip();

            final AudioInputStream ain = AudioSystem.getAudioInputStream(url);

            final AudioFormat format = ain.getFormat();

            // Mono 44100 Hz audio, for example, becomes 2-byte frames at 44100 frames per second.
            final AudioInputStream convertedStream = AudioSystem.getAudioInputStream(
                        new AudioFormat(
                                        AudioFormat.Encoding.PCM_SIGNED,
                                        format.getSampleRate(),
                                        16,
                                        format.getChannels(),
                                        format.getChannels() * 2,
                                        format.getSampleRate(),
                                        false),
                        ain);

            // Closing both streams after open is enough, because the clip keeps the loaded data.
            try (ain; convertedStream) {
                clip.open(convertedStream);
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 閉じる
     */
    @Override
    public void close() throws Exception {

        if (clip != null) {

            clip.close();
        }
    }

    /**
     * Getter
     *
     * @return ファイルサイズ
     */
    @Override
    public int getSize() {
        
        return size;
    }
    
    /**
     * 再生
     * @param volume 音量
     */
    public void start(double volume) {

        // Stopping first means a sound triggered while it is still playing starts over from the
        // beginning.
        stop();

        FloatControl control = (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);

        calcVolume(control, volume);

        // Rewinding is needed because a clip that has played through stays at its last frame.
        clip.setFramePosition(0);
        clip.start();
    }

    /**
     * 停止
     */
    public void stop() {

        if (clip != null) {

            clip.stop();
        }
    }

    /**
     * 音量計算
     * @param control コントロール
     * @param volume  音量
     */
    private void calcVolume(FloatControl control, double volume) {

        // Linear volume is converted to decibels: 1.0 gives 0 dB. Zero (negative infinity) and
        // out-of-range values are held to the control's ends.
        control.setValue(Math.max(control.getMinimum(),
                Math.min(control.getMaximum(), (float) Math.log10(volume) * 20f)));
    }
}
