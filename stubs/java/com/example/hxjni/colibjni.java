// Stand-in for the vendor's native Han Xin decoder com.example.hxjni.colibjni: only the members this
// app calls. No available library decodes Han Xin Code, so this is a QR decoder standing in for the
// Han Xin decoder: it locates and decodes a QR symbol with zxing core, in plain Java. Its module grid
// holds the symbol inside a one-module light border (side + 2), so every QR version (21..177
// modules) falls inside the 23..189 sides that a Han Xin grid has; DeCodeCsbyte takes the border off.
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
     * into modules inside a one-module light border (row by row, side x side, 1 = dark, 0 = light).
     *
     * @return the grid's side (the symbol's side + 2), or 0 when no symbol is found (or it does not fit in modules)
     */
    public int preprocessImg(int[] gray, int w, int h, int[] modules) {
        try {
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, gray)));
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            DetectorResult detected = new Detector(image.getBlackMatrix()).detect(hints);
            BitMatrix bits = detected.getBits();
            int side = bits.getHeight() + 2;
            if (bits.getWidth() != side - 2 || side * side > modules.length) {
                return 0;
            }
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    boolean inside = x > 0 && y > 0 && x < side - 1 && y < side - 1;
                    modules[y * side + x] = inside && bits.get(x - 1, y - 1) ? 1 : 0;
                }
            }
            return side;
        } catch (ReaderException e) {
            return 0;
        }
    }

    /**
     * Decodes the symbol inside the border of the side x side module grid that preprocessImg filled. Like the vendor's decoder, the
     * returned String holds the symbol's bytes (the text in UTF-8) read as GB18030, so that
     * getBytes("GB18030") gives back those bytes.
     *
     * @return that String, or "" when the grid does not decode
     */
    public String DeCodeCsbyte(int[] modules, int side) {
        BitMatrix bits = new BitMatrix(side - 2);
        for (int y = 0; y < side - 2; y++) {
            for (int x = 0; x < side - 2; x++) {
                if (modules[(y + 1) * side + x + 1] == 1) {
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
