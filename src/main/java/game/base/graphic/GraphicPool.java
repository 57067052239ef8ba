package game.base.graphic;

import game.base.common.ResourcePool;

/**
 * Image management: {@link #get(String)} loads a path once, {@link #release()} closes all.
 */
public abstract class GraphicPool extends ResourcePool<Texture> {
}
