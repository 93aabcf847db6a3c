// Stand-in of the Bukkit API: a command that a plug-in declares.
package org.bukkit.command;

public class Command {
}
