import jv.geom.PgPolygon;
import jv.vecmath.PdVector;

import vgp.curve.common.PnAsymptOde;
import vgp.curve.common.PnMeanCurvOde;
import vgp.curve.common.PnSurfaceOde;
import vgp.surface.common.PgSurface_HyperbolicParaboloid;

/**
 * Library example: a point of the hyperbolic paraboloid, a parameter change, and a curvature
 * line and an asymptotic line on it. The README tells how to run it.
 */
public class CurvesOnSurface {

	/**
	 * Paraboloid whose x scale is set from outside its package.
	 */
	static class Paraboloid extends PgSurface_HyperbolicParaboloid {
		/**
		 * PgSurfaceDescr runs init in its constructor only when its exact class is built, so a
		 * subclass has to call init itself.
		 */
		Paraboloid() {
			init();
		}

		void setScaleX(double value) {
			m_x.setValue(value);
			// setValue alone leaves the surface at the old scale; update is what makes it take the
			// new one. The tests use the same pair of calls.
			update(m_x);
		}
	}

	public static void main(String[] args) {
		Paraboloid surface = new Paraboloid();
		PdVector p = new PdVector(3);
		surface.eval(p, .5, .25);
		print("point of (0.5, 0.25)", p);
		surface.setScaleX(2.);
		surface.eval(p, .5, .25);
		print("same point with x scale 2", p);
		solve("curvature line", new PnMeanCurvOde(), surface);
		solve("asymptotic line", new PnAsymptOde(), surface);
	}

	/**
	 * Integrate from (u,v) = (0,0) with start tangent (1,0.2) and print the vertices.
	 */
	private static void solve(String name, PnSurfaceOde ode, Paraboloid surface) {
		PgPolygon polygon = new PgPolygon(3);
		ode.setSurface(surface);
		// y is {u, v, du, dv}. A step of 0.1 over length 1 gives 10 vertices, as CurvesTest
		// checks.
		ode.setInitialData(0., new double[] {0., 0., 1., .2}, .1, 1.);
		ode.solve(polygon);
		System.out.println(name+":");
		for (int i=0; i<polygon.getNumVertices(); i++)
			print("  "+i, polygon.getVertex(i));
	}

	private static void print(String name, PdVector p) {
		System.out.printf("%s: (%.4f, %.4f, %.4f)%n", name, p.m_data[0], p.m_data[1], p.m_data[2]);
	}
}
