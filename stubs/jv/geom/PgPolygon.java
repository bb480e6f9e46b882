// Stand-in for the outside geometry library, which no registry serves: called members only.
package jv.geom;

import java.util.Arrays;

import jv.vecmath.PdVector;

/**
 * Polygon given by its vertices.
 */
public class PgPolygon {
	/** Dimension of the vertices. */
	private final int m_dim;
	/** Vertices. */
	private PdVector[] m_vertex = new PdVector[0];

	/**
	 * @param dim dimension of the vertices.
	 */
	public PgPolygon(int dim) {
		m_dim = dim;
	}

	public int getNumVertices() {
		return m_vertex.length;
	}

	/**
	 * Set the number of vertices, keeping the vertices the polygon already has.
	 */
	public void setNumVertices(int num) {
		int old = m_vertex.length;
		m_vertex = Arrays.copyOf(m_vertex, num);
		for (int i=old; i<num; i++)
			m_vertex[i] = new PdVector(m_dim);
	}

	public PdVector getVertex(int ind) {
		return m_vertex[ind];
	}
}
