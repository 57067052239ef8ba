package game.base.sound;

import game.base.common.ResourcePool;

/**
 * Music management: {@link #get(String)} loads a path once, {@link #release()} closes all.
 */
public abstract class MusicPool extends ResourcePool<Music> {
}
