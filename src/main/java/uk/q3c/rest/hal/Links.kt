/*
 * Holds a HAL resource's named links, plus a separate self link. Each name maps either to one link
 * or to a list of links, and the add overloads keep each name in only one of the two maps. When
 * Jackson writes JSON, both maps are merged into flat properties. When it reads JSON, each unknown
 * property is routed into one map by its shape. Both maps keep insertion order.
 */
package uk.q3c.rest.hal

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnore

class Links {

    var self: HalLink

    private val links: MutableMap<String, HalLink>


    private val lists: MutableMap<String, List<HalLink>>

    @JsonCreator
    constructor(self: HalLink = HalLink()) {
        this.self = self
        links = LinkedHashMap()
        lists = LinkedHashMap()
    }


    fun add(propertyName: String, link: HalLink) {
        links[propertyName] = link
        // Dropping any list under the same name keeps the name in one map, so members() emits it
        // only once.
        lists.remove(propertyName)
    }

    fun add(propertyName: String, href: String) {
        add(propertyName, HalLink(href))
    }

    fun add(propertyName: String, links: List<HalLink>) {
        lists[propertyName] = links
        this.links.remove(propertyName)
    }


    fun hasLink(propertyName: String): Boolean {
        return links[propertyName] != null
    }

    fun hasLinks(propertyName: String): Boolean {
        return lists[propertyName] != null
    }


    @JsonAnyGetter
    private fun members(): MutableMap<String, Any> {
        val copy: MutableMap<String, Any> = LinkedHashMap()
        copy.putAll(links)
        // Lists are put after single links, so if a name is in both maps, the list wins in the
        // output.
        copy.putAll(lists)
        return copy
    }


    // A single link arrives as a map, a list of links as a list of maps
    @JsonAnySetter
    private fun setProperty(name: String, value: Any?) {
        // Only map and ArrayList values are stored; any other value, including null, is ignored.
        if (value is Map<*, *>) {
            links[name] = createLink(value as Map<String, Any>)
        } else if (value is ArrayList<*>) {
            val listOfMaps: ArrayList<Map<String, Any>> = value as ArrayList<Map<String, Any>>
            val listOfLinks: MutableList<HalLink> = ArrayList()
            for (entry in listOfMaps) {
                listOfLinks.add(createLink(entry))
            }
            lists[name] = listOfLinks
        }
    }


    private fun createLink(linkMap: Map<String, Any>): HalLink {
        val link = HalLink()
        // A missing href leaves the empty default, and every other key goes onto the link as a loose property.
        val href = linkMap["href"]
        if (href != null) {
            link.href = href as String
        }
        // For example, {"href":"/a","title":"A"} gives href "/a" and a loose "title" property.
        linkMap.filterKeys { it != "href" }.forEach { (key, value) -> link.setProperty(key, value) }
        return link
    }

    @JsonIgnore
    fun isNotEmpty(): Boolean {
        return !links.isEmpty() || !lists.isEmpty()
    }

    @JsonIgnore
    fun isEmpty(): Boolean {
        return links.isEmpty() && lists.isEmpty()
    }

    fun remove(propertyName: String) {
        links.remove(propertyName)
        lists.remove(propertyName)
    }

    fun link(propertyName: String): HalLink {
        // Unlike a plain map lookup, this throws rather than returning null, so callers check
        // hasLink or hasLinks first.
        return links[propertyName] ?: throw LinkException("There is no property named '$propertyName'")
    }

    fun links(propertyName: String): List<HalLink> {
        return lists[propertyName] ?: throw LinkException("There is no property named '$propertyName'")

    }

}
