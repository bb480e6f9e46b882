/*
 * Sweeps a circle of radius angle·cosh(v) around the axis, with the height given by
 * PuSurfaceMath.I3 of v. The border angle only scales the radius and has no expression to sync, so
 * update just passes on a null event. The v range is ±asinh(1/0.5) = ±asinh(2), about ±1.444,
 * where cosh is sqrt(5) ≈ 2.236, so the default border radius is about 1.118.
 */
package vgp.surface.common;

import jv.number.PuDouble;
import jv.vecmath.PdVector;
import jv.vecmath.PuMath;

/** 
 *  Hyperboloid type surface.
 */ 

public class PgSurface_HyperboloidType extends PgSurfaceDescr {

	/**
	 * Default Angle.
	 */
	private double m_defAngle = 0.5;
		
	/**
	 * Angle Parameter.
	 */
	protected PuDouble m_angle;
	
    public PgSurface_HyperboloidType() {
		setName("HyperboloidType");
        m_angle 	= new PuDouble("Border Angle", this);
		if(getClass() == vgp.surface.common.PgSurface_HyperboloidType.class) {
			init();
        }
    }


    public boolean update(Object event) {
        if (event == m_angle) {
            return super.update(null);
        }
        else return super.update(event);
    }

	/**
	 * Compute point on surface.
	 *
	 */
	public boolean calc_f(PdVector p, double u, double v) {
			    
		p.set(m_angle.getValue()*Math.cos(u)*PuMath.cosh(v),
			  m_angle.getValue()*Math.sin(u)*PuMath.cosh(v),
			  PuSurfaceMath.I3(0., v, 0., Math.abs(v)/100.));
		return true;
	}


      
    public void init() {
		super.init();
		
		// Set default domain. 
		setSize(0., -PuMath.asinh(1.0/m_defAngle), 2.*Math.PI, PuMath.asinh(1.0/m_defAngle));
		setDiscr(17, 17);
	    
		// Add parameter restrictions.
		m_angle.setDefBounds(0., 4*m_defAngle, .1, .2);
		m_angle.setDefValue(m_defAngle);
		m_angle.init();
		addParameter(m_angle);
    }

	/** 
	 *  Query surface periodicity in u direction. 
	 */ 
	public boolean isUPeriodic() {
		// Periodic only when u spans a full turn: the default 0 to 2π gives true, and shrinking
		// the maximum to π gives false.
		if (getUMax()-getUMin() >= 2.*Math.PI) return true;
		else return false;
	}
}
