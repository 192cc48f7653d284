package com.bravalia.module.gpt.utils.binary;

/**
 * Thrown when an Encoder can not encode its source.
 */
public class EncoderException extends Exception {
}
