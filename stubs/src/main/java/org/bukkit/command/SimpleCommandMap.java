// Stand-in for Bukkit's SimpleCommandMap: commands by label, and dispatch of a command line.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SimpleCommandMap implements CommandMap {
    protected final Map<String, Command> knownCommands = new HashMap<>();

    /**
     * Ignores fallbackPrefix and always returns true.
     */
    public boolean register(String label, String fallbackPrefix, Command command) {
        knownCommands.put(label, command);
        return true;
    }

    public Command getCommand(String name) { return knownCommands.get(name); }

    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        // Lookup is case-sensitive; Bukkit lowercases the label first.
        Command command = getCommand(words[0]);
        if (command == null) return false;
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }
}
