// Stand-in for the outside geometry library, which no registry serves: called members only.
package jv.object;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Main window of a standalone applet: closing it stops and destroys the applet and exits.
 */
public class PsMainFrame extends Frame {
	/**
	 * @param applet shown in the window.
	 * @param args   command line arguments, unused.
	 */
	public PsMainFrame(Applet applet, String[] args) {
		super(applet.getClass().getSimpleName());
		add(applet, BorderLayout.CENTER);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
	}
}
