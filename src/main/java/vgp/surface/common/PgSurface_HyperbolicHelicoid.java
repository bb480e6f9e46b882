/*
 * Builds a surface with four coordinates from text expressions in u, v and a torsion t, evaluated
 * through a function with two inputs and four outputs. The constructor creates the torsion
 * parameter and the function. init sets the domain, grid, parameter bounds and expressions. update
 * copies a changed torsion into the function's "t" before passing on to the inherited update.
 */
package vgp.surface.common;

import jv.function.PuFunction;
import jv.number.PuDouble;

/** 
 *  Hyperbolic Helicoid.
 *  
 */ 

public class PgSurface_HyperbolicHelicoid extends PgSurfaceDescr {

	/**
	 * Default Torsion.
	 */
	private double m_defTorsion = 4.0;
        
	/**
	 *  Torsion parameter.
	 */ 
	protected PuDouble m_torsion;


    public PgSurface_HyperbolicHelicoid() {
		setName("HyperbolicHelicoid");
        super.m_defaultAmbientSpace = 8;
        super.m_defaultAmbientProj  = 1;
        m_torsion 	= new PuDouble("Torsion", this);
		super.m_function = new PuFunction(2, 4);
		// init runs only for this exact class, so an overriding subclass init never runs while the
		// subclass's own fields are still unset; a subclass must call init itself.
		if(getClass() == vgp.surface.common.PgSurface_HyperbolicHelicoid.class) {
			init();
        }
    }

    public boolean update(Object event) {
        if (event == m_torsion) {
            // Without this copy the expressions would keep using the t value added in init.
            super.m_function.setParameter("t", m_torsion.getValue());
            return super.update(null);
        }
        else return super.update(event);
    }

    public void init() {
		super.init();
		
		// Set default domain.
		setSize(-(5./2.), -4., 5./2., 4.);
		setDiscr(65, 17);
	
		// Add parameter restrictions.
		m_torsion.setDefBounds(0., 4*m_defTorsion, .1, 1.);
		m_torsion.setDefValue(m_defTorsion);
		m_torsion.init();
		addParameter(m_torsion);

		// Set coordinate functions.
		super.m_function.setName("Coordinate Functions");
		super.m_function.setExpression("sinh(v)*cos(t*u)"	, 0);
		super.m_function.setExpression("sinh(v)*sin(t*u)" , 1);
		super.m_function.setExpression("cosh(v)*sinh(u)"	, 2);
		super.m_function.setExpression("cosh(u)*cosh(v)"	, 3);
		// This follows m_torsion.init so that the default value of 4 is the one read.
		super.m_function.addParameter("t", m_torsion.getValue());
		setFunction(super.m_function);
		// No calc_f is defined here, so the expressions themselves supply the points.
		useFunctionExpression(true);
    }
}
