/*
 * Records each drawing call as a lambda instead of drawing at once. On flush, it replays the list
 * in call order on the wrapped context, empties the list, then flushes the wrapped context. Width
 * and height are never queued: they are read straight from the wrapped context.
 */
package game.base.graphic;

import game.base.calc.AffineMatrix;
import game.base.font.Font;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Keeps drawing calls in order and replays them on the wrapped context at {@link #flush()}.
 */
public class BatchGraphicContext implements GraphicContext {

    private final GraphicContext target;
    /**
     * Calls kept since the last flush, oldest first. Each lambda holds references to its
     * arguments, not copies, so a texture or matrix is used as it stands at flush time.
     */
    private final List<Consumer<GraphicContext>> calls = new ArrayList<>();

    /**
     * @param target  Context to draw on at flush.
     */
    public BatchGraphicContext(GraphicContext target) {
        this.target = target;
    }

    public void clear(int rgba) {
        calls.add(g -> g.clear(rgba));
    }

    public void fill(int rgba, int x, int y, int w, int h) {
        calls.add(g -> g.fill(rgba, x, y, w, h));
    }

    public void drawImage(Texture src, int x, int y) {
        calls.add(g -> g.drawImage(src, x, y));
    }

    public void drawImage(Texture src, int sx, int sy, int sw, int sh, int dx, int dy) {
        calls.add(g -> g.drawImage(src, sx, sy, sw, sh, dx, dy));
    }

    public void drawImage(Texture src, int sx, int sy, int sw, int sh, int dx, int dy, int dw, int dh) {
        calls.add(g -> g.drawImage(src, sx, sy, sw, sh, dx, dy, dw, dh));
    }

    public void drawText(String text, Font f, int rgba, int x, int y) {
        calls.add(g -> g.drawText(text, f, rgba, x, y));
    }

    public void setAffine(AffineMatrix matrix) {
        calls.add(g -> g.setAffine(matrix));
    }

    /**
     * Answered at once from the wrapped context, so a size read between calls sees no queued
     * state.
     */
    public int getWidth() {
        return target.getWidth();
    }

    public int getHeight() {
        return target.getHeight();
    }

    /**
     * Replay the kept calls on the wrapped context, then flush it.
     */
    public void flush() {
        for (Consumer<GraphicContext> call : calls) {
            call.accept(target);
        }
        // Emptying the list after the replay keeps the next flush from drawing this frame's calls
        // a second time.
        calls.clear();
        target.flush();
    }
}
