package com.bravalia.module.gpt.utils.binary;

/**
 *  解码器 可以解码类型为 {@code 对象} 的参数。
 *
 * 解码过程是给定编码类 T 作为输入提供给此方法，并且方法返回类型为 U 的输出。
 * 也就是说，解码过程不会强制产生多个对象！
 *
 */
public interface Decoder {

    /**
     * This method decodes an Object and returns the decoded Object.
     *
     * @param source the object to decode
     * @return a 'decoded' object
     * @throws DecoderException Thrown if a Decoder can not decode the source object
     */
    public Object decode(Object source) throws DecoderException;
}
