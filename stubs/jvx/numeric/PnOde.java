// Stand-in for the outside geometry library, which no registry serves: called members only.
package jvx.numeric;

import java.util.Arrays;

/**
 * System of ordinary differential equations y' = f(x, y), given by diffEquation, with its start
 * data.
 */
public class PnOde {
	/** Number of equations, the least length of the state y. */
	protected int m_order;
	/** Start of the independent variable. */
	protected double m_x0;
	/** Start state. */
	protected double[] m_y0;
	/** Step size. */
	protected double m_stepSize;
	/** Length of the interval to integrate over. */
	protected double m_length;

	public PnOde() {
		if (getClass() == PnOde.class) init();
	}

	/**
	 * One equation, and no start state.
	 */
	public void init() {
		m_order = 1;
		m_y0 = null;
	}

	public void setOrder(int order) {
		m_order = order;
	}

	/**
	 * Store the start data.
	 * @param xStart   start of the independent variable.
	 * @param yStart   start state, kept, not copied.
	 * @param stepSize step size.
	 * @param length   length of the interval.
	 */
	public void setInitialData(double xStart, double[] yStart, double stepSize, double length) {
		m_x0 = xStart;
		m_y0 = yStart;
		m_stepSize = stepSize;
		m_length = length;
	}

	/**
	 * Right side of the equations, to be overridden; this one is y' = 0.
	 * @param x      independent variable.
	 * @param y      state.
	 * @param yPrime filled with the derivative of the state.
	 */
	public void diffEquation(double x, double[] y, double[] yPrime) {
		Arrays.fill(yPrime, 0.);
	}

	/**
	 * One step of the classical fourth-order Runge-Kutta method. The first stage is taken on y
	 * itself, so a change diffEquation makes to its state stays in y.
	 * @param ode  equations.
	 * @param x    independent variable.
	 * @param y    state at x.
	 * @param h    step size.
	 * @param yOut filled with the state at x+h.
	 */
	public static void rungeKutta(PnOde ode, double x, double[] y, double h, double[] yOut) {
		int n = y.length;
		double[] k = new double[n], yTemp = new double[n], sum = new double[n];
		ode.diffEquation(x, y, k);
		for (int stage=1; stage<4; stage++) {
			double c = stage < 3 ? .5 : 1.;
			for (int i=0; i<n; i++) {
				sum[i] += (stage == 1 ? 1. : 2.)*k[i];
				yTemp[i] = y[i]+c*h*k[i];
			}
			ode.diffEquation(x+c*h, yTemp, k);
		}
		for (int i=0; i<n; i++)
			yOut[i] = y[i]+h*(sum[i]+k[i])/6.;
	}
}
