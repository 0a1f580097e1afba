/*
 * A HAL resource holding a numeric rating and comment text.
 */
package uk.q3c.rest.hal.test

import com.fasterxml.jackson.annotation.JsonCreator
import uk.q3c.rest.hal.HalResource

/**
 * Jackson creates instances through this annotated constructor.
 */
class Review @JsonCreator constructor(var rating: Int, var comments: String) : HalResource()
