package vgp.curve.common;

import jv.object.PsDebug;
import jv.vecmath.PdMatrix;

public class PnAsymptOde extends PnSurfaceOde {

	/** Precision. */
	protected static final double eps = 1.e-10;
	/** Direction. */
	protected double	[] 		m_dir = new double[2];

	/**
	 * Get the normalized direction of the at point y-data nearest vector which is a root of
	 * the asymptotic equation of the second fundamental form at that point.
	 * @param y is state [u,v,tu,tv]
	 * @param dir the solution vector has angle minimal with direction [tu,tv]
	 */
	public void nearestAsymptDir(double[] y, double[] dir) {
		if (y != null && y.length >= 4) {
			if (dir != null && dir.length >= 2) {
				// A zero tangent leaves dir untouched and gives no reference angle, so the method
				// returns before dir is cleared.
				double len = Math.sqrt(y[2]*y[2]+y[3]*y[3]);
				if (len == 0) return;
				// Get coefficients of quadratic Form.
				PdMatrix form = super.m_surface.secondFundamental(y[0],y[1]);
				double E = form.m_data[0][0];
				// The off-diagonal entries are summed, so the form reads E*a^2+F*a*b+G*b^2 with F
				// twice the mixed coefficient.
				double F = form.m_data[0][1]+form.m_data[1][0];
				double G = form.m_data[1][1];
				// Coefficients of the equation A*c^4+B*c^2+C = 0 for the cosine c of a direction, the
				// square of E*c^2+G*s^2 = -F*c*s with s^2 = 1-c^2.
				double A =  (E-G)*(E-G)+F*F;
				double B =   2.*E*G-2.*G*G-F*F;
				double C =  G*G;
				// Coefficients within eps of zero are snapped to exactly zero so the degenerate
				// branches below can test with ==.
				if (Math.abs(A) < eps) A = 0;
				if (Math.abs(B) < eps) B = 0;
				if (Math.abs(C) < eps) C = 0;
				// The zeros are the cosines of the asymptotic directions.
				// There are 2 to 4 solutions of dir.
				double [] dirs = null;
				// From here on every early return leaves dir as the zero vector, meaning no
				// asymptotic direction was found.
				dir[0] = 0;
				dir[1] = 0;
				// Equation degenerates: every direction solves it if C=0, none otherwise.
				if (A == 0 && B == 0) {
					if (C == 0) {
						dir[0] = y[2];
						dir[1] = y[3];
					}
					return;
				} 
				// Equation is B*c^2+C=0.
				else if (A == 0) {
					// Negative c^2 has no real cosine, so there is no asymptotic direction.
					if (-C/B < 0) return;
					dirs = new double[2];
					dirs[0] =  Math.sqrt(-C/B);
					dirs[1] = -Math.sqrt(-C/B);
				}
				// Equation is A*c^4+B*c^2+C=0 (D=B^2/(4A^2)-C/A >= 0).
				else {
					double D = B*B/(4*A*A)-(C/A);
					if (Math.abs(D) < eps) D = 0;
					if (D < 0) return;
					double s = -B/(2*A)+Math.sqrt(D);
					double t = -B/(2*A)-Math.sqrt(D);
					if (Math.abs(s) < eps) s = 0;
					if (Math.abs(t) < eps) t = 0;
					if (s < 0 && t < 0) return;
					// A negative root of the quadratic in c^2 gives no real cosine; two or four
					// cosine candidates remain.
					dirs = new double[(s < 0 || t < 0) ? 2 : 4];
					int i = 0;
					if (s >= 0) {
						dirs[0] =  Math.sqrt(s);
						dirs[1] = -Math.sqrt(s);
						i = 2;
					}
					if (t >= 0) {
						dirs[i] = Math.sqrt(t);
						dirs[i+1] = -Math.sqrt(t);
					}	
				}
				// Solution has to be transformed back to angles.
				// compute angle of direction [y[2],y[3]].
				double alpha = Math.acos(y[2]/len);
				// acos only covers [0,pi], so a negative tv maps the angle into (pi,2*pi); e.g.
				// (0,-1) gives 3*pi/2.
				if (y[3] < 0) alpha=2*Math.PI-alpha;
				int i = 0, count = 0;
				for (int j = 0; j < dirs.length; j++)
					if (Math.abs(dirs[j]) <= 1) count++;
				if (count == 0) return;
				double[] res = new double[count*2];
				for (int j=0; j<dirs.length; j++) {
					if (Math.abs(dirs[j]) <= 1) {
						double beta = Math.acos(dirs[j]);
						// Each cosine c gives the angles beta and 2*pi-beta. Where q = (E*c^2+G*s^2)*F*c is
						// not zero only one of them solves the unsquared equation, 2*pi-beta (of negative
						// sine) if q > 0, else beta, and it is stored twice; so is beta at 0 or pi, where
						// both coincide.
						double q = (E*dirs[j]*dirs[j]+G*(1-dirs[j]*dirs[j]))*F*dirs[j];
						res[i] = (q > eps) ? 2*Math.PI-beta : beta;
						if (Math.abs(beta) < eps || Math.abs(Math.PI-beta) < eps)
							res[count+i] = beta;
						else
							res[count+i] = (q < -eps) ? beta : 2*Math.PI-beta;
						i++;
					}
				}
				// find beta nearest to alpha
				double beta = res[0];
				// Distance is compared around the circle, so an angle just below 2*pi is near 0.
				for (i=1; i<res.length; i++)
					if (Math.cos(alpha-res[i]) > Math.cos(alpha-beta)) beta = res[i];
				dir[0] = Math.cos(beta);
				dir[1] = Math.sin(beta);
			} else PsDebug.warning("Missing or (too) small dir");
		} else PsDebug.warning("Missing or (too) small parameter.");
	}

	/**
	 * stati := (u,v,tu,tv) = Tangentialdirection
	 * Set up initial vector.
	 * @param yStart is of dim>=4 
	 */
	public void setInitialData(double xStart, double[] yStart,
							   double stepSize, double length) {
		// The start tangent is snapped to the nearest asymptotic direction, so yStart is
		// overwritten in place.
		nearestAsymptDir( yStart, m_dir);
		yStart[2] = m_dir[0];
		yStart[3] = m_dir[1];
		super.setInitialData( xStart, yStart, stepSize, length);
	}
											
	public PnAsymptOde() {
		 if (this.getClass() == PnAsymptOde.class) init();
	}

	/**
	 * The tangent part of the state is rewritten from the field on every call, and its derivative
	 * is zero, so it is recomputed each step, not integrated.
	 */
	public void diffEquation(double x, double[] yData, double[] yPrime) {
		nearestAsymptDir( yData, m_dir);
		yPrime[0] = m_dir[0];
		yPrime[1] = m_dir[1];
		yData[2] = m_dir[0];
		yData[3] = m_dir[1];
		yPrime[2] = 0;
		yPrime[3] = 0;
	}

	public void init() {
		super.init();
		this.setOrder(4);
	}		
	
    
}
