package uk.q3c.rest.hal

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnore

@Suppress("UNCHECKED_CAST")
/**
 * The base class for HAL resources, as it allows properties to be added to the object in a loose way.
 */
open class GenericResource<T> @JsonCreator constructor() {

    private val map: MutableMap<String, T> = HashMap()

    fun getProperty(name: String): T? {
        return map[name]
    }

    /**
     * Entries of this map are written as top-level JSON fields beside the declared properties.
     */
    @JsonAnyGetter
    protected fun members(): MutableMap<String, T> = map


    /**
     * Jackson routes every JSON field that matches no declared property here, so unknown fields
     * survive a round trip.
     */
    @JsonAnySetter
    fun setProperty(name: String, value: T) {
        map[name] = value
    }

    @JsonIgnore
    fun isNotEmpty(): Boolean {
        return !map.isEmpty()
    }

    @JsonIgnore
    fun isEmpty(): Boolean {
        return map.isEmpty()
    }

}
