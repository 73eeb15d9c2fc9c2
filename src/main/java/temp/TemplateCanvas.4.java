package temp;

import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TemplateCanvas extends FullCanvas implements Runnable {
  public int canvasWidth;
  public int canvasHeight;
  public int bottomMargin2;
  public int panelWidth;
  public int panelHeight;
  public int cardWidth;
  public int cardHeight;
  public int buttonWidth;
  public int buttonHeight;
  public int cellSize;
  /**
   * Plays a two-step banner slide: bordered strips at the bottom (selectedFrame's text) and top
   * (nextFrame's text). Step 0 draws them half-way in and step 1 draws them in place.
   */
  public final void drawFrame(Graphics g, int selectedFrame, int nextFrame) {
		// The clip stops above the bottom bannerY rows, so nothing drawn here covers that strip.
		g.setClip(0, 0, this.areaWidth, this.areaHeight - this.bannerY);

		int i;
		Image imgPreview = this.chipImages[1];
		this.game.animating = true;
		switch (this.game.animStep) {
		case 0:
			drawClippedImage(g, imgPreview, this.borderTiles[0], 0, this.areaHeight - this.bannerY - 12);

			// Tiles the middle border pieces in steps of the tile width (entry 2), starting after
			// the 6-pixel left corner.
			for (i = 6; i <= this.areaWidth - 6 - this.borderTiles[1][2] + 1; i += this.borderTiles[1][2]) {
				drawClippedImage(g, imgPreview, this.borderTiles[1], i, this.areaHeight - this.bannerY - 12);
			}
			// The loop can stop short of the right corner, so one more tile is placed flush
			// against it to close the gap.
			drawClippedImage(g, imgPreview, this.borderTiles[1], this.areaWidth - 6 - this.borderTiles[1][2], this.areaHeight
					- this.bannerY - 12);
			drawClippedImage(g, imgPreview, this.borderTiles[2], this.areaWidth - 6, this.areaHeight - this.bannerY - 12);

			drawClippedImage(g, imgPreview, this.borderTiles[3], 0, this.areaHeight - this.bannerY - 6);
			for (i = 6; i <= this.areaWidth - 6 - this.borderTiles[1][2] + 1; i += this.borderTiles[1][2]) {
				drawClippedImage(g, imgPreview, this.borderTiles[4], i, this.areaHeight - this.bannerY - 6);
			}
			drawClippedImage(g, imgPreview, this.borderTiles[4], this.areaWidth - 6 - this.borderTiles[1][2], this.areaHeight
					- this.bannerY - 6);
			drawClippedImage(g, imgPreview, this.borderTiles[5], this.areaWidth - 6, this.areaHeight - this.bannerY
					- 6);
			// Text index 43 plus the cell number, e.g. frame 40 with cellSize 20 picks texts[45].
			this.midlet.font.drawWrappedText(g, this.areaWidth / 2, this.areaHeight - this.bannerY - 10, this.areaWidth
					- 6, 0, 10, this.midlet.font.texts[43 + selectedFrame / this.cellSize], true);

			// The top strip starts 6 pixels above the screen, half of the 12-pixel offset used for
			// the bottom strip.
			drawClippedImage(g, imgPreview, this.borderTiles[3], 0, -6);
			for (i = 6; i <= this.areaWidth - 6 - this.borderTiles[1][2] + 1; i += this.borderTiles[1][2]) {
				drawClippedImage(g, imgPreview, this.borderTiles[4], i, -6);
			}
			drawClippedImage(g, imgPreview, this.borderTiles[4], this.areaWidth - 6 - this.borderTiles[1][2], -6);
			drawClippedImage(g, imgPreview, this.borderTiles[5], this.areaWidth - 6, -6);
			drawClippedImage(g, imgPreview, this.borderTiles[6], 0, this.borderTiles[3][3] - 6);
			for (i = 6; i <= this.areaWidth - 6 - this.borderTiles[1][2] + 1; i += this.borderTiles[1][2]) {
				drawClippedImage(g, imgPreview, this.borderTiles[7], i, this.borderTiles[3][3] - 6);
			}
			drawClippedImage(g, imgPreview, this.borderTiles[7], this.areaWidth - 6 - this.borderTiles[1][2],
					this.borderTiles[3][3] - 6);
			drawClippedImage(g, imgPreview, this.borderTiles[8], this.areaWidth - 6, this.borderTiles[3][3] - 6);
			this.midlet.font.drawWrappedText(g, this.areaWidth / 2, -2, this.areaWidth - 16, 0, 10, this.midlet.font.texts[43 + nextFrame / this.cellSize], true);
			break;
		// Final step: strips sit flush, with entry 3 of borderTiles[3] used as the strip height.
		case 1:
			drawClippedImage(g, imgPreview, this.borderTiles[0], 0, this.areaHeight - this.bannerY - 6
					- this.borderTiles[3][3]);
			for (i = 6; i <= this.areaWidth - 6 - this.borderTiles[1][2] + 1; i += this.borderTiles[1][2]) {
				drawClippedImage(g, imgPreview, this.borderTiles[1], i, this.areaHeight - this.bannerY - 6
						- this.borderTiles[3][3]);
			}
			drawClippedImage(g, imgPreview, this.borderTiles[1], this.areaWidth - 6 - this.borderTiles[1][2], this.areaHeight
					- this.bannerY - 6 - this.borderTiles[3][3]);
			drawClippedImage(g, imgPreview, this.borderTiles[2], this.areaWidth - 6, this.areaHeight - this.bannerY
					- 6 - this.borderTiles[3][3]);

			drawClippedImage(g, imgPreview, this.borderTiles[3], 0, this.areaHeight - this.bannerY - this.borderTiles[3][3]);
			for (i = 6; i <= this.areaWidth - 6 - this.borderTiles[1][2] + 1; i += this.borderTiles[1][2]) {
				drawClippedImage(g, imgPreview, this.borderTiles[4], i, this.areaHeight - this.bannerY - this.borderTiles[3][3]);
			}

			drawClippedImage(g, imgPreview, this.borderTiles[4], this.areaWidth - 6 - this.borderTiles[1][2], this.areaHeight
					- this.bannerY - this.borderTiles[3][3]);
			drawClippedImage(g, imgPreview, this.borderTiles[5], this.areaWidth - 6, this.areaHeight - this.bannerY
					- this.borderTiles[3][3]);
			this.midlet.font.drawWrappedText(g, this.areaWidth / 2, this.areaHeight - this.bannerY - 3 - this.borderTiles[3][3], this.areaWidth
					- this.borderTiles[3][3], 0, 10, this.midlet.font.texts[43 + selectedFrame / this.cellSize], true);

			drawClippedImage(g, imgPreview, this.borderTiles[3], 0, 0);
			for (i = 6; i <= this.areaWidth - 6 - this.borderTiles[1][2] + 1; i += this.borderTiles[1][2]) {
				drawClippedImage(g, imgPreview, this.borderTiles[4], i, 0);
			}
			drawClippedImage(g, imgPreview, this.borderTiles[4], this.areaWidth - 6 - this.borderTiles[1][2], 0);
			drawClippedImage(g, imgPreview, this.borderTiles[5], this.areaWidth - 6, 0);
			drawClippedImage(g, imgPreview, this.borderTiles[6], 0, this.borderTiles[3][3]);
			for (i = 6; i <= this.areaWidth - 6 - this.borderTiles[1][2] + 1; i += this.borderTiles[1][2]) {
				drawClippedImage(g, imgPreview, this.borderTiles[7], i, this.borderTiles[3][3]);
			}
			drawClippedImage(g, imgPreview, this.borderTiles[7], this.areaWidth - 6 - this.borderTiles[1][2], this.borderTiles[3][3]);
			drawClippedImage(g, imgPreview, this.borderTiles[8], this.areaWidth - 6, this.borderTiles[3][3]);
			this.midlet.font.drawWrappedText(g, this.areaWidth / 2, 0, this.areaWidth - 16, 0, 10, this.midlet.font.texts[43 + nextFrame / this.cellSize], true);

			// The banner counts as shown from here on, and animation input is released.
			this.game.bannerVisible = true;
			this.game.bannerShowPending = false;
			this.game.animating = false;
			// Either side running out of cash ends play once the banner has finished.
			if (this.game.playerCash <= 0 || this.game.bankCash <= 0) {
				this.game.playing = false;
				this.game.gameOver = true;
			}
			break;
		}

		// Resets the clip, since the calls above leave it narrowed.
		g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
	}

	/**
	 * The clip bounds the fill to a card-sized rectangle at (x, y). The clip is left set for the
	 * caller.
	 */
	public final void fillBackground(Graphics g, int x, int y) {
		g.setColor(344494);
		g.setClip(x, y, this.cardWidth, this.cardHeight);
		g.fillRect(x, y, x + this.cardWidth, y + this.cardHeight);
	}

	/**
	 * Two-step deal. Step 0 clears the slot on the back buffer and shows it. Step 1 draws the card
	 * both on screen and into the back buffer so later restores keep it.
	 */
	public final void animateDeal(Graphics g, int[] spots, int xPos, int yPos) {
		switch (this.game.animStep) {
		case 0:
			g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
			fillBackground(this.backBuffer.getGraphics(), xPos - this.cardWidth / 2, yPos);
			g.setClip(xPos - this.cardWidth / 2, yPos, this.cardWidth, this.cardHeight);
			g.drawImage(this.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
			
			paintCard(g, spots[4], xPos - this.cardWidth, yPos, this.cardImage);
			this.game.dealPending = false;
			break;
		case 1:
			g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
			drawImageTopCenter(g, xPos - 3 * this.cardWidth / 2, yPos, this.cardImage);
			drawImageTopCenter(this.backBuffer.getGraphics(), xPos - 3 * this.cardWidth / 2, yPos, this.cardImage);
			fillBackground(this.backBuffer.getGraphics(), xPos - this.cardWidth, yPos);
			g.setClip(xPos - this.cardWidth, yPos, this.cardWidth, this.cardHeight);
			g.drawImage(this.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(this.cardImage, xPos - 3 * this.cardWidth / 2, yPos, Graphics.TOP | Graphics.LEFT);
			paintCard(g, spots[4], xPos - 3 * this.cardWidth / 2, yPos, this.cardImage);
			paintCard(this.backBuffer.getGraphics(), spots[4], xPos - 3 * this.cardWidth / 2, yPos, this.cardImage);
			// Reset to -1, so the next advance of the step counter starts the next deal at 0.
			this.game.animStep = -1;
			if (this.game.dealingToDealer) {
				// The next card goes 1.5 widths further left, e.g. cardWidth 20 moves it by 30.
				this.game.dealerCardX -= 3 * this.cardWidth / 2;
			} else {
				this.game.playerCardX -= 3 * this.cardWidth / 2;
			}
			this.game.dealFinished = true;
			break;
		}
	}

	/**
	 * The panel is clipped to the right edge and centred vertically. One animation runs per call:
	 * opening, closing, banner show, banner hide, and otherwise a plain redraw.
	 */
	public final void drawPanel(Graphics g) {
		g.setClip(this.canvasWidth - this.panelWidth, (this.canvasHeight - this.panelHeight) / 2, this.panelWidth, this.panelHeight);
		if (this.game.panelOpening) {
			// slide the panel in from the right edge, one eighth per step
			this.game.animating = true;
			// With panelWidth 64, step 0 shifts by 64 (hidden) and step 7 shifts by 8.
			g.translate(this.panelWidth - this.game.animStep * this.panelWidth / 8, 0);
			drawTable(g, true);
			g.translate(-this.panelWidth + this.game.animStep * this.panelWidth / 8, 0);
			// Step 7 still leaves one eighth hidden. Later frames reach the else branch and draw
			// at offset 0.
			if (this.game.animStep == 7) {
				this.game.panelOpening = false;
				this.game.animating = false;
			}
		} else if (this.game.panelClosing) {
			this.game.animating = true;
			// Cleared at the first closing step, before the slide finishes.
			this.game.panelOpen = false;
			// The shift is (step + 1) eighths, so step 8 moves 9/8 of the width, fully off the
			// panel clip.
			g.translate((this.game.animStep + 1) * this.panelWidth / 8, 0);
			drawTable(g, true);
			g.translate(-(this.game.animStep + 1) * this.panelWidth / 8, 0);
			if (this.game.animStep == 8) {
				this.game.panelClosing = false;
				this.game.betPanelActive = false;
				this.game.animStep = -1;
				this.game.betPanelClosed = true;
				this.game.animating = false;

			}
		} else if (this.game.bannerShowPending && !this.game.bannerVisible) {
			switch (this.game.animStep) {
			case 0:
				// Half a cell above its final place.
				paintFrame(g, 0, -this.cellSize / 2);
				break;
			case 1:
				paintFrame(g, this.game.bannerFrame - 1, 0);
				this.game.bannerVisible = true;
				this.game.bannerShowPending = false;
				break;
			}
		} else if (this.game.bannerHidePending && this.game.bannerVisible) {
			switch (this.game.animStep) {
			case 0:
				// Copies the banner strip back from the back buffer to erase it before drawing the
				// half-way frame.
				g.setClip(0, this.canvasHeight - this.cellSize - this.bannerY, this.canvasWidth, this.cellSize);
				g.drawImage(this.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
				paintFrame(g, 0, -this.cellSize / 2);
				break;
			case 1:
				g.setClip(0, this.canvasHeight - this.cellSize - this.bannerY, this.canvasWidth, this.cellSize);
				g.drawImage(this.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
				this.game.animStep = -1;
				this.game.bannerVisible = false;
				this.game.bannerHidePending = false;
				break;
			}
		} else {
			drawTable(g, true);
		}
	}

	public final void drawTable(Graphics g, boolean fillBackground) {
		// Current horizontal translation, non-zero while the panel slides.
		int clipBackup = g.getTranslateX();
		// Short screens (areaHeight under 160) place the panel at a quarter of the spare height
		// instead of half.
		int panelDivisor = (this.areaHeight < 160) ? 4 : 2;
		g.setClip(this.arrowX - clipBackup, (this.canvasHeight - this.panelHeight) / panelDivisor, this.arrowImage.getWidth() + this.panelWidth,
				this.panelHeight);
		// Offsetting by the translation keeps the back buffer aligned with the screen while the
		// panel is shifted.
		g.drawImage(this.backBuffer, -clipBackup, 0, 0);
		g.setClip(0, 0, this.areaWidth, this.areaHeight);

		// Header slice: 6 when optionState is 0, 0 when option 0 is selected, 3 otherwise.
		drawClippedImage(g, this.chipImages[0], this.buttonSlices[this.game.optionState == 0 ? 6 : this.game.selectedOption == 0 ? 0 : 3],
				this.canvasWidth - this.panelWidth, (this.canvasHeight - this.panelHeight) / panelDivisor);
		this.midlet.font.drawText(g, this.canvasWidth - this.panelWidth / 2, (this.canvasHeight - this.panelHeight) / panelDivisor - 1,
				this.midlet.font.texts[52]);

		for (int row = 0; row < 8; row++) {
			// Each option 1 to 4 spans two rows (rows 2k-2 and 2k-1), which are highlighted
			// together.
			drawClippedImage(g, this.chipImages[0], this.buttonSlices[(row / 2 == this.game.selectedOption - 1) ? 1 : 4], this.canvasWidth - this.panelWidth,
					(this.canvasHeight - this.panelHeight) / panelDivisor + (row + 1) * this.buttonSlices[0][3]);
		}

		// Footer on row 9 uses the same scheme, with option 5 as its selected state.
		drawClippedImage(g, this.chipImages[0],
				this.buttonSlices[this.game.optionState == 0 ? 8 : this.game.selectedOption == 5 ? 2 : 5],
				this.canvasWidth - this.panelWidth,
				(this.canvasHeight - this.panelHeight) / panelDivisor + 9 * this.buttonSlices[0][3]);
		this.midlet.font.drawText(g, this.canvasWidth - this.panelWidth / 2, (this.canvasHeight - this.panelHeight) / panelDivisor
				+ 9 * this.buttonSlices[0][3] - 3, this.midlet.font.texts[53]);

		g.setClip(0, 0, this.areaWidth, this.areaHeight);
		drawImageTopCenter(g, this.canvasWidth - (this.panelWidth - this.badgeImage.getWidth()) / 2 - this.badgeImage.getWidth(),
				(this.canvasHeight - this.panelHeight) / panelDivisor + this.buttonSlices[0][3], this.badgeImage);

		// Undoes the slide so bet info and the bet draw at fixed screen positions.
		g.translate(-clipBackup, 0);
		paintBetInfo(g);
		paintBet(g, this.canvasWidth / 2 - 3 * this.cardWidth / 4 - this.buttonWidth - 6, 7 * (this.canvasHeight - this.bottomMargin2) / 10
				+ this.buttonHeight);
    g.translate(clipBackup, 0);
		g.setClip(0, 0, this.areaWidth, this.areaHeight);
		if (fillBackground) {
      Graphics arrowGc;
      int arrowX;
      int arrowY;
			// The arrow steps two slice heights per option, matching the two rows each option
			// spans.
			switch (this.game.selectedOption) {
			case 1:
        arrowGc = g;
        arrowX = this.arrowX;
        arrowY = 22 + (this.canvasHeight - this.panelHeight) / panelDivisor;
        break;
			case 2:
        arrowGc = g;
        arrowX = this.arrowX;
        arrowY = 22 + (this.canvasHeight - this.panelHeight) / panelDivisor + 2 * this.buttonSlices[1][3];
        break;
			case 3:
        arrowGc = g;
        arrowX = this.arrowX;
        arrowY = 22 + (this.canvasHeight - this.panelHeight) / panelDivisor + 4 * this.buttonSlices[1][3];
        break;
			case 4:
        arrowGc = g;
        arrowX = this.arrowX;
        arrowY = 22 + (this.canvasHeight - this.panelHeight) / panelDivisor + 6 * this.buttonSlices[1][3];
        break;
      // Options 0 and 5 get no arrow; their header or footer slice already shows the selection.
      default:
        return;
			}
			
			drawImageTopCenter(arrowGc, arrowX, arrowY, this.arrowImage);
		}
	}

  private BlackjackMidlet midlet;
	public int areaWidth;
	public int areaHeight;
	public int backColor = 16777215;
	public int shadowColor = 0;
	public int highlightColor = 16777215;
	public int shadowColor2 = 0;
	public int[][] borderTiles;
	public int[][] buttonSlices;
	private Image cardImage;
	private Image arrowImage;
	public int arrowX;
	private Image badgeImage;
	public int bannerY;
	private Image[] chipImages;
	private Image backBuffer;
  public BlackjackPrefClass game;
  public String message = "";
}
