// Stand-in for the outside geometry library, which no registry serves: called members only.
package jv.object;

/**
 * Debug messages of the library.
 */
public class PsDebug {
	/**
	 * Print a warning on the error stream.
	 * @param message text of the warning.
	 */
	public static void warning(String message) {
		System.err.println("Warning: "+message);
	}
}
