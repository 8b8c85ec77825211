/*
 * Builds the program's information window: a header label with the application name, version and
 * revision read from the running program's manifest, above three tabs listing authors, licence
 * terms and third-party components. The constructor first lets initComponents lay out every
 * widget, including the shared header label, and only then replaces that label's placeholder text
 * with the manifest data. If locating or parsing the manifest fails, an error dialog is shown and
 * the placeholder stays. The window has a fixed size of 556 by 576 pixels, is centred on the
 * screen and is disposed when closed.
 */
package pl.calmero.oze;

import java.io.InputStream;
import java.net.URL;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class AboutDialog extends EscapeJDialog {

    /**
     * Creates new form AboutDialog
     */
    public AboutDialog() {
        super((java.awt.Frame) null, true);
        // initComponents must run before the manifest is read, because it sets the header text to
        // the placeholder "label"; in the reverse order the version text would be overwritten.
        initComponents();

        try {
            // When this class is loaded from a jar, that jar's own META-INF/MANIFEST.MF is read.
            // Otherwise this returns the first META-INF/MANIFEST.MF the class loader finds. If none
            // is found it is null, and the read and close below then throw; the catch handles that.
            String self = getClass().getResource(getClass().getSimpleName() + ".class").toString();
            // For a resource URL such as jar:file:/app/oze.jar!/pl/calmero/oze/AboutDialog.class,
            // cutting after the last '!' and appending the path gives
            // jar:file:/app/oze.jar!/META-INF/MANIFEST.MF.
            InputStream in = self.startsWith("jar:")
                    ? new URL(self.substring(0, self.lastIndexOf('!') + 1) + "/META-INF/MANIFEST.MF").openStream()
                    : getClass().getClassLoader().getResourceAsStream("META-INF/MANIFEST.MF");
            try {
                // getValue returns null for an absent attribute, and the string concatenation
                // below then shows it as the text null.
                Manifest manifest = new Manifest(in);
                Attributes attributes = manifest.getMainAttributes();
                String version = attributes.getValue("Application-Version");
                String revision = attributes.getValue("Application-Revision");
                // appName is the public static field of the main frame, so this header and that
                // window show the same name.
                label.setText("<html>" + ApplicationView.appName + " - wersja: " + version + " rewizja: " + revision + "</html>");
            } finally {
                // Closing in finally releases the stream whether or not parsing succeeded.
                in.close();
            }
        } catch (Exception ex) {
            // The error is reported here and not rethrown, so construction still completes and the
            // caller can show the dialog with the placeholder header.
            GUIUtils.showErrorDialog(ex);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        JTabbedPane tabPane = new javax.swing.JTabbedPane();
        JPanel authorsTab = new javax.swing.JPanel();
        JLabel emag = new javax.swing.JLabel();
        JLabel autchors = new javax.swing.JLabel();
        JPanel licenceTab = new javax.swing.JPanel();
        JLabel licenceLabel = new javax.swing.JLabel();
        JPanel componentsTab = new javax.swing.JPanel();
        JLabel components = new javax.swing.JLabel();

        // DISPOSE_ON_CLOSE frees the window on close; showAboutDialog builds a fresh instance for
        // each display, so none is reused.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("O programie ...");
        setResizable(false);

        label.setText("label"); // NOI18N
        label.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        label.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // The header goes to NORTH and the tab pane to CENTER, so the tabs take all the height the
        // header leaves.
        getContentPane().add(label, java.awt.BorderLayout.NORTH);

        authorsTab.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 3, 3, 3));
        authorsTab.setLayout(new java.awt.BorderLayout());

        emag.setBackground(new java.awt.Color(255, 255, 255));
        emag.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // The logo is loaded from the classpath at this absolute resource path, so it must be
        // packaged with the classes.
        emag.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/3-logo.png"))); // NOI18N
        emag.setOpaque(true);
        authorsTab.add(emag, java.awt.BorderLayout.NORTH);

        // The html wrapper makes the label render headings and paragraphs, so each institution
        // heading is followed by its authors on separate lines.
        autchors.setText("<html><h3>Ośrodek Badawczy A</h3><p>Autor 1<p>Autor 2<p>Autor 3<p>Autor 4<p>Autor 5<p>Autor 6<p>Autor 7<p>\n"
                             + "<h3>Ośrodek Badawczy B</h3><p>Autor 8<p>Autor 9<p>Autor 10<p>Autor 11<p>Autor 12<p>Autor 13<p>Autor 14<p>Autor 15<p>\n"
                             + "<h3>Uczelnia C</h3><p>Autor 16</html>");
        autchors.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        autchors.setAutoscrolls(true);
        autchors.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        authorsTab.add(autchors, java.awt.BorderLayout.CENTER);
        autchors.getAccessibleContext().setAccessibleName("");

        // Tabs are added in order, giving index 0 to authors, 1 to the licence and 2 to the
        // components.
        tabPane.addTab("Autorzy", authorsTab);

        licenceTab.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 3, 3, 3));
        licenceTab.setLayout(new java.awt.BorderLayout());

        licenceLabel.setBackground(new java.awt.Color(255, 255, 255));
        licenceLabel.setText("<html>\n"
                             + "<h3>Postanowienia umowy licencyjnej</h2>\n"
                             + "<ol>\n"
                             + "<li>\n"
                             + "Niniejszy program udostępniany jest  nieodpłatnie zarówno do użytku prywatnego jak i komercyjnego.\n"
                             + "</li>\n"
                             + "<li>\n"
                             + "Autorzy programu dołożyli wszelkich starań, aby wyniki generowane przez program były prawidłowe, jednakże nie ponoszą odpowiedzialności za straty finansowe związane z jego nieprawidłowym działaniem.\n"
                             + "</li>\n"
                             + "<li>\n"
                             + "Użytkownik ma prawo nieodpładnie używać i dystrybuować niniejszy program.\n"
                             + "</li>\n"
                             + "<li>\n"
                             + "Zabrania się czerpania korzyści finansowych wynikających z dystrybujcji niniejszego progamu bez zgody włascicieli.\n"
                             + "</li>\n"
                             + "<li>\n"
                             + "Zabrania się modyfikacji niniejszego programu bez zgody włascicieli.\n"
                             + "</li>\n"
                             + "<li>\n"
                             + "Zabrania się włączania kodu niniejszego programu w całości lub w częściach do innych programów bez zgody włascicieli.\n"
                             + "</li>\n"
                             + "<li>\n"
                             + "Właścicielami niniejszego programu są Ośrodek Badawczy A, Ośrodek Badawczy B i Uczelnia C.\n"
                             + "</li>\n"
                             + "</ol>\n"
                             + "</html>\n\n");
        licenceLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        licenceLabel.setAutoscrolls(true);
        licenceLabel.setOpaque(true);
        licenceTab.add(licenceLabel, java.awt.BorderLayout.CENTER);
        licenceLabel.getAccessibleContext().setAccessibleName("");

        tabPane.addTab("Licencja", licenceTab);

        componentsTab.setLayout(new java.awt.BorderLayout(5, 5));

        components.setText("<html>\n"
                           + "Program używa następujących komponentów stron trzecich:\n"
                           + "<ol>\n"
                           + "<li>Java Runtime Environment 6 </li>\n"
                           + "<li>jRTF</li>\n"
                           + "<li>XStream</li>\n"
                           + "<li>JFreeChart</li>\n"
                           + "<li>jdom</li>\n"
                           + "<li>ROME</li>\n"
                           + "<li>WinRun4J</li>\n"
                           + "<li>Apache Ant</li>\n"
                           + "<li>InnoSetup</li>\n"
                           + "</ol>\n"
                           + "\n</html>");
        components.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        components.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        componentsTab.add(components, java.awt.BorderLayout.CENTER);
        components.getAccessibleContext().setAccessibleName("");

        tabPane.addTab("Komponenty", componentsTab);

        getContentPane().add(tabPane, java.awt.BorderLayout.CENTER);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centring example: on a 1920 by 1080 screen the window is placed at x = (1920-556)/2 =
        // 682 and y = (1080-576)/2 = 252.
        setBounds((screenSize.width-556)/2, (screenSize.height-576)/2, 556, 576);
    }

    /**
     * Field initializers run before the constructor body, so this label already exists when
     * initComponents uses it even though it is declared last.
     */
    private final JLabel label = new JLabel();

}
