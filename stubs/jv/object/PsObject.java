// Stand-in for the outside geometry library, which no registry serves: called members only.
package jv.object;

/**
 * Base of named objects that may be shown by an info panel.
 */
public class PsObject implements PsUpdateIf {
	/** Name of this object. */
	private String m_name;
	/** Info panel of this object, created on first request. */
	private PsPanel m_infoPanel;

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

	/**
	 * Update the info panel of this object, if it has one.
	 */
	public boolean update(Object event) {
		if (m_infoPanel != null)
			m_infoPanel.update(this);
		return true;
	}

	/**
	 * Get the info panel of this object: an instance of the class named like the class of this
	 * object followed by <code>_IP</code>, with this object as parent.
	 * @return the updated panel, or null if there is no such class.
	 */
	public PsPanel getInfoPanel() {
		if (m_infoPanel == null) {
			try {
				m_infoPanel = (PsPanel)Class.forName(getClass().getName()+"_IP").getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				return null;
			}
			m_infoPanel.setParent(this);
		}
		m_infoPanel.update(this);
		return m_infoPanel;
	}
}
