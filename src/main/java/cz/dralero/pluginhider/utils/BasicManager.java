/*
 * Reads Basic.Prefix, with & turned into § color codes, and the Basic.Bypass switch from the
 * current config on each call, so a reload applies at once.
 */
package cz.dralero.pluginhider.utils;

import cz.dralero.pluginhider.Main;

public class BasicManager {

    Main main;

    public BasicManager(Main main) {
        this.main = main;
    }

    public String getPrefix() {
        return main.getConfig().getString("Basic.Prefix").replace("&", "§");
    }

    public boolean isBypass() {
        return main.getConfig().getBoolean("Basic.Bypass");
    }
}
