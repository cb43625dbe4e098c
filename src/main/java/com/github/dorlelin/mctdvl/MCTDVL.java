/*
 * Runs as the Bukkit plugin's entry point and sets the plugin up when it is enabled. It logs a
 * banner, then compares the config's version value with the plugin version. If they differ, it
 * moves the old config aside before the default config is written. When a webhook URL is set, it
 * sends a test webhook message, then registers the command class and the vote listener.
 * sendTestMessage is static so the reload command can call it as well.
 */
package com.github.dorlelin.mctdvl;

import com.github.dorlelin.mctdvl.commands.Commands;
import com.github.dorlelin.mctdvl.eventlistners.VotifierEvent;
import me.mattstudios.mf.base.CommandManager;
import com.github.dorlelin.mctdvl.objects.Config;
import com.github.dorlelin.mctdvl.objects.WebhookBuilder;
import club.minnced.discord.webhook.send.WebhookEmbed;
import club.minnced.discord.webhook.send.WebhookEmbedBuilder;
import club.minnced.discord.webhook.send.WebhookMessageBuilder;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public final class MCTDVL extends JavaPlugin {

    /**
     * Builds one message with username, avatar and content, attaches a single embed built from the
     * test settings, and sends it through the webhook client; it does nothing when the test
     * message is turned off, and callers check the webhook URL first.
     */
    public static void sendTestMessage() {
        if(new Config().enableTestMessage) {
            WebhookMessageBuilder messageBuilder = new WebhookMessageBuilder();
            WebhookEmbedBuilder embedBuilder = new WebhookEmbedBuilder();

            String testMessage = new Config().getTestMessage;
            String testUsername = new Config().getTestUsername;
            String testAvatarUrl = new Config().getTestAvatarURL;

            String description = new Config().getTestEmbedDescription;

            String embedTitle = new Config().getTestEmbedTitle;
            // The second argument is the title's link, passed as an empty string.
            WebhookEmbed.EmbedTitle title = new WebhookEmbed.EmbedTitle(embedTitle, "");

            int testEmbedColor = new Config().getTestEmbedColor;

            String testFooterMessage = new Config().getTestEmbedFooterMessage;
            String testFooterIconUrl = new Config().getTestEmbedFooterIconUrl;

            WebhookEmbed.EmbedFooter testEmbedFooter = new WebhookEmbed.EmbedFooter(testFooterMessage, testFooterIconUrl);

            messageBuilder.setUsername(testUsername);
            messageBuilder.setAvatarUrl(testAvatarUrl);
            messageBuilder.setContent(testMessage);

            embedBuilder.setDescription(description);
            embedBuilder.setTitle(title);
            embedBuilder.setColor(testEmbedColor);
            embedBuilder.setFooter(testEmbedFooter);

            // The embed is built and attached before the message is built, because the message
            // only carries embeds already added to its builder.
            messageBuilder.addEmbeds(embedBuilder.build());

            new WebhookBuilder().webhookClient().send(messageBuilder.build());
        }
    }

    @Override
    public void onEnable() {
        getLogger().info(ChatColor.GREEN + "-------------------------------------");
        getLogger().info(ChatColor.GREEN + String.format("Successfully enabled %sMCTDVL", ChatColor.LIGHT_PURPLE));
        getLogger().info(ChatColor.GREEN + String.format("Created By %s%s", ChatColor.BLUE, getDescription().getAuthors().get(0)));
        getLogger().info(ChatColor.GREEN + String.format("Version: %s%s", ChatColor.RED, this.getDescription().getVersion()));
        getLogger().info(ChatColor.GREEN + "-------------------------------------");

        // The version is read before saveDefaultConfig, because that call writes the bundled
        // config only when config.yml is absent. For example, with config version 1.0 and plugin
        // version 1.1, the old file is renamed and a fresh default is then written.
        String configVersion = new Config().getConfigVersion;
        String pluginVersion = this.getDescription().getVersion();

        if(!configVersion.equals(pluginVersion)) {
            File oldConfig = new File(getDataFolder(), "/config.yml");
            // renameTo returns false on failure; the notice is logged only on success, and a file
            // that failed to move stays in place as the active config.
            if(oldConfig.renameTo(new File(getDataFolder(), "/config_old.yml")))
                getLogger().info(ChatColor.RED + "An old config file was found. Renaming it to \"config_old.yml\"");
        }

        saveDefaultConfig();

        String webhookURL = new Config().webhookUrl;

        // A null or empty URL only logs a warning; the test send below is skipped.
        if(webhookURL == null || webhookURL.equals("")) {
            getLogger().warning("The Plugin will not work without a valid Webhook URL");
        }

        if(!(webhookURL == null || webhookURL.equals(""))) {
            sendTestMessage();
        }

        // Commands and the vote listener are registered even without a webhook URL, so the plugin
        // still loads.
        CommandManager commandManager = new CommandManager(this);

        commandManager.register(new Commands());

        getServer().getPluginManager().registerEvents(new VotifierEvent(), this);
    }

    @Override
    public void onDisable() {
        getLogger().info(ChatColor.RED + "Successfully disabled MCTDVL");
    }
}
