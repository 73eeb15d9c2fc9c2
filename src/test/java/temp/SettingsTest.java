/*
 * Walks the menus and settings with the keys, checking gameState codes and private canvas fields
 * read through Emulator.field. Several tests restart the MIDlet with its record store kept, to see
 * what the saved preferences bring back. The font test draws into an off-screen image and measures
 * its ink.
 */
package temp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static temp.Emulator.*;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

/** The menus and settings: 5 fire, 2 up, 8 down, 4 left, 6 right, -6 and -7 the soft keys. */
public class SettingsTest
{
    private static final int FIRE = 53, UP = 50, DOWN = 56, LEFT = 52, RIGHT = 54, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    @Test
    public void languageSwitchReloadsTheTextsAndIsKeptOnRestart() throws Exception
    {
        start();
        waitFor(() -> state() == 4);
        // DOWN, FIRE on the first question picks index 1, French; the texts change at once and the
        // next question opens.
        press(DOWN, FIRE);
        assertEquals("CHARGEMENT", BlackjackMidlet.instance.font.texts[0]);
        assertEquals(5, state());
        // After the restart the language question is skipped: startApp loads index 1 and builds
        // the font from it.
        restart();
        waitFor(() -> state() == 5);
        assertEquals(1, BlackjackPrefClass.languageIndex);
        assertEquals("CHARGEMENT", BlackjackMidlet.instance.font.texts[0]);
    }

    @Test
    public void soundToggleReachesThePlayer() throws Exception
    {
        start();
        waitFor(() -> state() == 4);
        press(FIRE);
        waitFor(() -> state() == 5);
        press(FIRE);
        assertTrue(game().soundOn);
        // Kept so the test can check that turning sound off closes this same player.
        Player player = canvas.midiPlayer;
        assertNotNull(player);
        press(DOWN, FIRE);
        waitFor(() -> state() == 10);
        press(FIRE);
        waitFor(() -> state() == 5);
        // The first row of state 10 reopens the sound question; answering no returns to 10, drops
        // the player and closes it.
        press(DOWN, FIRE);
        assertEquals(10, state());
        assertFalse(game().soundOn);
        assertNull(canvas.midiPlayer);
        assertEquals(Player.CLOSED, player.getState());
    }

    @Test
    public void helpPageScrollsAndTurns() throws Exception
    {
        toMenu();
        press(DOWN, DOWN, FIRE);
        assertEquals(9, state());
        int lines = (Integer) field("scrollTotalLines"), first = (Integer) field("scrollStartLine");
        assertTrue(lines > (Integer) field("scrollVisibleLines"));
        press(DOWN);
        assertEquals(first + 1, field("scrollStartLine"));
        // Two presses up from one line down stop at the first line; the start does not go above
        // it.
        press(UP, UP);
        assertEquals(first, field("scrollStartLine"));
        press(SOFT_RIGHT);
        assertEquals(15, state());
        press(SOFT_RIGHT);
        assertEquals(9, state());
        press(SOFT_LEFT);
        assertEquals(6, state());
    }

    /** The ink width of each 15-pixel text line, read across its middle row. */
    private static int[] inkPerLine(Image image)
    {
        int[] widths = new int[image.getHeight() / ImageFont.lineHeight], row = new int[image.getWidth()];
        for (int line = 0; line < widths.length; line++)
        {
            // Row 7 is the middle of each line; masking off the alpha counts any non-black pixel
            // as ink against the black fill.
            image.getRGB(row, 0, row.length, 0, line * ImageFont.lineHeight + 7, row.length, 1);
            for (int pixel : row)
                widths[line] += (pixel & 0xffffff) != 0 ? 1 : 0;
        }
        return widths;
    }

