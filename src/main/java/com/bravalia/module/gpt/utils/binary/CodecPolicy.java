package com.bravalia.module.gpt.utils.binary;

/**
 *  * 此枚举描述了一些解码器的不同运行方式的策略。
 */
public enum CodecPolicy {

    /**
     * 在解码器编解码器无法解码给定输入时引发异常
     * 十六进制（base16）中的A-F的上/下组合被视为有效。
     */
    STRICT,
    /**
     * 对于不属于已定义字母表的字符，解码器编解码器将默默地丢弃这些字符。
     * 十六进制（Base16）中A-F的上/下组合被视为有效
     */
    LENIENT
}
