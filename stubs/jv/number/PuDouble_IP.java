// Stand-in for the outside geometry library, which no registry serves: called members only.
package jv.number;

import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import jv.object.PsPanel;

/**
 * Info panel of a number parameter: its name and value above a slider that sets the value
 * and tells the parameter's parent.
 */
public class PuDouble_IP extends PsPanel implements AdjustmentListener {
	/** Name and value. */
	private Label m_label;
	/** Slider in steps of the parameter's small step. */
	private Scrollbar m_slider;

	public PuDouble_IP() {
		if (getClass() == PuDouble_IP.class) init();
	}

	public void init() {
		super.init();
		m_label = new Label();
		add(m_label);
		m_slider = new Scrollbar(Scrollbar.HORIZONTAL);
		m_slider.addAdjustmentListener(this);
		add(m_slider);
	}

	/**
	 * Show the value of the parameter.
	 */
	public boolean update(Object event) {
		PuDouble number = (PuDouble)m_parent;
		m_label.setText(number.getName()+": "+number.getValue());
		m_slider.setValues((int)Math.round((number.getValue()-number.m_min)/number.m_line), 1,
						   0, (int)Math.round((number.m_max-number.m_min)/number.m_line)+1);
		m_slider.setBlockIncrement((int)Math.round(number.m_block/number.m_line));
		return true;
	}

	public void adjustmentValueChanged(AdjustmentEvent ae) {
		PuDouble number = (PuDouble)m_parent;
		number.setValue(number.m_min+m_slider.getValue()*number.m_line);
		number.m_parent.update(number);
	}
}
