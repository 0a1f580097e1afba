/*
 * A HAL link object holding an href plus any loosely added properties.
 */
package uk.q3c.rest.hal

import com.fasterxml.jackson.annotation.JsonCreator

class HalLink @JsonCreator constructor(var href: String = "") : GenericResource<Any>() {


}
