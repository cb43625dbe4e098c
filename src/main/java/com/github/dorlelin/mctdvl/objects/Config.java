/*
 * Reads the plug-in's settings from config.yml into public final fields once, when a Config is
 * built, so a later reload needs a new Config to be seen. The FileConfiguration comes from the
 * enabled plug-in, so a Config can only be built after the plug-in is set up.
 */
package com.github.dorlelin.mctdvl.objects;

import com.github.dorlelin.mctdvl.MCTDVL;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * The settings of config.yml, read once when the object is built.
 */
public class Config {

    /**
     * Declared before every other field because instance fields initialise in textual order and
     * each later field reads from this one.
     */
    private final FileConfiguration config = MCTDVL.getPlugin(MCTDVL.class).getConfig();

    public final String getConfigVersion = config.getString("config-version");
    public final String webhookUrl = config.getString("webhook-url");
    public final boolean useMojangApi = config.getBoolean("use-mojang-api");

    public final boolean enableTestMessage = config.getBoolean("test-message.enabled");
    public final String getTestUsername = config.getString("test-message.username");
    public final String getTestAvatarURL = config.getString("test-message.avatar-url");
    public final String getTestMessage = config.getString("test-message.content");
    public final String getTestEmbedTitle = config.getString("test-message.title");
    public final String getTestEmbedDescription = config.getString("test-message.description");
    public final int getTestEmbedColor = config.getInt("test-message.color");
    public final String getTestEmbedFooterMessage = config.getString("test-message.footer");
    public final String getTestEmbedFooterIconUrl = config.getString("test-message.footer-icon");

    public final String getEmbedUsername = config.getString("vote-message.username");
    public final String getEmbedAvatarUrl = config.getString("vote-message.avatar-url");
    public final String getMessage = config.getString("vote-message.content");
    public final String getEmbedTitle = config.getString("vote-message.title");
    public final String getEmbedDescription = config.getString("vote-message.description");
    /**
     * The embed colour is read as an int, e.g. 16711680 for red (0xFF0000).
     */
    public final int getEmbedColor = config.getInt("vote-message.color");
    public final String getFooterMessage = config.getString("vote-message.footer");
    public final String getFooterIcon = config.getString("vote-message.footer-icon");

    /**
     * Kept raw and private; getPrefix translates it on each call.
     */
    private final String prefix = config.getString("prefix");

    public String getPrefix() {
        // Turns & before a colour or format code into the section sign, e.g. "&a[Vote] " becomes
        // "§a[Vote] ", which shows green in chat.
        return ChatColor.translateAlternateColorCodes('&', prefix);
    }
}
