/*
 * Builds an XY line chart from one shared x list and no_series y lists, places it in this frame
 * and renders a copy into the static image_chart. Callers fill title, labels, ds_label, data_x,
 * data_y and data_size, then call goPlot. goPlot runs buildChartPanel, which calls createDataset
 * and createChart and sets the result as the content pane. The frame is packed and centered every
 * time but shown only when isPlotWindow is true.
 */
package exp9;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.util.ArrayList;

import javax.swing.JFrame;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RefineryUtilities;

public class LineChart extends JFrame {

    String title = "Title";
    int no_series = 10;
    String Y_label = "Y Label";
    String X_label = "X Label";
    String ds_label[] = new String[no_series];

    int data_size;

    /**
     * Entries start null, and createDataset reads every one of the no_series lists. Each must
     * therefore be assigned and hold at least data_size values, and data_x must hold as many.
     */
    ArrayList<Double> data_y[] = new ArrayList[no_series];     //input value of y
    ArrayList<Double> data_x = new ArrayList<Double>();

    XYSeries series[] = new XYSeries[no_series];
    XYSeriesCollection dataset = new XYSeriesCollection();
    
    double levelY = 0, levelX = 0;    // reference level for y axes to plot
    String levelY_name="level Y";
    
    static Image image_chart;

    int img_height = 100;   
    int img_width = 100;

    boolean isPlotWindow = false;

    JFreeChart chart;

    public void goPlot() {      // method for plotting graph in other class

        buildChartPanel();

        pack();
        RefineryUtilities.centerFrameOnScreen(this);
        setVisible(isPlotWindow);

    }

    public void buildChartPanel() {

        // Each pass rebuilds the same dataset and chart from the same fields and replaces the
        // content pane, so the frame shows the chart from the final pass.
        for (int k = 0; k < no_series; k++) {
            XYDataset dataset = createDataset();
            JFreeChart chart = createChart(dataset, this.title, this.Y_label, this.X_label);
            ChartPanel chartPanel = new ChartPanel(chart);
            chartPanel.setPreferredSize(new Dimension(600, 320));
            setContentPane(chartPanel);
        }

    }

    private XYDataset createDataset() {

        // A fresh collection on each call keeps series from an earlier call out of the dataset.
        dataset = new XYSeriesCollection();

        for (int i = 0; i < no_series; i++) {
            series[i] = new XYSeries(ds_label[i]);

            for (int j = 0; j < data_size; j++) {
                series[i].add(this.data_x.get(j), this.data_y[i].get(j));
            }
            dataset.addSeries(series[i]);
        }

        return dataset;
    }

    private JFreeChart createChart(XYDataset dataset, String title, String y_label, String x_label) {

        // The three flags turn on the legend and tooltips and leave URLs off.
        chart = ChartFactory.createXYLineChart(
                title,
                x_label,
                y_label,
                dataset,
                PlotOrientation.VERTICAL,
                true,
                true,
                false
        );

        chart.setBackgroundPaint(Color.white);

        final XYPlot plot = chart.getXYPlot();
        plot.setBackgroundPaint(Color.WHITE);

        // Only series 0 gets an explicit colour; the others keep the renderer's defaults.
        plot.getRenderer().setSeriesPaint(0, Color.BLACK);
        plot.setRangeGridlinePaint(Color.BLACK);
        plot.setDomainGridlinePaint(Color.BLACK);
        // Rendered at img_width by img_height, 100 by 100 unless changed, whatever the 600 by 320
        // panel size. Because the field is static, whichever LineChart builds a chart last
        // overwrites it.
        image_chart = chart.createBufferedImage(this.img_width, this.img_height);
        return chart;
    }

}
