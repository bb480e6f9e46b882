/*
 * Evaluates a swept tube: for u in [0,1] a profile radius g from r and h is swept around v, while
 * the centre is shifted by a b-scaled term in x and an l-scaled term in z. The five parameters are
 * mirrored in the expression function under one-letter names, and update copies each change into
 * it. Since init turns expression use off, points come from calc_f, which reads the parameter
 * objects directly. update also keeps the grid counts valid.
 */
package vgp.surface.common;

import jv.function.PuFunction;
import jv.number.PuDouble;
import jv.vecmath.PdVector;

/** 
 *  Klein Bottle.
 */ 

public class PgSurface_KleinBottle extends PgSurfaceDescr {

	/**
	 * Default h (handle) parameter value.
	 */
	private double m_defHandle = 0.4;
	
	/**
	 * Default r (tube radius) parameter value.
	 */
	private double m_defRadius = 1.0;

	/**
	 * Default o (opulence) parameter value.
	 */
	private double m_defOpulence = 0.1;

	/**
	 * Default b (breadth) parameter value.
	 */
	private double m_defBreadth = 2.0;

	/**
	 * Default l (length) parameter value.
	 */
	private double m_defLength = 10.0;


	/**
	 * Handle parameter.
	 */
	protected PuDouble handle;

	/**
	 * Radius parameter. Default is 1.0.
	 */
	protected PuDouble radius;

	/**
	 * Opulence parameter. 
	 */
	protected PuDouble opulence;

	/**
	 * Parameter B that defines the width of the smooth neck of the surface in 
	 * Klein bottle.
	 */
	protected PuDouble breadth;

	/**
	 * Length. Distance between the right end of the neck and the left end of
	 * the tube.
	 */
	protected PuDouble length;
	

    public PgSurface_KleinBottle() {
		setName("KleinBottle");
		handle           	   = new PuDouble("Handle", this);
		radius           	   = new PuDouble("Radius", this);
		opulence           = new PuDouble("Opulence", this);
		breadth            = new PuDouble("Breadth", this);
		length             = new PuDouble("Length", this);
		super.m_function = new PuFunction(2, 3);
		if(getClass() == vgp.surface.common.PgSurface_KleinBottle.class) {
			init();
        }
    }

    /**
     * Parameter branches return early; the grid checks below only correct a value and then fall
     * through to the inherited update.
     */
    public boolean update(Object event) {
        if (event == handle) {
            super.m_function.setParameter("h", handle.getValue());
            return super.update(null);
        }
        else if (event == radius) {
            super.m_function.setParameter("r", radius.getValue());
            return super.update(null);
        }
        else if (event == opulence) {
            super.m_function.setParameter("o", opulence.getValue());
            return super.update(null);
        }
        else if (event == breadth) {
            super.m_function.setParameter("b", breadth.getValue());
            return super.update(null);
        }
        else if (event == length) {
            super.m_function.setParameter("l", length.getValue());
            return super.update(null);
        }

		// Test on valid input.
		else if (event ==  m_numULines && getNumULines() < 10) 
		     m_numULines.setValue(10);
		else if (event ==  m_numVLines && getNumVLines() < 5) 
		     m_numVLines.setValue(5);
		else if (event ==  m_numVLines 
		        && getNumVLines() - 2*(getNumVLines()/2) == 0) //even 
		     m_numVLines.setValue(m_numVLines.getValue()+1);
        // The checks above raise u lines under 10 to 10 and v lines under 5 to 5, and add one to
        // an even v count of 5 or more. For example, 32 becomes 33 because 32 - 2*(32/2) = 0 in
        // integer division. Only one correction is made per event, since the branches form a
        // single else-if chain.
        return super.update(event);
    }

