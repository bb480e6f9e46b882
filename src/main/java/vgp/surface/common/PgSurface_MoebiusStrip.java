/*
 * Evaluates a strip around a circle of radius 2, with v offsetting across it along a direction
 * that turns by t·u/2 as u goes round. The twist t lives in a parameter object and is mirrored as
 * "t" in the expression function, which update keeps in step. calc_f gives the point and the calc_
 * methods give first and second partial derivatives in closed form, all reading the current twist
 * on each call.
 */
package vgp.surface.common;

import jv.function.PuFunction;
import jv.number.PuDouble;
import jv.vecmath.PdVector;

/** 
 *  MoebiusStrip surface.
 *  
 */ 

public class PgSurface_MoebiusStrip extends PgSurfaceDescr {

	/**
	 * Default twist.
	 */
	private double m_defTwist = 1.0;
        
	/**
	 * Twist parameter.
	 */ 
	protected PuDouble m_twist;


  public PgSurface_MoebiusStrip() {
		setName("MoebiusStrip");
        m_twist      	= new PuDouble("Twist", this);
		super.m_function = new PuFunction(2, 3);
		if(getClass() == vgp.surface.common.PgSurface_MoebiusStrip.class) {
			init();
        }
    }

    public boolean update(Object event) {
        if (event ==  m_twist) {
            super.m_function.setParameter("t", m_twist.getValue());
            return super.update(null);
        }
        else return super.update(event);
    }

	/**
	 * Compute point on surface.
	 *
	 */
	public boolean calc_f(PdVector vec, double u, double v) {
				
		double twist = m_twist.getValue();
			    
		// With t = 1, u = 0 gives (0, 2, v) and u = 2π gives (0, 2, -v), so the ends meet with v
		// reversed.
		vec.set(Math.sin(u)*(2.-v*Math.sin(twist*u/2.)),
				Math.cos(u)*(2.-v*Math.sin(twist*u/2.)),
				v*Math.cos(twist*u/2.));
		return true;
	}

	/**
	 * Compute partial derivative with respect to u.
	 */
	protected PdVector calc_df_dU(double u, double v) {
        PdVector df_dU = new PdVector(3);
        // w is the turning angle; its u-derivative t/2 brings in the t/2 factors by the chain
        // rule.
        double t = m_twist.getValue(), w = t*u/2.0;
        df_dU.set(2.0*Math.cos(u)-v*(Math.cos(u)*Math.sin(w)+Math.sin(u)*Math.cos(w)*t/2.0),
                  -2.0*Math.sin(u)-v*(-Math.sin(u)*Math.sin(w)+Math.cos(u)*Math.cos(w)*t/2.0),
                  -v*Math.sin(w)*t/2.0);
        return df_dU;
	}

	/**
	 * Compute partial derivative with respect to v.
	 */
	protected PdVector calc_df_dV(double u, double v) {
        PdVector df_dV = new PdVector(3);
        double w = m_twist.getValue()*u/2.0;
        // This vector has unit length, since sin²u·sin²w + cos²u·sin²w + cos²w = 1.
        df_dV.set(-Math.sin(u)*Math.sin(w), -Math.cos(u)*Math.sin(w), Math.cos(w));
        return df_dV;
	}

	/**
	 * Compute second partial derivative with respect to u and u.
	 */
	protected PdVector calc_ddf_dUdU(double u, double v) {
        PdVector ddf_dUdU = new PdVector(3);
        double t = m_twist.getValue(), w = t*u/2.0;
        // Differentiating sin(w) twice gives a factor (t/2)², which combines with the -sin from
        // sin(u) into the factor 1+t²/4.
        ddf_dUdU.set(-2.0*Math.sin(u)-v*(-Math.sin(u)*Math.sin(w)*(1.0+t*t/4.0)+Math.cos(u)*Math.cos(w)*t),
                     -2.0*Math.cos(u)-v*(-Math.cos(u)*Math.sin(w)*(1.0+t*t/4.0)-Math.sin(u)*Math.cos(w)*t),
                     -v*Math.cos(w)*t*t/4.0);
        return ddf_dUdU;
	}

	/**
	 * Compute second partial derivative with respect to u and v.
	 */
	protected PdVector calc_ddf_dUdV(double u, double v) {
        PdVector ddf_dUdV = new PdVector(3);
        double t = m_twist.getValue(), w = t*u/2.0;
        // This equals the u-derivative of calc_df_dV. For example, d/du(-sin u·sin w) = -cos u·sin
        // w - sin u·cos w·t/2.
        ddf_dUdV.set(-Math.cos(u)*Math.sin(w)-Math.sin(u)*Math.cos(w)*t/2.0,
                     Math.sin(u)*Math.sin(w)-Math.cos(u)*Math.cos(w)*t/2.0,
                     -Math.sin(w)*t/2.0);
        return ddf_dUdV;
	}

	/**
	 * Compute second partial derivative with respect to v and v.
	 */
	protected PdVector calc_ddf_dVdV(double u, double v) {
        PdVector ddf_dVdV = new PdVector(3);
        // It is zero because the point is linear in v.
        ddf_dVdV.set(0.0, 0.0, 0.0);
        return ddf_dVdV;
	}

    public void init() {
		super.init();
		
		// Set default domain. 
		setMaxSize(0, -.8, 4.*Math.PI, .8);
		setSize(0., -.8, 2.*Math.PI, .8);
		// 31 lines run around the strip and 5 lines run across it.
		setDiscr(31, 5);
	
		m_twist.setDefBounds(0., 5., .1, 1.);
		m_twist.setDefValue(m_defTwist);
		m_twist.init();
		addParameter(m_twist);

		// Set coordinate functions.
		super.m_function.setName("Coordinate Functions");
		super.m_function.setExpression("sin(u)*(2.-v*sin(t*u/2.))"	, 0);
		super.m_function.setExpression("cos(u)*(2.-v*sin(t*u/2.))"  , 1);
		super.m_function.setExpression("v*cos(t*u/2.)"				, 2);
		super.m_function.addParameter("t", m_twist.getValue()		  );
		setFunction(super.m_function);
		// With expressions off, points and derivatives come from the methods above.
		useFunctionExpression(false);
    }

	/** 
	 *  Query surface periodicity in u direction. 
	 */ 
	public boolean isUPeriodic() {
		// Because the u = 2π line maps v to -v for twist 1, the seam lines up only if the v range
		// is symmetric, so both conditions are required.
		if ((getUMax()-getUMin() >= 2.*Math.PI) && (getVMax() == -getVMin()))
			return true;
		else return false;
	}
}
