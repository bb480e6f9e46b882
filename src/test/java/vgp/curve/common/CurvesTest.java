package vgp.curve.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jv.geom.PgPolygon;
import jv.vecmath.PdVector;

import vgp.surface.common.PgSurface_HyperbolicParaboloid;
import vgp.surface.common.PgSurface_HyperboloidType;
import vgp.surface.common.PgSurface_MoebiusStrip;

class CurvesTest {

	/**
	 * Integration starts at t = 0. solve rewrites the tangent in yStart, which the tests then
	 * read.
	 */
	private static PgPolygon solve(PnSurfaceOde ode, double[] yStart, double stepSize, double length) {
		PgPolygon polygon = new PgPolygon(3);
		ode.setInitialData(0., yStart, stepSize, length);
		ode.solve(polygon);
		return polygon;
	}

	@Test
	void asymptoticLineOnHyperboloidType() {
		PnAsymptOde ode = new PnAsymptOde();
		ode.setSurface(new PgSurface_HyperboloidType());
		double[] yStart = {1., .2, 1., .3};
		PgPolygon polygon = solve(ode, yStart, .1, 1.);
		// II = L*(du^2-dv^2) there, so the asymptotic directions are at 45 degrees.
		assertEquals(Math.sqrt(.5), yStart[2], 1.e-6);
		assertEquals(Math.sqrt(.5), yStart[3], 1.e-6);
		// A length of 1 at a step of 0.1 gives 10 vertices.
		assertEquals(10, polygon.getNumVertices());
		// The point of (u,v) is (r*cos(u), r*sin(u), v).
		for (int i=1; i<polygon.getNumVertices(); i++) {
			double[] p = polygon.getVertex(i-1).m_data, q = polygon.getVertex(i).m_data;
			// Along a 45 degree direction each step changes u and v by the same amount: the angle
			// of (x, y) gives u and z gives v.
			double du = Math.atan2(q[1], q[0])-Math.atan2(p[1], p[0]);
			assertEquals(Math.abs(du), Math.abs(q[2]-p[2]), 1.e-4);
		}
	}

	@Test
	void asymptoticLinesWithMixedTerm() {
		// Paraboloid (u-v, u+v, uv): II has only the mixed term, so the u and v lines are asymptotic.
		PnAsymptOde ode = new PnAsymptOde();
		ode.setSurface(new PgSurface_HyperbolicParaboloid());
		// Each step moves v by 0.1 with u = 0, so vertex i is (-.1i, .1i, 0).
		PgPolygon polygon = solve(ode, new double[] {0., 0., 0., 1.}, .1, .5);
		for (int i=0; i<polygon.getNumVertices(); i++)
			assertArrayEquals(new double[] {-.1*i, .1*i, 0.}, polygon.getVertex(i).m_data, 1.e-9);
		// A tangent just below the u direction is nearest to it around the circle.
		polygon = solve(ode, new double[] {0., 0., 1., -.01}, .1, .5);
		for (int i=0; i<polygon.getNumVertices(); i++)
			assertArrayEquals(new double[] {.1*i, .1*i, 0.}, polygon.getVertex(i).m_data, 1.e-9);

		// On the Moebius strip E and F are not zero, and the mirror of an asymptotic direction,
		// which solves the squared equation, is no solution.
		PgSurface_MoebiusStrip strip = new PgSurface_MoebiusStrip();
		ode.setSurface(strip);
		double[] dir = new double[2];
		// The input is {u, v, du, dv}; the direction is written into dir, and II(dir, dir) must
		// vanish.
		ode.nearestAsymptDir(new double[] {.7, .3, 1., 1.}, dir);
		double[][] form = strip.secondFundamental(.7, .3).m_data;
		assertEquals(0., form[0][0]*dir[0]*dir[0]+2.*form[0][1]*dir[0]*dir[1]+form[1][1]*dir[1]*dir[1], 1.e-9);
	}

