// Stand-in for tess-two's TessBaseAPI (Android-only native OCR): hands the bitmap to tess4j with Debian's tesseract data.
package com.googlecode.tesseract.android;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;

import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.TesseractException;

public class TessBaseAPI {
    private final Tesseract tesseract = new Tesseract();
    private BufferedImage image;

    // The language data is Debian's whatever datapath names.
    public boolean init(String datapath, String language) {
        tesseract.setDatapath("/usr/share/tesseract-ocr/5/tessdata");
        tesseract.setLanguage(language);
        return true;
    }

    public void setImage(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);
    }

    public String getUTF8Text() {
        try {
            return tesseract.doOCR(image);
        } catch (TesseractException e) {
            throw new RuntimeException(e);
        }
    }

    public void end() {
        image = null;
    }
}
