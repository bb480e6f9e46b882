// Stand-in for the outside geometry library, which no registry serves: called members only.
// A plain viewer, not a 3D renderer: its display paints the texture image of the selected
// project's geometry.
package jv.viewer;

import java.applet.Applet;
import java.awt.Frame;
import java.util.Vector;

import jv.project.PjProject;

/**
 * Viewer holding projects, a display, and a control window with the info panel of the
 * selected project.
 */
public class PvViewer {
	/** Main frame, beside which the control window is placed. */
	private final Frame m_frame;
	/** Display of the geometry. */
	private final PvDisplay m_display = new PvDisplay();
	/** Projects added to this viewer. */
	private final Vector<PjProject> m_project = new Vector<>();
	/** Control window showing the info panel of the selected project. */
	private Frame m_control;

	/**
	 * @param applet program using this viewer, unused.
	 * @param frame  main frame of the program.
	 */
	public PvViewer(Applet applet, Frame frame) {
		m_frame = frame;
	}

	public void addProject(PjProject project) {
		m_project.add(project);
	}

	/**
	 * Start the project of the given name in the display and put its info panel into the
	 * control window.
	 */
	public void selectProject(String name) {
		for (PjProject project : m_project) {
			if (!project.getName().equals(name)) continue;
			m_display.setProject(project);
			project.setDisplay(m_display);
			project.start();
			if (m_control != null) m_control.dispose();
			m_control = new Frame("Control");
			m_control.add(project.getInfoPanel());
			m_control.pack();
			return;
		}
	}

	public PvDisplay getDisplay() {
		return m_display;
	}

	/**
	 * Show the control window left of the main frame.
	 */
	public void start() {
		m_control.setLocation(Math.max(0, m_frame.getX()-m_control.getWidth()), m_frame.getY());
		m_control.setVisible(true);
	}

	public void stop() {
		m_control.setVisible(false);
	}

	public void destroy() {
		m_control.dispose();
	}
}
