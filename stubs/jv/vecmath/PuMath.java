// Stand-in for the outside geometry library, which no registry serves: called members only.
package jv.vecmath;

/**
 * Mathematical functions.
 */
public class PuMath {
	public static double cosh(double x) {
		return Math.cosh(x);
	}

	/**
	 * Inverse of the hyperbolic sine.
	 */
	public static double asinh(double x) {
		return Math.log(x+Math.sqrt(x*x+1.));
	}
}
