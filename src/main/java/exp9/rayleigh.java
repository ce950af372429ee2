/*
 * Simulates a Rayleigh fading envelope by summing M random-phase sinusoids over N samples spaced
 * Ts apart. It then measures level-crossing rate and average fade duration against a dB threshold
 * and sets each beside a closed-form value. The constructor fills the phases, then envelope
 * derives fd, publishes it to Global, builds x, x_dB and tn, and computes rmsval and var. LCR and
 * ADF read x_dB and rmsval, so they need a constructed object.
 */
package exp9;

import static java.lang.Math.*;

import java.util.ArrayList;
import java.util.Random;

public class rayleigh 
{
	int M=500,N=20000;
	double Ts=0.0001, fc=9e8,fd,BW=5e6,V,C=3e8;
	double a=0,b=2*PI,rmsval;
	double LCR_Exp,LCR_Th,ADF_Exp,ADF_Th,var;
	ArrayList<Double> alpha=new ArrayList<Double>();
	ArrayList<Double> beta=new ArrayList<Double>();
	ArrayList<Double> theta=new ArrayList<Double>();
	ArrayList<Double> tn=new ArrayList<Double>();
	ArrayList<Double> x=new ArrayList<Double>();
	ArrayList<Double> x_dB=new ArrayList<Double>();

	rayleigh(int m,int n, double t_samp, double freq_c, double freq_d,double velocity, double bandwidth)
	{
		this.M=m;
		this.N=n;
		this.Ts=t_samp;
		this.fc=freq_c;
		this.fd=freq_d;
		this.V=velocity;
		this.BW=bandwidth;
		// init must run first: envelope reads alpha, beta and theta at indices 0..M-1.
		this.init();
		this.envelope();
	}
		public void init()
		{
			// random phases uniformly distributed in [a,b)
			Random r=new Random();
			for(int m=0;m<M;m++)
			{
				double A=a+(b-a)*r.nextDouble(); 
				double B=a+(b-a)*r.nextDouble();
				double T=a+(b-a)*r.nextDouble();
				alpha.add(A);
				beta.add(B);
				theta.add(T);
			}
		}
		public void envelope() 
		{
			fd=(V/C)*fc;//share the Doppler frequency with the other classes
			Global.fd=fd;
			double sum_cos=0,sum_sin=0,sum_rms=0,real,img,mag,cos,sin,e;
			for(int i=1;i<=N;i++)
			{
				sum_cos=0;sum_sin=0;
				// sum of sinusoids for the in-phase and quadrature parts
				for(int j=1;j<=M;j++)
				{
					// Spreads the M arrival angles over a quarter circle; with M=500, j=1 and
					// theta=0, e=cos(PI/2000)≈1, so that path gets almost the full Doppler shift
					// fd.
					e=cos(((2*j-1)*PI+theta.get(j-1))/(4*M));
					cos=cos(2*PI*fd*e*i*Ts+alpha.get(j-1));
					sin=sin(2*PI*fd*e*i*Ts+beta.get(j-1));
					sum_cos=sum_cos+cos;
					sum_sin=sum_sin+sin;
					
				}
				// The 1/sqrt(M) scaling keeps the mean square of real and img near 1/2 each
				// whatever M is, so mag squared averages about 1.
				real=(1/sqrt(M))*sum_cos;
				img=(1/sqrt(M))*sum_sin;
				mag=hypot(real,img);
				x.add(mag);
				// x_dB is taken from the magnitude before the rms division below.
				x_dB.add(10*log10(mag));
				tn.add(i*Ts);
				sum_rms=sum_rms+mag*mag;
			}
			rmsval=sqrt(sum_rms/N);
			// Runs before normalisation, so var describes the raw envelope.
			variance();
			// normalise the envelope by its rms value
			double xn=0;
			for(int a=0; a<x.size(); a++)
			{
				xn=x.get(a)/rmsval;
				x.set(a, xn);
			}
		}
		
		public void ADF(double th_dB)
		{
			double th=Global.compute.dBToWatt(th_dB);
			double fadeTime=0,thn=0;
			int count=0,st=0,end=x.size();
			boolean isTraceSt=true,isTraceEnd=false;
			 thn=th/rmsval;
			 // A fade opens at st on the first sample below th_dB and closes at the next sample at
			 // or above it; samples 3 to 5 below and 6 above add 3*Ts.
			 for(int n=0;n<x_dB.size();n++)
			 {
				 if(x_dB.get(n)<th_dB)
				 {
					 isTraceEnd=true;
					 if(isTraceSt)
					 { 
						 st=n;
						 count++;
					 }
					 if(n==x_dB.size()-1)
					 {
						 end=x_dB.size();
						 fadeTime=fadeTime+(end-st)*Ts;
					 }
					 isTraceSt=false;
					 
				 }if(x_dB.get(n)>=th_dB)
				 {
					 isTraceSt=true;
					 if(isTraceEnd)
					 {
						 end=n;
						 fadeTime=fadeTime+(end-st)*Ts;
					 }
					 isTraceEnd=false;
				 }
				 
				 
			 }
			 
			 if(count==0)
			 {ADF_Exp=0;}
			 else
			 { ADF_Exp=fadeTime/count;}
			 ADF_Th=(exp(thn*thn)-1)/(thn*fd*sqrt(2*PI));

		}

		
		public void variance()
		{
			
			double mean=0,sum=0,var_sum=0;
			var=0;
			int n=x.size();
			for(int i=0;i<n;i++)
			{
				sum+=x.get(i);
			}
			// With no samples, mean and var become NaN.
			mean=sum/n;
			for(int j=0;j<n;j++)
			{
				var_sum+=pow((x.get(j)-mean),2);
			}
			var=var_sum/n;
			
		}
		public void LCR(double th_dB) 
		{
			int LCR=0;
			
			double th=Global.compute.dBToWatt(th_dB);
			double thn=th/rmsval;
			boolean incrLCR=false;
			// count upward crossings of the threshold
			for(int n=0;n<Global.N;n++)
			{
				if(x_dB.get(n) < th_dB){
					incrLCR=true;
				}
				
				else
				{
					
					if(incrLCR)
					{
						
						LCR++;
					}
					incrLCR=false;
				}
			}
			LCR_Exp=LCR;
			// Expected crossings are N*Ts times the rate sqrt(2*PI)*fd*thn*exp(-thn^2).
			LCR_Th=N*Ts*sqrt(2*PI)*fd*thn*exp(-(thn*thn));
			
		}
}
