// Stand-ins for the kotlinx-datetime internals (kotlinx.datetime.internal.format.parser) that
// app.parse.BoundedIntParser, a copy of UnsignedIntConsumer, builds on under these names:
// FieldParser = NumberConsumer, Namable = AssignableField, Parsable = the receiver being filled,
// ParseResult = NumberConsumptionError, ParseError = TooManyDigits (kind 2) / TooFewDigits (kind 1),
// ParseNoMatch = ExpectedInt, ParseSuccess = Conflicting. Only what BoundedIntParser uses.
package app.parse

typealias Parsable = Any?

interface Namable {
    /** Sets the field of [target] unless it already holds another value, which is then returned. */
    fun convert(target: Parsable, value: Int): Any?
}

abstract class FieldParser(val whatThisExpects: String, val length: Int?) {
    abstract fun parse(target: Parsable, input: String, start: Int, end: Int): ParseResult?
}

interface ParseResult

class ParseError(val bound: Int, val kind: Int) : ParseResult

object ParseNoMatch : ParseResult

class ParseSuccess(val conflicting: Any) : ParseResult
