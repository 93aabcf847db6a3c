/*
 * Ends a running round on command by resetting the shared answer, guesser list, target count and
 * active flag, then tells all players and the sender.
 */
package me.zentevia.randomnumber.commands;

import me.zentevia.randomnumber.Randomnumber;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CancelRevival implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label,String[] args) {
        // Any sender with this permission may cancel, the console included, because there is no
        // Player check here.
        if (sender.hasPermission("Geo.cancelrev")) {
            if (Randomnumber.Switch) {
                Randomnumber.numberoftimesto = 0;
                Randomnumber.playersadded.clear();
                Randomnumber.Number = "Random Message so People wont trigger event saflkawdasjadf";
                // Chat muting is left as it is; the unmute task scheduled by the start command
                // clears it.
                Randomnumber.Switch = false;
                Bukkit.broadcastMessage(ChatColor.BLUE + "" + ChatColor.BOLD + "Revival \u27A4 " + "The revival was unfortunately cancelled.");
                sender.sendMessage(ChatColor.BLUE + "The revival was CANCELED! Note: If a player has guessed the word/number already, the plugin will still announce the winner.");
            }
            else {
                sender.sendMessage(ChatColor.RED + "There is no revival running!");
            }
        }
        else {
            sender.sendMessage(ChatColor.RED + "You don't have permission!");
        }
        return true;
    }
}
