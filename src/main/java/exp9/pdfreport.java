/*
 * Builds a PDF lab report for a flat fading experiment and writes it to the file path held in
 * Global.DPath, taking every chart, input parameter and result value from static fields of Global.
 * report() first renders four JFreeChart charts into fixed-size PDF templates. It then builds the
 * header paragraphs, a two-column input-parameter table and a five-column results table, and adds
 * them to the document in a fixed order. The charts are stamped at absolute positions on the page
 * that is current when they are placed, while paragraphs and tables flow from the top margin. Runs
 * of blank paragraphs move the flowing content clear of the chart area.
 */
package exp9;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.DefaultFontMapper;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.FileOutputStream;

import org.jfree.chart.JFreeChart;

public class pdfreport {

    /**
     * Printed as given in the centred name line and in the student signature line; unlike date,
     * its underscores are not replaced, so the default appears literally as Name_not_entered.
     */
    String name = "Name_not_entered";
    /**
     * Only read through the replace call in report(), which turns every underscore into a slash.
     * The default therefore prints as "Date: Date/not/entered", and a value like a_b_c prints as
     * a/b/c.
     */
    String date = "Date_not_entered";
    static String observation = "Observation not entered";
    /**
     * Used verbatim as the centred title paragraph, in 14 pt bold Times with a teal colour of RGB
     * (0, 153, 153).
     */
    String exp_name = "Exp9: Flat Fading";
    JFreeChart chart;

