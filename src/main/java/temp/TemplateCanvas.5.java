package temp;

import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The blackjack table canvas. paintGame draws the table in place and runs the card, chip and panel
 * animations one frame per call, reading and writing the flags of game.
 */
public class TemplateCanvas extends FullCanvas implements Runnable {

    public String message = "";
    private BlackjackMidlet midlet;
    public int shadowColor = 0;
    public int highlightColor = 0xffffff;
    public int textColor = 0xffffff;
    public int fontHeight = ImageFont.defaultWidth;
    private boolean doubled = false;
    private int[] betChipIds = new int[]{60, 61};
    private int[] chipIds = new int[]{5, 6, 7, 8, 9};
    private int[] actionKeys = new int[]{13, 14, 15, 16, 17, 42, 18};
    private int[] chipIds2 = new int[]{30, 31};
    private int[] animFrames;
    public int[][] borderTiles;
    private boolean active;
    private boolean inLanguageScreen;
    public int phase;
    public int delay;
    public int areaWidth;
    public int areaHeight;
    /**
     * Off-screen copy of the static table. Animation frames erase a moving sprite by copying this
     * image back inside the sprite's old rectangle, so anything that must outlive the next frame
     * has to be painted here as well as on screen.
     */
    private Image backBuffer;
    private Image chipImage;
    private Image cardImage;
    private Image bustImage;
    private Image dealerImage;
    private Image buttonImage;
    private Image loseImage;
    private Image arrowImage2;
    public int canvasWidth;
    public int canvasHeight;
    public int bottomMargin2;
    public int panelWidth;
    public int panelHeight;
    public int chipHeight3;
    public int chipHeight;
    public int chipWidth;
    public int chipHeight2;
    public int cardWidth;
    public int cardHeight;
    public int logoWidth;
    public int buttonCounter;
    public int buttonWidth;
    public int buttonHeight;
    public int stakeX;
    public int labelWidth;
    public int colGap;
    /**
     * Shared game state. paintGame both reads its flags and sets or clears them as animations end.
     */
    public BlackjackPrefClass game;
    public int bannerY;

