package exp9;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

public class channelTest
{
	@Test
	public void singleChannelFillsCurves()
	{
		Global.M=50;
		Global.N=2000;
		Global.Ts=0.0001;
		Global.threshold=0;
		channel c=new channel();
		c.initParameters();
		c.initChannel();
		assertTrue(Global.prob_outage_data[0]<0.2);
		assertTrue(Global.prob_outage_data[Global.n_outage_prob-1]>0.8);
		for(int k=1;k<Global.n_outage_prob;k++)
		{
			assertTrue(Global.prob_outage_data[k]>=Global.prob_outage_data[k-1]);
		}
		assertEquals(10*Math.log10(Global.magN[7]),Global.magdB[7],1e-9);
		// no sample lies below 0, so there is no fade
		assertTrue(Double.isNaN(Global.avgft));
	}

	@Test
	public void fadeTimeCountsEachFadeOnce()
	{
		Global.N=4;
		Global.Ts=1;
		channel c=new channel();
		// rounding parses its own text back, also where the decimal separator is a comma
		Locale locale=Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try
		{
			assertEquals(1.0,c.Calc_ADF(1,new double[]{0.5,2,2,2}),0);
			assertEquals(1.0,c.Calc_ADF(1,new double[]{0.5,2,0.5,2}),0);
			assertEquals(2.0,c.Calc_ADF(1,new double[]{2,2,0.5,0.5}),0);
			assertTrue(Double.isNaN(c.Calc_ADF(1,new double[]{2,2,2,2})));

			SelCombChannel sc=new SelCombChannel(1,1,4,1,0,1,0,0);
			sc.x.addAll(Arrays.asList(0.5,2.0,2.0,2.0));
			sc.rmsval=1;
			sc.var=1;
			sc.ADF(0);
			// the mean fade of 1 s
			assertEquals(1.0,sc.ADF_Exp,0);
		}
		finally
		{
			Locale.setDefault(locale);
		}
	}

	static MRCCombining mrc(int branches,int paths,int N,double th_dB)
	{
		Global.N=N;
		Global.Ts=0.0001;
		Global.SNR=10;
		Global.numberChan=branches;
		for(int i=0;i<branches;i++)
		{
			Global.chan[i]=new rayleigh(paths,N,Global.Ts,Global.fc,0,Global.v,Global.BW);
		}
		MRCCombining m=new MRCCombining();
		m.LCR(th_dB);
		m.ADF(th_dB);
		return m;
	}

	@Test
	public void mrcTheoryMatchesTheMeasure()
	{
		// threshold at the mean branch SNR: about 70 crossings per second and fades of 4 ms
		MRCCombining m=mrc(2,20,20000,10);
		assertEquals(10*Math.log10(m.x.get(0)),m.x_dB.get(0),1e-9);
		assertEquals(1,m.LCR_Th/m.LCR_Exp,0.35);
		assertEquals(1,m.ADF_Th/m.ADF_Exp,0.35);
		// (M-1)! for all 100 branches
		m=mrc(100,5,2000,30);
		assertTrue(m.LCR_Th>0&&m.ADF_Th>0);
	}

	@Test
	public void lcrCurveIsARate()
	{
		Global.N=4;
		Global.Ts=0.5;
		Global.rms_value=1;
		Global.fd=1;
		new channel().plot_LCR_ADF(new double[]{0.05,2,0.05,2});
		// two upward crossings in N*Ts = 2 s
		assertEquals(1.0,Global.LCR_data[0],0);
	}
}
