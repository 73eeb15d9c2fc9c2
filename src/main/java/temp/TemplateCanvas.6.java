package temp;

import com.nokia.mid.ui.FullCanvas;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A full-screen canvas that also runs as a Runnable. Its fields hold the screen layout sizes and
 * image handles used by the paint code.
 */
public class TemplateCanvas extends FullCanvas
    implements Runnable
{

    public String message = "";
    public boolean hasExtraItems = false;
    private BlackjackMidlet midlet;
    private Vector entries;
    public int cursor = 0;
    public int backColor = 16777215;
    public int shadowColor = 0;
    public int highlightColor = 16777215;
    public int shadowColor2 = 0;
    public int textColor = 16777215;
    public int goldColor = 16762368;
    public int borderColor = 8781824;
    public int fontHeight = ImageFont.height;
    public int margin = 30;
    public int baseY = 60;
    public int rowHeight = buttonRects[0][3];
    private boolean doubled = false;
    private int betChipIds[] = {60, 61};
    private int chipIds[] = {5, 6, 7, 8, 9};
    private int dealerCardIds[] = {13, 15, 16, 17, 18};
    private int actionKeys[] = {13, 14, 15, 16, 17, 42, 18};
    private int chipIds2[] = {30, 31};
    private int bankValues[];
    private int bankTotal[];
    private int bankStep[];
    private int cardIds[];
    private int animFrames[];
    private Image images[];
    public int borderTiles[][];
    private Image chipImages[];
    private boolean active;
    private boolean inLanguageScreen;
    public int phase;
    public int delay;
    public int areaWidth;
    public int areaHeight;
    private Image backBuffer;
    private Image chipImage;
    private Image cardImage;
    private Image bustImage;
    private Image chipBoxImage;
    private Image dealerImage;
    private Image buttonImage;
    private Image winImage;
    private Image loseImage;
    private Image arrowImage2;
    public int canvasWidth;
    public int canvasHeight;
    public int bottomMargin2;
    public int panelHeight;
    public int betAmount;
    public int cardHeight2;
    public int cursorWidth;
    public int chipHeight3;
    public int chipWidth;
    public int chipHeight2;
    public int cardWidth;
    public int cardHeight;
    public int logoWidth;
    public int buttonCounter;
    public int buttonWidth;
    public int buttonHeight;
    public int boxX;
    public int boxY;
    public int stakeX;
    public int bankX;
    public int bankMaxX;
    public int balanceX;
    public int balanceY;
    public int bottomMargin;
    public int rowStep;
    public int labelWidth;
    public int colGap;
    public int iconY;
    public int iconSpacing;
    public BlackjackPrefClass game;
    public String itemNames[];

/**
 * Draws one frame of the blackjack table. The flags on game pick the phase, and they are tested in
 * a fixed order, so the first flag that is set wins. Each animated phase draws only the frame for
 * the current game.step and returns. Changing the order of these checks changes which phase runs
 * when several flags are set at once.
 */
private void paintGame2(Graphics graphics)
{
    // The language screen and the options menu take over the whole frame and skip all game
    // drawing.
    if(inLanguageScreen)
    {
        drawTitle(graphics);
        return;
    }
    if(active)
    {
        drawOptionsMenu2(graphics);
        return;
    }
    // On the first frame of a round both buffers are rebuilt and the full table is drawn once.
    // Later frames only repaint clipped regions.
    if(!game.initialized)
    {
        // Both images start as the same bare table. Cards, buttons and arrows are later drawn into
        // backBuffer and stay there. chipImage gets nothing more, so it is the copy used to clear
        // places where backBuffer would bring back a baked-in card or label.
        paintTable(backBuffer.getGraphics());
        paintTable(chipImage.getGraphics());
        // Anchor 20 is Graphics.TOP | LEFT (16 | 4), so the buffer is placed with its top-left
        // corner at the origin.
        graphics.drawImage(backBuffer, 0, 0, 20);
        paintBalance(graphics);
        paintBetInfo(graphics);
        if(game.mode == 0)
        {
            graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, 7 * (areaHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
            drawImageTopCenter(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, 7 * (areaHeight - bottomMargin2) / 10, buttonImage);
            paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, (7 * (areaHeight - bottomMargin2) / 10 + buttonHeight) - 0);
        }
        // Step -1 matches no case in any switch here. Nothing animates until step is advanced to
        // the first case of the next phase.
        game.initialized = true;
        game.step = -1;
        // With dealPending set, showHand and the update flags are left as they are, and the frame
        // ends after this block.
        if(!game.dealPending)
        {
            game.showHand = true;
            game.updateBalance = true;
            game.updateDealer = true;
            return;
        }
    } else
    {
        if(game.showHand)
        {
            drawPanel(graphics);
            return;
        }
        if(game.revealing)
        {
            game.busy = true;
            // This is the per-step x offset that moves the dealer sprite from its start x
            // (canvasWidth - chipWidth + 5) to 14 pixels left of the first card slot in six steps.
            // It is negative, so the sprite moves left. For example, with canvasWidth 176,
            // cardWidth 40 and chipWidth 30: target 44, start 151, (44 - 151) / 6 = -17, because
            // Java division truncates toward zero. Six steps give -102, which ends at 49, not 44.
            int i = (canvasWidth / 2 - 3 * cardWidth / 4 - 14 - ((canvasWidth - chipWidth) + 5)) / 6;
            // The -5 and +5 cancel, so this is the dealer card row divided by six. With
            // canvasHeight 208 and bottomMargin2 20, the row y is 7 * 188 / 10 = 131 and the step
            // is 131 / 6 = 21. Six steps from y = -5 reach 121, and the later frames lift that by
            // a further 6.
            int i1 = ((7 * (areaHeight - bottomMargin2) / 10 - 5) + 5) / 6;
            // One frame of the dealer sprite moving towards the table per step
            switch(game.step)
            {
            case 0:
                // On the first frame there is no earlier sprite position to erase.
                graphics.setClip(canvasWidth - chipWidth + 5, -5, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, canvasWidth - chipWidth + 5, -5 - 0, dealerImage);
                break;

            case 1:
                graphics.setClip(canvasWidth - chipWidth + 5, -5, chipWidth, chipHeight2);
                // Every animation frame keeps this order. First the clip is set to the sprite's
                // previous rectangle and backBuffer is copied there to erase it. Then the clip
                // moves to the new rectangle and the sprite is drawn. If the draw comes before the
                // erase, the new frame is wiped. Anything drawn only to the screen, and not into
                // backBuffer, is also lost wherever the erase covers it.
                graphics.drawImage(backBuffer, 0, 0, 20);
                // The button and bet are drawn only on screen, never into backBuffer. The
                // backBuffer copy above can therefore wipe them where the sprite overlapped, so
                // they are painted again on every frame of this phase.
                paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, (7 * (areaHeight - bottomMargin2) / 10 + buttonHeight) - 0);
                graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, 7 * (areaHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
                drawImageTopCenter(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, 7 * (areaHeight - bottomMargin2) / 10, buttonImage);
                graphics.setClip((canvasWidth - chipWidth + 5) + i, (-5 + i1) - 0, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + i - chipWidth) - 0, (-5 + i1) - 0, dealerImage);
                break;

            case 2:
                graphics.setClip((canvasWidth - chipWidth + 5) + i, (-5 + i1) - 0, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, (7 * (areaHeight - bottomMargin2) / 10 + buttonHeight) - 0);
                graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, 7 * (areaHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
                drawImageTopCenter(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, 7 * (areaHeight - bottomMargin2) / 10, buttonImage);
                graphics.setClip((canvasWidth - chipWidth + 5) + 2 * i, (-5 + 2 * i1) - 0, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + 2 * i - chipWidth) - 0, (-5 + 2 * i1) - 0, dealerImage);
                break;

            case 3:
                graphics.setClip((canvasWidth - chipWidth + 5) + 2 * i, (-5 + 2 * i1) - 0, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, (7 * (areaHeight - bottomMargin2) / 10 + buttonHeight) - 0);
                graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, 7 * (areaHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
                drawImageTopCenter(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, 7 * (areaHeight - bottomMargin2) / 10, buttonImage);
                graphics.setClip((canvasWidth - chipWidth + 5) + 3 * i, (-5 + 3 * i1) - 0, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5) + 3 * i, (-5 + 3 * i1) - 0, dealerImage);
                break;

            case 4:
                graphics.setClip((canvasWidth - chipWidth + 5) + 3 * i, (-5 + 3 * i1) - 0, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, (7 * (areaHeight - bottomMargin2) / 10 + buttonHeight) - 0);
                graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, 7 * (areaHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
                drawImageTopCenter(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, buttonImage);
                graphics.setClip((canvasWidth - chipWidth + 5) + 4 * i, (-5 + 4 * i1) - 0, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5) + 4 * i, (-5 + 4 * i1) - 0, dealerImage);
                break;

            case 5:
                graphics.setClip((canvasWidth - chipWidth + 5) + 4 * i, (-5 + 4 * i1) - 0, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, (7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight) - 0);
                graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
                drawImageTopCenter(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, buttonImage);
                graphics.setClip((canvasWidth - chipWidth + 5) + 5 * i, (-5 + 5 * i1) - 0, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + 5 * i - 2 * chipWidth) - 0, (-5 + 5 * i1) - 0, dealerImage);
                break;

            case 6:
                graphics.setClip((canvasWidth - chipWidth + 5) + 5 * i, (-5 + 5 * i1) - 0, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, (7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight) - 0);
                graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
                drawImageTopCenter(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, buttonImage);
                graphics.setClip(canvasWidth - chipWidth + 5 + 6 * i, (-5 + 6 * i1) - 6, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5) + 6 * i - 2 * chipWidth, (-5 + 6 * i1) - 6, dealerImage);
                break;

            case 7:
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * i, (-5 + 6 * i1) - 6, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, (7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight) - 0);
                graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
                drawImageTopCenter(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, buttonImage);
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * i, (-5 + 6 * i1) - 6, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5) + 6 * i - 2 * chipWidth, (-5 + 6 * i1) - 6, dealerImage);
                break;

            case 8:
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * i, (-5 + 6 * i1) - 6, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, (7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight) - 0);
                graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
                drawImageTopCenter(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, buttonImage);
                // At step 8 bustImage covers the first dealer slot, and the card replaces it at
                // step 10.
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, bustImage);
                break;

            case 9:
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * i, (-5 + 6 * i1) - 6, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, (7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight) - 0);
                graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
                drawImageTopCenter(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, buttonImage);
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * i, (-5 + 6 * i1) - 6, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + 6 * i - chipWidth) - 0, (-5 + 6 * i1) - 6 - chipHeight2, dealerImage);
                break;

            case 10:
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * i, (-5 + 6 * i1) - 6, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, (7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight) - 0);
                graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
                drawImageTopCenter(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, buttonImage);
                // The card is drawn at the exact slot position and not at the start plus six
                // steps. This absorbs the rounding from the per-step division.
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.dealerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                // This hands over to the pendingReveal phase. The return below means it starts on
                // a later frame.
                game.revealing = false;
                game.step = -1;
                game.pendingReveal = true;
                break;
            }
            return;
        }
        if(game.pendingReveal)
        {
            game.busy = true;
            // After a full redraw, the cards placed in earlier phases are painted again once, and
            // then the flag is cleared.
            if(game.dealPending)
            {
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.dealerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                game.dealPending = false;
            }
            int j = (canvasWidth / 2 - 3 * cardWidth / 4 - 14 - ((canvasWidth - chipWidth) + 5)) / 6;
            int j1 = ((stakeX + canvasHeight / 50) - 5 + 5) / 6;
            switch(game.step)
            {
            case 0:
                graphics.setClip(canvasWidth - chipWidth + 5, -5, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, canvasWidth - chipWidth + 5, -5 - 0, dealerImage);
                break;

            case 1:
                graphics.setClip(canvasWidth - chipWidth + 5, -5, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - chipWidth + 5) + j, (-5 + j1) - 0, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + j - chipWidth) - 0, (-5 + j1) - 0, dealerImage);
                break;

            case 2:
                graphics.setClip((canvasWidth - chipWidth + 5) + j, (-5 + j1) - 0, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - chipWidth + 5) + 2 * j, (-5 + 2 * j1) - 0, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + 2 * j - chipWidth) - 0, (-5 + 2 * j1) - 0, dealerImage);
                break;

            case 3:
                graphics.setClip((canvasWidth - chipWidth + 5) + 2 * j, (-5 + 2 * j1) - 0, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - chipWidth + 5) + 3 * j, (-5 + 3 * j1) - 0, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5) + 3 * j, (-5 + 3 * j1) - 0, dealerImage);
                break;

            case 4:
                graphics.setClip((canvasWidth - chipWidth + 5) + 3 * j, (-5 + 3 * j1) - 0, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - chipWidth + 5) + 4 * j, (-5 + 4 * j1) - 0, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5) + 4 * j, (-5 + 4 * j1) - 0, dealerImage);
                break;

            case 5:
                graphics.setClip((canvasWidth - chipWidth + 5) + 4 * j, (-5 + 4 * j1) - 0, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - chipWidth + 5) + 5 * j, (-5 + 5 * j1) - 0, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + 5 * j - 2 * chipWidth) - 0, (-5 + 5 * j1) - 0, dealerImage);
                break;

            case 6:
                graphics.setClip((canvasWidth - chipWidth + 5) + 5 * j, (-5 + 5 * j1) - 0, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth - chipWidth + 5 + 6 * j, (-5 + 6 * j1) - 6, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5) + 6 * j - 2 * chipWidth, (-5 + 6 * j1) - 6, dealerImage);
                break;

            case 7:
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * j, (-5 + 6 * j1) - 6, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * j, (-5 + 6 * j1) - 6, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5) + 6 * j - 2 * chipWidth, (-5 + 6 * j1) - 6, dealerImage);
                break;

            case 8:
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * j, (-5 + 6 * j1) - 6, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, stakeX + canvasHeight / 50, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, canvasWidth / 2 - 3 * cardWidth / 4, stakeX + canvasHeight / 50, bustImage);
                break;

            case 9:
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, stakeX + canvasHeight / 50, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * j, (-5 + 6 * j1) - 6, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + 6 * j - chipWidth) - 0, (-5 + 6 * j1) - 6 - chipHeight2, dealerImage);
                break;

            case 10:
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * j, (-5 + 6 * j1) - 6, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * j, (-5 + 6 * j1) - 6, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + 6 * j - chipWidth) - 0, (-5 + 6 * j1) - 6 - chipHeight2, dealerImage);
                break;

            case 11:
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * j, (-5 + 6 * j1) - 6, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * j, (-5 + 6 * j1) - 6, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5) + 6 * j - 2 * chipWidth, (-5 + 6 * j1) - 6 - chipHeight2, dealerImage);
                break;

            case 12:
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * j, (-5 + 6 * j1) - 6, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, stakeX + canvasHeight / 50, cardWidth, cardHeight);
                paintCard(graphics, game.playerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, stakeX + canvasHeight / 50, cardImage);
                // The card is drawn into backBuffer as well, so later erases from backBuffer keep
                // it on the table.
                paintCard(backBuffer.getGraphics(), game.playerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, stakeX + canvasHeight / 50, cardImage);
                game.pendingReveal = false;
                game.step = -1;
                game.pendingDouble = true;
                game.redraw = true;
                break;
            }
            return;
        }
        if(game.pendingDouble)
        {
            game.busy = true;
            if(game.dealPending)
            {
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.dealerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, stakeX + canvasHeight / 50, cardWidth, cardHeight);
                paintCard(backBuffer.getGraphics(), game.playerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, stakeX + canvasHeight / 50, cardImage);
                paintCard(graphics, game.playerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, stakeX + canvasHeight / 50, cardImage);
                game.dealPending = false;
            }
            int k = (canvasWidth / 2 - cardWidth / 4 - 14 - ((canvasWidth - chipWidth) + 5)) / 6;
            int k1 = ((7 * (canvasHeight - bottomMargin2) / 10 - 5) + 5) / 6;
            switch(game.step)
            {
            case 0:
                graphics.setClip(canvasWidth - chipWidth + 5, -5, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, canvasWidth - chipWidth + 5, -5 - 0, dealerImage);
                break;

            case 1:
                graphics.setClip(canvasWidth - chipWidth + 5, -5, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - chipWidth + 5) + k, (-5 + k1) - 0, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + k - chipWidth) - 0, (-5 + k1) - 0, dealerImage);
                break;

            case 2:
                graphics.setClip((canvasWidth - chipWidth + 5) + k, (-5 + k1) - 0, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.dealerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip((canvasWidth - chipWidth + 5) + 2 * k, (-5 + 2 * k1) - 0, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + 2 * k - chipWidth) - 0, (-5 + 2 * k1) - 0, dealerImage);
                break;

            case 3:
                graphics.setClip((canvasWidth - chipWidth + 5) + 2 * k, (-5 + 2 * k1) - 0, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.dealerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip((canvasWidth - chipWidth + 5) + 3 * k, (-5 + 3 * k1) - 0, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5) + 3 * k, (-5 + 3 * k1) - 0, dealerImage);
                break;

            case 4:
                graphics.setClip((canvasWidth - chipWidth + 5) + 3 * k, (-5 + 3 * k1) - 0, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.dealerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip((canvasWidth - chipWidth + 5) + 4 * k, (-5 + 4 * k1) - 0, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5) + 4 * k, (-5 + 4 * k1) - 0, dealerImage);
                break;

            case 5:
                graphics.setClip((canvasWidth - chipWidth + 5) + 4 * k, (-5 + 4 * k1) - 0, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.dealerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip((canvasWidth - chipWidth + 5) + 5 * k, (-5 + 5 * k1) - 0, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + 5 * k - 2 * chipWidth) - 0, (-5 + 5 * k1) - 0, dealerImage);
                break;

            case 6:
                graphics.setClip((canvasWidth - chipWidth + 5) + 5 * k, (-5 + 5 * k1) - 0, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.dealerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * k, (-5 + 6 * k1) - 6, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5) + 6 * k - 2 * chipWidth, (-5 + 6 * k1) - 6, dealerImage);
                break;

            case 7:
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * k, (-5 + 6 * k1) - 6, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.dealerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * k, (-5 + 6 * k1) - 6, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5) + 6 * k - 2 * chipWidth, (-5 + 6 * k1) - 6, dealerImage);
                break;

            case 8:
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * k, (-5 + 6 * k1) - 6, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.dealerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip(canvasWidth / 2 - cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, canvasWidth / 2 - cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, bustImage);
                break;

            case 9:
                graphics.setClip(canvasWidth / 2 - cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.dealerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * k, (-5 + 6 * k1) - 6, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + 6 * k - chipWidth) - 0, (-5 + 6 * k1) - 6 - chipHeight2, dealerImage);
                break;

            case 10:
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * k, (-5 + 6 * k1) - 6, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.dealerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * k, (-5 + 6 * k1) - 6, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + 6 * k - chipWidth) - 0, (-5 + 6 * k1) - 6 - chipHeight2, dealerImage);
                break;

            case 11:
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * k, (-5 + 6 * k1) - 6, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.dealerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * k, (-5 + 6 * k1) - 6, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5) + 6 * k - 2 * chipWidth, (-5 + 6 * k1) - 6 - chipHeight2, dealerImage);
                break;

            case 12:
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * k, (-5 + 6 * k1) - 6, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.dealerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip(canvasWidth / 2 - cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.dealerHand[2], canvasWidth / 2 - cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                game.playerHandX = canvasWidth / 2 - cursorWidth;
                graphics.setClip(0, 0, canvasWidth, canvasHeight);
                paintPlayerHand(graphics, game.playerHandX, 7 * (canvasHeight - bottomMargin2) / 10 + cardHeight + 4, game.playerCardIds);
                game.labelX = (canvasWidth / 2 - cardWidth / 4) + cardWidth / 2;
                game.pendingDouble = false;
                game.step = -1;
                game.pendingSplit = true;
                game.redraw = true;
                break;
            }
            return;
        }
        if(game.pendingSplit)
        {
            game.busy = true;
            if(game.dealPending)
            {
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.dealerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, stakeX + canvasHeight / 50, cardWidth, cardHeight);
                paintCard(backBuffer.getGraphics(), game.playerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, stakeX + canvasHeight / 50, cardImage);
                paintCard(graphics, game.playerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, stakeX + canvasHeight / 50, cardImage);
                graphics.setClip(canvasWidth / 2 - cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.dealerHand[2], canvasWidth / 2 - cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                game.dealPending = false;
            }
            int l = (canvasWidth / 2 - cardWidth / 4 - 14 - ((canvasWidth - chipWidth) + 5)) / 6;
            int l1 = ((stakeX + canvasHeight / 50) - 5 + 5) / 6;
            switch(game.step)
            {
            case 0:
                graphics.setClip(canvasWidth - chipWidth + 5, -5, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, canvasWidth - chipWidth + 5, -5 - 0, dealerImage);
                break;

            case 1:
                graphics.setClip(canvasWidth - chipWidth + 5, -5, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - chipWidth + 5) + l, (-5 + l1) - 0, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + l - chipWidth) - 0, (-5 + l1) - 0, dealerImage);
                break;

            case 2:
                graphics.setClip((canvasWidth - chipWidth + 5) + l, (-5 + l1) - 0, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - chipWidth + 5) + 2 * l, (-5 + 2 * l1) - 0, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + 2 * l - chipWidth) - 0, (-5 + 2 * l1) - 0, dealerImage);
                break;

            case 3:
                graphics.setClip((canvasWidth - chipWidth + 5) + 2 * l, (-5 + 2 * l1) - 0, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - chipWidth + 5) + 3 * l, (-5 + 3 * l1) - 0, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5) + 3 * l, (-5 + 3 * l1) - 0, dealerImage);
                break;

            case 4:
                graphics.setClip((canvasWidth - chipWidth + 5) + 3 * l, (-5 + 3 * l1) - 0, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - chipWidth + 5) + 4 * l, (-5 + 4 * l1) - 0, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5) + 4 * l, (-5 + 4 * l1) - 0, dealerImage);
                break;

            case 5:
                graphics.setClip((canvasWidth - chipWidth + 5) + 4 * l, (-5 + 4 * l1) - 0, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - chipWidth + 5) + 5 * l, (-5 + 5 * l1) - 0, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + 5 * l - 2 * chipWidth) - 0, (-5 + 5 * l1) - 0, dealerImage);
                break;

            case 6:
                graphics.setClip((canvasWidth - chipWidth + 5) + 5 * l, (-5 + 5 * l1) - 0, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth - chipWidth + 5 + 6 * l, (-5 + 6 * l1) - 6, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5) + 6 * l - 2 * chipWidth, (-5 + 6 * l1) - 6, dealerImage);
                break;

            case 7:
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * l, (-5 + 6 * l1) - 6, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * l, (-5 + 6 * l1) - 6, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5) + 6 * l - 2 * chipWidth, (-5 + 6 * l1) - 6, dealerImage);
                break;

            case 8:
                graphics.setClip((canvasWidth - chipWidth + 5) + 6 * l, (-5 + 6 * l1) - 6, chipWidth, chipHeight2);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - cardWidth / 4, stakeX + canvasHeight / 50, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, canvasWidth / 2 - cardWidth / 4, stakeX + canvasHeight / 50, bustImage);
                game.pendingSplit = false;
                game.step = -1;
                if(!game.resultPending)
                    game.playerTurn = true;
                // If outcome is already 0 at this point, the player's turn is skipped and the
                // result is shown directly. A pending result also keeps playerTurn from being set.
                if(game.outcome == 0)
                {
                    game.playerTurn = false;
                    game.resultPending = true;
                }
                game.redraw = true;
                game.busy = false;
                break;
            }
            return;
        }
        if(game.splitAnimating)
        {
            paintBetInfo(graphics);
            if(game.mode == 1)
            {
                game.busy = true;
                // Both split hands slide apart over six steps
                int m = ((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 4) / 6;
                switch(game.step)
                {
                // This switch has no case 0, so step 0 draws nothing in this phase. Each step
                // moves the left card and button left by m and the split card right by m.
                case 1:
                    graphics.setClip(canvasWidth / 2 - cursorWidth, 7 * (canvasHeight - bottomMargin2) / 10 + cardHeight + 4, 2 * cursorWidth, chipHeight3);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - m, 7 * (canvasHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
                    drawImageTopCenter(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - m, 7 * (canvasHeight - bottomMargin2) / 10, buttonImage);
                    graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    // chipImage, not backBuffer, clears the old card slots. backBuffer may already
                    // hold a card baked in at those places.
                    graphics.drawImage(chipImage, 0, 0, 20);
                    graphics.setClip(canvasWidth / 2 - cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    graphics.drawImage(chipImage, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.dealerHand[1], (canvasWidth / 2 - 3 * cardWidth / 4) - m, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    graphics.setClip((canvasWidth / 2 - cardWidth / 4) + m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.splitHand[1], (canvasWidth / 2 - cardWidth / 4) + m, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    return;

                case 2:
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - m, 7 * (canvasHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    graphics.drawImage(chipImage, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - cardWidth / 4) + m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    graphics.drawImage(chipImage, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 2 * m, 7 * (canvasHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
                    drawImageTopCenter(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 2 * m, 7 * (canvasHeight - bottomMargin2) / 10, buttonImage);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 2 * m, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight, buttonWidth, buttonHeight);
                    paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 2 * m, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - 2 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.dealerHand[1], (canvasWidth / 2 - 3 * cardWidth / 4) - 2 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    graphics.setClip((canvasWidth / 2 - cardWidth / 4) + 2 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.splitHand[1], (canvasWidth / 2 - cardWidth / 4) + 2 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    return;

                case 3:
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 2 * m, 7 * (canvasHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - 2 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    graphics.drawImage(chipImage, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - cardWidth / 4) + 2 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    graphics.drawImage(chipImage, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 2 * m, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight, buttonWidth, buttonHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 3 * m, 7 * (canvasHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
                    drawImageTopCenter(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 3 * m, 7 * (canvasHeight - bottomMargin2) / 10, buttonImage);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 3 * m, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight, buttonWidth, buttonHeight);
                    paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 3 * m, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - 3 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.dealerHand[1], (canvasWidth / 2 - 3 * cardWidth / 4) - 3 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    graphics.setClip((canvasWidth / 2 - cardWidth / 4) + 3 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.splitHand[1], (canvasWidth / 2 - cardWidth / 4) + 3 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    return;

                case 4:
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 3 * m, 7 * (canvasHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - 3 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    graphics.drawImage(chipImage, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - cardWidth / 4) + 3 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    graphics.drawImage(chipImage, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 3 * m, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight, buttonWidth, buttonHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 4 * m, 7 * (canvasHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
                    drawImageTopCenter(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 4 * m, 7 * (canvasHeight - bottomMargin2) / 10, buttonImage);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 4 * m, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight, buttonWidth, buttonHeight);
                    paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 4 * m, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - 4 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.dealerHand[1], (canvasWidth / 2 - 3 * cardWidth / 4) - 4 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    graphics.setClip((canvasWidth / 2 - cardWidth / 4) + 4 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.splitHand[1], (canvasWidth / 2 - cardWidth / 4) + 4 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    return;

                case 5:
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 4 * m, 7 * (canvasHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - 4 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    graphics.drawImage(chipImage, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - cardWidth / 4) + 4 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    graphics.drawImage(chipImage, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 4 * m, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight, buttonWidth, buttonHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 4 * m, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight, buttonWidth, buttonHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 5 * m, 7 * (canvasHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
                    drawImageTopCenter(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 5 * m, 7 * (canvasHeight - bottomMargin2) / 10, buttonImage);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 5 * m, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight, buttonWidth, buttonHeight);
                    paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 5 * m, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - 5 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.dealerHand[1], (canvasWidth / 2 - 3 * cardWidth / 4) - 5 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    graphics.setClip((canvasWidth / 2 - cardWidth / 4) + 5 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.splitHand[1], (canvasWidth / 2 - cardWidth / 4) + 5 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    return;

                case 6:
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 5 * m, 7 * (canvasHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - 5 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    graphics.drawImage(chipImage, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - cardWidth / 4) + 5 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    graphics.drawImage(chipImage, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6 - 5 * m, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight, buttonWidth, buttonHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 4 - 6 * m, 7 * (canvasHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
                    drawImageTopCenter(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 4 - 6 * m, 7 * (canvasHeight - bottomMargin2) / 10, buttonImage);
                    // The final button, bet and arrow positions are also drawn into backBuffer.
                    // This keeps them when later frames erase from backBuffer.
                    drawImageTopCenter(backBuffer.getGraphics(), (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 4 - 6 * m, 7 * (canvasHeight - bottomMargin2) / 10, buttonImage);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 4 - 6 * m, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight, buttonWidth, buttonHeight);
                    paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 4 - 6 * m, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - 6 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.dealerHand[1], (canvasWidth / 2 - 3 * cardWidth / 4) - 6 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    graphics.setClip((canvasWidth / 2 - cardWidth / 4) + 6 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.splitHand[1], (canvasWidth / 2 - cardWidth / 4) + 6 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    graphics.setClip(canvasWidth - buttonWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
                    drawImageTopCenter(graphics, canvasWidth - buttonWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10, buttonImage);
                    drawImageTopCenter(backBuffer.getGraphics(), canvasWidth - buttonWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10, buttonImage);
                    graphics.setClip(canvasWidth - buttonWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight, buttonWidth, buttonHeight);
                    paintBet(graphics, canvasWidth - buttonWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight);
                    paintBet(backBuffer.getGraphics(), canvasWidth - buttonWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight);
                    // These are the hand x positions after the six-step spread. Later phases paint
                    // the totals at them, and the dealPending redraw at line 847 uses splitHandX.
                    game.playerHandX = canvasWidth / 2 - cardWidth / 4 - cursorWidth - 6 * m;
                    game.splitHandX = (canvasWidth / 2 + cardWidth / 4) - cursorWidth + 6 * m;
                    graphics.setClip(0, 0, canvasWidth, canvasHeight);
                    paintPlayerHand(graphics, game.splitHandX, 7 * (canvasHeight - bottomMargin2) / 10 + cardHeight + 4, game.splitCardIds);
                    graphics.setClip(0, 0, canvasWidth, canvasHeight);
                    paintPlayerHand(graphics, game.playerHandX, 7 * (canvasHeight - bottomMargin2) / 10 + cardHeight + 4, game.playerCardIds);
                    game.labelX = (canvasWidth / 2 - 3 * cardWidth / 4) - 6 * m + cardWidth / 2;
                    graphics.setClip(((canvasWidth / 2 - 3 * cardWidth / 4) - 6 * m + cardWidth / 2) - labelWidth / 2, 7 * (canvasHeight - bottomMargin2) / 10 - colGap - 2, labelWidth, colGap);
                    drawImageTopCenter(graphics, ((canvasWidth / 2 - 3 * cardWidth / 4) - 6 * m + cardWidth / 2) - labelWidth / 2, 7 * (canvasHeight - bottomMargin2) / 10 - colGap - 2, arrowImage2);
                    drawImageTopCenter(backBuffer.getGraphics(), ((canvasWidth / 2 - 3 * cardWidth / 4) - 6 * m + cardWidth / 2) - labelWidth / 2, 7 * (canvasHeight - bottomMargin2) / 10 - colGap - 2, arrowImage2);
                    game.splitAnimating = false;
                    game.step = -1;
                    game.busy = false;
                    break;
                }
                return;
            }
            game.busy = true;
            if(game.collapseCount > 0)
            {
                switch(game.step)
                {
                case 0:
                    // A pending collapse draws the last dealer card one half-card step further
                    // left per frame, then decreases collapseCount. With buttonWidth 24 and
                    // cardWidth 40, counts 3, 2 and 1 give x = 71, 51 and 31. The clip is 1.5
                    // cards wide, so it also clears the half card to the right.
                    graphics.setClip(buttonWidth + 7 + ((game.collapseCount - 1) * cardWidth) / 2, 7 * (canvasHeight - bottomMargin2) / 10, (3 * cardWidth) / 2, cardHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    paintCard(graphics, game.dealerHand[game.dealerHand[0]], buttonWidth + 7 + ((game.collapseCount - 1) * cardWidth) / 2, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    game.collapseCount--;
                    game.step = -1;
                    break;
                }
                return;
            }
            // n is one sixth of the distance from the split card's start x to the first slot. For
            // example, with canvasWidth 176, cardWidth 40 and buttonWidth 24: n = (78 - 24 - 4) /
            // 6 = 8 and the start x is 108. Step 6 then places the card exactly at the slot, 58,
            // instead of 108 - 48 = 60.
            int n = (canvasWidth / 2 - cardWidth / 4 - buttonWidth - 4) / 6;
            switch(game.step)
            {
            case 1:
                // Step 1 also clears the old split total row and the card at its start position
                // before the slide begins.
                graphics.setClip((buttonWidth + 4 + cardWidth / 2) - labelWidth / 2, 7 * (canvasHeight - bottomMargin2) / 10 - colGap - 2, 2 * labelWidth, colGap);
                // This clears the arrow label with chipImage. The arrow was baked into backBuffer,
                // so copying from backBuffer would bring it back.
                drawImageTopCenter(graphics, 0, 0, chipImage);
                graphics.setClip(game.splitHandX, 7 * (canvasHeight - bottomMargin2) / 10 + cardHeight + 4, 3 * cursorWidth, chipHeight3);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth - cardWidth - buttonWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth - cardWidth - buttonWidth - 4 - n, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.splitHand[game.splitHand[0]], canvasWidth - cardWidth - buttonWidth - 4 - n, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                return;

            case 2:
                graphics.setClip(canvasWidth - cardWidth - buttonWidth - 4 - n, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth - cardWidth - buttonWidth - 4 - 2 * n, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.splitHand[game.splitHand[0]], canvasWidth - cardWidth - buttonWidth - 4 - 2 * n, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                return;

            case 3:
                graphics.setClip(canvasWidth - cardWidth - buttonWidth - 4 - 2 * n, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth - cardWidth - buttonWidth - 4 - 3 * n, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.splitHand[game.splitHand[0]], canvasWidth - cardWidth - buttonWidth - 4 - 3 * n, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                return;

            case 4:
                graphics.setClip(canvasWidth - cardWidth - buttonWidth - 4 - 3 * n, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth - cardWidth - buttonWidth - 4 - 4 * n, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.splitHand[game.splitHand[0]], canvasWidth - cardWidth - buttonWidth - 4 - 4 * n, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                return;

            case 5:
                graphics.setClip(canvasWidth - cardWidth - buttonWidth - 4 - 4 * n, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth - cardWidth - buttonWidth - 4 - 5 * n, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.splitHand[game.splitHand[0]], canvasWidth - cardWidth - buttonWidth - 4 - 5 * n, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                return;

            case 6:
                graphics.setClip(canvasWidth - cardWidth - buttonWidth - 4 - 5 * n, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.splitHand[game.splitHand[0]], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                game.splitHandX = canvasWidth - cardWidth / 2 - buttonWidth - 4 - 6 * n;
                graphics.setClip(0, 0, canvasWidth, canvasHeight);
                paintPlayerHand(graphics, game.splitHandX, 7 * (canvasHeight - bottomMargin2) / 10 + cardHeight + 4, game.splitCardIds);
                game.labelX = canvasWidth / 2 - cardWidth / 4;
                graphics.setClip(canvasWidth / 2 - cardWidth / 4 - labelWidth / 2, 7 * (canvasHeight - bottomMargin2) / 10 - colGap - 2, labelWidth, colGap);
                drawImageTopCenter(graphics, canvasWidth / 2 - cardWidth / 4 - labelWidth / 2, 7 * (canvasHeight - bottomMargin2) / 10 - colGap - 2, arrowImage2);
                drawImageTopCenter(backBuffer.getGraphics(), canvasWidth / 2 - cardWidth / 4 - labelWidth / 2, 7 * (canvasHeight - bottomMargin2) / 10 - colGap - 2, arrowImage2);
                graphics.setClip(0, 0, canvasWidth, canvasHeight);
                game.splitAnimating = false;
                // The player's turn starts again with the first hand after the split layout is
                // done.
                game.handIndex = 0;
                game.playerTurn = true;
                game.step = -1;
                game.busy = false;
                game.splitDone = true;
                break;
            }
            return;
        }
        if(game.playerTurn)
        {
            paintPlayerTurn(graphics);
            return;
        }
        if(!game.dealerFinished)
        {
            if(game.dealPending)
            {
                // After a split, both bet buttons are also baked into backBuffer at the two screen
                // edges so that they survive the redraw.
                if(game.isSplit)
                {
                    graphics.setClip(buttonWidth + 8, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.dealerHand[game.dealerHand[0]], buttonWidth + 8, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    if(game.splitHand[0] == 1)
                    {
                        graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                        paintCard(graphics, game.splitHand[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    } else
                    if(game.splitHand[0] < 5)
                    {
                        for(int i2 = 1; i2 <= game.splitHand[0]; i2++)
                        {
                            graphics.setClip((canvasWidth / 2 - 5 * cardWidth / 4) + i2 * (cardWidth / 2), 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                            paintCard(graphics, game.splitHand[i2], (canvasWidth / 2 - 5 * cardWidth / 4) + i2 * (cardWidth / 2), 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                        }
                    }
                    graphics.setClip(canvasWidth - buttonWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
                    drawImageTopCenter(backBuffer.getGraphics(), canvasWidth - buttonWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10, buttonImage);
                    drawImageTopCenter(graphics, canvasWidth - buttonWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10, buttonImage);
                    graphics.setClip(canvasWidth - buttonWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight, buttonWidth, buttonHeight);
                    paintBet(graphics, canvasWidth - buttonWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight);
                    graphics.setClip(4, 7 * (canvasHeight - bottomMargin2) / 10, buttonWidth, buttonHeight);
                    drawImageTopCenter(backBuffer.getGraphics(), 4, 7 * (canvasHeight - bottomMargin2) / 10, buttonImage);
                    drawImageTopCenter(graphics, 4, 7 * (canvasHeight - bottomMargin2) / 10, buttonImage);
                    graphics.setClip(4, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight, buttonWidth, buttonHeight);
                    paintBet(graphics, 4, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight);
                    graphics.setClip(0, 0, canvasWidth, canvasHeight);
                    paintPlayerHand(graphics, game.splitHandX, 7 * (canvasHeight - bottomMargin2) / 10 + cardHeight + 4, game.splitCardIds);
                } else
                if(game.dealerHand[0] < 5)
                {
                    for(int i2 = 1; i2 <= game.dealerHand[0]; i2++)
                    {
                        // This is the fan layout used throughout. Card i sits at canvasWidth / 2 -
                        // 5 * cardWidth / 4 + i * cardWidth / 2, so card 1 falls in the first slot
                        // and each later card overlaps the previous one by half. With canvasWidth
                        // 176 and cardWidth 40 the positions are 58, 78, 98 and 118.
                        graphics.setClip((canvasWidth / 2 - 5 * cardWidth / 4) + i2 * (cardWidth / 2), 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                        paintCard(graphics, game.dealerHand[i2], (canvasWidth / 2 - 5 * cardWidth / 4) + i2 * (cardWidth / 2), 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    }
                } else
                {
                    graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.dealerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    graphics.setClip(canvasWidth / 2 - cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.dealerHand[game.dealerHand[0]], canvasWidth / 2 - cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                }
                graphics.setClip(0, 0, canvasWidth, canvasHeight);
                paintPlayerHand(graphics, game.playerHandX, 7 * (canvasHeight - bottomMargin2) / 10 + cardHeight + 4, game.playerCardIds);
                // Before the hole card is shown, the second slot in the stakeX row is covered by
                // bustImage instead of a card.
                if(!game.holeCardShown)
                {
                    graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, stakeX + canvasHeight / 50, cardWidth, cardHeight);
                    paintCard(graphics, game.playerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, stakeX + canvasHeight / 50, cardImage);
                    paintCard(backBuffer.getGraphics(), game.playerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, stakeX + canvasHeight / 50, cardImage);
                    graphics.setClip(canvasWidth / 2 - cardWidth / 4, stakeX + canvasHeight / 50, chipWidth, chipHeight2);
                    drawImageTopCenter(graphics, canvasWidth / 2 - cardWidth / 4, stakeX + canvasHeight / 50, bustImage);
                    graphics.setClip(0, 0, canvasWidth, canvasHeight);
                    paintPlayerHand(graphics, game.playerHandX, 7 * (canvasHeight - bottomMargin2) / 10 + cardHeight + 4, game.playerCardIds);
                } else
                {
                    for(int i2 = 1; i2 <= game.playerHand[0]; i2++)
                    {
                        graphics.setClip((canvasWidth / 2 - 5 * cardWidth / 4) + i2 * (cardWidth / 2), stakeX + canvasHeight / 50, cardWidth, cardHeight);
                        paintCard(graphics, game.playerHand[i2], (canvasWidth / 2 - 5 * cardWidth / 4) + i2 * (cardWidth / 2), stakeX + canvasHeight / 50, cardImage);
                        paintCard(backBuffer.getGraphics(), game.playerHand[i2], (canvasWidth / 2 - 5 * cardWidth / 4) + i2 * (cardWidth / 2), stakeX + canvasHeight / 50, cardImage);
                        game.nextCardX += (canvasWidth / 2 - 5 * cardWidth / 4) + i2 * (cardWidth / 2) + cardWidth / 2;
                        graphics.setClip(0, 0, canvasWidth, canvasHeight);
                        paintDealerHand(graphics, canvasWidth / 2 - cursorWidth, stakeX + canvasHeight / 50 + cardHeight + 4, game.chipValues);
                    }
                }
                game.dealPending = false;
            }
            if(!game.holeCardShown)
            {
                game.busy = true;
                game.compacted = false;
                switch(game.step)
                {
                case 0:
                    // Outside mode 0, the arrow label above the second slot is cleared with
                    // chipImage at the start of the animation.
                    if(game.mode != 0)
                    {
                        graphics.setClip(canvasWidth / 2 - cardWidth / 4 - labelWidth / 2, 7 * (canvasHeight - bottomMargin2) / 10 - colGap - 2, labelWidth, colGap);
                        drawImageTopCenter(graphics, 0, 0, chipImage);
                    }
                    graphics.setClip(game.nextCardX - 14, (stakeX + canvasHeight / 50) - 10, chipWidth, chipHeight2);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    drawImageTopCenter(graphics, game.nextCardX - 14 - chipWidth, (stakeX + canvasHeight / 50) - 13 - chipHeight2, dealerImage);
                    return;

                case 1:
                    graphics.setClip(game.nextCardX - 14, (stakeX + canvasHeight / 50) - 10, chipWidth, chipHeight2);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    drawImageTopCenter(graphics, game.nextCardX - 14 - chipWidth, (stakeX + canvasHeight / 50) - 13 - chipHeight2, dealerImage);
                    return;

                case 2:
                    graphics.setClip(game.nextCardX - 14, (stakeX + canvasHeight / 50) - 10, chipWidth, chipHeight2);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    drawImageTopCenter(graphics, game.nextCardX - 14 - 2 * chipWidth, (stakeX + canvasHeight / 50) - 13 - chipHeight2, dealerImage);
                    return;

                case 3:
                    graphics.setClip(game.nextCardX - 14, (stakeX + canvasHeight / 50) - 10, chipWidth, chipHeight2);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    drawImageTopCenter(graphics, game.nextCardX - 14 - 2 * chipWidth, (stakeX + canvasHeight / 50) - 13 - chipHeight2, dealerImage);
                    return;

                case 4:
                    // This restores a boxY-wide strip, centred horizontally, from the top of the
                    // screen down to the stakeX row. It removes the sprite before the second card
                    // is drawn.
                    graphics.setClip((canvasWidth - boxY) / 2, 0, boxY, stakeX + canvasHeight / 50);
                    drawImageTopCenter(graphics, 0, 0, backBuffer);
                    graphics.setClip(0, 0, canvasWidth, canvasHeight);
                    paintCard(graphics, game.playerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, stakeX + canvasHeight / 50, cardImage);
                    graphics.setClip(0, 0, canvasWidth, canvasHeight);
                    paintCard(graphics, game.playerHand[2], game.nextCardX, stakeX + canvasHeight / 50, cardImage);
                    paintCard(backBuffer.getGraphics(), game.playerHand[2], game.nextCardX, stakeX + canvasHeight / 50, cardImage);
                    graphics.setClip(0, 0, canvasWidth, canvasHeight);
                    paintDealerHand(graphics, canvasWidth / 2 - cursorWidth, stakeX + canvasHeight / 50 + cardHeight + 4, game.chipValues);
                    game.nextCardX += cardWidth / 2;
                    // Every chipValues entry updates resultPending, so the last entry compared
                    // sets its final value. A 21 at any position still sets outcome 1 and resets
                    // step.
                    for(int i2 = 1; i2 <= game.chipValues[0]; i2++)
                        if(game.chipValues[i2] == 21)
                        {
                            game.step = -1;
                            game.resultPending = true;
                            game.outcome = 1;
                        } else
                        {
                            game.resultPending = false;
                        }

                    if(game.resultPending)
                        game.dealerFinished = false;
                    else
                        game.dealComplete = game.checkHandState();
                    // The branch above runs only once per deal, because holeCardShown is set here
                    // and it is only entered while holeCardShown is false.
                    game.holeCardShown = true;
                    game.step = -1;
                    game.busy = false;
                    break;
                }
                return;
            }
            // When the hand cannot take another card, this phase ends. The next frame goes to the
            // dealerFinished branch with resultPending set.
            if(!game.dealComplete)
            {
                game.step = -1;
                game.dealerFinished = true;
                game.resultPending = true;
                return;
            }
            game.busy = true;
            // A fifth card shown before compacting goes through paintCardRow instead of the slide
            // animation. When autoDeal is set, step is put back to 0 first.
            if(!game.compacted && game.playerHand[0] == 5)
            {
                if(game.autoDeal)
                    game.step = 0;
                paintCardRow(graphics, game.playerHand, game.nextCardX, stakeX + canvasHeight / 50);
            }
            // The draw animation runs with fewer than five cards, or with five or more only after
            // compacted is set. Five or more cards that are not yet compacted skip it.
            if(game.playerHand[0] < 5 || game.playerHand[0] >= 5 && game.compacted)
            {
                // This is the per-step offset from the sprite start to 14 pixels left of
                // nextCardX, spread over six steps like the opening deal. It truncates toward
                // zero, and the card itself is placed exactly at nextCardX in step 13.
                int p = (game.nextCardX - 14 - ((canvasWidth - chipWidth) + 5)) / 6;
                int p1 = ((stakeX + canvasHeight / 50) - 5 + 5) / 6;
                switch(game.step)
                {
                case 0:
                    // Every hand array keeps its card count in index 0 and its cards in 1..count.
                    // The count must go up before the new card is stored at [count]. usedCards
                    // marks the drawn card so it is recorded as used in this round.
                    int card = game.drawCard();
                    game.playerHand[0]++;
                    game.usedCards[card] = true;
                    game.playerHand[game.playerHand[0]] = card;
                    // chipValues is updated as soon as the card is drawn, before the animation
                    // shows it. Code that reads chipValues during steps 1 to 13 already sees the
                    // new card.
                    BlackjackPrefClass.addValue(BlackjackPrefClass.rankValue(BlackjackPrefClass.cardRank(game.playerHand[game.playerHand[0]])), game.chipValues);
                    break;

                case 1:
                    // Step 1 does nothing here, and step 0 only changes the hand. Both then fall
                    // through to the start-position draw after the switch.
                    break;

                case 2:
                    graphics.setClip(canvasWidth - chipWidth + 5, -5, chipWidth, chipHeight2);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth - chipWidth + 5) + p, -5 + p1, chipWidth, chipHeight2);
                    drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + p) - chipWidth, -5 + p1, dealerImage);
                    return;

                case 3:
                    graphics.setClip((canvasWidth - chipWidth + 5) + p, -5 + p1, chipWidth, chipHeight2);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth - chipWidth + 5) + 2 * p, -5 + 2 * p1, chipWidth, chipHeight2);
                    drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + 2 * p) - chipWidth, -5 + 2 * p1, dealerImage);
                    return;

                case 4:
                    graphics.setClip((canvasWidth - chipWidth + 5) + 2 * p, -5 + 2 * p1, chipWidth, chipHeight2);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth - chipWidth + 5) + 3 * p, -5 + 3 * p1, chipWidth, chipHeight2);
                    drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5) + 3 * p, -5 + 3 * p1, dealerImage);
                    return;

                case 5:
                    graphics.setClip((canvasWidth - chipWidth + 5) + 3 * p, -5 + 3 * p1, chipWidth, chipHeight2);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth - chipWidth + 5) + 4 * p, -5 + 4 * p1, chipWidth, chipHeight2);
                    drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5) + 4 * p, -5 + 4 * p1, dealerImage);
                    return;

                case 6:
                    graphics.setClip((canvasWidth - chipWidth + 5) + 4 * p, -5 + 4 * p1, chipWidth, chipHeight2);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth - chipWidth + 5) + 5 * p, -5 + 5 * p1, chipWidth, chipHeight2);
                    drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + 5 * p) - 2 * chipWidth, -5 + 5 * p1, dealerImage);
                    return;

                case 7:
                    graphics.setClip((canvasWidth - chipWidth + 5) + 5 * p, -5 + 5 * p1, chipWidth, chipHeight2);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth - chipWidth + 5) + 6 * p, -11 + 6 * p1, chipWidth, chipHeight2);
                    drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + 6 * p) - 2 * chipWidth, -11 + 6 * p1, dealerImage);
                    return;

                case 8:
                    graphics.setClip((canvasWidth - chipWidth + 5) + 6 * p, -11 + 6 * p1, chipWidth, chipHeight2);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth - chipWidth + 5) + 6 * p, -11 + 6 * p1, chipWidth, chipHeight2);
                    drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + 6 * p) - 2 * chipWidth, -11 + 6 * p1, dealerImage);
                    return;

                case 9:
                    graphics.setClip((canvasWidth - chipWidth + 5) + 6 * p, -11 + 6 * p1, chipWidth, chipHeight2);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip(game.nextCardX, stakeX + canvasHeight / 50, chipWidth, chipHeight2);
                    drawImageTopCenter(graphics, game.nextCardX, stakeX + canvasHeight / 50, bustImage);
                    return;

                case 10:
                    graphics.setClip(game.nextCardX, stakeX + canvasHeight / 50, chipWidth, chipHeight2);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth - chipWidth + 5) + 6 * p, -11 + 6 * p1, chipWidth, chipHeight2);
                    drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + 6 * p) - chipWidth, (-11 + 6 * p1) - chipHeight2, dealerImage);
                    return;

                case 11:
                    graphics.setClip((canvasWidth - chipWidth + 5) + 6 * p, -11 + 6 * p1, chipWidth, chipHeight2);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth - chipWidth + 5) + 6 * p, -11 + 6 * p1, chipWidth, chipHeight2);
                    drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + 6 * p) - chipWidth, (-11 + 6 * p1) - chipHeight2, dealerImage);
                    return;

                case 12:
                    graphics.setClip((canvasWidth - chipWidth + 5) + 6 * p, -11 + 6 * p1, chipWidth, chipHeight2);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth - chipWidth + 5) + 6 * p, -11 + 6 * p1, chipWidth, chipHeight2);
                    drawImageTopCenter(graphics, (canvasWidth - chipWidth + 5 + 6 * p) - 2 * chipWidth, (-11 + 6 * p1) - chipHeight2, dealerImage);
                    return;

                case 13:
                    graphics.setClip((canvasWidth - chipWidth + 5) + 6 * p, -11 + 6 * p1, chipWidth, chipHeight2);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip(game.nextCardX, stakeX + canvasHeight / 50, cardWidth, cardHeight);
                    paintCard(graphics, game.playerHand[game.playerHand[0]], game.nextCardX, stakeX + canvasHeight / 50, cardImage);
                    // At four cards the new card goes to the screen only. It is left out of
                    // backBuffer, so the next erase from backBuffer removes it again.
                    if(game.playerHand[0] != 4)
                        paintCard(backBuffer.getGraphics(), game.playerHand[game.playerHand[0]], game.nextCardX, stakeX + canvasHeight / 50, cardImage);
                    graphics.setClip(0, 0, canvasWidth, canvasHeight);
                    paintDealerHand(graphics, canvasWidth / 2 - cursorWidth, stakeX + canvasHeight / 50 + cardHeight + 4, game.chipValues);
                    // nextCardX stops advancing at five cards. Further draws land at the same x.
                    if(game.playerHand[0] < 5)
                        game.nextCardX += cardWidth / 2;
                    game.step = -1;
                    game.dealComplete = game.checkHandState();
                    game.busy = false;
                    return;

                default:
                    return;
                }
                // Steps 0 and 1 show the dealer sprite at its start position
                graphics.setClip(canvasWidth - chipWidth + 5, -5, chipWidth, chipHeight2);
                drawImageTopCenter(graphics, canvasWidth - chipWidth + 5, -5, dealerImage);
            }
        } else
        {
            if(game.resultPending)
            {
                if(game.outcome == 6)
                {
                    // Outcome 6 is settled here by comparing the highest entry under 22 in
                    // playerCardIds with the highest in chipValues. Entries of 22 or more are
                    // ignored. A best of 0 means no entry was under 22, or the list was empty, and
                    // it gives outcome 4. A tie gives 5. For example, {17, 27} against {18} gives
                    // 17 < 18, so outcome 4. {18} against {18} gives 5.
                    int handBest = 0;
                    for(int q = 1; q <= game.playerCardIds[0]; q++)
                        if(game.playerCardIds[q] > handBest && game.playerCardIds[q] < 22)
                            handBest = game.playerCardIds[q];

                    int otherBest = 0;
                    for(int q = 1; q <= game.chipValues[0]; q++)
                        if(game.chipValues[q] > otherBest && game.chipValues[q] < 22)
                            otherBest = game.chipValues[q];

                    if(handBest == 0 || handBest < otherBest)
                        game.outcome = 4;
                    else
                        game.outcome = 5;
                }
                if(game.mode == 2)
                {
                    // In mode 2 the outcome is remapped to codes 7, 8 and 9 for the split result.
                    // Outcome 1 stays 1. When splitState is 2, or the split hand has no total
                    // under 22, outcomes 2 and 4 become 8 and anything else becomes 7. Otherwise,
                    // a split total at least as high as the best chipValues entry becomes 9,
                    // unless the outcome is 2 or 4, which gives 7. A lower split total gives 8 for
                    // outcomes 2 and 4, and 7 for the rest.
                    int result;
                    if(game.outcome == 1)
                    {
                        result = 1;
                    } else
                    if(game.splitState == 2)
                    {
                        if(game.outcome == 2 || game.outcome == 4)
                            result = 8;
                        else
                            result = 7;
                    } else
                    {
                        int otherBest = 0;
                        for(int q = 1; q <= game.chipValues[0]; q++)
                            if(game.chipValues[q] > otherBest && game.chipValues[q] < 22)
                                otherBest = game.chipValues[q];

                        int splitBest = 0;
                        for(int q = 1; q <= game.splitCardIds[0]; q++)
                            if(game.splitCardIds[q] > splitBest && game.splitCardIds[q] < 22)
                                splitBest = game.splitCardIds[q];

                        // For example, splitCardIds {19} against chipValues {18} with outcome 5
                        // gives 9. The same hands with outcome 4 give 7.
                        if(splitBest == 0)
                        {
                            if(game.outcome == 2 || game.outcome == 4)
                                result = 8;
                            else
                                result = 7;
                        } else
                        if(splitBest >= otherBest)
                        {
                            if(game.outcome != 2 && game.outcome != 4)
                                result = 9;
                            else
                                result = 7;
                        } else
                        if(game.outcome == 2 || game.outcome == 4)
                            result = 8;
                        else
                            result = 7;
                    }
                    game.outcome = result;
                }
                // The outcome is already final when settleBets runs. resultPending is cleared just
                // below, so this branch, and settleBets with it, runs only once per round.
                game.settleBets();
                // When handIndex is 3, the area under the left bet is cleared with chipImage.
                if(game.handIndex == 3)
                {
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight + chipHeight3 + 4, iconY, iconSpacing);
                    drawImageTopCenter(graphics, 0, 0, chipImage);
                }
                game.resultPending = false;
                game.step = -1;
                game.showingResult = true;
                return;
            }
            if(game.showingResult)
            {
                // After a full redraw, the result screen repaints every hand once before the
                // banner.
                if(game.dealPending)
                {
                    if(game.dealerHand[0] < 5)
                    {
                        for(int q = 1; q <= game.dealerHand[0]; q++)
                        {
                            graphics.setClip((canvasWidth / 2 - 5 * cardWidth / 4) + q * (cardWidth / 2), 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                            paintCard(graphics, game.dealerHand[q], (canvasWidth / 2 - 5 * cardWidth / 4) + q * (cardWidth / 2), 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                        }
                    } else
                    {
                        graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                        paintCard(graphics, game.dealerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                        graphics.setClip(canvasWidth / 2 - cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                        paintCard(graphics, game.dealerHand[game.dealerHand[0]], canvasWidth / 2 - cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    }
                    // Outcomes 0 and 2 redraw the stakeX row with only the first card and
                    // bustImage over the second slot, the same as before the hole card is shown.
                    // All other outcomes show the full hand.
                    if(game.outcome != 0 && game.outcome != 2)
                    {
                        if(game.playerHand[0] < 5)
                        {
                            for(int q = 1; q <= game.playerHand[0]; q++)
                            {
                                graphics.setClip((canvasWidth / 2 - 5 * cardWidth / 4) + q * (cardWidth / 2), stakeX + canvasHeight / 50, cardWidth, cardHeight);
                                paintCard(graphics, game.playerHand[q], (canvasWidth / 2 - 5 * cardWidth / 4) + q * (cardWidth / 2), stakeX + canvasHeight / 50, cardImage);
                            }
                        } else
                        {
                            graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, stakeX + canvasHeight / 50, cardWidth, cardHeight);
                            paintCard(graphics, game.playerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, stakeX + canvasHeight / 50, cardImage);
                            graphics.setClip(canvasWidth / 2 - cardWidth / 4, stakeX + canvasHeight / 50, cardWidth, cardHeight);
                            paintCard(graphics, game.playerHand[game.playerHand[0]], canvasWidth / 2 - cardWidth / 4, stakeX + canvasHeight / 50, cardImage);
                        }
                        graphics.setClip(0, 0, canvasWidth, canvasHeight);
                        paintDealerHand(graphics, canvasWidth / 2 - cursorWidth, stakeX + canvasHeight / 50 + cardHeight + 4, game.chipValues);
                    } else
                    {
                        graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, stakeX + canvasHeight / 50, cardWidth, cardHeight);
                        paintCard(graphics, game.playerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, stakeX + canvasHeight / 50, cardImage);
                        paintCard(backBuffer.getGraphics(), game.playerHand[1], canvasWidth / 2 - 3 * cardWidth / 4, stakeX + canvasHeight / 50, cardImage);
                        graphics.setClip(canvasWidth / 2 - cardWidth / 4, stakeX + canvasHeight / 50, chipWidth, chipHeight2);
                        drawImageTopCenter(graphics, canvasWidth / 2 - cardWidth / 4, stakeX + canvasHeight / 50, bustImage);
                    }
                    // Mode 0 has one hand total row. Other modes also repaint the split hand's
                    // totals.
                    if(game.mode == 0)
                    {
                        graphics.setClip(0, 0, canvasWidth, canvasHeight);
                        paintPlayerHand(graphics, game.playerHandX, 7 * (canvasHeight - bottomMargin2) / 10 + cardHeight + 4, game.playerCardIds);
                    } else
                    {
                        graphics.setClip(0, 0, canvasWidth, canvasHeight);
                        paintPlayerHand(graphics, game.playerHandX, 7 * (canvasHeight - bottomMargin2) / 10 + cardHeight + 4, game.playerCardIds);
                        graphics.setClip(0, 0, canvasWidth, canvasHeight);
                        paintPlayerHand(graphics, game.splitHandX, 7 * (canvasHeight - bottomMargin2) / 10 + cardHeight + 4, game.splitCardIds);
                    }
                    game.dealPending = false;
                }
                game.busy = true;
                // Result banner for the round's outcome code
                switch(game.outcome)
                {
                // Outcome 0 slides its banner down by half a rowStep per step, from -rowStep / 2
                // to rowStep, and ends the round at step 3. The other outcomes draw a fixed banner
                // on every frame.
                case 0:
                    switch(game.step)
                    {
                    case 0:
                        drawResultOffset(graphics, 8, -rowStep / 2);
                        break;

                    case 1:
                        drawResultOffset(graphics, 8, 0);
                        break;

                    case 2:
                        drawResultOffset(graphics, 8, rowStep / 2);
                        break;

                    case 3:
                        drawResultOffset(graphics, 8, rowStep);
                        game.roundEnded = true;
                        game.roundActive = false;
                        // A levelGoal or bankroll at or below zero stops the result display and
                        // hands over to the roundFinished branch on a later frame.
                        if(game.levelGoal <= 0 || game.bankroll <= 0)
                        {
                            game.showingResult = false;
                            game.roundFinished = true;
                        }
                        break;
                    }
                    game.busy = false;
                    break;

                case 1:
                    drawResultAt(graphics, 7 * rowStep, 2 * rowStep);
                    game.busy = false;
                    break;

                case 2:
                    drawResult(graphics, 3 * rowStep);
                    game.busy = false;
                    break;

                // Outcomes 3 and 7, 4 and 8, and 5 and 9 pass the same argument, so the split
                // codes from mode 2 display like their single-hand counterparts.
                case 3:
                    drawResult(graphics, rowStep);
                    game.busy = false;
                    break;

                case 4:
                    drawResult(graphics, 7 * rowStep);
                    game.busy = false;
                    break;

                case 5:
                    drawResult(graphics, 6 * rowStep);
                    game.busy = false;
                    break;

                case 7:
                    drawResult(graphics, rowStep);
                    game.busy = false;
                    break;

                case 8:
                    drawResult(graphics, 7 * rowStep);
                    game.busy = false;
                    break;

                case 9:
                    drawResult(graphics, 6 * rowStep);
                    game.busy = false;
                    break;
                }
                paintBetInfo(graphics);
                paintBalance(graphics);
                // Mode 0 has one bet, next to the cards. Other modes have two, at the left and
                // right screen edges, matching the split layout.
                if(game.mode == 0)
                {
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight, buttonWidth, buttonHeight);
                    paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - buttonWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight);
                } else
                {
                    graphics.setClip(canvasWidth - buttonWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight, buttonWidth, buttonHeight);
                    paintBet(graphics, canvasWidth - buttonWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight);
                    graphics.setClip(4, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight, buttonWidth, buttonHeight);
                    paintBet(graphics, 4, 7 * (canvasHeight - bottomMargin2) / 10 + buttonHeight);
                }
                game.resultShown = true;
                return;
            }
            if(game.roundFinished)
            {
                game.busy = true;
                if(!game.gameLost && game.level != 0)
                {
                    // The level advances first and then its limit and goal are set. Level 6 has no
                    // case, so it keeps the level 5 values and is treated as the final win further
                    // below. Level 0 never advances.
                    game.level++;
                    switch(game.level)
                    {
                    case 2:
                        game.levelLimit = 700;
                        game.levelGoal = 3000;
                        break;

                    case 3:
                        game.levelLimit = 500;
                        game.levelGoal = 8000;
                        break;

                    case 4:
                        game.levelLimit = 250;
                        game.levelGoal = 14000;
                        break;

                    case 5:
                        game.levelLimit = 100;
                        game.levelGoal = 20000;
                        break;
                    }
                }
                game.roundFinished = false;
                game.showEndScreen = true;
                game.playing = false;
                // The flags above are set before finishRound is called, so whatever it reads
                // already sees the end screen pending and play stopped.
                finishRound();
                return;
            }
            // This resets the hands for the next deal. nextCardX and labelX start at the second
            // card slot, because the first card there is placed by the deal animation.
            if(game.restartPending)
            {
                game.resetHands();
                game.labelX = canvasWidth / 2 - cardWidth / 4;
                game.nextCardX = canvasWidth / 2 - cardWidth / 4;
                game.autoDeal = true;
                game.dealComplete = false;
                game.restartPending = false;
                return;
            }
            if(game.showEndScreen)
            {
                game.busy = true;
                // A loss clears careerMode unless trainingMode is on. awaitingKey then holds the
                // screen until a key is pressed.
                if(game.gameLost)
                {
                    if(!game.trainingMode)
                        game.careerMode = false;
                    graphics.setClip(0, 0, canvasWidth, canvasHeight);
                    graphics.setColor(344494);
                    graphics.fillRect(0, 0, canvasWidth, areaHeight);
                    // The chipImages[5] logo is drawn only when that entry exists and is not null.
                    if(chipImages.length > 5 && chipImages[5] != null)
                        graphics.drawImage(chipImages[5], (canvasWidth - logoWidth) / 2, (canvasHeight * 3) / 4 - chipImages[0].getHeight() / 2, 20);
                    drawImageTopCenter(graphics, (canvasWidth - bankX) / 2, (canvasHeight - bankMaxX) / 2, loseImage);
                    midlet.font.drawCentered(graphics, areaWidth / 2, areaHeight / 8, midlet.font.texts[67]);
                    drawTextButtons(graphics, images[3], new int[] {69}, (areaHeight * 4) / 5, 0);
                    game.showEndScreen = false;
                    game.resultShown = false;
                    game.awaitingKey = true;
                    game.busy = false;
                    game.playing = false;
                    return;
                }
                if(game.trainingMode)
                {
                    graphics.setClip(0, 0, canvasWidth, canvasHeight);
                    graphics.setColor(344494);
                    graphics.fillRect(0, 0, canvasWidth, areaHeight);
                    if(chipImages.length > 5 && chipImages[5] != null)
                        graphics.drawImage(chipImages[5], (canvasWidth - logoWidth) / 2, (canvasHeight * 3) / 4 - chipImages[0].getHeight() / 2, 20);
                    drawImageTopCenter(graphics, (canvasWidth - bankX) / 2, (canvasHeight - bankMaxX) / 2, winImage);
                    midlet.font.drawCentered(graphics, areaWidth / 2, areaHeight / 8, (new StringBuffer()).append(midlet.font.texts[68]).append(" ").append(midlet.font.texts[71]).toString());
                    drawTextButtons(graphics, images[3], new int[] {69}, (areaHeight * 4) / 5, 0);
                    System.out.println("on est ds victoire training!!!");
                    game.showEndScreen = false;
                    game.resultShown = false;
                    game.awaitingKey = true;
                    game.busy = false;
                    return;
                }
                if(game.level != 0)
                {
                    // At level 6 awaitingKey is not set, unlike the other end screens.
                    if(game.level == 6)
                    {
                        graphics.setClip(0, 0, canvasWidth, canvasHeight);
                        graphics.setColor(344494);
                        graphics.fillRect(0, 0, canvasWidth, areaHeight);
                        if(chipImages.length > 5 && chipImages[5] != null)
                            graphics.drawImage(chipImages[5], (canvasWidth - logoWidth) / 2, (canvasHeight * 3) / 4 - chipImages[0].getHeight() / 2, 20);
                        drawImageTopCenter(graphics, (canvasWidth - bankX) / 2, (canvasHeight - bankMaxX) / 2, winImage);
                        midlet.font.drawCentered(graphics, areaWidth / 2, areaHeight / 8, midlet.font.texts[72]);
                        drawTextButtons(graphics, images[3], new int[] {69}, (areaHeight * 4) / 5, 0);
                        game.showEndScreen = false;
                        game.careerMode = false;
                        game.busy = false;
                        return;
                    }
                    graphics.setClip(0, 0, canvasWidth, canvasHeight);
                    graphics.setColor(344494);
                    graphics.fillRect(0, 0, canvasWidth, areaHeight);
                    if(chipImages.length > 5 && chipImages[5] != null)
                        graphics.drawImage(chipImages[5], (canvasWidth - logoWidth) / 2, (canvasHeight * 3) / 4 - chipImages[0].getHeight() / 2, 20);
                    drawImageTopCenter(graphics, (canvasWidth - bankX) / 2, (canvasHeight - bankMaxX) / 2, winImage);
                    // itemNames is indexed by level - 2, which needs level to be at least 2. When
                    // the level is not 0, the increment at line 1316 raises it from 1 to 2 before
                    // this point.
                    midlet.font.drawCentered(graphics, areaWidth / 2, areaHeight / 8, (new StringBuffer()).append(midlet.font.texts[68]).append(" ").append(itemNames[game.level - 2]).toString());
                    drawTextButtons(graphics, images[3], new int[] {70}, (areaHeight * 4) / 5, 0);
                    game.showEndScreen = false;
                    game.awaitingKey = true;
                    game.busy = false;
                    return;
                }
            } else
            if(game.levelChange)
            {
                System.out.println("on est ds do chgt level de paint");
                game.resetHands();
                game.labelX = canvasWidth / 2 - cardWidth / 4;
                game.nextCardX = canvasWidth / 2 - cardWidth / 4;
                game.autoDeal = true;
                game.dealComplete = false;
                game.awaitingKey = false;
            }
        }
    }
}

}
