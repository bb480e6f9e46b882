/*
 * Evaluates a surface with no parameters of its own: calc_f computes each point through a shared
 * factor s. The expression function holds the same formulas but is switched off, and update only
 * passes events on.
 */
package vgp.surface.common;

import jv.function.PuFunction;
import jv.vecmath.PdVector;

/**
 *      Kuen surface.
 */

public class PgSurface_Kuen extends PgSurfaceDescr {

    public PgSurface_Kuen() {
		setName("Kuen");
        super.m_function = new PuFunction(2, 3);
		if(getClass() == vgp.surface.common.PgSurface_Kuen.class) {
			init();
        }
    }


    public boolean update(Object event) {
	return super.update(event);
    }

    public void init() {
		super.init();
		// Set default domain.
                setMaxSize(     -10., .01, 10., Math.PI-.01);
                setSize(			   -4.5, .05, 4.5, Math.PI-.05);
		setDiscr(16, 16);
		// Set coordinate functions.
		super.m_function.setExpression("2./(1.+(u*sin(v))^2)*sqrt(1.+u*u)*sin(v)*cos(u-atan(u))",		        	0);
		super.m_function.setExpression("2./(1.+(u*sin(v))^2)*sqrt(1.+u*u)*sin(v)*sin(u-atan(u))",			1);
		super.m_function.setExpression("log(tan(v/2.))+2./(1.+(u*sin(v))^2)*cos(v)",				2);
		setFunction(super.m_function);
		useFunctionExpression(false);
    }

          /**
	 * Compute point on surface.
	 *
	 */
	public boolean calc_f(PdVector p, double u, double v) {
		double sv = Math.sin(v);
		// s is computed once and shared by x and y. At u = 0, s reduces to 2·sin(v).
		double s = 2./(1.+u*sv*u*sv)*Math.sqrt(1.+u*u)*sv;
	        p.set(s*Math.cos(u-Math.atan(u)),
		      s*Math.sin(u-Math.atan(u)),
		      Math.log(Math.tan(v/2.))+2./(1.+u*sv*u*sv)*Math.cos(v));
		return true;
    }

}
