/*
 * Holds the program's shared state as static fields: simulation parameters, working arrays, the
 * channel array, outage, LCR and ADF results, and charts, which other classes read and write
 * through class-qualified names. Static initializers run in textual order, so each array is sized
 * from M, N, numberChan, n_outage_prob or distSize as they stand when the class loads. Changing
 * those counts later leaves the arrays at their first size.
 */
package exp9;

import java.util.ArrayList;
import java.util.Random;

import org.jfree.chart.JFreeChart;

class Global {
    
    static String DPath = "";   // file path
    static String txtPath = "";
    static pdfreport pdf=new pdfreport();
   
    static ArrayList<Double> SC_values = new ArrayList<Double>();
    static ArrayList<Double> MRC_values = new ArrayList<Double>();
    
    static int M = 1000; //Multiple paths
    static int N = 20000;   //Samples
    /**
     * Has no initializer, so fd is 0 until some code assigns it; MRCCombining multiplies and
     * divides its theoretical LCR and ADF by this value.
     */
    static double fd;//Doppler frequency
    static double v = 25;  //(m/s)
    static double c = 3e8; //(m/s)
    static double fc = 900e6; // frequency (Hz)
    static double BW = 6e6; // Bandwidth (Hz)
    /**
     * Sample period in seconds: N * Ts = 20000 * 0.0001 = 2 s of signal, which is also the cap
     * MRCCombining puts on its theoretical fade duration.
     */
    static double Ts = 0.0001;
    static double a = 0, b = 2 * Math.PI; //lower and upper limits for theta (phase)
    
    /**
     * Unseeded, so each run draws a different sequence.
     */
    static Random r = new Random();

    static double[] alpha = new double[M];
    static double[] beta = new double[M];
    static double[] theta = new double[M];

    static double[] ran = new double[M];

    static double[] x = new double[M];
    static double[] re = new double[N];
    static double[] im = new double[N];

    static double sumC = 0, sumS = 0, sumX = 0;
    static double[] cos = new double[M];
    static double[] sin = new double[M];

    static double[] mag = new double[N];
    static double[] mag2 = new double[N];
    static double[] magN = new double[N];
    static double[] magdB = new double[N];
    static double Px = 0; //Average power

    static double[] acorr = new double[N];
    static double[] lag = new double[N];

    static double[] t = new double[N];

    static double threshold = 0;

    static double nTh = 0;
    static int LCR;
    static double rms_value = 0, rms_sum = 0;

    static double lcr_theor = 0;

    static double fadeTime = 0, avgft = 0, ft_theor = 0;

    static int numberChan = 100;
    /**
     * Defaults to 0 dB, which makes the noise power in MRCCombining 10^0 = 1.
     */
    static double SNR;
    /**
     * Every slot starts null. MRCCombining and SelCombChannel take this array itself, not a copy,
     * and read its entries, so every branch they use must be filled first.
     */
    static rayleigh chan[] = new rayleigh[Global.numberChan];
    static double[] tx = new double[N];
    static double fm = 2;
    static double Am = 5.0;
    static double rx[] = new double[N];
    
    static int nlag = 500;
    static int n_outage_prob=25;
    static int prob_outage=0;
    /**
     * n_outage_prob, 25, sizes each per-threshold result array below.
     */
    static double prob_outage_data[]=new double[n_outage_prob];
    static double prob_theor_data[]=new double[n_outage_prob];
    static double Th_outage_data[]=new double[n_outage_prob];
    static double LCR_data[]=new double[n_outage_prob];
    static double LCRth_data[]=new double[n_outage_prob];
    static double Th_LCR_data[]=new double[n_outage_prob];
    static double ADF_data[]=new double[n_outage_prob];
    static double ADFth_data[]=new double[n_outage_prob];
    static double Th_ADF_data[]=new double[n_outage_prob];
    
    static int distSize = 500;
    static double CDF[] = new double[distSize]; //Cumulative Distribution Function
    static double PDF[] = new double[distSize]; //Probability Density Function
    static double X[] = new double[distSize]; //Threshold values for CDF - dB
    static double sigma = 4.0;
    
    /**
     * One shared instance whose dBToWatt and roundFourDecimals the combining classes call.
     */
    static Compute compute=new Compute();
    static double LCR_MRC_Exp;
    static double LCR_MRC_Exp_User;
    static double LCR_SC_Exp;
    static double LCR_SC_Exp_User;
    static double LCR_MRC_Th;
    static double LCR_SC_Th;
    static double LCR_MRC_Th_User;
    static double LCR_SC_Th_User;
    
    
    static double ADF_MRC_Exp;
    static double ADF_MRC_Exp_User;
    static double ADF_SC_Exp;
    static double ADF_SC_Exp_User;
    static double ADF_MRC_Th;
    static double ADF_SC_Th;
    static double ADF_SC_Th_User;
    
    static JFreeChart chart_LCr;
    static JFreeChart chart_ADF;
    static JFreeChart chart_ch;
    static JFreeChart chart_Prob;
}