    public void init() {
		super.init();
		
		// Set default domain. 
		setSize(0., 0., 1., 2.*Math.PI);
		// 33 v lines is odd and 65 u lines is at least 10, so the default grid passes the checks
		// in update.
		setDiscr(65, 33);
	
		// Add parameter restrictions.
		handle.setDefBounds(0., .5, .02, .1);
		handle.setDefValue(m_defHandle);
		handle.init();
		addParameter(handle);

		radius.setDefBounds(0., 2., .01, .05);
		radius.setDefValue(m_defRadius);
		radius.init();
		addParameter(radius);

		opulence.setDefBounds(0., .2, .01, .05);
		opulence.setDefValue(m_defOpulence);
		opulence.init();
		addParameter(opulence);

		breadth.setDefBounds(0., 10., .1, .5);
		breadth.setDefValue(m_defBreadth);
		breadth.init();
		addParameter(breadth);

		// Length is the only parameter with a lower bound above zero, at 5.
		length.setDefBounds(5., 20., .2, 1.);
		length.setDefValue(m_defLength);
		length.init();
		addParameter(length);

		// Set coordinate functions.
		super.m_function.setName("Coordinate Functions");
		// These strings state the calc_f formulas without its clamping of et and eta at 1.
		super.m_function.setExpression
		("r*(1-(2*(u+h*(sin(pi*u))^2)-1)*((u+h*(sin(pi*u))^2)-(u+h*(sin(pi*u))^2)^2)^0.25)*cos(v)*cos(pi*(u-o*sin(2*pi*u)^3))+b*(-2*u^3+3*u^2)*sin(2*pi*(-2*u^3+3*u^2))", 0);
		super.m_function.setExpression(
		"r*(1-(2*(u+h*(sin(pi*u))^2)-1)*((u+h*(sin(pi*u))^2)-(u+h*(sin(pi*u))^2)^2)^0.25)*sin(v)"	, 1);
		super.m_function.setExpression(
		"r*(1-(2*(u+h*(sin(pi*u))^2)-1)*((u+h*(sin(pi*u))^2)-(u+h*(sin(pi*u))^2)^2)^0.25)*cos(v)*sin(pi*(u-o*sin(2*pi*u)^3))+l*(1-(2*(-2*u^3+3*u^2)-1)^2)^0.5" , 2);
		// The names h, r, o, b and l must match those used by setParameter in update, or changes
		// would not reach the expression.
		super.m_function.addParameter("h", handle.getValue());
		super.m_function.addParameter("r", radius.getValue());
		super.m_function.addParameter("o", opulence.getValue());
		super.m_function.addParameter("b", breadth.getValue());
		super.m_function.addParameter("l", length.getValue());
		setFunction(super.m_function);
		useFunctionExpression(false);
    }
	/**
	 * Compute point on surface.
	 *
	 */
	public boolean calc_f(PdVector p, double u, double v) {

	double h = handle.getValue();
	double r = radius.getValue();
	double o = opulence.getValue();
	double b = breadth.getValue();
	double l = length.getValue();
						
	// At u = 0 and u = 1 the sine term vanishes, so et is 0 and 1. With h = 0.4 and u = 0.5, et =
	// 0.9. The clamp keeps et*(1-et) from going negative, where Math.pow with 0.25 would return
	// NaN.
	double et = u+h*Math.pow(Math.sin(u*Math.PI), 2.0);
	if (et > 1.0) et = 1.0;
	// g equals r where et is 0, 0.5 or 1, since either the quarter power or the factor (2et-1) is
	// zero there.
	double g = r*(1-(2*et-1)*Math.pow(et*(1-et),0.25));
	// et2 is 0 at u = 0 and π at u = 1, because sin(2πu) vanishes at both ends, so the profile's
	// tilt makes a half turn along u.
	double et2 = Math.PI*(u-o*Math.pow(Math.sin(2*Math.PI*u), 3.0));
	// eta = 3u² - 2u³ rises smoothly from 0 to 1, with 0.5 at u = 0.5. Clamping at 1 keeps the
	// square root argument non-negative.
	double eta = u*(3*u-2*u*u);
	if (eta > 1.0) eta = 1.0;
	// With the defaults b = 2 and l = 10 at u = 0.5, the x shift is 2·0.5·sin(π) = 0 and the z
	// shift is 10·sqrt(1-0) = 10.
	p.set(g*Math.cos(v)*Math.cos(et2)
				 +b*eta*Math.sin(2*Math.PI*eta),
		  g*Math.sin(v),
		  g*Math.cos(v)*Math.sin(et2)
				 +l*Math.sqrt(1-(2*eta-1)*(2*eta-1)));
						
	return true;
    }
}
