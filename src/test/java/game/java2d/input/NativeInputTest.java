/*
 * Drives NativeInput with AWT events made in the test and checks what a game frame would read. The
 * cases cover keys held until released, and released and clicked states that last until refresh.
 * They also cover mouse position and buttons, summed wheel rotation, per-step drag deltas, and the
 * inactive state that hides input without losing it. Key events are handed straight to the
 * listener methods, while mouse and wheel events are dispatched through the watched panel. The
 * last test checks conversion between KeyCode and AWT key codes in both directions.
 */
package game.java2d.input;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.base.input.KeyCode;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class NativeInputTest {

    /**
     * Panel that all mouse and wheel events are dispatched on; the constructor registers it with
     * the input through watch.
     */
    private final JPanel canvas = new JPanel();
    private final NativeInput input = new NativeInput();

    NativeInputTest() {
        // JUnit makes a new instance for each test by default, so every test starts with a freshly
        // watched panel and an empty input state.
        input.watch(canvas);
    }

    @Test
    void keysArePressedUntilReleasedAndReleasedForOneFrame() {
        // Key events are passed to the listener method directly rather than dispatched on the
        // panel.
        input.keyPressed(key(KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT));
        assertTrue(input.isKeyPressed(KeyCode.LEFT));
        assertFalse(input.isKeyPressed(KeyCode.RIGHT));

        input.keyReleased(key(KeyEvent.KEY_RELEASED, KeyEvent.VK_LEFT));
        assertFalse(input.isKeyPressed(KeyCode.LEFT));
        assertTrue(input.isKeyReleased(KeyCode.LEFT));

        // refresh ends the one-frame released state.
        input.refresh();
        assertFalse(input.isKeyReleased(KeyCode.LEFT));
    }

    @Test
    void mousePositionPressAndClickUntilRefresh() {
        mouse(MouseEvent.MOUSE_MOVED, 30, 40, MouseEvent.NOBUTTON);
        assertEquals(30, input.getMouseX());
        assertEquals(40, input.getMouseY());

        // BUTTON3 is read as the secondary button here, and BUTTON1 as the primary button in the
        // later tests.
        mouse(MouseEvent.MOUSE_PRESSED, 30, 40, MouseEvent.BUTTON3);
        assertTrue(input.isMouseSecondaryPress());
        assertFalse(input.isMousePrimaryPress());
        // Release ends the press, but the clicked state stays set until refresh.
        mouse(MouseEvent.MOUSE_RELEASED, 30, 40, MouseEvent.BUTTON3);
        mouse(MouseEvent.MOUSE_CLICKED, 30, 40, MouseEvent.BUTTON3);
        assertFalse(input.isMouseSecondaryPress());
        assertTrue(input.isMouseSecondaryClicked());

        input.refresh();
        assertFalse(input.isMouseSecondaryClicked());
    }

    @Test
    void wheelRotationAddsUpUntilRefresh() {
        // Rotations add up: 2 + (-1) = 1. The scroll amount of 3 in each event is not counted.
        wheel(2);
        wheel(-1);
        assertEquals(1, input.getMouseVScroll());

        input.refresh();
        assertEquals(0, input.getMouseVScroll());
    }

    @Test
    void dragGivesEachStepsDeltaUntilRelease() {
        // Two moves leave the last position at (100, 100), so the first drag step is measured from
        // there, not from (90, 100).
        mouse(MouseEvent.MOUSE_MOVED, 90, 100, MouseEvent.NOBUTTON);
        mouse(MouseEvent.MOUSE_MOVED, 100, 100, MouseEvent.NOBUTTON);
        mouse(MouseEvent.MOUSE_PRESSED, 100, 100, MouseEvent.BUTTON1);
        // Deltas are per step, not totals since the press: (100→110, 100) gives (10, 0), then
        // (110, 100→95) gives (0, -5).
        mouse(MouseEvent.MOUSE_DRAGGED, 110, 100, MouseEvent.BUTTON1);
        assertTrue(input.isDragged());
        assertEquals(10, input.getMouseDraggedX());
        assertEquals(0, input.getMouseDraggedY());

        mouse(MouseEvent.MOUSE_DRAGGED, 110, 95, MouseEvent.BUTTON1);
        assertEquals(0, input.getMouseDraggedX());
        assertEquals(-5, input.getMouseDraggedY());

        // Releasing the button ends the drag.
        mouse(MouseEvent.MOUSE_RELEASED, 110, 95, MouseEvent.BUTTON1);
        assertFalse(input.isDragged());
    }

    @Test
    void inactiveInputHidesClicksKeysAndDrags() {
        input.keyPressed(key(KeyEvent.KEY_PRESSED, KeyEvent.VK_A));
        mouse(MouseEvent.MOUSE_CLICKED, 0, 0, MouseEvent.BUTTON1);
        mouse(MouseEvent.MOUSE_DRAGGED, 5, 0, MouseEvent.BUTTON1);

        // While inactive, every getter reports false, but the states are kept and show again once
        // the input is set active.
        input.setActive(false);
        assertFalse(input.isKeyPressed(KeyCode.A));
        assertFalse(input.isMousePrimaryClicked());
        assertFalse(input.isDragged());

        input.setActive(true);
        assertTrue(input.isKeyPressed(KeyCode.A));
        assertTrue(input.isMousePrimaryClicked());
        assertTrue(input.isDragged());
    }

    @Test
    void keyCodesBothWays() {
        assertEquals(KeyCode.A, NativeInputUtil.convert(KeyEvent.VK_A));
        assertEquals(KeyEvent.VK_F24, NativeInputUtil.convert(KeyCode.F24));
        // Num Lock has no KeyCode and maps to NULL, an unknown code such as -5 gives null, and
        // NULL maps back to -1.
        assertEquals(KeyCode.NULL, NativeInputUtil.convert(KeyEvent.VK_NUM_LOCK));
        assertNull(NativeInputUtil.convert(-5));
        assertEquals(-1, NativeInputUtil.convert(KeyCode.NULL));
        // SOFTKEY_3 comes back as DIGIT3, so the SOFTKEY_ keys and NULL are left out of the
        // round-trip loop below.
        assertEquals(KeyCode.DIGIT3, NativeInputUtil.convert(NativeInputUtil.convert(KeyCode.SOFTKEY_3)));

        for (KeyCode k : KeyCode.values()) {
            if (k != KeyCode.NULL && !k.name().startsWith("SOFTKEY_")) {
                assertEquals(k, NativeInputUtil.convert(NativeInputUtil.convert(k)), k.name());
            }
        }
    }

    //- Private

    private KeyEvent key(int id, int code) {
        // Source is the panel, with zero time and modifiers and no typed character.
        return new KeyEvent(canvas, id, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
    }

    private void mouse(int id, int x, int y, int button) {
        // Click count 1 and no popup trigger; dispatchEvent delivers the event to the listeners on
        // the panel.
        canvas.dispatchEvent(new MouseEvent(canvas, id, 0, 0, x, y, 1, false, button));
    }

    private void wheel(int rotation) {
        // Unit scrolling with an amount of 3; only the rotation argument varies between calls.
        canvas.dispatchEvent(new MouseWheelEvent(canvas, MouseEvent.MOUSE_WHEEL, 0, 0, 0, 0, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, rotation));
    }
}
