// Stand-in for Bukkit's BukkitRunnable: an asynchronous task runs on a new thread.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    public void runTaskAsynchronously(Plugin plugin) { new Thread(this).start(); }
}
