/*
 * Looks a player name up in Mojang's profile API and turns the returned UUID into a Crafatar
 * avatar URL, giving one of two fixed strings on failure.
 */
package com.github.dorlelin.mctdvl.objects;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.json.JSONTokener;

public class MojangAPI {

    /**
     * Returns the head image URL of the named player, or "player-not-found" or "server-down".
     */
    public String getMinecraftPlayerHead(String name) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("https://api.mojang.com/users/profiles/minecraft/" + name).openConnection();
            // Any status other than 200, server errors included, counts as an unknown player; only
            // an IOException gives "server-down".
            if(connection.getResponseCode() != HttpURLConnection.HTTP_OK) return "player-not-found";
            try (InputStream in = connection.getInputStream()) {
                return "https://crafatar.com/avatars/" + new JSONObject(new JSONTokener(in)).getString("id");
            }
        } catch (IOException e) {
            return "server-down";
        }
    }
}
