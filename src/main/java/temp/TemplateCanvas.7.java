package temp;

import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TemplateCanvas extends FullCanvas implements Runnable {

	public String message = "";

	private BlackjackMidlet midlet;

	public int backColor = 0xffffff;
	public int shadowColor = 0x000000;
	public int highlightColor = 0xffffff;
	public int shadowColor2 = 0x000000;
	public int textColor = 0xffffff;

    public int baseY = 60;
    public int rowHeight = buttonRects[0][3];
    private int gap = 3;
    private int selectedIndex = 0;

    private int[] buttonIdsA = {3,4};
    private int[] chipIds = { 5, 6, 7, 8, 9 };
    
    /**
     * Indexed by BlackjackPrefClass.language.
     */
    public static final String[] languagePrompts = new String[] {"YOUR LANGUAGE ?","VOTRE LANGUE ?","IHRE SPRACHE ?","\u00bf TU IDIOMA ?","TUA LINGUA ?"};
    
    /*
     * Options menu related fields.
     */
    private int[] optionValues;
    private int[] bankTotal;
    // number of values per option
    private int[] bankStep;
    // selected value per option
    private int[] cardIds;

	private Image images[];
	
	private long accumulatedTime;
	private long clockTime;
	private boolean active;
	private boolean inLanguageScreen;
	
	private int gameAction;
	
	public int panelWidth;
	public int panelHeight;
	public int betAmount;
	public int cardHeight2;
	public int cursorWidth;
	public int chipWidth2;
	
	public BlackjackPrefClass game;
	
	/**
	 * Switched between 40 and 666 by key 0 during play.
	 */
	public int cheatValue;
	
	private void drawTitle(Graphics g){
		drawTextBanner(g, BlackjackMidlet.instance.font.texts[0x29], images[6].getHeight());
		drawMenu(g, images[3], buttonIdsA, 0, selectedIndex);
	}

	private void drawOptions(Graphics g) {
		drawOptionTable(g, images[3], optionValues, 0, selectedIndex, bankTotal, bankStep, cardIds);
	}

	private void handleKey(int key) {
	        // The language screen is checked before the menu because entering it leaves active set
	        // as well.
	        if (this.inLanguageScreen) {
	        	handleLanguageKey2(key);
	            return;
	        } else if (this.active) {
	        	handleMenuKey(key);
	        } else {
	            handleGameKey(key);
	        }
	    }
	 
	    private void handleLanguageKey2(int key) {
	        if ((key == KEY_NUM8) || (gameAction == DOWN)) {
	            // With two entries, adding 1 modulo 2 moves to the other entry, so up and down
	            // both toggle.
	            selectedIndex = (selectedIndex + 1) % 2;
	        } else if ((key == KEY_NUM2) || (gameAction == UP)) {
	            selectedIndex = (selectedIndex + 1) % 2;
	        } else if (key == KEY_NUM5 || gameAction == FIRE){
	            // Entry 0 resets the clock, turns off continue and leaves the menu for state 14;
	            // either entry closes the language screen.
	            if (selectedIndex == 0) {
	                accumulatedTime = clockTime;
	                midlet.pref.continueAvailable = false;
	                setState(14);
	                this.active = false;
	            }
	            this.inLanguageScreen = false;
	            updateSlots();
	        }
	    }

	    private void handleMenuKey(int key) {
	         if ((key == KEY_NUM5) || (gameAction == FIRE)) {
	             switch (selectedIndex + 0) {
	                 case 0:
	                     refreshTable();
	                     this.active = false;
	                     break;
	                 // The forced repaint runs while active is false, so one frame is drawn in
	                 // game mode before the language screen flags are set.
	                 case 2:
	                     refreshTable();
	                     this.active = false;
	                     super.repaint();
	                     super.serviceRepaints();
	                     this.active = true;
	                     this.inLanguageScreen = true;
	                     selectedIndex = 0;
	                     break;
	                 case 3:
						 active = true;
						 // Preferences are saved before leaving for state 6.
						 BlackjackMidlet.instance.pref.save();
						 setState(6);
	                     break;
	             }
	             updateSlots();
	         //Right key: next value of the selected option
	         } else if (key == KEY_NUM6 || (gameAction == RIGHT)) {
	             // The bankStep guard skips options with no values and avoids a modulo by zero.
	             // With 3 values, 2 steps to 0.
	             if (bankStep[selectedIndex] > 0) {
	                cardIds[selectedIndex]++;
	                cardIds[selectedIndex] %= bankStep[selectedIndex];
	             }

	             switch (selectedIndex) {
	                 // Sound has two states, so both left and right flip it and start or stop the
	                 // music to match.
	                 case 1: // sound on/off
						 BlackjackMidlet.instance.pref.soundOn = !BlackjackMidlet.instance.pref.soundOn;
	                     if (midlet.pref.soundOn) {
							 playMusic(0);
						 } else {
							 stopMusic();
						 }
	             }

	         //Left key: previous value of the selected option
	         } else if (key == KEY_NUM4 || (gameAction == LEFT)) {
	             // Stepping left from 0 wraps to the last value, for example 2 with 3 values.
	             if (bankStep[selectedIndex] > 0) {
	                 cardIds[selectedIndex]--;
	                 if (cardIds[selectedIndex] < 0) {
	                     cardIds[selectedIndex] = (bankStep[selectedIndex] - 1);
	                 }
	             }

	             switch (selectedIndex) {
	                 case 1: // sound on/off
					     BlackjackMidlet.instance.pref.soundOn = !BlackjackMidlet.instance.pref.soundOn;
	                     if (midlet.pref.soundOn) {
							 playMusic(0);
						 } else {
							 stopMusic();
						 }
	             }

	         //Up key
	         } else if (key == KEY_NUM2 || (gameAction == UP)) {
	             // Up from the first option wraps to the last one.
	             selectedIndex--;
	             if (selectedIndex < 0) {
	                 selectedIndex = optionValues.length - 1;
	             }
	         //Down key
	         } else if ((key == KEY_NUM8) || (gameAction == DOWN)) {
	             selectedIndex = (selectedIndex + 1) % optionValues.length;
	         }
	    }
	    
	    private void handleGameKey(int key) {

	        // Both soft keys are ignored during play.
	        if (key == KEY_SOFTKEY1) {
	            return;
	        } else if (key == KEY_SOFTKEY2) {
	            return;
	        } else if (key == KEY_NUM5 || (gameAction == FIRE)) {
	            // Each play action sets actionLocked, so FIRE, up and down are ignored until it is
	            // cleared.
	            if (!this.game.actionLocked) {
	                // betting: cursor 0 deals, 1 to 4 add a chip, 5 takes the bet back
	                if (this.game.bettingPhase) {
	                    if (this.game.betCursor == 0) {
	                        if (this.game.bet != 0) {
	                            if (this.game.chipAnimation) {
	                                this.game.repaintTick = -1;
	                                this.game.chipsChanged = true;
	                                this.game.dealAfterChips = true;
	                            } else {
	                                this.game.repaintTick = -1;
	                                this.game.dealerMove = true;
	                            }

	                            // Deal order is player, dealer, player, dealer. Each card is
	                            // marked used, stored at the next slot and added to that side's
	                            // totals.
	                            int tmpCardNo;
	                            tmpCardNo = this.game.drawCard();
	                            this.game.usedCards[tmpCardNo] = true;
	                            this.game.playerCards[1] = tmpCardNo;
	                            this.game.playerCards[0]++;

	                            BlackjackPrefClass.addToTotals(BlackjackPrefClass.cardValue(BlackjackPrefClass.rankOf(this.game.playerCards[1])), this.game.playerTotals);

	                            tmpCardNo = this.game.drawCard();
	                            this.game.usedCards[tmpCardNo] = true;
	                            this.game.dealerCards[1] = tmpCardNo;
	                            this.game.dealerCards[0]++;

	                            BlackjackPrefClass.addToTotals(BlackjackPrefClass.cardValue(BlackjackPrefClass.rankOf(this.game.dealerCards[1])), this.game.dealerTotals);

	                            tmpCardNo = this.game.drawCard();
	                            this.game.usedCards[tmpCardNo] = true;
	                            this.game.playerCards[2] = tmpCardNo;
	                            this.game.playerCards[0]++;

	                            BlackjackPrefClass.addToTotals(BlackjackPrefClass.cardValue(BlackjackPrefClass.rankOf(this.game.playerCards[2])), this.game.playerTotals);

	                            tmpCardNo = this.game.drawCard();
	                            this.game.usedCards[tmpCardNo] = true;
	                            this.game.dealerCards[2] = tmpCardNo;
	                            this.game.dealerCards[0]++;

	                            BlackjackPrefClass.addToTotals(BlackjackPrefClass.cardValue(BlackjackPrefClass.rankOf(this.game.dealerCards[2])), this.game.dealerTotals);

	                            /* Split is offered when the first two cards have the same value
	                             * and the bankroll covers twice the bet.
	                             */
	                            if (BlackjackPrefClass.cardValue(BlackjackPrefClass.rankOf(this.game.playerCards[1])) == BlackjackPrefClass.cardValue(BlackjackPrefClass.rankOf(this.game.playerCards[2])) && (this.game.bet * 2 < this.game.bankroll)) {
	                                this.game.splitOffered = true;
	                                this.game.splitAllowed = true;
	                            }

	                            /*
	                             * Double is offered on a total of 9, 10 or 11; a total of 21 ends the hand.
	                             */
	                            for (int j = 1; j <= this.game.playerTotals[0]; j++) {

	                                if ((this.game.playerTotals[j] == 9 || this.game.playerTotals[j] == 10 || this.game.playerTotals[j] == 11)) {
	                                    if ((this.game.bet * 2 < this.game.bankroll)) {
	                                        this.game.repaintTick = -1;
	                                        this.game.doubleAllowed = true;
	                                    }
	                                }
	                                if (this.game.playerTotals[j] == 21) {
	                                    this.game.handResult = 0;
	                                    this.game.repaintTick = -1;
	                                    this.game.handOver = true;
	                                }

	                            }

	                        }
	                    } else if (this.game.betCursor == 1) {
	                        // Cursors 1 to 4 add 50, 25, 10 and 5. A chip is accepted only if the
	                        // new bet stays within bankroll, table limit and bet limit; with a bet
	                        // of 90 and a bankroll of 100, 25 is refused and 10 is accepted.
	                        if ((this.game.bet + 50) <= this.game.bankroll && (this.game.bet + 50) <= this.game.tableLimit && (this.game.bet + 50) <= this.game.betLimit) {
	                            if (this.game.chipAnimation) {
	                                this.game.repaintTick = -1;
	                                this.game.chipsChanged = true;
	                            }
	                            this.game.bet += 50;
	                            this.game.cash -= 50;
	                        } else {
	                            // On a refused chip, the limit warning is shown only when chip
	                            // animation is off.
	                            this.game.messageId = 1;
	                            this.game.repaintTick = -1;
	                            if (this.game.chipAnimation) {
	                                this.game.limitWarning = false;
	                            } else {
	                                this.game.limitWarning = true;
	                            }

	                        }
	                    } else if (this.game.betCursor == 2) {
	                        if ((this.game.bet + 25) <= this.game.bankroll && (this.game.bet + 25) <= this.game.tableLimit && (this.game.bet + 25) <= this.game.betLimit) {
	                            if (this.game.chipAnimation) {
	                                this.game.repaintTick = -1;
	                                this.game.chipsChanged = true;
	                            }
	                            this.game.bet += 25;
	                            this.game.cash -= 25;

	                        } else {
	                            this.game.messageId = 1;
	                            this.game.repaintTick = -1;
	                            if (this.game.chipAnimation) {
	                                this.game.limitWarning = false;
	                            } else this.game.limitWarning = true;
	                        }
	                    } else if (this.game.betCursor == 3) {
	                        if ((this.game.bet + 10) <= this.game.bankroll && (this.game.bet + 10) <= this.game.tableLimit && (this.game.bet + 10) <= this.game.betLimit) {
	                            if (this.game.chipAnimation) {
	                                this.game.repaintTick = -1;
	                                this.game.chipsChanged = true;
	                            }
	                            this.game.bet += 10;
	                            this.game.cash -= 10;
	                        } else {
	                            this.game.messageId = 1;
	                            this.game.repaintTick = -1;

	                            if (this.game.chipAnimation) {
	                                this.game.limitWarning = false;
	                            } else this.game.limitWarning = true;


	                        }
	                    } else if (this.game.betCursor == 4) {
	                        if ((this.game.bet + 5) <= this.game.bankroll && (this.game.bet + 5) <= this.game.tableLimit && (this.game.bet + 5) <= this.game.betLimit) {
	                            this.game.bet += 5;
	                            this.game.cash -= 5;
	                        } else {
	                            this.game.messageId = 1;
	                            this.game.repaintTick = -1;
	                            if (this.game.chipAnimation) {
	                                this.game.limitWarning = false;
	                            } else this.game.limitWarning = true;

	                        }
	                    } else if (this.game.betCursor == 5) {
	                        this.game.repaintTick = -1;
	                        this.game.chipsChanged = true;
	                        this.game.cash = this.game.cash + this.game.bet;
	                        this.game.bet = 0;
	                        this.game.betCursor = 1;
	                    }

	                }
	                if (this.game.playPhase) {
	                    this.game.repaintTick = -1;
	                    //Hit
	                    if (this.game.actionCursor == 0) {
	                        this.game.actionLocked = true;
	                        if (this.game.currentHand == 2) {
	                            int tmpCardNo;
	                            tmpCardNo = this.game.drawCard();
	                            // The count is raised before the store, so the new card lands at
	                            // the index equal to the new count.
	                            this.game.splitCards[0]++;
	                            this.game.usedCards[tmpCardNo] = true;
	                            this.game.splitCards[this.game.splitCards[0]] = tmpCardNo;

	                            BlackjackPrefClass.addToTotals(BlackjackPrefClass.cardValue(BlackjackPrefClass.rankOf(this.game.splitCards[this.game.splitCards[0]])), this.game.splitTotals);

	                            this.game.cardDrawn = true;
	                            boolean someValueInArray = false;
	                            for (int j = 1; j <= this.game.splitTotals[0]; j++) {
	                                if (this.game.splitTotals[j] <= 21) {
	                                    someValueInArray = true;
	                                }
	                            }
	                            if (!someValueInArray) {
	                                this.game.splitResult = 2;
	                                this.game.repaintTick = -1;
	                                this.game.handOver = true;
	                                return;
	                            }

	                        } else {

	                            int tmpCardNo;
	                            tmpCardNo = this.game.drawCard();
	                            this.game.playerCards[0]++;
	                            this.game.usedCards[tmpCardNo] = true;
	                            this.game.playerCards[this.game.playerCards[0]] = tmpCardNo;
	                            BlackjackPrefClass.addToTotals(BlackjackPrefClass.cardValue(BlackjackPrefClass.rankOf(this.game.playerCards[this.game.playerCards[0]])), this.game.playerTotals);

	                            this.game.cardDrawn = true;
	                            boolean someValueInArray = false;
	                            // A hand is bust only when every alternative total is over 21;
	                            // with totals 12 and 22 the 12 keeps the hand alive.
	                            for (int j = 1; j <= this.game.playerTotals[0]; j++) {

	                                if (this.game.playerTotals[j] <= 21) {
	                                    someValueInArray = true;
	                                }
	                            }
	                            // On a bust in the first of two hands, its card count is kept for
	                            // later; otherwise only a repaint is requested.
	                            if (!someValueInArray) {
	                                if (this.game.currentHand == 1) {
	                                    this.game.firstHandCardCount = this.game.playerCards[0];
	                                } else {
	                                    this.game.repaintTick = -1;
	                                }
	                                this.game.handOver = true;
	                                this.game.handResult = 2;
	                                return;
	                            }

	                        }
	                    } else if (this.game.actionCursor == 1) {
	                        //Stand
	                        this.game.actionLocked = true;
	                        // Standing on the first hand of a split records its card count and
	                        // moves play to the second hand; otherwise the dealer plays.
	                        if (this.game.currentHand == 1) {
	                            this.game.secondHandActive = true;
	                            this.game.firstHandCardCount = this.game.playerCards[0];
	                            this.game.currentHand = 2;

	                            return;
	                        } else {
	                            this.game.dealerMove = true;
	                            this.game.repaintTick = -1;
	                            this.game.playerTurn = false;
	                            return;
	                        }

	                        //Split
	                    } else if (this.game.actionCursor == 2) {
	                        this.game.actionLocked = true;
	                        this.game.cash -= this.game.bet;
	                        this.game.repaintTick = -1;

	                        this.game.secondHandActive = true;

	                        // Both hands are rebuilt from scratch: the card array is reset to -1
	                        // and both totals arrays to 0 before the two single-card hands are set
	                        // up.
	                        BlackjackPrefClass.fill(this.game.splitCards, 22, -1);
	                        BlackjackPrefClass.fill(this.game.splitTotals, 10, 0);
	                        BlackjackPrefClass.fill(this.game.playerTotals, 10, 0);


	                        // Index 0 of a card array holds the card count and the cards start at
	                        // index 1, so the second player card moves to the split hand and the
	                        // player hand keeps one card.
	                        this.game.splitCards[0] = 1;
	                        this.game.splitCards[1] = this.game.playerCards[2];


	                        this.game.playerCards[0] = 1;
	                        this.game.playerCards[2] = -1;


	                        // When this check yields 1, each hand starts with two alternative
	                        // totals, 1 and 11; otherwise each hand has a single total.
	                        if (BlackjackPrefClass.cardValue(this.game.playerCards[1]) == 1) {
	                            this.game.playerTotals[0] = 2;
	                            this.game.playerTotals[1] = 1;
	                            this.game.playerTotals[2] = 11;

	                            this.game.splitTotals[0] = 2;
	                            this.game.splitTotals[1] = 1;
	                            this.game.splitTotals[2] = 11;

	                        } else {
	                            this.game.playerTotals[0] = 1;
	                            this.game.playerTotals[1] = BlackjackPrefClass.cardValue(BlackjackPrefClass.rankOf(this.game.playerCards[1]));

	                            this.game.splitTotals[0] = 1;
	                            this.game.splitTotals[1] = BlackjackPrefClass.cardValue(BlackjackPrefClass.rankOf(this.game.splitCards[1]));
	                        }

	                        // Play resumes on the first hand, and the cursor goes back to Hit
	                        // because split is no longer offered.
	                        this.game.currentHand = 1;

	                        this.game.splitAllowed = false;

	                        this.game.actionCursor = 0;
	                        return;

	                        //Double
	                    } else if (this.game.actionCursor == 3) {
	                        this.game.actionLocked = true;
	                        // Doubling takes a second stake from cash and deals exactly one card;
	                        // the dealer move is set even when that card busts the hand.
	                        this.game.cash -= this.game.bet;
	                        this.game.bet *= 2;
	                        this.game.doubled = true;
	                        int tmpCardNo;
	                        tmpCardNo = this.game.drawCard();
	                        this.game.usedCards[tmpCardNo] = true;
	                        this.game.playerCards[0]++;
	                        this.game.playerCards[this.game.playerCards[0]] = tmpCardNo;
	                        BlackjackPrefClass.addToTotals(BlackjackPrefClass.cardValue(BlackjackPrefClass.rankOf(this.game.playerCards[this.game.playerCards[0]])), this.game.playerTotals);
	                        boolean someValueInArray = false;
	                        for (int j = 1; j <= this.game.playerTotals[0]; j++) {

	                            if (this.game.playerTotals[j] <= 21) {
	                                someValueInArray = true;
	                            }
	                        }
	                        if (!someValueInArray) {
	                            this.game.handResult = 2;
	                            this.game.repaintTick = -1;
	                            this.game.handOver = true;
	                        }


	                        this.game.dealerMove = true;
	                        return;
	                    }
	                    // Play-phase input always returns here, so the round-end checks below are
	                    // not reached during play.
	                    return;
	                }

	                // A finished round goes to state 6 or 13 depending on nextState, unless the
	                // player is bankrupt or the game is over, which always leads to state 6.
	                if (this.game.roundOver || this.game.roundEndShown) {
					    if (!this.game.bankrupt && !this.game.gameOver) {
						    this.game.roundOver = false;
						    this.game.nextRound = true;
						    this.game.roundEndShown = true;
						    if (this.game.nextState == 6) {
							    setState(6);
						    } else {
							    setState(13);
						    }
					    } else {
						    setState(6);
						    System.out.println("ExlBlackJack.instance.menu.reInit();");
						    System.out.println("ExlBlackJack.instance.launch();");
					    }

	                } else if (this.game.resultShown) {
	                    this.game.resultVisible = false;
	                    this.game.resultShown = false;
	                    this.game.repaintTick = -1;
	                    this.game.newRound = true;
	                    return;
	                }
	            }
	        } else if (key == KEY_NUM2 || (gameAction == UP)) {
	            if (!this.game.actionLocked) {
	                if (this.game.bettingPhase) {
	                    // Deal (0) and take-back (5) are reachable only when there is a bet; with
	                    // no bet, up from 0 or 1 wraps to the 5 chip.
	                    if (this.game.betCursor == 0) {
	                        if (this.game.bet == 0) {
	                            this.game.betCursor = 4;
	                        } else {
	                            this.game.betCursor = 5;
	                        }
	                    } else if (this.game.betCursor == 1) {
	                        if (this.game.bet == 0) {
	                            this.game.betCursor = 4;
	                        } else {
	                            this.game.betCursor--;
	                        }
	                    } else {
	                        this.game.betCursor--;
	                    }
	                } else if (this.game.playPhase) {
	                    // Action cursor values are 0 Hit, 1 Stand, 2 Split, 3 Double, and only the
	                    // offered actions are cycled. With double but no split the order is 0, 1,
	                    // 3 and 2 is skipped.
	                    if (this.game.splitAllowed && this.game.doubleAllowed) {
	                        if (this.game.actionCursor == 0) {
	                            this.game.actionCursor = 3;
	                        } else {
	                            this.game.actionCursor--;
	                        }
	                    } else if (this.game.splitAllowed) {
	                        if (this.game.actionCursor == 0) {
	                            this.game.actionCursor = 2;
	                        } else {
	                            this.game.actionCursor--;
	                        }
	                    } else if (this.game.doubleAllowed) {
	                        if (this.game.actionCursor == 0) {
	                            this.game.actionCursor = 3;
	                        } else if (this.game.actionCursor == 3) {
					            this.game.actionCursor = 1;
					        } else {
	                            this.game.actionCursor--;
	                        }
	                    } else {
	                        if (this.game.actionCursor == 0) {
	                            this.game.actionCursor = 1;
	                        } else {
	                            this.game.actionCursor--;
	                        }
	                    }
	                }
	            }
	        } else if (key == KEY_NUM8 || (gameAction == DOWN)) {
	            if (!this.game.actionLocked) {
	                if (this.game.bettingPhase) {
	                    // Down mirrors up: from take-back it wraps to deal, or to the first chip
	                    // when no bet is placed, and the 5 chip wraps to 1 with no bet.
	                    if (this.game.betCursor == 5) {
	                        if (this.game.bet == 0) {
	                            this.game.betCursor = 1;
	                        } else {
	                            this.game.betCursor = 0;
	                        }
	                    } else if (this.game.betCursor == 4 && this.game.bet == 0) {
	                        this.game.betCursor = 1;
	                    } else {
	                        this.game.betCursor++;
	                    }
	                } else if (this.game.playPhase) {
	                    if (this.game.splitAllowed && this.game.doubleAllowed) {
	                        if (this.game.actionCursor == 3) {
	                            this.game.actionCursor = 0;
	                        } else {
	                            this.game.actionCursor++;
	                        }
	                    } else if (this.game.splitAllowed) {
	                        if (this.game.actionCursor == 2) {
	                            this.game.actionCursor = 0;
	                        } else {
	                            this.game.actionCursor++;
	                        }
	                    } else if (this.game.doubleAllowed) {
	                        if (this.game.actionCursor == 3) {
	                            this.game.actionCursor = 0;
	                        } else if (this.game.actionCursor == 1) {
	                            this.game.actionCursor = 3;
	                        } else {
	                            this.game.actionCursor++;
	                        }
	                    } else {
	                        if (this.game.actionCursor == 1) {
	                            this.game.actionCursor = 0;
	                        } else {
	                            this.game.actionCursor++;
	                        }
	                    }
	                }
	            }
	        }
	        // cheat keys
	        else if (key == 48) { //0
	        	// Pressing 0 switches between 40 and 666; from the initial 0 the first press gives
	        	// 40.
	        	this.cheatValue = (this.cheatValue == 40) ? 666 : 40;
	        	return;
	        } else if (key == 49) {//1
	                this.game.doubleAllowed = true;
	                return;

	            } else if (key == 51) {//3
	                this.game.splitAllowed = true;
	                return;

	            } else if (key == 55) {//7
	                this.game.tableLimit = 0;
	                return;
	            } else if (key == 57) {//9
	               this.game.cash = 0;
	                return;
	            } else if (key == 52) {//4
	                this.game.handResult = 0;
	                return;

	            } else if (key == 54) {//6
	                this.game.handResult = 1;
	                return;
	            }
	    }

	    private void drawLanguageScreen(Graphics g) {
	        drawHeader(g);
	        // languagePrompts has five entries, so language must stay within 0 to 4.
	        drawTextBanner(g, languagePrompts[BlackjackPrefClass.language], images[6].getHeight());
	        // The menu starts two gaps below one row under baseY: 60 + rowHeight + 6 with the
	        // default values.
	        drawMenu(g, images[3], chipIds, baseY + rowHeight + gap*2, selectedIndex);
	    }
	
}