    /**
     * Paints one step of the table per call and returns early after it. animFrame is only reset to
     * -1 here, never advanced, so whatever drives repaints must step it. A pending redrawTable
     * takes precedence over everything else and uses up the call. Otherwise at most one of panel
     * slide-in, panel slide-out, dealing or the plain menu runs, in that order. game.painting is
     * true while a multi-frame sequence is in progress and false once it ends.
     */
    public final void paintGame(Graphics g) {
        if (this.game.redrawTable) {
            this.game.painting = true;
            // splitState 0 is a single hand. States 1 and 2 lay out two hands and put the arrow
            // over the left hand and the centre hand respectively.
            if (this.game.splitState == 0) {
                // Index 0 of each card array holds the card count, and the cards sit at 1..count.
                // Up to four cards are fanned half a card apart. From five on, only the first and
                // the last card are shown, in the same two slots a two-card hand uses.
                if (this.game.handCards[0] < 5) {
                    // Cards are painted in index order, so each later card overlaps the one before
                    // it.
                    for (int i = 1; i <= this.game.handCards[0]; i++) {
                        // Worked example with canvasWidth 176, cardWidth 40, canvasHeight 208 and
                        // bottomMargin2 8: the row sits at y = 7*200/10 = 140, and card i lands at
                        // x = 88 - 50 + 20*i, giving 58, 78, 98, 118.
                        g.setClip((this.canvasWidth / 2) - ((this.cardWidth * 5) / 4) + (i * (this.cardWidth / 2)), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                        // Painted into backBuffer as well as onto the screen. getGraphics returns
                        // a new Graphics whose clip is the whole image, so the clip set on g above
                        // does not limit the buffer copy.
                        paintCard(this.backBuffer.getGraphics(), this.game.handCards[i], (this.canvasWidth / 2) - ((this.cardWidth * 5) / 4) + (i * (this.cardWidth / 2)), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        paintCard(g, this.game.handCards[i], (this.canvasWidth / 2) - ((this.cardWidth * 5) / 4) + (i * (this.cardWidth / 2)), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                        drawActionButtons(g, this.game.handScore, (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.cardHeight) + 4, this.game.handScoreVisible);
                    }
                } else {
                    // These give 58 and 78 in the worked example, the same x values as the first
                    // two cards of a fanned hand, so a hand that grows past four cards does not
                    // shift its first card.
                    g.setClip((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                    paintCard(this.backBuffer.getGraphics(), this.game.handCards[1], (this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                    paintCard(g, this.game.handCards[1], (this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                    g.setClip((this.canvasWidth / 2) - (this.cardWidth / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                    // handCards[handCards[0]] is the last card dealt.
                    paintCard(this.backBuffer.getGraphics(), this.game.handCards[this.game.handCards[0]], (this.canvasWidth / 2) - (this.cardWidth / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                    paintCard(g, this.game.handCards[this.game.handCards[0]], (this.canvasWidth / 2) - (this.cardWidth / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                    g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                    drawActionButtons(g, this.game.handScore, (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.cardHeight) + 4, this.game.handScoreVisible);
                }
                this.game.painting = false;
            } else if (this.game.splitState == 1) {
                // The x reduces to buttonWidth + 4 + cardWidth/2 - labelWidth/2, e.g. 30 + 4 + 20
                // - 10 = 44 with buttonWidth 30 and labelWidth 20. The y puts the arrow colGap + 2
                // pixels above the card row.
                g.setClip(((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4)) - ((((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4)) - this.buttonWidth) - 4) + (this.cardWidth / 2) - (this.labelWidth / 2), (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) - this.colGap) - 2, this.labelWidth, this.colGap);
                drawImageTopCenter(g, ((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4)) - ((((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4)) - this.buttonWidth) - 4) + (this.cardWidth / 2) - (this.labelWidth / 2), (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) - this.colGap) - 2, this.arrowImage2);
                drawImageTopCenter(this.backBuffer.getGraphics(), ((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4)) - ((((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4)) - this.buttonWidth) - 4) + (this.cardWidth / 2) - (this.labelWidth / 2), (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) - this.colGap) - 2, this.arrowImage2);
                // In this layout the first hand fans right from buttonWidth + 8, leaving room for
                // the button column at x = 4.
                if (this.game.handCards[0] == 1) {
                    g.setClip(this.buttonWidth + 8, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                    paintCard(g, this.game.handCards[1], this.buttonWidth + 8, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                } else if (this.game.handCards[0] < 5) {
                    for (int i = 1; i <= this.game.handCards[0]; i++) {
                        g.setClip(((this.buttonWidth + 8) - (this.cardWidth / 2)) + (i * (this.cardWidth / 2)), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                        paintCard(g, this.game.handCards[i], ((this.buttonWidth + 8) - (this.cardWidth / 2)) + (i * (this.cardWidth / 2)), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                    }
                } else {
                    // From five cards on, the left hand shows its first card and, half a card to
                    // the right, its last.
                    g.setClip(this.buttonWidth + 8, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                    paintCard(g, this.game.handCards[1], this.buttonWidth + 8, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                    g.setClip((this.buttonWidth + 8) + (this.cardWidth / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                    paintCard(g, this.game.handCards[this.game.handCards[0]], (this.buttonWidth + 8) + (this.cardWidth / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                }
                // The split hand shows only its first card, at canvasWidth - cardWidth -
                // buttonWidth - 8, e.g. 176 - 40 - 30 - 8 = 98.
                g.setClip(((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 8, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 8, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                // Each hand gets a button image level with its cards at the outer edge, with its
                // bet painted one buttonHeight below. In this state both go to backBuffer as well
                // as the screen.
                g.setClip((this.canvasWidth - this.buttonWidth) - 4, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.buttonWidth, this.buttonHeight);
                drawImageTopCenter(this.backBuffer.getGraphics(), (this.canvasWidth - this.buttonWidth) - 4, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.buttonImage);
                drawImageTopCenter(g, (this.canvasWidth - this.buttonWidth) - 4, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.buttonImage);
                g.setClip((this.canvasWidth - this.buttonWidth) - 4, ((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.buttonHeight, this.buttonWidth, this.buttonHeight);
                paintBet(this.backBuffer.getGraphics(), (this.canvasWidth - this.buttonWidth) - 4, ((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.buttonHeight);
                paintBet(g, (this.canvasWidth - this.buttonWidth) - 4, ((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.buttonHeight);
                g.setClip(4, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.buttonWidth, this.buttonHeight);
                drawImageTopCenter(this.backBuffer.getGraphics(), 4, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.buttonImage);
                drawImageTopCenter(g, 4, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.buttonImage);
                g.setClip(4, ((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.buttonHeight, this.buttonWidth, this.buttonHeight);
                paintBet(this.backBuffer.getGraphics(), 4, ((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.buttonHeight);
                paintBet(g, 4, ((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.buttonHeight);
                g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                // Both scores are drawn at the same y below the card row, and each call passes
                // that hand's own visibility flag.
                drawActionButtons(g, this.game.splitScore, (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.cardHeight) + 4, this.game.splitScoreVisible);
                g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                drawActionButtons(g, this.game.handScore, (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.cardHeight) + 4, this.game.handScoreVisible);
                this.game.painting = false;
            } else if (this.game.splitState == 2) {
                // The arrow sits over the second slot of the centre pair: 88 - 10 - 10 = 68 in the
                // worked example.
                g.setClip((this.canvasWidth / 2) - (this.cardWidth / 4) - (this.labelWidth / 2), (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) - this.colGap) - 2, this.labelWidth, this.colGap);
                drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4) - (this.labelWidth / 2), (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) - this.colGap) - 2, this.arrowImage2);
                drawImageTopCenter(this.backBuffer.getGraphics(), (this.canvasWidth / 2) - (this.cardWidth / 4) - (this.labelWidth / 2), (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) - this.colGap) - 2, this.arrowImage2);
                // Once the second hand is in play, the first hand shrinks to its last card at
                // buttonWidth + 8.
                g.setClip(this.buttonWidth + 8, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                paintCard(g, this.game.handCards[this.game.handCards[0]], this.buttonWidth + 8, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                // The split hand uses the same centre layout as an unsplit hand: fanned up to four
                // cards, and first and last only from five on.
                if (this.game.splitCards[0] == 1) {
                    g.setClip((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                    paintCard(g, this.game.splitCards[1], (this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                } else if (this.game.splitCards[0] < 5) {
                    for (int i = 1; i <= this.game.splitCards[0]; i++) {
                        g.setClip(((this.canvasWidth / 2) - ((this.cardWidth * 5) / 4)) + (i * (this.cardWidth / 2)), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                        paintCard(g, this.game.splitCards[i], ((this.canvasWidth / 2) - ((this.cardWidth * 5) / 4)) + (i * (this.cardWidth / 2)), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                    }
                } else {
                    g.setClip((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                    paintCard(g, this.game.splitCards[1], (this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                    g.setClip((this.canvasWidth / 2) - (this.cardWidth / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                    paintCard(g, this.game.splitCards[this.game.splitCards[0]], (this.canvasWidth / 2) - (this.cardWidth / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                }
                g.setClip((this.canvasWidth - this.buttonWidth) - 4, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.buttonWidth, this.buttonHeight);
                drawImageTopCenter(this.backBuffer.getGraphics(), (this.canvasWidth - this.buttonWidth) - 4, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.buttonImage);
                drawImageTopCenter(g, (this.canvasWidth - this.buttonWidth) - 4, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.buttonImage);
                g.setClip((this.canvasWidth - this.buttonWidth) - 4, ((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.buttonHeight, this.buttonWidth, this.buttonHeight);
                paintBet(g, (this.canvasWidth - this.buttonWidth) - 4, ((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.buttonHeight);
                g.setClip(4, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.buttonWidth, this.buttonHeight);
                drawImageTopCenter(this.backBuffer.getGraphics(), 4, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.buttonImage);
                drawImageTopCenter(g, 4, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.buttonImage);
                g.setClip(4, ((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.buttonHeight, this.buttonWidth, this.buttonHeight);
                paintBet(g, 4, ((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.buttonHeight);
                g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                drawActionButtons(g, this.game.splitScore, (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.cardHeight) + 4, this.game.splitScoreVisible);
                g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                drawActionButtons(g, this.game.handScore, (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.cardHeight) + 4, this.game.handScoreVisible);
            }
            // The dealer row sits at stakeX + canvasHeight/50, e.g. 20 + 4 = 24 with stakeX 20 and
            // canvasHeight 208. The first dealer card goes in the left slot of the centre pair.
            g.setClip((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), this.stakeX + (this.canvasHeight / 50), this.cardWidth, this.cardHeight);
            paintCard(this.backBuffer.getGraphics(), this.game.dealerCards[1], (this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), this.stakeX + (this.canvasHeight / 50), this.cardImage);
            paintCard(g, this.game.dealerCards[1], (this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), this.stakeX + (this.canvasHeight / 50), this.cardImage);
            // bustImage is clipped to chipWidth x chipHeight2 and drawn only on screen, which is
            // why each animation frame redraws it after restoring from backBuffer.
            g.setClip((this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.chipWidth, this.chipHeight2);
            drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
            drawActionButtons(g, this.game.handScore, (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.cardHeight) + 4, this.game.handScoreVisible);
            // Clearing the flag makes the full redraw one-shot, and the return keeps the panel and
            // deal animation from running in the same call.
            this.game.redrawTable = false;
            this.game.painting = false;
            return;
        }
        // The panel rectangle hugs the right edge and is centred vertically, e.g. x = 176 - 64 =
        // 112 and y = (208 - 100)/2 = 54 for a 64 x 100 panel. This clip stays in force for the
        // plain menu repaint at the end of the method.
        g.setClip(this.canvasWidth - this.panelWidth, (this.canvasHeight - this.panelHeight) / 2, this.panelWidth, this.panelHeight);
        if (this.game.panelSlidingIn) {
            this.game.painting = true;
            System.out.println(this.panelWidth / (this.game.animFrame + 1));
            // The offset shrinks by panelWidth/8 per frame. With panelWidth 64, frame 0 shifts the
            // menu 64 px, fully outside the clip, and frame 7 shifts it 8 px.
            g.translate(this.panelWidth - ((this.game.animFrame * this.panelWidth) / 8), 0);
            paintMenu(g);
            // translate is cumulative on the Graphics object, so the exact inverse is applied
            // before g is used again.
            g.translate(0 - (this.panelWidth - ((this.game.animFrame * this.panelWidth) / 8)), 0);
            // Frame 7 is the last slide-in frame, and painting stays true until then.
            if (this.game.animFrame == 7) {
                this.game.panelSlidingIn = false;
                this.game.painting = false;
                System.out.println();
                return;
            }
        } else if (this.game.panelSlidingOut) {
            this.game.painting = true;
            // The offset grows by panelWidth/8 per frame, starting at one step: 8 px at frame 0,
            // 64 px (fully outside the clip) at frame 7, and 72 px at frame 8.
            g.translate(0 + (((this.game.animFrame + 1) * this.panelWidth) / 8), 0);
            paintMenu(g);
            g.translate(0 - (((this.game.animFrame + 1) * this.panelWidth) / 8), 0);
            // Frame 8 ends the slide-out and turns the panel choice into game state. animFrame -1
            // is the idle value every sequence here returns to.
            if (this.game.animFrame == 8) {
                this.game.animating = false;
                this.game.panelSlidingOut = false;
                this.game.animFrame = -1;
                // Finishing a slide-out during the second split hand ends the turn.
                if (this.game.splitState == 2) {
                    this.game.turnActive = false;
                }
                // menuChoice 2 only marks the split as pending. It is acted on when the next deal
                // finishes at frame 12.
                if (this.game.menuChoice == 2) {
                    this.game.splitPending = true;
                }
                // selectedAction 3 chains straight into the dealing animation, which starts from
                // the idle animFrame set above.
                if (this.game.selectedAction == 3) {
                    this.game.animating = true;
                    this.game.dealing = true;
                }
                this.game.painting = false;
                System.out.println();
                return;
            }
        } else if (this.game.dealing) {
            // With three cards in an unsplit hand, the first two are repainted in their slots on
            // screen and in backBuffer, so the restores of the coming frames bring them back.
            if (this.game.handCards[0] == 3 && this.game.splitState == 0) {
                System.out.println("----Carte Supl----");
                this.game.painting = true;
                g.setClip((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                paintCard(g, this.game.handCards[1], (this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                paintCard(this.backBuffer.getGraphics(), this.game.handCards[1], (this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                g.setClip((this.canvasWidth / 2) - (this.cardWidth / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                paintCard(g, this.game.handCards[2], (this.canvasWidth / 2) - (this.cardWidth / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                paintCard(this.backBuffer.getGraphics(), this.game.handCards[2], (this.canvasWidth / 2) - (this.cardWidth / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                this.game.painting = false;
            }
            // Only the left half of the first split card is clipped in, cardWidth/2 wide. With the
            // worked numbers that spans 58 to 78, and the split hand's next card starts at 78.
            if (this.game.hasSplit) {
                this.game.painting = true;
                g.setClip((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth / 2, this.cardHeight);
                paintCard(g, this.game.splitCards[1], (this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                paintCard(this.backBuffer.getGraphics(), this.game.splitCards[1], (this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                this.game.painting = false;
            }
            // selectedAction 3 runs its own 13-frame slide, frames 0 to 12. Unlike the regular
            // deal below, it draws the "x2" label, does not repaint the menu, and does not put the
            // final card into backBuffer.
            if (this.game.selectedAction == 3) {
                paintBetInfo(g);
                // per-frame step of the sliding chip, from the top right corner towards the next card slot
                int stepX = ((this.game.nextCardX - 14) - ((this.canvasWidth - this.chipWidth) + 5)) / 6;
                // The -5 and +5 cancel, so stepY is the card row divided by 6: 140/6 = 23, and six
                // steps from y = -5 reach 133.
                int stepY = ((((7 * (this.canvasHeight - this.bottomMargin2)) / 10) - 5) + 5) / 6;
                g.fillRect(0, this.areaHeight - this.bannerY, this.areaWidth, this.bannerY);
                g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                this.chipImage.getGraphics().setClip(0, 0, this.canvasWidth, this.canvasHeight);
                // The label is drawn both into chipImage and on screen, left of the centre pair,
                // at x = 58 - 30 - 4 = 24 in the worked example and below the left button.
                this.midlet.font.drawStringCentered(this.chipImage.getGraphics(), (((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4)) - this.buttonWidth) - 4, ((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.buttonHeight + this.chipHeight3 + 4, "x2");
                this.midlet.font.drawStringCentered(g, (((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4)) - this.buttonWidth) - 4, ((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.buttonHeight + this.chipHeight3 + 4, "x2");
                switch (this.game.animFrame) {
                    case 0:
                        // Only frame 0 sets painting in this path. It stays true through the early
                        // returns of frames 1 to 11 and is cleared at frame 12.
                        this.game.painting = true;
                        // Frame 0 needs no restore, since nothing has been drawn along the path
                        // yet.
                        g.setClip((this.canvasWidth - this.chipWidth) + 5, -5, this.chipWidth, this.chipHeight2);
                        drawImageTopCenter(g, (this.canvasWidth - this.chipWidth) + 5, -5, this.dealerImage);
                        return;
                    case 1:
                        g.setClip((this.canvasWidth - this.chipWidth) + 5, -5, this.chipWidth, this.chipHeight2);
                        // Anchor 20 is Graphics.TOP | Graphics.LEFT, so the buffer lines up with
                        // the screen at 0,0. The clip is still on the previous frame's rectangle,
                        // so this copies back only that rectangle and erases the sprite drawn
                        // there last frame. Moving this line after the next setClip would leave a
                        // trail.
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        // The dealer's second card is drawn only on screen, never into backBuffer,
                        // so any restore that overlaps it wipes it. It is redrawn after every
                        // restore for that reason.
                        drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + stepX, -5 + stepY, this.chipWidth, this.chipHeight2);
                        // Clip and draw position differ here. The image is shifted left by one
                        // chipWidth under a clip one chipWidth wide, so a different chipWidth-wide
                        // part of dealerImage shows. Frames use shifts of 0, 1 or 2 chipWidths,
                        // and frames 9 to 11 also shift up by chipHeight2.
                        drawImageTopCenter(g, (((this.canvasWidth - this.chipWidth) + 5) + stepX) - this.chipWidth, -5 + stepY, this.dealerImage);
                        return;
                    case 2:
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + stepX, -5 + stepY, this.chipWidth, this.chipHeight2);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 2), -5 + (stepY * 2), this.chipWidth, this.chipHeight2);
                        drawImageTopCenter(g, (((this.canvasWidth - this.chipWidth) + 5) + (stepX * 2)) - this.chipWidth, -5 + (stepY * 2), this.dealerImage);
                        return;
                    case 3:
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 2), -5 + (stepY * 2), this.chipWidth, this.chipHeight2);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 3), -5 + (stepY * 3), this.chipWidth, this.chipHeight2);
                        drawImageTopCenter(g, ((this.canvasWidth - this.chipWidth) + 5) + (stepX * 3), -5 + (stepY * 3), this.dealerImage);
                        return;
                    case 4:
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 3), -5 + (stepY * 3), this.chipWidth, this.chipHeight2);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 4), -5 + (stepY * 4), this.chipWidth, this.chipHeight2);
                        drawImageTopCenter(g, ((this.canvasWidth - this.chipWidth) + 5) + (stepX * 4), -5 + (stepY * 4), this.dealerImage);
                        return;
                    case 5:
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 4), -5 + (stepY * 4), this.chipWidth, this.chipHeight2);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 5), -5 + (stepY * 5), this.chipWidth, this.chipHeight2);
                        drawImageTopCenter(g, (((this.canvasWidth - this.chipWidth) + 5) + (stepX * 5)) - (this.chipWidth * 2), -5 + (stepY * 5), this.dealerImage);
                        return;
                    case 6:
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 5), -5 + (stepY * 5), this.chipWidth, this.chipHeight2);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
                        // From frame 6 the y base changes from -5 to -11, so the sprite rests 6 px
                        // above the six-step position: 127 instead of 133 in the example.
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.chipWidth, this.chipHeight2);
                        drawImageTopCenter(g, (((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6)) - (this.chipWidth * 2), -11 + (stepY * 6), this.dealerImage);
                        return;
                    case 7:
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.chipWidth, this.chipHeight2);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.chipWidth, this.chipHeight2);
                        drawImageTopCenter(g, (((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6)) - (this.chipWidth * 2), -11 + (stepY * 6), this.dealerImage);
                        return;
                    case 8:
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.chipWidth, this.chipHeight2);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
                        g.setClip((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.chipWidth, this.chipHeight2);
                        drawImageTopCenter(g, this.game.nextCardX, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.bustImage);
                        return;
                    case 9:
                        g.setClip((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.chipWidth, this.chipHeight2);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.chipWidth, this.chipHeight2);
                        // Frames 9 to 11 keep the sprite in place and only change which part of
                        // dealerImage shows. The extra chipHeight2 shift moves to a lower band of
                        // the image.
                        drawImageTopCenter(g, (((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6)) - this.chipWidth, (-11 + (stepY * 6)) - this.chipHeight2, this.dealerImage);
                        return;
                    case 10:
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.chipWidth, this.chipHeight2);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.chipWidth, this.chipHeight2);
                        drawImageTopCenter(g, (((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6)) - this.chipWidth, (-11 + (stepY * 6)) - this.chipHeight2, this.dealerImage);
                        return;
                    case 11:
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.chipWidth, this.chipHeight2);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.chipWidth, this.chipHeight2);
                        drawImageTopCenter(g, (((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6)) - (this.chipWidth * 2), (-11 + (stepY * 6)) - this.chipHeight2, this.dealerImage);
                        return;
                    case 12:
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.chipWidth, this.chipHeight2);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
                        g.setClip(this.game.nextCardX, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                        // Frame 12 places the dealt card for good at nextCardX and redraws the
                        // score. This path paints the card on screen only.
                        paintCard(g, this.game.handCards[this.game.handCards[0]], this.game.nextCardX, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                        drawActionButtons(g, this.game.handScore, (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.cardHeight) + 4, this.game.handScoreVisible);
                        // Advancing by half a card keeps the half-overlap fan: 98 becomes 118 in
                        // the example.
                        this.game.nextCardX += this.cardWidth / 2;
                        this.game.dealRequested = false;
                        this.game.dealPending = false;
                        this.game.dealing = false;
                        this.game.animating = false;
                        // Back to idle: animFrame is -1 and every deal flag is cleared, so the
                        // next call with dealing false falls through to the menu branch.
                        this.game.animFrame = -1;
                        this.game.turnActive = false;
                        this.game.painting = false;
                        return;
                    default:
                        return;
                }
            }
            // In this path painting is set on every call and cleared only at frame 12.
            this.game.painting = true;
            if (this.game.splitState == 0) {
                // A fifth card in an uncompacted hand is handled by animateDeal instead of the
                // sliding sprite.
                if (!this.game.cardsCompacted && this.game.handCards[0] == 5) {
                    animateDeal(g, this.game.handCards, this.game.nextCardX, (7 * (this.canvasHeight - this.bottomMargin2)) / 10);
                }
            } else if (this.game.hasSplit && this.game.splitState == 2 && !this.game.cardsCompacted && this.game.splitCards[0] == 5) {
                animateDeal(g, this.game.splitCards, this.game.nextCardX, (7 * (this.canvasHeight - this.bottomMargin2)) / 10);
            }
            // The slide runs for hands under five cards, for compacted hands and in every split
            // state. An unsplit, uncompacted hand of five or more is left to animateDeal above.
            if (this.game.handCards[0] < 5 || ((this.game.handCards[0] >= 5 && this.game.cardsCompacted) || this.game.splitState != 0)) {
                // per-frame step of the sliding card, from the top right corner towards the next card slot
                int stepX = ((this.game.nextCardX - 14) - ((this.canvasWidth - this.chipWidth) + 5)) / 6;
                int stepY = ((((7 * (this.canvasHeight - this.bottomMargin2)) / 10) - 5) + 5) / 6;
                switch (this.game.animFrame) {
                    case 0:
                        g.setClip((this.canvasWidth - this.chipWidth) + 5, -5, this.chipWidth, this.chipHeight2);
                        drawImageTopCenter(g, (this.canvasWidth - this.chipWidth) + 5, -5, this.dealerImage);
                        return;
                    case 1:
                        g.setClip((this.canvasWidth - this.chipWidth) + 5, -5, this.chipWidth, this.chipHeight2);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        // The menu is repainted after each restore because the restored rectangle
                        // may cover it.
                        paintMenu(g);
                        drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
                        // While the first split hand is played, its earlier cards and the split
                        // card are repainted on every frame, on top of the restored area.
                        if (this.game.splitState == 1) {
                            // The loop runs from the leftmost card (i = count - 1) to the
                            // rightmost, so each card overlaps its left neighbour as in the static
                            // layout. For example, count 3, nextCardX 98 and cardWidth 40 put card
                            // 1 at 58 and card 2 at 78.
                            for (int i = this.game.handCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.handCards[this.game.handCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                            g.setClip(((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                            paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        }
                        // The second hand's earlier cards are repainted the same way, but only
                        // while it holds fewer than five.
                        if (this.game.splitState == 2 && this.game.splitCards[0] < 5) {
                            for (int i = this.game.splitCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.splitCards[this.game.splitCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + stepX, -5 + stepY, this.chipWidth, this.chipHeight2);
                        drawImageTopCenter(g, (((this.canvasWidth - this.chipWidth) + 5) + stepX) - this.chipWidth, -5 + stepY, this.dealerImage);
                        return;
                    case 2:
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + stepX, -5 + stepY, this.chipWidth, this.chipHeight2);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        paintMenu(g);
                        drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
                        if (this.game.splitState == 1) {
                            for (int i = this.game.handCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.handCards[this.game.handCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                            g.setClip(((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                            paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        }
                        if (this.game.splitState == 2 && this.game.splitCards[0] < 5) {
                            for (int i = this.game.splitCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.splitCards[this.game.splitCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 2), -5 + (stepY * 2), this.chipWidth, this.chipHeight2);
                        drawImageTopCenter(g, (((this.canvasWidth - this.chipWidth) + 5) + (stepX * 2)) - this.chipWidth, -5 + (stepY * 2), this.dealerImage);
                        return;
                    case 3:
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 2), -5 + (stepY * 2), this.chipWidth, this.chipHeight2);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        paintMenu(g);
                        drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
                        if (this.game.splitState == 1) {
                            for (int i = this.game.handCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.handCards[this.game.handCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                            g.setClip(((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                            paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        }
                        if (this.game.splitState == 2 && this.game.splitCards[0] < 5) {
                            for (int i = this.game.splitCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.splitCards[this.game.splitCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 3), -5 + (stepY * 3), this.chipWidth, this.chipHeight2);
                        // Frames 3 and 4 draw with no shift, showing the leftmost part of
                        // dealerImage.
                        drawImageTopCenter(g, ((this.canvasWidth - this.chipWidth) + 5) + (stepX * 3), -5 + (stepY * 3), this.dealerImage);
                        return;
                    case 4:
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 3), -5 + (stepY * 3), this.chipWidth, this.chipHeight2);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        paintMenu(g);
                        drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
                        if (this.game.splitState == 1) {
                            for (int i = this.game.handCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.handCards[this.game.handCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                            g.setClip(((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                            paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        }
                        if (this.game.splitState == 2 && this.game.splitCards[0] < 5) {
                            for (int i = this.game.splitCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.splitCards[this.game.splitCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 4), -5 + (stepY * 4), this.chipWidth, this.chipHeight2);
                        drawImageTopCenter(g, ((this.canvasWidth - this.chipWidth) + 5) + (stepX * 4), -5 + (stepY * 4), this.dealerImage);
                        return;
                    case 5:
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 4), -5 + (stepY * 4), this.chipWidth, this.chipHeight2);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        paintMenu(g);
                        drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
                        if (this.game.splitState == 1) {
                            for (int i = this.game.handCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.handCards[this.game.handCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                            g.setClip(((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                            paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        }
                        if (this.game.splitState == 2 && this.game.splitCards[0] < 5) {
                            for (int i = this.game.splitCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.splitCards[this.game.splitCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 5), -5 + (stepY * 5), this.chipWidth, this.chipHeight2);
                        drawImageTopCenter(g, (((this.canvasWidth - this.chipWidth) + 5) + (stepX * 5)) - (this.chipWidth * 2), -5 + (stepY * 5), this.dealerImage);
                        return;
                    case 6:
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 5), -5 + (stepY * 5), this.chipWidth, this.chipHeight2);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        paintMenu(g);
                        drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
                        if (this.game.splitState == 1) {
                            for (int i = this.game.handCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.handCards[this.game.handCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                            g.setClip(((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                            paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        }
                        if (this.game.splitState == 2 && this.game.splitCards[0] < 5) {
                            for (int i = this.game.splitCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.splitCards[this.game.splitCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.chipWidth, this.chipHeight2);
                        drawImageTopCenter(g, (((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6)) - (this.chipWidth * 2), -11 + (stepY * 6), this.dealerImage);
                        return;
                    case 7:
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.chipWidth, this.chipHeight2);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        paintMenu(g);
                        drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
                        if (this.game.splitState == 1) {
                            for (int i = this.game.handCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.handCards[this.game.handCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                            g.setClip(((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                            paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        }
                        if (this.game.splitState == 2 && this.game.splitCards[0] < 5) {
                            for (int i = this.game.splitCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.splitCards[this.game.splitCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.chipWidth, this.chipHeight2);
                        drawImageTopCenter(g, (((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6)) - (this.chipWidth * 2), -11 + (stepY * 6), this.dealerImage);
                        return;
                    case 8:
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.chipWidth, this.chipHeight2);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        paintMenu(g);
                        drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
                        if (this.game.splitState == 1) {
                            for (int i = this.game.handCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.handCards[this.game.handCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                            g.setClip(((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                            paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        }
                        if (this.game.splitState == 2 && this.game.splitCards[0] < 5) {
                            for (int i = this.game.splitCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.splitCards[this.game.splitCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        // Frame 8 draws bustImage at the target slot, nextCardX on the card row.
                        g.setClip(this.game.nextCardX, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.chipWidth, this.chipHeight2);
                        drawImageTopCenter(g, this.game.nextCardX, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.bustImage);
                        return;
                    case 9:
                        g.setClip(this.game.nextCardX, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.chipWidth, this.chipHeight2);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        paintMenu(g);
                        drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
                        if (this.game.splitState == 1) {
                            for (int i = this.game.handCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.handCards[this.game.handCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                            g.setClip(((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                            paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        }
                        if (this.game.splitState == 2 && this.game.splitCards[0] < 5) {
                            for (int i = this.game.splitCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.splitCards[this.game.splitCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.chipWidth, this.chipHeight2);
                        drawImageTopCenter(g, (((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6)) - this.chipWidth, (-11 + (stepY * 6)) - this.chipHeight2, this.dealerImage);
                        return;
                    case 10:
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.chipWidth, this.chipHeight2);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        paintMenu(g);
                        drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
                        if (this.game.splitState == 1) {
                            for (int i = this.game.handCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.handCards[this.game.handCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                            g.setClip(((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                            paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        }
                        if (this.game.splitState == 2 && this.game.splitCards[0] < 5) {
                            for (int i = this.game.splitCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.splitCards[this.game.splitCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.chipWidth, this.chipHeight2);
                        drawImageTopCenter(g, (((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6)) - this.chipWidth, (-11 + (stepY * 6)) - this.chipHeight2, this.dealerImage);
                        return;
                    case 11:
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.chipWidth, this.chipHeight2);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        paintMenu(g);
                        drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
                        if (this.game.splitState == 1) {
                            for (int i = this.game.handCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.handCards[this.game.handCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                            g.setClip(((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                            paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        }
                        if (this.game.splitState == 2 && this.game.splitCards[0] < 5) {
                            for (int i = this.game.splitCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.splitCards[this.game.splitCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.chipWidth, this.chipHeight2);
                        drawImageTopCenter(g, (((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6)) - (this.chipWidth * 2), (-11 + (stepY * 6)) - this.chipHeight2, this.dealerImage);
                        return;
                    case 12:
                        g.setClip(((this.canvasWidth - this.chipWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.chipWidth, this.chipHeight2);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        paintMenu(g);
                        drawImageTopCenter(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.stakeX + (this.canvasHeight / 50), this.bustImage);
                        if (this.game.splitState == 1) {
                            for (int i = this.game.handCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.handCards[this.game.handCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                            g.setClip(((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                            paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.buttonWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        }
                        if (this.game.splitState == 2 && this.game.splitCards[0] < 5) {
                            for (int i = this.game.splitCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.splitCards[this.game.splitCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        // Frame 12 lays the dealt card at nextCardX for whichever hand is active.
                        g.setClip(this.game.nextCardX, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                        // For the second split hand, the split score and the bet info are
                        // refreshed instead of the main score.
                        if (this.game.splitState == 2) {
                            paintCard(g, this.game.splitCards[this.game.splitCards[0]], this.game.nextCardX, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            drawActionButtons(g, this.game.splitScore, (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.cardHeight) + 4, this.game.splitScoreVisible);
                            paintBetInfo(g);
                            System.out.println("zob?");
                        } else {
                            paintCard(g, this.game.handCards[this.game.handCards[0]], this.game.nextCardX, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                            drawActionButtons(g, this.game.handScore, (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.cardHeight) + 4, this.game.handScoreVisible);
                            // Only an unsplit hand's new card goes into backBuffer. Split-hand
                            // cards are instead repainted every frame by the loops above.
                            if (this.game.splitState == 0) {
                                paintCard(this.backBuffer.getGraphics(), this.game.handCards[this.game.handCards[0]], this.game.nextCardX, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        // nextCardX moves half a card while the unsplit hand has fewer than five
                        // cards or the first split hand is active. An unsplit hand of five or more
                        // keeps its last-card slot fixed, matching the two-slot layout.
                        if ((!this.game.hasSplit && this.game.handCards[0] < 5) || this.game.splitState == 1) {
                            this.game.nextCardX += this.cardWidth / 2;
                        }
                        // The split hand advances the same way while it holds fewer than five
                        // cards.
                        if (this.game.hasSplit && this.game.splitCards[0] < 5) {
                            this.game.nextCardX += this.cardWidth / 2;
                        }
                        this.game.dealRequested = false;
                        this.game.dealPending = false;
                        this.game.dealing = false;
                        // A split marked at the end of the panel slide-out takes effect here,
                        // after the card is down.
                        if (this.game.splitPending) {
                            // Leaving the first hand, play passes to the split hand. Its next card
                            // goes to the right slot of the centre pair, x = 88 - 10 = 78 in the
                            // example, because its first card already occupies 58.
                            if (this.game.splitState == 1) {
                                this.game.secondHandStarted = true;
                                this.game.splitState = 2;
                                this.game.secondHandTurn = true;
                                this.game.nextCardX = (this.canvasWidth / 2) - (this.cardWidth / 4);
                                this.game.splitPending = false;
                                this.game.animFrame = -1;
                                this.game.animating = false;
                            } else {
                                this.game.splitPending = false;
                                this.game.animFrame = -1;
                                this.game.animating = true;
                                this.game.panelSlidingOut = true;
                            }
                        }
                        this.game.painting = false;
                        return;
                    default:
                        return;
                }
            }
        } else if (!this.game.menuHidden) {
            // Plain menu repaint, still under the panel clip set above.
            paintMenu(g);
        }
    }

}
