/*
 * Checks building a HalResource in code and looking its links up by name. The links are stored
 * either as one HalLink or as a list. The tests show that the two forms are kept apart per name.
 * Asking for the wrong form, or for an absent name, throws LinkException.
 */
package uk.q3c.rest.hal

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class HalResourceTest {

    @Test
    fun buildsResourceInCode() {
        val author = HalLink("/people/1")
        val pages = listOf(HalLink("/p/1"), HalLink("/p/2"))
        val child = HalResource().self("/child")
        val resource = HalResource().self("/books/1").link("author", author).link("pages", pages).embed("child", child)

        assertEquals("/books/1", resource.href())
        assertEquals("/books/1", resource.self().href)
        // assertSame shows the resource keeps the given HalLink instance itself.
        assertSame(author, resource.link("author"))
        assertEquals(pages, resource.links("pages"))
        assertSame(child, resource._embedded["child"])
    }

    @Test
    fun looksLinksUp() {
        val resource = HalResource().link("a", HalLink("/a"))
        assertTrue(resource.hasLink("a"))
        // A name set to a single link does not also count as a list.
        assertFalse(resource.hasLinks("a"))

        // a name holds one form only
        resource.link("a", listOf(HalLink("/a1")))
        // Setting a list replaces the single link stored under the same name.
        assertFalse(resource.hasLink("a"))
        assertEquals("/a1", resource.links("a")[0].href)
        resource.link("a", HalLink("/a2"))
        assertFalse(resource.hasLinks("a"))
        assertEquals("/a2", resource.link("a")?.href)

        // Removing the only name through _links leaves the collection empty.
        resource._links.remove("a")
        assertFalse(resource.hasLink("a"))
        assertTrue(resource._links.isEmpty())
    }

    @Test
    fun absentNameThrowsLinkException() {
        val links = Links()
        // This overload takes a bare href string instead of a HalLink.
        links.add("single", "/s")
        links.add("list", listOf(HalLink("/l")))
        assertThrows<LinkException> { links.link("list") }
        assertThrows<LinkException> { links.links("single") }
        assertThrows<LinkException> { HalResource().link("none") }
        assertThrows<LinkException> { HalResource().links("none") }
    }
}
