/*
 * Static helpers for framing device data: joining and slicing byte arrays, big-endian number
 * conversion, hex and UTF text encoding, CRC-16 over bytes or files, and splitting long frames
 * into numbered pieces. Several build on each other, such as sub1024 on subBytes, toUnicode and
 * toHex on bytesToHexStr, and crcFile on crcTable. The static block fills CRC_TABLE once at class
 * load, and that table is the only state.
 */
package com.bravalia.common.temp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 蓝牙协议的字节工具：拼接、截取、大端整数、CRC16、重复位串
 */
public class BleUtil {

    /**
     * 依次拼接
     */
    public static byte[] addBytes(byte[] data1, byte[] data2) {
        // The result length is the sum of both arrays, with data2 placed right after data1; for
        // example, {1,2} and {3} give {1,2,3}.
        byte[] result = new byte[data1.length + data2.length];
        System.arraycopy(data1, 0, result, 0, data1.length);
        System.arraycopy(data2, 0, result, data1.length, data2.length);
        return result;
    }

    /**
     * 从start开始截取length个字节
     */
    public static byte[] subBytes(byte[] src, int start, int length) {
        // Copies the bytes rather than viewing them, so later changes to src don't reach the
        // result. If start + length runs past the end of src, arraycopy throws
        // IndexOutOfBoundsException.
        byte[] result = new byte[length];
        System.arraycopy(src, start, result, 0, length);
        return result;
    }

