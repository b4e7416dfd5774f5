/*
 * Keeps one static, reassignable AgentSettings, created when the class loads and shared by all
 * callers.
 */
package app.agent;

public abstract class SettingsHolder {
    public static AgentSettings state = new AgentSettings();
}
