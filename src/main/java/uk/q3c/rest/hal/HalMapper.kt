/*
 * A Jackson ObjectMapper that registers the HAL, Kotlin, Java time and JDK 8 modules as soon as it
 * is constructed, so callers need no further setup.
 */
package uk.q3c.rest.hal

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import com.fasterxml.jackson.module.kotlin.KotlinModule

class HalMapper : ObjectMapper() {

    init {
        this.registerModule(HalModule())
        this.registerModule(KotlinModule())
        //Register modules to cater for LocalDateTime, Instant etc
        this.registerModule(JavaTimeModule())
        this.registerModule(Jdk8Module())
    }

}
