/*
 * Shows a modal dialog that plots a year of hourly energy values as a bar chart, with radio
 * buttons that re-aggregate the same data by hour, day, week or month. The constructor builds the
 * components and installs the hourly chart. Each radio button calls stepChanged, which builds a
 * new chart from the stored Energy and swaps it into the single ChartPanel. All charts go through
 * createCharPanel, whose renderer colors bars by sign.
 */
package pl.calmero.oze;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.xy.StandardXYBarPainter;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import pl.calmero.oze.energy.Energy;
import pl.calmero.oze.energy.EnergyVector;
import pl.calmero.oze.util.Year;

public final class VectorChartDialog extends EscapeJDialog {
    
    /**
     * Source of the hourly values; it is read again on every step change, so each chart reflects
     * its contents at the moment the button is clicked.
     */
    private final Energy vector;

    /**
     * Blocks until the dialog is closed, since calling setVisible(true) on a modal dialog waits
     * for it to be hidden.
     */
    public static void show(Energy vector, String title, boolean showLegend) {
        new VectorChartDialog(vector, title, showLegend).setVisible(true);
    }
    
    public static void show(Energy vector, String title) {
        show(vector, title, false);
    }
    
    private VectorChartDialog(Energy vector, String title, boolean showLegend) {
        // Ownerless and modal. The title must be set before the first chart is built, because
        // createCharPanel copies getTitle() into the chart.
        super((JFrame)null, true);
        this.vector = vector;
        setTitle(title);
        initComponents();
        getContentPane().add(chartPanel, BorderLayout.CENTER);
        chartPanel.setChart(createHourStepChart());
        if (showLegend) {
            getContentPane().add(legendPanel, BorderLayout.EAST);
        }
    }

