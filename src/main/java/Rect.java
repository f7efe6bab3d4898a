/*
 * Draws a red square outline, countColRow pixels on a side, with its top-left corner at the
 * pressed mouse point.
 */
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

public class Rect extends JComponent {

    int countColRow;
    int mousePressedX;
    int mousePressedY;
    int pictureSize = 320;

    Rect(int countColRow, int mousePressedX, int mousePressedY) {
        this.countColRow = countColRow;
        this.mousePressedX = mousePressedX;
        this.mousePressedY = mousePressedY;
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        // Clamps the corner so the square stays inside 320 pixels, e.g. 315 with side 8 becomes
        // 312; the field keeps the clamped value.
        if (mousePressedX + countColRow > pictureSize) {
            mousePressedX = pictureSize - countColRow;
        }

        if (mousePressedY + countColRow > pictureSize) {
            mousePressedY = pictureSize - countColRow;
        }

        g.setColor(Color.RED);
        g.drawRect(mousePressedX, mousePressedY, countColRow, countColRow);
    }
}
