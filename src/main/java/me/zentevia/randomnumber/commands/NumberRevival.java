/*
 * Starts a round whose answer is a random whole number from 1 to a given bound. A permitted player
 * passes how many distinct winners are needed and the bound. The command checks that no round is
 * active, sets the shared state, mutes chat and schedules a title, a 3-2-1 countdown and the
 * unmute on the server scheduler. The chat listener then matches guesses against the stored answer
 * and ends the round once enough players have guessed it.
 */
package me.zentevia.randomnumber.commands;

import me.zentevia.randomnumber.Randomnumber;
import me.zentevia.randomnumber.Titles;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

@SuppressWarnings("ALL")


public class NumberRevival implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label,String[] args) {
        int random;
        Plugin plugin = Randomnumber.getPlugin(Randomnumber.class);
        // Only players are handled; any other sender gets no reply. True is returned on every
        // path, so Bukkit never prints the command's usage text.
        if(sender instanceof Player){
            Player player = (Player) sender;
// /numberrevival <number of ppl> <max num>
            if(player.hasPermission("Geo.random")){
                // Exactly two arguments are required: args[0] is the winner count and args[1] the
                // upper bound.
                if (args.length == 2){
                    if (Randomnumber.Switch){
                        player.sendMessage(ChatColor.BLUE + "There is a revival already running!");
                    }
                    else {
                        // Math.random() is in [0, 1), so the cast gives 1 to max inclusive. With
                        // max 10, 0.95 * 10 + 1 = 10.5, which truncates to 10. A non-numeric bound
                        // or count makes parseInt throw here, before any state changes.
                        random = (int) ((Math.random() * Integer.parseInt(args[1])) + 1);
                        // A non-numeric count throws here, before the active flag is set, so no
                        // round starts.
                        Randomnumber.numberoftimesto = Integer.parseInt(args[0]);
                        Randomnumber.Switch = true;
                        Randomnumber.Number = Integer.toString(random);
                        // Starting from an empty list makes the count of distinct correct guessers
                        // begin at zero.
                        Randomnumber.playersadded.clear();
                        player.sendMessage(ChatColor.GREEN + "The plugin has picked a random number between 1 and " + args[1] + " and it was " + Randomnumber.Number + "!");
                        // The listener cancels chat from players without the bypass permission
                        // while this flag is set, which lasts until the unmute task at 100 ticks.
                        Randomnumber.mutechat = true;
                        BukkitRunnable showTitle = new BukkitRunnable() {
                            public void run() {
                                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "broadcast &rGuess a number!");
                                Titles.sendTitletoall(10,50,10,ChatColor.BLUE + "Revival!", ChatColor.GREEN + "Guess a number 1-" + args[1]);
                            }
                        };
                        // Delays are in ticks from now, at 20 ticks a second. The title comes at 1
                        // s, the countdown at 2, 3 and 4 s, and chat reopens at 5 s. Each task is
                        // scheduled on its own, so changing one delay does not shift the others.
                        showTitle.runTaskLater(plugin, 20L);
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "broadcast Hint: 1 - " + args[1]);
                        BukkitRunnable countThree = new BukkitRunnable() {
                            public void run() {
                                Bukkit.broadcastMessage(ChatColor.BLUE + "" + ChatColor.BOLD + "Revival \u27A4 " + "3!");
                            }
                        };
                        countThree.runTaskLater(plugin, 40L);
                        BukkitRunnable countTwo = new BukkitRunnable() {
                            public void run() {
                                Bukkit.broadcastMessage(ChatColor.BLUE + "" + ChatColor.BOLD + "Revival \u27A4 " + "2!");
                            }
                        };
                        countTwo.runTaskLater(plugin, 60L);
                        BukkitRunnable countOne = new BukkitRunnable() {
                            public void run() {
                                Bukkit.broadcastMessage(ChatColor.BLUE + "" + ChatColor.BOLD + "Revival \u27A4 " + "1!");
                            }
                        };
                        countOne.runTaskLater(plugin, 80L);
                        BukkitRunnable unmute = new BukkitRunnable() {
                            public void run() {
                                Randomnumber.mutechat = false;
                            }
                        };
                        unmute.runTaskLater(plugin, 100L);
                    }
                }
                else{
                    player.sendMessage(ChatColor.RED + "You didn't specify a number...");
                    player.sendMessage(ChatColor.AQUA + "Usage: /numberrevival <Number of players to be revived> <max number> ");
                }
            }
            else{
                player.sendMessage(ChatColor.BLUE + "You dont have the permission, 'Geo.random'!");
            }
        }
        return true;
    }
}