    @Test
    public void wrappedTextBreaksAtTheBreakCharAndInsideALongWord() throws Exception
    {
        toMenu();
        ImageFont font = BlackjackMidlet.instance.font;
        Image image = Image.createImage(40, 45);
        Graphics g = image.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, 40, 45);
        // M is 10 wide and advances 9: four fit in 40.
        assertEquals(3, ImageFont.countWrappedLines(40, "MMMMMMMMMM"));
        font.drawWrappedLines(g, 0, 0, 40, 1, 3, "MMMMMMMMMM", false);
        // The lines hold four, four and two Ms: 3 × 9 + 10 = 37 pixels of ink, then 9 + 10 = 19.
        assertArrayEquals(new int[] { 37, 37, 19 }, inkPerLine(image));
        g.setColor(0);
        g.fillRect(0, 0, 40, 45);
        // The source escapes the backslash, so the text is A, B, C split by single backslashes,
        // one letter to a line.
        font.drawWrappedLines(g, 20, 0, 40, 1, 3, "A\\B\\C", true);
        assertArrayEquals(new int[] { 8, 8, 8 }, inkPerLine(image));
    }

    /** Leaves a training table by the pause menu's Main menu row, which saves the game. */
    private static void leaveTableByPauseMenu() throws Exception
    {
        press(SOFT_LEFT, DOWN, DOWN, DOWN, FIRE);
        waitFor(() -> state() == 6);
    }

    @Test
    public void resetForgetsTheSavedGame() throws Exception
    {
        toTable();
        leaveTableByPauseMenu();
        // The Main menu row saved the table, so a game is now on record.
        assertTrue(game().gameLoaded);
        press(DOWN, FIRE);
        assertEquals(10, state());
        // The third row of state 10 opens state 16, where FIRE returns to 10; after a restart,
        // Play then leads to 13 as on a first start, not to 12.
        press(DOWN, DOWN, FIRE);
        assertEquals(16, state());
        press(FIRE);
        assertEquals(10, state());
        restart();
        waitFor(() -> state() == 5);
        press(DOWN, FIRE, FIRE);
        assertEquals(13, state());
    }

    @Test
    public void exitAsksThenEndsTheMidlet() throws Exception
    {
        toMenu();
        BlackjackMidlet midlet = BlackjackMidlet.instance;
        press(SOFT_LEFT);
        assertEquals(7, state());
        press(DOWN, FIRE);
        assertEquals(6, state());
        // The first prompt was declined with DOWN, FIRE; this FIRE accepts, destroyApp clears
        // canvas.running, and the emulator drops the MIDlet.
        press(SOFT_LEFT, FIRE);
        waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet);
        assertFalse(canvas.running);
    }

    @Test
    public void continueBringsBackTheTableAfterARestart() throws Exception
    {
        BlackjackPrefClass game = toTable();
        betAndDeal(7);
        leave(9);
        press(DOWN, FIRE);
        waitForResult();
        press(FIRE);
        waitForBets();
        // A stand on 16 against a dealer who busts: 1000 - 100 + 200.
        assertEquals(1100, game.cash);
        leaveTableByPauseMenu();
        restart();
        waitFor(() -> state() == 5);
        // With a saved game, Play leads to 12, whose first row continues the table with its money
        // as saved.
        press(DOWN, FIRE, FIRE);
        assertEquals(12, state());
        press(FIRE);
        waitFor(() -> state() == 14);
        waitForBets();
        assertEquals(1100, game().cash);
        assertEquals(900, game().levelGoal);
        leaveTableByPauseMenu();
        // The second row of 12 starts afresh, at 13.
        press(FIRE, DOWN, FIRE);
        assertEquals(13, state());
    }

    @Test
    public void pauseMenuRows() throws Exception
    {
        BlackjackPrefClass game = toTable();
        press(FIRE, FIRE);
        // Canvas.hideNotify runs when the canvas leaves the display; it pauses the table, and FIRE
        // resumes it.
        onEventThread(canvas::hideNotify);
        assertTrue((Boolean) field("paused"));
        press(FIRE);
        assertFalse((Boolean) field("paused"));
        // The pause menu's second row is sound: RIGHT turns it on and LEFT turns it off.
        press(SOFT_LEFT, DOWN, RIGHT);
        assertTrue(game.soundOn);
        press(LEFT);
        assertFalse(game.soundOn);
        press(DOWN, FIRE);
        assertTrue((Boolean) field("restartConfirmOpen"));
        // Declining the restart prompt keeps the pause and the 100 bet; after DOWN, FIRE, FIRE the
        // pause is over and the round restarts with the 100 back in cash.
        press(DOWN, FIRE);
        assertFalse((Boolean) field("restartConfirmOpen"));
        assertTrue((Boolean) field("paused"));
        assertEquals(100, game.bet);
        press(DOWN, FIRE, FIRE);
        assertFalse((Boolean) field("paused"));
        waitForBets();
        assertEquals(0, game.bet);
        assertEquals(1000, game.cash);
    }

    @Test
    public void moreGamesHandsTheAddressToThePlatform() throws Exception
    {
        File jad = File.createTempFile("more", ".jad");
        try (FileWriter w = new FileWriter(jad))
        {
            // The JAD gives the address under More-Games, and --propertiesjad hands it to the
            // emulated MIDlet.
            w.write("EXL_MG_FIELD: More-Games\nMore-Games: http://localhost/games\n");
        }
        List<String> messages = new ArrayList<>();
        // Every emulator Message is caught as title plus text, so the wait below can search them
        // for the address.
        Message.addListener((level, title, text, e) -> messages.add(title + text));
        toMenu("--propertiesjad", jad.getPath());
        press(DOWN, DOWN, DOWN, DOWN, FIRE);
        waitFor(() -> messages.toString().contains("http://localhost/games"));
        press(UP, FIRE);
        assertEquals(8, state());
        // From state 8, SOFT_LEFT, UP, FIRE ends on state 7, the prompt where FIRE ends the MIDlet
        // in the exit test.
        press(SOFT_LEFT, UP, FIRE);
        assertEquals(7, state());
    }
}
