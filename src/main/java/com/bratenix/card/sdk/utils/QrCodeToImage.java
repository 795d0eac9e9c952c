/*
 * Draws pay codes as bitmaps: createImage encodes a QR code, creatBarcode draws a CODE_128 code
 * from ZxingUtils.encodeAsBitmap and can add a text band, addLogo overlays a centered logo, and
 * toBitmap turns any BitMatrix into black-and-white pixels for both classes.
 */
package com.bratenix.card.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 付款码图片：二维码、条形码（CODE_128），二维码中间加 logo
 */
public class QrCodeToImage {

    /** 二维码；内容为空或编码失败时为 null */
    public static Bitmap createImage(String text, int width, int height) {
        // Non-positive sizes also return null here, before the writer runs.
        if (text == null || text.isEmpty() || width <= 0 || height <= 0) return null;
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            // UTF-8 lets non-ASCII text encode; level H recovers about 30% damage, which leaves
            // room for a logo drawn over the center by addLogo; margin 1 keeps a one-module quiet
            // zone.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            return toBitmap(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints));
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 条形码；displayCode 时在码下方写出内容，boldText 时字加粗，textOnTop 时字写在码上方
     */
    public static Bitmap creatBarcode(Context context, String contents, int desiredWidth, int desiredHeight,
                                      boolean displayCode, boolean boldText, boolean textOnTop) {
        Bitmap barcode = ZxingUtils.encodeAsBitmap(contents, desiredWidth, desiredHeight);
        // Without a text band, the code bitmap, or null, is returned as is.
        if (barcode == null || !displayCode) return barcode;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setFakeBoldText(boldText);
        paint.setTextAlign(Paint.Align.CENTER);
        // The band height is the font's ascent-to-descent span plus 2 px padding on each side;
        // with ascent -30 and descent 8 it is 42.
        int textHeight = (int) (paint.descent() - paint.ascent()) + 4;
        Bitmap out = Bitmap.createBitmap(desiredWidth, desiredHeight + textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(barcode, 0, textOnTop ? textHeight : 0, null);
        // Ascent is negative, so subtracting it puts the baseline a full ascent below the band's
        // top plus 2; below the code, with those numbers, the baseline is desiredHeight + 32.
        float baseline = (textOnTop ? 0 : desiredHeight) + 2 - paint.ascent();
        canvas.drawText(contents, desiredWidth / 2f, baseline, paint);
        return out;
    }

    /** 在二维码中间画上 logo，logo 宽为二维码宽的 scale 倍 */
    public static Bitmap addLogo(Bitmap src, Bitmap logo, float scale) {
        if (src == null) return null;
        if (logo == null) return src;
        int w = src.getWidth();
        int h = src.getHeight();
        int logoW = logo.getWidth();
        int logoH = logo.getHeight();
        if (w == 0 || h == 0 || logoW == 0 || logoH == 0) return src;
        // With a 400 px code, scale 0.2 and a 100 px logo, s is 0.8 and the logo is drawn 80 px
        // wide; its height scales by the same factor.
        float s = w * scale / logoW;
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(src, 0, 0, null);
        // Scaling about the center and then drawing the logo at its unscaled centered position
        // keeps it centered; src itself is left unchanged.
        canvas.scale(s, s, w / 2f, h / 2f);
        canvas.drawBitmap(logo, (w - logoW) / 2f, (h - logoH) / 2f, null);
        return out;
    }

    static Bitmap toBitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major fill: index y * w + x matches the stride w passed to setPixels.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
