package game.base.input;

/**
 * Mouse and keyboard state as a game reads it, frame by frame.
 */
public interface InputInterface {

    /**
     * Clears the per-frame states; called by the loop once a frame.
     */
    void refresh();

    int getMouseX();

    int getMouseY();

    boolean isMousePrimaryPress();

    boolean isMouseSecondaryPress();

    /**
     * NativeInput keeps clicks until the next refresh, not just for the event.
     */
    boolean isMousePrimaryClicked();

    boolean isMouseSecondaryClicked();

    /**
     * @return Wheel rotation since the last refresh.
     */
    int getMouseVScroll();

    boolean isKeyPressed(KeyCode kc);

    /**
     * NativeInput reports a release from the event until the next refresh.
     */
    boolean isKeyReleased(KeyCode kc);

    boolean isDragged();

    /**
     * NativeInput gives the step since the last drag event, not since the press.
     */
    int getMouseDraggedX();

    int getMouseDraggedY();

    boolean isActive();
}
