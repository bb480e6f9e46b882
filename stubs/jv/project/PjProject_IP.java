// Stand-in for the outside geometry library, which no registry serves: called members only.
package jv.project;

import jv.object.PsPanel;

/**
 * Info panel of a project.
 */
public class PjProject_IP extends PsPanel {
	public PjProject_IP() {
		if (getClass() == PjProject_IP.class) init();
	}
}
