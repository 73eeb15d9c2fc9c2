/*
 * Checks BlackjackPrefClass's arithmetic directly, without the canvas: ace totals, the dealer's
 * draw rule, what settleBets moves between cash and bank, and how drawCard refills. Hands are
 * given as totals arrays built from ranks and copied into a fresh object with an outcome code;
 * only the save test needs the emulator, for its record store.
 */
package temp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

/** The rules BlackjackPrefClass holds for the table. Ranks: 0 ace, 1 two ... 9 ten, 12 king. */
public class PrefTest
{
    private static int[] totals(int... ranks)
    {
        // All zeros is the empty hand that addToTotals starts from; the copy keeps t[0] + 1
        // entries, so the arrays compare by content.
        int[] t = new int[10];
        for (int r : ranks)
            BlackjackPrefClass.addToTotals(BlackjackPrefClass.cardValue(r), t);
        return Arrays.copyOf(t, t[0] + 1);
    }

    @Test
    public void acesCountOneOrElevenAndABustHasNoTotalUnder22()
    {
        assertArrayEquals(new int[] {2, 1, 11}, totals(0));
        assertArrayEquals(new int[] {2, 7, 17}, totals(0, 5));
        assertArrayEquals(new int[] {2, 2, 12}, totals(0, 0));
        // Ace, six, king, four go 7/17, then 17/27, then 21/31; the 31 stays in the array, and
        // best() skips anything over 21.
        assertArrayEquals(new int[] {2, 21, 31}, totals(0, 5, 12, 3));
        assertArrayEquals(new int[] {1, 20}, totals(11, 12));
        assertArrayEquals(new int[] {1, 26}, totals(9, 5, 12));
        assertEquals(0, BlackjackPrefClass.rankOf(13));
        assertEquals(1, BlackjackPrefClass.suitOf(13));
    }

    private static BlackjackPrefClass hands(int outcome, int[] player, int[] dealer)
    {
        BlackjackPrefClass game = new BlackjackPrefClass();
        game.outcome = outcome;
        System.arraycopy(player, 0, game.playerTotals, 0, player.length);
        System.arraycopy(dealer, 0, game.dealerTotals, 0, dealer.length);
        return game;
    }

    @Test
    public void dealerDrawsBelowSeventeenAndStandsOnSoftSeventeen()
    {
        BlackjackPrefClass game = hands(-1, totals(9, 7), totals(9, 5));
        assertTrue(game.checkHandState());
        // Ace and six give 7 or 17; the 17 counts, so the dealer stands on the soft hand and
        // outcome 6 sends the round to comparison.
        game = hands(-1, totals(9, 7), totals(0, 5));
        assertFalse(game.checkHandState());
        assertEquals(6, game.outcome);
        game = hands(-1, totals(9, 7), totals(9, 5, 9));
        assertFalse(game.checkHandState());
        assertEquals(3, game.outcome);
        // Outcome 2 without a split is already decided, so the dealer's 16 is ignored; splitState
        // 2 with splitResult 0 makes the round live, and the 16 draws.
        game = hands(2, totals(9, 5, 9), totals(9, 5));
        assertFalse(game.checkHandState());
        assertEquals(2, game.outcome);
        game.splitState = 2;
        assertTrue(game.checkHandState());
        game.outcome = 1;
        assertFalse(game.checkHandState());
        assertEquals(1, game.outcome);
    }

