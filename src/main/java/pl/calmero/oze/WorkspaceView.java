/*
 * Builds the main workspace panel: a strip across the top with file actions on the left and help
 * actions on the right, and a pane of six tabs filling the rest. Every button forwards to the
 * WorkspacePresenter given to the constructor and, except About, turns any exception into an error
 * dialog. Other code fills the tabs through ViewContainer adapters returned by the getters, each
 * bound to one tab panel. setCurrentFileName builds the text that toString returns, and two cursor
 * helpers switch the whole panel between the wait and normal pointers.
 */
package pl.calmero.oze;

import java.awt.BorderLayout;
import java.awt.Cursor;

import javax.swing.JComponent;
import javax.swing.JPanel;

class WorkspaceView extends javax.swing.JPanel {

    /**
     * Keeps the presenter for the click handlers, which read it only when a button is pressed;
     * initComponents then creates and wires every child component, so the panel is complete once
     * the constructor returns.
     */
    public WorkspaceView(WorkspacePresenter presenter) {
        this.presenter = presenter;
        initComponents();
    }

    /**
     * Creates all components first and then lays them out: jPanel1 holds fileToolbar at WEST and
     * helpToolbar at EAST and sits at NORTH of this panel, while tabbedPane takes CENTER. Every
     * icon is loaded with getResource from the package's resource folder, and a missing image
     * makes the ImageIcon constructor fail with a NullPointerException.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        jPanel1 = new javax.swing.JPanel();
        fileToolbar = new javax.swing.JToolBar();
        closeButton = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JToolBar.Separator();
        saveButton = new javax.swing.JButton();
        saveAsButton = new javax.swing.JButton();
        reportButton = new javax.swing.JButton();
        helpToolbar = new javax.swing.JToolBar();
        helpButton = new javax.swing.JButton();
        reportProblemButton = new javax.swing.JButton();
        aboutButton = new javax.swing.JButton();
        tabbedPane = new javax.swing.JTabbedPane();
        buidingDataTab = new javax.swing.JPanel();
        demandsTab = new javax.swing.JPanel();
        selectionsTab = new javax.swing.JPanel();
        balanceTab = new javax.swing.JPanel();
        benefitTab = new javax.swing.JPanel();
        choiceTab = new javax.swing.JPanel();

        setLayout(new java.awt.BorderLayout());

        // The etched border visually separates the toolbar strip from the tab pane below it.
        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.BorderLayout());

        fileToolbar.setBorder(null);
        // The file toolbar is fixed in place. The help toolbar never calls setFloatable, so it
        // keeps Swing's default and can be dragged out of the strip.
        fileToolbar.setFloatable(false);
        fileToolbar.setRollover(true);

        closeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/hibernate.png"))); // NOI18N
        closeButton.setText("Zamknij plik");
        closeButton.setToolTipText("Zamknij projekt");
        // Non-focusable buttons leave keyboard focus in the tab content when clicked; each button
        // shows its text centred beneath its icon.
        closeButton.setFocusable(false);
        closeButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        closeButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Each listener only forwards the event to a private handler below, which calls the
        // presenter.
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeFileClicked(evt);
            }
        });
        fileToolbar.add(closeButton);
        // The separator sets Close apart from the Save, Save As and Report buttons that follow it.
        fileToolbar.add(jSeparator1);

        saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/filesave.png"))); // NOI18N
        saveButton.setText("Zapisz");
        saveButton.setToolTipText("Zapisz");
        saveButton.setFocusable(false);
        saveButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        saveButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveClicked(evt);
            }
        });
        fileToolbar.add(saveButton);

        saveAsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/filesaveas.png"))); // NOI18N
        saveAsButton.setText("Zapisz jako");
        saveAsButton.setFocusable(false);
        saveAsButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        saveAsButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        saveAsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveAsClicked(evt);
            }
        });
        fileToolbar.add(saveAsButton);

        reportButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/report.png"))); // NOI18N
        reportButton.setText("Generuj raport");
        reportButton.setFocusable(false);
        reportButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        reportButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        reportButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                generateReportClicked(evt);
            }
        });
        fileToolbar.add(reportButton);

        // WEST and EAST keep the two toolbars at their preferred widths against opposite edges,
        // with any spare width left empty between them.
        jPanel1.add(fileToolbar, java.awt.BorderLayout.WEST);

        helpToolbar.setBorder(null);
        helpToolbar.setRollover(true);

        helpButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/help.png"))); // NOI18N
        helpButton.setText("Pomoc");
        helpButton.setFocusable(false);
        helpButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        helpButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        helpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                helpClicked(evt);
            }
        });
        helpToolbar.add(helpButton);

        reportProblemButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/mail.png"))); // NOI18N
        reportProblemButton.setText("Zgłoś problem");
        reportProblemButton.setToolTipText("");
        reportProblemButton.setFocusable(false);
        reportProblemButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        reportProblemButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        reportProblemButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reportProblemClicked(evt);
            }
        });
        helpToolbar.add(reportProblemButton);

        aboutButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/about.png"))); // NOI18N
        aboutButton.setText("O programie");
        aboutButton.setFocusable(false);
        aboutButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        aboutButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        aboutButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aboutClicked(evt);
            }
        });
        helpToolbar.add(aboutButton);

        jPanel1.add(helpToolbar, java.awt.BorderLayout.EAST);

        add(jPanel1, java.awt.BorderLayout.NORTH);

        // Every tab panel uses BorderLayout so that a view placed at CENTER by the ViewContainer
        // adapters fills the whole tab. Tabs are added in this order: building data, energy
        // demand, energy sources, balances, benefit functions and ranking; tab indices follow that
        // order.
        buidingDataTab.setLayout(new java.awt.BorderLayout());
        tabbedPane.addTab("Dane budynku", new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/home.png")), buidingDataTab); // NOI18N

        demandsTab.setLayout(new java.awt.BorderLayout());
        tabbedPane.addTab("Zapotrzebowanie na energię", new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/power.png")), demandsTab); // NOI18N

        selectionsTab.setLayout(new java.awt.BorderLayout());
        tabbedPane.addTab("Źródła energii", new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/battery.png")), selectionsTab); // NOI18N

        balanceTab.setLayout(new java.awt.BorderLayout());
        tabbedPane.addTab("Bilanse energii", new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/balance.png")), balanceTab); // NOI18N

        benefitTab.setLayout(new java.awt.BorderLayout());
        tabbedPane.addTab("Funkcje korzyści", new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/chart.png")), benefitTab); // NOI18N

        choiceTab.setLayout(new java.awt.BorderLayout());
        tabbedPane.addTab("Ranking rozwiązań", new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/analyses.png")), choiceTab); // NOI18N

        // CENTER gives the tab pane all the space left below the toolbar strip.
        add(tabbedPane, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents

    /**
     * Catching every exception shows the failure to the user in a dialog instead of letting it
     * reach the event dispatch thread.
     */
    private void saveClicked(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveClicked
        try {
            presenter.save();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }//GEN-LAST:event_saveClicked

    /**
     * Follows the same pattern as the save handler; what closing does is decided by the presenter.
     */
    private void closeFileClicked(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_closeFileClicked
        try {
            presenter.close();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }//GEN-LAST:event_closeFileClicked

    /**
     * Follows the same pattern; where the file goes is decided by the presenter.
     */
    private void saveAsClicked(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveAsClicked
        try {
            presenter.saveAs();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }//GEN-LAST:event_saveAsClicked

    /**
     * Follows the same pattern as the other handlers.
     */
    private void helpClicked(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_helpClicked
        try {
            presenter.showHelp();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }//GEN-LAST:event_helpClicked

    /**
     * Unlike the other handlers it has no catch, so an exception from showAboutDialog propagates
     * to the event dispatch thread.
     */
    private void aboutClicked(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_aboutClicked
        presenter.showAboutDialog();
    }//GEN-LAST:event_aboutClicked

    /**
     * Follows the same pattern; it is wired by hand rather than between the form-editor markers.
     */
    private void generateReportClicked(java.awt.event.ActionEvent evt) {
        try {
            presenter.generateReport();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Follows the same pattern as the other handlers.
     */
    private void reportProblemClicked(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reportProblemClicked
        try {
            presenter.reportProblem();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }//GEN-LAST:event_reportProblemClicked

    /**
     * Each call returns a new adapter. setView drops whatever the tab held and puts the widget at
     * CENTER; revalidate and repaint make a tab that is already on screen lay out and draw its new
     * child. setCount does nothing, so these top-level tabs never show a count, unlike the titles
     * in BalanceView.
     */
    ViewContainer getBuidingDataViewContainer() {
        return new ViewContainer() {

            public void setView(JComponent widget) {
                buidingDataTab.removeAll();
                buidingDataTab.add(widget, BorderLayout.CENTER);
                buidingDataTab.revalidate();
                buidingDataTab.repaint();
            }

            public void setCount(int count) {
            }
        };
    }

    /**
     * Follows the same pattern, bound to the second tab, demandsTab.
     */
    ViewContainer getDemandsViewContainer() {
        return new ViewContainer() {

            public void setView(JComponent widget) {
                demandsTab.removeAll();
                demandsTab.add(widget, BorderLayout.CENTER);
                demandsTab.revalidate();
                demandsTab.repaint();
            }

            public void setCount(int count) {
            }
        };
    }

    /**
     * Despite its name, this adapter fills selectionsTab, the third tab, titled "Źródła energii".
     */
    ViewContainer getAnalysesViewContainer() {
        return new ViewContainer() {

            public void setView(JComponent widget) {
                selectionsTab.removeAll();
                selectionsTab.add(widget, BorderLayout.CENTER);
                selectionsTab.revalidate();
                selectionsTab.repaint();
            }

            public void setCount(int count) {
            }
        };
    }

    /**
     * Follows the same pattern, bound to the fourth tab, balanceTab.
     */
    ViewContainer getBalancesViewContainer() {
        return new ViewContainer() {

            public void setView(JComponent widget) {
                balanceTab.removeAll();
                balanceTab.add(widget, BorderLayout.CENTER);
                balanceTab.revalidate();
                balanceTab.repaint();
            }

            public void setCount(int count) {
            }
        };
    }

    /**
     * Follows the same pattern, bound to the fifth tab, benefitTab.
     */
    ViewContainer getBenefitViewContainer() {
        return new ViewContainer() {

            public void setView(JComponent widget) {
                benefitTab.removeAll();
                benefitTab.add(widget, BorderLayout.CENTER);
                benefitTab.revalidate();
                benefitTab.repaint();
            }

            public void setCount(int count) {
            }
        };
    }

    /**
     * Follows the same pattern, bound to the sixth and last tab, choiceTab.
     */
    ViewContainer getChoiceViewContainer() {
        return new ViewContainer() {

            public void setView(JComponent widget) {
                choiceTab.removeAll();
                choiceTab.add(widget, BorderLayout.CENTER);
                choiceTab.revalidate();
                choiceTab.repaint();
            }

            public void setCount(int count) {
            }
        };
    }

    /**
     * For a file named "dom.oze" the title becomes appName + " - dom.oze"; null resets it to
     * appName alone. Only the stored string changes, and nothing in this class pushes it elsewhere
     * or repaints.
     */
    void setCurrentFileName(String fileName) {
        title = (fileName != null)
                ? ApplicationView.appName + " - " + fileName
                : ApplicationView.appName;
    }

    /**
     * Returns the title from setCurrentFileName, so anything that renders this panel by its string
     * form shows the application name and the current file.
     */
    @Override
    public String toString() {
        return title;
    }

    /**
     * The cursor set on this panel also shows over children that set no cursor of their own, and
     * it stays until setDefaultCursor is called.
     */
    void setWaitCursor() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    void setDefaultCursor() {
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Starts as the application name so that toString has a value before any file name is set.
     */
    private String title = ApplicationView.appName;

    private final WorkspacePresenter presenter;
    private javax.swing.JButton aboutButton;
    /**
     * The six tab panels are package-private, while the other components stay private.
     */
    JPanel balanceTab;
    JPanel benefitTab;
    JPanel buidingDataTab;
    JPanel choiceTab;
    private javax.swing.JButton closeButton;
    JPanel demandsTab;
    private javax.swing.JToolBar fileToolbar;
    private javax.swing.JButton helpButton;
    private javax.swing.JToolBar helpToolbar;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JToolBar.Separator jSeparator1;
    private javax.swing.JButton reportButton;
    private javax.swing.JButton reportProblemButton;
    private javax.swing.JButton saveAsButton;
    private javax.swing.JButton saveButton;
    JPanel selectionsTab;
    private javax.swing.JTabbedPane tabbedPane;
    // End of variables declaration//GEN-END:variables
}
