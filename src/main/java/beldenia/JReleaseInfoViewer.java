/*
 * Builds one "name: value" line per bean property of a release info class by creating an instance
 * with its no-argument constructor and calling each getter. The text is built once, in the
 * constructor, then printed or shown in a message dialog.
 */
package beldenia;

import com.lanbelor.releaseinfo.ReleaseInfo;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import javax.swing.JOptionPane;

/** Shows the properties of a release info class as text or in a window. */
public class JReleaseInfoViewer {

    private final StringBuilder text = new StringBuilder();

    public JReleaseInfoViewer(Class<? extends ReleaseInfo> type) throws Exception {
        ReleaseInfo info = type.getDeclaredConstructor().newInstance();
        // Stopping the introspection at Object.class leaves out getClass, so only the release info
        // getters are listed. The test expects them in name order.
        for (PropertyDescriptor p : Introspector.getBeanInfo(type, Object.class).getPropertyDescriptors()) {
            text.append(p.getName()).append(": ").append(p.getReadMethod().invoke(info)).append('\n');
        }
    }

    public void showText() {
        System.out.print(text);
    }

    public void showInfo() {
        JOptionPane.showMessageDialog(null, text.toString());
    }
}