    @Test
    public void settlesEachOutcomeBetweenCashAndBank()
    {
        // outcome, player hand, split hand (or none), dealer hand, cash back, bank change
        Object[][] rounds = {
            {0, totals(0, 12), null, totals(9, 7), 250, -150},
            {1, totals(9, 7), null, totals(0, 12), 0, 100},
            {2, totals(9, 5, 9), null, totals(9, 7), 0, 100},
            {3, totals(9, 7), null, totals(9, 5, 9), 200, -100},
            {4, totals(9, 7), null, totals(9, 8), 0, 100},
            {5, totals(9, 8), null, totals(9, 7), 200, -100},
            {5, totals(9, 8), null, totals(9, 8), 100, 0},
            {7, totals(9, 8), totals(9, 5), totals(9, 7), 200, 0},
            {8, totals(9, 5), totals(9, 6), totals(9, 7), 0, 200},
            {9, totals(9, 8), totals(9, 7), totals(9, 7), 300, -100},
        };
        // Each row starts at cash 800, bank 1000, bet 100. Outcome 0 gives back 100 + 150. Split
        // rows stake 200, so outcome 9 (18 and 17 against 17) gets 200 + 100 = 300 and the bank
        // loses 100. Outcome 8 matches no branch and pays 0.
        for (Object[] r : rounds)
        {
            BlackjackPrefClass game = hands((Integer) r[0], (int[]) r[1], (int[]) r[3]);
            if (r[2] != null)
            {
                game.splitState = 2;
                System.arraycopy((int[]) r[2], 0, game.splitTotals, 0, ((int[]) r[2]).length);
            }
            game.cash = 800;
            game.levelGoal = 1000;
            game.bet = 100;
            game.settleBets();
            assertEquals("outcome " + r[0], 800 + (Integer) r[4], game.cash);
            assertEquals("outcome " + r[0], 1000 + (Integer) r[5], game.levelGoal);
            assertEquals(game.cash, game.bankroll);
            assertFalse(game.gameLost);
        }
        // Cash is 0 on a fresh object, so a lost round leaves 0 and gameLost is set.
        BlackjackPrefClass broke = hands(4, totals(9, 7), totals(9, 8));
        broke.bet = 100;
        broke.settleBets();
        assertTrue(broke.gameLost);
    }

    @Test
    public void noCardIsDealtTwiceAndTheShoeRefillsWithoutTheTable()
    {
        BlackjackPrefClass game = new BlackjackPrefClass();
        boolean[] seen = new boolean[52];
        for (int i = 0; i < 52; i++)
        {
            int card = game.drawCard();
            assertFalse(seen[card]);
            seen[card] = true;
            // drawCard leaves the marking of a card to the caller.
            game.usedCards[card] = true;
        }
        // All 52 are now used, so the next draw frees every card not held: 5 in the player's hand
        // and 40 in the dealer's stay out, which leaves exactly 50 to draw.
        game.handCards[0] = 1;
        game.handCards[1] = 5;
        game.dealerCards[0] = 1;
        game.dealerCards[1] = 40;
        for (int i = 0; i < 50; i++)
        {
            int card = game.drawCard();
            assertTrue(card != 5 && card != 40 && !game.usedCards[card]);
            game.usedCards[card] = true;
        }
    }

    @Test
    public void aSaveIsReadBackByAFreshLoad() throws Exception
    {
        // Started only for the emulated record store; the game it creates does the saving.
        Emulator.start();
        BlackjackPrefClass saved = Emulator.game();
        saved.firstLaunch = false;
        saved.soundOn = saved.gameLoaded = saved.newGame = true;
        saved.level = 3;
        saved.cash = 1234;
        saved.bankroll = 1300;
        saved.levelGoal = 7000;
        saved.betLimit = 500;
        BlackjackPrefClass.languageIndex = 2;
        saved.save();
        // Cleared so that only load can bring the 2 back.
        BlackjackPrefClass.languageIndex = 0;
        BlackjackPrefClass loaded = new BlackjackPrefClass();
        loaded.load();
        assertEquals(2, BlackjackPrefClass.languageIndex);
        assertFalse(loaded.firstLaunch);
        assertTrue(loaded.soundOn && loaded.gameLoaded && loaded.newGame && !loaded.trainingMode);
        assertEquals(3, loaded.level);
        // load replaces cash with the saved bankroll, so 1300 returns, not 1234.
        assertEquals(1300, loaded.cash);
        assertEquals(7000, loaded.levelGoal);
        assertEquals(500, loaded.betLimit);
    }
}
