/*
 * Watches chat during a round. While muting is on, it cancels messages from players without the
 * bypass permission. Every message, cancelled or not, is still compared with the stored answer.
 * Each distinct correct guesser is recorded, and when their count reaches the target, the round
 * state is reset at once while the unmute and the winner announcement are scheduled for later.
 */
package me.zentevia.randomnumber.events;

import me.zentevia.randomnumber.Randomnumber;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

@SuppressWarnings("ALL")


public class Number implements Listener {
    /**
     * AsyncPlayerChatEvent may fire off the main thread, on several at once, so guesses are
     * handled one at a time. The unmute and the announcement go
     * through runTaskLater, which runs them on the main thread.
     */
    @EventHandler
    public synchronized void onNumberSay(AsyncPlayerChatEvent e){
        if (Randomnumber.mutechat){
            if (!e.getPlayer().hasPermission("random.bypass")){
                e.setCancelled(true);
            }
        }
        Plugin plugin = Randomnumber.getPlugin(Randomnumber.class);
        String message = e.getMessage();
        if (Randomnumber.Switch){
            if (message.equalsIgnoreCase(Randomnumber.Number)) {
                // A player who repeats the answer is recorded once. With a target of 2, guesses
                // from A, A, then B end the round on B's message, not A's second.
                if(!Randomnumber.playersadded.contains(e.getPlayer().getName()))
                {
                    Randomnumber.playersadded.add(e.getPlayer().getName());
                }
                // Only an exact match of the count ends the round. The list holds at least one
                // name here, so a target of 0 or below is never reached, and only the cancel
                // command ends such a round.
                if(Randomnumber.playersadded.size() == Randomnumber.numberoftimesto)
                {
                    BukkitRunnable unmute = new BukkitRunnable() {
                        public void run() {

                            Randomnumber.mutechat = false;
                        }
                    };
                    unmute.runTaskLater(plugin, 20L);
                    // Names are copied into this string before the list is cleared below, so the
                    // delayed announcement still has them. The result reads like "A, B, " with a
                    // trailing separator.
                    StringBuilder listall = new StringBuilder();
                    for(String s: Randomnumber.playersadded){
                        listall.append(s);
                        listall.append(", ");
                    }
                    BukkitRunnable announce = new BukkitRunnable() {
                        public void run() {
                            Bukkit.broadcastMessage(ChatColor.BLUE + "" + ChatColor.BOLD + "Revival \u27A4 " + "The player(s) who guessed the number/word first were " + ChatColor.YELLOW + listall.toString() + ChatColor.BLUE + "the number/word was " + ChatColor.GREEN + message);

                        }
                    };
                    announce.runTaskLater(plugin, 40L);
                    Randomnumber.Number = "Random Message so People wont trigger event saflkawdasjadf";
                    Randomnumber.Switch = false;
                    Randomnumber.playersadded.clear();
                    Randomnumber.numberoftimesto = 0;


                }
            }
        }

    }
}
