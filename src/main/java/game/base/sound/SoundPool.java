package game.base.sound;

import game.base.common.ResourcePool;

/**
 * Sound management: {@link #get(String)} loads a path once, {@link #release()} closes all.
 */
public abstract class SoundPool extends ResourcePool<Sound> {
}
