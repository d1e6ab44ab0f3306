/*
 * Mutable settings holder whose fields keep their Java defaults until assigned; ConfigManager
 * keeps one shared instance.
 */
package lib.core.base.config;

/** The app-wide settings that the application sets at start. */
public class AppConfig {
    public int groupId;
    public boolean onCache;
    public boolean onGroup;
    public boolean onPM;
    public boolean onPF;
    public int onFlow;
    public int notificationIcon;
    public Object extraOption;
    public Class<?> mainActivity;
    public Object extendedOption;
}
