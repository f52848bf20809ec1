/*
 * Describes a player that PlayerChooser lists and stores as JSON. launchStream reads installed and
 * launchable to choose the built-in player, an intent or a toast. The three-argument constructor
 * leaves launchable false.
 */
package app.model;

import com.google.gson.annotations.Expose;

public class PlayerApp {
    @Expose
    public String label;
    @Expose
    public String packageName;
    @Expose
    public boolean installed;
    @Expose
    public boolean launchable;

    public PlayerApp() {

    }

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
