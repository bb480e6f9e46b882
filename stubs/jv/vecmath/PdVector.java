// Stand-in for the outside geometry library, which no registry serves: called members only.
package jv.vecmath;

/**
 * Vector of doubles.
 */
public class PdVector {
	/** Coordinates. */
	public double[] m_data;

	public PdVector(int size) {
		m_data = new double[size];
	}

	/**
	 * Set the first three coordinates.
	 */
	public void set(double x, double y, double z) {
		m_data[0] = x;
		m_data[1] = y;
		m_data[2] = z;
	}
}
