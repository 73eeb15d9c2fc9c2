/*
 * Whole rounds at the training table, driven by key presses, with each draw rigged by leave() so
 * the cards are known. Cash and bank both start at 1000 there and betAndDeal stakes 100, so the
 * money asserts are those figures moved by the round's result.
 */
package temp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static temp.Emulator.*;

import org.junit.Test;

/** Rounds at the training table, played with the keys: 5 fire, 2 up, 8 down. */
public class RoundTest
{
    private static final int FIRE = 53, UP = 50, DOWN = 56;

    private static void chips(int presses) throws Exception
    {
        for (int i = 0; i < presses; i++)
            press(FIRE);
    }

    @Test
    public void betLimitTakeBackAndDealPastTheBanner() throws Exception
    {
        BlackjackPrefClass game = toTable();
        chips(17);
        // Seventeen 50 chips make 850, and a 25 from the row below makes 875; back on the 50 row,
        // the next chip is refused and the banner shows.
        press(DOWN, FIRE, UP, FIRE);
        assertEquals(875, game.bet);
        waitFor(() -> game.bannerVisible);
        press(DOWN, FIRE);
        assertEquals(900, game.bet);
        waitFor(() -> !game.bannerVisible);
        // Three rows below the 25 is the row that returns the whole bet to cash.
        press(DOWN, DOWN, DOWN, FIRE);
        assertEquals(0, game.bet);
        assertEquals(1000, game.cash);
        chips(17);
        press(DOWN, FIRE, UP, FIRE);
        waitFor(() -> game.bannerVisible);
        leave(7);
        // The deal goes through with the banner still up, and the 875 has already left the cash:
        // 1000 - 875 = 125.
        press(UP, FIRE);
        waitForTurn();
        assertFalse(game.bannerVisible);
        assertEquals(2, game.handCards[0]);
        assertEquals(2, game.dealerCards[0]);
        assertEquals(125, game.cash);
        assertEquals(875, game.bet);
    }

    @Test
    public void cheatKeysOfferDoubleAndSplitAndDecideTheRound() throws Exception
    {
        BlackjackPrefClass game = toTable();
        press(FIRE, FIRE, UP);
        // One 2, 3, 4 and 10: no two of them make a pair, 9, 10, 11 or 21.
        for (int c = 0; c < 52; c++)
            game.usedCards[c] = c != 1 && c != 2 && c != 3 && c != 9;
        press(FIRE);
        waitForTurn();
        assertFalse(game.doubleAllowed || game.splitAllowed);
        // Keys '1' and '3' open double and split on a hand that allows neither.
        press(49, 51);
        assertTrue(game.doubleAllowed && game.splitAllowed);
        // After key '4' and a stand, outcome 0 pays 3 to 2: 900 + 100 + 150 = 1150, while the bank
        // drops to 850.
        press(52, DOWN, FIRE);
        waitForResult();
        assertEquals(0, game.outcome);
        assertEquals(2, game.dealerCards[0]);
        assertEquals(1150, game.cash);
        press(FIRE);
        waitForBets();
        betAndDeal(7);
        press(54, DOWN, FIRE);
        waitForResult();
        assertEquals(1, game.outcome);
        assertEquals(2, game.dealerCards[0]);
        assertEquals(1050, game.cash);
        assertEquals(950, game.levelGoal);
    }

    @Test
    public void hitToABust() throws Exception
    {
        BlackjackPrefClass game = toTable();
        betAndDeal(7);
        leave(9);
        // 8+8 and a ten is 26, a bust: the 100 goes to the bank, and the next reset copies cash
        // 900 into bankroll.
        press(FIRE);
        waitForResult();
        assertEquals(2, game.outcome);
        assertEquals(900, game.cash);
        assertEquals(1100, game.levelGoal);
        press(FIRE);
        waitForBets();
        assertEquals(900, game.bankroll);
    }

    @Test
    public void standAgainstADealerWhoWinsThenBusts() throws Exception
    {
        BlackjackPrefClass game = toTable();
        betAndDeal(7);
        assertEquals(16, game.playerTotals[1]);
        // The dealer's 16 draws a three and beats 16 with 19; in the next round a ten busts it,
        // which puts both sums back at 1000.
        leave(2);
        press(DOWN, FIRE);
        waitForResult();
        assertEquals(4, game.outcome);
        assertEquals(900, game.cash);
        assertEquals(1100, game.levelGoal);
        press(FIRE);
        waitForBets();
        betAndDeal(7);
        leave(9);
        press(DOWN, FIRE);
        waitForResult();
        assertEquals(3, game.outcome);
        assertEquals(1000, game.cash);
        assertEquals(1000, game.levelGoal);
    }

    @Test
    public void dealerDrawsAFifthCardOnlyOnce() throws Exception
    {
        BlackjackPrefClass game = toTable();
        betAndDeal(1);
        leave(9);
        press(FIRE);
        waitForTurn();
        // The player has 2+2+10 = 14; the dealer's 4 takes three fives, going 9, 14, 19, and stops
        // at 19 with a five still left.
        leave(4);
        press(DOWN, FIRE);
        waitForResult();
        assertEquals(5, game.dealerCards[0]);
        assertEquals(19, game.dealerTotals[1]);
        assertEquals(4, game.outcome);
        assertEquals(900, game.cash);
    }

    @Test
    public void doubleOnTen() throws Exception
    {
        BlackjackPrefClass game = toTable();
        betAndDeal(4);
        assertTrue(game.doubleAllowed);
        leave(9);
        // Double on 5+5 draws one ten for 20 and raises the bet to 200; the dealer's 10 draws a
        // nine to 19, and comparison pays 2 × 200, so 800 + 400.
        press(DOWN, DOWN, DOWN, FIRE);
        leave(8);
        waitForResult();
        assertEquals(3, game.handCards[0]);
        assertEquals(5, game.outcome);
        assertEquals(1200, game.cash);
        assertEquals(800, game.levelGoal);
    }

    @Test
    public void splitAPairAndPlayBothHands() throws Exception
    {
        BlackjackPrefClass game = toTable();
        betAndDeal(7);
        assertTrue(game.splitAllowed);
        press(DOWN, DOWN, FIRE);
        waitFor(() -> game.splitState == 1 && !game.splitAnimating);
        waitForTurn();
        leave(9);
        press(FIRE);
        waitForTurn();
        press(DOWN, FIRE);
        waitFor(() -> game.splitState == 2 && !game.splitAnimating);
        waitForTurn();
        press(FIRE);
        waitForTurn();
        press(DOWN, FIRE);
        waitForResult();
        assertEquals(18, game.playerTotals[1]);
        assertEquals(18, game.splitTotals[1]);
        assertEquals(9, game.outcome);
        // Two 18s against a dealer 16 that busts on one of the two tens left: each 100 stake is
        // paid twice, so 800 + 400.
        assertEquals(1200, game.cash);
        assertEquals(800, game.levelGoal);
    }
}
