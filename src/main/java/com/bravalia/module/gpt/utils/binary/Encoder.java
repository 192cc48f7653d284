package com.bravalia.module.gpt.utils.binary;

//
//将编码方法类型化为接收对象并返回对象的好处是
//它们更具通用性 - 这允许对编码过程进行堆叠。
//
// 例如，您可以首先使用URL编码然后Base64对内容进行编码，
//然后减少该编码的内容到一个Rfc 2047编码。
public interface Encoder {

    /**
     * Encodes an "Object" and returns the encoded content as an Object.
     *
     * @param source The object to encode
     * @return An "encoded" Object
     * @throws EncoderException an encoder exception is thrown if the encoder experiences a failure condition during the encoding process.
     */
    public Object encode(Object source) throws EncoderException;
}
