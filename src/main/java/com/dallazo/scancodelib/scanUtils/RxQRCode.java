/*
 * Draws a square QR code with ZXing into an ImageView. builder stores the content, and the chained
 * setters replace the white background, black modules and 800 px side, each returning the same
 * Builder. No encoding happens until into, which encodes the content, paints one ARGB pixel per
 * matrix cell and sets the result on the view.
 */
package com.dallazo.scancodelib.scanUtils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 * RxQRCode.builder(内容).backColor(背景色).codeColor(码色).codeSide(边长px).into(imageView)
 */
public class RxQRCode {

    public static Builder builder(String content) {
        return new Builder(content);
    }

    public static class Builder {

        private String content;
        private int backColor = Color.WHITE;
        private int codeColor = Color.BLACK;
        private int codeSide = 800;

        /**
         * The constructor is private, so builder(content) is the only way to get a Builder.
         */
        private Builder(String content) {
            this.content = content;
        }

        public Builder backColor(int backColor) {
            this.backColor = backColor;
            return this;
        }

        public Builder codeColor(int codeColor) {
            this.codeColor = codeColor;
            return this;
        }

        public Builder codeSide(int codeSide) {
            this.codeSide = codeSide;
            return this;
        }

        /**
         * 生成二维码图片并显示到 imageView
         */
        public void into(ImageView imageView) {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // A quiet zone of one module, smaller than ZXing's default, leaves more of the side
            // for the code itself.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix;
            try {
                bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, codeSide, codeSide, hints);
            } catch (WriterException e) {
                // On an encoding failure, such as content too long for a QR code, the stack trace
                // is printed and the ImageView is left unchanged.
                e.printStackTrace();
                return;
            }
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // The pixels are filled row by row, so cell (x, y) sits at y * width + x. With
                    // width 800, cell (3, 2) lands at index 1603.
                    pixels[y * width + x] = bitMatrix.get(x, y) ? codeColor : backColor;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            imageView.setImageBitmap(bitmap);
        }
    }
}
