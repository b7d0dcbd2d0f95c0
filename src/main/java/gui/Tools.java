/*
 * Holds static helpers that the windows share: one centres and shows a window, one formats a
 * colour as hex text. It also holds the frame icon and the export chooser's starting path, which
 * any class can read or reset.
 */
package gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.ImageIcon;

/**
 * Window and colour helpers shared by the frames and dialogs.
 */
public class Tools {

    /**
     * The frame's icon (a blank placeholder image).
     */
    public static final Image GPS_ICON = new ImageIcon(Tools.class.getResource("/gui/GPS.png")).getImage();
    /**
     * Where the export file chooser opens; the last exported file once there is one.
     */
    public static String CURRENT_FILE_PATH = null;

    /**
     * Centres the window on the screen and shows it. A modal dialog blocks here until disposed.
     */
    public static void WindowCenter(Window window) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Uses integer halves of the leftover space, so a 700x320 dialog on a 1920x1080 screen
        // lands at (610, 380). A window larger than the screen gets a negative offset.
        window.setLocation((screen.width - window.getWidth()) / 2, (screen.height - window.getHeight()) / 2);
        window.setVisible(true);
    }

    /**
     * Gives "#RRGGBB".
     */
    public static String ColorToHex(Color color) {
        // Alpha is dropped, so Color(255, 128, 0) gives "#FF8000", a form that Color.decode reads
        // back.
        return String.format("#%02X%02X%02X", color.getRed(), color.getGreen(), color.getBlue());
    }
}
