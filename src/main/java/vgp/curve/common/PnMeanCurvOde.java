package vgp.curve.common;

import jv.object.PsDebug;
import jv.vecmath.PdMatrix;

public class PnMeanCurvOde extends PnSurfaceOde {

	/** Precision. */
	protected static final double eps = 1.e-10;
	/** Direction. */
	protected double	[] 		m_dir = new double[2];

	/**
	 * stati := (u,v,tu,tv) = Tangentialdirection
	 * Set up initial vector.
	 * @param yStart is of dim>=4 
	 */
	public void setInitialData(double xStart, double[] yStart,
							   double stepSize, double length) {
		nearestMeanCurvDir( yStart, m_dir);
		yStart[2] = m_dir[0];
		yStart[3] = m_dir[1];
		super.setInitialData( xStart, yStart, stepSize, length);
	}
											
	public PnMeanCurvOde() {
		 if (this.getClass() == PnMeanCurvOde.class) init();
	}

	/**
	 * The stored tangent is replaced by the chosen eigen direction so the next call picks the
	 * direction nearest the one just taken.
	 */
	public void diffEquation(double x, double[] yData, double[] yPrime) {
		nearestMeanCurvDir( yData, m_dir);
		yData[2] = m_dir[0];
		yData[3] = m_dir[1];
		yPrime[0] = yData[2];
		yPrime[1] = yData[3];
		yPrime[2] = 0;
		yPrime[3] = 0;
	}

	public void nearestMeanCurvDir(double[] y, double[] dir) {
		if (y == null || y.length < 4) {
			PsDebug.warning("Missing or (too) small parameter.");
			return;
		}
		if (dir == null || dir.length < 2) {
			PsDebug.warning("Missing or (too) small dir");
			return;
		}	
		double len = Math.sqrt(y[2]*y[2]+y[3]*y[3]);
		dir[0] = 0; dir[1] = 0;
		// A tangent shorter than eps leaves dir as the zero vector.
		if (len < eps) return;
		// Get Weingarten Map.
		PdMatrix weing = super.m_surface.weingarten(y[0],y[1]);
		if (weing == null) {
			return;
		}
		double b1 =  weing.m_data[0][0];
		double b2 =  weing.m_data[0][1];
		double b3 =  weing.m_data[1][0];
		double b4 =  weing.m_data[1][1];

		// computing eigenvalues of Weingarten map
		// Zeros of Pp=x^2-gama1*x+gama2
		double gamma2 =   b1*b4-b2*b3;
		double gamma1 =   b1+b4;
		// Snapping near-zero trace and determinant lets a near-double eigenvalue take the
		// single-root branch.
		if (Math.abs(gamma2) < eps) gamma2 = 0;
		if (Math.abs(gamma1) < eps) gamma1 = 0;
		double[] eigenValues = null;
		double sq = gamma1*gamma1/4.0-gamma2;
		// The discriminant (trace/2)^2-det is tested for near zero before its sign, so rounding to
		// a tiny negative still gives one eigenvalue.
		if (Math.abs(sq) < eps) {
			eigenValues = new double[1];
			eigenValues[0] = gamma1/2.0;
		}
		else if (sq < 0) {
			return;
		} else {
			eigenValues = new double[2];
			eigenValues[0] = gamma1/2.0+Math.sqrt(sq);
			eigenValues[1] = gamma1/2.0-Math.sqrt(sq);			
		}
		for (int l=0; l<eigenValues.length; l++) {
			// computing eigenvector for this eigenvalue:
			double[] uSurf = new double[2];
			double p1 = b1-eigenValues[l];
			double p2 = b4-eigenValues[l];
			// With the first row (b1-lambda, b2) nearly zero, the eigenvector is taken from the
			// second row instead; if both rows vanish every tangent qualifies and the current one
			// is kept.
			if (Math.abs(p1) < eps && Math.abs(b2) < eps) {
				if (Math.abs(b3) < eps && Math.abs(p2) < eps) {
					// Weingarten map is a multiple of the identity, so each vector is eigenvector
					dir[0] = y[2];
					dir[1] = y[3];
					return;
				} else {
					uSurf[0] = -p2; 
					uSurf[1] =  b3;
				}
			} else {
				uSurf[0] = -b2;
				uSurf[1] =  p1;
			}
			// Normalizing the eigenvector uSurf
			double temp = Math.sqrt(uSurf[0]*uSurf[0]+uSurf[1]*uSurf[1]);
			uSurf[0] /= temp;
			uSurf[1] /= temp;
			// Choose among uSurf and -uSurf the direction nearest to the current direction.
			for(temp = 1; temp > -2; temp -= 2) {
				if (l == 0 && temp == 1) { // first candidate direction
					dir[0] = uSurf[0];
					dir[1] = uSurf[1];
				} else {
					if ((y[2]-dir[0])*(y[2]-dir[0])+(y[3]-dir[1])*(y[3]-dir[1])
							> (y[2]-temp*uSurf[0])*(y[2]-temp*uSurf[0])
							  +(y[3]-temp*uSurf[1])*(y[3]-temp*uSurf[1]) ) {
						dir[0] = temp*uSurf[0];
						dir[1] = temp*uSurf[1];
					}
				}
			}
		} // for l
	}

	public void init() {
		super.init();
		this.setOrder(4);
	}		
	
    
}