    /**
     * 大端字节转无符号整数，例如 {0x01, 0x2C} 为 300
     */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            // The 0xFF mask turns each signed byte into 0-255 before it is ORed in. With more than
            // four bytes the earliest ones are shifted out, and four bytes starting at 0x80 or
            // above give a negative int.
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /**
     * 整数转4字节大端
     */
    public static byte[] intToBytes(int value) {
        // Each cast keeps the low eight bits of its shift; for example, 300 gives {0x00, 0x00,
        // 0x01, 0x2C}, which bytesToInt turns back into 300.
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /**
     * long转8字节大端
     */
    public static byte[] longToBytes(long value) {
        byte[] result = new byte[8];
        for (int i = 7; i >= 0; i--) {
            // Fills from the last index back, taking the low byte at each step, so the most
            // significant byte ends up at index 0.
            result[i] = (byte) value;
            value >>= 8;
        }
        return result;
    }

    /**
     * 每个字节转为0-255的整数
     */
    public static List<Integer> bytesToArrayList(byte[] bytes) {
        List<Integer> list = new ArrayList<>();
        for (byte b : bytes) {
            list.add(b & 0xFF);
        }
        return list;
    }

    /**
     * 十六进制串转字节，忽略空格
     */
    public static byte[] hexTobytes(String hex) {
        hex = hex.replace(" ", "");
        // An odd length rounds down, so a trailing lone digit is dropped. A pair that isn't hex
        // makes parseInt throw NumberFormatException.
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }

    /**
     * 字节转大写十六进制串，无分隔
     */
    public static String bytesToHexStr(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Each byte gives two zero-padded digits; for example, {0x0A, (byte) 0xFF} gives
            // "0AFF", and an empty array gives "".
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    /**
     * 8位二进制串（高位在前）转字节，例如 "00000011" 为 3
     */
    public static int bit2Byte(String bits) {
        // The mask keeps only the low eight bits of a longer string, so "100000011" gives 3. Any
        // character other than 0 or 1 makes parseInt throw.
        return Integer.parseInt(bits, 2) & 0xFF;
    }

    /**
     * 一块数据整包交给指令；按mtu拆包由蓝牙层根据指令的splitNum完成，所以内容不变
     */
    public static byte[] subMtu(int mtu, byte[] data) {
        // Returns the same array object, not a copy, and ignores mtu.
        return data;
    }

    /**
     * 文件内容按1024字节分块，最后一块可不足1024
     */
    public static List<byte[]> sub1024(String filePath) throws java.io.IOException {
        List<byte[]> blocks = new ArrayList<>();
        try (java.io.InputStream in = new java.io.FileInputStream(filePath)) {
            byte[] buffer = new byte[1024];
            int read;
            // readNBytes returns fewer than 1024 bytes only at the end of the file, so every block
            // but the last is full. A 2500-byte file gives blocks of 1024, 1024 and 452, and an
            // empty file gives an empty list. The copy made by subBytes matters here because
            // buffer is reused on every pass.
            while ((read = in.readNBytes(buffer, 0, 1024)) > 0) {
                blocks.add(subBytes(buffer, 0, read));
            }
        }
        return blocks;
    }

    /**
     * CRC-16/CCITT-FALSE（多项式0x1021，初值0xFFFF），查表计算，结果0-65535
     */
    public static int crcTable(byte[] bytes) {
        // Empty input returns this initial value, 0xFFFF.
        int crc = 0xFFFF;
        for (byte b : bytes) {
            // The top byte of crc, XORed with the next input byte, picks the table entry. Shifting
            // crc left by eight goes past 16 bits, so the final mask is what keeps the result in
            // 0-65535.
            crc = ((crc << 8) ^ CRC_TABLE[((crc >> 8) ^ b) & 0xFF]) & 0xFFFF;
        }
        return crc;
    }

    /**
     * 大于20字节的0xAB、0xEA、0xC4包按蓝牙分包发送：前20字节不变，其余每19字节一段，段首加从0开始的序号
     */
    public static byte[] handleMessageBytes(byte[] data) {
        int head = data[0] & 0xFF;
        // Frames with any other header, and frames of 20 bytes or fewer, are returned as the same
        // array. An empty array fails at data[0].
        if ((head != 0xAB && head != 0xEA && head != 0xC4) || data.length <= 20) {
            return data;
        }
        int rest = data.length - 20;
        // This is the ceiling of rest / 19. For example, a 60-byte frame has rest 40, which gives
        // 3 pieces of 19, 19 and 2 bytes and a 63-byte result.
        int pieces = (rest + 18) / 19;
        byte[] result = new byte[20 + rest + pieces];
        System.arraycopy(data, 0, result, 0, 20);
        for (int i = 0; i < pieces; i++) {
            int length = Math.min(19, rest - i * 19);
            // Piece i starts at 20 + 20i with its index byte, followed by up to 19 data bytes. The
            // byte cast wraps the index after piece 255.
            result[20 + i * 20] = (byte) i;
            System.arraycopy(data, 20 + i * 19, result, 21 + i * 20, length);
        }
        return result;
    }

    /**
     * 两字节大端无符号数，例如 0x01, 0x40 为 320
     */
    public static int byte2Short(byte[] bytes) {
        // Reads only the first two bytes, so an array shorter than two throws. The int result
        // stays in 0-65535.
        return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
    }

    /**
     * 双模手表的经典蓝牙地址：BLE 地址末字节减一
     */
    public static String computeBtMac(String bleMac) {
        int last = Integer.parseInt(bleMac.substring(bleMac.length() - 2), 16);
        // Adding 255 and taking mod 256 subtracts one without going negative, so a last byte of 00
        // wraps to FF with no borrow from the byte before. For example, an address ending "10"
        // ends in "0F". Only the new last byte is forced to upper case.
        return bleMac.substring(0, bleMac.length() - 2) + String.format("%02X", (last + 255) % 256);
    }

    /**
     * 文件内容的 CRC16（同 crcTable）
     */
    public static int crcFile(File file) {
        try {
            // Reads the whole file into memory at once, unlike sub1024. Any IOException gives 0
            // instead of being thrown.
            return crcTable(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Path form of crcFile, which also returns 0 when the read fails.
     */
    public static int crcFilePath(String path) {
        return crcFile(new File(path));
    }

    /**
     * 提醒内容最多 MAX_CONTENT 个 UTF-8 字节，不截断字符
     */
    public static String subString(String content) {
        if (content == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int length = 0;
        for (int i = 0; i < content.length(); ) {
            // Walks by code point, so a surrogate pair is kept or dropped as one character. For
            // example, 41 three-byte characters stop after 40, at exactly 120 bytes.
            int codePoint = content.codePointAt(i);
            String one = new String(Character.toChars(codePoint));
            length += one.getBytes(StandardCharsets.UTF_8).length;
            // Stops at the first character that would go over the limit, even if a later, shorter
            // one would still fit.
            if (length > MAX_CONTENT) {
                break;
            }
            builder.append(one);
            i += Character.charCount(codePoint);
        }
        return builder.toString();
    }

    /**
     * The UTF-8 byte limit for subString; its result never goes above it.
     */
    private static final int MAX_CONTENT = 120;

    /**
     * UTF-16 大端编码的十六进制串，例如 "A1" 为 "00410031"
     */
    public static String toUnicode(String text) {
        // Characters outside the Basic Multilingual Plane take two UTF-16 units, so each gives
        // eight hex digits instead of four.
        return bytesToHexStr(text.getBytes(StandardCharsets.UTF_16BE));
    }

    /**
     * UTF-8 编码的十六进制串
     */
    public static String toHex(String text) {
        // For example, "é" gives "C3A9", and each ASCII character gives two digits.
        return bytesToHexStr(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 到今天的周岁
     */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        // Takes the year difference first, then subtracts one if this year's month and day are
        // still before those of the birthday.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // A birthday in the future would give a negative count, so the result is clamped to 0.
        return Math.max(age, 0);
    }

    /**
     * The static block below fills this when the class loads, before any method can read it.
     * crcTable indexes it with a single byte, so it has 256 entries.
     */
    private static final int[] CRC_TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            // Each entry is the CRC of one byte value. The value starts in the high byte and goes
            // through eight shift steps, XORing 0x1021 whenever the top bit falls out.
            int crc = i << 8;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            CRC_TABLE[i] = crc & 0xFFFF;
        }
    }
}
