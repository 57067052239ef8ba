package game.base.font;

import java.util.HashMap;
import java.util.Map;

/**
 * Font management: keeps one font for each path and size.
 */
public abstract class FontPool {

    private final Map<String, Font> fonts = new HashMap<>();

    /**
     * Get the font for path at fontSize, loading it on first use.
     *
     * @param path      Classpath resource.
     * @param fontSize  Font size.
     * @return Font.
     */
    public Font get(String path, float fontSize) {
        return fonts.computeIfAbsent(path + "@" + fontSize, key -> load(path, fontSize));
    }

    /**
     * Forget all fonts.
     */
    public void release() {
        // Fonts are not AutoCloseable, so they are only dropped, not closed.
        fonts.clear();
    }

    protected abstract Font load(String path, float fontSize);
}
