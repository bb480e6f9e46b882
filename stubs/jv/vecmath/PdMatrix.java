// Stand-in for the outside geometry library, which no registry serves: called members only.
package jv.vecmath;

/**
 * Matrix of doubles, indexed as m_data[row][column].
 */
public class PdMatrix {
	/** Entries. */
	public double[][] m_data;

	/**
	 * Square zero matrix.
	 */
	public PdMatrix(int size) {
		m_data = new double[size][size];
	}
}
