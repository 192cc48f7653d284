package com.bravalia.module.gpt.utils.binary;

/**
 * Defines a common decoding methods for byte array decoders.
 */
public interface BinaryDecoder extends Decoder {

    /**
     * 解码二进制编码的字节数组
     * 
     * @param data
     *            A byte array containing binary data to decode.
     * @return byte[] containing decoded data.
     * @throws DecoderException
     *             A decoder exception can be thrown for any number of reasons. Some good candidates are that the parameter passed
     *             to this method is null, a param cannot be cast to the appropriate type for a specific encoder.
     */
    byte[] decode(byte[] data) throws DecoderException;

}
