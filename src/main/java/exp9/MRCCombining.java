/*
 * Forms a maximal-ratio-combined signal. At each of Global.N indices it sums the squared samples
 * of the first Global.numberChan channels in Global.chan and divides by a noise power taken from
 * Global.SNR, keeping the linear SNR in x and its dB value in x_dB. The constructor does all of
 * this and sets rmsval, so Global.chan, Global.N and Global.SNR must be ready before construction.
 * ADF, LCR and prob_outage then compare x or x_dB with a dB threshold and give measured and
 * closed-form results, rounded to four decimals, in fields or as a return value.
 */
package exp9;

import java.util.ArrayList;

public class MRCCombining {
    int M=100;
    rayleigh ri[]=new rayleigh[M];
    
    ArrayList<Double> x=new ArrayList<Double>();
    ArrayList<Double> x_dB=new ArrayList<Double>();
    ArrayList<Double>t=new ArrayList<Double>();
    ArrayList<Double> G=new ArrayList<Double>();
    ArrayList<Double> SNRi=new ArrayList<Double>();
        
    double SNRm;   // Combined SNR
    double avgSNR;  // average value of combined signal
    double Noise,Noise_t;
    double NoiseFigure=7;
    double rmag;

    Compute comp=new Compute();
    double var;
    
    double rmsval=0;
    double ADF_Exp=0,ADF_Th=0;
    double LCR_Exp=0,LCR_Th=0;

    MRCCombining(){
        // The array allocated above is dropped: ri now refers to Global.chan itself, and M is
        // replaced by the channel count.
        ri=Global.chan;
        M=Global.numberChan;
        
        // Linear noise power from the SNR in dB: an SNR of 20 dB gives 0.01, so combined values
        // come out 100 times larger.
        Noise=Math.pow(10, -Global.SNR/10);
        for(int k=0;k<Global.N;k++){
            
            rmag=0;
            
            for(int i=0;i<M;i++){
                // Each channel's x must hold at least Global.N samples.
                rmag+= Math.pow(ri[i].x.get(k),2);
            }
            x.add(rmag/Noise);
            // The combined SNR in dB. For example, rmag 2 and Noise 0.1 give an x of 20 and an x_dB
            // of about 13.0.
            x_dB.add(10*Math.log10(rmag/Noise));
        }        
        
        rmsval = RMSValue(x);        
    }
    
    /**
     * Population variance, dividing by n, stored in var.
     */
    public void variance(){
        double mean=0;
        double sum=0;
        double var_sum=0;
        var=0;
        int n=x.size();
        for(int i=0;i<n;i++){
            sum+=x.get(i);
        }
        mean=sum/n;
        
        for(int j=0;j<n;j++){
            var_sum+= Math.pow((x.get(j)-mean),2);
        }
        var=var_sum/n;
    }
    
     /**
      * Divides by Global.N rather than by the list size, so it gives the true RMS only for lists
      * of Global.N entries, such as x.
      */
     public double RMSValue(ArrayList<Double> signal){
        double rmsvalue=0, sum=0,mag=0;
        int size=signal.size();

        for(int k=0;k<size;k++){
            mag=signal.get(k);
            sum+=mag*mag;            
        }        
        rmsvalue=Math.sqrt(sum/Global.N);
        return rmsvalue;
    }
    
 

    /**
     * th_dB is turned into a linear value to match x, so 10 dB becomes 10. Fade tracking follows
     * Compute.ADF, but a count of 0 yields 0 instead of a division.
     */
    public void ADF(double th_dB){
                
        double th=Global.compute.dBToWatt(th_dB);
        double fadeTime=0,thn=0;
        int count=0,st=0,end=x.size();
        
        boolean isTraceSt=true,isTraceEnd=false;
        thn = th / rmsval;
        
        for (int n = 0; n < x.size(); n++) {
            if (x.get(n) < th) {
                
                isTraceEnd=true;
                
                if(isTraceSt){
                    st=n;
                    count++;
                }
                if(n==x.size()-1){
                    end=x.size();
                    fadeTime+= (end-st)* Global.Ts;
                }
                isTraceSt=false;
            }
            if (x.get(n) >= th) {                
                
             isTraceSt=true;
                if(isTraceEnd){
                    end=n;
                    fadeTime+= (end-st)* Global.Ts;
                }
                isTraceEnd=false;
                
            }
           
        }
        
        if(count==0)
            ADF_Exp=0;
        else
            ADF_Exp = fadeTime / count;
        
        // Outage of the branch sum, 1-exp(-z)(1+z+...+z^(M-1)/(M-1)!), over the LCR_Th rate at z.
        double z=thn*Math.sqrt(M*M+M),sum=1,term=1;
        // Builds 1 + z + z^2/2! + ... term by term; for M 3 and z 2 the sum is 1 + 2 + 2 = 5.
        for(int k=1;k<M;k++){
            term*=z/k;
            sum+=term;
        }
        ADF_Th=(1-Math.exp(-z)*sum)/(Global.fd*Math.sqrt(2*Math.PI)*Math.pow(z,M-0.5)/Global.compute.factorial(M-1)*Math.exp(-z));
        // Caps the theoretical duration at the simulated span, N * Ts, which is 2 s with the
        // defaults.
        if(ADF_Th>Global.N*Global.Ts){
            ADF_Th=Global.N*Global.Ts;
        }
        
        ADF_Th=Global.compute.roundFourDecimals(ADF_Th);
        ADF_Exp=Global.compute.roundFourDecimals(ADF_Exp);
    }

    public void LCR(double th_dB) {
        
        double th = Global.compute.dBToWatt(th_dB);
        int LCR = 0;        
        double thn = th/rmsval;
        boolean incrLCR = false;
        for (int n = 0; n < Global.N; n++) {
            if (x.get(n) < th) {
                incrLCR = true;
            } else {
                if (incrLCR) {
                    LCR++;
                }
                incrLCR = false;
            }
        }       
       
        // Crossings per second: 10 crossings over 20000 * 0.0001 = 2 s give 5.
        LCR_Exp = LCR / (Global.N * Global.Ts);
        // thn*sqrt(M*M+M) is the threshold over the mean branch SNR; LCR_Th is in crossings per second.
        LCR_Th= Global.fd * Math.sqrt(2 * Math.PI) * (Math.pow(thn * Math.sqrt(M * M + M), M - 0.5) / Global.compute.factorial(M - 1)) * Math.exp(-thn * Math.sqrt(M * M + M));
        
        LCR_Th=Global.compute.roundFourDecimals(LCR_Th);
        LCR_Exp = Global.compute.roundFourDecimals(LCR_Exp);
    }
    
    /**
     * Compares in dB, so no conversion is needed; 500 of 20000 samples under th_dB give 0.025.
     */
    public double prob_outage(double th_dB){
        
        double prob = 0;
        
        for(int n=0;n<Global.N;n++){
            if(x_dB.get(n)<th_dB){
                prob+=1;
            }
        }
        
        return prob/Global.N;
    }

      
    }
