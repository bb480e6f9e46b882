// Stand-in for the outside geometry library, which no registry serves: called members only.
package jv.project;

import jv.object.PsObject;
import jv.viewer.PvDisplay;

/**
 * Project of a viewer: it puts its geometry into the display of the viewer.
 */
public class PjProject extends PsObject {
	/** Display of the viewer that selected this project. */
	private PvDisplay m_display;

	public PvDisplay getDisplay() {
		return m_display;
	}

	public void setDisplay(PvDisplay display) {
		m_display = display;
	}

	/**
	 * Called by the viewer when the project is selected.
	 */
	public void start() {
	}

	/**
	 * Called by the display when a box is marked on the geometry, in fractions of the
	 * geometry's width and height measured from its upper left corner.
	 */
	public void markBox(double xMin, double yMin, double xMax, double yMax) {
	}
}
