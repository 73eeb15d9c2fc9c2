package temp;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.microedition.lcdui.Display;
import org.microemu.app.Headless;

/** Starts the MIDlet in MicroEmulator's headless mode and drives its canvas as a player would. */
class Emulator
{
    static TemplateCanvas canvas;

    /** A first start: the record stores under user.home (target/home) are deleted first. */
    static TemplateCanvas start(String... options) throws Exception
    {
        quit();
        // With --rms file, MicroEmulator keeps its record stores there; deleting them gives the
        // defaults of a first start.
        delete(new File(System.getProperty("user.home"), ".microemulator"));
        return restart(options);
    }

    static void quit()
    {
        if (BlackjackMidlet.instance != null)
            BlackjackMidlet.quitApp();
        // Cleared so that restart() waits for the new instance and never reads the one that just
        // ended.
        BlackjackMidlet.instance = null;
    }

    private static void delete(File f)
    {
        File[] files = f.listFiles();
        if (files != null)
            for (File g : files)
                delete(g);
        f.delete();
    }

    /** Ends the running MIDlet, as Exit does, and starts it again with its record store kept. */
    static TemplateCanvas restart(String... options) throws Exception
    {
        quit();
        // The system class loader lets the test and the MIDlet share statics such as instance and
        // languageIndex; the 240 by 320 screen is the one the paint and layout checks rely on.
        List<String> args = new ArrayList<>(Arrays.asList("--rms", "file", "--resizableDevice", "240", "320", "--appclassloader", "system", "temp.BlackjackMidlet"));
        args.addAll(Arrays.asList(options));
        Headless.main(args.toArray(new String[0]));
        waitFor(() -> BlackjackMidlet.instance != null && Display.getDisplay(BlackjackMidlet.instance).getCurrent() != null);
        canvas = (TemplateCanvas) Display.getDisplay(BlackjackMidlet.instance).getCurrent();
        // State 0 lasts until the first screen is shown.
        waitFor(() -> state() != 0);
        return canvas;
    }

    static BlackjackPrefClass game()
    {
        return BlackjackMidlet.instance.pref;
    }

    static int state() throws Exception
    {
        return (Integer) field("gameState");
    }

    static Object field(String name) throws Exception
    {
        // gameState and the other canvas fields are private, so they are read by reflection.
        Field f = TemplateCanvas.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(canvas);
    }

    /** Runs on the event thread, as the phone calls the canvas. */
    static void onEventThread(Runnable r) throws Exception
    {
        boolean[] done = new boolean[1];
        // The array lets the lambda report back; waiting for it makes each press finish before the
        // next.
        Display.getDisplay(BlackjackMidlet.instance).callSerially(() -> { r.run(); done[0] = true; });
        waitFor(() -> done[0]);
    }

    /** Presses each key, waiting between them as a player would. */
    static void press(int... keys) throws Exception
    {
        for (int key : keys)
        {
            // On the event thread, as the phone delivers keys between paints.
            onEventThread(() -> canvas.keyPressed(key));
            // Gives the animations time to take each key as a player's.
            Thread.sleep(150);
        }
    }

    /** First start to the main menu: English, no sound. */
    static void toMenu(String... options) throws Exception
    {
        start(options);
        waitFor(() -> state() == 4);
        // 53 is key 5 (fire), 56 key 8 (down); state 4 is the language screen, where FIRE keeps
        // English.
        press(53);
        waitFor(() -> state() == 5);
        // DOWN, FIRE on the sound screen picks no sound.
        press(56, 53);
        waitFor(() -> state() == 6);
    }

    /** From the first start to a training table with its bet panel open: the main menu, Play, training. */
    static BlackjackPrefClass toTable() throws Exception
    {
        toMenu();
        press(53, 53);
        waitFor(() -> state() == 14);
        waitForBets();
        return game();
    }

    static void waitForBets() throws Exception
    {
        // The bet panel is open and has stopped moving.
        waitFor(() -> game().bettingPhase && !game().panelOpening && !game().busy);
    }

    static void waitForTurn() throws Exception
    {
        waitFor(() -> game().playerTurn && !game().panelSlidingIn && !game().busy);
    }

    static void waitForResult() throws Exception
    {
        waitFor(() -> game().resultShown && game().bannerVisible);
    }

    /**
     * Bets two 50 chips, presses any keys given, then deals from the four cards of one rank and
     * waits for the player's turn.
     */
    static void betAndDeal(int rank, int... afterChips) throws Exception
    {
        press(53, 53);
        press(afterChips);
        // Key 2 (up) moves to the deal row; the deck is set only after the chips so that the deal
        // draws from it.
        press(50);
        leave(rank);
        press(53);
        waitForTurn();
    }

    /** Leaves only the four cards of one rank (0 ace ... 12 king) in the deck. */
    static void leave(int rank)
    {
        for (int c = 0; c < 52; c++)
            game().usedCards[c] = BlackjackPrefClass.rankOf(c) != rank;
    }

    static String flags() throws Exception
    {
        StringBuilder b = new StringBuilder();
        for (Field f : BlackjackPrefClass.class.getFields())
            if (f.getType() == boolean.class && f.getBoolean(game()) || f.getType() == int.class)
                b.append(f.getName()).append(f.getType() == int.class ? "=" + f.getInt(game()) : "").append(' ');
        return b.toString();
    }

    interface Condition { boolean holds() throws Exception; }

    static void waitFor(Condition c) throws Exception
    {
        // A wait fails after 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (!c.holds())
        {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out in state " + state() + " with " + flags());
            Thread.sleep(20);
        }
    }
}
