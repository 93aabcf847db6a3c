/*
 * Plays the plug-in end to end on the console Server. Each test resets the plug-in's static
 * fields, loads target/classes, types lines such as "NAME: text" or "op NAME", advances ticks and
 * checks the exact text printed. The class loader asks its parent first, so the plug-in runs the
 * same classes as the test, and the test can read and reset their statics. One buffer catches all
 * output and is emptied on every read, so each assertion sees only what followed the one before.
 */
package me.zentevia.randomnumber;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Loads the plug-in into the stand-in server as its start does and plays it as players do. */
class RandomnumberTest {
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        // These fields are static, so they outlive each test's server and must be reset before the
        // plug-in loads again.
        Randomnumber.Switch = false;
        Randomnumber.mutechat = false;
        Randomnumber.playersadded.clear();
        Randomnumber.numberoftimesto = 0;
        server = new Server(new PrintStream(output, true, StandardCharsets.UTF_8));
        server.load(Path.of("target/classes"));
        // Alex becomes an op with every permission. Bob's line only makes him an online player, so
        // players are listed Bob first, then Alex once he speaks.
        says("op Alex", "Bob: hi");
    }

    /** Runs console lines and returns what they printed. */
    private String says(String... lines) {
        for (String line : lines) {
            server.line(line);
        }
        String printed = output.toString(StandardCharsets.UTF_8);
        output.reset();
        return printed;
    }

    /** Advances the scheduler and returns what it printed. */
    private String after(int ticks) {
        server.tick(ticks);
        return says();
    }

    @Test
    void enableRegistersCommandsAliasAndChatListener() {
        // Mixed case still finds the command, and the reply is revival's usage.
        assertEquals("[to Alex] You didn't specify a number/word...\n[to Alex] Usage: /revival <Number of players to be revived> <number/word> (optional)<text>\n",
                says("Alex: /Randoms"));
        assertTrue(says("Alex: /revival").contains("Usage: /revival"));
        assertTrue(says("Alex: /numberrevival").contains("Usage: /numberrevival"));
        assertEquals("[to Alex] There is no revival running!\n", says("Alex: /cancelrevival"));
        // Setting the flag directly shows the chat listener is registered: a non-op's line is
        // cancelled and prints nothing.
        Randomnumber.mutechat = true;
        assertEquals("", says("Bob: muted"));
    }

    @Test
    void revivalSendsHintTitleCountdownAndMutesChat() {
        // The broadcast hint keeps &a as typed plus a trailing space, while the title turns it
        // into a colour code that print strips.
        assertEquals("Revival \u27A4 Hint: &aa red fruit \n", says("Alex: /revival 2 apple &aa red fruit"));
        assertEquals("", after(19));
        assertEquals("Revival \u27A4 Guess a number/word!\n[title to Bob] Revival! | a red fruit \n[title to Alex] Revival! | a red fruit \n", after(1));
        assertEquals("Revival \u27A4 3!\n", after(20));
        assertEquals("Revival \u27A4 2!\n", after(20));
        assertEquals("Revival \u27A4 1!\n", after(20));
        assertEquals("<Alex> op talks\n", says("Bob: muted", "Alex: op talks"));
        // The countdown lands 40, 60 and 80 ticks after the command, and non-op chat stays
        // cancelled until tick 100.
        assertEquals("", after(19) + says("Bob: still muted"));
        assertEquals("<Bob> free\n", after(1) + says("Bob: free"));
    }

    @Test
    void numberRevivalTellsOnlyTheSenderAndBroadcasts() {
        // A range of 1 to 1 leaves 1 as the only pick, so the private message and hint are fixed.
        assertEquals("[to Alex] The plugin has picked a random number between 1 and 1 and it was 1!\nHint: 1 - 1\n",
                says("Alex: /numberrevival 2 1"));
        assertEquals("Guess a number!\n[title to Bob] Revival! | Guess a number 1-1\n[title to Alex] Revival! | Guess a number 1-1\n", after(20));
        for (int round = 0; round < 20; round++) {
            // Cancelling first keeps each new round from being refused as already running.
            says("Alex: /cancelrevival", "Alex: /numberrevival 1 3");
            int number = Integer.parseInt(Randomnumber.Number);
            assertTrue(number >= 1 && number <= 3, Randomnumber.Number);
        }
    }

    @Test
    void cancelEndsTheRoundSoARightGuessWinsNothing() {
        says("Alex: /revival 1 apple");
        assertTrue(says("Alex: /cancelrevival").startsWith("Revival \u27A4 The revival was unfortunately cancelled.\n[to Alex] The revival was CANCELED!"));
        says("Bob: apple");
        assertFalse(after(100).contains("guessed"));
    }

    @Test
    void distinctRightGuessesEndTheRound() {
        // The word needs two players: Bob's second right guess counts once, Carl's is wrong, and
        // matching ignores case.
        says("Alex: /revival 2 Apple", "Bob: APPLE", "Bob: apple", "Carl: pear");
        // Alex's guess completes the round yet still shows. Chat is then muted for 20 ticks, and
        // the winners follow at tick 40.
        assertEquals("<Alex> aPPle\n", says("Alex: aPPle"));
        assertEquals("", after(19) + says("Carl: muted"));
        assertTrue((after(1) + says("Carl: free")).endsWith("<Carl> free\n"));
        assertFalse(after(19).contains("guessed"));
        // Names come in guessing order, and the word is reported in Alex's spelling, the last
        // right guess.
        assertTrue(after(1).contains("Revival \u27A4 The player(s) who guessed the number/word first were Bob, Alex, the number/word was aPPle\n"));
        assertTrue(says("Alex: /revival 1 pear").startsWith("Revival \u27A4 Hint:"));
    }

    @Test
    void errorPathsAnswerTheSender() {
        assertEquals("[to Bob] You dont have the permission, 'Geo.random'!\n[to Bob] You dont have the permission, 'Geo.random'!\n[to Bob] You don't have permission!\n",
                says("Bob: /revival 1 apple", "Bob: /numberrevival 1 5", "Bob: /cancelrevival"));
        assertTrue(says("Alex: /revival 1").contains("You didn't specify a number/word..."));
        assertTrue(says("Alex: /numberrevival 1 5 6").contains("You didn't specify a number..."));
        // A non-numeric count must leave no round running, or both revivals below would be refused
        // and no hint could print.
        says("Alex: /numberrevival y 5");
        assertTrue(says("Alex: /revival x apple", "Alex: /revival 1 apple").contains("Hint:"));
        assertEquals("[to Alex] There is a revival already running!\n[to Alex] There is a revival already running!\n",
                says("Alex: /revival 1 pear", "Alex: /numberrevival 1 5"));
    }
}
