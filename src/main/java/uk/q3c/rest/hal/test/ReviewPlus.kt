/*
 * A HAL resource holding a rating, comments, an offset timestamp and an optional integer.
 */
package uk.q3c.rest.hal.test

import com.fasterxml.jackson.annotation.JsonCreator
import java.time.OffsetDateTime
import java.util.Optional
import uk.q3c.rest.hal.HalResource

/**
 * Jackson creates instances through this annotated constructor.
 */
class ReviewPlus @JsonCreator constructor(var rating: Int, var comments: String, var date: OffsetDateTime, var optional: Optional<Int>) : HalResource()
