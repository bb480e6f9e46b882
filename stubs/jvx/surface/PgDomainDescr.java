// Stand-in for the outside geometry library, which no registry serves: called members only.
package jvx.surface;

import jv.number.PuDouble;
import jv.object.PsObject;

/**
 * Rectangular parameter domain [uMin, uMax] x [vMin, vMax] with its discretisation.
 */
public class PgDomainDescr extends PsObject {
	/** Number of lines in u direction; its parent is this domain. */
	public PuDouble m_numULines;
	/** Number of lines in v direction; its parent is this domain. */
	public PuDouble m_numVLines;
	/** Domain as uMin, vMin, uMax, vMax. */
	private double[] m_size;
	/** Largest domain, in the same order. */
	private double[] m_maxSize;

	public PgDomainDescr() {
		m_numULines = new PuDouble("Lines in u", this);
		m_numVLines = new PuDouble("Lines in v", this);
		if (getClass() == PgDomainDescr.class) init();
	}

	/**
	 * Domain and largest domain [0, 1] x [0, 1], with 10 lines in each direction.
	 */
	public void init() {
		setMaxSize(0., 0., 1., 1.);
		setSize(0., 0., 1., 1.);
		setDiscr(10, 10);
	}

	public void setSize(double uMin, double vMin, double uMax, double vMax) {
		m_size = new double[] {uMin, vMin, uMax, vMax};
	}

	public void setMaxSize(double uMin, double vMin, double uMax, double vMax) {
		m_maxSize = new double[] {uMin, vMin, uMax, vMax};
	}

	public void setDiscr(int numULines, int numVLines) {
		m_numULines.setValue(numULines);
		m_numVLines.setValue(numVLines);
	}

	public double getUMin() {
		return m_size[0];
	}

	public double getVMin() {
		return m_size[1];
	}

	public double getUMax() {
		return m_size[2];
	}

	public double getVMax() {
		return m_size[3];
	}

	public int getNumULines() {
		return (int)m_numULines.getValue();
	}

	public int getNumVLines() {
		return (int)m_numVLines.getValue();
	}
}
