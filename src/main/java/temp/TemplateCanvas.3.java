package temp;

import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Paints the blackjack table, card faces, hand totals, the menu and the result panels. Layout
 * sizes come from the public fields, and game state comes from game.
 */
public class TemplateCanvas extends FullCanvas implements Runnable {
    public String text = "";

    //*** Colors ***
    public int backColor    = 0x00FFFFFF;
    public int shadowColor  = 0x00000000;
    public int highlightColor = 0x00FFFFFF;
    public int shadowColor2 = 0x00000000;

    private BlackjackMidlet midlet;

    //*** Arrays ***
    private int[]   cardBuffer;
    public int[][]  borderTiles;
    public int[][]  buttonSlices;

    //*** Images ***
    private Image[] chipImages;

    //*** Current screen ***
    private boolean active;
    public boolean  running;
    //*** Screen parameters ***
    public int           areaWidth, areaHeight;
    // Images
    private Image backBuffer, menuIcon, chipBoxImage, logoImage;
    private Image arrowImage, cardBackImage, digitImage, betImage;

    public int    canvasWidth, canvasHeight, bottomMargin2, panelWidth, betAmount, cardHeight2;

    public int     cursorWidth, chipHeight3, chipWidth2, chipHeight, cardWidth, logoWidth, buttonCounter;
    public int     boxX, boxY, balanceX, balanceY, bottomMargin, itemSpacing, arrowX;        public BlackjackPrefClass game;
    public int     bannerY;
    public String[] itemNames;

public final void paintTable(Graphics g)
{
 // Заливка фона
        g.setColor(0x0541AE);
        g.fillRect(0, 0, canvasWidth, canvasHeight-bannerY);
        g.setClip(0,0,areaWidth,areaHeight);
        // Отрисовка фоновых изображений
        g.drawImage(chipImages[5], (canvasWidth - logoWidth) / 2, (canvasHeight-bannerY) / 2-buttonCounter, 0);
        g.drawImage(logoImage, (canvasWidth - logoWidth) / 2, (canvasHeight-bannerY) / 2, 0);
        // Рисуем нижнюю границу стола
        for (int x = 0; x < areaWidth; x += chipImages[3].getWidth()) {
            g.drawImage(chipImages[3], x, areaHeight-bannerY, Graphics.BOTTOM | Graphics.LEFT);
        }
                // The end caps are drawn after the tiling so they cover the partial tiles at both
                // edges.
                g.drawImage(chipImages[2], 0, areaHeight-bannerY, Graphics.BOTTOM | Graphics.LEFT);
                g.drawImage(chipImages[4], areaWidth, areaHeight-bannerY, Graphics.BOTTOM | Graphics.RIGHT);
        // Отрисовка иконок меню и ставки
g.setClip(0,0,areaWidth,areaHeight);
        g.drawImage(menuIcon, canvasWidth - boxX, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(chipBoxImage, canvasWidth/2-boxY/2, 0, Graphics.TOP | Graphics.LEFT);

        // Отрисовка текста
        midlet.font.drawString(g, 3, 0,
            game.showFixedCaption?midlet.font.texts[58]:itemNames[game.selectedItem - 1]);
g.setClip(0,0,canvasWidth,canvasHeight);
        midlet.font.drawString(g, 3, canvasHeight - bottomMargin,
            !game.showFixedCaption?midlet.font.texts[61 + game.selectedItem]:midlet.font.texts[62]);
}
public final void paintCard(Graphics g, int suitIndex, int type, int cardValue, Image cardImage) {
        int val = (BlackjackPrefClass.rankOf(suitIndex)*cursorWidth);
        drawImageTopCenter(g, type, cardValue, cardImage);
        g.setClip(type+3,cardValue+4,cursorWidth,chipHeight3);
        // Suits 0 and 1 take the rank glyph from the top row of digitImage, suits 2 and 3 from the
        // row chipHeight3 lower. Each rank is cursorWidth wide, so val selects the column.
        if (BlackjackPrefClass.suitOf(suitIndex) == 0) {
            drawImageTopCenter(g, type + 3 - val, cardValue + 4, digitImage);
            g.setClip(type + 4, cardValue + 6+chipHeight3, betAmount, cardHeight2);
            drawImageTopCenter(g, type + 4, cardValue + 6+chipHeight3, cardBackImage);
        } else
        if (BlackjackPrefClass.suitOf(suitIndex) == 1) {
            drawImageTopCenter(g, type + 3 - val, cardValue + 4, digitImage);
            g.setClip(type + 4, cardValue + 6+chipHeight3, betAmount, cardHeight2);
            // The suit strip is shifted left by suit * betAmount so that suit's slice falls inside
            // the clip set just above.
            drawImageTopCenter(g, type + 4 - betAmount, cardValue + 6+chipHeight3, cardBackImage);
        } else
        if (BlackjackPrefClass.suitOf(suitIndex) == 2) {
            drawImageTopCenter(g, type + 3 - val, cardValue + 4-chipHeight3, digitImage);
            g.setClip(type + 4, cardValue + 6+chipHeight3, betAmount, cardHeight2);
            drawImageTopCenter(g, type + 4 - 2 * betAmount, cardValue + 6+chipHeight3, cardBackImage);
        } else
        if (BlackjackPrefClass.suitOf(suitIndex) == 3) {
            drawImageTopCenter(g, type + 3 - val, cardValue + 4-chipHeight3, digitImage);
            g.setClip(type + 4, cardValue + 6+chipHeight3, betAmount, cardHeight2);
            drawImageTopCenter(g, type + 4 - 3 * betAmount, cardValue + 6+chipHeight3, cardBackImage);
        }
        g.setClip(0,0,canvasWidth,areaHeight);
    }
public final void paintBalance(Graphics g)
{
g.setClip(0,0,canvasWidth,areaHeight);        // Отрисовка баланса
        // The clip is already set before this early return, so it changes even when nothing is
        // drawn.
        if(game.displayMode==1)return;
        g.setColor(0x0541AE);
        // The area is filled first so a shorter new balance leaves no old digits behind. A
        // negative balance shows as $0.
        g.fillRect(balanceX, balanceY, 5 * chipWidth2, balanceY + chipHeight);
        String balance = "$" + Math.max(0, game.balance);
        midlet.font.drawString(g, balanceX, balanceY, balance);

}
public final void paintBetInfo(Graphics g)
{
   // Отрисовка информации о ставке
        if (!game.roundFinished && !game.roundActive) {
          // Restores the lower-right strip from backBuffer so the previous bet text does not show
          // through.
          if(game.clearBetArea)
          {
            g.setClip(canvasWidth/2,areaHeight-bannerY-itemSpacing,canvasWidth/2,itemSpacing);
            g.drawImage(backBuffer, 0, 0, 20);
          }
            g.setClip(0,0,areaWidth,areaHeight);        String betInfo = midlet.font.texts[59] + " $" + Math.max(0, game.bet);
            // The text is right-aligned with a 3 px margin.
            midlet.font.drawString(g, areaWidth-ImageFont.getStringWidth(betInfo)-3, areaHeight - bottomMargin, betInfo);
        }

}
public final void paintBet(Graphics g, int paramInt1, int paramInt2) {
        g.setClip(paramInt1, paramInt2, 3 * chipWidth2, chipHeight);
        g.drawImage(backBuffer, 0, 0, 0);
        // The digit-counting loop yields no digits for zero, so zero is drawn separately as the
        // glyph at offset 0 in the rightmost slot.
        if (game.chipValue == 0) {
            g.setClip(paramInt1 + 2 * chipWidth2, paramInt2, chipWidth2, chipHeight);
            g.drawImage(betImage, paramInt1 + 2 * chipWidth2, paramInt2, 20);
        } else {
            int   value = game.chipValue;
            int digitCount = 0;
            for (; value > 0; digitCount++) {value /= 10;}
            value = game.chipValue;
            for (int j = digitCount-1; j >=0; j--)
            {
                // Digits are right-aligned in three slots. For chipValue 25, digitCount is 2, so 5
                // lands in slot 2 and 2 in slot 1. Four or more digits give a negative offset and
                // spill left of paramInt1.
                int offsetWidth = (3 - digitCount + j) * chipWidth2;
                g.setClip(paramInt1 + offsetWidth, paramInt2, chipWidth2, chipHeight);
                // betImage is a strip of digit glyphs, each chipWidth2 wide. Shifting it left by
                // digit * chipWidth2 under a one-glyph clip shows only that digit.
                g.drawImage(betImage, paramInt1 + offsetWidth-value%10*chipWidth2, paramInt2, 20);
                value /= 10;
            }
        }
        g.setClip(0,0,canvasWidth,areaHeight);
    }
public final void paintPlayerHand(Graphics g, int paramInt1, int paramInt2, int[] cardArray) {
        g.setClip(paramInt1, paramInt2, 3 * cursorWidth, chipHeight3);
        drawImageTopCenter(g, 0, 0, backBuffer);
               int i = 0;
            for (int j = 1; j <= cardArray[0]; j++) {
                // cardArray[0] holds how many totals follow in cardArray[1..count]. The highest
                // total not over 21 is shown, and if every total is over 21 the first one is used.
                if (cardArray[j] <= 21 && cardArray[j] > i) {
                    i = cardArray[j];
                }
            }
            if (i == 0) {
                i = cardArray[1];
            }
            int value = i;
            int digitCount = 0;
            for (; value > 0; digitCount++) {value /= 10;}


            value = i;
            for (int j = digitCount-1; j >=0; j--)
            {

                // Two right-aligned slots: a total of 17 puts 7 in slot 1 and 1 in slot 0.
                int offsetWidth = (2 - digitCount + j) * cursorWidth;
                g.setClip(paramInt1 + offsetWidth, paramInt2, cursorWidth, chipHeight3);
                // The glyph row sits 2 * chipHeight3 below the top of digitImage. A total of 0
                // counts no digits and leaves the slots blank.
                g.drawImage(digitImage, paramInt1 + offsetWidth-value%10*cursorWidth, paramInt2-2*chipHeight3, Graphics.TOP | Graphics.LEFT);

                value /= 10;
            }

        g.setClip(0,0,canvasWidth,areaHeight);
    }
public final void paintDealerHand(Graphics g, int paramInt1, int paramInt2, int[] cardArray) {
        g.setClip(paramInt1, paramInt2, 3 * cursorWidth, chipHeight3);
        drawImageTopCenter(g, 0, 0, backBuffer);

            int i = 0;
            for (int j = 1; j <= cardArray[0]; j++) {
                // The last total from 17 to 21 wins, otherwise the last total under 17. If every
                // total is over 21, the first total is shown.
                if (cardArray[j] <= 21 && cardArray[j] > 16) {
                    i = cardArray[j];
                }
            }
            if (i == 0) {
                for (int j = 1; j <= cardArray[0]; j++) {
                    if (cardArray[j] < 17)
                        i = cardArray[j];
                }
            }
            if (i == 0) {
                i = cardArray[1];
            }
            int value = i;
            int digitCount = 0;
            for (;value > 0;digitCount++) {value /= 10;}
            value = i;
            for (int j = digitCount-1; j >=0; j--)
            {

                int offsetWidth = (2 - digitCount + j) * cursorWidth;
                g.setClip(paramInt1 + offsetWidth, paramInt2, cursorWidth, chipHeight3);
                g.drawImage(digitImage, paramInt1 + offsetWidth-value%10*cursorWidth, paramInt2-2*chipHeight3, Graphics.TOP | Graphics.LEFT);

                value /= 10;
            }
        g.setClip(0,0,canvasWidth,areaHeight);
    }
public final void startNewRound() {
        active = false;
        game.resetRound();
        // Both hands start from the same x, a quarter card width left of centre.
        game.playerCardX = canvasWidth/2-cardWidth/4;
        game.dealerCardX = canvasWidth/2-cardWidth/4;
        game.resultStage = -1;
        running = true;
    }
public final void refreshTable() {
          game.needsRedraw = true;
        active = false;
        game.clearBetArea = false;
        running = true;
        game.roundFinished = false;
// The flags are set before repaint so the next paint sees them.
repaint();
    }
public final void paintMenu(Graphics g)
{
 int yPos = areaHeight < 160 ? 10 : 4;
        int x = g.getTranslateX();
        // Six rows: header slice 3, four items, footer slice 5. Element 3 of a slice serves as its
        // row height.
        int menuHeight = 6 * buttonSlices[0][3];
        // Screens under 160 high divide the free height by 10, others by 4. Example: canvasHeight
        // 208 with rows 20 high gives menuHeight 120 and a top of (208 - 120) / 4 = 22.
        g.setClip(canvasWidth - panelWidth-17-x, (canvasHeight - menuHeight) / yPos, panelWidth+17, menuHeight);
        g.drawImage(backBuffer, -x, 0, 0);
        // The current x translation is undone so the bet text lands in the same place as the
        // backBuffer copy. It is restored before the menu is drawn.
        g.translate(-x, 0);
        paintBetInfo(g);
        g.translate(x, 0);
        drawClippedImage(g, chipImages[0], buttonSlices[3], canvasWidth - panelWidth, (canvasHeight - menuHeight) / yPos);
        for (int i = 0; i < 4; i++) {
            // The selection is checked first, so a highlighted item always shows slice 1 even when
            // disabled. Items 2 and 3 use slice 7 when their flag is off, all others slice 4.
            drawClippedImage(g, chipImages[0],
                buttonSlices[(i==game.menuIndex?1:(i==2&&!game.thirdItemEnabled||i==3&&!game.fourthItemEnabled?7:4))], canvasWidth - panelWidth,
                (canvasHeight - menuHeight) / yPos + (i+1) * buttonSlices[0][3]);
            midlet.font.drawStringCentered(g, canvasWidth - panelWidth / 2, (canvasHeight - menuHeight) / yPos + (i+1) * buttonSlices[0][3] - 2, midlet.font.texts[54 + i]);
        }
        drawClippedImage(g, chipImages[0], buttonSlices[5], canvasWidth - panelWidth, (canvasHeight - menuHeight) / yPos + 5 * buttonSlices[0][3]);
        drawImageTopCenter(g, arrowX - 10, (canvasHeight - menuHeight) / yPos + 17 + (game.menuIndex * buttonSlices[0][3]), arrowImage);
g.setClip(0,0,canvasWidth,canvasHeight);


    }
public final void paintFrame(Graphics g, int paramInt1, int paramInt2)
{
g.setClip(0,0,areaWidth,areaHeight-bannerY);
            Image chipImage=chipImages[1];
           int i;
           // paramInt2 lifts the whole panel upward from the banner edge.
           drawClippedImage(g, chipImage, borderTiles[0], 0, areaHeight -bannerY-  6 - borderTiles[3][3] - paramInt2);
          // The corners are 6 px wide, and middle tiles step by borderTiles[1][2].
          for ( i = 6; i <= areaWidth - 6 - borderTiles[1][2] + 1; i += borderTiles[1][2]) {
              drawClippedImage(g, chipImage, borderTiles[1], i, areaHeight -bannerY-  6 - borderTiles[3][3] - paramInt2);
          }
          // The loop can stop short of the right corner, so one more middle tile is placed flush
          // against it and may overlap the last tile.
          drawClippedImage(g, chipImage, borderTiles[1], areaWidth - 6 - borderTiles[1][2], areaHeight -bannerY- 6 - borderTiles[3][3] - paramInt2);
          drawClippedImage(g, chipImage, borderTiles[2], areaWidth - 6, areaHeight -bannerY- 6 - borderTiles[3][3] - paramInt2);
          for (int j = 0; j < 3; j++) {
              drawClippedImage(g, chipImage, borderTiles[3], 0, areaHeight -bannerY- borderTiles[3][3] - paramInt2 + j * borderTiles[3][3]);
              for (i = 6; i <= areaWidth - 6 - borderTiles[1][2] + 1; i += borderTiles[1][2]) {
                  drawClippedImage(g, chipImage, borderTiles[4], i, areaHeight -bannerY- borderTiles[3][3] - paramInt2 + j * borderTiles[3][3]);
              }
              drawClippedImage(g, chipImage, borderTiles[4], areaWidth - 6 - borderTiles[1][2], areaHeight -bannerY- borderTiles[3][3] - paramInt2 + j * borderTiles[3][3]);
              drawClippedImage(g, chipImage, borderTiles[5], areaWidth - 6, areaHeight -bannerY- borderTiles[3][3] - paramInt2 + j * borderTiles[3][3]);
          }
        midlet.font.drawWrappedLines(g, areaWidth / 2, (areaHeight -bannerY)-4-borderTiles[3][3]-paramInt2,
            areaWidth-6,0,10, midlet.font.texts[43 + paramInt1],true);
}
public final void paintResult(Graphics g, int paramInt)
{
g.setClip(0,0,areaWidth,areaHeight-bannerY);
        game.resultPainted=true;
        Image chipImage = chipImages[1];
        int i;
        // startNewRound sets resultStage to -1, which matches no case, so only resultPainted
        // changes.
        switch (game.resultStage) {
          // Stage 0 is a short panel with a 6 px body row. Stage 1 uses rows borderTiles[3][3]
          // high.
          case 0:
              drawClippedImage(g, chipImage, borderTiles[0], 0, areaHeight-bannerY - 12);
              for (i = 6; i <= areaWidth - 6 - borderTiles[1][2] + 1; i += borderTiles[1][2]) {

                  drawClippedImage(g, chipImage, borderTiles[1], i, areaHeight-bannerY - 12);
              }
              drawClippedImage(g, chipImage, borderTiles[1], areaWidth - 6 - borderTiles[1][2], areaHeight-bannerY - 12);
              drawClippedImage(g, chipImage, borderTiles[2], areaWidth - 6, areaHeight-bannerY - 12);
              drawClippedImage(g, chipImage, borderTiles[3], 0, areaHeight-bannerY - 6);
              for (i = 6; i <= areaWidth - 6 - borderTiles[1][2] + 1; i += borderTiles[1][2]) {
                  drawClippedImage(g, chipImage, borderTiles[4], i, areaHeight-bannerY - 6);
              }
              drawClippedImage(g, chipImage, borderTiles[4], areaWidth - 6 - borderTiles[1][2], areaHeight-bannerY - 6);
              drawClippedImage(g, chipImage, borderTiles[5], areaWidth - 6, areaHeight-bannerY - 6);
            midlet.font.drawWrappedLines(g, areaWidth / 2, ((areaHeight-bannerY) - 10),
                areaWidth-6,0,10, midlet.font.texts[43 + paramInt/itemSpacing],true);

            break;
            case 1:
              drawClippedImage(g, chipImage, borderTiles[0], 0, areaHeight-bannerY - 6 - borderTiles[3][3]);
              for (i = 6; i <= areaWidth - 6 - borderTiles[1][2] + 1; i += borderTiles[1][2]) {
                  drawClippedImage(g, chipImage, borderTiles[1], i, areaHeight-bannerY - 6 - borderTiles[3][3]);
              }
              drawClippedImage(g, chipImage, borderTiles[1], areaWidth - 6 - borderTiles[1][2], areaHeight-bannerY - 6 - borderTiles[3][3]);
              drawClippedImage(g, chipImage, borderTiles[2], areaWidth - 6, areaHeight-bannerY - 6 - borderTiles[3][3]);
              drawClippedImage(g, chipImage, borderTiles[3], 0, areaHeight-bannerY - borderTiles[3][3]);
              for (i = 6; i <= areaWidth - 6 - borderTiles[1][2] + 1; i += borderTiles[1][2]) {
                  drawClippedImage(g, chipImage, borderTiles[4], i, areaHeight-bannerY - borderTiles[3][3]);
              }
              drawClippedImage(g, chipImage, borderTiles[4], areaWidth - 6 - borderTiles[1][2], areaHeight-bannerY - borderTiles[3][3]);
              drawClippedImage(g, chipImage, borderTiles[5], areaWidth - 6, areaHeight-bannerY - borderTiles[3][3]);
              midlet.font.drawWrappedLines(g, areaWidth / 2, (areaHeight-bannerY)-4-borderTiles[3][3],
                   areaWidth - 11,0,10, midlet.font.texts[43 + paramInt/itemSpacing],true);
              game.roundFinished = true;
              game.roundActive = false;

              // After the result is shown, a balance or bet of zero or less ends the game.
              if(game.balance<=0||game.bet<=0){
              game.canContinue=false;
              game.gameOver=true;}
            break;
        }
g.setClip(0,0,canvasWidth,canvasHeight);
    }
}
