package com.as.client.asui.common;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * The QR code a UPI app scans to pay an amount to the vendor (payee address and name from the
 * upi.payee and upi.name settings).
 */
public final class UpiQrCode {

    private static String payee;
    private static String name;

    private UpiQrCode() {
    }

    public static void init() {
        payee = System.getProperty("upi.payee", "billing@upi");
        name = System.getProperty("upi.name", "Billing");
    }

    /** A PNG image of the QR code of a UPI payment link for the amount. */
    public static byte[] generate(String amount) {
        String link = "upi://pay?pa=" + payee + "&pn=" + URLEncoder.encode(name, StandardCharsets.UTF_8)
                + "&am=" + amount + "&cu=INR";
        try {
            BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (WriterException | IOException ex) {
            throw new UncheckedIOException(new IOException(ex));
        }
    }
}
