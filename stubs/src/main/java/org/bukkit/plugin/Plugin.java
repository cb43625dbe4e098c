// Stand-in for Bukkit's Plugin.
package org.bukkit.plugin;

import java.util.logging.Logger;
import org.bukkit.Server;

/**
 * Declares only five of Bukkit's Plugin methods.
 */
public interface Plugin {
    PluginDescriptionFile getDescription();

    Logger getLogger();

    Server getServer();

    String getName();

    void reloadConfig();
}
