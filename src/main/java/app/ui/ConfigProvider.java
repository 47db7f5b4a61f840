/*
 * A single-method contract for any object that can supply a Config.
 */
package app.ui;

public interface ConfigProvider {
	Config getConfig();
}
