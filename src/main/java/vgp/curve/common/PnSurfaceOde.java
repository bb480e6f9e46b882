package vgp.curve.common;

import jv.geom.PgPolygon;
import jv.object.PsDebug;

import jvx.numeric.PnOde;

import vgp.surface.common.PgSurfaceDescr;

/** 
 * Class PnSurfaceOde is specialized from PnOde. It represents a system
 * of ordinary differential equations and is used to e.g. compute the integral
 * lines (geodesics). Solve method first solves the ODE and then applies the results
 * to the surface.
 * @see jvx.numeric.PnOde
 */
public class PnSurfaceOde extends PnOde {
	protected PgSurfaceDescr m_surface;
	
	/**
	 * Get step for step the solve-state-vector and evualuate it
	 * on surface. This takes place in solve method implemented here and is 
	 * different from rungeKutta since the state-vector gets evaluated on surface.
	 * Don't exceed (u,v)-Domain.
	 */
	public boolean solve(PgPolygon toBeComputed, double startTime, double yStart[], double stepSize, double length) {
		int k, sz, max;
		if (toBeComputed == null) {
			PsDebug.warning("Missing polygon.");
			return false;	
		}	
		if (m_surface == null) {
			PsDebug.warning("Missing surface.");
			return false;	
		}	
		if (yStart == null || stepSize == 0 || length < stepSize) {
			PsDebug.warning("Wrong argument.");
			return false;
		}			
		
		// Starts just above 1 so the loop runs at least once; 1.e-10 below is the squared-step
		// stop limit.
		double distance = 1.0000000001;
	
		sz = yStart.length;
		if (sz < m_order) {
			PsDebug.warning("Dim of initial value yStart is less than order of DGL.");
			return false;	
		}	
		double[] yData = new double[sz];
		double[] yData2= new double[sz];

		// The step count truncates; e.g. length 1.0 and stepSize 0.3 give 3 steps and 4 polygon
		// vertices.
		max = (int)(length / stepSize);
		// Start with a copy of yStart
		System.arraycopy(yStart, 0, yData, 0, sz);	
		double time = startTime;

		toBeComputed.setNumVertices(max+1);
		// In the polygons vertex buffer set 2 first entries u,v of yData.
		// z = f(u,v) ie. converting state i.e. yData from 2 to 3 dimensions
		m_surface.eval(toBeComputed.getVertex(0), yData[0], yData[1]);
			
		k = 1;
		// A coordinate leaves the loop when outside its domain range unless that direction is
		// periodic.
		while ((k < max+1) && (distance>1.e-10)
			&& ((yData[0] >= m_surface.getUMin())
			&& (yData[0] <= m_surface.getUMax())
			|| m_surface.isUPeriodic())
			&& ((yData[1] >= m_surface.getVMin())
			&& (yData[1] <= m_surface.getVMax())
			|| m_surface.isVPeriodic())) {
			// Integrate one step further.	
			PnOde.rungeKutta(this, time, yData, stepSize, yData2);
			time += stepSize;
			// Squared parameter distance of the step; integration stops when it becomes too small.
			distance = (yData2[0]-yData[0])*(yData2[0]-yData[0])
					  +(yData2[1]-yData[1])*(yData2[1]-yData[1]);
		    // Copy back modified parameters.
			System.arraycopy(yData2, 0, yData, 0, sz);	
			// evualuate surface at (u,v) = (yData[0], yData[1]).
			m_surface.eval(toBeComputed.getVertex(k), yData[0], yData[1]);
			k++;
		}	
		// The vertex written in the last pass, which may be outside the domain or a stalled step,
		// is dropped.
		toBeComputed.setNumVertices(k-1);
		return true;	
	}

	public void setSurface(PgSurfaceDescr surface) {
		this.m_surface = surface;
	}

	public PgSurfaceDescr getSurface() {
		return m_surface;
	}
	
	public PnSurfaceOde() {
		 // init runs only for this exact class; subclasses call their own init, which calls this
		 // one through super.
		 if (this.getClass() == PnSurfaceOde.class) init();
	}

	public void init() {
		super.init();
		this.setOrder(2);
	}	

	public void solve(PgPolygon polygon) {
		solve(polygon, m_x0, m_y0, m_stepSize, m_length);
	}
	
}
