/*
 * Forms a selection-combined signal by taking, at each sample index, the largest sample among the
 * first noCh channels of Global.chan. It then measures outage probability, level-crossing rate and
 * average fade duration against dB thresholds, next to closed-form values. The constructor only
 * stores parameters and a reference to Global.chan. createChannel must run next, since it fills x
 * and x_dB and sets rmsval and var, which the other methods read. Afterwards x holds samples
 * divided by rmsval, while x_dB keeps the dB values of the undivided maxima.
 */
package exp9;

import java.util.ArrayList;

public class SelCombChannel {

    int M = 500;
    int N = 20000;
    double Ts = 0.0001;
    double fc = 900e6;
    double fd;
    double BW = 5e6;
    double V;
    double C = 3e8;
    int noCh;

    ArrayList<Double> x = new ArrayList<Double>();
    ArrayList<Double> x_dB = new ArrayList<Double>();
    ArrayList<Double> tn = new ArrayList<Double>();

    /**
     * The constructor always replaces this with Global.chan itself.
     */
    rayleigh ch[] = new rayleigh[Global.numberChan];

    double rmsval,LCR_Exp,LCR_Th,ADF_Exp,ADF_Th,var;

    SelCombChannel(int num, int m, int n, double t_samp, double freq_c, double freq_d, double velocity, double bandwidth ) {        
    
        this.noCh=num;
        this.M=m;
        this.N=n;
        this.Ts=t_samp;
        this.fc=freq_c;
        this.fd=freq_d;
        this.V=velocity;
        this.BW=bandwidth;
        
        ch = Global.chan;
       
    }
    
     public double prob_outage(double th_dB){
        
        double prob = 0;
        
        // Reads N entries of x_dB, so createChannel must have run with the same N.
        for(int n=0;n<N;n++){
            if(x_dB.get(n)<th_dB){
                prob+=1;
            }
        }
        
        return prob/N;
    }

    public void createChannel() {
        
        for (int i = 0; i < N; i++) {

            // Starting from branch 0 means a noCh of 0 still yields branch 0's sample. For branch
            // values 0.2, 0.7 and 0.5, the kept value is 0.7.
            double element = ch[0].x.get(i);

            // selection combining: keep the strongest branch at each sample
            for (int k = 0; k < noCh; k++) {
                double temp = ch[k].x.get(i);
                if (element <= temp) {
                    element = temp;
                }
            }
            this.x.add(element);
            this.x_dB.add(10*Math.log10(element));
        }

        
        // The time axis is branch 0's list object, shared rather than copied.
        this.tn = ch[0].tn;
        // rmsval and var are taken before the division below, so they describe the undivided
        // signal; dividing by rmsval then leaves x with an RMS of 1.
        this.rmsval=  RMSValue(x);
        variance();
        for(int i=0;i<N;i++)
            this.x.set(i, this.x.get(i)/this.rmsval);
    }
    
    /**
     * Population variance, dividing by n, stored in var and printed to standard output.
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
        
        System.out.println("Var"+var);
    }
    
     public double RMSValue(ArrayList<Double> signal){
        double rmsvalue=0, sum=0,mag=0;
        int size=signal.size();

        for(int k=0;k<size;k++){
            mag=signal.get(k);
            sum+=mag*mag;            
        }        
        rmsvalue=Math.sqrt(sum/N);
        return rmsvalue;
    }
    
     public void ADF(double th_dB){
                
        double th=Global.compute.dBToWatt(th_dB);
        double fadeTime=0,thn=0;
        int count=0,st=0,end=x.size();
        
        boolean isTraceSt=true,isTraceEnd=false;
        thn = th / rmsval;
        
        // The samples compared with th are the rmsval-scaled ones that createChannel left in x.
        for (int n = 0; n < x.size(); n++) {
            if (x.get(n) < th) {
                
                isTraceEnd=true;
                
                if(isTraceSt){
                    st=n;
                    count++;
                }
                if(n==x.size()-1){
                    end=x.size();
                    fadeTime+= (end-st)* Ts;
                }
                isTraceSt=false;
            }
            if (x.get(n) >= th) {                
                
             isTraceSt=true;
                if(isTraceEnd){
                    end=n;
                    fadeTime+= (end-st)* this.Ts;
                }
                isTraceEnd=false;
                
            }
           
        }
        
        
        
        if(count==0)
            ADF_Exp=0;
        else
            ADF_Exp = fadeTime / count;
        
        ADF_Th=Math.sqrt(var)*(Math.exp(thn * thn/(2*var)) - 1) / (Math.sqrt(Math.PI) * this.fd *noCh*thn);
        // Caps the closed form at N * Ts, which is 2 s with the default N and Ts.
        if(ADF_Th>this.N*this.Ts){
            ADF_Th=this.N*this.Ts;
        }
        
        ADF_Th=Global.compute.roundFourDecimals(ADF_Th);
        ADF_Exp=Global.compute.roundFourDecimals(ADF_Exp);
    }
    public void LCR(double th_dB) {
        
        double th = Global.compute.dBToWatt(th_dB);
        int LCR = 0;        
        double thn = th/rmsval;
        boolean incrLCR = false;
        for (int n = 0; n < N; n++) {
            if (x.get(n) < th) {
                incrLCR = true;
            } else {
                if (incrLCR) {
                    LCR++;
                }
                incrLCR = false;
            }
        }

        // Crossings per second over N * Ts seconds: 8 crossings in 2 s give 4.
        LCR_Exp = LCR / (N * Ts);
        // The closed form is noCh times a single-branch crossing term in thn/sqrt(var), times the
        // factor 1 - exp(-thn^2/(2 var)) raised to noCh - 1.
        LCR_Th=fd*Math.sqrt(Math.PI)*noCh*(thn/Math.sqrt(var))*Math.exp(-(thn*thn)/(2*var))*Math.pow(1-Math.exp(-(thn*thn)/(2*var)),noCh-1);
        
        LCR_Th=Global.compute.roundFourDecimals(LCR_Th);
        LCR_Exp = Global.compute.roundFourDecimals(LCR_Exp);
    }
}
