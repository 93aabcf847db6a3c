// Stand-in of the Bukkit API: whoever runs a command, a player or the console.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    /** The console has every permission; a Player answers for itself. */
    default boolean hasPermission(String permission) {
        return true;
    }
}
