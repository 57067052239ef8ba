package game.base.common;

import game.base.exception.ApplicationRuntimeException;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps resources by path, loading each path once.
 *
 * @param <T> Resource type.
 */
public abstract class ResourcePool<T extends AutoCloseable> {

    private final Map<String, T> resources = new HashMap<>();

    /**
     * Get the resource for path, loading it on first use.
     *
     * @param path  Classpath resource.
     * @return Resource.
     */
    public T get(String path) {
        // load runs once per path; a null result is not stored, so it is retried. load must not
        // use this pool.
        return resources.computeIfAbsent(path, this::load);
    }

    /**
     * Close and forget all resources.
     */
    public void release() {
        try {
            for (T resource : resources.values()) {
                resource.close();
            }
        } catch (Exception e) {
            throw new ApplicationRuntimeException(e);
        } finally {
            // The map empties even when a close throws; the first failing close ends the loop, and
            // the next get loads afresh.
            resources.clear();
        }
    }

    protected abstract T load(String path);
}
