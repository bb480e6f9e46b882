package vgp.surface.common;

import java.util.Vector;

import jv.function.PuFunction;
import jv.number.PuDouble;
import jv.vecmath.PdMatrix;
import jv.vecmath.PdVector;

import jvx.surface.PgDomainDescr;

/**
 * Parametrised surface f(u,v) over a rectangular domain. Points come from calc_f, which
 * subclasses override, or from the expressions of m_function. Derivatives are central
 * differences of eval unless a subclass gives them analytically.
 */
public class PgSurfaceDescr extends PgDomainDescr {

	/** Precision below which the first fundamental form counts as singular. */
	protected static final double eps = 1.e-10;
	/** Step of the central differences. */
	private static final double STEP = 1.e-4;
	/** Coordinate functions of u and v. */
	protected PuFunction m_function;
	/** Ambient space of the surface, stored for the viewer. */
	protected int m_defaultAmbientSpace;
	/** Projection of the ambient space, stored for the viewer. */
	protected int m_defaultAmbientProj;
	/** Parameters of the surface. */
	protected Vector<PuDouble> m_parameter = new Vector<>();
	/** Whether eval takes the expressions of m_function instead of calc_f. */
	protected boolean m_bUseFunctionExpression;

	public PgSurfaceDescr() {
		// This runs only for this exact class. From here an overriding init would run before the
		// subclass's fields are initialised, so subclasses call init themselves.
		if (getClass() == PgSurfaceDescr.class) init();
	}

	/**
	 * Default domain, no parameters, points from calc_f.
	 */
	public void init() {
		super.init();
		m_parameter.clear();
		m_bUseFunctionExpression = false;
	}

	public void setFunction(PuFunction function) {
		m_function = function;
	}

	/**
	 * @param flag if true, eval takes the expressions of m_function, else calc_f.
	 */
	public void useFunctionExpression(boolean flag) {
		m_bUseFunctionExpression = flag;
	}

	public void addParameter(PuDouble parameter) {
		m_parameter.add(parameter);
	}

	/**
	 * Compute the point of (u,v) into p, one coordinate for each coordinate function.
	 */
	public boolean eval(PdVector p, double u, double v) {
		if (m_bUseFunctionExpression) return evalFunction(p, u, v);
		return calc_f(p, u, v);
	}

	/**
	 * Compute point on surface; this one evaluates the expressions of m_function.
	 */
	public boolean calc_f(PdVector p, double u, double v) {
		return evalFunction(p, u, v);
	}

	private boolean evalFunction(PdVector p, double u, double v) {
		for (int i=0; i<m_function.getNumFunctions(); i++)
			p.m_data[i] = m_function.eval(i, u, v);
		return true;
	}

	protected PdVector calc_df_dU(double u, double v) {
		// Central difference (f(u+h)-f(u-h))/(2h) with h = 1e-4; the error is of order h^2.
		return difference(u, v, new double[][] {{1., 0., 1.}, {-1., 0., -1.}}, 2.*STEP);
	}

	protected PdVector calc_df_dV(double u, double v) {
		return difference(u, v, new double[][] {{0., 1., 1.}, {0., -1., -1.}}, 2.*STEP);
	}

	protected PdVector calc_ddf_dUdU(double u, double v) {
		// (f(u+h)-2f(u)+f(u-h))/h^2. Round-off in f grows by about 1/h^2 = 1e8 here.
		return difference(u, v, new double[][] {{1., 0., 1.}, {0., 0., -2.}, {-1., 0., 1.}}, STEP*STEP);
	}

	protected PdVector calc_ddf_dUdV(double u, double v) {
		// (f(+h,+h)-f(+h,-h)-f(-h,+h)+f(-h,-h))/(4h^2).
		return difference(u, v, new double[][] {{1., 1., 1.}, {1., -1., -1.}, {-1., 1., -1.}, {-1., -1., 1.}},
						  4.*STEP*STEP);
	}

	protected PdVector calc_ddf_dVdV(double u, double v) {
		return difference(u, v, new double[][] {{0., 1., 1.}, {0., 0., -2.}, {0., -1., 1.}}, STEP*STEP);
	}

