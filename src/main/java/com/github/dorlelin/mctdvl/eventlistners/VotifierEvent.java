/*
 * Turns each uncancelled Votifier vote into a webhook post. With no webhook URL, it prints a
 * warning and stops. Otherwise an asynchronous task reads the message, embed and footer templates,
 * replaces %player% and %service-site% with the vote's username and service name, and puts the
 * current date in the footer. It then picks an avatar, builds the embed and the message, and sends
 * the message through the webhook client. Running off the main thread keeps the Mojang lookup and
 * the webhook call from blocking the server.
 */
package com.github.dorlelin.mctdvl.eventlistners;

import com.github.dorlelin.mctdvl.MCTDVL;
import com.github.dorlelin.mctdvl.objects.Config;
import com.github.dorlelin.mctdvl.objects.MojangAPI;
import com.github.dorlelin.mctdvl.objects.WebhookBuilder;
import club.minnced.discord.webhook.send.WebhookEmbed;
import club.minnced.discord.webhook.send.WebhookEmbedBuilder;
import club.minnced.discord.webhook.send.WebhookMessage;
import club.minnced.discord.webhook.send.WebhookMessageBuilder;

import java.util.Date;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class VotifierEvent implements Listener {

    /**
     * The running plugin instance, used to schedule the task and to log build errors.
     */
    final Plugin plugin = MCTDVL.getPlugin(MCTDVL.class);

    @EventHandler(ignoreCancelled = true)
    public void onVotifier(com.vexsoftware.votifier.model.VotifierEvent event) {

        String webhookUrl = new Config().webhookUrl;
        String prefix = new Config().getPrefix();

        if(webhookUrl == null || webhookUrl.equals("")) {
            // This warning goes to standard output rather than the plugin logger.
            System.out.println(prefix + ChatColor.RED + "The Plugin will not work without a valid Webhook URL");
        }

        if(!(webhookUrl == null || webhookUrl.equals(""))) {
            // The runnable captures the event, so the vote data is read inside the asynchronous
            // task.
            new BukkitRunnable() {
                @Override
                public void run() {
                    boolean useMojangApi = new Config().useMojangApi;

                    String playerUsername = event.getVote().getUsername();

                    String webhookUsername = new Config().getEmbedUsername;
                    String customAvatarURL = new Config().getEmbedAvatarUrl;
                    String serviceSiteName = event.getVote().getServiceName();

                    WebhookMessageBuilder messageBuilder = new WebhookMessageBuilder();

                    String webhookMessage = new Config().getMessage;

                    String embedTitle = new Config().getEmbedTitle;
                    String embedDescription = new Config().getEmbedDescription;

                    int embedColor = new Config().getEmbedColor;

                    String footerMessage = new Config().getFooterMessage;
                    String footerIcon = new Config().getFooterIcon;


                    WebhookEmbedBuilder embedBuilder = new WebhookEmbedBuilder();

                    // Each placeholder is replaced in turn; with player Steve and service
                    // ExampleSite, "%player% voted on %service-site%" becomes "Steve voted on
                    // ExampleSite".
                    WebhookEmbed.EmbedTitle embedTitleBuilder = new WebhookEmbed.EmbedTitle(embedTitle.replace("%player%", playerUsername)
                            .replace("%service-site%", serviceSiteName), "");
                    // %date% becomes the Date.toString of the moment the task runs, in the
                    // server's default time zone.
                    WebhookEmbed.EmbedFooter embedFooterBuilder = new WebhookEmbed.EmbedFooter(footerMessage.replace("%date%",
                            new Date().toString()), footerIcon);

                    String avatarURL;

                    // The Mojang head lookup runs only when the API is enabled and the avatar
                    // setting is exactly "%player-avatar%"; in all other cases the setting is used
                    // verbatim.
                    if(useMojangApi && customAvatarURL != null && customAvatarURL.equals("%player-avatar%")) {
                        MojangAPI mojangAPI = new MojangAPI();
                        avatarURL = mojangAPI.getMinecraftPlayerHead(playerUsername);
                    } else {
                        avatarURL = customAvatarURL;
                    }

                    // "player-not-found" and "server-down" are lookup results that are not usable
                    // URLs; for these, and for null, no avatar is set, so the webhook keeps its
                    // own avatar.
                    if(avatarURL != null && !(avatarURL.equals("player-not-found") || avatarURL.equals("server-down"))) {
                        messageBuilder.setAvatarUrl(avatarURL);
                    }

                    // The username is overridden only when one is configured; otherwise the
                    // webhook's own name is used.
                    if(webhookUsername != null && !webhookUsername.equals("")) {
                        messageBuilder.setUsername(webhookUsername
                                .replace("%player%", playerUsername).replace("%service-site%", serviceSiteName));
                    }
                    messageBuilder.setContent(webhookMessage.replace("%player%",
                            playerUsername).replace("%service-site%", serviceSiteName));

                    embedBuilder.setTitle(embedTitleBuilder);
                    embedBuilder.setDescription(embedDescription.replace("%player%", playerUsername)
                            .replace("%service-site%", serviceSiteName));
                    embedBuilder.setColor(embedColor);
                    embedBuilder.setFooter(embedFooterBuilder);

                    // Null here means the embed could not be built; the message can still be sent
                    // without it.
                    WebhookEmbed embedBuild = null;

                    // An embed with nothing set fails with IllegalStateException; that is logged,
                    // and the run continues.
                    try {
                        embedBuild = embedBuilder.build();
                    } catch (IllegalStateException e) {
                        plugin.getLogger().severe("Can't Build An Empty Embed. Please add something in config and reload the plugin.");
                    }

                    if (embedBuild != null) {
                        messageBuilder.addEmbeds(embedBuild);
                    }

                    // If the message has neither content nor an embed, building it fails and
                    // nothing is sent for this vote.
                    WebhookMessage messageBuild = null;

                    try {
                        messageBuild = messageBuilder.build();
                    }catch (IllegalStateException e) {
                        plugin.getLogger().severe("Can't Build An Empty Message. Please add something in config and reload the plugin.");
                    }

                    if (messageBuild != null) {
                        new WebhookBuilder().webhookClient().send(messageBuild);
                    }
                }
            }.runTaskAsynchronously(plugin);
        }
    }
}
