/*
 * Stand-in for the ad library's banner request: there is no ad network here. The banner is the
 * PNG file named by the system property adslib.image, its link the property adslib.url.
 */
package src.com.moonglabs.adslib;

import java.io.FileInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public class AddsRequest extends Thread {

    AddsResponce responce;

    public AddsRequest(AddsResponce responce) {
        this.responce = responce;
    }

    public void run() {
        String file = System.getProperty("adslib.image");
        if (file == null) {
            responce.adsReceivedError(0);
            return;
        }
        Vector ad = new Vector();
        try {
            FileInputStream in = new FileInputStream(file);
            ad.addElement(Image.createImage(in));
            in.close();
        } catch (Exception e) {
            responce.adsReceivedError(1);
            return;
        }
        ad.addElement(System.getProperty("adslib.url"));
        responce.adsReceived(ad);
    }
}
