/*
 * Checks how HalMapper writes Review, ReviewPlus, HalResource and HalLink objects as HAL JSON and
 * reads them back. The tests cover links under "_links", embedded resources under "_embedded", and
 * extra fields kept as properties. Each test builds its input in code or as a literal, runs it
 * through the shared mapper, and asserts on either the JSON tree or the object that was read back.
 */
package uk.q3c.rest.hal

import com.fasterxml.jackson.databind.exc.MismatchedInputException
import com.fasterxml.jackson.module.kotlin.readValue
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Optional
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import uk.q3c.rest.hal.test.Review
import uk.q3c.rest.hal.test.ReviewPlus

class HalMapperTest {

    private val mapper = HalMapper()

    /**
     * Compares parsed trees rather than strings, so field order and whitespace in the literal do
     * not matter.
     */
    private fun assertJson(expected: String, actual: String) {
        assertEquals(mapper.readTree(expected), mapper.readTree(actual))
    }

    @Test
    fun writesHalJson() {
        val resource = Review(5, "good").self("/r/5").link("author", HalLink("/a/1"))
            .link("items", listOf(HalLink("/i/1"), HalLink("/i/2")))
            .embed("book", HalResource().self("/b/1"))
        // "lang" is not a declared Review field; the expected JSON shows it written at top level
        // next to rating and comments.
        resource.setProperty("lang", "en")

        assertJson(
            """{"rating":5,"comments":"good","lang":"en",
               "_links":{"self":{"href":"/r/5"},"author":{"href":"/a/1"},"items":[{"href":"/i/1"},{"href":"/i/2"}]},
               "_embedded":{"book":{"_links":{"self":{"href":"/b/1"}}}}}""",
            mapper.writeValueAsString(resource)
        )
    }

    @Test
    fun readsHalJson() {
        // "extra" has no matching Review field, and the embedded "title" has no declared field
        // either; both must survive as properties.
        val json = """{"rating":4,"comments":"fine","extra":7,
               "_links":{"self":{"href":"/r/4"},"author":{"href":"/a/1"},"items":[{"href":"/i/1"},{"href":"/i/2"}]},
               "_embedded":{"book":{"_links":{"self":{"href":"/b/1"}},"title":"T"}}}"""

        val review: Review = mapper.readValue(json)
        assertEquals(4, review.rating)
        assertEquals("fine", review.comments)
        assertEquals(7, review.getProperty("extra"))

        val resource: HalResource = mapper.readValue(json)
        // Links and embedded resources must come out the same whatever type the JSON is read as.
        for (r in listOf(review, resource)) {
            assertEquals("/r/4", r.href())
            assertEquals("/a/1", r.link("author")?.href)
            assertEquals(listOf("/i/1", "/i/2"), r.links("items").map { it.href })
            assertEquals("/b/1", r._embedded["book"]?.href())
            assertEquals("T", r._embedded["book"]?.getProperty("title"))
        }
        assertEquals("fine", resource.getProperty("comments"))
    }

    @Test
    fun reviewWithoutCommentsIsRefused() {
        // Leaving out "comments" makes reading fail, so that field is required when a Review is
        // read.
        assertThrows<MismatchedInputException> { mapper.readValue<Review>("""{"rating":4}""") }
    }

    @Test
    fun reviewPlusRoundTrips() {
        val date = OffsetDateTime.of(2026, 12, 18, 10, 30, 0, 0, ZoneOffset.UTC)
        val review = ReviewPlus(3, "ok", date, Optional.of(9))
        val read: ReviewPlus = mapper.readValue(mapper.writeValueAsString(review))
        assertEquals(date, read.date)
        assertEquals(Optional.of(9), read.optional)
    }

    @Test
    fun linkPropertiesRoundTrip() {
        // A link's extra attributes, such as "templated", are written flat beside href, not
        // nested.
        val link = HalLink("/search{?q}")
        link.setProperty("templated", true)
        val json = mapper.writeValueAsString(link)
        assertJson("""{"href":"/search{?q}","templated":true}""", json)
        assertEquals(true, mapper.readValue<HalLink>(json).getProperty("templated"))
    }

    @Test
    fun linkPropertiesInLinksAreRead() {
        // Link properties must be read for a single link and for each entry in a link array.
        val read: HalResource = mapper.readValue(
            """{"_links":{"self":{"href":"/t"},"search":{"href":"/x","templated":true},
               "items":[{"href":"/i/1","title":"One"}]}}"""
        )
        assertEquals(true, read.link("search")?.getProperty("templated"))
        assertEquals("One", read.links("items")[0].getProperty("title"))
    }

    @Test
    fun embeddedIsWrittenOnlyWhenNotEmpty() {
        // With nothing embedded, no "_embedded" key appears, not even an empty object.
        val review = Review(5, "good").self("/r/5")
        assertFalse(mapper.readTree(mapper.writeValueAsString(review)).has("_embedded"))
        review.embed("book", HalResource().self("/b/1"))
        assertTrue(mapper.readTree(mapper.writeValueAsString(review)).has("_embedded"))
    }
}
