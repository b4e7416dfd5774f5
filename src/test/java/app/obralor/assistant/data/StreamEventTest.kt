/*
 * Tests parseStreamEvent, which turns one line of a streamed answer into a StreamEvent, or into
 * null when the line cannot be used. The first test feeds a whole body through the same filter
 * ChatRepository applies, then checks the sentences and the final done event with its structured
 * content and tool actions. The second test fixes the fallbacks and the drop rules for each event
 * type.
 */
package app.obralor.assistant.data

import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StreamEventTest {

    @Test
    fun streamedAnswerIsParsedLineByLine() {
        // A blank line and a line with a data: prefix sit among the bare JSON lines. Only the bare
        // JSON lines are meant to yield events.
        val body = """
            {"type":"sentence","text":"Привет!","index":0}

            {"type":"sentence","text":"Чем помочь?","index":1}
            data: {"type":"sentence","text":"lost"}
            {"type":"done","full_text":"Привет! Чем помочь?","session_id":"s-1","spoken_text":null,"structured_content":{"type":"checklist","title":"Покупки","items":["хлеб","молоко"],"note_id":null},"tool_actions":[{"tool":"set_alarm","args":{},"result":{"hour":7,"minute":30,"label":"Подъём"}}]}
        """.trimIndent()

        // As ChatRepository.sendMessageStream reads it: blank lines skipped, unparsable lines dropped.
        val events = body.lines().filter { it.isNotBlank() }.mapNotNull { parseStreamEvent(it) }

        // Two sentences and one done: the data: line is dropped because the prefix keeps it from
        // parsing as JSON.
        assertEquals(3, events.size)
        assertEquals(StreamEvent.Sentence("Привет!", 0), events[0])
        assertEquals(StreamEvent.Sentence("Чем помочь?", 1), events[1])
        val done = events[2] as StreamEvent.Done
        assertEquals("Привет! Чем помочь?", done.fullText)
        assertEquals("s-1", done.sessionId)
        assertNull(done.spokenText)
        // The fields follow the JSON order, so the trailing null is note_id.
        assertEquals(StructuredContentApi("checklist", "Покупки", listOf("хлеб", "молоко"), null), done.structuredContent)
        val alarm = done.toolActions!!.single()
        assertEquals("set_alarm", alarm.tool)
        // Tool results are kept as raw JSON objects. The minute is read as a JSON primitive, so 30
        // comes back as an int.
        assertEquals(30, alarm.result!!["minute"]!!.jsonPrimitive.int)
    }

    @Test
    fun eachEventKindFallsBackOrIsDroppedAsDocumented() {
        // A sentence without index gets 0; one without text is dropped.
        assertEquals(StreamEvent.Sentence("a", 0), parseStreamEvent("""{"type":"sentence","text":"a"}"""))
        // Index has a fallback but text does not, so this line yields nothing.
        assertNull(parseStreamEvent("""{"type":"sentence","index":2}"""))
        // An error without message gets the default text.
        assertEquals(StreamEvent.Error("Unknown error"), parseStreamEvent("""{"type":"error"}"""))
        assertEquals(StreamEvent.Error("boom"), parseStreamEvent("""{"type":"error","message":"boom"}"""))
        // done: missing ids become "", non-object structured content and array entries are ignored.
        assertEquals(
            StreamEvent.Done("", "", null, null, listOf(ToolActionApi("open_app"))),
            parseStreamEvent("""{"type":"done","structured_content":"x","tool_actions":[1,{"tool":"open_app"}]}"""),
        )
        // A tool_actions object in place of an array gives null rather than an empty list. An
        // absent structured_content is null as well.
        assertEquals(StreamEvent.Done("t", "s", null, null, null), parseStreamEvent("""{"type":"done","full_text":"t","session_id":"s","tool_actions":{}}"""))
        // A structured object that does not decode discards the whole event.
        assertNull(parseStreamEvent("""{"type":"done","structured_content":{"items":"x"}}"""))
        // Unknown types, no type, non-objects and broken JSON give null.
        assertNull(parseStreamEvent("""{"type":"ping"}"""))
        assertNull(parseStreamEvent("""{"text":"a"}"""))
        assertNull(parseStreamEvent("""["sentence"]"""))
        // Cut off mid-object, so decoding fails and the parser returns null instead of throwing.
        assertNull(parseStreamEvent("""{"type":"sentence","""))
    }
}
