/*
 * A plain mutable holder that pairs text and a label with a time and a duration.
 */
package app.ui;

public class TimedValue {
	public String text;
	public String label;
	public long timeMillis;
	public long durationMillis;
}
