/*
 * Handles the /mctdvl command through the command framework. With no arguments it shows an info
 * banner with the first author and the version. The permission-guarded reload subcommand reloads
 * the config from disk and resends the test message when a webhook URL is set. The prefix is read
 * once, when this object is created.
 */
package com.github.dorlelin.mctdvl.commands;

import com.github.dorlelin.mctdvl.MCTDVL;
import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.annotations.Permission;
import me.mattstudios.mf.annotations.SubCommand;
import me.mattstudios.mf.base.CommandBase;
import com.github.dorlelin.mctdvl.objects.Config;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

@Command("mctdvl")
public class Commands extends CommandBase {

    private final Plugin plugin = MCTDVL.getPlugin(MCTDVL.class);
    /**
     * Read once at construction, so a reload does not change the prefix this instance prints.
     */
    private final String prefix = new Config().getPrefix();

    @Default
    public void defaultCommand(CommandSender commandSender) {
        // Spaces are stripped from the prefix for the header, so "[MCTDVL] " becomes "[MCTDVL]".
        commandSender.sendMessage(ChatColor.GREEN + "--------------" + prefix.replace(" ", "") + ChatColor.GREEN + "---------------");

        commandSender.sendMessage(ChatColor.GREEN + String.format("%sMCTDVL", ChatColor.LIGHT_PURPLE));

        // Takes the first author in the plugin description; an empty author list would make get(0)
        // throw.
        commandSender.sendMessage(ChatColor.GREEN + String.format("Created By %s%s", ChatColor.BLUE, plugin.getDescription().getAuthors().get(0)));

        commandSender.sendMessage(ChatColor.GREEN + String.format("Version: %s%s", ChatColor.RED, this.plugin.getDescription().getVersion()));

        commandSender.sendMessage(ChatColor.GREEN + "---------------------------------");
    }

    @Permission("mctdvl.reload")
    @SubCommand("reload")
    public void reloadCommand(CommandSender commandSender) {
        // The reload comes before the URL is read, so the check and the test message use the
        // freshly loaded file.
        plugin.reloadConfig();

        String webhookUrl = new Config().webhookUrl;

        if(!(webhookUrl == null || webhookUrl.equals(""))) {
            MCTDVL.sendTestMessage();
        }

        // This notice is sent after every reload, whether or not a test message went out.
        commandSender.sendMessage(prefix + ChatColor.RED + "Reload Command is still in development, If something doesn't work please restart the server.");
    }
}
