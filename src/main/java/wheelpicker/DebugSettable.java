package wheelpicker;

/**
 * Lets a caller switch a wheel picker's debug mode on or off.
 */
public interface DebugSettable {
	/**
	 * Set whether debug the WheelPicker
	 */
	void setDebug(boolean isDebug);
}
