/*
 * Starts a round with a chosen answer. args[0] is how many distinct players must guess it, args[1]
 * is the number or word, and any further words form a hint shown as a chat line and as the title
 * subtitle. The flow matches the random-number command: refuse if a round is active, store the
 * state, mute chat, then schedule the title, a 3-2-1 countdown and the unmute at one-second steps.
 * The chat listener ends the round.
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


public class Randoms implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label,String[] args) {
        Plugin plugin = Randomnumber.getPlugin(Randomnumber.class);
        if(sender instanceof Player){
            Player player = (Player) sender;
            if(player.hasPermission("Geo.random")){
                // Two or more arguments are accepted; words after the second are optional hint
                // text.
                if (args.length >= 2){
                    if (Randomnumber.Switch){
                        player.sendMessage(ChatColor.BLUE + "There is a revival already running!");
                    }
                    else {
                        // A non-numeric count throws here, before the active flag is set, so no
                        // round starts.
                        Randomnumber.numberoftimesto = Integer.parseInt(args[0]);
                        Randomnumber.Switch = true;
                        // The answer is stored as typed. The listener compares it ignoring case,
                        // so a guess of apple matches Apple.
                        Randomnumber.Number = args[1];
                        // This path does not clear the guesser list. It relies on the listener's
                        // win path or the cancel command having emptied it.
                        Randomnumber.mutechat = true;
                        BukkitRunnable showTitle = new BukkitRunnable() {
                            public void run() {
                                Bukkit.broadcastMessage(ChatColor.BLUE + "" + ChatColor.BOLD + "Revival \u27A4 " + "Guess a number/word!");
                                if (args.length > 0){
                                    StringBuilder Title = new StringBuilder();
                                    // The loop starts at 2 to skip the count and the answer. With
                                    // args 3, apple, big, red the subtitle is "big red ", each
                                    // word followed by a space, and & colour codes are translated
                                    // afterwards.
                                    for(int i = 2; i < args.length; i++) {
                                        Title.append(args[i] + " ");
                                    }
                                    Titles.sendTitletoall(10,50,10,ChatColor.BLUE + "Revival!", ChatColor.translateAlternateColorCodes('&', Title.toString()));
                                }
                            }
                        };
                        showTitle.runTaskLater(plugin, 20L);
                        if (args.length == 2 || args.length == 3 || args.length > 3){
                            StringBuilder Message = new StringBuilder();
                            for(int i = 2; i < args.length; i++) {
                                Message.append(args[i] + " ");
                            }
                            // The chat hint is built the same way but without colour translation,
                            // so & codes show literally. With only two arguments it reads "Hint: "
                            // and nothing more.
                            Bukkit.broadcastMessage(ChatColor.BLUE + "" + ChatColor.BOLD + "Revival \u27A4 " + "Hint: " + Message.toString());
                        }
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
                        // Chat reopens at 100 ticks, one second after the last countdown line.
                        unmute.runTaskLater(plugin, 100L);
                    }
                }
                else{
                    player.sendMessage(ChatColor.RED + "You didn't specify a number/word...");
                    player.sendMessage(ChatColor.AQUA + "Usage: /revival <Number of players to be revived> <number/word> (optional)<text>");
                }
            }
            else{
                player.sendMessage(ChatColor.RED + "You dont have the permission, 'Geo.random'!");
            }
        }
        return true;
    }
}
