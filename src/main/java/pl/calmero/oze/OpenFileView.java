/*
 * Builds the start screen: buttons to create or open an analysis, a list of recently opened files,
 * a logo above a news list, and an about link. Button, list and popup actions are forwarded to the
 * ApplicationPresenter, and any exception they throw is shown by GUIUtils.showErrorDialog instead
 * of reaching Swing. The recent list is filled by setLastLilesList, which keeps the LatestFileList
 * and shows its file names, so row i of the list names element i of that LatestFileList. A
 * right-click popup offers removing the file from disk or browsing to its folder.
 */
package pl.calmero.oze;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Panel responsible for opening existing or creating new analysis
 */
final class OpenFileView extends javax.swing.JPanel {
	/**
	 * Creates new form
	 */
	public OpenFileView(ApplicationPresenter presenter) throws Exception {
		this.presenter = presenter;
		initComponents();
	}

    /**
     * Builds the popup menu and the GridBagLayout. Column 0 holds the buttons in row 0, the recent
     * list in row 1 and the about label in row 2, with the logo and news panel beside them.
     */
    private void initComponents() {
    	final JMenuItem removeFileItem = new JMenuItem();
    	final JMenuItem browse = new JMenuItem();
    	final JPanel buttonPanel = new JPanel();
        final JButton createButton = new JButton();
        final JButton openButton = new JButton();
        final JScrollPane jScrollPane1 = new JScrollPane();
        final Panel rightPanel = new Panel();
        final JLabel logo = new JLabel();
        rssScroll = new JScrollPane();
        rSSWidget1 = new pl.calmero.oze.RSSWidget();
        jLabel1 = new JLabel();

        removeFileItem.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/remove.png"))); // NOI18N
        removeFileItem.setText("Usu\u0144 z dysku");
        removeFileItem.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent evt) {
        		removeFileClicked(evt);
            }
        });
        
        // The popup is shown only by a single right click on the recent list, after the row under
        // the pointer has been selected.
        fileListMenu.add(removeFileItem);
        
        browse.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/folder.png"))); // NOI18N
        browse.setText("Przejd\u017a do folderu...");
        browse.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent evt) {
        		browseFileClicked(evt);
            }
        });
        
        fileListMenu.add(browse);

        setBackground(UIManager.getDefaults().getColor("text"));
        setLayout(new GridBagLayout());

        buttonPanel.setBackground(SystemColor.text);
        buttonPanel.setBorder(BorderFactory.createTitledBorder("Zarz\u0105dzaj plikami"));
        buttonPanel.setOpaque(false);

        createButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/folder_new.png"))); // NOI18N
        createButton.setText("Otw\u00f3rz nowy...");
        createButton.setHorizontalAlignment(SwingConstants.LEADING);
        createButton.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent evt) {
        		createNewProjectClicked(evt);
            }
        });
        buttonPanel.add(createButton);

        openButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/fileopen.png")));
        openButton.setText("Otw\u00f3rz z pliku...");
        openButton.setHorizontalAlignment(SwingConstants.LEADING);
        openButton.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent evt) {
        		openFromFileClicked(evt);
            }
        });
        buttonPanel.add(openButton);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(20, 20, 20, 20);
        add(buttonPanel, gridBagConstraints);

        jScrollPane1.setBackground(new Color(255, 255, 255));
        jScrollPane1.setBorder(BorderFactory.createTitledBorder("Ostatnio otwarte"));
        jScrollPane1.setOpaque(false);

        lastProjectsList.setForeground(new Color(0, 0, 204));
        lastProjectsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lastProjectsList.setToolTipText("<html><b>Lista ostatnio wybranych plik\u00f3w</b>\n<br/></br>\nAby otw\u00f3rzy\u0107 kliknij dwukrotnie</html>\n");
        // These fixed sizes replace the sizes the list would compute itself, so its size does not
        // follow the number of rows.
        lastProjectsList.setMinimumSize(new Dimension(500, 500));
        lastProjectsList.setPreferredSize(new Dimension(200, 200));
         lastProjectsList.addMouseListener(new MouseAdapter() {
			@Override
            public void mouseClicked(MouseEvent evt) {
        		lastOpenedMouseClicked(evt);
            }
        });
        lastProjectsList.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent evt) {
            	latestProjectsListMouseMoved(evt);
            }
        });
        jScrollPane1.setViewportView(lastProjectsList);

        // In column 0 only the recent list has vertical weight, so it takes the extra height while
        // the buttons and label keep their size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(20, 20, 20, 20);
        add(jScrollPane1, gridBagConstraints);

        rightPanel.setLayout(new GridLayout(2, 0));

        logo.setHorizontalAlignment(SwingConstants.CENTER);
        logo.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/logo.png")));
        rightPanel.add(logo);

        rssScroll.setBorder(BorderFactory.createTitledBorder("Aktualno\u015bci"));
        rssScroll.setOpaque(false);

        rSSWidget1.setForeground(new Color(0, 0, 204));
        rSSWidget1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        rssScroll.setViewportView(rSSWidget1);

        rightPanel.add(rssScroll);

        // gridx and gridy stay RELATIVE, so the layout places the right panel relative to the
        // component added before it. It spans three rows and has the only horizontal weight here,
        // so it gets all spare width; its bottom inset is 60.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(20, 20, 60, 20);

        add(rightPanel, gridBagConstraints);

        jLabel1.setForeground(new Color(0, 0, 204));
        jLabel1.setText("O programie...");
        jLabel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jLabel1.addMouseListener(new MouseAdapter() {
			@Override
            public void mouseClicked(MouseEvent evt) {
        		aboutClicked(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 23, 20, 20);
        add(jLabel1, gridBagConstraints);
    }
    
	private void createNewProjectClicked(ActionEvent evt) {
		try {
			presenter.createNew();
		} catch (Exception e) {
			GUIUtils.showErrorDialog(e);
		}
	}

	private void openFromFileClicked(ActionEvent evt) {
		try {
			presenter.openFromFile();
		} catch (Exception e) {
			GUIUtils.showErrorDialog(e);
		}
	}

	private void lastOpenedMouseClicked(MouseEvent evt) {
		try {
			// A double left click opens the selected entry; the first click of the pair has
			// already selected the row.
			if (SwingUtilities.isLeftMouseButton(evt) & evt.getClickCount() == 2) {
				presenter.openFromLatestList(lastProjectsList.getSelectedIndex());
			}

			// A single right click selects the row under the pointer first, so the popup's remove
			// and browse actions work on that row.
			if (SwingUtilities.isRightMouseButton(evt) & evt.getClickCount() == 1) {
				lastProjectsList.setSelectedIndex(lastProjectsList.locationToIndex(evt.getPoint()));
				fileListMenu.show(evt.getComponent(), evt.getX(), evt.getY());
			}
		} catch (Exception e) {
			GUIUtils.showErrorDialog(e);
		}
	}

	// if there is latest file under mouse cursor then show its full path in tooltip
	private void latestProjectsListMouseMoved(MouseEvent evt) {
		// The general tooltip is restored on every move and replaced only while the pointer is
		// inside a row.
		lastProjectsList.setToolTipText("<html><b>Lista ostatnio wybranych plik\u00f3w</b><br/></br>"
						+ "Aby otw\u00f3rzy\u0107 kliknij dwukrotnie</html>");
		int index = lastProjectsList.locationToIndex(evt.getPoint());
		// locationToIndex returns -1 for an empty list, but otherwise the nearest row, even below
		// the last one; hence the bounds check.
		if (index > -1) {
			if (lastProjectsList.getCellBounds(index, index).contains(evt.getPoint())) {
				// The full path is looked up in the LatestFileList by row index, which depends on
				// the model holding its names in the same order.
				lastProjectsList.setToolTipText(fileList.get(index).toString());
			}
		}
	}

	/**
	 * The presenter removes the file first. If it throws, the row stays in the list and the error
	 * is shown. The model removed from is the DefaultComboBoxModel installed by setLastLilesList.
	 */
	private void removeFileClicked(ActionEvent evt) {
		try {
			final int i = lastProjectsList.getSelectedIndex();
			presenter.removeFile(i);
		    ((DefaultComboBoxModel)lastProjectsList.getModel()).removeElementAt(i);
		} catch (Exception e) {
			GUIUtils.showErrorDialog(e);
		}
	}

	private void browseFileClicked(ActionEvent evt) {
		try {
			// Uses the row selected by the right click that opened the popup.
			final int i = lastProjectsList.getSelectedIndex();
			presenter.browseFile(i);
		} catch (Exception e) {
			GUIUtils.showErrorDialog(e);
		}
	}

	private void aboutClicked(MouseEvent evt) {
		presenter.showAboutDialog();
	}
	
	/**
	 * Replaces the list model with the current file names. The LatestFileList is kept so the
	 * tooltip can give full paths by the same index.
	 */
	void setLastLilesList(LatestFileList fileList) {
		this.fileList = fileList;
		lastProjectsList.setModel(new DefaultComboBoxModel<String>(fileList.toNames()));
	}
	
	@Override
	public String toString() {
		return ApplicationView.appName;
	}

	private final ApplicationPresenter presenter;
	private LatestFileList fileList;
	private final JPopupMenu fileListMenu = new JPopupMenu();

	private javax.swing.JLabel jLabel1;
	private final JList lastProjectsList = new JList();
	private pl.calmero.oze.RSSWidget rSSWidget1;
	private javax.swing.JScrollPane rssScroll;
}