	/**
	 * Sum of weight*f(u+du*STEP, v+dv*STEP) over the rows {du, dv, weight} of stencil, divided
	 * by div.
	 */
	private PdVector difference(double u, double v, double[][] stencil, double div) {
		// With no m_function, as for a subclass that only overrides calc_f, three coordinates are
		// assumed.
		int dim = m_function == null ? 3 : m_function.getNumFunctions();
		PdVector sum = new PdVector(dim), p = new PdVector(dim);
		for (double[] row : stencil) {
			// This goes through eval, so the differences follow whichever of calc_f or the
			// expressions eval takes.
			eval(p, u+row[0]*STEP, v+row[1]*STEP);
			for (int i=0; i<dim; i++)
				sum.m_data[i] += row[2]*p.m_data[i]/div;
		}
		return sum;
	}

	public boolean isUPeriodic() {
		return false;
	}

	public boolean isVPeriodic() {
		return false;
	}

	/**
	 * Second fundamental form [[L, M], [M, N]] with L = f_uu.n, M = f_uv.n, N = f_vv.n, where n
	 * is the unit normal f_u x f_v/|f_u x f_v| of the first three coordinates.
	 */
	public PdMatrix secondFundamental(double u, double v) {
		// This recomputes f_u and f_v. The private overload lets weingarten reuse the ones it has.
		return secondFundamental(u, v, calc_df_dU(u, v).m_data, calc_df_dV(u, v).m_data);
	}

	/**
	 * Second fundamental form at (u,v) with the first derivatives fu and fv there.
	 */
	private PdMatrix secondFundamental(double u, double v, double[] fu, double[] fv) {
		// This cross product is not normalised; the divisions by len below make it a unit normal.
		// If f_u and f_v are parallel, len is 0.
		double[] n = {fu[1]*fv[2]-fu[2]*fv[1], fu[2]*fv[0]-fu[0]*fv[2], fu[0]*fv[1]-fu[1]*fv[0]};
		double len = Math.sqrt(dot(n, n));
		PdMatrix form = new PdMatrix(2);
		form.m_data[0][0] = dot(calc_ddf_dUdU(u, v).m_data, n)/len;
		form.m_data[0][1] = dot(calc_ddf_dUdV(u, v).m_data, n)/len;
		form.m_data[1][0] = form.m_data[0][1];
		form.m_data[1][1] = dot(calc_ddf_dVdV(u, v).m_data, n)/len;
		return form;
	}

	/**
	 * Weingarten map I^-1*II acting on tangent directions (du,dv): its eigenvectors are the
	 * principal directions.
	 * @return the map, or null where the first fundamental form I is singular.
	 */
	public PdMatrix weingarten(double u, double v) {
		double[] fu = calc_df_dU(u, v).m_data, fv = calc_df_dV(u, v).m_data;
		double E = dot(fu, fu), F = dot(fu, fv), G = dot(fv, fv);
		double det = E*G-F*F;
		// For three coordinates det = |f_u x f_v|^2 = len^2, so this rejects len below 1e-5.
		if (Math.abs(det) < eps) return null;
		double[][] b = secondFundamental(u, v, fu, fv).m_data;
		PdMatrix weing = new PdMatrix(2);
		for (int col=0; col<2; col++) {
			// I^-1 = [[G, -F], [-F, E]]/det. Example: the paraboloid at the origin has E = G = 2,
			// F = 0 and II = [[0,1],[1,0]], giving [[0, .5], [.5, 0]].
			weing.m_data[0][col] = (G*b[0][col]-F*b[1][col])/det;
			weing.m_data[1][col] = (E*b[1][col]-F*b[0][col])/det;
		}
		return weing;
	}

	/**
	 * Dot product of the first three coordinates.
	 */
	private static double dot(double[] a, double[] b) {
		// Only x, y and z count, also for surfaces with more coordinates.
		return a[0]*b[0]+a[1]*b[1]+a[2]*b[2];
	}
}
