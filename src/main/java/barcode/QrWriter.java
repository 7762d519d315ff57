/*
 * Declares encode, which turns string contents into a b_2 for a format, a width and height, and
 * optional hints, throwing WriterException.
 */
package barcode;

import java.util.Map;

import barcode.a;
import y7.b_2;

/**
 * Encodes contents into a barcode matrix.
 */
public interface QrWriter {

  b_2 encode(String contents,
                          a format,
                          int width,
                          int height,
                          Map<EncodeHintType,?> hints) throws WriterException;

}
