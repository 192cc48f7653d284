package com.bravalia.module.gpt.utils.binary;

/**
 * Thrown when a Decoder can not decode its source.
 */
public class DecoderException extends Exception {
}
