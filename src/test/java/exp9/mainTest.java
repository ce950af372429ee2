/*
 * Feeds channel.main one scripted set of console answers before any test runs, then checks what
 * that run leaves behind: the charts and combining results kept in Global, and the PDF report it
 * writes. The tests share state only through Global and the report file.
 */
package exp9;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import org.jfree.chart.JFreeChart;
import org.junit.BeforeClass;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * Runs channel.main once, answering its prompts, under the display that the README's test
 * command gives.
 */
public class mainTest
{
	static File report;

	@BeforeClass
	public static void runMain() throws Exception
	{
		report=File.createTempFile("exp9",".pdf");
		// The temporary file is deleted so that only its unused path is kept for the report.
		report.delete();
		String answers="Ada Lovelace\n17_12_2026\n20\n2000\n0.0001\n\n\n0\n2\n10\n1\n2\n3\n4\n5\n6\n7\n"+report.getPath()+"\n";
		InputStream stdin=System.in;
		// The real stdin is restored in the finally block, even if main throws.
		System.setIn(new ByteArrayInputStream(answers.getBytes()));
		try
		{
			channel.main(new String[0]);
		}
		finally
		{
			System.setIn(stdin);
		}
	}

	/**
	 * Returns the y value of one item in one series of the chart's XY dataset.
	 */
	static double y(JFreeChart chart,int series,int item)
	{
		return chart.getXYPlot().getDataset().getYValue(series,item);
	}

	@Test
	public void chartsShowTheChannelCurves()
	{
		assertEquals(2000,Global.chart_ch.getXYPlot().getDataset().getItemCount(0));
		assertEquals(Global.magdB[5],y(Global.chart_ch,0,5),0);
		assertEquals(Global.prob_theor_data[3],y(Global.chart_Prob,1,3),0);
		assertEquals(Global.LCR_data[3],y(Global.chart_LCr,0,3),0);
		assertEquals(Global.ADFth_data[3],y(Global.chart_ADF,1,3),0);
	}

	@Test
	public void combiningFillsResults()
	{
		assertNotNull(Global.chan[1]);
		assertTrue(Global.LCR_SC_Exp>0);
		assertTrue(Global.LCR_SC_Th>0);
		assertTrue(Global.ADF_SC_Exp>0);
		assertTrue(Global.ADF_SC_Th>0);
		assertTrue(Global.LCR_MRC_Th>0);
	}

	@Test
	public void reportShowsNameDateAndEnteredValues() throws Exception
	{
		assertArrayEquals(new double[]{1,2,3,4,5,6,7},new double[]{Global.LCR_SC_Exp_User,Global.LCR_SC_Th_User,
				Global.ADF_SC_Exp_User,Global.ADF_SC_Th_User,Global.LCR_MRC_Exp_User,Global.LCR_MRC_Th_User,Global.ADF_MRC_Exp_User},0);
		PdfReader pdf=new PdfReader(report.getPath());
		// Text from the first and last pages together covers the header and the entered values.
		String text=new PdfTextExtractor(pdf).getTextFromPage(1)+new PdfTextExtractor(pdf).getTextFromPage(pdf.getNumberOfPages());
		assertTrue(text.contains("Ada Lovelace"));
		// The date typed with underscores is expected to appear with slashes.
		assertTrue(text.contains("17/12/2026"));
		assertTrue(text.contains(Double.toString(Global.LCR_SC_Exp)));
		assertTrue(text.contains("7.0"));
	}
}
