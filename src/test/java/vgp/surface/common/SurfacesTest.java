/*
 * Checks the surface classes by evaluating points at fixed (u,v) and comparing them with closed
 * forms, before and after a parameter change made through change. It also compares the Moebius
 * strip's analytic derivatives with the base class's central differences and checks the
 * fundamental forms, the Weingarten map and the Simpson integral I3. Each test builds its own
 * surface, so parameter changes do not carry over between tests.
 */
package vgp.surface.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jv.number.PuDouble;
import jv.vecmath.PdMatrix;
import jv.vecmath.PdVector;

class SurfacesTest {

	private static final double TOL = 1.e-9;

	/**
	 * dim sets the vector length, which is 4 for the helicoid and 3 for the other surfaces.
	 */
	private static double[] point(PgSurfaceDescr surface, int dim, double u, double v) {
		PdVector p = new PdVector(dim);
		surface.eval(p, u, v);
		return p.m_data;
	}

	private static void change(PgSurfaceDescr surface, PuDouble parameter, double value) {
		parameter.setValue(value);
		// PuDouble.setValue does not tell the parent, so the surface only takes up the new value
		// once update is called with the parameter.
		surface.update(parameter);
	}

	@Test
	void hyperbolicParaboloidPointAndScale() {
		PgSurface_HyperbolicParaboloid surface = new PgSurface_HyperbolicParaboloid();
		assertArrayEquals(new double[] {0., 2., 1.}, point(surface, 3, 1., 1.), TOL);
		change(surface, surface.m_x, 2.);
		assertArrayEquals(new double[] {2., 3., 2.}, point(surface, 3, 2., 1.), TOL);
	}

	@Test
	void hyperbolicHelicoidPointAndTorsion() {
		PgSurface_HyperbolicHelicoid surface = new PgSurface_HyperbolicHelicoid();
		double[] p = point(surface, 4, .3, .7);
		// The helicoid's four coordinates satisfy x^2+y^2+z^2-w^2 = -1 at every tested point.
		assertEquals(-1., p[0]*p[0]+p[1]*p[1]+p[2]*p[2]-p[3]*p[3], TOL);
		assertEquals(Math.sinh(.7)*Math.cos(4.*.3), p[0], TOL);
		change(surface, surface.m_torsion, 1.);
		assertEquals(Math.sinh(.7)*Math.cos(.3), point(surface, 4, .3, .7)[0], TOL);
	}

	@Test
	void hyperboloidTypePointAngleAndPeriodicity() {
		PgSurface_HyperboloidType surface = new PgSurface_HyperboloidType();
		assertArrayEquals(new double[] {.5*Math.cos(1.)*Math.cosh(.4), .5*Math.sin(1.)*Math.cosh(.4), .4},
						  point(surface, 3, 1., .4), TOL);
		change(surface, surface.m_angle, 1.);
		assertEquals(Math.cos(1.)*Math.cosh(.4), point(surface, 3, 1., .4)[0], TOL);
		assertTrue(surface.isUPeriodic());
		surface.setSize(0., -1., Math.PI, 1.);
		assertFalse(surface.isUPeriodic());
	}

	@Test
	void kleinBottlePointRadiusAndLineCounts() {
		PgSurface_KleinBottle surface = new PgSurface_KleinBottle();
		assertArrayEquals(new double[] {1., 0., 0.}, point(surface, 3, 0., 0.), TOL);
		change(surface, surface.radius, 2.);
		assertArrayEquals(new double[] {2., 0., 0.}, point(surface, 3, 0., 0.), TOL);

		// The line counts are not the set values: the asserted pairs are 4 to 10, 3 to 5, 8 to 9
		// and 7 to 7.
		change(surface, surface.m_numULines, 4.);
		assertEquals(10, surface.getNumULines());
		change(surface, surface.m_numVLines, 3.);
		assertEquals(5, surface.getNumVLines());
		change(surface, surface.m_numVLines, 8.);
		assertEquals(9, surface.getNumVLines());
		change(surface, surface.m_numVLines, 7.);
		assertEquals(7, surface.getNumVLines());
	}

	@Test
	void kuenPoint() {
		assertArrayEquals(new double[] {2., 0., 0.}, point(new PgSurface_Kuen(), 3, 0., Math.PI/2.), TOL);
	}

