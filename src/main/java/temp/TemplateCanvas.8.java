package temp;

import com.nokia.mid.ui.FullCanvas;

import java.io.InputStream;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class TemplateCanvas extends FullCanvas implements Runnable {

    public String message = "";
    public boolean hasExtraItems = false;
    private BlackjackMidlet midlet;
    private int gameState = 0;
    private Vector entries;
    public int cursor = 0;
    public int backColor = 0xFFFFFF;
    public int shadowColor = 0;
    public int highlightColor = 0xFFFFFF;
    public int shadowColor2 = 0;
    public int textColor = 0xFFFFFF;
    public int goldColor = 0xFFC600;
    public int borderColor = 0x860000;
    public int fontHeight = ImageFont.defaultWidth;
    public int margin = 30;
    public int baseY = 60;
    /**
     * drawFrame steps edge tiles by buttonRects[0][3], so rowHeight must match it for text and
     * highlights to line up with the frame.
     */
    public int rowHeight = buttonRects[0][3];
    private int gap = 3;
    private int sidePadding = 5;
    private boolean doubled = false;
    private int animX = 0;
    private int animY = 0;
    private int animStep = 0;
    private int animCount = 0;
    private int animPhase = 0;
    private int selectedIndex = 0;
    private int selectedIndex2 = 2;
    private int[] buttonIdsA = {3, 4};
    private int[] chipIds = {5, 6, 7, 8, 9};
    private Image[] images;
    private boolean active;
    private int gameAction;
    public int areaWidth;
    public int areaHeight;
    public int step;
    public int x;
    public int y;
    public int layer;
    public InputStream inputStream;
    public Player midiPlayer;

    private void handleKeyPress(int keyCode) {

        if (keyCode == KEY_NUM5 || gameAction == FIRE) {

            // Fonts are reloaded only when the language actually changes.
            if (BlackjackPrefClass.languageIndex != selectedIndex) {

                BlackjackPrefClass.languageIndex = selectedIndex;
                this.midlet.font.loadLanguage(BlackjackPrefClass.languageIndex);
            }

            if (this.doubled) {
                this.setState(10);
            } else {
                this.nextState();
            }

        } else {

            if (keyCode == KEY_NUM2 || gameAction == UP) {
                selectedIndex -= 1;
                if (selectedIndex < 0) {
                    selectedIndex = (this.chipIds.length - 1);
                }
                this.initItems();

            } else if (keyCode == KEY_NUM8 || gameAction == DOWN) {
                // The selection wraps over chipIds.length entries in both directions, so it stays
                // within 0..4.
                selectedIndex = (selectedIndex + 1) % this.chipIds.length;
                this.initItems();
            }
        }
    }

    private void paintOptions(Graphics g) {
        this.drawBackdrop(g);
        this.drawTextBanner(g, midlet.font.texts[selectedIndex2], this.images[6].getHeight());
        this.drawMenu(g, this.images[3], buttonIdsA, baseY + rowHeight + gap * 2, this.selectedIndex);
    }

    private void handleOptionKey(int keyCode) {

        if (keyCode == KEY_NUM5 || gameAction == FIRE) {

            this.midlet.pref.soundEnabled = this.selectedIndex == 0;

            // The preference must be set first, because playMusic does nothing while sound is
            // disabled.
            if (this.midlet.pref.soundEnabled) {
                this.playMusic(0);
            } else {
                this.stopMusic();
            }
            if (this.doubled) {
                this.setState(10);
                return;
            }

            this.setState(6);

            return;

        }

        if (keyCode == KEY_NUM8 || gameAction == DOWN || keyCode == KEY_NUM2 || gameAction == UP) {

            // With two entries, up and down both toggle between on (0) and off (1).
            this.selectedIndex = (this.selectedIndex + 1) % 2;
            return;
        }
    }

    public final void playMusic(int id) {

        if (this.midlet.pref.soundEnabled) {
            try {
                // Stopping first releases any previous player, so only one tune plays. The tune
                // therefore always restarts from its beginning.
                this.stopMusic();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (id == 0) {
                this.inputStream = this.getClass().getResourceAsStream("/midi/sound1.mid");
            } else {
                this.inputStream = this.getClass().getResourceAsStream("/midi/sound2.mid");
            }

            try {
                this.midiPlayer = Manager.createPlayer(this.inputStream, "audio/midi");
                // Pauses the tune while the audio device is taken elsewhere and resumes it when
                // the device returns. This happens only while sound is still enabled.
                this.midiPlayer.addPlayerListener(new PlayerListener() {
                    public final void playerUpdate(Player player, String event, Object eventData) {
                        if (BlackjackMidlet.instance.pref.soundEnabled) {
                            try {
                                if (event.equals("deviceUnavailable")) {
                                    player.stop();
                                } else if (event.equals("deviceAvailable")) {
                                    player.start();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                // The player is realized before its loop count is set, because setLoopCount is not
                // allowed once the player has started.
                this.midiPlayer.realize();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If creation failed, midiPlayer is still null from stopMusic, and the resulting
            // exception is caught and printed here.
            try {
                // the first tune loops forever, the other plays once
                this.midiPlayer.setLoopCount(id == 0 ? -1 : 1);
                this.midiPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public final void stopMusic() {
        try {
            if (this.midiPlayer != null) {
                this.midiPlayer.stop();

                // deallocate has its own try so a failure there still clears the field. Clearing
                // it makes repeated calls a no-op.
                try {
                    this.midiPlayer.deallocate();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                this.midiPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void markFinished() {
        // active is set only while in state 14.
        if (this.gameState == 14) {
            this.active = true;
        }

    }

    public final void checkState() {

        if (this.gameState == 14) {
            this.refreshTable();
        }

        // Music restarts with tune 0 in every state except 0 to 5 and 14.
        if (this.gameState != 14 && this.gameState != 0 && this.gameState != 1
                && this.gameState != 3 && this.gameState != 4 && this.gameState != 2
                && this.gameState != 5) {
            this.playMusic(0);
        }
    }

    private void paintBackground(Graphics g, int color, Image img) {

        // The clip is reset first so a narrower clip left by earlier drawing cannot leave parts
        // unfilled.
        g.setClip(0, 0, this.getWidth(), this.getHeight());
        g.setColor(color);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.drawImage(img, this.getWidth() / 2, this.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);

    }

    // Draws the part of the image given by rect ({x, y, width, height}) at (x, y), keeping the current clip.
    private static final void drawClippedImage(Graphics g, Image image, int[] rect, int x, int y) {

        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();

        // clipRect intersects with the caller's clip, so drawing stays inside both. The image is
        // shifted by the rect origin so that sub-region lands at (x, y).
        g.clipRect(x, y, rect[2], rect[3]);
        g.drawImage(image, x - rect[0], y - rect[1], Graphics.TOP | Graphics.LEFT);
        // Restores the caller's clip.
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    private static int boolToInt(boolean value) {
        return value ? 1 : 0;
    }

    private int maxTextWidth(int[] textIds) {

        int maxWidth = 0;

        for (int index = 0; index < textIds.length; ++index) {
            maxWidth = Math.max(maxWidth, ImageFont.getStringWidth(this.midlet.font.texts[textIds[index]]));
        }

        return maxWidth;
    }

    /**
     * Values of all labels sit back to back in valueIds, and valueBase tracks where the current
     * label's values start. Each value width includes the two arrow tiles (12, 13) and the gaps
     * between them. With labels, it also includes the label, the colon and one more gap. A label
     * without values adds only its own width, and only when labelIds is given.
     */
    private int maxRowWidth(int[] labelIds, int[] valueIds, int[] valueCounts) {

        int maxWidth = 0;
        int valueBase = 0;
        for (int index = 0; index < valueCounts.length; ++index) {
            if (valueCounts[index] > 0) {
                for (int value = 0; value < valueCounts[index]; ++value) {
                    maxWidth = Math.max(maxWidth, labelIds == null
                            ? ImageFont.getStringWidth(this.midlet.font.texts[valueIds[value + valueBase]]) + buttonRects[12][2] + buttonRects[13][2] + ImageFont.defaultWidth * 2
                            : ImageFont.getStringWidth(this.midlet.font.texts[labelIds[index]])
                            + ImageFont.getStringWidth(this.midlet.font.texts[valueIds[value + valueBase]])
                            + buttonRects[12][2] + buttonRects[13][2] + ImageFont.defaultWidth * 3
                            + ImageFont.letterSpacing + ImageFont.getCharWidth(':'));
                }

                valueBase += valueCounts[index];
            } else if (labelIds != null) {
                maxWidth = Math.max(maxWidth, ImageFont.getStringWidth(this.midlet.font.texts[labelIds[index]]));
            }
        }

        return maxWidth;
    }

    private int calcGridWidth(int[] item) {

        int columnWidth = maxTextWidth(item);
        // The frame is never narrower than the screen minus both margins.
        columnWidth = Math.max(this.getWidth() - 2 * this.margin, columnWidth + 2 * this.fontHeight);

        int w = 0;
        if (buttonRects[2][2] != 0) {
            // Rounds up to whole top-edge tiles so the frame never clips text. For example, width
            // 100 with 16-pixel tiles gives 6 tiles and remainder 4, so 7 tiles (112) plus both
            // corner widths. With zero-width tiles the interior is empty.
            w = columnWidth / buttonRects[2][2] + TemplateCanvas.boolToInt(columnWidth % buttonRects[2][2] != 0);
        }

        return w * buttonRects[2][2] + buttonRects[4][2] + buttonRects[5][2];
    }

    private int calcTableWidth(int[] labelIds, int[] valueIds, int[] valueCounts) {

        int width = this.maxRowWidth(labelIds, valueIds, valueCounts);
        // Same as calcGridWidth, but it measures against areaWidth instead of the screen width.
        width = Math.max(this.areaWidth - (this.margin << 1), width + (this.fontHeight << 1));
        int tiles = 0;
        if (buttonRects[2][2] != 0) {
            tiles = width / buttonRects[2][2] + boolToInt(width % buttonRects[2][2] != 0);
        }

        return tiles * buttonRects[2][2] + buttonRects[4][2] + buttonRects[5][2];
    }

    private static int countNonZero(int[] values) {
        int count = 0;
        for (int index = 0; index < values.length; ++index) {
            if (values[index] != 0) {
                ++count;
            }
        }

        return count;
    }

    private void drawOptionTable(Graphics g, Image image, int[] labelIds, int topY, int selected, int[] valueIds, int[] valueCounts, int[] valueOffsets) {

        // A label with values takes two rows when stacked (label, then value) and other labels
        // one. For example, valueCounts {2, 0, 3} with three labels gives 2*2 + 1 = 5 rows.
        int rowCount = (countNonZero(valueCounts) << 1) + (labelIds.length - countNonZero(valueCounts));
        int tableWidth = Math.max(calcGridWidth(labelIds), calcTableWidth(null, valueIds, valueCounts));
        int contentBottom = topY + cursor + this.rowHeight * rowCount + buttonRects[4][3] + buttonRects[5][3];

        // true when each value goes on its own row below its label
        boolean stacked;

        // The stacked table fits below topY, so it is centered in the space left under topY.
        if (contentBottom <= this.areaHeight) {
            topY += (this.areaHeight - contentBottom) >> 1;
            stacked = true;
        } else if (contentBottom - topY <= this.areaHeight) {
            topY = (this.areaHeight - (contentBottom - topY)) >> 1;
            stacked = true;
        } else {
            // Otherwise each label and its value share one row, and topY moves up by half the
            // overflow.
            stacked = false;
            rowCount = labelIds.length;
            tableWidth = this.calcTableWidth(labelIds, valueIds, valueCounts);
            topY += (this.areaHeight - contentBottom) >> 1;
        }

        g.setClip(0, 0, this.getWidth(), this.getHeight());
        int drawX = (this.areaWidth - tableWidth) >> 1;
        int drawY = topY;
        this.drawFrame(g, image, drawX, drawY, tableWidth, rowCount);
        int drawY2 = drawY;
        drawY = drawY2 + ((this.rowHeight - ImageFont.lineHeight) >> 1) + buttonRects[4][3];
        // drawY2 starts one row above the first row because the loop adds a row before using it.
        drawY2 += buttonRects[4][3] - this.rowHeight;
        int valueBase = 0;

        for (int index = 0; index < labelIds.length; ++index) {
            drawY2 += this.rowHeight;
            // In stacked mode a label with values advances twice, so the highlight lands on its
            // value row.
            if (valueCounts[index] > 0 && stacked) {
                drawY2 += this.rowHeight;
            }

            // A single entry is never highlighted.
            if (index == selected && labelIds.length != 1) {
                int highlightX = 0;
                int highlightWidth = 0;
                int highlightHeight = 0;
                int highlightY = 0;
                g.setClip(0, 0, this.getWidth(), this.getHeight());
                g.setColor(this.goldColor);
                highlightX = ((this.areaWidth - tableWidth) >> 1) + buttonRects[4][2];
                highlightY = drawY2;
                highlightWidth = tableWidth - buttonRects[4][2] - buttonRects[5][2];
                highlightHeight = this.rowHeight;
                g.fillRect(highlightX, highlightY, highlightWidth, highlightHeight);
            }

            if (valueCounts != null && valueCounts[index] > 0) {
                if (!stacked) {
                    // valueIds is flat: each label's values occupy valueCounts[index] slots from
                    // valueBase, and valueOffsets[index] picks the shown one. It must stay below
                    // that count.
                    drawX = (this.areaWidth - (ImageFont.getStringWidth(this.midlet.font.texts[labelIds[index]] + this.midlet.font.texts[valueIds[valueBase + valueOffsets[index]]])
                            + ImageFont.letterSpacing + ImageFont.getCharWidth(':') + buttonRects[12][2] + buttonRects[13][2]
                            + ImageFont.defaultWidth * 3)) >> 1;
                    this.midlet.font.drawString(g, drawX, drawY, this.midlet.font.texts[labelIds[index]] + ":");
                    drawX += ImageFont.getStringWidth(this.midlet.font.texts[labelIds[index]])
                            + ImageFont.letterSpacing + ImageFont.getCharWidth(':') + ImageFont.defaultWidth;
                    drawClippedImage(g, image, buttonRects[12], drawX, drawY + (ImageFont.lineHeight >> 1) - (buttonRects[12][3] >> 1));
                    drawX += buttonRects[12][2] + ImageFont.defaultWidth;
                    this.midlet.font.drawString(g, drawX, drawY, this.midlet.font.texts[valueIds[valueBase + valueOffsets[index]]]);
                    drawX += ImageFont.getStringWidth(this.midlet.font.texts[valueIds[valueBase + valueOffsets[index]]]) + ImageFont.defaultWidth;
                    drawClippedImage(g, image, buttonRects[13], drawX, drawY + (ImageFont.lineHeight >> 1) - (buttonRects[12][3] >> 1));
                    valueBase += valueCounts[index];
                } else {
                    drawX = (this.areaWidth - (ImageFont.getStringWidth(this.midlet.font.texts[valueIds[valueBase + valueOffsets[index]]])
                            + buttonRects[12][2] + buttonRects[13][2] + ImageFont.defaultWidth * 2)) >> 1;
                    this.midlet.font.drawStringCentered(g, this.areaWidth >> 1, drawY, this.midlet.font.texts[labelIds[index]] + ":");
                    // The value goes on the row under the centered label. Together with the step
                    // at the loop end, this uses two rows.
                    drawY += this.rowHeight;
                    drawClippedImage(g, image, buttonRects[12], drawX, drawY + (ImageFont.lineHeight >> 1) - (buttonRects[12][3] >> 1));
                    drawX += buttonRects[12][2] + ImageFont.defaultWidth;
                    this.midlet.font.drawString(g, drawX, drawY, this.midlet.font.texts[valueIds[valueBase + valueOffsets[index]]]);
                    drawX += ImageFont.getStringWidth(this.midlet.font.texts[valueIds[valueBase + valueOffsets[index]]]) + ImageFont.defaultWidth;
                    drawClippedImage(g, image, buttonRects[13], drawX, drawY + (ImageFont.lineHeight >> 1) - (buttonRects[12][3] >> 1));
                    valueBase += valueCounts[index];
                }
            } else {
                this.midlet.font.drawStringCentered(g, this.areaWidth >> 1, drawY, this.midlet.font.texts[labelIds[index]]);
            }

            drawY += this.rowHeight;
        }

        // The clip is left at the drawing area, not the full screen.
        g.setClip(0, 0, this.areaWidth, this.areaHeight);
    }

    private void drawFrame(Graphics g, Image image, int x, int y, int width, int rows) {

        int textHeight = y;
        // Needs a nonzero buttonRects[2][2]. Widths from calcGridWidth are whole tile multiples,
        // so the interior tiles leave no gap.
        int gridCols = (width - buttonRects[4][2] - buttonRects[5][2]) / buttonRects[2][2];

        // Total height is the rows plus the heights of the top-left and bottom-left corners.
        int adjustedHeight = rows * rowHeight + buttonRects[4][3] + buttonRects[6][3];

        int fieldX = x;

        int row;
        int col;
        for (row = 0; row < rows; ++row) {
            for (col = 0; col < gridCols; ++col) {
                drawClippedImage(g, image, buttonRects[14],
                        fieldX + buttonRects[4][2] + col * buttonRects[14][2],
                        textHeight + buttonRects[4][3] + row * buttonRects[14][3]);
            }
        }

        for (row = 0; row < rows; ++row) {
            drawClippedImage(g, image, buttonRects[0], fieldX, textHeight + buttonRects[4][3] + row * buttonRects[0][3]);
            drawClippedImage(g, image, buttonRects[1], fieldX + width - buttonRects[1][2],
                    textHeight + buttonRects[5][3] + row * buttonRects[1][3]);
        }

        for (col = 0; col < gridCols; ++col) {
            drawClippedImage(g, image, buttonRects[2], fieldX + buttonRects[4][2] + col * buttonRects[2][2], textHeight);
            drawClippedImage(g, image, buttonRects[3], fieldX + buttonRects[4][2] + col * buttonRects[3][2],
                    textHeight + adjustedHeight - buttonRects[3][3]);
        }

        // Corners are drawn last so they cover the ends of the edge strips.
        drawClippedImage(g, image, buttonRects[4], fieldX, textHeight);
        drawClippedImage(g, image, buttonRects[5], fieldX + width - buttonRects[5][2], textHeight);
        drawClippedImage(g, image, buttonRects[6], fieldX, textHeight + adjustedHeight - buttonRects[6][3]);
        drawClippedImage(g, image, buttonRects[7], fieldX + width - buttonRects[7][2],
                textHeight + adjustedHeight - buttonRects[7][3]);
    }

    private void drawMenu(Graphics g, Image image, int[] strIds, int rows, int selected) {

        int gridWidth = this.calcGridWidth(strIds);

        // rows is used as a y offset, not a count. gridY works out to centering the frame between
        // y = rows and the screen bottom, lowered by nothing and raised by half of cursor.
        int gridHeight = rows + cursor + rowHeight * strIds.length + buttonRects[4][3] + buttonRects[5][3];
        int gridY = rows + (this.getHeight() - gridHeight) / 2;

        g.setClip(0, 0, this.getWidth(), this.getHeight());
        this.drawFrame(g, image, (this.getWidth() - gridWidth) / 2, gridY, gridWidth, strIds.length);

        for (int index = 0; index < strIds.length; ++index) {

            if (index == selected) {
                g.setClip(0, 0, this.getWidth(), this.getHeight());
                g.setColor(goldColor);
                g.fillRect(((this.getWidth() - gridWidth) / 2) + buttonRects[4][2],
                        gridY + rowHeight * index + buttonRects[4][3], gridWidth - buttonRects[4][2] - buttonRects[5][2], rowHeight);

                g.setColor(borderColor);
                // The end x subtracts 1 because drawLine includes both endpoints. The two lines
                // mark the top and bottom of the selected row.
                g.drawLine(((this.getWidth() - gridWidth) / 2) + buttonRects[4][2],
                        gridY + rowHeight * index + buttonRects[4][3],
                        ((this.getWidth() - gridWidth) / 2) + buttonRects[4][2] + gridWidth - (buttonRects[4][2] + buttonRects[5][2]) - 1,
                        gridY + rowHeight * index + buttonRects[4][3]);

                g.drawLine(((this.getWidth() - gridWidth) / 2) + buttonRects[4][2],
                        gridY + rowHeight * index + buttonRects[4][3] + rowHeight,
                        ((this.getWidth() - gridWidth) / 2) + buttonRects[4][2] + gridWidth - (buttonRects[4][2] + buttonRects[5][2]) - 1,
                        gridY + rowHeight * index + buttonRects[4][3] + rowHeight);
            }

            this.midlet.font.drawStringCentered(g, this.getWidth() / 2, gridY + rowHeight * index + (rowHeight - ImageFont.lineHeight) / 2 + buttonRects[4][3], this.midlet.font.texts[strIds[index]]);

        }
    }

    private int drawTextBanner(Graphics g, String text, int topY) {
        int lines = ImageFont.countWrappedLines(this.getWidth(), text);

        // The box extends gap pixels past both screen sides, so only its top and bottom borders
        // show.
        this.drawBox(g, -gap, topY, this.getWidth() + 2 * gap, ImageFont.lineHeight * lines + 2 * gap, this.goldColor, this.borderColor);

        this.midlet.font.drawWrappedLines(g, this.getWidth() >> 1, topY + gap, this.getWidth(), 1, lines, text, true);
        g.setClip(0, 0, this.getWidth(), this.getHeight());

        // Returns the height used. For example, 2 lines of 12 pixels with gap 3 give 30.
        return ImageFont.lineHeight * lines + 2 * gap;
    }

    private void drawBox(Graphics g, int x, int y, int width, int height, int color, int color2) {
        g.setClip(0, 0, this.getWidth(), this.getHeight());

        g.setColor(color);
        g.fillRect(x, y, width, height);
        g.setColor(color2);
        // drawRect covers width+1 pixels, hence width-1. Three nested rectangles give a double
        // border with a fill-colored line between.
        g.drawRect(x, y, width - 1, height - 1);
        g.setColor(color);
        g.drawRect(x + 1, y + 1, width - 3, height - 3);
        g.setColor(color2);
        g.drawRect(x + 2, y + 2, width - 5, height - 5);
    }

    private void initScroll(int phase, int index) {

        animX = ImageFont.countWrappedLines(this.getWidth() - 2 * sidePadding, this.midlet.font.texts[index]);
        animPhase = phase;
        // This is the number of whole lines that fit in phase-1 pixels. For example, 100 with
        // 12-pixel lines gives 8.
        animY = (animPhase - 1) / ImageFont.lineHeight;
        animStep = 1;
        animCount = animY;
    }

    private void drawScrollPage(Graphics g, int height, int bannerIndex, int bodyIndex, int startPos, int currentLine, int visibleLines, int totalLines) {

        this.drawBackdrop(g);
        this.drawTextBanner(g, midlet.font.texts[bannerIndex], images[4].getHeight());
        int totalHeight = height;
        this.drawBox(g, -gap, this.images[4].getHeight() + this.baseY, this.getWidth() + 2 * gap, totalHeight, this.goldColor, this.borderColor);

        this.midlet.font.drawWrappedLines(g, sidePadding, this.images[4].getHeight() + this.baseY + gap, this.getWidth() - 2 * sidePadding, startPos, currentLine, this.midlet.font.texts[bodyIndex], false);

        // scroll bar with arrows when the text does not fit
        if (totalLines > visibleLines) {

            g.setClip(0, 0, this.getWidth(), this.getHeight());
            g.setColor(this.borderColor);
            g.drawLine(this.getWidth() - buttonRects[10][2] / 2 - 2, this.images[4].getHeight() + this.baseY + this.gap,
                    this.getWidth() - buttonRects[10][2] / 2 - 2, this.images[4].getHeight() + this.baseY - this.gap + totalHeight - 1);

            g.setColor(this.borderColor);
            // startPos is 1-based, and the thumb moves over totalLines-visibleLines+1 positions.
            // For example, 20 lines with 8 visible gives 13 positions, so startPos 7 sits at
            // 600/13 = 46% of the track. The track is the box height minus both arrows and both
            // gaps. The thumb is at least 1 pixel tall.
            g.fillRect(this.getWidth() - buttonRects[10][2] / 2 - 3, this.images[4].getHeight() + this.baseY + this.gap
                    + buttonRects[10][3] + (totalHeight - 2 * buttonRects[10][3] - 2 * this.gap)
                    * ((startPos - 1) * 100 / (totalLines - visibleLines + 1)) / 100,
                    3, Math.max(1, (totalHeight - 2 * buttonRects[10][3] - 2 * this.gap) / (totalLines - visibleLines + 1)));

            // Each arrow is cut out of images[3] with a clip (rects 10 and 11). Anchor 20 is TOP |
            // LEFT.
            g.setClip(this.getWidth() - buttonRects[10][2] - 1, this.images[4].getHeight() + this.baseY
                    + this.gap, buttonRects[10][2], buttonRects[10][3]);
            g.drawImage(this.images[3], this.getWidth() - buttonRects[10][2] - buttonRects[10][0] - 1,
                    this.images[4].getHeight() + this.baseY + this.gap - buttonRects[10][1], 20);

            g.setClip(this.getWidth() - buttonRects[11][2] - 1, this.images[4].getHeight() + this.baseY - this.gap + totalHeight
                    - buttonRects[11][3], buttonRects[11][2], buttonRects[11][3]);
            g.drawImage(this.images[3], this.getWidth() - buttonRects[11][2] - buttonRects[11][0] - 1,
                    this.images[4].getHeight() + this.baseY - this.gap + totalHeight - buttonRects[11][3] - buttonRects[11][1], 20);

        }

        g.setClip(0, 0, this.getWidth(), this.getHeight());

    }

    private void drawBackdrop(Graphics g) {

        g.setClip(0, 0, this.getWidth(), this.getHeight());

        int tileX = 0;
        // images[6] is repeated across areaWidth. The logo is centered vertically within that
        // strip's height.
        while (tileX < this.areaWidth) {
            g.drawImage(this.images[6], tileX, 0, 0);
            tileX += this.images[6].getWidth();
        }

        g.drawImage(this.images[4], this.getWidth() / 2, (this.images[6].getHeight() - this.images[4].getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
    }
}
