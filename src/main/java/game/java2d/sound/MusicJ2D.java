/*
 * Loads an audio resource fully into a Clip, converting it to 16-bit signed little-endian PCM at
 * the source's sample rate and channel count. The clip plays in a loop, and volume is set through
 * its master gain control. start() restarts from the first frame. changeVolume() stops the clip,
 * applies the gain and resumes from the same frame. The reported size stays 0.
 */
package game.java2d.sound;

import game.base.sound.Music;

import java.net.URL;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;

/**
 * 音楽
 */
public class MusicJ2D extends Music {

    /** クリップ   */
    private Clip clip = null;

    /** ファイルサイズ */
    private int size = 0;

    /**
     * コンストラクタ
     * @param url URL
     */
    public MusicJ2D(URL url) {

        try {

            clip = AudioSystem.getClip();

            final AudioInputStream ain = AudioSystem.getAudioInputStream(url);

            final AudioFormat format = ain.getFormat();

            // The frame size is channels times 2 bytes, so stereo gives 4-byte frames, and the
            // frame rate equals the sample rate.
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

            // Both streams are closed once the clip is open, because Clip.open reads the audio
            // data into the clip.
            try (ain; convertedStream) {
                clip.open(convertedStream);
            }

        } catch (Exception e) {
            // Any failure, such as a null URL for a missing resource, is rethrown unchecked from
            // the constructor.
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

        // The line must support MASTER_GAIN; otherwise getControl throws IllegalArgumentException.
        FloatControl control = (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);

        calcVolume(control, volume);

        // loop() already starts playback, so rewinding right after it and calling start makes
        // playback begin at frame 0.
        clip.loop(Clip.LOOP_CONTINUOUSLY);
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
     * 音量変更
     * @param volume 音量
     */
    public void changeVolume(double volume) {

        if (clip != null) {

            // The clip is stopped first so that the frame position read next does not move before
            // it is restored.
            clip.stop();

            int position =
                clip.getFramePosition();

            FloatControl control =
                (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);

            calcVolume(control, volume);

            // After the gain changes, the clip is set looping again from the saved frame, so the
            // track continues rather than restarting.
            clip.loop(Clip.LOOP_CONTINUOUSLY);
            clip.setFramePosition(position);
            clip.start();
        }
    }

    /**
     * 音量計算
     * @param control コントロール
     * @param volume  音量
     */
    private void calcVolume(FloatControl control, double volume) {

        // Linear volume is converted to decibels: 1.0 gives 0 dB and 0.5 gives about -6 dB. Zero
        // (negative infinity) and values outside the control's range are held to its ends.
        control.setValue(Math.max(control.getMinimum(),
                Math.min(control.getMaximum(), (float) Math.log10(volume) * 20f)));
    }
}
