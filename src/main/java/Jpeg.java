/*
 * Shows, one stage at a time, how a gray picture is compressed block by block in a Swing window. A
 * loaded image is cut to its top-left square and scaled to a 320 by 320 gray picture held in
 * croppedImage. A click or the arrow keys choose one block of countColRow pixels square, and
 * loadAndCompressSubimage runs it through dct.forward, quantisation with QTable, a zigzag scan
 * with a symbol count, reverse quantisation and dct.inverse, filling one panel per stage.
 * compressWholeImage runs the same steps over every block and shows the result, labelled with the
 * size of a JPEG file written from it. The combo box, slider, radio button and button listeners
 * change the shared fields countColRow, radioButton and the block position, then rerun these two
 * methods once croppedImage is set.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The frame is its own ActionListener: the load button, the value toggle and the three radio
 * buttons all arrive in actionPerformed, which tells them apart by event source. The shared state
 * below is changed from the constructor and from Swing listeners, and main builds the frame
 * through invokeLater, so all of this work runs on the event dispatch thread.
 */
public class Jpeg extends JFrame implements ActionListener {

    /**
     * Block side length in pixels, taken from gridComboBox as 4, 8 or 16. Every matrix in the
     * pipeline is countColRow by countColRow. 320 divides evenly by each choice (80, 40 or 20
     * blocks a side), so compressWholeImage tiles the picture with no partial block. The start
     * value 8 matches the combo box entry selected in initComponents.
     */
    int countColRow = 8; // Anzahl der Spalten bzw. Zeilen für extract, DCT, quant etc.
    /**
     * Side of the square working picture. getCroppedImage scales every loaded image to this size.
     * The stage panels get pictureSize + 1 as their bounds so the one-pixel line border drawn
     * around them fits.
     */
    int pictureSize = 320; // Größe der Bilder (feste Größe)
    /**
     * Created once in the constructor and reused for every load, so the dialog opens in the
     * directory used last time. Its only filter accepts jpg and png names.
     */
    JFileChooser fc;
    /**
     * Null until the first load; every listener checks it before processing. After a load it holds
     * the TYPE_BYTE_GRAY BufferedImage built by getCroppedImage. toBufferedImage therefore returns
     * it unchanged, and band 0 of its raster is the gray level.
     */
    Image croppedImage; //Bild des Quellenbildes was außerdem gecroppt ist
    //Die Nummer des je Radiobuttons.
    int radioButton = ACDC_normal; //0 normal, 1 AC aus, 2 DC aus
    /**
     * Values for radioButton. ACDC_normal keeps all coefficients. AC_off makes Quantisation zero
     * every entry except [0][0]. DC_off zeroes [0][0] there and has ReverseQuantisation put back a
     * fixed 1024. getGrayColors also reads the mode to paint the DC square.
     */
    private final static int ACDC_normal = 0;
    private final static int AC_off = 1;
    private final static int DC_off = 2;
    /**
     * Top-left of the selected block in image pixels. loadAndCompressSubimage clamps it so the
     * block fits in the picture.
     */
    int mousePressedX = 0, mousePressedY = 0;

    //Panels
    JPanel loadPanel = new JPanel();
    /**
     * Lies on the palette layer above loadPanel and holds the Rect that drawRect adds. The arrow
     * key listener is attached to this panel, and mousePressed requests focus for it so that later
     * key presses reach it.
     */
    JPanel rectPanel = new JPanel();
    /**
     * Each stage owns a picture panel and a value panel with the same bounds. addPanel stacks them
     * in one layered pane with the value panel on top and transparent. fillFields fills the
     * picture panel with a Field; fillValues fills the value panel with a grid of number labels.
     */
    JPanel quantPanel = new JPanel();
    JPanel quantValuePanel = new JPanel();
    JPanel extractPanel = new JPanel();
    JPanel extractValuePanel = new JPanel();
    JPanel dctPanel = new JPanel();
    JPanel dctValuePanel = new JPanel();
    /**
     * Despite the name, this pair shows the dequantised coefficients FreqRQ produced by
     * ReverseQuantisation, as gray squares and as numbers.
     */
    JPanel huffmannPanel = new JPanel();
    JPanel huffmannValuePanel = new JPanel();
    JPanel idctPanel = new JPanel();
    JPanel idctValuePanel = new JPanel();

