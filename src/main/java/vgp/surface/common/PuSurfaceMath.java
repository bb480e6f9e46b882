package vgp.surface.common;

/**
 * Integrals for surfaces of revolution.
 */
public class PuSurfaceMath {

	/**
	 * Integral from a to b of sqrt(1-c^2*sinh^2(t)) dt by Simpson's rule with steps of at most h:
	 * the height of the profile of the surface of revolution of constant negative curvature with
	 * radius c*cosh(t).
	 * @return 0 if a == b.
	 */
	public static double I3(double a, double b, double c, double h) {
		if (a == b) return 0.;
		// Simpson needs an even n. Example: |b-a| = 1 with h = 0.3 gives n = 4 and a step of 0.25
		// <= h.
		int n = 2*(int)Math.ceil(Math.abs(b-a)/(2.*h));
		double step = (b-a)/n, sum = 0.;
		for (int i=0; i<=n; i++) {
			double s = Math.sinh(a+i*step);
			// The weights are 1, 4, 2, 4, ..., 4, 1; odd i gives 4.
			sum += (i == 0 || i == n ? 1. : 2.+2.*(i%2))*Math.sqrt(1.-c*c*s*s);
		}
		return sum*step/3.;
	}
}
