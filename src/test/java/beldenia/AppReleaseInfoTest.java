/*
 * Runs AppReleaseInfo.main in text mode with "-t" and in window mode with no arguments, and checks
 * what it shows.
 */
package beldenia;

import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.*;
import javax.swing.*;
import org.junit.Test;

public class AppReleaseInfoTest {

    @Test
    public void textPrintsEachProperty() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        System.setOut(new PrintStream(text));
        AppReleaseInfo.main(new String[] {"-t"});
        // Restored before the assert, so a failure still leaves System.out intact.
        System.setOut(out);
        // Eleven lines: buildDate first, nine between, version last.
        assertTrue(text.toString().matches("buildDate: .*\n(.*\n){9}version: TS-3.3.0-SNAPSHOT\n"));
    }

    /**
     * The test fails if the run has not finished within 20 seconds.
     */
    @Test(timeout = 20000)
    public void windowShowsInfoUntilClosed() throws Exception {
        // A one-element array lets the timer lambda store the message, since captured locals must
        // be effectively final.
        Object[] shown = {""};
        // Every 100 ms, reads the message of any showing dialog, then sends it a window-closing
        // event.
        new Timer(100, e -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing()) {
                    shown[0] = ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage();
                    w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
                }
            }
        }).start();
        AppReleaseInfo.main(new String[0]);
        assertTrue(shown[0].toString().contains("\nbuildNumber: 501\n"));
    }
}
