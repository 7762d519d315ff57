package barcode;

/**
 * Hints that may be passed to a {@link QrWriter}.
 */
public enum EncodeHintType {

  ERROR_CORRECTION,

  CHARACTER_SET,

  DATA_MATRIX_SHAPE,


  /**
   * MIN_SIZE and MAX_SIZE are kept so that existing references still compile.
   */
  @Deprecated
  MIN_SIZE,
   @Deprecated
  MAX_SIZE,

  MARGIN,

  PDF417_COMPACT,

  PDF417_COMPACTION,

  PDF417_DIMENSIONS,

  AZTEC_LAYERS
}
