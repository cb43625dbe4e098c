/*
 * Makes a Discord webhook client for the webhook-url of a freshly read Config.
 */
package com.github.dorlelin.mctdvl.objects;

import club.minnced.discord.webhook.WebhookClient;

public class WebhookBuilder {

    public WebhookClient webhookClient() {
        return WebhookClient.withUrl(new Config().webhookUrl);
    }
}
