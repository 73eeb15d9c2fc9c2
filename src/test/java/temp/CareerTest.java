/*
 * Career matches played to their end in the emulator: toLadder reaches the ladder from a first
 * start, and playRound settles one round with a cheat key and a rigged deal. The tests then follow
 * the screens after that round and check the level, the next bank and bet limit, and the
 * saved-game flag.
 */
package temp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static temp.Emulator.*;

import org.junit.Test;

/** Matches that end: cheat 7 empties the opponent's bank, 9 the player's cash. */
public class CareerTest
{
    private static final int FIRE = 53, UP = 50, DOWN = 56;

    /** From the first start to the career ladder: English, no sound, Play, career. */
    private static BlackjackPrefClass toLadder() throws Exception
    {
        toMenu();
        // From the main menu, FIRE then DOWN, FIRE picks the second row of the next menu;
        // toTable's FIRE, FIRE picks the first.
        press(FIRE, DOWN, FIRE);
        waitFor(() -> state() == 17);
        return game();
    }

    /** Bets 100, presses the cheat, deals four 8s and stands; the dealer then draws the given rank. */
    private static void playRound(BlackjackPrefClass game, int cheat, int dealerDraws) throws Exception
    {
        waitForBets();
        betAndDeal(7, cheat);
        // The player stands on 8+8 = 16, and the dealer, also on 16, must draw: a ten (rank 9)
        // busts at 26, and a three (rank 2) wins at 19.
        leave(dealerDraws);
        press(DOWN, FIRE);
        waitFor(() -> game.awaitingKey);
    }

    @Test
    public void beatingTommyLeadsToKatia() throws Exception
    {
        BlackjackPrefClass game = toLadder();
        assertEquals(1, game.level);
        press(FIRE);
        waitFor(() -> state() == 14);
        // Key 55 is '7', the cheat that empties the bank, so one won round ends the level.
        playRound(game, 55, 9);
        assertFalse(game.gameLost);
        assertEquals(2, game.level);
        press(FIRE);
        waitFor(() -> state() == 13);
        press(DOWN, FIRE);
        waitFor(() -> state() == 17);
        press(FIRE);
        waitFor(() -> state() == 14);
        waitForBets();
        assertEquals(3000, game.levelGoal);
        assertEquals(700, game.betLimit);
        assertEquals(2, game.level);
    }

    @Test
    public void beatingJackShowsTheFinalWin() throws Exception
    {
        BlackjackPrefClass game = toLadder();
        // Bank and bet limit expected after beating levels 1 to 4.
        int[][] tables = {{3000, 700}, {8000, 500}, {14000, 250}, {20000, 100}};
        for (int level = 1; level <= 5; level++)
        {
            press(FIRE);
            waitFor(() -> state() == 14);
            playRound(game, 55, 9);
            assertEquals(level + 1, game.level);
            // Level 5 is the last: its win is followed straight to the menu, with the saved game
            // dropped.
            if (level == 5)
                break;
            assertEquals(tables[level - 1][0], game.levelGoal);
            assertEquals(tables[level - 1][1], game.betLimit);
            press(FIRE);
            waitFor(() -> state() == 13);
            press(DOWN, FIRE);
            waitFor(() -> state() == 17);
        }
        assertFalse(game.gameLoaded);
        press(FIRE);
        waitFor(() -> state() == 6);
    }

    @Test
    public void goingBrokeEndsTheMatch() throws Exception
    {
        BlackjackPrefClass game = toLadder();
        press(FIRE);
        waitFor(() -> state() == 14);
        // Key 57 is '9', which empties the cash; with the dealer's 19 ahead nothing comes back, so
        // settleBets sets gameLost.
        playRound(game, 57, 2);
        assertTrue(game.gameLost);
        assertEquals(1, game.level);
        press(FIRE);
        waitFor(() -> state() == 6);
        assertFalse(game.gameLoaded);
        press(FIRE);
        waitFor(() -> state() == 13);
    }

    @Test
    public void trainingEndsOnTheTrainingScreen() throws Exception
    {
        BlackjackPrefClass game = toTable();
        playRound(game, 55, 9);
        assertTrue(game.trainingMode);
        assertEquals(1, game.level);
        press(FIRE);
        waitFor(() -> state() == 13);
        press(FIRE);
        waitFor(() -> state() == 14);
        waitForBets();
        assertEquals(1000, game.levelGoal);
        press(FIRE);
        assertEquals(50, game.bet);
    }
}