    /**
     * Writes the whole report to Global.DPath. Any exception, for example when a chart in Global is
     * null or the path cannot be opened, is thrown on to the caller as a RuntimeException.
     */
    public void report() {
        try {
            // Page margins are left 30, right 0, top 40 and bottom 10 points on an A4 page (about
            // 595 by 842 points). So flowing text starts 40 points below the top edge, and wide
            // tables may run close to the right edge.
            Document document = new Document(PageSize.A4, 30, 0, 40, 10);
            document.addTitle("Report");
            // The writer has to be attached to the document before open(), because only then can
            // it create templates and receive content; the output file is created or overwritten
            // at this point.
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(Global.DPath));
            // Templates and direct content can only be used once the document is open, so this
            // call has to come before the chart rendering below.
            document.open();

            // Each chart is drawn into its own template on the writer's direct content layer. That
            // layer is positioned by absolute page coordinates and is not pushed around by
            // paragraphs added with document.add.
            PdfContentByte cb_ch = writer.getDirectContent();
            // A template is a reusable 290 by 290 point drawing area; it is rendered now but
            // appears on a page only when addTemplate is called further down.
            PdfTemplate tp_ch = cb_ch.createTemplate(290, 290);
            // DefaultFontMapper translates the AWT fonts used by the chart renderer into PDF fonts
            // so that chart labels can be drawn into the template.
            Graphics2D g_ch = tp_ch.createGraphics(290, 290, new DefaultFontMapper());
            Rectangle2D r_ch = new Rectangle2D.Double(0, 0, 290, 290);
            // The chart is scaled to fill the whole 290 by 290 rectangle. Changing this size
            // without changing the template size and the stamp coordinates would clip or overlap
            // the charts.
            Global.chart_ch.draw(g_ch, r_ch);
            // Disposing the Graphics2D finishes the drawing and writes it into the template; a
            // template stamped before dispose would not hold the chart.
            g_ch.dispose();

            // Same steps as above, for the chart read from Global.chart_LCr, which ends up bottom
            // left.
            PdfContentByte cb_LCR = writer.getDirectContent();
            PdfTemplate tp_LCR = cb_LCR.createTemplate(290, 290);
            Graphics2D g_LCR = tp_LCR.createGraphics(290, 290, new DefaultFontMapper());
            Rectangle2D r_LCR = new Rectangle2D.Double(0, 0, 290, 290);
            Global.chart_LCr.draw(g_LCR, r_LCR);
            g_LCR.dispose();

            // Same steps for Global.chart_ADF, which ends up bottom right.
            PdfContentByte cb_ADF = writer.getDirectContent();
            PdfTemplate tp_ADF = cb_ADF.createTemplate(290, 290);
            Graphics2D g_ADF = tp_ADF.createGraphics(290, 290, new DefaultFontMapper());
            Rectangle2D r_ADF = new Rectangle2D.Double(0, 0, 290, 290);
            Global.chart_ADF.draw(g_ADF, r_ADF);
            g_ADF.dispose();

            // Same steps for Global.chart_Prob, which ends up top right.
            PdfContentByte cb_Prob = writer.getDirectContent();
            PdfTemplate tp_Prob = cb_Prob.createTemplate(290, 290);
            Graphics2D g_Prob = tp_Prob.createGraphics(290, 290, new DefaultFontMapper());
            Rectangle2D r_Prob = new Rectangle2D.Double(0, 0, 290, 290);
            Global.chart_Prob.draw(g_Prob, r_Prob);
            g_Prob.dispose();

            //header
            Paragraph Header1 = new Paragraph("Fading Channels &Mobile Communications", FontFactory.getFont(FontFactory.defaultEncoding, 12, Font.BOLD, Color.BLACK));
            Paragraph Header2 = new Paragraph("Example Institute", FontFactory.getFont(FontFactory.defaultEncoding, 12, Font.BOLD, Color.BLACK));
            // The date is set smaller than the other header lines, in 8 pt bold, and placed left
            // aligned under the two header lines.
            Paragraph PutDate = new Paragraph("Date: " + date.replace("_", "/"), FontFactory.getFont(FontFactory.defaultEncoding, 8, Font.BOLD, Color.BLACK));

            Paragraph title = new Paragraph(exp_name, FontFactory.getFont("Times", 14, Font.BOLD, new Color(0, 153, 153)));
            Paragraph Name = new Paragraph("Name:  " + name, FontFactory.getFont(FontFactory.defaultEncoding, 10, Font.BOLD, Color.BLACK));
            // A single-space paragraph at 13 pt used as a vertical spacer. The same object is
            // added many times below, and each add advances the flowing text by one line of its
            // leading.
            Paragraph space = new Paragraph(" ", FontFactory.getFont(FontFactory.defaultEncoding, 13, Font.BOLD, Color.BLACK));
            // A row of underscores at 18 pt that draws a separator rule under the name line.
            Paragraph line = new Paragraph("__________________________________________________________", FontFactory.getFont("Times", 18, Font.BOLD, Color.BLACK));
            // The student's name is embedded here too, so a name set after this point would not
            // show in the signature line.
            Paragraph sign1 = new Paragraph("(Signature of " + name + ")", FontFactory.getFont(FontFactory.defaultEncoding, 12, Font.NORMAL, Color.BLACK));
            Paragraph sign2 = new Paragraph("(Signature of Faculty)", FontFactory.getFont(FontFactory.defaultEncoding, 12, Font.NORMAL, Color.BLACK));
            Paragraph remarks = new Paragraph("Remarks:-", FontFactory.getFont(FontFactory.defaultEncoding, 12, Font.NORMAL, Color.BLACK));

            //input parameters table
            PdfPTable table = new PdfPTable(2);
            // The table is centred and takes 60 percent of the usable width between the left and
            // right margins.
            table.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.setWidthPercentage(60);

            // Title row of the input table; its colspan is set well above the two columns so that
            // it stretches across the full table width.
            PdfPCell cell = new PdfPCell(new Paragraph("Input Parameters",
                    FontFactory.getFont(FontFactory.defaultEncoding, 15, Font.BOLD, Color.BLACK)));
            cell.setColspan(25);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(new Color(128, 200, 128));
            cell.setPadding(5.0f);
            table.addCell(cell);

            // The rest of this table is filled with label and value pairs. Since the table has two
            // columns, each pair makes one row, and the order of addCell calls fixes which value
            // sits next to which label.
            cell = new PdfPCell(new Paragraph("No.of Multipaths",
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(Color.WHITE);
            cell.setPadding(5.0f);
            table.addCell(cell);

            // Integer values are printed with Integer.toString, so they have no decimal point (for
            // example 8 rather than 8.0).
            cell = new PdfPCell(new Paragraph(Integer.toString(Global.M),
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(Color.WHITE);
            cell.setPadding(5.0f);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("No.Samples",
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(Color.WHITE);
            cell.setPadding(5.0f);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(Integer.toString(Global.N),
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(Color.WHITE);
            cell.setPadding(5.0f);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("Sampling Time(sec)",
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(Color.WHITE);
            cell.setPadding(5.0f);
            table.addCell(cell);

            // Doubles are printed with Double.toString without rounding. A sampling time of 1.0E-4
            // is therefore shown in exponent form, while 0.001 is shown as 0.001.
            cell = new PdfPCell(new Paragraph(Double.toString(Global.Ts),
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(Color.WHITE);
            cell.setPadding(5.0f);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("fc(Hz)",
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(Color.WHITE);
            cell.setPadding(5.0f);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(Double.toString(Global.fc),
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(Color.WHITE);
            cell.setPadding(5.0f);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("Velocity(mps)",
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(Color.WHITE);
            cell.setPadding(5.0f);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(Double.toString(Global.v),
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(Color.WHITE);
            cell.setPadding(5.0f);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("Threshold(dB)",
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(Color.WHITE);
            cell.setPadding(5.0f);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(Double.toString(Global.threshold),
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(Color.WHITE);
            cell.setPadding(5.0f);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("No.of Branches",
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(Color.WHITE);
            cell.setPadding(5.0f);
            table.addCell(cell);

            // Number of diversity branches, taken from Global.numberChan and printed as an
            // integer.
            cell = new PdfPCell(new Paragraph(Integer.toString(Global.numberChan),
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(Color.WHITE);
            cell.setPadding(5.0f);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("Avg SNR(dB)",
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(Color.WHITE);
            cell.setPadding(5.0f);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(Double.toString(Global.SNR),
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(Color.WHITE);
            cell.setPadding(5.0f);
            table.addCell(cell);

            //OUTPUT
            PdfPTable table2 = new PdfPTable(5);
            // The results table has five columns: a row label, experimental and theoretical level
            // crossing rate, and experimental and theoretical average fade duration. Each data row
            // below therefore needs exactly five cells to stay aligned with the headers.
            table2.setHorizontalAlignment(Element.ALIGN_CENTER);
            table2.setWidthPercentage(60);

            // Title row of the results table, green like the input table's title and also spanning
            // the full width.
            PdfPCell cell21 = new PdfPCell(new Paragraph("Results",
                    FontFactory.getFont(FontFactory.defaultEncoding, 15, Font.BOLD, Color.BLACK)));
            cell21.setColspan(25);
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(new Color(128, 200, 128));
            cell21.setPadding(5.0f);
            table2.addCell(cell21);

            // The five column headers are shaded light grey to set them apart from the data rows.
            cell21 = new PdfPCell(new Paragraph("Type",
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.LIGHT_GRAY);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);

            cell21 = new PdfPCell(new Paragraph("LCR(Exp)",
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.LIGHT_GRAY);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);

            cell21 = new PdfPCell(new Paragraph("LCR(Th)",
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.LIGHT_GRAY);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);
            cell21 = new PdfPCell(new Paragraph("ADF(Exp)",
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.LIGHT_GRAY);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);
            cell21 = new PdfPCell(new Paragraph("ADF(Th)",
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.LIGHT_GRAY);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);
            
            // The first data row holds the selection combining values computed by the program and
            // has a white background.
            cell21 = new PdfPCell(new Paragraph("SC(Actual)",
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.WHITE);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);

            // The four value cells follow in header order: LCR experimental, LCR theoretical, ADF
            // experimental, ADF theoretical.
            cell21 = new PdfPCell(new Paragraph(Double.toString(Global.LCR_SC_Exp),
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.WHITE);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);

            cell21 = new PdfPCell(new Paragraph(Double.toString(Global.LCR_SC_Th),
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.WHITE);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);

            cell21 = new PdfPCell(new Paragraph(Double.toString(Global.ADF_SC_Exp),
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.WHITE);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);

            cell21 = new PdfPCell(new Paragraph(Double.toString(Global.ADF_SC_Th),
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.WHITE);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);
            
            // Yellow rows show the values the user entered, placed right below the matching
            // computed row so the two can be compared column by column.
            cell21 = new PdfPCell(new Paragraph("SC(Entered)",
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.YELLOW);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);

            cell21 = new PdfPCell(new Paragraph(Double.toString(Global.LCR_SC_Exp_User),
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.YELLOW);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);

            cell21 = new PdfPCell(new Paragraph(Double.toString(Global.LCR_SC_Th_User),
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.YELLOW);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);

            cell21 = new PdfPCell(new Paragraph(Double.toString(Global.ADF_SC_Exp_User),
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.YELLOW);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);

            cell21 = new PdfPCell(new Paragraph(Double.toString(Global.ADF_SC_Th_User),
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.YELLOW);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);
            

             // The MRC rows have only three numeric values, so each one ends with a dash cell to
             // keep the row at five cells.
             cell21 = new PdfPCell(new Paragraph("MRC(Actual)",
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.WHITE);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);

            cell21 = new PdfPCell(new Paragraph(Double.toString(Global.LCR_MRC_Exp),
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.WHITE);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);

            cell21 = new PdfPCell(new Paragraph(Double.toString(Global.LCR_MRC_Th),
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.WHITE);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);

            cell21 = new PdfPCell(new Paragraph(Double.toString(Global.ADF_MRC_Exp),
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.WHITE);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);

            // A placeholder in the ADF(Th) column for the computed MRC row; without it, the next
            // row's label would move up into this row.
            cell21 = new PdfPCell(new Paragraph("-",
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.WHITE);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);
            
            cell21 = new PdfPCell(new Paragraph("MRC(Entered)",
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.YELLOW);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);

            cell21 = new PdfPCell(new Paragraph(Double.toString(Global.LCR_MRC_Exp_User),
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.YELLOW);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);

            cell21 = new PdfPCell(new Paragraph(Double.toString(Global.LCR_MRC_Th_User),
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.YELLOW);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);

            cell21 = new PdfPCell(new Paragraph(Double.toString(Global.ADF_MRC_Exp_User),
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.YELLOW);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);

            // The same placeholder for the user-entered MRC row, shaded yellow to match the rest
            // of its row.
            cell21 = new PdfPCell(new Paragraph("-",
                    FontFactory.getFont(FontFactory.defaultEncoding, 9, Font.BOLD, Color.BLACK)));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(Color.YELLOW);
            cell21.setPadding(5.0f);
            table2.addCell(cell21);
            
            


            //align
            title.setAlignment(Element.ALIGN_CENTER);
            // Alignment is set before the paragraphs are added, because document.add lays out a
            // paragraph with the settings it has at that moment.
            Header1.setAlignment(Element.ALIGN_LEFT);
            Header2.setAlignment(Element.ALIGN_LEFT);
            PutDate.setAlignment(Element.ALIGN_LEFT);
            Name.setAlignment(Element.ALIGN_CENTER);
            sign1.setAlignment(Element.ALIGN_LEFT);
            // Justified alignment has no visible effect on a single short line, so these two lines
            // render left aligned in practice.
            sign2.setAlignment(Element.ALIGN_JUSTIFIED);
            remarks.setAlignment(Element.ALIGN_JUSTIFIED);
            //write
            document.add(Header1);
            document.add(Header2);
            document.add(PutDate);
            document.add(title);
            document.add(Name);
            document.add(line);
            document.add(space);
            document.add(space);
            // The templates are stamped while the first page is still current. Moving these calls
            // after the spacer loop or the tables would put the charts on whichever page is open
            // then. PDF coordinates start at the bottom-left corner, so y 350 is the upper row.
            cb_ch.addTemplate(tp_ch, 5, 350);
            // Top right. Its x of 295 is 5 plus the 290-point width, so the two columns touch, and
            // the right one ends at 585 on the roughly 595-point-wide page.
            cb_Prob.addTemplate(tp_Prob, 295, 350);
            // Bottom row at y 20, covering 20 to 310 vertically. That leaves a 40-point gap below
            // the upper row, which starts at 350.
            cb_LCR.addTemplate(tp_LCR, 5, 20);
            cb_ADF.addTemplate(tp_ADF, 295, 20);
            // The loop runs for x from 0 to 30, which adds 31 spacer lines. They push the flow
            // cursor past the region covered by the chart templates, so the tables do not print
            // over the charts.
            for(int x=0;x<=30;x++){
            document.add(space);
            }
            // The tables flow wherever the cursor ended after the spacers, and iText starts a new
            // page automatically if they do not fit.
            document.add(table);
            document.add(table2);
            document.add(space);
            document.add(space);
            document.add(sign1);
            document.add(space);
            document.add(sign2);
            // The loop runs for x from 0 to 1, which adds two spacer lines after the faculty
            // signature.
            for(int x=0;x<=1;x++){
            document.add(space);
            }
            
            // close() writes the remaining page content and the PDF structure, and closes the
            // output stream. If an exception is thrown earlier, this call is skipped.
            document.close();

        } catch (Exception ex) {
            // Wrapping in an unchecked exception lets callers invoke report() without declaring
            // the checked DocumentException or IOException that the iText calls and the file
            // stream can throw.
            throw new RuntimeException(ex);
        }
    }
}
