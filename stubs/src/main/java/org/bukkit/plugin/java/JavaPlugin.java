// Stand-in for Bukkit's JavaPlugin: the one enabled plug-in, its data folder plugins/<name> and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private static JavaPlugin enabled;
    private Server server;
    private PluginDescriptionFile description;
    private FileConfiguration config;

    public void init(Server server, PluginDescriptionFile description) {
        this.server = server;
        this.description = description;
        enabled = this;
    }

    /**
     * Returns the last plug-in given to init; Bukkit finds it by class loader.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> type) { return type.cast(enabled); }

    public Server getServer() { return server; }

    public PluginDescriptionFile getDescription() { return description; }

    public String getName() { return description.getName(); }

    public Logger getLogger() { return Logger.getLogger(getName()); }

    public File getDataFolder() { return new File("plugins", getName()); }

    private File configFile() { return new File(getDataFolder(), "config.yml"); }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    /**
     * Uses the bundled file only when config.yml is missing, and sets no defaults as Bukkit does.
     */
    public void reloadConfig() {
        File file = configFile();
        try (InputStream in = file.exists() ? new FileInputStream(file) : getClass().getResourceAsStream("/config.yml")) {
            config = new FileConfiguration(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        File file = configFile();
        if (file.exists()) return;
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void onEnable() {}

    public void onDisable() {}
}
