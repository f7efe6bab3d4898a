/*
 * Paints fieldColors as a square grid of grey cells over a 320-pixel area, first index as column
 * and second as row.
 */
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

public class Field extends JComponent {

    int[][] fieldColors;
    int pictureSize = 320;
    int countColRow;

    Field(int[][] fieldColors, int countColRow) {
        this.fieldColors = fieldColors;
        this.countColRow = countColRow;
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        // Integer division: 8 cells give 40 pixels each, 7 give 45 with a 5-pixel strip left
        // unpainted.
        int fieldSize = pictureSize / countColRow;
        int color;
        int xPos = 0;
        int yPos = 0;

        for (int x = 0; x < countColRow; x++) {
            for (int y = 0; y < countColRow; y++) {
                color = fieldColors[x][y];
                // Values must be 0 to 255 or Color throws.
                g.setColor(new Color(color, color, color));
                g.fillRect(xPos, yPos, fieldSize, fieldSize);
                yPos += fieldSize;
            }
            yPos = 0;
            xPos += fieldSize;
        }
    }
}