	@Test
	void curvatureLinesFollowPrincipalDirections() {
		// Surface of revolution: the principal directions are the u and v directions.
		PnMeanCurvOde ode = new PnMeanCurvOde();
		ode.setSurface(new PgSurface_HyperboloidType());
		PgPolygon polygon = solve(ode, new double[] {1., .2, 1., .2}, .1, 1.);
		assertEquals(10, polygon.getNumVertices());
		for (int i=0; i<polygon.getNumVertices(); i++)
			assertEquals(.2, polygon.getVertex(i).m_data[2], 1.e-6);

		// Paraboloid: W = [[0, 1/2], [1/2, 0]] at the origin, and the diagonal u = v, where x = 0,
		// is a curvature line.
		ode.setSurface(new PgSurface_HyperbolicParaboloid());
		double[] yStart = {0., 0., 1., .1};
		// The eigenvectors of W are (1,1) and (1,-1). The tangent (1, .1) is nearer (1,1), and x =
		// 0 on u = v.
		polygon = solve(ode, yStart, .1, .9);
		assertEquals(Math.sqrt(.5), yStart[2], 1.e-6);
		assertEquals(Math.sqrt(.5), yStart[3], 1.e-6);
		assertEquals(9, polygon.getNumVertices());
		for (int i=0; i<polygon.getNumVertices(); i++)
			assertEquals(0., polygon.getVertex(i).m_data[0], 1.e-6);
	}

	@Test
	void solveRejectsBadArguments() {
		PnSurfaceOde ode = new PnMeanCurvOde();
		PgPolygon polygon = new PgPolygon(3);
		double[] yStart = {0., 0., 1., 0.};
		// No surface has been set yet.
		assertFalse(ode.solve(polygon, 0., yStart, .1, 1.));
		ode.setSurface(new PgSurface_HyperbolicParaboloid());
		assertFalse(ode.solve(null, 0., yStart, .1, 1.));
		assertFalse(ode.solve(polygon, 0., null, .1, 1.));
		assertFalse(ode.solve(polygon, 0., yStart, 0., 1.));
		// The length 0.05 is shorter than one step of 0.1.
		assertFalse(ode.solve(polygon, 0., yStart, .1, .05));
		// yStart needs four entries.
		assertFalse(ode.solve(polygon, 0., new double[] {0., 0., 1.}, .1, 1.));
		assertTrue(ode.solve(polygon, 0., yStart, .3, 1.));
		// 3 steps; the vertex of the last one is dropped.
		assertEquals(3, polygon.getNumVertices());
	}

	@Test
	void solveStopsAtBorderUnlessPeriodic() {
		PnMeanCurvOde ode = new PnMeanCurvOde();
		ode.setSurface(new PgSurface_HyperbolicParaboloid());
		// The diagonal, 0.3/sqrt(2) in u a step, leaves [-1,1]^2 in the fifth step.
		assertEquals(5, solve(ode, new double[] {0., 0., 1., 1.}, .3, 3.).getNumVertices());

		PgSurface_HyperboloidType hyperboloid = new PgSurface_HyperboloidType();
		ode.setSurface(hyperboloid);
		// u is periodic, so 16 steps of 0.5 wrap around.
		assertEquals(16, solve(ode, new double[] {1., .2, 1., 0.}, .5, 8.).getNumVertices());
		hyperboloid.setSize(0., -1., 2.9, 1.);
		// Now u runs 1, 1.5, 2, 2.5, and 3 lies beyond 2.9.
		assertEquals(4, solve(ode, new double[] {1., .2, 1., 0.}, .5, 8.).getNumVertices());
	}

	@Test
	void zeroTangentStops() {
		PnAsymptOde ode = new PnAsymptOde();
		ode.setSurface(new PgSurface_HyperboloidType());
		PgPolygon polygon = solve(ode, new double[] {1., .2, 0., 0.}, .1, 1.);
		// The only vertex is the start point, whose z is v.
		assertEquals(1, polygon.getNumVertices());
		PdVector start = polygon.getVertex(0);
		assertEquals(.2, start.m_data[2], 1.e-12);
	}
}