	@Test
	void moebiusStripPointTwistAndPeriodicity() {
		PgSurface_MoebiusStrip surface = new PgSurface_MoebiusStrip();
		assertArrayEquals(new double[] {0., -1.5, 0.}, point(surface, 3, Math.PI, .5), TOL);
		change(surface, surface.m_twist, 2.);
		assertArrayEquals(new double[] {0., -2., -.5}, point(surface, 3, Math.PI, .5), TOL);
		assertTrue(surface.isUPeriodic());
		surface.setSize(0., -.8, 2.*Math.PI, .5);
		assertFalse(surface.isUPeriodic());
	}

	@Test
	void moebiusStripDerivativesFollowTwist() {
		PgSurface_MoebiusStrip surface = new PgSurface_MoebiusStrip();
		// The base class takes central differences of the strip's points.
		PgSurfaceDescr numeric = new PgSurfaceDescr() {
			public boolean calc_f(PdVector vec, double u, double v) {
				return surface.calc_f(vec, u, v);
			}
		};
		// Running both twists shows that the analytic derivatives follow the twist parameter
		// rather than a fixed value.
		for (double twist : new double[] {1., 2.}) {
			change(surface, surface.m_twist, twist);
			// A tolerance of 1e-6 leaves room for the truncation and rounding error of differences
			// taken with a step of 1e-4.
			assertArrayEquals(numeric.calc_df_dU(.7, .3).m_data, surface.calc_df_dU(.7, .3).m_data, 1.e-6);
			assertArrayEquals(numeric.calc_df_dV(.7, .3).m_data, surface.calc_df_dV(.7, .3).m_data, 1.e-6);
			assertArrayEquals(numeric.calc_ddf_dUdU(.7, .3).m_data, surface.calc_ddf_dUdU(.7, .3).m_data, 1.e-6);
			assertArrayEquals(numeric.calc_ddf_dUdV(.7, .3).m_data, surface.calc_ddf_dUdV(.7, .3).m_data, 1.e-6);
		}
	}

	@Test
	void fundamentalForms() {
		PgSurface_HyperbolicParaboloid paraboloid = new PgSurface_HyperbolicParaboloid();
		PdMatrix form = paraboloid.secondFundamental(0., 0.);
		assertArrayEquals(new double[] {0., 1.}, form.m_data[0], TOL);
		assertArrayEquals(new double[] {1., 0.}, form.m_data[1], TOL);
		// I = 2*identity at the origin, so the Weingarten map is II/2.
		assertArrayEquals(new double[] {0., .5}, paraboloid.weingarten(0., 0.).m_data[0], TOL);

		// Numerical derivatives: a surface of revolution has no mixed term.
		PdMatrix numeric = new PgSurface_HyperboloidType().secondFundamental(1., .4);
		assertEquals(0., numeric.m_data[0][1], 1.e-6);
		// The test also requires N = -L at (1, 0.4).
		assertEquals(-numeric.m_data[0][0], numeric.m_data[1][1], 1.e-6);

		// With scale x = 0, f_u and f_v coincide at the origin.
		change(paraboloid, paraboloid.m_x, 0.);
		// E*G-F*F falls below eps here, so weingarten returns null before it computes the second
		// form.
		assertNull(paraboloid.weingarten(0., 0.));
	}

	@Test
	void i3() {
		// When a == b the method returns 0 at once, so an exact comparison is used.
		assertEquals(0., PuSurfaceMath.I3(.5, .5, .3, .1));
		// With c = 0 the integrand is 1. Then n = 2*ceil(0.8/0.02) = 80 and step = -0.01, so
		// integrating from 0.8 down to 0 gives -0.8.
		assertEquals(-.8, PuSurfaceMath.I3(.8, 0., 0., .01), TOL);
		// sqrt(1-c^2 sinh^2 t) = 1-c^2 sinh^2(t)/2 up to c^4, and sinh^2 integrates to sinh(2t)/4-t/2.
		double c = .01;
		// h = 1e-3 gives n = 2*ceil(1/0.002) = 1000 Simpson steps.
		assertEquals(1.-c*c/2.*(Math.sinh(2.)/4.-.5), PuSurfaceMath.I3(0., 1., c, 1.e-3), 1.e-8);
	}
}