    private void initComponents() {

        ButtonGroup buttonGroup = new ButtonGroup();
        JLabel jLabel1 = new JLabel();
        JLabel jLabel2 = new JLabel();
        JLabel jLabel3 = new JLabel();
        JLabel jLabel4 = new JLabel();
        JPanel radioPanel = new JPanel();
        JLabel stepLabel = new JLabel();

        legendPanel.setBackground(new Color(255, 255, 255));
        legendPanel.setLayout(new GridBagLayout());

        // Legend swatches are opaque labels holding three spaces, so only their background color
        // shows; the colors match those used by CustomBarRenderer.
        jLabel1.setBackground(new Color(0, 148, 255));
        jLabel1.setText("   ");
        jLabel1.setEnabled(false);
        jLabel1.setOpaque(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(35, 3, 3, 3);
        legendPanel.add(jLabel1, gridBagConstraints);

        jLabel2.setText("- nadwyżki");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(35, 3, 3, 3);
        legendPanel.add(jLabel2, gridBagConstraints);

        jLabel3.setBackground(new Color(255, 70, 0));
        jLabel3.setText("   ");
        jLabel3.setEnabled(false);
        jLabel3.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        legendPanel.add(jLabel3, gridBagConstraints);

        jLabel4.setText("- niedobory");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only this last cell carries weight, so leftover space goes to column 1 and row 1, and
        // the entries above keep their natural size at the top.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        legendPanel.add(jLabel4, gridBagConstraints);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        radioPanel.setBorder(BorderFactory.createEtchedBorder());

        stepLabel.setText("Krok:");
        radioPanel.add(stepLabel);

        buttonGroup.add(hourSep);
        hourSep.setSelected(true);
        hourSep.setText("godzinowy");
        hourSep.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stepChanged(evt);
            }
        });
        radioPanel.add(hourSep);

        buttonGroup.add(dayStep);
        dayStep.setText("dzienny");
        dayStep.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stepChanged(evt);
            }
        });
        radioPanel.add(dayStep);

        buttonGroup.add(weekStep);
        weekStep.setText("tygodniowy");
        weekStep.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stepChanged(evt);
            }
        });
        radioPanel.add(weekStep);

        buttonGroup.add(monthStep);
        monthStep.setText("miesięczny");
        monthStep.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stepChanged(evt);
            }
        });
        radioPanel.add(monthStep);

        getContentPane().add(radioPanel, BorderLayout.SOUTH);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers a fixed 594 by 373 window; on a 1920 by 1080 screen the top-left corner lands at
        // (663, 353).
        setBounds((screenSize.width - 594) / 2, (screenSize.height - 373) / 2, 594, 373);
    }

    /**
     * Shared handler for all four radio buttons: it checks which button the group left selected,
     * with the month chart as the fallback branch, and builds a fresh chart each time.
     */
    private void stepChanged(ActionEvent evt) {
        if (hourSep.isSelected()) {
            chartPanel.setChart(createHourStepChart());
        } else if (dayStep.isSelected()) {
            chartPanel.setChart(createDayStepChart());
        } else if (weekStep.isSelected()) {
            chartPanel.setChart(createWeekStepChart());
        } else {
            chartPanel.setChart(createMonthStepChart());
        }
    }

    private JFreeChart createHourStepChart() {
        XYSeries series = new XYSeries("");
        // Hour index h from 0 to 8759 is plotted at x = h + 1, so the axis runs from 1 to 8760.
        for (int h = 0; h < 8760; h++) {
            series.add(h + 1, vector.get(h));
        }
        return createCharPanel("Godzina roku", series);
    }
    
    private JFreeChart createDayStepChart() {
        XYSeries series = new XYSeries("");
        // Day d sums indices d*24 through d*24+23; for example, the second day (d = 1) adds hours
        // 24 to 47 and is plotted at x = 2.
        for (int d = 0; d < 365; d++) {
            double sum = 0;
            for (int h = 0; h < 24; h++) {
                sum = sum + vector.get((d * 24) + h);
            }
            series.add(d + 1, sum);
        }
        return createCharPanel("Dzień roku", series);
    }

    private JFreeChart createWeekStepChart() {
        XYSeries series = new XYSeries("");
        for (int w = 0; w < 52; w++) {
            double sum = 0;
            for (int d = 0; d < 7; d++) {
                for (int h = 0; h < 24; h++) {
                    // Offset of hour h on day d of week w, each week spanning 168 hours; for w =
                    // 2, d = 3, h = 5 this is 336 + 72 + 5 = 413.
                    int hourOfYear = w * 7 * 24 + d * 24 + h;
                    if (hourOfYear < 8760) {
                        sum = sum + vector.get(hourOfYear);
                    }
                }
            }
            series.add(w + 1, sum);
        }
        return createCharPanel("Tydzień roku", series);
    }
    
    private JFreeChart createMonthStepChart() {
        XYSeries series = new XYSeries("");
        for (int month = 1; month <= 12; month++) {
            double sum = 0;
            // Months, days and hours are 1-based here; Year supplies the month length and the
            // conversion to the index passed to vector.get.
            for (int day = 1; day <= Year.monthLengths[month]; day++) {
                for (int h = 1; h <= 24; h++) {
                    sum = sum + vector.get(Year.hourOfYear(month, day, h));
                }
            }
            series.add(month, sum);
        }
        return createCharPanel("Miesiąc roku", series);
    }
    
    private JFreeChart createCharPanel(String xAxisTitle, XYSeries series) {
        XYSeriesCollection dataset = new XYSeriesCollection();
        dataset.addSeries(series);
        boolean legend = false;
        boolean tooltips = true;
        boolean urls = false;
        // The chart title is the dialog title, and the y axis is in kWh. The x axis is not a date
        // axis, the built-in legend is off, and tooltips are on.
        JFreeChart chart = ChartFactory.createXYBarChart(getTitle(), xAxisTitle, false, "kWh", dataset, PlotOrientation.VERTICAL, legend, tooltips, urls);
        
        chart.getXYPlot().setRenderer(new CustomBarRenderer(series));
        return chart;
    }

    /**
     * Colors each bar by the sign of its value in the single series it was built with; zero counts
     * as non-negative.
     */
    private static final class CustomBarRenderer extends XYBarRenderer {
        
        private final XYSeries series;

        public CustomBarRenderer(XYSeries series) {
            this.series = series;
            setShadowVisible(false);
            setBarPainter(new StandardXYBarPainter());
        }
        
        @Override
        public Paint getItemPaint(int row, int column) {
            // The row (series index) is ignored because the dataset holds one series; column is
            // the item index, so the value read is that bar's y value.
            return series.getY(column).doubleValue() >= 0 ? blue : red; 
        }
        
        private static final Color blue = new Color(0, 148, 255);
        private static final Color red = new Color(255, 70, 0);
    }
    
    /**
     * Demonstration entry point: sets indices 0 to 1299 to 10 and 1400 to 3999 to -10, giving a
     * blue block followed by a red block.
     */
    public static void main(String[] args) throws Exception {
        EnergyVector v = new EnergyVector();
        for (int i = 0; i < 1300; i++) {
            v.set(i, 10);
        }
        for (int i = 1400; i < 4000; i++) {
            v.set(i, -10);
        }
        VectorChartDialog.show(v, "dfdf");
    }
    
    /**
     * Field initializers run after the superclass constructor but before the constructor body, so
     * these components already exist when initComponents uses them.
     */
    private final JRadioButton dayStep = new JRadioButton();
    private final JRadioButton hourSep = new JRadioButton();
    private final JPanel legendPanel = new JPanel();
    private final JRadioButton monthStep = new JRadioButton();
    private final JRadioButton weekStep = new JRadioButton();
    private final ChartPanel chartPanel = new ChartPanel(null);
}
