package app.model;

/**
 * PlayerChooser.savePlayer stores this as JSON and loadSavedPlayer reads it back.
 */
public class PlayerApp {
    @d.e.e.b0.a
    public String label;
    @d.e.e.b0.a
    public String packageName;
    @d.e.e.b0.a
    public boolean installed;
    @d.e.e.b0.a
    public boolean launchable;

    public PlayerApp() {

    }

    /**
     * With this constructor, launchable stays false.
     */
    public PlayerApp(String label, String packageName, boolean installed) {
        this.label = label;
        this.packageName = packageName;
        this.installed = installed;

    }

    public PlayerApp(String label, String packageName, boolean installed, boolean launchable) {
        this.label = label;
        this.packageName = packageName;
        this.installed = installed;
        this.launchable = launchable;
    }
}
