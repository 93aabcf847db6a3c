/*
 * Starts the plugin by binding the three revival commands to their executors and registering the
 * chat listener. It holds the round state they all read and write as static fields, so every
 * executor and the listener share one round.
 */
package me.zentevia.randomnumber;

import java.util.ArrayList;

import me.zentevia.randomnumber.commands.CancelRevival;
import me.zentevia.randomnumber.commands.NumberRevival;
import me.zentevia.randomnumber.commands.Randoms;

import org.bukkit.plugin.java.JavaPlugin;

public final class Randomnumber extends JavaPlugin {
    @Override
    public void onEnable() {
        System.out.println("RandomNumber Plugin by SampleAuthor has been enabled");
        this.getCommand("Randoms").setExecutor(new Randoms());
        getServer().getPluginManager().registerEvents(new me.zentevia.randomnumber.events.Number(), this);
        this.getCommand("NumberRevival").setExecutor(new NumberRevival());
        this.getCommand("CancelRevival").setExecutor(new CancelRevival());
    }

    /**
     * The answer guesses are matched against; while no round runs it holds a sentence no guess is
     * likely to equal.
     */
    public static String Number = "Random Number so People Won't guess it? I have no idea XD";
    public static Boolean Switch = false;
    public static ArrayList<String> playersadded = new ArrayList<>();
    public static int numberoftimesto = 0;
    public static Boolean mutechat = false;
}
