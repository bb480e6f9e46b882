// Stand-in for the outside geometry library, which no registry serves: called members only.
package jv.object;

/**
 * Object that is told when something it depends on has changed.
 */
public interface PsUpdateIf {
	/**
	 * Update this object after a change of event.
	 * @param event the object that has changed, or null.
	 * @return true if the event was handled.
	 */
	boolean update(Object event);
}
