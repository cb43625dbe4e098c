package com.github.dorlelin.mctdvl;

import static org.junit.Assert.*;

import com.vexsoftware.votifier.model.*;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.bukkit.command.CommandSender;
import org.junit.*;
import standin.*;

public class MCTDVLTest {
    static final File CONFIG = new File("plugins/MCTDVL/config.yml");
    final GameServer server = new GameServer();
    final List<String> replies = new ArrayList<>();
    /**
     * Answer to every permission check; a test sets it false to see a refusal.
     */
    boolean allowed = true;
    final CommandSender sender = new CommandSender() {
        public void sendMessage(String message) { replies.add(message); }

        public boolean hasPermission(String permission) { return allowed; }
    };

    @BeforeClass
    public static void startWebApis() throws Exception { WebApis.main(null); }

    /** Writes config.yml, or deletes it for a first start, and enables the plug-in. */
    void enable(String config) throws Exception {
        CONFIG.getParentFile().mkdirs();
        if (config == null) CONFIG.delete(); else Files.writeString(CONFIG.toPath(), config);
        // Drops bodies left from earlier tests so post() sees only this test's posts.
        WebApis.POSTS.clear();
        server.enable(getClass().getClassLoader());
    }

    void enableWithUrl() throws Exception {
        // Points webhook-url at the /api/ path WebApis records, then takes the test message posted
        // on enable off the queue so later post() calls see only new posts.
        enable(new String(getClass().getResourceAsStream("/config.yml").readAllBytes())
                .replace("webhook-url: \"\"", "webhook-url: https://discord.com/api/webhooks/1/token"));
        assertTrue(post(10).contains("\"content\":\"Test message\""));
    }

    /**
     * Returns null when nothing arrives in time, which the assertNull checks rely on.
     */
    String post(int seconds) throws Exception { return WebApis.POSTS.poll(seconds, TimeUnit.SECONDS); }

    void vote(String player) throws Exception { server.callEvent(new VotifierEvent(new Vote("SiteA", player))); }

    @Test
    public void enableReplacesOldConfig() throws Exception {
        enable("config-version: 0.9\nprefix: x");
        assertTrue(new File(CONFIG.getParent(), "config_old.yml").exists());
        assertTrue(Files.readString(CONFIG.toPath()).startsWith("config-version: 1.0.0"));
    }

    @Test
    public void infoShowsNameAuthorAndVersion() throws Exception {
        enable(null);
        server.getCommandMap().dispatch(sender, "mctdvl");
        // Replies are joined, so name, author and version may span messages but must come in that
        // order.
        assertTrue(String.join("", replies).matches(".*MCTDVL.*dorlelin.*1\\.0\\.0.*"));
    }

    @Test
    public void reloadPostsTestMessageOnlyWithPermission() throws Exception {
        enableWithUrl();
        server.getCommandMap().dispatch(sender, "mctdvl reload");
        assertTrue(post(10).contains("Test message"));
        allowed = false;
        server.getCommandMap().dispatch(sender, "mctdvl reload");
        // Reply 0 comes from the allowed reload, reply 1 from the refused one.
        assertTrue(replies.get(0).contains("Reload") && replies.get(1).contains("permission"));
        assertNull(post(2));
    }

    @Test
    public void votePostsFilledMessageWithPlayerHead() throws Exception {
        enableWithUrl();
        vote("Notch");
        String post = post(10);
        assertTrue(post.contains("\"content\":\"Notch voted on SiteA\""));
        assertTrue(post.contains("\"avatar_url\":\"https://crafatar.com/avatars/069a79f444e94726a5befca90e38aaf5\""));
        assertFalse(post.contains("%"));
        vote("Nobody");
        // A name WebApis does not know gets a 404, and the post then has no avatar URL.
        assertFalse(post(10).contains("avatar_url"));
    }

    @Test
    public void voteWithoutUrlWarnsAndPostsNothing() throws Exception {
        enable(null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        vote("Notch");
        assertTrue(out.toString().contains("valid Webhook URL"));
        assertNull(post(2));
    }
}
