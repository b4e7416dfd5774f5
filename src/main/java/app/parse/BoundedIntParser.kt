/*
 * Parses the characters between start and end as a decimal Int, checking the span's length against
 * optional bounds, negating the value when signed, and passing it to the setter to convert for the
 * target.
 */
package app.parse

class BoundedIntParser(
  private val minLength: Int?,
  private val maxLength: Int?,
  private val setter: Namable,
  name: String,
  val signed: Boolean,
) : FieldParser(name, if (minLength == maxLength) minLength else null) {
  init {
    val length = if (minLength == maxLength) minLength else null

    // A fixed length, set when both bounds are equal, must be 1 to 9 digits, so any such value
    // fits in an Int.
    require(length == null || length in 1..9) {
      "Invalid length for field $name: $length"
    }
  }

  override fun parse(target: Parsable, input: String, start: Int, end: Int): ParseResult? {
    if (maxLength != null && end - start > maxLength) {
      return ParseError(maxLength, 2)
    }

    if (minLength != null && end - start < minLength) {
      return ParseError(minLength, 1)
    }

    var result: Int? = 0

    // A negative running value means the number overflowed.
    for (i in start until end) {
      // For "123" the value runs 1, 12, 123; a product that wraps past Int.MAX_VALUE goes negative
      // and ends the loop.
      result = (result!! * 10) + (input[i] - '0')
      if (result < 0) {
        result = null
        break
      }
    }

    if (result == null) {
      return ParseNoMatch
    }

    if (this.signed) {
      result = -result
    }

    // A null conversion returns null, not an error or a no-match result.
    val converted = this.setter.convert(target, result) ?: return null

    return ParseSuccess(converted)
  }
}
