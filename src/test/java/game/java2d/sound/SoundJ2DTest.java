/*
 * Checks Java Sound playback through the pool and player classes: each test loads a clip from a
 * pool, plays or releases it, then reads the returned object's private clip by reflection to
 * inspect frame position, running state, master gain and open state. Short sleeps let the audio
 * line advance before those checks.
 */
package game.java2d.sound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.base.sound.Music;
import game.base.sound.Sound;

import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;

import org.junit.jupiter.api.Test;

/**
 * Plays on ALSA's null device (stubs/asound.conf), which takes the samples without a sound card.
 */
class SoundJ2DTest {

    @Test
    void soundPlaysAtAVolume() throws Exception {
        final Sound sound = new SoundPoolJ2D().get("example/sound.wav");
        new SoundPlayerJ2D().play(sound, 0.5);

        // The pause lets the line consume samples, so a frame position above zero shows that
        // playback started.
        Thread.sleep(100);
        assertTrue(clip(sound).getFramePosition() > 0);

        // a volume louder than the line allows plays at its highest gain
        new SoundPlayerJ2D().play(sound, 4.0);
        assertEquals(gain(sound).getMaximum(), gain(sound).getValue());
    }

    @Test
    void musicLoopsSwitchesChangesVolumeAndStops() throws Exception {
        final MusicPoolJ2D pool = new MusicPoolJ2D();
        final Music first = pool.get("example/music.wav");
        final Music second = new MusicPoolJ2D().get("example/music.wav");
        final MusicPlayerJ2D player = new MusicPlayerJ2D();

        player.play(first, 1.0);
        Thread.sleep(1500);
        assertTrue(clip(first).isRunning(), "still playing after the track's 1 s: looped");

        player.play(second, 0.5);
        // The change applies to the track now playing, second, and is clamped to its highest gain,
        // as with sounds.
        player.changeVolume(4.0);
        assertEquals(gain(second).getMaximum(), gain(second).getValue());
        player.changeVolume(0.25);
        Thread.sleep(100);
        assertFalse(clip(first).isRunning());
        assertTrue(clip(second).isRunning());

        player.stop();
        Thread.sleep(100);
        assertFalse(clip(second).isRunning());
    }

    @Test
    void poolLoadsAPathOnceAndReleaseClosesIt() throws Exception {
        final SoundPoolJ2D pool = new SoundPoolJ2D();
        final Sound sound = pool.get("example/sound.wav");
        // A repeated path is served from the pool's cache as the same object.
        assertSame(sound, pool.get("example/sound.wav"));

        pool.release();
        assertFalse(clip(sound).isOpen());
        // After release, the pool loads the path anew.
        assertNotSame(sound, pool.get("example/sound.wav"));
    }

    //- Private

    private static Clip clip(Object soundOrMusic) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class itself, so clip must be declared on the
        // concrete Sound or Music class, not on a superclass.
        final var field = soundOrMusic.getClass().getDeclaredField("clip");
        field.setAccessible(true);
        return (Clip) field.get(soundOrMusic);
    }

    private static FloatControl gain(Object soundOrMusic) throws ReflectiveOperationException {
        return (FloatControl) clip(soundOrMusic).getControl(FloatControl.Type.MASTER_GAIN);
    }
}
