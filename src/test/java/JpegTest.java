/*
 * Tests the JPEG demonstration window end to end: every test gets a fresh window and a picture
 * written to a temporary PNG, then drives mouse presses, arrow keys, the quantisation slider, the
 * block-size combo box and the mode radio buttons. Results are read back from private labels,
 * stage panels and value overlays by reflection. Helpers build grey pictures whose blocks have a
 * known spectrum by running the inverse DCT, so the quantised values, run-length symbol counts and
 * reconstructed pixels can be checked against worked numbers.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the real window on the event-dispatch thread: pictures are loaded through the "Load
 * picture" button with a file chooser that answers at once, every other control through itself.
 */
class JpegTest {

    /**
     * JUnit supplies a new empty directory for each test; load writes picture.png here and a
     * second load overwrites it.
     */
    @TempDir
    Path dir;

    /**
     * Created in open and disposed in close, so no state carries over from one test to the next.
     */
    Jpeg jpeg;

    /**
     * Like Runnable, but may throw checked exceptions, so onEdt can carry them back to the test
     * thread.
     */
    interface Step {
        void run() throws Exception;
    }

    /**
     * Runs the step synchronously on the event-dispatch thread. A checked exception is parked in a
     * one-element array, because the lambda can only capture an effectively final variable, and is
     * rethrown once invokeAndWait returns. An unchecked exception is not caught by the lambda, so
     * invokeAndWait reports it as an InvocationTargetException, which still fails the test.
     */
    static void onEdt(Step step) throws Exception {
        Exception[] thrown = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                step.run();
            } catch (Exception e) {
                thrown[0] = e;
            }
        });
        if (thrown[0] != null) {
            throw thrown[0];
        }
    }

    @BeforeEach
    void open() throws Exception {
        onEdt(() -> {
            jpeg = new Jpeg();
            jpeg.setVisible(true);
        });
    }

    @AfterEach
    void close() throws Exception {
        onEdt(() -> jpeg.dispose());
    }

    /**
     * Reads a declared field of Jpeg by name, private ones included; a wrong name throws
     * NoSuchFieldException. The cast is unchecked, so a wrong type only fails as a
     * ClassCastException where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    <T> T get(String name) throws Exception {
        java.lang.reflect.Field field = Jpeg.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(jpeg);
    }

    String text(String label) throws Exception {
        return ((JLabel) get(label)).getText();
    }

    void click(String button) throws Exception {
        AbstractButton b = get(button);
        // doClick fires the button's action listeners as a user click would, and radio buttons
        // also become selected.
        onEdt(b::doClick);
    }

    void choose(String size) throws Exception {
        JComboBox<?> combo = get("gridComboBox");
        // The item is a String such as "8"; an item that is not in a non-editable combo box leaves
        // the selection unchanged.
        onEdt(() -> combo.setSelectedItem(size));
    }

    void slide(int value) throws Exception {
        JSlider slider = get("quantisationSlider");
        // setValue fires the slider's change listeners; the tests expect value 25 to show as
        // "2.5".
        onEdt(() -> slider.setValue(value));
    }

    /** Writes the picture as PNG and loads it through the load button; the chooser answers with answer. */
    void load(BufferedImage picture, int answer) throws Exception {
        // The same file name is used every time, so each load replaces the picture on disk.
        File file = dir.resolve("picture.png").toFile();
        ImageIO.write(picture, "png", file);
        // Must be set before the click so that the button handler uses this chooser: it never
        // opens a dialog, and on approval it hands back the file just written.
        onEdt(() -> jpeg.fc = new JFileChooser() {
            @Override
            public int showOpenDialog(Component parent) {
                return answer;
            }

            @Override
            public File getSelectedFile() {
                return file;
            }
        });
        click("loadButton");
    }

    void load(BufferedImage picture) throws Exception {
        load(picture, JFileChooser.APPROVE_OPTION);
    }

    void press(int x, int y) throws Exception {
        // A synthetic left-button press with click count 1 is sent straight to loadPanel, so x and
        // y are in that panel's coordinates, which the tests treat as pixels of the 320x320
        // picture.
        onEdt(() -> jpeg.loadPanel.dispatchEvent(new MouseEvent(jpeg.loadPanel, MouseEvent.MOUSE_PRESSED,
                System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1)));
    }

    void keys(int... keyCodes) throws Exception {
        for (int keyCode : keyCodes) {
            // Each key is sent in its own event-dispatch round, so the window has handled one move
            // before the next key arrives; CHAR_UNDEFINED because arrow keys type no character.
            onEdt(() -> jpeg.rectPanel.dispatchEvent(new KeyEvent(jpeg.rectPanel, KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED)));
        }
    }

    /** The numbers of a value overlay as [x][y]; the overlay lays them out row by row. */
    int[][] values(String panel) throws Exception {
        JPanel valuePanel = get(panel);
        // The overlay holds n * n labels, so the square root gives n; for n = 8, label 10 lands at
        // [2][1].
        int n = (int) Math.sqrt(valuePanel.getComponentCount());
        int[][] values = new int[n][n];
        for (int k = 0; k < n * n; k++) {
            // Every label must hold an integer, or parseInt throws and the test fails.
            values[k % n][k / n] = Integer.parseInt(((JLabel) valuePanel.getComponent(k)).getText());
        }
        return values;
    }

    int jpegSize() throws Exception {
        String size = text("compressedImageSizeLabel");
        // Checks the text is only digits and " Bytes" before taking the number.
        assertTrue(size.matches("\\d+ Bytes"), size);
        return Integer.parseInt(size.split(" ")[0]);
    }

    /** The compressed whole picture as shown. */
    BufferedImage compressed() throws Exception {
        JPanel imagePanel = get("imagePanel");
        // The first component of imagePanel is a label whose icon wraps the compressed picture as
        // a BufferedImage.
        return (BufferedImage) ((ImageIcon) ((JLabel) imagePanel.getComponent(0)).getIcon()).getImage();
    }

    BufferedImage cropped() {
        // The 320x320 grey picture the program made from the loaded file; null until a load is
        // approved.
        return (BufferedImage) jpeg.croppedImage;
    }

    /** A grey 320x320 picture, which the program takes over pixel for pixel. */
    static BufferedImage grey(int[][] block, int x0, int y0, int background) {
        // TYPE_BYTE_GRAY has one band, so band 0 holds the grey value directly.
        BufferedImage picture = new BufferedImage(320, 320, BufferedImage.TYPE_BYTE_GRAY);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 320; y++) {
                picture.getRaster().setSample(x, y, 0, background);
            }
        }
        // The block is indexed [x][y] and must be square and fit inside the picture from (x0, y0),
        // or setSample throws.
        for (int x = 0; x < block.length; x++) {
            for (int y = 0; y < block.length; y++) {
                picture.getRaster().setSample(x0 + x, y0 + y, 0, block[x][y]);
            }
        }
        return picture;
    }

    /** Pixels whose spectrum holds only the given coefficients beside DC 1024 (mean 128). */
    static int[][] blockOf(int n, int[]... coefficients) {
        // Only DC 1024 is set by default, which the 8-times-the-mean rule turns into a flat 128;
        // each triple is {x, y, value}, and a later triple at the same place overwrites an earlier
        // one.
        int[][] freq = new int[n][n];
        freq[0][0] = 1024;
        for (int[] c : coefficients) {
            freq[c[0]][c[1]] = c[2];
        }
        int[][] block = new int[n][n];
        dct.inverse(freq, block, n);
        return block;
    }

    /** Every pixel different: 7 * x + 3 * y. */
    static BufferedImage ramp() {
        BufferedImage picture = new BufferedImage(320, 320, BufferedImage.TYPE_BYTE_GRAY);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 320; y++) {
                // Neighbours differ by 7 along x and 3 along y, so the pixel at (2,1) holds 17 and
                // a selected block's position can be read from its values.
                picture.getRaster().setSample(x, y, 0, (7 * x + 3 * y) % 256);
            }
        }
        return picture;
    }

    /** A photo-like colour picture for the JPEG size: noise over a gradient. */
    static BufferedImage photo() {
        BufferedImage picture = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        // A fixed seed gives the same picture, and so the same compressed size, on every run.
        java.util.Random random = new java.util.Random(1);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                // x / 2 reaches 199, plus up to 59 of noise, so the cap at 255 only bites near the
                // right edge.
                int v = Math.min(255, x / 2 + random.nextInt(60));
                picture.setRGB(x, y, new Color(v, (v + y) % 256, 255 - v).getRGB());
            }
        }
        return picture;
    }

    /**
     * The five value overlays, which the block-size and value-toggle rules show or hide together.
     */
    static final String[] OVERLAYS = {"quantValuePanel", "extractValuePanel", "dctValuePanel",
        "huffmannValuePanel", "idctValuePanel"};

    void assertOverlays(boolean shown) throws Exception {
        AbstractButton valueButton = get("valueButton");
        // The button is enabled exactly when the overlays are shown, and its text is "Off" either
        // way.
        assertEquals(shown, valueButton.isEnabled());
        assertEquals("Off", valueButton.getText());
        for (String overlay : OVERLAYS) {
            assertEquals(shown, ((JPanel) get(overlay)).isVisible(), overlay);
        }
    }

    /**
     * The shown compressed picture is the pipeline applied to every block: at (0,0) it holds the
     * inverse-DCT block of the selection there.
     */
    void assertCompressedHoldsTheBlockAt00() throws Exception {
        // Meaningful only while the selected block starts at (0,0), as it does right after a load
        // or after press(0, 0).
        BufferedImage compressed = compressed();
        int[][] idct = values("idctValuePanel");
        for (int x = 0; x < idct.length; x++) {
            for (int y = 0; y < idct.length; y++) {
                assertEquals(idct[x][y], compressed.getRaster().getSample(x, y, 0), x + "," + y);
            }
        }
    }

    /** Every stage panel shows an n x n field and every overlay n x n numbers. */
    void assertStagesAt(int n) throws Exception {
        // The first component of each stage panel is a Field whose countColRow is the block size.
        for (JPanel panel : new JPanel[] {jpeg.extractPanel, jpeg.dctPanel, jpeg.quantPanel, jpeg.huffmannPanel,
            jpeg.idctPanel}) {
            assertEquals(n, ((Field) panel.getComponent(0)).countColRow);
        }
        for (String overlay : OVERLAYS) {
            assertEquals(n * n, ((JPanel) get(overlay)).getComponentCount(), overlay);
        }
    }

    @Test
    void startOpensTheWindowWithEveryPicture() throws Exception {
        // Only the title, visibility and icon are checked here, not the layout.
        assertEquals("Bildkompression nach JPEG", jpeg.getTitle());
        assertTrue(jpeg.isShowing());
        assertNotNull(jpeg.getIconImage());
        String[] panels = {"imgDatabaseLoadPanel", "imgLoadPanel", "imgAusschnittPanel", "imgDiskCosPanel",
            "imgQuantPanel", "imgHuffCodPanel", "imgHuffDecPanel", "imgInvCosPanel", "imgDatabaseSavePanel",
            "imgDatabaseCompressedPanel"};
        // For each of the ten picture panels the last component must be a label sized exactly to
        // its non-empty icon.
        for (String name : panels) {
            JPanel panel = get(name);
            JLabel label = (JLabel) panel.getComponent(panel.getComponentCount() - 1);
            ImageIcon icon = (ImageIcon) label.getIcon();
            assertTrue(icon.getIconWidth() > 0, name);
            assertEquals(icon.getIconWidth(), label.getWidth(), name);
            assertEquals(icon.getIconHeight(), label.getHeight(), name);
        }
        // The slider factor starts at 1.0.
        assertEquals("1.0", text("quantisationLabel"));
    }

    @Test
    void loadCropsScalesAndCompresses() throws Exception {
        // 640x480 in colour: black top-left 240x240, white elsewhere in the left 480x480 square,
        // a red strip beyond it that must be cut off.
        BufferedImage picture = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 480, 480);
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, 240, 240);
        g.setColor(Color.RED);
        g.fillRect(480, 0, 160, 480);
        g.dispose();
        // The left 480x480 square is kept and scaled by 2/3 to 320x320, so the black 240x240
        // corner becomes exactly 160x160 and the red strip must vanish.
        load(picture);

        BufferedImage cropped = cropped();
        assertEquals(320, cropped.getWidth());
        assertEquals(320, cropped.getHeight());
        assertEquals(BufferedImage.TYPE_BYTE_GRAY, cropped.getType());
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 320; y++) {
                int expected = x < 160 && y < 160 ? 0 : 255;
                assertEquals(expected, cropped.getRaster().getSample(x, y, 0), x + "," + y);
            }
        }
        // 320 * 320 = 102400, one byte per grey pixel.
        assertEquals("102400 Bytes", text("imageSizeLabel"));
        assertTrue(jpegSize() > 0);
        // Block (0,0) is flat black, so it has no AC values and only the end-of-block symbol.
        assertEquals("0 AC-Symbole + EOB", text("jLabelBit"));
        assertCompressedHoldsTheBlockAt00();
    }

    @Test
    void harmlessMistakesBeforeAndWhileLoading() throws Exception {
        // Before any picture is loaded a press must do nothing: no stage field is built and the
        // symbol label stays blank.
        press(100, 100);
        assertEquals(0, jpeg.extractPanel.getComponentCount());
        assertEquals("", text("jLabelBit"));

        // A cancelled chooser leaves no picture and no size text.
        load(ramp(), JFileChooser.CANCEL_OPTION);
        assertNull(jpeg.croppedImage);
        assertEquals("", text("imageSizeLabel"));
    }

    @Test
    void mousePressSelectsTheBlockThere() throws Exception {
        load(ramp());
        // The block starts at the pressed pixel itself, not at the enclosing 8-pixel grid cell.
        press(100, 50);
        assertEquals(100, jpeg.mousePressedX);
        assertEquals(50, jpeg.mousePressedY);
        int[][] extract = values("extractValuePanel");
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                assertEquals(cropped().getRaster().getSample(100 + x, 50 + y, 0), extract[x][y]);
            }
        }

        // Near the right and bottom edges the last whole block is taken.
        press(318, 319);
        extract = values("extractValuePanel");
        assertEquals(cropped().getRaster().getSample(312, 312, 0), extract[0][0]);
        assertEquals(cropped().getRaster().getSample(319, 319, 0), extract[7][7]);
    }

    @Test
    void arrowKeysMoveTheBlockAndStopAtTheEdges() throws Exception {
        load(ramp());
        // At (0,0) LEFT and UP cannot move any further, so the position stays at 0.
        keys(KeyEvent.VK_LEFT, KeyEvent.VK_UP);
        assertEquals(0, jpeg.mousePressedX);
        assertEquals(0, jpeg.mousePressedY);

        // Each arrow moves the block by one pixel, so two RIGHT and one DOWN give (2,1).
        keys(KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_DOWN);
        assertEquals(2, jpeg.mousePressedX);
        assertEquals(1, jpeg.mousePressedY);
        assertEquals(cropped().getRaster().getSample(2, 1, 0), values("extractValuePanel")[0][0]);

        press(311, 311);
        // The first RIGHT and DOWN reach 312, the last position for an 8x8 block; the second pair
        // is ignored.
        keys(KeyEvent.VK_RIGHT, KeyEvent.VK_DOWN, KeyEvent.VK_RIGHT, KeyEvent.VK_DOWN);
        assertEquals(312, jpeg.mousePressedX);
        assertEquals(312, jpeg.mousePressedY);
        assertEquals(cropped().getRaster().getSample(312, 312, 0), values("extractValuePanel")[0][0]);

        // A press at the edge keeps the block shown there, so the keys move on from it.
        press(319, 319);
        // The keys start from the shown block at 312, so LEFT and UP give 311, not 318.
        keys(KeyEvent.VK_LEFT, KeyEvent.VK_UP);
        assertEquals(cropped().getRaster().getSample(311, 311, 0), values("extractValuePanel")[0][0]);
    }

    @Test
    void sliderSetsTheFactorAndPutsTheModeBackToNormal() throws Exception {
        load(photo());
        int sizeAt10 = jpegSize();
        // AC off is chosen first so that moving the slider can be seen to reset the mode to
        // normal.
        click("acOffRadioButton");
        slide(25);
        assertEquals("2.5", text("quantisationLabel"));
        assertTrue(((AbstractButton) get("normalRadioButton")).isSelected());
        // A factor of 2.5 gives coarser steps and so fewer bytes than at 1.0.
        assertTrue(jpegSize() < sizeAt10);
        assertCompressedHoldsTheBlockAt00();
        int[][] quant = values("quantValuePanel");
        // The DC step of 16 at factor 1.0 becomes 16 * 2.5 = 40; a DC of 1024, for example, would
        // quantise to 25.
        assertEquals(values("dctValuePanel")[0][0] / 40, quant[0][0]);
    }

    @Test
    void acOffAndDcOffModes() throws Exception {
        load(ramp());
        press(40, 40);
        click("acOffRadioButton");
        int[][] quant = values("quantValuePanel");
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                // In AC-off mode only the DC value [0][0] is non-zero, and the ramp makes it
                // non-zero.
                assertEquals(x + y == 0, quant[x][y] != 0, x + "," + y);
            }
        }
        assertEquals("0 AC-Symbole + EOB", text("jLabelBit"));

        click("dcOffRadioButton");
        quant = values("quantValuePanel");
        assertEquals(0, quant[0][0]);
        assertTrue(quant[1][0] != 0);
        // With DC off the reverse stage still shows 1024 in place of DC, the value of a mean of
        // 128.
        assertEquals(1024, values("huffmannValuePanel")[0][0]);

        click("normalRadioButton");
        // At factor 1.0 the DC step is 16.
        assertEquals(values("dctValuePanel")[0][0] / 16, values("quantValuePanel")[0][0]);
    }

    @Test
    void valueToggleHidesAndShowsTheOverlays() throws Exception {
        load(ramp());
        // The first click hides every overlay and relabels the button "Values"; the second click
        // restores them.
        click("valueButton");
        assertEquals("Values", ((AbstractButton) get("valueButton")).getText());
        for (String overlay : OVERLAYS) {
            assertFalse(((JPanel) get(overlay)).isVisible(), overlay);
        }
        click("valueButton");
        assertOverlays(true);
    }

    @Test
    void blockSize4And16RunEveryStage() throws Exception {
        // Block (0,0) at 16: its only AC value [12][12] lies outside the top-left 8x8, after 230
        // zeros in the zig-zag: 14 escapes, then 6 zeros with the value. Elsewhere flat 200.
        load(grey(blockOf(16, new int[] {12, 12, 400}), 0, 0, 200));
        // The block-size choice is enabled once a picture is loaded.
        assertTrue(((JComboBox<?>) get("gridComboBox")).isEnabled());
        press(16, 16);
        // (16,16) lies in the flat 200 area, where DC is 8 * 200 = 1600 at every block size, so
        // its field grey must not change at size 4.
        int dcGrayAt8 = ((Field) jpeg.dctPanel.getComponent(0)).fieldColors[0][0];

        choose("4");
        assertStagesAt(4);
        assertEquals(dcGrayAt8, ((Field) jpeg.dctPanel.getComponent(0)).fieldColors[0][0]);
        // A flat block has no AC values.
        assertEquals("0 AC-Symbole + EOB", text("jLabelBit"));

        press(0, 0);
        choose("16");
        assertStagesAt(16);
        assertEquals(3, values("quantValuePanel")[12][12]);
        // 230 zeros are 14 escapes of 16 zeros (224), leaving 6 zeros before the value: 14 + 1 =
        // 15 symbols.
        assertEquals("15 AC-Symbole + EOB", text("jLabelBit"));
        assertEquals("davon 14 Symbole wg.", text("jLabelKompressionText"));
        assertTrue(jpegSize() > 0);
        BufferedImage compressed = compressed();
        assertEquals(values("idctValuePanel")[12][12], compressed.getRaster().getSample(12, 12, 0));
        // At block size 16 the overlays are hidden and the value button is disabled.
        assertOverlays(false);

        // Going back to 8 brings the overlays back.
        choose("8");
        assertStagesAt(8);
        assertOverlays(true);
    }

    @Test
    void loadLeavesTheValueToggleAsTheBlockSizeRuleHasIt() throws Exception {
        load(ramp());
        // Hides the overlays at size 8; the next load must show them again.
        click("valueButton");
        load(ramp());
        assertOverlays(true);
        choose("16");
        choose("8");
        assertOverlays(true);

        // At 16 the size survives a load and the overlays stay hidden.
        choose("16");
        load(ramp());
        assertStagesAt(16);
        assertOverlays(false);
    }

    @Test
    void runLengthCountEscapesRunsOfMoreThan15Zeros() throws Exception {
        // Block (0,0): only [7][7], the far end of the zig-zag, after 62 zeros: three escapes,
        // then 14 zeros with the value. Block (8,0): [1][0] and [0][1], next to each other.
        BufferedImage picture = grey(blockOf(8, new int[] {7, 7, 300}), 0, 0, 128);
        int[][] near = blockOf(8, new int[] {1, 0, 115}, new int[] {0, 1, 115});
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                picture.getRaster().setSample(8 + x, y, 0, near[x][y]);
            }
        }
        load(picture);
        // 62 zeros are 3 escapes of 16 zeros (48), leaving 14 zeros before the value: 3 + 1 = 4
        // symbols.
        assertEquals(3, values("quantValuePanel")[7][7]);
        assertEquals("4 AC-Symbole + EOB", text("jLabelBit"));
        assertEquals("davon 3 Symbole wg.", text("jLabelKompressionText"));
        assertEquals("Run-Counter-Überlauf", text("jLabelKompressionRate"));

        press(8, 0);
        // [1][0] and [0][1] follow each other in the zig-zag, so no run reaches 16 and no overflow
        // text is shown.
        assertEquals("2 AC-Symbole + EOB", text("jLabelBit"));
        assertEquals("", text("jLabelKompressionText"));
    }

    @Test
    void quantisationStepComesFromQTableAndSliderWithAFloorOf1() throws Exception {
        // [1][0] is the first horizontal frequency: its step is QTable[0][1] = 11, [0][1] takes
        // QTable[1][0] = 12.
        load(grey(blockOf(8, new int[] {1, 0, 115}, new int[] {0, 1, 115}), 0, 0, 128));
        int[][] quant = values("quantValuePanel");
        // DC 1024 / 16 = 64.
        assertEquals(64, quant[0][0]);
        // 115 / 11 = 10.45 and 115 / 12 = 9.58 give 10 and 9, so quantisation cuts off the
        // fraction rather than rounding.
        assertEquals(10, quant[1][0]);
        assertEquals(9, quant[0][1]);
        int[][] reverse = values("huffmannValuePanel");
        // The reverse stage multiplies back by the same steps: 64 * 16 = 1024, 10 * 11 = 110, 9 *
        // 12 = 108.
        assertEquals(1024, reverse[0][0]);
        assertEquals(110, reverse[1][0]);
        assertEquals(108, reverse[0][1]);

        // Factor 0 would give a step of 0, but the floor of 1 leaves every value unchanged, so
        // both stages equal the DCT.
        slide(0);
        int[][] freq = values("dctValuePanel");
        for (int[][] stage : new int[][][] {values("quantValuePanel"), values("huffmannValuePanel")}) {
            for (int x = 0; x < 8; x++) {
                for (int y = 0; y < 8; y++) {
                    assertEquals(freq[x][y], stage[x][y]);
                }
            }
        }
    }

    @Test
    void inverseDctIsClampedTo0To255() throws Exception {
        // A hard black and white edge overshoots once its high frequencies are quantised away.
        int[][] edge = new int[8][8];
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                edge[x][y] = x < 4 ? 0 : 255;
            }
        }
        load(grey(edge, 0, 0, 0));
        // Factor 3.0 quantises the edge's high frequencies away, so the rebuilt block rings.
        slide(30);
        int[][] raw = new int[8][8];
        // Inverts the dequantised values without any clamping, for comparison with the shown
        // result.
        dct.inverse(values("huffmannValuePanel"), raw, 8);
        int[][] idct = values("idctValuePanel");
        boolean above = false;
        boolean below = false;
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                above |= raw[x][y] > 255;
                below |= raw[x][y] < 0;
                assertEquals(Math.max(0, Math.min(255, raw[x][y])), idct[x][y]);
            }
        }
        // Both overshoots must really occur, or the clamp would not be exercised.
        assertTrue(above && below);
    }
}
