// Stand-in for the Minecraft server: enables the plug-in on the class path, then reads console lines.
package standin;

import com.vexsoftware.votifier.model.Vote;
import com.vexsoftware.votifier.model.VotifierEvent;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class GameServer implements Server, PluginManager, ConsoleCommandSender {
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final List<Listener> listeners = new ArrayList<>();

    public SimpleCommandMap getCommandMap() { return commandMap; }

    public PluginManager getPluginManager() { return this; }

    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    public void callEvent(Event event) throws Exception {
        // Finds only public handlers and ignores priority; Bukkit also finds private ones and
        // calls them in priority order.
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(listener, event);
    }

    public void sendMessage(String message) { System.out.println(message); }

    public boolean hasPermission(String permission) { return true; }

    public JavaPlugin enable(ClassLoader loader) throws Exception {
        Bukkit.setServer(this);
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
        plugin.init(this, description);
        // Registers no commands from plugin.yml, unlike Bukkit, which does so on enable.
        plugin.onEnable();
        return plugin;
    }

    public static void main(String[] args) throws Exception {
        GameServer server = new GameServer();
        JavaPlugin plugin = server.enable(GameServer.class.getClassLoader());
        Scanner console = new Scanner(System.in);
        while (console.hasNextLine()) {
            String line = console.nextLine();
            String[] words = line.trim().split(" +");
            if (words[0].equals("vote")) server.callEvent(new VotifierEvent(new Vote(words[2], words[1])));
            else if (words[0].equals("stop")) {
                plugin.onDisable();
                System.exit(0);
            } else if (!server.commandMap.dispatch(server, line)) server.sendMessage("Unknown command.");
        }
    }
}
