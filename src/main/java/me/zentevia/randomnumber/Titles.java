package me.zentevia.randomnumber;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Titles {
    /**
     * Shows the title and subtitle to every online player; the times are in ticks.
     */
    public static void sendTitletoall(int fadeIn, int stay, int fadeOut, String title, String subtitle) {
        for (Player player : Bukkit.getOnlinePlayers()) {
            player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
        }
    }
}
