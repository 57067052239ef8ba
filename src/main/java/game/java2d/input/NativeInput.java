/*
 * Collects mouse and keyboard state from AWT listener callbacks on a watched component so a game
 * loop can poll it. Event handlers only update fields and getters only read them. refresh clears
 * the one-shot state (clicks, wheel total, released keys), so the loop should read input first and
 * call refresh once per frame after that. The active flag gates the clicked, key and drag queries,
 * while position, press flags, scroll and drag deltas are returned regardless.
 */
package game.java2d.input;

import game.base.input.InputInterface;
import game.base.input.KeyCode;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The implentation for {@link InputInterface} in 2D.
 */
public class NativeInput implements InputInterface, MouseListener, MouseMotionListener, MouseWheelListener, KeyListener {

    /**
     * The position of the latest move, drag, enter or exit event in component pixels; the past
     * pair holds the point before it.
     */
    private double  mouseX;
    private double  mouseY;
    private double  mouseXpast;
    private double  mouseYpast;
    /**
     * Movement between the last two points of a drag, kept until the next drag event overwrites
     * it.
     */
    private double  mouseDragX;
    private double  mouseDragY;
    private boolean mouseDraged;
    private boolean mouseLeftPress;
    private boolean mouseRightPress;
    private boolean mouseLeftClicked;
    private boolean mouseRightClicked;
    private int     mouseVScroll;

    /**
     * Has an entry for every KeyCode from construction, so a lookup gives false rather than null
     * before any key event.
     */
    private Map<KeyCode, Boolean> keyPressed;
    /**
     * Keys released since the last refresh; being a set, a key released twice in one frame is
     * recorded once.
     */
    private Set<KeyCode>          keyReleased;
    private boolean active;

    public NativeInput() {
        this.active       = true;
        this.mouseX       = 0.0;
        this.mouseY       = 0.0;
        this.mouseXpast   = 0.0;
        this.mouseYpast   = 0.0;
        this.mouseDragX   = 0.0;
        this.mouseDragY   = 0.0;
        this.mouseDraged  = false;
        this.mouseLeftClicked = false;
        this.mouseRightClicked = false;
        this.mouseVScroll = 0;

        keyPressed = new HashMap<>();
        for (KeyCode k : KeyCode.values()) {
            keyPressed.put(k, false);
        }

        keyReleased = new HashSet<>();
    }

    /**
     * Watch mouse and keyboard event.
     *
     * @param component  Component to watch event, normally it is canvas.
     */
    public void watch(Component component) {
        component.addMouseListener(this);
        component.addMouseMotionListener(this);
        component.addMouseWheelListener(this);
        component.addKeyListener(this);
    }

    @Override
    public void refresh() {
        // Press flags, position and drag state are left alone; only what should be seen for a
        // single frame is reset.
        mouseLeftClicked = false;
        mouseRightClicked = false;
        mouseVScroll = 0;
        keyReleased.clear();
    }

    public int getMouseX() {
        return (int) mouseX;
    }

    public int getMouseY() {
        return (int) mouseY;
    }

    public boolean isMousePrimaryPress() {
        return mouseLeftPress;
    }

    public boolean isMouseSecondaryPress() {
        return mouseRightPress;
    }

    public boolean isMousePrimaryClicked() {
        return isActive() && mouseLeftClicked;
    }

    public boolean isMouseSecondaryClicked() {
        return isActive() && mouseRightClicked;
    }

    public int getMouseVScroll() {
        return mouseVScroll;
    }

    public boolean isKeyPressed(KeyCode kc) {
        return isActive() && keyPressed.get(kc);
    }

    public boolean isKeyReleased(KeyCode kc) {
        return isActive() && keyReleased.contains(kc);
    }

    public boolean isDragged() {
        return isActive() && mouseDraged;
    }

    public int getMouseDraggedX() {
        return (int) mouseDragX;
    }

    public int getMouseDraggedY() {
        return (int) mouseDragY;
    }

    //- Implementation for MouseListener and KeyListener

    @Override
    public void mouseDragged(MouseEvent e) {
        // The delta is taken between the previous point and this event's point.
        updateMousePoint(e);
        // For example, a previous point of (100, 50) and this event at (104, 47) give a drag delta
        // of (4, −3).
        mouseDragX = mouseX - mouseXpast;
        mouseDragY = mouseY - mouseYpast;
        mouseDraged = true;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        updateMousePoint(e);
    }

    /**
     * getWheelRotation is negative when the wheel turns away from the user and positive toward the
     * user.
     */
    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
        // Rotations add up until the next refresh.
        mouseVScroll += e.getWheelRotation();
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // BUTTON1 maps to primary and BUTTON3 to secondary; other buttons are ignored.
        switch (e.getButton()) {
        case MouseEvent.BUTTON1:
            mouseLeftClicked = true;
            break;
        case MouseEvent.BUTTON3:
            mouseRightClicked = true;
            break;
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
        switch (e.getButton()) {
        case MouseEvent.BUTTON1:
            mouseLeftPress = true;
            break;
        case MouseEvent.BUTTON3:
            mouseRightPress = true;
            break;
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Any button release clears both press flags and ends the drag, even if the other button
        // is still held.
        mouseDraged = false;
        mouseLeftPress = false;
        mouseRightPress = false;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // Entering or leaving moves the reference point, so the next drag delta starts from the
        // edge rather than from a stale position.
        updateMousePoint(e);
        mouseDraged = false;
    }

    @Override
    public void mouseExited(MouseEvent e) {
        updateMousePoint(e);
        mouseDraged = false;
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent e) {
        keyPressed.put(NativeInputUtil.convert(e.getKeyCode()), true);
    }

    @Override
    public void keyReleased(KeyEvent e) {
        keyPressed.put(NativeInputUtil.convert(e.getKeyCode()), false);
        // The key is marked not pressed and also recorded until the next refresh, so isKeyReleased
        // reports it for one frame.
        keyReleased.add(NativeInputUtil.convert(e.getKeyCode()));
    }

    //- Private

    private void updateMousePoint(MouseEvent e) {
        // The old point is saved before it is overwritten so mouseDragged can take the difference.
        mouseXpast = mouseX;
        mouseYpast = mouseY;
        mouseX = e.getX();
        mouseY = e.getY();
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Enable or disable the input.
     *
     * @param active  Input is active.
     */
    public void setActive(boolean active) {
        // Deactivating does not stop event handling, so on reactivation the queries report presses
        // made meanwhile and any clicks or releases that refresh has not yet cleared.
        this.active = active;
    }
}
