package vgp.surface.common;

import jv.function.PuFunction;
import jv.number.PuDouble;
import jv.vecmath.PdVector;

/** 
 *  Hyperbolic paraboloid.
 *  
 */ 

public class PgSurface_HyperbolicParaboloid extends PgSurfaceDescr {

	/**
	 * Default x length.
	 */
	private double m_defX = 1.0;
        
	/**
	 *  Default y length.
	 */ 
	private double m_defY = 1.0;

	/**
	 *  X length parameter.
	 */ 
	protected PuDouble m_x;

	/**
	 *  Y length parameter.
	 */ 
	protected PuDouble m_y;

    public PgSurface_HyperbolicParaboloid() {
		setName("HyperbolicParaboloid");
        m_x 	     = new PuDouble("Scale x", this);
        m_y          = new PuDouble("Scale y", this);
		super.m_function = new PuFunction(2, 3);
		if(getClass() == vgp.surface.common.PgSurface_HyperbolicParaboloid.class) {
			init();
        }
    }

    /**
     * Each slider event copies its value into the named expression parameter, then recomputes with
     * a null event so the base class does not handle the slider again.
     */
    public boolean update(Object event) {
        if (event == m_x) {
            super.m_function.setParameter("x", m_x.getValue());
            return super.update(null);
        }
        else if (event == m_y) {
            super.m_function.setParameter("y", m_y.getValue());
            return super.update(null);
        }
        else return super.update(event);
    }


	/**
	 * Compute point on surface.
	 *
	 */
	public boolean calc_f(PdVector p, double u, double v) {
				
	// The values are read on every call, so slider changes apply without rebuilding the
	// expressions.
	double x = m_x.getValue();
	double y = m_y.getValue();
						
	// Worked example: with x = y = 1 and (u, v) = (1, 1), the point is (0, 2, 1).
	p.set(x*(u - v), y*(u + v), u*v);
						
	return true;
    }


	/**
	 * Compute partial derivative with respect to u.
	 *
	 */
	protected PdVector calc_df_dU(double u, double v) {
        PdVector df_dU = new PdVector(3);
		double x = m_x.getValue();
		double y = m_y.getValue();
        // The derivatives are linear in u and v, so all second derivatives except the mixed one
        // are zero.
        df_dU.set( x, y, v);
        return df_dU;
    }

	/**
	 * Compute partial derivative with respect to v.
	 *
	 */
	protected PdVector calc_df_dV(double u, double v) {
        PdVector df_dV = new PdVector(3);
		double x = m_x.getValue();
		double y = m_y.getValue();
        df_dV.set(-x, y, u);
        return df_dV;
    }



	/**
	 * Compute second partial derivative with respect to u.
	 *
	 */
	protected PdVector calc_ddf_dUdU(double u, double v) {
        PdVector ddf_dUdU = new PdVector(3);
        ddf_dUdU.set( 0., 0., 0.);
        return ddf_dUdU;
    }

	/**
	 * Compute second partial derivative with respect to v.
	 *
	 */
	protected PdVector calc_ddf_dVdV(double u, double v) {
        PdVector ddf_dVdV = new PdVector(3);
        ddf_dVdV.set( 0., 0., 0.);
        return ddf_dVdV;
    }

	/**
	 * Compute second partial derivative with respect to u and v.
	 *
	 */
	protected PdVector calc_ddf_dUdV(double u, double v) {
        PdVector ddf_dUdV = new PdVector(3);
        ddf_dUdV.set( 0., 0., 1.);
        return ddf_dUdV;
    }

      
    public void init() {
		super.init();
		
		// Set default domain.
		setSize(-1., -1., 1., 1.);
		setDiscr(17, 17);
	
		// Add parameter restrictions.
		m_x.setDefBounds(0., 4*m_defX, .1, 1.);
		m_x.setDefValue(m_defX);
		m_x.init();
		addParameter(m_x);
		m_y.setDefBounds(0., 4*m_defY, .1, 1.);
		m_y.setDefValue(m_defY);
		m_y.init();
		addParameter(m_y);

		// Set coordinate functions.
		super.m_function.setName("Coordinate Functions");
		super.m_function.setExpression("x*(u-v)"	, 0);
		super.m_function.setExpression("y*(u+v)"	, 1);
		super.m_function.setExpression("u*v" , 2);
		super.m_function.addParameter("x", m_x.getValue());
		super.m_function.addParameter("y", m_y.getValue());
		setFunction(super.m_function);
		// The analytic calc_f and its derivatives are used rather than the parsed expressions, so
		// both must stay in agreement.
		useFunctionExpression(false);
    }
}
