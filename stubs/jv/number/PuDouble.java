// Stand-in for the outside geometry library, which no registry serves: called members only.
package jv.number;

import jv.object.PsObject;
import jv.object.PsUpdateIf;

/**
 * Number parameter with bounds and a default value; its info panel is a slider.
 */
public class PuDouble extends PsObject {
	/** Object told of changes made with the slider. */
	final PsUpdateIf m_parent;
	/** Current value. */
	private double m_value;
	/** Default value. */
	private double m_defValue;
	/** Bounds, and the steps of the slider. */
	double m_min, m_max, m_line, m_block;

	/**
	 * @param name   name of the parameter.
	 * @param parent object told of changes made with the slider.
	 */
	public PuDouble(String name, PsUpdateIf parent) {
		setName(name);
		m_parent = parent;
	}

	/**
	 * @param min   lower bound.
	 * @param max   upper bound.
	 * @param line  small step of the slider.
	 * @param block large step of the slider.
	 */
	public void setDefBounds(double min, double max, double line, double block) {
		m_min = min;
		m_max = max;
		m_line = line;
		m_block = block;
	}

	public void setDefValue(double value) {
		m_defValue = value;
	}

	/**
	 * Set the value to the default.
	 */
	public void init() {
		setValue(m_defValue);
	}

	public double getValue() {
		return m_value;
	}

	/**
	 * Set the value and show it in the info panel; the parent is not told.
	 */
	public void setValue(double value) {
		m_value = value;
		update(this);
	}
}
