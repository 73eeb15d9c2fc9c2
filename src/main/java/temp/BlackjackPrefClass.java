package temp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;
import javax.microedition.rms.RecordStore;

/**
 * The game's model and saved preferences: the cards, the money, the phase flags that the canvas
 * painters and key handlers hand on to each other, and the record store that keeps the settings
 * and the game that Continue brings back.
 */
public class BlackjackPrefClass
{
    /**
     * load() opens the store under this name without creating it, so renaming it drops every saved
     * setting and game.
     */
    public static String recordStoreName = "BlackjackPrefs";
    /** The chosen language, 0 to 4: EN, FR, DE, ES, IT. */
    public static int languageIndex = 0;

    // Saved settings and match
    public boolean firstLaunch = true, soundOn, gameLoaded, trainingMode, newGame;
    public int level, cash, bankroll, levelGoal, betLimit;

    // Cards: [0] is the count, then up to 21 cards. Totals: [0] is the count, then the alternatives.
    public int[] handCards = new int[22], dealerCards = new int[22], splitCards = new int[22];
    public int[] playerTotals = new int[10], dealerTotals = new int[10], splitTotals = new int[10];
    /**
     * Indexed by card number 0 to 51, suit * 13 + rank.
     */
    public boolean[] usedCards = new boolean[52];
    public int playerHandX, splitHandX, nextCardX, dealerCardX;

    // Round state
    public int step, bet, betCursor, actionCursor, outcome, splitResult, splitState, collapseCount, messageId, menuChoice;
    public boolean busy, initialized, needsRedraw, betPanelActive, panelOpening, bettingPhase, panelSlidingIn, panelSlidingOut;
    public boolean dealAfterChips, bannerVisible, bannerShowPending, bannerHidePending;
    public boolean revealing, pendingReveal, pendingDouble, pendingSplit, roundEndShown;
    public boolean cardsCompacted, autoDeal, playerTurn, splitAllowed, doubleAllowed, splitOffered, doubled, dealing, handOver;
    public boolean splitAnimating, hasSplit, isSplit, holeCardShown, dealComplete, dealerFinished, resultPending;
    public boolean showingResult, resultShown, gameOver, gameLost, showEndScreen, awaitingKey, restartPending, levelChange, playing;
    public boolean resultDelay, resultReady, fastResult, movingChips, movingBank, movingPot, waiting, pausing;
    public boolean animating, dealRequested, dealPending, menuHidden, playerTurnOpen, tableOpen;

    private Random random = new Random();

    public BlackjackPrefClass()
    {
        resetHands();
    }

    /** Rank 0 to 12, ace first. */
    public static int rankOf(int card)
    {
        // Card 13 is rank 0 (an ace) of suit 1.
        return card % 13;
    }

    public static int suitOf(int card)
    {
        return card / 13;
    }

    /** Ace counts 1 (addToTotals adds the 11), pips their face value, jack to king 10. */
    public static int cardValue(int rank)
    {
        // Ranks 9 to 12 (ten to king) all give 10.
        return rank >= 9 ? 10 : rank + 1;
    }

    /**
     * Adds a card value to every alternative total. A hand with an ace keeps two totals, the hard
     * one first and the one with the ace as 11 last.
     */
    public static void addToTotals(int value, int[] totals)
    {
        boolean ace = totals[0] == 2 || value == 1;
        // On an empty hand (count 0) the old totals[1] is ignored, so a new hand starts from 0.
        totals[1] = (totals[0] == 0 ? 0 : totals[1]) + value;
        totals[0] = ace ? 2 : 1;
        totals[2] = ace ? totals[1] + 10 : 0;
    }

    public static void fill(int[] a, int n, int v)
    {
        for (int i = 0; i < n; i++)
            a[i] = v;
    }

    /** An unused card; when none is left, the cards that are not on the table are shuffled back. */
    public int drawCard()
    {
        int left = 0;
        // Counts the unused cards so that the pick below is uniform among them.
        for (int c = 0; c < usedCards.length; c++)
            if (!usedCards[c])
                left++;
        if (left == 0)
        {
            for (int c = 0; c < usedCards.length; c++)
                usedCards[c] = inHand(c, handCards) || inHand(c, dealerCards) || inHand(c, splitCards);
            return drawCard();
        }
        // pick is below left, so the walk below always stops at an unused card.
        int pick = random.nextInt(left);
        for (int c = 0; ; c++)
            if (!usedCards[c] && pick-- == 0)
                return c;
    }

    private static boolean inHand(int card, int[] hand)
    {
        for (int i = 1; i <= hand[0]; i++)
            if (hand[i] == card)
                return true;
        return false;
    }

