/*
 * Holds the one shared AppConfig, created when the class loads.
 */
package lib.core.base.config;

public class ConfigManager {
    public static AppConfig config = new AppConfig();
}
