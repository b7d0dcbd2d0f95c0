/*
 * Builds a real DemoFrame for each test and disposes every window after it, and gives tests
 * helpers that run work on the Swing event thread and wait for its effects. get is the base: it
 * runs a task through invokeAndWait and hands back its value, and edt and the probes in waitFor go
 * through it. Actions that may open a modal dialog are queued with invokeLater instead, and an
 * empty edt call after them returns only once the queue has reached that point. window, box and
 * closed poll through waitFor every 50 ms for up to ten seconds until the screen shows what the
 * test expects.
 */
package gui.dog2;

import gui.Tools;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * Drives the real frame and its modal dialogs the way a user would: menus and buttons are
 * clicked on the event thread, dialogs are found on screen, filled and answered.
 */
public abstract class Ui {

    DemoFrame frame;
    CanvasPanel canvas;
    /**
     * Captured when the test object is built, before start runs, and restored in close so a test
     * that changes the default locale leaves the next test unaffected.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void start() {
        // The frame is built and centred on the event thread, and paint then lays out the canvas
        // before any test reads coordinates from it.
        frame = get(() -> {
            DemoFrame demoFrame = new DemoFrame();
            Tools.WindowCenter(demoFrame);
            return demoFrame;
        });
        canvas = (CanvasPanel) field(frame, "canvasPanel");
        paint();
    }

    @After
    public void close() {
        Locale.setDefault(locale);
        edt(() -> {
            // Disposing every window, including dialogs a failed test left open, makes each test
            // start from a new frame.
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
    }

    static <T> T get(Callable<T> callable) {
        // The lambda cannot assign a local variable, so the result is passed out through the
        // reference; a task returning null makes get return null.
        AtomicReference<T> result = new AtomicReference<T>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(callable.call());
                } catch (Exception ex) {
                    // A checked exception from the task is wrapped here, then again in
                    // invokeAndWait's InvocationTargetException, and once more by the outer catch,
                    // so the original sits at the bottom of the cause chain.
                    throw new RuntimeException(ex);
                }
            });
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
        return result.get();
    }

    static void edt(Runnable runnable) {
        get(() -> {
            runnable.run();
            return null;
        });
    }

    static Object field(Object owner, String name) {
        // Walks up from the runtime class so a private field declared in a superclass is found; a
        // field of the same name lower down wins, and if none matches the bare name is thrown.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException ex) {
                // look in the superclass
            } catch (IllegalAccessException ex) {
                throw new RuntimeException(ex);
            }
        }
        throw new IllegalArgumentException(name);
    }

    /**
     * Clicks a button or menu item. The click is queued, as it may open a modal dialog, and the
     * wait behind it ends once the action is done or its dialog is up.
     */
    static void click(Object owner, String name) {
        AbstractButton button = (AbstractButton) field(owner, name);
        SwingUtilities.invokeLater(button::doClick);
        edt(() -> {
        });
    }

    /** Types text into a field, ending with a key release as the size dialogs listen for it. */
    static void type(Object owner, String name, String text) {
        JTextField field = (JTextField) field(owner, name);
        edt(() -> {
            field.setText(text);
            // The event always carries VK_0 and '0', whatever text was set.
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
        });
    }

    /** The showing window of the type, waiting for it to open. */
    static <T extends Window> T window(Class<T> type) {
        return waitFor(() -> {
            for (Window window : Window.getWindows()) {
                // The first showing instance in getWindows order is returned; a dialog created but
                // not yet visible keeps the wait going.
                if (type.isInstance(window) && window.isShowing()) {
                    return type.cast(window);
                }
            }
            return null;
        });
    }

    /** The showing message or error box with this title. */
    static JDialog box(String title) {
        return waitFor(() -> {
            for (Window window : Window.getWindows()) {
                // The title must match exactly.
                if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())) {
                    return (JDialog) window;
                }
            }
            return null;
        });
    }

    /** Presses the box's OK button and waits for it to close. */
    static void answer(JDialog box) {
        SwingUtilities.invokeLater(() -> find(box, "OK").doClick());
        closed(box);
    }

    private static AbstractButton find(Container container, String text) {
        // Searches depth-first through nested containers and returns the first button whose text
        // equals the given one exactly, or null.
        for (java.awt.Component child : container.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                AbstractButton button = find((Container) child, text);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    /** Waits until the window is closed and the action that opened it has finished. */
    static void closed(Window window) {
        // isDisplayable turns false only once the window is disposed, so a window that is merely
        // hidden keeps this waiting until the timeout.
        waitFor(() -> window.isDisplayable() ? null : true);
        edt(() -> {
        });
    }

    static <T> T waitFor(Callable<T> condition) {
        // Each probe runs on the event thread, so it never reads a component halfway through an
        // update.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            T value = get(condition);
            if (value != null) {
                return value;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                throw new RuntimeException(ex);
            }
        }
        // Thrown as an AssertionError so JUnit reports a failed test rather than an error.
        throw new AssertionError("timed out");
    }

    /** Paints the canvas now, which lays out every hit area. */
    void paint() {
        // BufferedImage needs a positive width and height, so this works only once the canvas has
        // been given a size.
        edt(() -> canvas.paint(new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB).createGraphics()));
    }

    /** Sends a mouse event at canvas coordinates whose origin is the panel centre. */
    void mouse(int id, double x, double y, int button, int clicks) {
        // Button 1 uses the left-button mask and any other button the right-button mask; a release
        // carries no mask, since no button is held any more.
        int mask = button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
        MouseEvent event = new MouseEvent(canvas, id, 0, id == MouseEvent.MOUSE_RELEASED ? 0 : mask,
                (int) x + canvas.getWidth() / 2, (int) y + canvas.getHeight() / 2, clicks, false, button);
        // Queued like click, as a press may open a modal dialog; the empty edt call returns once
        // the event is handled or the dialog is up.
        SwingUtilities.invokeLater(() -> canvas.dispatchEvent(event));
        edt(() -> {
        });
    }

    /** Presses on the point, drags to the target and releases. */
    void drag(double x, double y, double toX, double toY) {
        mouse(MouseEvent.MOUSE_PRESSED, x, y, MouseEvent.BUTTON1, 1);
        mouse(MouseEvent.MOUSE_DRAGGED, toX, toY, MouseEvent.BUTTON1, 1);
        mouse(MouseEvent.MOUSE_RELEASED, toX, toY, MouseEvent.BUTTON1, 1);
        // Repainting after the release refreshes the hit areas, so later coordinates come from the
        // layout after the drop.
        paint();
    }

    static double centreX(Area area) {
        // Midpoint of the two edges: x1 = 10 and x2 = 30 give 20.
        return (area.getX1() + area.getX2()) / 2;
    }

    static double centreY(Area area) {
        return (area.getY1() + area.getY2()) / 2;
    }

    Protein protein(int index) {
        return canvas.getProteinList().get(index);
    }
}
