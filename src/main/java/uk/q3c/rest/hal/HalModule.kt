/*
 * An empty Jackson module that HalMapper registers as the HAL module.
 */
package uk.q3c.rest.hal

import com.fasterxml.jackson.databind.module.SimpleModule

class HalModule: SimpleModule() {


}
