package com.bravalia.module.gpt.utils.binary;

/**
 * Defines common encoding methods for byte array encoders.
 */
public interface BinaryEncoder extends Encoder {

    /**
     * 编码二进制字节的数组。
     *
     * @param data
     *           要编码的字节数组
     * @return A byte array containing the binary encoded data.
     * @throws EncoderException
     *             将可编码为 byte[] 的对象传递到此方法而不是 byte[] 现在强烈会导致此异常。
     */
    byte[] encode(byte[] data) throws EncoderException;

}