    /**
     * Calls initComponents first, because every component field used below is created there. It
     * then loads the ten resource pictures into their panels, sets the window icon and title,
     * registers the listeners, and stacks each stage's picture and value panels. It finishes by
     * attaching the mouse and key handlers that move the selected block.
     */
    public Jpeg() {
        initComponents();
        fc = new JFileChooser();
        fc.setAcceptAllFileFilterUsed(false); //all_file_filter entfernen
        fc.addChoosableFileFilter(new FileNameExtensionFilter("Images", "jpg", "png")); //jetzt nach .jpg und .png filtern

        // initPanels fills both arrays with matching indexes: picturePanels[i] receives the
        // picture found at pictureUrls[i]. The two arrays must therefore stay the same length.
        JPanel[] picturePanels = new JPanel[10];
        URL[] pictureUrls = new URL[10];
        initPanels(picturePanels, pictureUrls);
        for (int i = 0; i < picturePanels.length; i++) {
            URL pictureUrl = pictureUrls[i];
            // An ImageIcon built from a URL waits until the image has loaded, so getWidth and
            // getHeight below report the real size rather than -1.
            Image image = new ImageIcon(pictureUrl).getImage();

            // umwandeln des Bildes
            ImageIcon imageIcon = new ImageIcon(image);

            JLabel imageLabel = new JLabel(imageIcon);
            imageLabel.setHorizontalAlignment(JLabel.LEFT);
            imageLabel.setVerticalAlignment(JLabel.TOP);
            imageLabel.setBounds(0, 0, image.getWidth(this), image.getHeight(this));
            picturePanels[i].add(imageLabel);
        }

        //Symbol des Fensters
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("icon.png")));
        setTitle("Bildkompression nach JPEG"); //Titel des Fensters
        // Shows the slider's starting value divided by 10. initComponents sets the slider to 10,
        // so the label reads 1.0, the factor that Q multiplies the table by.
        quantisationLabel.setText(String.valueOf((double)quantisationSlider.getValue() / 10));
        quantisationSlider.addChangeListener(changeListener); //listener für Quantisationswert Bereich 0-3
        loadButton.addActionListener(this);
        gridComboBox.addItemListener(itemListener);
        valueButton.addActionListener(this);
        // loading von Bildern
        //Panel für rect
        rectPanel.setBounds(0, 0, pictureSize + 1, pictureSize + 1);
        rectPanel.setOpaque(false); //nicht Opaque, sonst wird es übermahlt
        //Panel für load
        loadPanel.setBounds(0, 0, pictureSize + 1, pictureSize + 1);
        loadPanel.setBorder(BorderFactory.createLineBorder(Color.black));
        // loadPanel holds the loaded picture on the default layer. rectPanel sits on the higher
        // palette layer and draws the block frame over it. addPanel repeats the same default and
        // palette pairing for each stage.
        loadLayeredPane.add(loadPanel, JLayeredPane.DEFAULT_LAYER);
        loadLayeredPane.add(rectPanel, JLayeredPane.PALETTE_LAYER);
        addPanel(quantPanel, quantValuePanel, quantLayeredPane);
        addPanel(extractPanel, extractValuePanel, extractLayeredPane);
        addPanel(dctPanel, dctValuePanel, dctLayeredPane);
        addPanel(huffmannPanel, huffmannValuePanel, huffmannLayeredPane);
        addPanel(idctPanel, idctValuePanel, idctLayeredPane);

        //Radiobutton
        ButtonGroup radioButtonGroup = new ButtonGroup();
        radioButtonGroup.add(normalRadioButton);
        radioButtonGroup.add(acOffRadioButton);
        radioButtonGroup.add(dcOffRadioButton);

        normalRadioButton.addActionListener(this);
        acOffRadioButton.addActionListener(this);
        dcOffRadioButton.addActionListener(this);

        //für rect mit maus & Tastatur
        loadPanel.addMouseListener(new MouseListener() { //wenn maus gedrückt wurde
            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) { //Mouse Pressed
                // Stores the click position; loadAndCompressSubimage clamps it so the block fits.
                // Processing runs only after an image is loaded.
                mousePressedX = e.getX();
                mousePressedY = e.getY();
                if (croppedImage != null) {
                    loadAndCompressSubimage();
                    drawRect();
                }
                // The key listener is on rectPanel, not loadPanel. Requesting focus here after
                // every click is what routes the next arrow keys to it, whether or not a picture
                // is loaded.
                rectPanel.requestFocus();
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
            }
        });
        rectPanel.addKeyListener(new KeyListener() { //wenn Taste gedrückt wurde
            @Override
            public void keyTyped(KeyEvent ke) {
            }

            @Override
            public void keyPressed(KeyEvent ke) {
                // Each arrow moves the block one pixel and stops at the edge. Left and up stop at
                // 0. Right and down stop once the block's far side reaches the picture edge: with
                // width 320 and block 8, the right key stops at x = 312. Any other key still
                // reruns the block stages and the frame with the position unchanged.
                if (croppedImage != null) {
                    switch (ke.getKeyCode()) { //Keycode der gedrückten Taste abfragen
                        case KeyEvent.VK_LEFT:
                            if (mousePressedX - 1 >= 0) {
                                mousePressedX = mousePressedX - 1;
                            }
                            break;
                        case KeyEvent.VK_UP:
                            if (mousePressedY - 1 >= 0) {
                                mousePressedY = mousePressedY - 1;
                            }
                            break;
                        case KeyEvent.VK_RIGHT:
                            if (mousePressedX + countColRow + 1 <= croppedImage.getWidth(null)) {
                                mousePressedX = mousePressedX + 1;
                            }
                            break;
                        case KeyEvent.VK_DOWN:
                            if (mousePressedY + countColRow + 1 <= croppedImage.getHeight(null)) {
                                mousePressedY = mousePressedY + 1;
                            }
                            break;
                    }
                    loadAndCompressSubimage();
                    drawRect();
                }
            }

            @Override
            public void keyReleased(KeyEvent ke) {
            }
        });

    }

    /**
     * Acts only on SELECTED, because a JComboBox change also fires a DESELECTED event for the old
     * entry, which would otherwise run the work twice. Both views are recomputed at the new block
     * size before the value overlays are shown or hidden.
     */
    ItemListener itemListener = new ItemListener() { //auslesen der Combobox bei Änderung
        @Override
        public void itemStateChanged(ItemEvent itemEvent) {
            if (itemEvent.getStateChange() == ItemEvent.SELECTED) { //wenn sich der ausgewählte Eintrag geändert hat
                // The model holds only the strings 4, 8 and 16, so parseInt always gets one of
                // these.
                countColRow = Integer.parseInt((String) gridComboBox.getSelectedItem());
                if (croppedImage != null) {
                    loadAndCompressSubimage(); //aktualisieren des Komprimierten Bildes
                    drawRect();
                    // The whole picture is rebuilt here too, since compressWholeImage steps
                    // through the picture in blocks of countColRow.
                    compressWholeImage();
                }
                // At 16 the value toggle is disabled and every overlay is hidden. For 4 and 8 the
                // overlays come back only if valueButton is selected. The selection stays paired
                // with the button's Off text, see actionPerformed.
                if (countColRow == 16) {
                    valueButton.setEnabled(false);
                    quantValuePanel.setVisible(false);
                    extractValuePanel.setVisible(false);
                    dctValuePanel.setVisible(false);
                    huffmannValuePanel.setVisible(false);
                    idctValuePanel.setVisible(false);
                } else {
                    valueButton.setEnabled(true);
                    if (valueButton.isSelected()) {
                        quantValuePanel.setVisible(true);
                        extractValuePanel.setVisible(true);
                        dctValuePanel.setVisible(true);
                        huffmannValuePanel.setVisible(true);
                        idctValuePanel.setVisible(true);
                    }
                }
            }
        }
    };

    /**
     * Acts only when getValueIsAdjusting is false, i.e. once a drag ends. Intermediate drag values
     * therefore do not rerun compressWholeImage over the whole picture.
     */
    ChangeListener changeListener = new ChangeListener() {

        @Override
        public void stateChanged(ChangeEvent e) {
            JSlider source = (JSlider) e.getSource();
            if (!source.getValueIsAdjusting()) { //wenn der Slider nicht auf neuen wert gesetzt wird
                quantisationLabel.setText(String.valueOf((double) quantisationSlider.getValue() / 10));
                if (croppedImage != null) {
                    // Any factor change puts the mode back to normal. A programmatic setSelected
                    // does not fire the button's ActionListener, so radioButton is set to match by
                    // hand.
                    if (!normalRadioButton.isSelected()) {
                        normalRadioButton.setSelected(true);
                        radioButton = ACDC_normal;
                    }
                    // Both the selected block and the whole picture are recomputed, because Q
                    // reads the slider each time it is called.
                    loadAndCompressSubimage(); //aktualisieren des Komprimierten Bildes
                    compressWholeImage();
                }
            }
        }
    };

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane = new JScrollPane();
        jPanel = new JPanel();
        gridComboBox = new JComboBox<>();
        imgDatabaseLoadPanel = new JPanel();
        loadButton = new JButton();
        imageSizeLabel = new JLabel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        loadLayeredPane = new JLayeredPane();
        extractLayeredPane = new JLayeredPane();
        dctLayeredPane = new JLayeredPane();
        quantLayeredPane = new JLayeredPane();
        imgDatabaseSavePanel = new JPanel();
        jLabelBit = new JLabel();
        jLabelKompressionText = new JLabel();
        jLabelKompressionRate = new JLabel();
        jLabel5 = new JLabel();
        quantisationLabel = new JLabel();
        quantisationSlider = new JSlider();
        imgDiskCosPanel = new JPanel();
        imgLoadPanel = new JPanel();
        normalRadioButton = new JRadioButton();
        acOffRadioButton = new JRadioButton();
        dcOffRadioButton = new JRadioButton();
        valueButton = new JToggleButton();
        huffmannLayeredPane = new JLayeredPane();
        imgQuantPanel = new JPanel();
        imgInvCosPanel = new JPanel();
        imgHuffCodPanel = new JPanel();
        idctLayeredPane = new JLayeredPane();
        imagePanel = new JPanel();
        imgHuffDecPanel = new JPanel();
        imgAusschnittPanel = new JPanel();
        imgDatabaseCompressedPanel = new JPanel();
        compressedImageSizeLabel = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();

        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setBackground(new Color(255, 255, 255));
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        jScrollPane.setBorder(null);

        gridComboBox.setMaximumRowCount(10);
        // The entries are strings that itemListener parses. Index 1, i.e. 8, matches countColRow's
        // start value. The box stays disabled until a successful load enables it.
        gridComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "4", "8", "16" }));
        gridComboBox.setSelectedIndex(1);
        gridComboBox.setBorder(null);
        gridComboBox.setEnabled(false);

        imgDatabaseLoadPanel.setPreferredSize(new Dimension(199, 246));

        loadButton.setText("Load picture");

        imageSizeLabel.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        imageSizeLabel.setHorizontalAlignment(SwingConstants.CENTER);

        jLabel1.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Raw Image Size");

        jLabel2.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        // Fixed text that matches pictureSize; it does not follow a change of that field.
        jLabel2.setText("(320 x 320 Pixel)");

        GroupLayout imgDatabaseLoadPanelLayout = new GroupLayout(imgDatabaseLoadPanel);
        imgDatabaseLoadPanel.setLayout(imgDatabaseLoadPanelLayout);
        imgDatabaseLoadPanelLayout.setHorizontalGroup(
            imgDatabaseLoadPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(imgDatabaseLoadPanelLayout.createSequentialGroup()
                    .addGroup(imgDatabaseLoadPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(imgDatabaseLoadPanelLayout.createSequentialGroup()
                            .addGap(49, 49, 49)
                            .addComponent(loadButton))
                        .addGroup(imgDatabaseLoadPanelLayout.createSequentialGroup()
                            .addGap(22, 22, 22)
                            .addGroup(imgDatabaseLoadPanelLayout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 153, Short.MAX_VALUE)
                                .addComponent(imageSizeLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                    .addContainerGap(24, Short.MAX_VALUE))
        );
        imgDatabaseLoadPanelLayout.setVerticalGroup(
            imgDatabaseLoadPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(imgDatabaseLoadPanelLayout.createSequentialGroup()
                    .addGap(55, 55, 55)
                    .addComponent(loadButton)
                    .addGap(13, 13, 13)
                    .addComponent(jLabel1)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jLabel2)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(imageSizeLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(76, Short.MAX_VALUE))
        );

        loadLayeredPane.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        // The preferred size 321 equals the pictureSize + 1 bounds later given to the panels
        // inside, so the stacked panels fill the pane, border included.
        loadLayeredPane.setPreferredSize(new Dimension(321, 321));

        GroupLayout loadLayeredPaneLayout = new GroupLayout(loadLayeredPane);
        loadLayeredPane.setLayout(loadLayeredPaneLayout);
        loadLayeredPaneLayout.setHorizontalGroup(
            loadLayeredPaneLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 319, Short.MAX_VALUE)
        );
        loadLayeredPaneLayout.setVerticalGroup(
            loadLayeredPaneLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 319, Short.MAX_VALUE)
        );

        extractLayeredPane.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        extractLayeredPane.setPreferredSize(new Dimension(321, 321));

        GroupLayout extractLayeredPaneLayout = new GroupLayout(extractLayeredPane);
        extractLayeredPane.setLayout(extractLayeredPaneLayout);
        extractLayeredPaneLayout.setHorizontalGroup(
            extractLayeredPaneLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 319, Short.MAX_VALUE)
        );
        extractLayeredPaneLayout.setVerticalGroup(
            extractLayeredPaneLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 319, Short.MAX_VALUE)
        );

        dctLayeredPane.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        dctLayeredPane.setPreferredSize(new Dimension(321, 321));

        GroupLayout dctLayeredPaneLayout = new GroupLayout(dctLayeredPane);
        dctLayeredPane.setLayout(dctLayeredPaneLayout);
        dctLayeredPaneLayout.setHorizontalGroup(
            dctLayeredPaneLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 319, Short.MAX_VALUE)
        );
        dctLayeredPaneLayout.setVerticalGroup(
            dctLayeredPaneLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 319, Short.MAX_VALUE)
        );

        quantLayeredPane.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        quantLayeredPane.setPreferredSize(new Dimension(321, 321));

        GroupLayout quantLayeredPaneLayout = new GroupLayout(quantLayeredPane);
        quantLayeredPane.setLayout(quantLayeredPaneLayout);
        quantLayeredPaneLayout.setHorizontalGroup(
            quantLayeredPaneLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 319, Short.MAX_VALUE)
        );
        quantLayeredPaneLayout.setVerticalGroup(
            quantLayeredPaneLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 319, Short.MAX_VALUE)
        );

        imgDatabaseSavePanel.setPreferredSize(new Dimension(199, 246));

        jLabelBit.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        jLabelBit.setHorizontalAlignment(SwingConstants.CENTER);

        jLabelKompressionText.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        jLabelKompressionText.setHorizontalAlignment(SwingConstants.CENTER);

        jLabelKompressionRate.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        jLabelKompressionRate.setHorizontalAlignment(SwingConstants.CENTER);

        jLabel5.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel5.setText("Run Length Encoding:");

        GroupLayout imgDatabaseSavePanelLayout = new GroupLayout(imgDatabaseSavePanel);
        imgDatabaseSavePanel.setLayout(imgDatabaseSavePanelLayout);
        imgDatabaseSavePanelLayout.setHorizontalGroup(
            imgDatabaseSavePanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(jLabel5, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 199, Short.MAX_VALUE)
                .addComponent(jLabelKompressionRate, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabelBit, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabelKompressionText, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        imgDatabaseSavePanelLayout.setVerticalGroup(
            imgDatabaseSavePanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(imgDatabaseSavePanelLayout.createSequentialGroup()
                    .addGap(53, 53, 53)
                    .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(jLabelBit, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(jLabelKompressionText, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jLabelKompressionRate, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(55, Short.MAX_VALUE))
        );

        // Placeholder text only; the constructor replaces it with the slider value divided by 10
        // before the frame is shown.
        quantisationLabel.setText("jLabel1");

        // Range 0 to 30, read as a factor of 0.0 to 3.0 once divided by 10. At 0, Q turns
        // quantisation off. getImageSize also reads this maximum for its quality formula.
        quantisationSlider.setMaximum(30);
        quantisationSlider.setToolTipText("");
        quantisationSlider.setValue(10);

        imgDiskCosPanel.setPreferredSize(new Dimension(253, 91));

        GroupLayout imgDiskCosPanelLayout = new GroupLayout(imgDiskCosPanel);
        imgDiskCosPanel.setLayout(imgDiskCosPanelLayout);
        imgDiskCosPanelLayout.setHorizontalGroup(
            imgDiskCosPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 253, Short.MAX_VALUE)
        );
        imgDiskCosPanelLayout.setVerticalGroup(
            imgDiskCosPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 91, Short.MAX_VALUE)
        );

        imgLoadPanel.setPreferredSize(new Dimension(253, 91));

        GroupLayout imgLoadPanelLayout = new GroupLayout(imgLoadPanel);
        imgLoadPanel.setLayout(imgLoadPanelLayout);
        imgLoadPanelLayout.setHorizontalGroup(
            imgLoadPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 253, Short.MAX_VALUE)
        );
        imgLoadPanelLayout.setVerticalGroup(
            imgLoadPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 91, Short.MAX_VALUE)
        );

        normalRadioButton.setSelected(true);
        normalRadioButton.setText("normal");

        acOffRadioButton.setText("AC aus");

        dcOffRadioButton.setText("DC aus");

        // Starts selected with the text Off. actionPerformed keeps that pairing, and the value
        // overlays are shown while the text reads Off.
        valueButton.setSelected(true);
        valueButton.setText("Off");

        huffmannLayeredPane.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        huffmannLayeredPane.setPreferredSize(new Dimension(321, 321));

        GroupLayout huffmannLayeredPaneLayout = new GroupLayout(huffmannLayeredPane);
        huffmannLayeredPane.setLayout(huffmannLayeredPaneLayout);
        huffmannLayeredPaneLayout.setHorizontalGroup(
            huffmannLayeredPaneLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 319, Short.MAX_VALUE)
        );
        huffmannLayeredPaneLayout.setVerticalGroup(
            huffmannLayeredPaneLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 319, Short.MAX_VALUE)
        );

        imgQuantPanel.setPreferredSize(new Dimension(253, 91));

        GroupLayout imgQuantPanelLayout = new GroupLayout(imgQuantPanel);
        imgQuantPanel.setLayout(imgQuantPanelLayout);
        imgQuantPanelLayout.setHorizontalGroup(
            imgQuantPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 253, Short.MAX_VALUE)
        );
        imgQuantPanelLayout.setVerticalGroup(
            imgQuantPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 91, Short.MAX_VALUE)
        );

        imgInvCosPanel.setPreferredSize(new Dimension(244, 82));

        GroupLayout imgInvCosPanelLayout = new GroupLayout(imgInvCosPanel);
        imgInvCosPanel.setLayout(imgInvCosPanelLayout);
        imgInvCosPanelLayout.setHorizontalGroup(
            imgInvCosPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 244, Short.MAX_VALUE)
        );
        imgInvCosPanelLayout.setVerticalGroup(
            imgInvCosPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 82, Short.MAX_VALUE)
        );

        imgHuffCodPanel.setPreferredSize(new Dimension(184, 113));

        GroupLayout imgHuffCodPanelLayout = new GroupLayout(imgHuffCodPanel);
        imgHuffCodPanel.setLayout(imgHuffCodPanelLayout);
        imgHuffCodPanelLayout.setHorizontalGroup(
            imgHuffCodPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 184, Short.MAX_VALUE)
        );
        imgHuffCodPanelLayout.setVerticalGroup(
            imgHuffCodPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 113, Short.MAX_VALUE)
        );

        idctLayeredPane.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        idctLayeredPane.setPreferredSize(new Dimension(321, 321));

        GroupLayout idctLayeredPaneLayout = new GroupLayout(idctLayeredPane);
        idctLayeredPane.setLayout(idctLayeredPaneLayout);
        idctLayeredPaneLayout.setHorizontalGroup(
            idctLayeredPaneLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 319, Short.MAX_VALUE)
        );
        idctLayeredPaneLayout.setVerticalGroup(
            idctLayeredPaneLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 319, Short.MAX_VALUE)
        );

        imagePanel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        imagePanel.setPreferredSize(new Dimension(321, 321));

        GroupLayout imagePanelLayout = new GroupLayout(imagePanel);
        imagePanel.setLayout(imagePanelLayout);
        imagePanelLayout.setHorizontalGroup(
            imagePanelLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 319, Short.MAX_VALUE)
        );
        imagePanelLayout.setVerticalGroup(
            imagePanelLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 319, Short.MAX_VALUE)
        );

        imgHuffDecPanel.setPreferredSize(new Dimension(244, 82));

        GroupLayout imgHuffDecPanelLayout = new GroupLayout(imgHuffDecPanel);
        imgHuffDecPanel.setLayout(imgHuffDecPanelLayout);
        imgHuffDecPanelLayout.setHorizontalGroup(
            imgHuffDecPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 244, Short.MAX_VALUE)
        );
        imgHuffDecPanelLayout.setVerticalGroup(
            imgHuffDecPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 82, Short.MAX_VALUE)
        );

        imgAusschnittPanel.setPreferredSize(new Dimension(253, 91));

        GroupLayout imgAusschnittPanelLayout = new GroupLayout(imgAusschnittPanel);
        imgAusschnittPanel.setLayout(imgAusschnittPanelLayout);
        imgAusschnittPanelLayout.setHorizontalGroup(
            imgAusschnittPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 253, Short.MAX_VALUE)
        );
        imgAusschnittPanelLayout.setVerticalGroup(
            imgAusschnittPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 91, Short.MAX_VALUE)
        );

        imgDatabaseCompressedPanel.setPreferredSize(new Dimension(199, 246));

        compressedImageSizeLabel.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        compressedImageSizeLabel.setHorizontalAlignment(SwingConstants.CENTER);

        jLabel3.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setText("JPEG compressed");

        jLabel4.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setText("Image Size");

        GroupLayout imgDatabaseCompressedPanelLayout = new GroupLayout(imgDatabaseCompressedPanel);
        imgDatabaseCompressedPanel.setLayout(imgDatabaseCompressedPanelLayout);
        imgDatabaseCompressedPanelLayout.setHorizontalGroup(
            imgDatabaseCompressedPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(imgDatabaseCompressedPanelLayout.createSequentialGroup()
                    .addGap(22, 22, 22)
                    .addGroup(imgDatabaseCompressedPanelLayout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE)
                        .addComponent(compressedImageSizeLabel, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(29, Short.MAX_VALUE))
        );
        imgDatabaseCompressedPanelLayout.setVerticalGroup(
            imgDatabaseCompressedPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, imgDatabaseCompressedPanelLayout.createSequentialGroup()
                    .addContainerGap(96, Short.MAX_VALUE)
                    .addComponent(jLabel3)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jLabel4)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(compressedImageSizeLabel, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                    .addGap(76, 76, 76))
        );

        GroupLayout jPanelLayout = new GroupLayout(jPanel);
        jPanel.setLayout(jPanelLayout);
        jPanelLayout.setHorizontalGroup(
            jPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanelLayout.createSequentialGroup()
                            .addComponent(gridComboBox, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                            .addGap(54, 54, 54)
                            .addComponent(imgLoadPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGap(131, 131, 131)
                            .addComponent(imgAusschnittPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGap(99, 99, 99)
                            .addComponent(imgDiskCosPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanelLayout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanelLayout.createSequentialGroup()
                                    .addGap(113, 113, 113)
                                    .addGroup(jPanelLayout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(imgQuantPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(quantisationSlider, GroupLayout.PREFERRED_SIZE, 208, GroupLayout.PREFERRED_SIZE)))
                                .addGroup(jPanelLayout.createSequentialGroup()
                                    .addGap(205, 205, 205)
                                    .addComponent(quantisationLabel)))
                            .addGap(54, 54, 54)
                            .addGroup(jPanelLayout.createParallelGroup(Alignment.LEADING)
                                .addComponent(acOffRadioButton)
                                .addComponent(normalRadioButton)
                                .addComponent(dcOffRadioButton)
                                .addComponent(valueButton, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE))
                            .addGap(82, 82, 82))
                        .addGroup(Alignment.TRAILING, jPanelLayout.createSequentialGroup()
                            .addGroup(jPanelLayout.createParallelGroup(Alignment.TRAILING, false)
                                .addComponent(imgDatabaseLoadPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(imgDatabaseCompressedPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGap(45, 45, 45)
                            .addGroup(jPanelLayout.createParallelGroup(Alignment.LEADING)
                                .addGroup(Alignment.TRAILING, jPanelLayout.createSequentialGroup()
                                    .addGroup(jPanelLayout.createParallelGroup(Alignment.LEADING, false)
                                        .addComponent(loadLayeredPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(imagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addGap(45, 45, 45)
                                    .addGroup(jPanelLayout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(jPanelLayout.createSequentialGroup()
                                            .addComponent(idctLayeredPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addGap(45, 45, 45)
                                            .addComponent(huffmannLayeredPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(jPanelLayout.createSequentialGroup()
                                            .addComponent(extractLayeredPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addGap(45, 45, 45)
                                            .addComponent(dctLayeredPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                    .addGroup(jPanelLayout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(jPanelLayout.createSequentialGroup()
                                            .addGap(128, 128, 128)
                                            .addGroup(jPanelLayout.createParallelGroup(Alignment.LEADING)
                                                .addComponent(imgHuffCodPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(imgDatabaseSavePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                            .addGap(39, 39, 39))
                                        .addComponent(quantLayeredPane, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addGroup(Alignment.TRAILING, jPanelLayout.createSequentialGroup()
                                    .addComponent(imgInvCosPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addGap(78, 78, 78)
                                    .addComponent(imgHuffDecPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addGap(264, 264, 264)))))
                    .addContainerGap())
        );
        jPanelLayout.setVerticalGroup(
            jPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanelLayout.createSequentialGroup()
                            .addGap(66, 66, 66)
                            .addComponent(gridComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanelLayout.createSequentialGroup()
                            .addGroup(jPanelLayout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanelLayout.createSequentialGroup()
                                    .addComponent(quantisationSlider, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addGroup(jPanelLayout.createParallelGroup(Alignment.TRAILING)
                                        .addComponent(imgDiskCosPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(imgLoadPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(imgAusschnittPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(jPanelLayout.createSequentialGroup()
                                            .addComponent(quantisationLabel)
                                            .addGap(6, 6, 6)
                                            .addComponent(imgQuantPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                                .addGroup(jPanelLayout.createSequentialGroup()
                                    .addGap(13, 13, 13)
                                    .addComponent(normalRadioButton)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(acOffRadioButton)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(dcOffRadioButton)
                                    .addGap(18, 18, 18)
                                    .addComponent(valueButton)))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jPanelLayout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanelLayout.createSequentialGroup()
                                    .addGap(35, 35, 35)
                                    .addComponent(imgDatabaseLoadPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addComponent(loadLayeredPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(quantLayeredPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(extractLayeredPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(dctLayeredPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                    .addGap(7, 7, 7)
                    .addGroup(jPanelLayout.createParallelGroup(Alignment.TRAILING)
                        .addGroup(jPanelLayout.createSequentialGroup()
                            .addGroup(jPanelLayout.createParallelGroup(Alignment.TRAILING)
                                .addComponent(imgHuffCodPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(imgInvCosPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(imgHuffDecPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGap(18, 18, 18)
                            .addGroup(jPanelLayout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanelLayout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(imagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(huffmannLayeredPane, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGroup(jPanelLayout.createSequentialGroup()
                                    .addGap(31, 31, 31)
                                    .addComponent(imgDatabaseSavePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addComponent(idctLayeredPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGroup(jPanelLayout.createSequentialGroup()
                            .addComponent(imgDatabaseCompressedPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGap(37, 37, 37)))
                    .addGap(7, 7, 7))
        );

        jScrollPane.setViewportView(jPanel);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jScrollPane, GroupLayout.DEFAULT_SIZE, 1685, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jScrollPane, Alignment.TRAILING)
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void actionPerformed(ActionEvent event) { //listener für die Buttons
        //Ladebutton
        if (event.getSource() == loadButton) { //Bild laden
            int returnVal = fc.showOpenDialog(this);
            if (returnVal == JFileChooser.APPROVE_OPTION) { //ok-button
                File file = fc.getSelectedFile(); //Auswahl bei filechooser
                if (loadPanel.getComponentCount() > 0) { //wenn im Panel bereits ein Bild ist
                    loadPanel.removeAll(); //alle Komponenten entfernen . dadurch wird es übermahlt
                    loadPanel.updateUI();
                } //Einlesen und resizen des Bildes
                Image image;
                try {
                    // A read error is rethrown unchecked and ends this event. loadPanel has
                    // already been cleared at that point, while croppedImage and the other views
                    // still hold the earlier picture.
                    image = ImageIO.read(file);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                // croppedImage is set before the controls are reset below. Any listener fired by
                // those resets therefore already works on the new picture.
                croppedImage = getCroppedImage(image);
                ImageIcon imageIcon = new ImageIcon(croppedImage);
                JLabel imageLabel = new JLabel(imageIcon);
                imageLabel.setPreferredSize(new Dimension(pictureSize, pictureSize));
                loadPanel.removeAll();
                loadPanel.updateUI();
                loadPanel.setLayout(new GridLayout());
                loadPanel.add(imageLabel); //hinzufügen
                loadPanel.validate(); //validieren
                extractPanel.removeAll();
                extractPanel.updateUI();
                dctPanel.removeAll();
                dctPanel.updateUI();
                quantPanel.removeAll();
                quantPanel.updateUI();
                huffmannPanel.removeAll();
                huffmannPanel.updateUI();
                idctPanel.removeAll();
                idctPanel.updateUI();
                imagePanel.removeAll();
                imagePanel.updateUI();
                jLabelBit.setText("");
                // The block returns to the top-left, and the mode and factor return to their
                // defaults. If the slider was not at 10, setValue notifies changeListener, which
                // recomputes both views once before the calls at the end of this block.
                mousePressedX = 0;
                mousePressedY = 0;
                normalRadioButton.setSelected(true);
                radioButton = ACDC_normal;
                quantisationSlider.setValue(10);
                valueButton.setText("Off");
                valueButton.setSelected(true);
                // The overlays follow the value toggle, which has just been reset to shown, except
                // at block size 16, where they stay hidden.
                quantValuePanel.setVisible(countColRow != 16);
                extractValuePanel.setVisible(countColRow != 16);
                dctValuePanel.setVisible(countColRow != 16);
                huffmannValuePanel.setVisible(countColRow != 16);
                idctValuePanel.setVisible(countColRow != 16);
                // The raw size is fixed: 320 times 320 gray pixels at one byte each is 102400
                // bytes.
                imageSizeLabel.setText("102400 Bytes");
                // Block size can be changed only once a picture exists, because itemListener's
                // work needs croppedImage.
                gridComboBox.setEnabled(true);
                // Order matters: loadAndCompressSubimage clamps the block position before drawRect
                // draws the frame from it.
                loadAndCompressSubimage();
                drawRect();
                compressWholeImage();
            }
        }

        // Each mode button stores its mode and, if a picture is loaded, reruns the block stages
        // and the whole picture. Quantisation, ReverseQuantisation and getGrayColors all read
        // radioButton.
        if (event.getSource() == normalRadioButton) {
            radioButton = ACDC_normal;
            if (croppedImage != null) {
                loadAndCompressSubimage(); //aktualisieren des Komprimierten Bildes
                compressWholeImage();
            }
        }
        if (event.getSource() == acOffRadioButton) {
            radioButton = AC_off;
            if (croppedImage != null) {
                loadAndCompressSubimage(); //aktualisieren des Komprimierten Bildes
                compressWholeImage();
            }
        }
        if (event.getSource() == dcOffRadioButton) {
            radioButton = DC_off;
            if (croppedImage != null) {
                loadAndCompressSubimage(); //aktualisieren des Komprimierten Bildes
                compressWholeImage();
            }
        }
        // The button's text, not its selection, decides the branch. Text Off leads to hiding the
        // overlays and showing Values; any other text does the reverse. Each click also flips the
        // toggle's selection, so the selection stays matched to the text that itemListener checks.
        if (event.getSource() == valueButton) {//Die Values anzeigen
            if (!"Off".equals(valueButton.getText())) {
                valueButton.setText("Off");
                quantValuePanel.setVisible(true);
                extractValuePanel.setVisible(true);
                dctValuePanel.setVisible(true);
                huffmannValuePanel.setVisible(true);
                idctValuePanel.setVisible(true);
            } else {
                valueButton.setText("Values");
                quantValuePanel.setVisible(false);
                extractValuePanel.setVisible(false);
                dctValuePanel.setVisible(false);
                huffmannValuePanel.setVisible(false);
                idctValuePanel.setVisible(false);
            }
        }
    }

    // function für getExtractPixels, liest die x,y Pixel aus grauem Bild aus
    private int[][] getExtractPixels(BufferedImage bufferedImage, int startX, int startY) {
        // Size of Source Image
        int width = bufferedImage.getWidth();
        int height = bufferedImage.getHeight();
        // The result is indexed [x][y], so the first index runs across the picture. fillValues
        // reads values[col][row] so that this orientation shows correctly in its grid.
        int[][] extractColors = new int[countColRow][countColRow];

        //prüfen ob der Punkt außerhalb des Bildes liegen würde
        if (startX + countColRow > width) {
            // Moves the block back so that it ends on the edge. For example, startX 318 with width
            // 320 and block 8 becomes 312. The same holds for startY below.
            startX = width - countColRow;
        }
        if (startY + countColRow > height) {
            startY = height - countColRow;
        }
        //Erstellt einen neuen Raster mit den Bilddaten
        Raster data = bufferedImage.getData();
        for (int x = startX; x < startX + countColRow; x++) {
            for (int y = startY; y < startY + countColRow; y++) {
                // Band 0 of the gray raster is the stored gray level, 0 to 255, with no
                // colour-space conversion.
                int gray = data.getSample(x, y, 0);
                extractColors[x - startX][y - startY] = gray;
            }
        }
        return extractColors;
    }

    /**
     * An 8 by 8 table of divisors for Q, read as QTable[y][x], where x is the first coefficient
     * index. Block sizes 4 and 16 use the same table: Q stretches or squeezes their indexes onto
     * this grid.
     */
    int QTable[][] = {
        {16, 11, 10, 16, 24, 40, 51, 61},
        {12, 12, 14, 19, 26, 28, 60, 55},
        {14, 13, 16, 24, 40, 57, 69, 56},
        {14, 17, 22, 29, 51, 87, 80, 62},
        {18, 22, 37, 56, 68, 109, 103, 77},
        {24, 35, 55, 64, 81, 104, 113, 92},
        {49, 64, 78, 87, 103, 121, 120, 101},
        {72, 92, 95, 98, 112, 100, 103, 99}
    };

    /**
     * Runs the selected block through every stage and refreshes each stage panel and the symbol
     * labels. It reads croppedImage, countColRow, radioButton, the slider and the block position.
     * Callers therefore need a picture loaded and must call it again after changing any of these.
     */
    private void loadAndCompressSubimage() { /////////////////////Ab hier spannende algorithmen!
        /////////////Allokationen/////////
        int[][] Freq = new int[countColRow][countColRow];
        int[][] FreqQ = new int[countColRow][countColRow];
        int[][] FreqRQ = new int[countColRow][countColRow];
        int[][] idctImage = new int[countColRow][countColRow];
        //Ausgabemakrizen allkoieren für die printfields
        int[][] quantColors = new int[countColRow][countColRow];
        int[][] multQuantColors = new int[countColRow][countColRow];
        int[][] idctColors = new int[countColRow][countColRow];
        /*Extract-Matrix aus  dem Bild Bufferimage gewinnen*/
        BufferedImage bufferedImage = toBufferedImage(croppedImage); // CroppedImage wird in BufferImage umgewandelt
        // The block position is taken from the last mouse or key position and clamped so the
        // block fits. It is written back, so the arrow keys move on from the block shown.
        mousePressedX = Math.min(mousePressedX, pictureSize - countColRow);
        mousePressedY = Math.min(mousePressedY, pictureSize - countColRow);
        int[][] extractColors = getExtractPixels(bufferedImage, mousePressedX, mousePressedY); //liest countColRow x countColRow Pixel ab der gegebenen stelle aus
        // The raw block is shown both as gray squares and as numbers before any transform.
        fillFields(extractPanel, extractColors);
        fillValues(extractValuePanel, extractColors);
        /*Hier kommt cosinustransformation rein*/
        dct.forward(extractColors, Freq, countColRow);
        /////////Anzeige des Spektrums////////
        int[][] dctColors = new int[countColRow][countColRow];// Ausgabeziel dct-matrix mit countColRow x countColRow groß
        getGrayColors(Freq, dctColors, min(Freq), max(Freq));//gibt max und min Freq weiter, um Kontrast hochzuskalieren
        fillFields(dctPanel, dctColors);
        // The overlay shows the raw coefficients, not the gray levels painted beneath them.
        fillValues(dctValuePanel, Freq);
        /*Quantisation*/
        Quantisation(Freq, FreqQ);
        // FreqQ is each coefficient divided by Q and truncated toward zero, so many small
        // coefficients become 0. The display rescales to the new, smaller range, and zero AC
        // entries show as mid-gray 128.
        getGrayColors(FreqQ, quantColors, min(FreqQ), max(FreqQ));//gibt max und min Freq weiter, um Kontrast hochzuskalieren
        fillFields(quantPanel, quantColors);
        fillValues(quantValuePanel, FreqQ);
        /*======================ZigZag===================*/
        int[] zigZagFreqQ;
        // zigZagFreqQ holds all countColRow squared values, DC first. The rest follow diagonal by
        // diagonal with rising index sum, which puts the entries most often zeroed by quantisation
        // at the end.
        zigZagFreqQ = zigZagMatrix(FreqQ);
        /*===========================Run Lenght Encoding========================*/
        int ZigZagLast = zigZagFreqQ.length - 1;//Index vom letzten Eintrag berechnen
        //rückwärts nach dem letzten Element suchen, dass ungleich 0 ist
        for (; ZigZagLast > 0; ZigZagLast--) {
            if (zigZagFreqQ[ZigZagLast] != 0) {
                break;
            }
        }

        //Symbole und Zählwiederholungen nach Run-Lenght-Encoding zählen
        int rlCountExceeded = 0; //Anzahl der über 15 hinausgehenden Zero-Counts
        int usedSymbols = 0; //Anzahl der Symbole
        for (int i = 1; i <= ZigZagLast; i++) {
            while (i <= ZigZagLast && zigZagFreqQ[i] == 0) {
                int runLen = 1; //aktuell erkannter Zero-Count (Lauflänge)
                // runLen starts at 1 and stops at 16, so this loop consumes at most 15 zeros. A
                // zero still waiting afterwards is the 16th of the run and is taken by the escape
                // step below.
                while (i <= ZigZagLast && zigZagFreqQ[i] == 0 && runLen <= 15) {
                    runLen++;
                    i++;
                }
                if (i <= ZigZagLast && zigZagFreqQ[i] == 0) {
                    ++rlCountExceeded;
                    ++usedSymbols;  // wegen Escape-Symbol
                    i++;   // wegen des Nullwerts
                }
            }
            // i now points at a nonzero value. zigZagFreqQ[ZigZagLast] is itself nonzero whenever
            // this loop runs, so every run of zeros ends on one before i passes ZigZagLast.
            ++usedSymbols;   // wegen des Werts ungleich 0
        }
        //Anzahl der verwendeten Symbole (+ >15 Symbole) ausgeben
        if (usedSymbols == 1) {
            jLabelBit.setText(Integer.toString(usedSymbols) + " AC-Symbol + EOB");
        } else {
            jLabelBit.setText(Integer.toString(usedSymbols) + " AC-Symbole + EOB");
        }
        //Anzahl der Symbole >15 (wenn Zero-Count > 15)
        if (rlCountExceeded > 0) {
            jLabelKompressionText.setText("davon " + Integer.toString(rlCountExceeded) + " Symbole wg.");
            jLabelKompressionRate.setText("Run-Counter-Überlauf");
        } else { //es gibt keine wg. zero Count > 15)
            jLabelKompressionText.setText("");
            jLabelKompressionRate.setText("");
        }
        /*reverse q*/
        ReverseQuantisation(FreqQ, FreqRQ);
        // FreqRQ is FreqQ multiplied by the same Q and rounded. For example, Freq 100 with Q 16
        // gives FreqQ 6 and FreqRQ 96; the 4 lost is the quantisation error carried into the
        // rebuilt block.
        getGrayColors(FreqRQ, multQuantColors, min(FreqRQ), max(FreqRQ));//gibt max und min Freq weiter, um Kontrast hochzuskalieren
        fillFields(huffmannPanel, multQuantColors);
        fillValues(huffmannValuePanel, FreqRQ);
        /*invers dct*/
        dct.inverse(FreqRQ, idctImage, countColRow);
        /*auf pixel zurückschreiben*/
        CopyImageToPixel(idctImage, idctColors, countColRow);
        /*weitergabe der Daten*/
        fillFields(idctPanel, idctColors);
        // The rebuilt block is shown after CopyImageToPixel has clamped it to 0..255, as numbers
        // and as gray squares.
        fillValues(idctValuePanel, idctColors);
    }

    /**
     * Divisor for coefficient (x, y) at the current block size and slider factor. The indexes are
     * scaled onto the 8 by 8 table: with block 4, x = 3 maps to 6; with block 16, x = 15 maps to
     * 7; with block 8 they stay as they are. Example: slider 10 gives factor 1.0 and Q(0, 0) = 16;
     * slider 25 gives 40.
     */
    private double Q(int x, int y) {
        x = (x * 8) / countColRow;
        y = (y * 8) / countColRow;

        double compression = (double) quantisationSlider.getValue() / 10;
        double quantisation;
        // A factor of 0 gives divisor 1. Quantisation and ReverseQuantisation then return the
        // integer coefficients unchanged.
        if (compression <= 0) { //keine Quantisierung
            quantisation = 1;
        } else {
            quantisation = QTable[y][x] * compression;
        }
        // The result is never below 1. Slider 1 gives factor 0.1, and the smallest table entry 10
        // times 0.1 is exactly 1; any smaller product is raised to 1 here.
        if (quantisation < 1) { //wenn ein Element kleiner 1 wird, nur Q*1 zur Quantifizierung
            return 1;
        } else {
            return quantisation;
        }
    }

    /**
     * Divides each coefficient by Q and casts to int, which truncates toward zero. For example, a
     * coefficient of 37 at (0, 1) with factor 1 is divided by QTable[1][0] = 12; 3.08 becomes 3,
     * and -37 becomes -3. Depending on radioButton, the DC entry [0][0] or all other entries are
     * set to 0 instead of divided.
     */
    private void Quantisation(int[][] Freq, int[][] FreqQ) {
        int a, b, N = countColRow;
        for (a = 0; a < N; a++) {
            for (b = 0; b < N; b++) {
                if ((a == 0) && (b == 0)) {
                    if (radioButton == DC_off) {
                        FreqQ[a][b] = 0;
                    } else {
                        FreqQ[a][b] = (int) (Freq[a][b] / Q(a, b));
                    }
                } else {
                    if (radioButton == AC_off) {
                        FreqQ[a][b] = 0;
                    } else {
                        FreqQ[a][b] = (int) (Freq[a][b] / Q(a, b));
                    }
                }
            }
        }
    }

    /**
     * Multiplies each quantised value by the same Q and rounds, so each coefficient comes back as
     * the nearest whole number to a multiple of Q near its original value. With DC_off the DC
     * entry is not derived at all. With AC_off, the zeros left by Quantisation simply stay 0.
     */
    private void ReverseQuantisation(int[][] FreqQ, int[][] FreqRQ) {
        int a, b, N = countColRow;
        for (a = 0; a < N; a++) {
            for (b = 0; b < N; b++) {
                if ((a == 0) && (b == 0)) { //erster Wert ist DC
                    if (radioButton == DC_off) {
                        // getGrayColors reads a DC value divided by 8 as a gray level, so 1024
                        // corresponds to the mid-gray 128 it uses for the DC square in this mode.
                        FreqRQ[a][b] = 1024; // 128 * 8
                    } else {
                        FreqRQ[a][b] = (int) Math.round(FreqQ[a][b] * Q(a, b));
                    }
                } else {
                    FreqRQ[a][b] = (int) Math.round(FreqQ[a][b] * Q(a, b));
                }
            }
        }
    }

    /**
     * Clamps each value of the rebuilt block into 0..255 so it fits a byte gray raster and the
     * displays. Values already in range are copied unchanged; only the first N rows and columns
     * are read.
     */
    private void CopyImageToPixel(int Image[][], int[][] idctColors, int N) {
        int x, y;
        for (x = 0; x < N; x++) {
            for (y = 0; y < N; y++) {
                if (Image[x][y] > 255) { //wenn der Pixelwert größer 255 ist, vermutlich durch Rundungsfehler
                    idctColors[x][y] = 255;
                } else if (Image[x][y] < 0) { //gleiches wie oben
                    idctColors[x][y] = 0;
                } else {
                    idctColors[x][y] = Image[x][y];
                }
            }
        }
    }

    /**
     * Rebuilds the whole picture with the current block size, mode and factor, shows it in
     * imagePanel, and labels it with the size of a JPEG file written from it. The wait cursor is
     * set before this work and restored at the end of the method.
     */
    private void compressWholeImage() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); //laufzeit, warte-cursor anzeigen
        BufferedImage bufferedImage = toBufferedImage(croppedImage); // croppedImage wird in bufferedImage umgewandelt
        Image compressedImage = getCompressedImage(bufferedImage); //komprimierter Kram
        /////Anzeigen
        ImageIcon imageIcon = new ImageIcon(compressedImage);
        JLabel imageLabel = new JLabel(imageIcon);
        imageLabel.setPreferredSize(new Dimension(pictureSize, pictureSize));
        // Clearing first leaves only the newest rebuilt picture in the panel. The GridLayout then
        // stretches the label to the panel.
        imagePanel.removeAll();
        imagePanel.updateUI();
        imagePanel.setLayout(new GridLayout());
        imagePanel.add(imageLabel);
        imagePanel.validate();
        // getImageSize encodes the rebuilt picture with an ImageIO JPEG writer at a quality taken
        // from the slider. The number shown therefore comes from that encoder, not from the symbol
        // count of the selected block.
        int size = getImageSize(compressedImage);
        compressedImageSizeLabel.setText(size + " Bytes");
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); //mauscursor wieder normal
    }

    /**
     * Applies the block pipeline of loadAndCompressSubimage to every block, without the zigzag
     * count, and writes each clamped result into a new pictureSize gray image at the same place.
     * Blocks are visited in steps of countColRow, which divides 320 for 4, 8 and 16, so each pixel
     * belongs to exactly one block.
     */
    private Image getCompressedImage(BufferedImage bufferedImage) { //Bild komprimieren
        BufferedImage newImg = new BufferedImage(pictureSize, pictureSize, BufferedImage.TYPE_BYTE_GRAY); //image passender Größe
        Graphics2D g2 = newImg.createGraphics(); //grafische Bearbeitung eines Bildes
        for (int x = 0; x < pictureSize; x += countColRow) {
            for (int y = 0; y < pictureSize; y += countColRow) {
                // New arrays for each block, so nothing carries over from one block to the next.
                int[][] pixelColors = new int[countColRow][countColRow];
                int[][] imageFreq = new int[countColRow][countColRow];
                int[][] imageFreqQ = new int[countColRow][countColRow];
                int[][] imageFreqRQ = new int[countColRow][countColRow];
                int[][] imageIdctPixel = new int[countColRow][countColRow];
                //Graustufenbild
                for (int a = 0; a < countColRow; a++) {
                    for (int b = 0; b < countColRow; b++) {
                        // Reads the gray sample itself, as getExtractPixels does. getRGB would
                        // convert it from linear gray to sRGB first.
                        pixelColors[a][b] = bufferedImage.getRaster().getSample(a + x, b + y, 0); //enthält Wert von 0-255
                    }
                }
                //dct
                dct.forward(pixelColors, imageFreq, countColRow);
                //Quantisation
                Quantisation(imageFreq, imageFreqQ);
                //Rückwärtse-quantisierung
                ReverseQuantisation(imageFreqQ, imageFreqRQ);
                //idct
                int[][] idctImage = new int[countColRow][countColRow];
                dct.inverse(imageFreqRQ, idctImage, countColRow);
                CopyImageToPixel(idctImage, imageIdctPixel, countColRow);
                //Zeichnen
                for (int a = 0; a < countColRow; a++) {
                    for (int b = 0; b < countColRow; b++) {
                        // Stores the clamped gray value into the gray raster as it is. setRGB
                        // would convert it from sRGB to linear gray.
                        newImg.getRaster().setSample(a + x, b + y, 0, imageIdctPixel[a][b]);
                    }
                }
            }
        }
        g2.drawImage(newImg, 0, 0, pictureSize, pictureSize, null); //Theoretisch Überflüssig aber wird halt gemacht
        g2.dispose();
        return newImg;
    }

    //Huffman-Codetabelle und Nachricht in Datei schreiben
    private void huffmanFile(Map<Integer, String> charCode, String encodedMessage) throws IOException {
        // Writes the code table as key=value pairs separated by spaces, then an empty line, then
        // the encoded message, to huffmanCode.txt in the working directory, replacing any earlier
        // file. try-with-resources closes the writer even when a write throws.
        try (PrintWriter writer = new PrintWriter(new File("huffmanCode.txt"))) {
            for (Map.Entry<Integer, String> m : charCode.entrySet()) {//für alle Einträge in charCode.entrySet() ==Set<Key,Value> Entry<>
                writer.append(m.getKey() + "=" + m.getValue() + " ");
            }
            writer.println("\n");
            writer.println(encodedMessage);
            writer.flush();
        }
    }

    /**
     * Maps a coefficient block to gray levels for display. The DC entry is divided by 8, clamped
     * to 0..255 and then passed through ACvalueToGray like the rest; with DC_off it is shown as a
     * flat 128. Every other entry goes straight to ACvalueToGray with the given min and max. The
     * array is taken to be square, from input.length.
     */
    private void getGrayColors(int[][] input, int[][] output, int min, int max) {
        int a, b, N = input.length;
        for (a = 0; a < N; a++) {
            for (b = 0; b < N; b++) {
                if ((a == 0) && (b == 0)) {
                    if (radioButton == DC_off) {
                        output[a][b] = 128;
                    } else {
                        int gray;
                        if ((input[a][b] / 8) > 255) { //falls der Wert drüber liegt rundungsfehler
                            gray = 255;
                        } else if ((input[a][b] / 8) < 0) {
                            gray = 0;
                        } else { //dc wert rechne mittelwert statt dc wert
                            gray = ACvalueToGray(input[a][b] / 8, min, max);
                        }
                        output[a][b] = gray;
                    }
                } else {
                    output[a][b] = ACvalueToGray(input[a][b], min, max);
                }
            }
        }
    }

    /**
     * Centres values on 128 and scales by the larger of |min| and max: gray = 128 + g * 127 / that
     * bound, cut to int and clamped to 0..255. Example: min -50 and max 30 give a bound of 50, so
     * -50 maps to 1, 0 to 128 and 30 to 204. When the bound is 1 or less, every value maps to 128.
     */
    private int ACvalueToGray(int g, double min, double max) {
        int gray = 128;
        double maxVal = max;
        double contrast = 0;
        if (min < 0) {
            min = -(min);
        }
        if (min > max) {
            maxVal = min;
        }
        if (maxVal > 1) {
            contrast = (127 / maxVal);
            gray = (int) (gray + g * contrast);
        }
        if (gray > 255) {
            gray = 255;
        }
        if (gray < 0) {
            gray = 0;
        }
        return gray;
    }

    /**
     * Largest entry outside [0][0]. It starts at 0, so it is never negative. Both loops run to
     * zahlen.length, so the array must be square.
     */
    int max(int[][] zahlen) {
        int a, b, max = 0;
        for (a = 0; a < zahlen.length; a++) {
            for (b = 0; b < zahlen.length; b++) {
                if (a > 0 || b > 0) {//wenn kein dc wert
                    if (zahlen[a][b] > max) {
                        max = zahlen[a][b];
                    }
                }
            }
        }
        return max;
    }

    /**
     * Smallest entry, [0][0] included. It starts at 0, so it is never positive; together with max
     * it gives ACvalueToGray a range that contains 0.
     */
    int min(int[][] zahlen) {
        int a, b, min = 0;
        for (a = 0; a < zahlen.length; a++) {
            for (b = 0; b < zahlen.length; b++) {
                if (zahlen[a][b] < min) {
                    min = zahlen[a][b];
                }
            }
        }
        return min;
    }

    /**
     * Keeps the top-left square whose side is the shorter image side and scales it onto a
     * pictureSize square gray image. For example, a 640 by 480 picture keeps x from 0 to 479 and
     * is shrunk by a factor of 2/3. Drawing into the TYPE_BYTE_GRAY target turns a colour picture
     * gray.
     */
    private Image getCroppedImage(Image srcImg) { //Bild wird zugeschnitten
        int width = srcImg.getWidth(null);
        int height = srcImg.getHeight(null);
        BufferedImage bufferedImage = toBufferedImage(srcImg); //wandelt das Bildobjekt um
        BufferedImage resizedImg = new BufferedImage(pictureSize, pictureSize, BufferedImage.TYPE_BYTE_GRAY); //image passender Größe
        Graphics2D g2 = resizedImg.createGraphics(); //grafische Bearbeitung eines Bildes
        BufferedImage subImage;
        if (width > height) {
            subImage = bufferedImage.getSubimage(0, 0, height, height);
        } else if (height > width) {
            subImage = bufferedImage.getSubimage(0, 0, width, width);
        } else {
            subImage = bufferedImage;
        }
        g2.drawImage(subImage, 0, 0, pictureSize, pictureSize, null); //quadratischen Ausschnitt auf Zielgröße skalieren
        g2.dispose();
        return resizedImg;
    }

    /**
     * Returns the byte count of the picture as encoded by the first JPEG writer that ImageIO
     * lists. The file is written to JPEG_TMPFILE_2_DELETE.jpg in the working directory, replacing
     * any earlier one. An IOException is logged and the method returns 0.
     */
    private int getImageSize(Image image) {
        long size = 0;
        Iterator<ImageWriter> iter = ImageIO.getImageWritersByFormatName("jpeg");
        ImageWriter writer = iter.next();
        ImageWriteParam iwp = writer.getDefaultWriteParam();
        iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        float m = quantisationSlider.getMaximum(), q;
        // Quality falls as the slider rises: q = 1 - value / (30 + 10). So 0 gives 1.0, 10 gives
        // 0.75 and 30 gives 0.25. The two checks keep q within the 0..1 range that
        // setCompressionQuality accepts.
        q = 1 - quantisationSlider.getValue() / (m + 10); //Berechnung nach bestem gefühl
        if (q > 1.0) {
            q = 1;
        }
        if (q < 0) {
            q = 0;
        }
        iwp.setCompressionQuality(q);
        BufferedImage bufferimage = toBufferedImage(image);
        try {
            File file = new File("JPEG_TMPFILE_2_DELETE.jpg");
            try (FileImageOutputStream output = new FileImageOutputStream(file)) {
                writer.setOutput(output);
                writer.write(null, new IIOImage(bufferimage, null, null), iwp);
                // The stream's flushed position after the write is taken as the number of bytes
                // written.
                size = output.getFlushedPosition();
            }
            writer.dispose();
        } catch (IOException ex) {
            Logger.getLogger(Jpeg.class.getName()).log(Level.SEVERE, null, ex);
        }
        return (int) size;
    }

    /**
     * Replaces whatever the panel held with a single Field built from the matrix and the current
     * block size. The GridLayout stretches that Field over the whole panel.
     */
    private void fillFields(JPanel panel, int[][] color) {
        panel.removeAll();
        panel.updateUI();
        panel.setLayout(new GridLayout());
        panel.add(new Field(color, countColRow));
        panel.validate();
    }

    /**
     * Builds a countColRow-square grid of centred red labels. GridLayout places components row by
     * row, and each label reads values[col][row], so the first array index, the x of
     * getExtractPixels, runs across the grid. Numbers use size 20 for block 4 and size 12
     * otherwise.
     */
    private void fillValues(JPanel valuePanel, int[][] values) {
        valuePanel.removeAll();
        valuePanel.updateUI();
        JLabel[][] valueLabel = new JLabel[countColRow][countColRow];
        valuePanel.setLayout(new GridLayout(countColRow, countColRow, 0, 0));

        for (int row = 0; row < countColRow; row++) {
            for (int col = 0; col < countColRow; col++) {
                valueLabel[row][col] = new JLabel("");
                if (countColRow == 4) {
                    valueLabel[row][col].setFont(new Font("Arial", Font.PLAIN, 20));
                } else {
                    valueLabel[row][col].setFont(new Font("Arial", Font.PLAIN, 12));
                }
                valueLabel[row][col].setForeground(Color.RED);
                valueLabel[row][col].setHorizontalAlignment(JLabel.CENTER);
                valueLabel[row][col].setVerticalAlignment(JLabel.CENTER);

                String value = String.valueOf(values[col][row]);

                valueLabel[row][col].setText(value);
                valuePanel.add(valueLabel[row][col]);
            }
        }
        valuePanel.validate();
    }

    /**
     * Pairs each of the ten panels created in initComponents with a PNG resource found through the
     * class loader; database.png is used for three of them. getResource returns null for a name it
     * cannot find.
     */
    private void initPanels(JPanel[] picturePanels, URL[] pictureUrls) {
        picturePanels[0] = imgDatabaseLoadPanel;
        pictureUrls[0] = getClass().getClassLoader().getResource("database.png");

        picturePanels[1] = imgLoadPanel;
        pictureUrls[1] = getClass().getClassLoader().getResource("pfeil_rgb_to_gray.png");

        picturePanels[2] = imgAusschnittPanel;
        pictureUrls[2] = getClass().getClassLoader().getResource("pfeil_ausschnitt.png");

        picturePanels[3] = imgDiskCosPanel;
        pictureUrls[3] = getClass().getClassLoader().getResource("pfeil_diskr_cosinus.png");

        picturePanels[4] = imgQuantPanel;
        pictureUrls[4] = getClass().getClassLoader().getResource("pfeil_quantisierung.png");

        picturePanels[5] = imgHuffCodPanel;
        pictureUrls[5] = getClass().getClassLoader().getResource("pfeil_huff_cod.png");

        picturePanels[6] = imgHuffDecPanel;
        pictureUrls[6] = getClass().getClassLoader().getResource("pfeil_huff_dec.png");

        picturePanels[7] = imgInvCosPanel;
        pictureUrls[7] = getClass().getClassLoader().getResource("pfeil_inv_cosinus.png");

        picturePanels[8] = imgDatabaseSavePanel;
        pictureUrls[8] = getClass().getClassLoader().getResource("database.png");

        picturePanels[9] = imgDatabaseCompressedPanel;
        pictureUrls[9] = getClass().getClassLoader().getResource("database.png");
    }

    /**
     * Returns the same object when given a BufferedImage, so callers may receive croppedImage
     * itself rather than a copy. Any other Image is drawn into a new TYPE_BYTE_GRAY image of its
     * own size.
     */
    private BufferedImage toBufferedImage(Image img) {
        if (img instanceof BufferedImage) { //wenn es ein BufferedImage ist
            return (BufferedImage) img;
        }

        // erstellen des BufferedImage
        BufferedImage bimage = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_BYTE_GRAY);

        // Malen des Bildes in neuem Bild
        Graphics2D bGr = bimage.createGraphics();
        bGr.drawImage(img, 0, 0, null);
        bGr.dispose();

        // return Bild
        return bimage;
    }

    // liest die countColRow x countColRow-Matrix im Zickzack aus
    private int[] zigZagMatrix(int[][] mat) {
        // Reads the matrix one diagonal at a time, storing mat[j][i], so j is the first index.
        // Trace for block 4: DC, then mat[1][0] and mat[0][1], then mat[0][2], mat[1][1] and
        // mat[2][0], then diagonals of four, three, two and one entries, 16 in all.
        int i, j;

        int M = countColRow;
        int N = countColRow;
        int[] zigZagFreqQ = new int[M * N];
        boolean dir = true; // down - true; up - false ;
        i = 0;
        j = 1;
        int p = 0;

        // The DC entry is stored first and the walk starts at i=0, j=1. Each diagonal then
        // alternates direction until i and j both reach N - 1.
        zigZagFreqQ[p++] = mat[0][0];
        // Loops until the walk reaches the last corner, where i and j are both N - 1; the line
        // after the loop stores that corner.
        while (i != N - 1 || j != N - 1) {
            //top-right -> down direction 
            if (dir == true) {
                // Steps i up and j down along one diagonal until either index leaves the matrix.
                // The checks that follow then bring the position back onto the next diagonal.
                for (; i < M && j >= 0 && j < N && i >= 0; i++, j--) {
                    zigZagFreqQ[p++] = mat[j][i];
                }
            } else {
                //such for bottom-left -> up direction
                for (; i >= 0 && j < N && j >= 0 && i < M; i--, j++) {
                    zigZagFreqQ[p++] = mat[j][i];
                }
            }
            // After running off the right edge (i == M), step back one and go down two, onto the
            // start of the next diagonal. The j == N case below mirrors this for the bottom edge.
            if (i == M) { //wenn i = M ist
                i--;
                j++;
                j++;
            } // wenn j = N ist
            if (j == N) {
                j--;
                i++;
                i++;
            } // wenn j negativ ist
            // Leaving over the top or left edge overshoots by exactly one, and resetting that
            // index to 0 lands on the next diagonal's first entry. Example for block 4: after
            // mat[0][1] the walk stops at i = 2, j = -1, and j becomes 0 so that it starts at
            // mat[0][2].
            if (j == -1) {
                j = 0;
            } // wenn i negativ ist
            if (i == -1) {
                i = 0;
            } //Jetzt aber direction änder
            // Each diagonal is walked in the opposite direction to the one before.
            dir = !dir;
        }
        //letzter Wert
        zigZagFreqQ[p++] = mat[j][i];
        return zigZagFreqQ;
    }

    /**
     * Replaces rectPanel's content with a Rect built from the block size and the current block
     * position. Callers run loadAndCompressSubimage first, so that position has already been
     * clamped to fit.
     */
    private void drawRect() {
        rectPanel.removeAll();
        rectPanel.updateUI();
        rectPanel.setLayout(new GridLayout());
        rectPanel.add(new Rect(countColRow, mousePressedX, mousePressedY));
        rectPanel.validate();
    }

    /**
     * Stacks a stage's picture panel and a transparent value panel with equal bounds in one
     * layered pane, the values on the higher palette layer. Calling valuePanel.setVisible alone
     * then shows or hides the numbers over the picture.
     */
    private void addPanel(JPanel panel, JPanel valuePanel, JLayeredPane layeredPane) {
        panel.setBounds(0, 0, pictureSize + 1, pictureSize + 1);
        panel.setBorder(BorderFactory.createLineBorder(Color.black));
        valuePanel.setBounds(0, 0, pictureSize + 1, pictureSize + 1);
        valuePanel.setOpaque(false);
        layeredPane.add(panel, JLayeredPane.DEFAULT_LAYER);
        layeredPane.add(valuePanel, JLayeredPane.PALETTE_LAYER);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the
		 * default look and feel.
		 */
        try {
            // Switches to Nimbus if the runtime lists it. Any failure is only logged, and the
            // default look and feel stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(Jpeg.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(Jpeg.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(Jpeg.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(Jpeg.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // The frame is built and shown on the event dispatch thread, where all later
                // listener work also runs.
                new Jpeg().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JRadioButton acOffRadioButton;
    private JLabel compressedImageSizeLabel;
    private JRadioButton dcOffRadioButton;
    private JLayeredPane dctLayeredPane;
    private JLayeredPane extractLayeredPane;
    /**
     * Holds the strings 4, 8 and 16. itemListener parses the selected one into countColRow.
     */
    private JComboBox<String> gridComboBox;
    private JLayeredPane huffmannLayeredPane;
    private JLayeredPane idctLayeredPane;
    private JPanel imagePanel;
    private JLabel imageSizeLabel;
    private JPanel imgAusschnittPanel;
    private JPanel imgDatabaseCompressedPanel;
    private JPanel imgDatabaseLoadPanel;
    private JPanel imgDatabaseSavePanel;
    private JPanel imgDiskCosPanel;
    private JPanel imgHuffCodPanel;
    private JPanel imgHuffDecPanel;
    private JPanel imgInvCosPanel;
    private JPanel imgLoadPanel;
    private JPanel imgQuantPanel;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabelBit;
    private JLabel jLabelKompressionRate;
    private JLabel jLabelKompressionText;
    private JPanel jPanel;
    private JScrollPane jScrollPane;
    private JButton loadButton;
    private JLayeredPane loadLayeredPane;
    private JRadioButton normalRadioButton;
    private JLayeredPane quantLayeredPane;
    private JLabel quantisationLabel;
    /**
     * Read directly by Q and getImageSize at each call, so its current value applies to every
     * computation, not only those started by changeListener.
     */
    private JSlider quantisationSlider;
    /**
     * A toggle whose selection and text change together on each click. The text decides in
     * actionPerformed, and the selection decides in itemListener.
     */
    private JToggleButton valueButton;
    // End of variables declaration//GEN-END:variables
}
