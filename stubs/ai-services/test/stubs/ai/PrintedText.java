/*
 * Stand-in print for the AI stand-in (stubs/ai-services): the OCR host can't be had here, so
 * "printed text" is a picture of grey squares, one 8 x 8 square a UTF-8 byte of the text, its grey
 * level the byte's value, in one row on a white ground. print() makes such a picture (PNG) for a
 * test to photograph; read() finds the squares of a picture again and gives back the text.
 */
package stubs.ai;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

public final class PrintedText {

    private static final int SQUARE = 8;

    private PrintedText() {
    }

    public static byte[] print(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        BufferedImage image = new BufferedImage(SQUARE * (bytes.length + 2), SQUARE * 3, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                int i = x / SQUARE - 1;
                int grey = y / SQUARE == 1 && i >= 0 && i < bytes.length ? bytes[i] & 0xff : 0xff;
                image.setRGB(x, y, grey << 16 | grey << 8 | grey);
            }
        }
        return AiServer.png(image);
    }

    /** The text of a picture's middle row of squares; "" when it holds none or is no picture. */
    static String read(byte[] picture) {
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(picture));
        } catch (IOException e) {
            return "";
        }
        if (image == null) {
            return "";
        }
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        int y = image.getHeight() / 2;
        for (int x = SQUARE + SQUARE / 2; x < image.getWidth() - SQUARE; x += SQUARE) {
            int grey = image.getRGB(x, y) & 0xff;
            if (grey != 0xff) {
                text.write(grey);
            }
        }
        return new String(text.toByteArray(), StandardCharsets.UTF_8);
    }
}
