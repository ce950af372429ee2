/*
 * Converts decibel values to linear power and offers small numeric helpers (factorial,
 * four-decimal rounding, RMS) that the combining classes call through the shared instance in
 * Global. LCR and ADF scan a channel's sample list against a linear threshold and return a pair.
 * Index 0 holds the measured value. Index 1 holds a closed-form value built from the threshold
 * over the channel's rmsval, its fd and its Ts.
 */
package exp9;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

class Compute {

    public double dBmToWatt(double dBm) {
        // For example, 30 dBm gives 0.001 * 10^3 = 1 W, and 0 dBm gives 1 mW.
        double watt = 0.001 * Math.pow(10, dBm / 10);
        return watt;
    }

    /**
     * Any k below 1, negatives included, yields 1. The double result is exact up to k = 22 and
     * finite up to k = 170.
     */
    public double factorial(int k) {
        double val = 1;

        if (k < 1) {
            val = 1;
        } else {
            // Recursion depth equals k, so factorial(3) unwinds as 3 * 2 * 1 * factorial(0) = 6.
            val = k * factorial(k - 1);
        }

        return val;
    }

    public double dBToWatt(double dB) {
        // A plain ratio with no milliwatt offset: 10 dB gives 10, and 3 dB gives about 1.995.
        double watt = Math.pow(10, dB / 10);
        return watt;
    }

    /**
     * Keeps four decimals, so 1.234567 becomes 1.2346, whatever the default locale.
     */
    double roundFourDecimals(Double d) {
        DecimalFormat fourDForm = new DecimalFormat("#####0.0000", DecimalFormatSymbols.getInstance(Locale.ROOT));
        // Parsing the formatted text back works because Locale.ROOT always writes a dot as the
        // decimal separator.
        return Double.valueOf(fourDForm.format(d));
    }

    public double RMSValue(ArrayList<Double> signal) {
        double rmsvalue = 0, sum = 0, mag = 0;
        int N = signal.size();

        for (int k = 0; k < N; k++) {
            mag = signal.get(k);
            sum += mag * mag;
        }
        // An empty list gives 0/0, which is NaN; for [3, 4] the result is sqrt(12.5), about 3.536.
        rmsvalue = Math.sqrt(sum / N);
        return rmsvalue;
    }

    public double[] LCR(double th, rayleigh ch) {
        double[] lcr = new double[2];
        int LCR = 0;
        int N = ch.x.size();

        double thn = th / ch.rmsval;

        boolean incrLCR = false;
        for (int n = 0; n < N; n++) {
            // A run of samples below th counts once, when the first sample at or above th ends it;
            // a run still below th at the end is not counted. So 0.5, 2, 0.5, 0.5, 2 against th 1
            // gives 2.
            if (ch.x.get(n) < th) {
                incrLCR = true;
            } else {
                if (incrLCR) {
                    LCR++;
                }
                incrLCR = false;
            }
        }

        lcr[0] = LCR;
        lcr[1] = N * ch.Ts * Math.sqrt(2 * Math.PI) * ch.fd * thn * Math.exp(-thn * thn);

        return lcr;
    }

    public double[] ADF(double th, rayleigh ch) {
        double[] adf = new double[2];
        double fadeTime = 0, thn = 0;
        int count = 0, N = ch.x.size(), st = 0, end = N;

        boolean isTraceSt = true, isTraceEnd = false;
        thn = th / ch.rmsval;
        for (int n = 0; n < N; n++) {
            if (ch.x.get(n) < th) {
                isTraceEnd = true;

                if (isTraceSt) {
                    st = n;
                    count++;
                }
                // A fade still open at the last sample closes at N. With N 10 and samples 2..4 and
                // 8..9 below th, the fades last 3 and 2 samples, so adf[0] is 5 * Ts / 2. With no
                // sample below th, count stays 0 and adf[0] is NaN.
                if (n == N - 1) {
                    end = N;
                    fadeTime += (end - st) * ch.Ts;
                }
                isTraceSt = false;
            }
            if (ch.x.get(n) >= th) {
                isTraceSt = true;
                if (isTraceEnd) {
                    end = n;
                    fadeTime += (end - st) * ch.Ts;
                }
                isTraceEnd = false;
            }
        }
        adf[0] = fadeTime / count;
        adf[1] = (Math.exp(thn * thn) - 1) / (thn * ch.fd * Math.sqrt(2 * Math.PI));

        return adf;
    }

}
