// Stand-in for the outside geometry library, which no registry serves: called members only.
package jv.object;

import java.applet.Applet;
import java.awt.Frame;

/**
 * Configuration of the running program.
 */
public class PsConfig {
	/** Version of this stand-in. */
	private static final String VERSION = "1.00";
	/** Name of the running program. */
	private static String m_program = "";

	/**
	 * Initialize the configuration for a program.
	 * @param applet the program, whose class names it.
	 * @param args   command line arguments, unused.
	 * @param frame  frame around the program, unused.
	 */
	public static void init(Applet applet, String[] args, Frame frame) {
		m_program = applet.getClass().getSimpleName();
	}

	public static String getProgram() {
		return m_program;
	}

	public static String getVersion() {
		return VERSION;
	}
}
