package temp;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class TemplateCanvas extends FullCanvas
implements Runnable {

	public String message = "";

	public boolean hasExtraItems = false;
	
	private BlackjackMidlet midlet;	

	private int gameState = 0;

	private int leftSlot = -1;

	private int rightSlot = -1;

	public int backColor = 0xffffff;

	public int shadowColor = 0x000000;

	public int highlightColor = 0xffffff;
	
	public int shadowColor2 = 0x000000;
	
	public int textColor = 0xffffff;
    
  	public int goldColor = 0xffc600;

  	public int borderColor = 0x860000;

	public int fontHeight = ImageFont.defaultWidth;

	public int margin = 30;

	public int baseY = 60;

	public int rowHeight = buttonRects[0][3];

	private int gap = 3;

	private int animX = 0;

	private int animY = 0;

	private int animStep = 0;

	private int animCount = 0;

	private int animPhase = 0;

	private int selectedIndex = 0;

	private int[] buttonIdsA = { 3, 4 };

	private int[] betChipIds = { 60, 61 };

	private int[] dealerCardIds = { 13, 15, 16, 17, 18 };

	private int[] chipIds2 = { 30, 31 };

	private int helpFontIndex = 29;

	private int aboutFontIndex = 38;

	private int[] cardBuffer;

	private int[] bankValues;

	private int fontIndex;

	private int[] cardIds;

	private int switchOffset;

	private int[] animFrames;

	private int labelFontA;

	private int labelFontB;

	private Image[] images;

	private int loadCount;

	private int progressMax;

	private Image[] chipImages;
	
	private long accumulatedTime;

	private long clockTime;

	private long lastFrameTime;

	private boolean active;

	public boolean running;

	private int counter;

	public int delay;

	private int gameAction;

	public int screenWidth;

	public int screenHeight;

	private Image cachedImage;

	public int layoutLeft;

	public int layoutTop;

	public int layoutStep;

	public int x;

	public int y;

	public int z;

	public int layoutMode;

	public BlackjackPrefClass game;

	public int cheatValue;

	public String[] itemNames;

	public Player midiPlayer;

	public void run() {
		while (running) {
			try {
				long startTime = System.currentTimeMillis();
				if (!active) {
					Math.abs(clockTime - accumulatedTime);
					lastFrameTime = System.currentTimeMillis();
					// A jump of more than five seconds (or backwards) means the clock was suspended
					if (lastFrameTime - clockTime > 5000L || lastFrameTime - clockTime < 0L) {
						// The skipped time is added to the total before markFinished runs, so it
						// sees the updated total.
						accumulatedTime += lastFrameTime - clockTime;
						markFinished();
					}
					clockTime = lastFrameTime;
						// Only the first matching flag in this chain runs, so the order sets
						// priority. For example, dealing flags win over result display, and an
						// unready game only repaints every 500 ms.
						if(!game.ready)
						{
							repaint();
							serviceRepaints();
							Thread.sleep(500L);
						}
						else if(game.introActive)
						{
							if(game.introLoop)
							{
								game.frame++;
								Thread.sleep(80L);
								repaint();
								serviceRepaints();
								// The intro ends once up has been clicked while down has not.
								if(!game.downClicked && game.upClicked)
								{
									game.introFinished = true;
								}
							}
							else
							{
								game.frame++;
								Thread.sleep(80L);
								repaint();
								serviceRepaints();
							}
						}
						else if(game.dealingPlayer||game.dealingDealer)
						{
							game.frame++;
							Thread.sleep(12L);
							repaint();
							serviceRepaints();
						}
						else if(game.collectingPlayer||game.collectingDealer)
						{
							game.frame++;
							Thread.sleep(8L);
							repaint();
							serviceRepaints();
						}
						else if(game.showingResult)
						{
							// The first result pass only waits 400 ms and raises resultReady
							// without advancing the frame. Animation starts on the next pass.
							if(game.resultDelay)
							{
								Thread.sleep(400L);
								game.resultDelay = false;
								game.resultReady = true;
							}
							else
							{
								if(game.fastResult)
								{
									game.frame++;
									Thread.sleep(12L);
								}
								else
								{
									game.frame++;
									Thread.sleep(80L);
								}
								repaint();
								serviceRepaints();
							}
						}
						else if(!game.roundStarted)
						{
							game.frame++;
							Thread.sleep(8L);
							repaint();
							serviceRepaints();
						}
						else if(game.movingChips)
						{
							game.frame++;
							Thread.sleep(100L);
							repaint();
							serviceRepaints();
						}
						else if(game.movingBank)
						{
							game.frame++;
							Thread.sleep(100L);
							repaint();
							serviceRepaints();
						}

						else if(game.movingPot)
						{
							game.frame++;
							Thread.sleep(100L);
							repaint();
							serviceRepaints();
						}
						else if(game.dealing)
						{
							game.frame++;
							Thread.sleep(12L);
							repaint();
							serviceRepaints();
						}
						else if(game.waiting)
						{
							Thread.sleep(300L);
							repaint();
							serviceRepaints();
						}
						else if(game.pausing)
						{
							Thread.sleep(2000L);
							repaint();
							serviceRepaints();
						}
						else if (game.roundOver) {

						    repaint();
						    serviceRepaints();
						}
						else
						{
							repaint();
							serviceRepaints();
						}
				} else {
					Math.abs(clockTime - accumulatedTime);
					lastFrameTime = System.currentTimeMillis();
					accumulatedTime += lastFrameTime - clockTime;
					clockTime = lastFrameTime;
					repaint();
					serviceRepaints();
				}
				// Garbage collection is requested on the first pass and then on every 20th pass.
				if (counter++ % 20 == 0) {
					Runtime.getRuntime().gc();
				}
				// Timed screens advance on their own once the delay runs out
				if (gameState == 1 || gameState == 2 || gameState == 3) {
					// The delay drops by a fixed 40 per pass, not by real elapsed time, so a timed
					// screen lasts delay/40 passes however long each pass takes.
					delay -= 40;
					if (delay <= 0) {
						nextState();
					}
				}
					// Each pass waits at least one 3 ms sleep, then keeps sleeping until
					// cheatValue ms have passed since startTime. So cheatValue sets the minimum
					// frame length, and a value of 0 still costs 3 ms.
					do {
						Thread.sleep(3L);
					} while (System.currentTimeMillis() - startTime < cheatValue);
			} catch (Exception ie) {ie.printStackTrace();}
		} // while
	}

	public void keyPressed (int keyCode) {
		// Key code -10 is dropped before any other handling.
		if (keyCode == -10 ) return;
		
		try{
			if(midiPlayer!=null){
				midiPlayer.getState();
			}
		} catch(Exception e){}

  
		// getGameAction can throw for key codes it does not map. -10000 matches no game action, so
		// only raw key codes are checked then.
		try{gameAction = getGameAction(keyCode);}		
		catch(Exception e){gameAction = -10000;}
		

		// Soft keys go to the commands bound to the left and right slots and never reach the
		// per-state handlers below.
		if (keyCode == KEY_SOFTKEY1) {
			onCommand(leftSlot);
			return;
		}
		if (keyCode == KEY_SOFTKEY2) {
			onCommand(rightSlot);
			return;
		}
		// gameState selects the key handler. States 1 to 3 are the timed screens that run() also
		// advances on its own.
		switch (gameState) {
		case 0:
		handleSplashKey(keyCode);
		break;
		case 1:
		handleHelpKey(keyCode);
		break;
		case 2:
		handleCreditsKey(keyCode);
		break;
		case 3:
		handleInfoKey(keyCode);
		break;
		case 4:
		handleKeyPress(keyCode);
		break;
		case 5:
		handleOptionKey(keyCode);
		break;
		case 6:
		handleMainMenuKey(keyCode);
		break;
		case 7:
		handleSoundMenuKey(keyCode);
		break;
		case 8:
		handleCounterKey(keyCode);
		break;
		case 9:
		handleTokenKey(keyCode);
		break;
		case 10:
		handleRulesMenuKey(keyCode);
		break;
		case 11:
		handleIdleKey(keyCode);
		break;
		case 12:
		handleAudioToggleKey(keyCode);
		break;
		case 13:
		handleLanguageKey(keyCode);
		break;
		case 14:
		handleKey(keyCode);
		break;
		case 15:
		handleScoreKey(keyCode);
		break;
		case 16:
		handleResetKey(keyCode);
		break;
		case 17:
		handleAdjustKey(keyCode);
		break;
		default:
		break;
		}
		System.out.println("pref.mise : "+game.mise);
	}

	private void drawLoadingScreen(Graphics g) {
		g.setClip(0, 0, getWidth(), getHeight());
		g.setColor(backColor);
		g.fillRect(0, 0, getWidth(), getHeight());
		midlet.font.drawStringCentered(g, getWidth() / 2, getHeight() / 2, midlet.font.texts[0]);
		// drawRect covers one pixel more than its size in each direction, so the clip is 7 high
		// for a height of 6 and one wider than the frame.
		g.setClip(margin, getHeight() / 2 + ImageFont.lineHeight, getWidth() - 2 * margin + 1, 7);
		g.setColor(shadowColor);
		g.drawRect(margin, getHeight() / 2 + ImageFont.lineHeight, getWidth() - 2 * margin, 6);
		g.setColor(highlightColor);
		g.fillRect(margin + 1, getHeight() / 2 + ImageFont.lineHeight + 1, getWidth() - (2 * margin + 1), 5);
		g.setColor(shadowColor);
		// Multiplying before dividing keeps integer precision. With width 176 and margin 30, the
		// bar track is 113 px, so 5 of 10 loaded fills 56 px. progressMax must be non-zero.
		g.fillRect(margin + 2, getHeight() / 2 + ImageFont.lineHeight + 2, (getWidth() - (2 * margin + 3)) * loadCount / progressMax, 3);
	}

	private void handleSplashKey(int key) {
		if (key == KEY_SOFTKEY1) {
			return;
		}
		if (key == KEY_SOFTKEY2) {
			return;
		}
	}

	private void handleCreditsKey(int key) {
		if (key == KEY_NUM5 || gameAction == Canvas.FIRE ) {
			nextState();
		}
	}

	private void drawHintIcon(Graphics g) {
		try {
			paintBackground(g, textColor, chipImages[1]);
		} catch (Exception e) { }
	}

	private void handleHelpKey(int key) {
		if (key == KEY_NUM5 || gameAction == Canvas.FIRE ) {
			nextState();
		}
	}

	private void drawOptionIcon(Graphics g) {
		paintBackground(g, shadowColor2, chipImages[0]);
	}

	private void handleInfoKey(int key) {
		if (key == KEY_NUM5 || gameAction == Canvas.FIRE ) {
			nextState();
		}
	}

	private void drawSettingsMenu(Graphics g) {
		drawBackdrop(g);
		drawMenu(g, images[3], dealerCardIds, images[4].getHeight(), selectedIndex);
	}

	private void handleMainMenuKey(int key) {
		// Entries from the fifth on are shifted by one when the extra item is hidden
		int targetIndex = 0;
		if (selectedIndex >= 4) {
			// With the extra item hidden, menu entry 4 maps to case 5, so the platform request
			// case is never reached.
			targetIndex = boolToInt(!hasExtraItems);
		}
		if (key == KEY_NUM5 || gameAction == Canvas.FIRE ) {
			switch (selectedIndex + targetIndex) {
				case 0:
				// The first entry opens state 12 when audio is on, otherwise state 13.
				if (midlet.pref.audioOn) {
					setState(12);
					return;
				}
				setState(13);
				return;
				case 1:
				setState(10);
				return;
				case 2:
				setState(9);
				return;
				case 3:
				setState(8);
				return;
				case 4:
				try { ((MIDlet) midlet).platformRequest(message); } catch (ConnectionNotFoundException ex) { }
				return;
				case 5:
				setState(7);
				break;
				default:
				break;
			} // switch
		} else if (key == KEY_NUM2 || gameAction == Canvas.UP) {
			if (--selectedIndex < 0) {
				// Up from the first entry wraps to the last entry, and down from the last wraps to
				// the first.
				selectedIndex = dealerCardIds.length - 1;
			}
		} else if (key == KEY_NUM8 || gameAction == Canvas.DOWN) {
			selectedIndex = (1 + selectedIndex) % dealerCardIds.length;
		}
	}

	private void drawSoundMenu(Graphics g) {
		drawBackdrop(g);
		drawTitle(g, midlet.font.texts[fontIndex], baseY);
		drawMenu(g, images[3], buttonIdsA, baseY + rowHeight + gap * 2, selectedIndex);
	}

	private void handleSoundMenuKey(int key) {
		if (key == KEY_NUM5 || gameAction == Canvas.FIRE ) {
			if (selectedIndex == 0) {
				BlackjackMidlet.quitApp();
				return;
			}
			setState(6);
		} else if (key == KEY_NUM2 || gameAction == Canvas.UP) {
			if (--selectedIndex < 0) {
				selectedIndex = buttonIdsA.length - 1;
			}
		} else if (key == KEY_NUM8 || gameAction == Canvas.DOWN) {
			selectedIndex = (1 + selectedIndex) % buttonIdsA.length;
		}
	}

	private void drawCounterPanel(Graphics g) {
		g.setClip(0, 0, getWidth(), getHeight());
		g.drawImage(images[4], getWidth() / 2, 0, 17);
		drawScrollPage(g, animPhase, 17, 25, animStep, animCount, animY, animX);
	}

	// Scrolls the counter page up or down by one line.
	private void handleCounterKey(int key) {
		if (key == KEY_NUM2 || gameAction == Canvas.UP) {
			// animStep stays at 1 or above, and animCount never goes past animX. Both always move
			// together by one.
			if (animStep - 1 <= 0) {
				return;
			}
			--animStep;
			animCount = animCount - 1;
		} else if (key == KEY_NUM8 || gameAction == Canvas.DOWN) {
			if (animCount + 1 > animX) {
				return;
			}
			++animStep;
			animCount = animCount + 1;
		}
	}

	private void drawTokenPanel(Graphics g) {
		g.setClip(0, 0, getWidth(), getHeight());
		g.drawImage(images[4], getWidth() / 2, 0, 17);
		drawScrollPage(g, animPhase, 27, 24, animStep, animCount, animY, animX);
	}

	private void drawScorePanel(Graphics g) {
		g.setClip(0, 0, getWidth(), getHeight());
		g.drawImage(images[4], getWidth() / 2, 0, 17);
		drawScrollPage(g, animPhase, 16, 23, animStep, animCount, animY, animX);
	}

	// Scrolls the token page up or down by one line.
	private void handleTokenKey(int key) {
		if (key == KEY_NUM2 || gameAction == Canvas.UP) {
			if (animStep - 1 <= 0) {
				return;
			}
			--animStep;
			animCount = animCount - 1;
		} else if (key == KEY_NUM8 || gameAction == Canvas.DOWN) {
			if (animCount + 1 > animX) {
				return;
			}
			++animStep;
			animCount = animCount + 1;
		}
	}

	// Scrolls the score page up or down by one line.
	private void handleScoreKey(int key) {
		if (key == KEY_NUM2 || gameAction == Canvas.UP) {
			if (animStep - 1 <= 0) {
				return;
			}
			--animStep;
			animCount = animCount - 1;
		} else if (key == KEY_NUM8 || gameAction == Canvas.DOWN) {
			if (animCount + 1 > animX) {
				return;
			}
			++animStep;
			animCount = animCount + 1;
		}
	}

	private void drawRulesMenu(Graphics g) {
		drawBackdrop(g);
		drawTitle(g, midlet.font.texts[labelFontA], images[6].getHeight());
		drawMenu(g, images[3], animFrames, (baseY + rowHeight + 2 * gap), selectedIndex);
	}

	private void handleRulesMenuKey(int key) {
		if (key == KEY_NUM5 || gameAction == Canvas.FIRE ) {
			// switchOffset shifts the visible index onto the fixed case numbers.
			switch (selectedIndex + switchOffset) {
				case 0:
				setState(5);
				return;
				case 1:
				setState(4);
				return;
				case 2:
				setState(16);
				return;
				default:
				return;
			} // switch
		} else if (key == KEY_NUM2 || gameAction == Canvas.UP) {
			if (--selectedIndex < 0) {
				selectedIndex = animFrames.length - 1;
			}
		} else if (key == KEY_NUM8 || gameAction == Canvas.DOWN) {
			selectedIndex = (1 + selectedIndex) % animFrames.length;
		}
	}

	private void drawHighScoreMenu(Graphics g) {
		drawBackdrop(g);
		drawTitle(g, midlet.font.texts[labelFontB], images[6].getHeight());
		int totalLinesY = ImageFont.countWrappedLines(getWidth(), midlet.font.texts[labelFontB]);
		// The menu starts below the title image plus however many lines the wrapped label takes at
		// this screen width.
		drawMenu(g, images[3], buttonIdsA, images[6].getHeight() + ImageFont.lineHeight * totalLinesY + 2 * gap, selectedIndex);
	}

	// Confirming the first entry wipes the saved preferences.
	private void handleResetKey(int key) {
		if (key == KEY_NUM5 || gameAction == Canvas.FIRE ) {
			if (selectedIndex == 0) {
				try { 
					// A failed delete is only logged. Both answers return to state 10.
					RecordStore.deleteRecordStore(BlackjackPrefClass.recordStoreName); 
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
			setState(10);
		} else if (key == KEY_NUM2 || gameAction == Canvas.UP) {
			if (--selectedIndex < 0) {
				selectedIndex = buttonIdsA.length - 1;
			}
		} else if (key == KEY_NUM8 || gameAction == Canvas.DOWN) {
			selectedIndex = (1 + selectedIndex) % buttonIdsA.length;
		}
	}

	private void handleIdleKey(int key) {
		if (key == KEY_SOFTKEY1) {
			return;
		}
	}

	private void drawOptionsMenu(Graphics g) {
		drawBackdrop(g);
		drawTitle(g, midlet.font.texts[helpFontIndex], images[6].getHeight());
		drawMenu(g, images[3], chipIds2, baseY + rowHeight + gap * 2, selectedIndex);
	}

	private void handleAudioToggleKey(int key) {
		if (key == KEY_SOFTKEY1) {
			return;
		}
		if (key == KEY_SOFTKEY2) {
			return;
		}
		if (key == KEY_NUM5 || gameAction == Canvas.FIRE ) {
			// Entry 0 turns audio on and any other entry turns it off. The next screen then
			// depends on the audio choice and on keepAccount.
			midlet.pref.audioOn = (selectedIndex == 0);
			if (midlet.pref.audioOn) {
				if (game.keepAccount) {
					setState(14);
					return;
				}
				setState(17);
				return;
			}
			setState(13);
		} else if (key == KEY_NUM6 || gameAction == Canvas.RIGHT) {
			return;
		} else if (key == KEY_NUM4 || gameAction == Canvas.LEFT) {
			return;
		} else if (key == KEY_NUM2 || gameAction == Canvas.UP
				|| key == KEY_NUM8 || gameAction == Canvas.DOWN) {
			// XOR with 1 toggles between entries 0 and 1, so only two entries can be reached from
			// either.
			selectedIndex ^= 1;
		}
	}

	private void drawAboutMenu(Graphics g) {
		drawBackdrop(g);
		drawTitle(g, midlet.font.texts[aboutFontIndex], baseY);
		drawMenu(g, images[3], betChipIds, baseY + rowHeight + gap * 2, selectedIndex);
	}

	private void handleLanguageKey(int key) {
		if (key == KEY_NUM5 || gameAction == Canvas.FIRE ) {
			// Entry 0 keeps the account and entry 1 asks for a new one. These two flags are never
			// both true.
			game.keepAccount = (selectedIndex == 0);
			game.newAccount = (selectedIndex == 1);
			if (game.keepAccount) {
				setState(14);
				return;
			}
			setState(17);
		} else if (key == KEY_NUM2  || gameAction == Canvas.UP
				|| key == KEY_NUM8  || gameAction == Canvas.DOWN ) {
			selectedIndex ^= 1;
		}
	}

	// Lists the prize levels; the current level is highlighted and passed ones are ticked.
	private void drawPrizeList(Graphics g) {
		drawBackdrop(g);
		drawTitle(g, midlet.font.texts[73], images[6].getHeight());
		int currentY = screenHeight / 3;
		// Row i shows 1000 times 2 to the power i: 1000, 2000, 4000 and so on. Twenty-two rows fit
		// in an int, since the last is 2,097,152,000.
		int currentPrize = 1000;
		g.setClip(0, 0, screenWidth, screenHeight);
		for (int i = 0; i < itemNames.length; ++i) {
			int verticalVar = currentY + i * buttonRects[0][3];
			// game.level counts from 1, so row level-1 is the current one and lower rows get the
			// chip mark.
			g.setColor(i == game.level - 1 ? 0xffc600 : 0x910202);
			g.fillRect(0, verticalVar, screenWidth, buttonRects[0][3]);
			midlet.font.drawString(g, screenWidth / 5, verticalVar, itemNames[i]);
			midlet.font.drawString(g, 2 * screenWidth / 3, verticalVar, "$" + currentPrize);
			if (i < game.level - 1) {
				g.drawImage(chipImages[0], 2 * screenWidth / 3 - chipImages[0].getWidth() - 3, verticalVar + (buttonRects[0][3] - chipImages[0].getHeight()) / 2, 0);
			}
			currentPrize *= 2;
		}
		drawMenu(g, images[3], new int[] { 13 }, screenHeight * 4 / 5, 0);
	}

	// Up/down picks a row, left/right cycles the value of that row.
	private void handleAdjustKey(int key) {
		if (key == KEY_NUM5 || gameAction == Canvas.FIRE) {
			setState(14);
		} else if (key == KEY_NUM6 || gameAction == Canvas.RIGHT) {
			// cardBuffer holds how many values each row has, and bankValues cycles from 0 to
			// count-1. With a count of 3, right goes from 2 to 0. A count of 0 or less leaves the
			// value unchanged.
			if (cardBuffer[selectedIndex] > 0) {
				bankValues[selectedIndex] = (1 + bankValues[selectedIndex])
						% cardBuffer[selectedIndex];
			}
		} else if (key == KEY_NUM4 || gameAction == Canvas.LEFT) {
			// The decrement only happens when the row has values, because the && short-circuits.
			// With a count of 3, left goes from 0 back to 2.
			if (cardBuffer[selectedIndex] > 0 && --bankValues[selectedIndex] < 0) {
				bankValues[selectedIndex] = cardBuffer[selectedIndex] - 1;
			}
		} else if (key == KEY_NUM2 || gameAction == Canvas.UP) {
			if (--selectedIndex < 0) {
				selectedIndex = cardBuffer.length - 1;
			}
		} else if (key == KEY_NUM8 || gameAction == Canvas.DOWN) {
			// Moving up or down wraps across all rows in cardBuffer.
			selectedIndex = (1 + selectedIndex) % cardBuffer.length;
		}
	}

	// Draws an image anchored at its top-left corner.
	public static void drawImageTopLeft(Graphics g, int posX, int posY, Image image) {
		g.drawImage(image, posX, posY, Graphics.TOP | Graphics.LEFT);
	}

}
