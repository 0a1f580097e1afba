/*
 * Models a HAL resource, keeping its links in a Links object and its embedded resources in an
 * insertion-ordered map, while any other properties are held loosely by the base class. The
 * builder methods return the resource itself so that calls can be chained, and the query methods
 * pass straight through to Links. The embedded map is only written to JSON when it is not empty.
 */
package uk.q3c.rest.hal

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonInclude

open class HalResource @JsonCreator constructor(
        val _links: Links = Links(),
        @JsonInclude(JsonInclude.Include.NON_EMPTY) val _embedded: MutableMap<String, HalResource> = LinkedHashMap()) : GenericResource<Any>() {

    fun self(href: String): HalResource {
        _links.self = HalLink(href)
        return this
    }

    fun self(): HalLink {
        return _links.self
    }

    fun href(): String {
        return _links.self.href
    }

    fun link(propertyName: String, link: HalLink): HalResource {
        _links.add(propertyName, link)
        return this
    }

    fun link(propertyName: String, links: List<HalLink>): HalResource {
        _links.add(propertyName, links)
        return this
    }

    fun embed(propertyName: String, resource: HalResource): HalResource {
        _embedded[propertyName] = resource
        return this
    }


    fun hasLink(propertyName: String): Boolean {
        return _links.hasLink(propertyName)
    }

    /**
     * Links.link throws LinkException when the name is absent, so this returns a link or throws
     * rather than returning null.
     */
    fun link(propertyName: String): HalLink? {
        return _links.link(propertyName)
    }

    fun links(propertyName: String): List<HalLink> {
        return _links.links(propertyName)
    }

    fun hasLinks(propertyName: String): Boolean {
        return _links.hasLinks(propertyName)
    }

}
