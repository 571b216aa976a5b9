// Stand-in for the vendor's native Han Xin decoder com.example.hxjni.colibjni: only the members this
// app calls. No available library decodes Han Xin Code, so this is a QR decoder standing in for the
// Han Xin decoder: it locates and decodes a QR symbol with zxing core, in plain Java.
package com.example.hxjni;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.detector.Detector;

import java.nio.charset.Charset;
import java.util.EnumMap;
import java.util.Map;

public class colibjni {

    /**
     * Finds a symbol in the gray image (w x h ints, row by row, 0xFFgggggg) and samples its modules
     * into modules (row by row, side x side, 1 = dark, 0 = light).
     *
     * @return the side in modules, or 0 when no symbol is found (or it does not fit in modules)
     */
    public int preprocessImg(int[] gray, int w, int h, int[] modules) {
        try {
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, gray)));
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            DetectorResult detected = new Detector(image.getBlackMatrix()).detect(hints);
            BitMatrix bits = detected.getBits();
            int side = bits.getHeight();
            if (bits.getWidth() != side || side * side > modules.length) {
                return 0;
            }
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    modules[y * side + x] = bits.get(x, y) ? 1 : 0;
                }
            }
            return side;
        } catch (ReaderException e) {
            return 0;
        }
    }

    /**
     * Decodes the side x side module grid that preprocessImg filled. Like the vendor's decoder, the
     * returned String holds the symbol's bytes (the text in UTF-8) read as GB18030, so that
     * getBytes("GB18030") gives back those bytes.
     *
     * @return that String, or "" when the grid does not decode
     */
    public String DeCodeCsbyte(int[] modules, int side) {
        BitMatrix bits = new BitMatrix(side);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (modules[y * side + x] == 1) {
                    bits.set(x, y);
                }
            }
        }
        try {
            String text = new Decoder().decode(bits).getText();
            return new String(text.getBytes(Charset.forName("UTF-8")), Charset.forName("GB18030"));
        } catch (ReaderException e) {
            return "";
        }
    }
}
