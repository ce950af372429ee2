/*
 * Simulates a Rayleigh fading envelope as a normalized sum of sinusoids and measures its average
 * fade duration and level crossing rate against closed-form values. The constructor draws the
 * random phases that envelope reads. envelope must run before ADF or LCR, because it sets fd,
 * rmsval and sampling_period, which they use. Each statistic method returns an {experimental,
 * theoretical} pair and also stores it in the matching fields.
 */
package exp9;

import java.util.ArrayList;
import java.util.Random;

public class ch_rayleigh 
{
	
	int no_multipaths=100;
	int no_samples=1000;
	double sampling_period=0.0001;
	
	/**
	 * Maximum Doppler shift in Hz, set by envelope from velocity, C and fc.
	 */
	double fd;
	double fc=900000000,BW=5000000;
	double velocity=20;
	double C=300000000;
	
	double a=0,b=(2*Math.PI);
	double rmsval=0;
	
	
	double ADF_Exp=0;
	double ADF_Theor=0;
	double LCR_Exp=0;
	double LCR_Theor=0;
	
	 	 ArrayList<Double> alpha=new ArrayList<Double>();
	     ArrayList<Double> beta=new ArrayList<Double>();
		 ArrayList<Double> theta=new ArrayList<Double>();
		 /**
		  * Sample times i*Ts appended by every envelope call; it is never cleared, so a second
		  * call extends it.
		  */
		 ArrayList<Double> tn=new ArrayList<Double>();
		 int channel_size=0;
	ch_rayleigh(int M)
	{
		no_multipaths=M;
		Random r=new Random();
		double A,B,T;
		// Draws no_multipaths+1 phase triples, each uniform in [0, 2π); envelope reads only the
		// first no_multipaths of them.
		for (int m=0; m <= no_multipaths ;m++)
		{
			A=a+(b-a)*r.nextDouble();
	        B=a+(b-a)*r.nextDouble();
	        T=a+(b-a)*r.nextDouble();
	        
	        alpha.add(A);
	        beta.add(B);
	        theta.add(T);
	       
		}
	}
	
	public ArrayList envelope(int N,double Ts)
	{
		ArrayList<Double> x=new ArrayList<Double>();
		// With the defaults, (20/300000000)*900000000 gives fd = 60 Hz; the value is also written
		// to Global.fd.
		fd=(velocity/C)*fc;
		Global.fd=fd;
		no_samples=N;
		sampling_period=Ts;
		double sum_cos=0;
		double sum_sin=0;
		double sum_rms=0;
		double real, img, mag;
		double e, cos, sin;
		for (int i=1;i <= N; i++)
		{
			sum_cos=0;
			sum_sin=0;
			for(int j=1;j<=no_multipaths;j++)
			{
				// The cosine argument for path j lies in [(2j-1)π/(4M), (2j+1)π/(4M)), so the
				// paths spread their Doppler scales across roughly a quarter circle.
				e=Math.cos(((2*j-1)*Math.PI+theta.get(j-1))/(4*no_multipaths));
				cos=Math.cos(2*Math.PI*fd*e*i*Ts+ alpha.get(j-1));
				sin=Math.sin(2*Math.PI*fd*e*i*Ts+ beta.get(j-1));
				sum_cos=sum_cos+cos;
				sum_sin=sum_sin+sin;
			}
			// Scaling each sum by 1/sqrt(M) keeps the mean power of real and img near 1 whatever
			// the path count.
			real=(1/Math.sqrt(no_multipaths))*sum_cos;
			img=(1/Math.sqrt(no_multipaths))*sum_sin;
			mag=Math.hypot(real, img);
			
			x.add(mag);
		    tn.add(i*Ts);
			sum_rms=sum_rms+mag*mag;
		}
		
		
		// rmsval is the RMS of the raw magnitudes; dividing each sample by it gives the returned
		// envelope unit mean square.
		rmsval=Math.sqrt(sum_rms/N);
		double xn=0;
		for(int a=0;a<x.size();a++)
		{
			xn=x.get(a)/rmsval;
			x.set(a, xn);
		}
		return x;
	}
	
	
	public double[] ADF(double th,ArrayList<Double> signal)//Average Fade duration
	{
		double adf[]=new double[2];
		
		double fadeTime=0, thn=0;
		int count=0;
		int st=0,end=signal.size();
		boolean isTraceSt=true;
		boolean isTraceEnd=false;
		// Samples are compared with th directly, while the theoretical formula is evaluated at
		// th/rmsval.
		thn=th/rmsval;
		
		for(int n=0; n<signal.size();n++)
		{
			if(signal.get(n)<th)
			{
				isTraceEnd=true;
				if(isTraceSt==true)
				{
					st=n;
					count++;
				}
				
				// A fade still below th at the last sample is closed at signal.size(), so it
				// counts up to the end of the record.
				if(n==signal.size()-1)
				{
					end=signal.size();
					fadeTime=fadeTime+((end-st)*sampling_period);//fade time in seconds
				}
				isTraceSt=false;	
			}
			if(signal.get(n)>=th)
			{
				isTraceSt=true;
				if(isTraceEnd==true)
				{
					end=n;
					fadeTime=fadeTime+((end-st)*sampling_period);//fade time in seconds
				}
				isTraceEnd=false;	
			}
		}
		// If no sample is below th, count stays 0 and adf[0] is 0/0, which is NaN.
		adf[0] = fadeTime/count;	
		adf[1] = ((Math.exp(thn*thn)-1)/(thn*fd*Math.sqrt(2*Math.PI)));
		ADF_Exp=adf[0];
		ADF_Theor=adf[1];
	
		return adf;
	}
	
	
	public double[] LCR(double th,ArrayList<Double> signal)//level crossing rate
	{
		double lcr[]=new double[2];
		int LCR;
		LCR=0;
		double thn=th/rmsval;
		boolean incrLCR = false;
		// Loops over Global.N rather than signal.size(), so signal must hold at least Global.N
		// samples; a run below th adds one only when a sample at or above th follows it.
		for (int n=0;n<Global.N;n++)  
		{
			if (signal.get(n) < th)  //when magnitude is below threshold
				incrLCR=true;
			else
			{
				if (incrLCR==true)    // check the previous magnitude value is below th, then increment the lcrCount
					LCR=LCR+1;
			 incrLCR=false;	// after incrementation, set the flag...lcr=false
			}
		}
		lcr[0] = LCR; 
		// Theoretical crossings over the whole record: the rate sqrt(2π)·fd·ρ·e^(−ρ²) times the
		// duration Global.N·Global.Ts.
		lcr[1] = Global.N*Global.Ts*Math.sqrt(2*Math.PI)*fd*thn*Math.exp(-thn*thn);
		LCR_Exp=lcr[0];
		LCR_Theor=lcr[1];
		
		return lcr;
	}
	

	               
}