    /** Clears the hands and the round's flags, so the next paint rebuilds the table and opens the bet panel. */
    public void resetHands()
    {
        // Fills with -1 first, then sets each hand's count slot to 0.
        fill(handCards, 22, -1);
        fill(dealerCards, 22, -1);
        fill(splitCards, 22, -1);
        handCards[0] = dealerCards[0] = splitCards[0] = 0;
        fill(playerTotals, 10, 0);
        fill(dealerTotals, 10, 0);
        fill(splitTotals, 10, 0);
        initialized = needsRedraw = false;
        outcome = -1;
        splitResult = splitState = collapseCount = actionCursor = bet = 0;
        splitAnimating = hasSplit = isSplit = handOver = dealing = playerTurn = false;
        panelSlidingIn = panelSlidingOut = dealAfterChips = bannerShowPending = bannerHidePending = bannerVisible = false;
        holeCardShown = cardsCompacted = dealerFinished = resultPending = showingResult = resultShown = gameOver = levelChange = false;
        splitAllowed = doubleAllowed = splitOffered = doubled = busy = false;
        betCursor = 1;
        // bankroll keeps the cash at the start of the round; load() restores cash from it.
        bankroll = cash;
    }

    /**
     * The highest total under 22, or 0 when every total is over 21: {2, 21, 31} gives 21, {1, 26}
     * gives 0.
     */
    private int best(int[] totals)
    {
        int b = 0;
        for (int i = 1; i <= totals[0]; i++)
            if (totals[i] < 22 && totals[i] > b)
                b = totals[i];
        return b;
    }

    /**
     * Returns true while the dealer must draw: no total from 17 to 21 and one under 17. Otherwise it
     * leaves the outcome: kept on a dealer blackjack (1) or when every player hand is already
     * decided (21 or bust), 3 when the dealer busts, 6 when the totals are to be compared.
     */
    public boolean checkHandState()
    {
        // Outcome 1 always ends here; 0 and 2 end here unless the round was split (splitState 2)
        // and splitResult is not 2, so the dealer still plays the other hand.
        boolean live = outcome != 1 && ((outcome != 0 && outcome != 2) || (splitState == 2 && splitResult != 2));
        if (!live)
            return false;
        int d = best(dealerTotals);
        // Every dealer total is over 21.
        if (d == 0)
            outcome = 3;
        else if (d < 17)
            return true;
        else
            outcome = 6;
        return false;
    }

    /** What one hand of stake bet gives back against the dealer's final hand: 0, the stake, or twice it. */
    private int payout(int[] totals)
    {
        int p = best(totals), d = best(dealerTotals);
        // A player bust loses even when the dealer also busts; a dealer bust (d 0) pays any live
        // hand twice the stake.
        if (p == 0 || (p < d && d > 0))
            return 0;
        return p == d ? bet : 2 * bet;
    }

    /**
     * Settles the round between the player's cash and the opponent's bank (levelGoal): a natural
     * pays 3 to 2, a win 1 to 1, a push returns the stake. bet was doubled on Double; on a split
     * each hand staked bet.
     */
    public void settleBets()
    {
        // The stake has already left cash, so the bank only loses what comes back beyond it: a
        // natural on 100 gives back 250 and the bank loses 150.
        int stakes = splitState == 2 ? 2 * bet : bet, back = 0;
        if (outcome == 0)
            back = bet + bet * 3 / 2;
        else if (outcome == 3)
            back = 2 * bet;
        else if (outcome == 5)
            back = payout(playerTotals);
        else if (outcome == 7 || outcome == 9)
            back = payout(playerTotals) + payout(splitTotals);
        // Any other outcome gives nothing back; the stake stays lost and the bank gains it.
        cash += back;
        levelGoal -= back - stakes;
        gameLost = cash <= 0;
        bankroll = cash;
    }

    public void save()
    {
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(languageIndex);
            out.writeBoolean(soundOn);
            out.writeBoolean(firstLaunch);
            out.writeBoolean(gameLoaded);
            out.writeBoolean(trainingMode);
            out.writeBoolean(newGame);
            out.writeInt(level);
            out.writeInt(cash);
            out.writeInt(bankroll);
            out.writeInt(levelGoal);
            out.writeInt(betLimit);
            byte[] data = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore(recordStoreName, true);
            // Only record 1 is used: the first save adds it, every later save overwrites it.
            if (store.getNumRecords() == 0)
                store.addRecord(data, 0, data.length);
            else
                store.setRecord(1, data, 0, data.length);
            store.closeRecordStore();
        } catch (Exception e)
        {
            // A failed save is only printed; the settings stay as they were last saved.
            System.out.println("Failure: save " + e);
        }
    }

    /** Reads what save() wrote; without a record store the defaults stay. */
    public void load()
    {
        try
        {
            RecordStore store = RecordStore.openRecordStore(recordStoreName, false);
            // The reads must follow the order and types that save() writes.
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
            store.closeRecordStore();
            languageIndex = in.readInt();
            soundOn = in.readBoolean();
            firstLaunch = in.readBoolean();
            gameLoaded = in.readBoolean();
            trainingMode = in.readBoolean();
            newGame = in.readBoolean();
            level = in.readInt();
            cash = in.readInt();
            bankroll = in.readInt();
            levelGoal = in.readInt();
            betLimit = in.readInt();
            // A round left unfinished starts again with the money it started with.
            cash = bankroll;
            dealerFinished = restartPending = true;
        } catch (Exception e)
        {
            // On a first start the store does not exist and the open throws, so the defaults stay;
            // a short record stops at the first missing field and keeps the fields read before it.
            System.out.println("No saved preferences");
        }
    }
}
