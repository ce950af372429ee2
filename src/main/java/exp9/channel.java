/*
 * Runs a console-driven Rayleigh fading experiment. main prompts for parameters into the shared
 * Global state, draws random path phases and builds the channel envelope. It then computes outage
 * probability, level crossing rate and average fade duration over a sweep of thresholds. All data
 * passes through Global fields, so initParameters must precede initChannel, which fills the
 * magnitude arrays and Global.fd that the statistics, charts and diversity channels read. main
 * then plots four charts, builds the branch channels and selection and MRC combiners, asks for
 * user figures and triggers the report.
 */
package exp9;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.JFrame;

import org.jfree.chart.JFreeChart;

public class channel{
/**
 * Averages the length of below-threshold runs. For example, samples below Th at n=3..5 that rise
 * at n=6 give st=3 and end=6, adding 3*Ts to fadeTime and 1 to count.
 */
public double Calc_ADF(double Th,double data[])
{
	double fadeTime=0;
	double avgft = 0;
	int count=0, st=0, end=Global.N;
	boolean isTraceSt=true;
	boolean isTraceEnd=false;
	for(int n=0; n<Global.N; n++)
	{
		if(data[n]<Th)
		{
			isTraceEnd=true;
			if(isTraceSt==true)
			{
				st=n;
				count++;
			}
			// A run still open at the last sample is closed at Global.N.
			if(n==Global.N-1)
			{
				end=Global.N;
				fadeTime=fadeTime+((end-st)*Global.Ts);//fade time in seconds
			}
			isTraceSt=false;
		}
		if(data[n]>=Th)
		{
			isTraceSt=true;
			if(isTraceEnd==true)
			{
				end=n;
				fadeTime=fadeTime+((end-st)*Global.Ts);//fade time in seconds
			}
			isTraceEnd=false;	
		}
	}
	 // With no sample below Th, count is 0 and the division gives NaN.
	 avgft = roundFourDecimals(fadeTime/count);	
	 return avgft;
}

/**
 * Rounds to four decimal places. The text is formatted with a dot whatever the
 * default locale, so it parses back.
 */
double roundFourDecimals(Double d) 
{
    DecimalFormat fourDForm = new DecimalFormat("#####0.0000",DecimalFormatSymbols.getInstance(Locale.ROOT));
    return Double.valueOf(fourDForm.format(d));
}

public void initParameters()
{
	// Fills the first Global.M phase slots with values uniform between Global.a and Global.b,
	// drawn from the shared Global.r.
	for(int m=1;m<=Global.M;m++)
	{
	    Global.alpha[m-1]=Global.a+(Global.b-Global.a)*Global.r.nextDouble();
        Global.beta[m-1]=Global.a+(Global.b-Global.a)*Global.r.nextDouble();
        Global.theta[m-1]=Global.a+(Global.b-Global.a)*Global.r.nextDouble();
	}
}
public void plot_LCR_ADF(double data[])
{
	double th=0.1, lcr_theor,adf_theor,thN;
		
	// Thresholds step through 0.1, 0.2, and so on for n_outage_prob steps; the repeated addition
	// leaves small floating-point error. Calc_LCR's count over the record becomes a rate per second,
	// like the theoretical LCR.
	for(int x=0;x<Global.n_outage_prob;x++)
	{
		// The theoretical curves use th divided by rms_value, while Calc_LCR and Calc_ADF compare
		// th directly with data.
		thN=th/Global.rms_value;
		lcr_theor=roundFourDecimals(Math.sqrt(2*Math.PI)*Global.fd*thN*Math.exp(-thN*thN));
		adf_theor=roundFourDecimals((Math.exp(thN*thN)-1)/(thN*Global.fd*Math.sqrt(2*Math.PI)));
		
			Global.LCR_data[x]=Calc_LCR(th,data)/(Global.N*Global.Ts);
			Global.LCRth_data[x]=lcr_theor;
			Global.Th_LCR_data[x]=th;
			
			Global.ADF_data[x]=Calc_ADF(th,data);
			Global.ADFth_data[x]=adf_theor;
			Global.Th_ADF_data[x]=th;
			
		th+=0.1;
		
	}

}

/**
 * Counts upward crossings only. With Th=0.4, the samples 0.5, 0.2, 0.3, 0.8 give one crossing at
 * index 3; a series that starts above Th and never dips adds nothing.
 */
public int Calc_LCR(double Th,double data[])
{
  //function to compute the Level Crossing Rate
	int LCR=0;
	boolean incrLCR=false;
	for(int n=0; n<Global.N; n++)
	{
		
		if(data[n]<Th)
		{
			incrLCR=true;//flag to prevent summation of consecutive samples below Th
		}
		else
		{
			if(incrLCR==true)
			{
				LCR++;//incremented when data crosses Th in upward direction 
			}
			incrLCR=false;
		}
	}
	return LCR;
}

/**
 * Fraction of the first Global.N samples below th; for example, 250 of 1000 gives 0.25.
 */
public double prob_outage(double th,double data[])
{
	double prob=0;
	for(int n=0; n<Global.N; n++)
	{
		if(data[n]<th)
		{
			prob++;
		}
	}
	
	return prob/Global.N;
}

public void plot_prob_outage(double X[])
{
	double th_N,thresh=0.1;
	for(int k=0;k<Global.n_outage_prob;k++)
	{
		th_N= thresh/Global.rms_value;
		Global.prob_outage_data[k]=prob_outage(thresh,X);
		// Rayleigh CDF 1−e^(−ρ²) for a unit mean-square envelope, with ρ the threshold over the
		// RMS value.
		Global.prob_theor_data[k]=1-Math.exp(-(th_N*th_N));	
		Global.Th_outage_data[k]=thresh;
		thresh+=0.1;
	}
}

/**
 * For example, 30 dBm gives 0.001·10^3 = 1 W.
 */
public double  dBmToWatt(double dBm)
{
	double watt;
	watt=0.001*Math.pow(10, dBm/10);
	return watt;
}

public void initChannel()
{
	Global.rms_sum=0;
	Global.sumX=0;
	
    // Doppler shift from speed, light speed and carrier; it must be set before the sample loop,
    // which reads it.
    Global.fd=(Global.v/Global.c)*Global.fc;
    
    for(int n=1; n<=Global.N; n++)
    {
       	Global.sumC=0;
       	Global.sumS=0;
       	
       	for(int m=1;m<=Global.M;m++)
           {
        	  
       		Global.x[m-1]=Math.cos(((2*m-1)*Math.PI+Global.theta[m-1])/(4*Global.M));
       		Global.cos[m-1]=Math.cos(2*Math.PI*Global.fd*Global.x[m-1]*n*Global.Ts+Global.alpha[m-1]);
       		Global.sin[m-1]=Math.sin(2*Math.PI*Global.fd*Global.x[m-1]*n*Global.Ts+Global.beta[m-1]);
       		Global.sumC=Global.sumC+Global.cos[m-1];
       		Global.sumS=Global.sumS+Global.sin[m-1];
           }
           
           Global.re[n-1]=(1/(Math.sqrt(Global.M)))*Global.sumC;
           Global.im[n-1]=(1/(Math.sqrt(Global.M)))*Global.sumS;
           Global.mag[n-1]=Math.hypot(Global.re[n-1], Global.im[n-1]);
           
           Global.sumX=Global.sumX+(Global.re[n-1]*Global.re[n-1])+(Global.im[n-1]*Global.im[n-1]);
           
           // Px is overwritten on each pass, so after the loop it holds the mean power over all N
           // samples.
           Global.Px= Global.sumX/Global.N;
          System.out.println(Global.mag[n-1]);
       	    // t holds the zero-based sample index, which is the x axis of the envelope chart.
       	    Global.t[n-1]=(n-1);
   
           Global.rms_sum=Global.rms_sum+(Global.mag[n-1]*Global.mag[n-1]);
       }
       
       // The RMS of the magnitudes is used to normalize magN and to scale every threshold for the
       // theoretical formulas.
       Global.rms_value=Math.sqrt(Global.rms_sum/Global.N);
       
       for(int k=0;k<Global.N;k++)
       {
    	   Global.magN[k]=Global.mag[k]/Global.rms_value;
    	   // A zero magnitude gives negative infinity.
    	   Global.magdB[k]=10*Math.log10(Global.magN[k]);
       }
     
   
        Global.nTh=(Global.threshold)/Global.rms_value;
	    Global.lcr_theor=roundFourDecimals(Math.sqrt(2*Math.PI)*Global.fd*Global.nTh*Math.exp(-Global.nTh*Global.nTh));
	    Global.ft_theor=roundFourDecimals((Math.exp(Global.nTh*Global.nTh)-1)/(Global.nTh*Global.fd*Math.sqrt(2*Math.PI)));
	
	    // Global.threshold is compared directly with the normalized magnitudes in magN.
	    Global.LCR=Calc_LCR(Global.threshold,Global.magN);
	    Global.avgft=Calc_ADF(Global.threshold,Global.magN);
	    plot_prob_outage(Global.magN);
	    plot_LCR_ADF(Global.magN);
       
	    
}
/**
 * Prints the prompt with the current value in brackets; an empty answer keeps that value.
 */
static String ask(BufferedReader in,String label,Object value) throws IOException
{
	System.out.print(label+" ["+value+"]: ");
	String s=in.readLine();
	return (s==null||s.trim().isEmpty())?value.toString():s.trim();
}

/**
 * Opens a LineChart window of the y series against x over the first size points and returns its
 * chart.
 */
static JFreeChart plot(String title,String X_label,String Y_label,double x[],double y[][],String labels[],int size)
{
	LineChart lc=new LineChart();
	lc.title=title;
	lc.X_label=X_label;
	lc.Y_label=Y_label;
	lc.no_series=y.length;
	lc.data_size=size;
	for(int k=0;k<size;k++)
	{
		lc.data_x.add(x[k]);
	}
	for(int i=0;i<y.length;i++)
	{
		lc.ds_label[i]=labels[i];
		lc.data_y[i]=new ArrayList<Double>();
		for(int k=0;k<size;k++)
		{
			lc.data_y[i].add(y[i][k]);
		}
	}
	lc.isPlotWindow=true;
	lc.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	lc.goPlot();
	return lc.chart;
}

public static void main(String a[]) throws IOException
{
	BufferedReader in=new BufferedReader(new InputStreamReader(System.in));
	Global.pdf.name=ask(in,"Name",Global.pdf.name);
	Global.pdf.date=ask(in,"Date",Global.pdf.date);
	// Each numeric answer goes through parseInt or parseDouble, so text that is not a number
	// throws and ends the run.
	Global.M=Integer.parseInt(ask(in,"No.of Multipaths",Global.M));
	Global.N=Integer.parseInt(ask(in,"No.Samples",Global.N));
	Global.Ts=Double.parseDouble(ask(in,"Sampling Time(sec)",Global.Ts));
	Global.fc=Double.parseDouble(ask(in,"fc(Hz)",Global.fc));
	Global.v=Double.parseDouble(ask(in,"Velocity(mps)",Global.v));
	Global.threshold=Double.parseDouble(ask(in,"Threshold(dB)",Global.threshold));
	// Global.numberChan's 100 only sizes Global.chan.
	Global.numberChan=Integer.parseInt(ask(in,"No.of Branches",2));
	Global.SNR=Double.parseDouble(ask(in,"Avg SNR(dB)",Global.SNR));
	
	channel c= new channel();
	// Phases must exist before initChannel reads them; initChannel in turn sets Global.fd, which
	// the branch channels below receive.
	c.initParameters();
	c.initChannel();
	
	String series[]={"Experimental","Theoretical"};
	Global.chart_ch=plot("Channel Envelope","Sample","Envelope(dB)",Global.t,new double[][]{Global.magdB},new String[]{"Envelope"},Global.N);
	Global.chart_Prob=plot("Probability of Outage","Threshold","Probability",Global.Th_outage_data,new double[][]{Global.prob_outage_data,Global.prob_theor_data},series,Global.n_outage_prob);
	Global.chart_LCr=plot("Level Crossing Rate","Threshold","LCR(per sec)",Global.Th_LCR_data,new double[][]{Global.LCR_data,Global.LCRth_data},series,Global.n_outage_prob);
	Global.chart_ADF=plot("Average Fade Duration","Threshold","ADF(sec)",Global.Th_ADF_data,new double[][]{Global.ADF_data,Global.ADFth_data},series,Global.n_outage_prob);
	
	// One rayleigh channel per branch is built, so Global.numberChan may not exceed the length of
	// Global.chan.
	for(int i=0;i<Global.numberChan;i++)
	{
		Global.chan[i]=new rayleigh(Global.M,Global.N,Global.Ts,Global.fc,Global.fd,Global.v,Global.BW);
	}
	SelCombChannel sc=new SelCombChannel(Global.numberChan,Global.M,Global.N,Global.Ts,Global.fc,Global.fd,Global.v,Global.BW);
	sc.createChannel();
	sc.LCR(Global.threshold);
	sc.ADF(Global.threshold);
	MRCCombining mrc=new MRCCombining();
	mrc.LCR(Global.threshold);
	mrc.ADF(Global.threshold);
	Global.LCR_SC_Exp=sc.LCR_Exp;
	Global.LCR_SC_Th=sc.LCR_Th;
	Global.ADF_SC_Exp=sc.ADF_Exp;
	Global.ADF_SC_Th=sc.ADF_Th;
	Global.LCR_MRC_Exp=mrc.LCR_Exp;
	Global.LCR_MRC_Th=mrc.LCR_Th;
	Global.ADF_MRC_Exp=mrc.ADF_Exp;
	
	// The default shown for each prompt is the current *_User value, not the figure just computed.
	Global.LCR_SC_Exp_User=Double.parseDouble(ask(in,"SC LCR(Exp)",Global.LCR_SC_Exp_User));
	Global.LCR_SC_Th_User=Double.parseDouble(ask(in,"SC LCR(Th)",Global.LCR_SC_Th_User));
	Global.ADF_SC_Exp_User=Double.parseDouble(ask(in,"SC ADF(Exp)",Global.ADF_SC_Exp_User));
	Global.ADF_SC_Th_User=Double.parseDouble(ask(in,"SC ADF(Th)",Global.ADF_SC_Th_User));
	Global.LCR_MRC_Exp_User=Double.parseDouble(ask(in,"MRC LCR(Exp)",Global.LCR_MRC_Exp_User));
	Global.LCR_MRC_Th_User=Double.parseDouble(ask(in,"MRC LCR(Th)",Global.LCR_MRC_Th_User));
	Global.ADF_MRC_Exp_User=Double.parseDouble(ask(in,"MRC ADF(Exp)",Global.ADF_MRC_Exp_User));
	Global.DPath=ask(in,"Report file","report.pdf");
	
	Global.pdf.report();
	// The printed location is the absolute form of the path entered for the report file.
	System.out.println("Report written to "+new File(Global.DPath).getAbsolutePath());
}
}
